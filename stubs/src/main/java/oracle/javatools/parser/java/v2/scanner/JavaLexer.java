/*
 * Stand-in for the Java source model library: a Java lexer over a text buffer. It skips white space
 * and comments and returns the kind of each token (JavaConstants TK_*); the token's end offset is
 * the offset just after its last character.
 */
package oracle.javatools.parser.java.v2.scanner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.parser.LexerToken;
import oracle.javatools.parser.java.v2.JavaConstants;

public class JavaLexer implements JavaConstants
{
  private static final Set<String> KEYWORDS = new HashSet<String>( Arrays.asList(
    "abstract", "assert", "boolean", "break", "byte", "case", "catch", "char", "class", "const",
    "continue", "default", "do", "double", "else", "enum", "extends", "final", "finally", "float",
    "for", "goto", "if", "implements", "import", "instanceof", "int", "interface", "long",
    "native", "new", "package", "private", "protected", "public", "return", "short", "static",
    "strictfp", "switch", "synchronized", "throw", "throws", "transient", "try",
    "void", "volatile", "while", "true", "false", "null" ) );

  private TextBuffer buffer;
  private int position;

  public void setTextBuffer( TextBuffer buffer )
  {
    this.buffer = buffer;
  }

  public void setPosition( int position )
  {
    this.position = position;
  }

  public LexerToken createLexerToken()
  {
    return new LexerToken();
  }

  public int lex( LexerToken token )
  {
    final int length = buffer.getLength();
    int i = skipBlanks( position, length );
    if ( i >= length )
    {
      token.setOffsets( length, length );
      position = length;
      return TK_EOF;
    }
    final int start = i;
    final char ch = buffer.getChar( i );
    int kind;
    if ( Character.isJavaIdentifierStart( ch ) )
    {
      while ( i < length && Character.isJavaIdentifierPart( buffer.getChar( i ) ) )
        i++;
      String word = buffer.getString( start, i - start );
      if ( word.equals( "this" ) )
        kind = TK_THIS;
      else if ( word.equals( "super" ) )
        kind = TK_SUPER;
      else
        kind = KEYWORDS.contains( word ) ? TK_KEYWORD : TK_IDENTIFIER;
    }
    else if ( Character.isDigit( ch ) )
    {
      // Letters, digits, dots and underscores form one literal, so 1e-5 lexes as three tokens,
      // where Java reads it as one.
      while ( i < length && ( Character.isLetterOrDigit( buffer.getChar( i ) ) ||
                              buffer.getChar( i ) == '.' || buffer.getChar( i ) == '_' ) )
        i++;
      kind = TK_LITERAL;
    }
    else if ( ch == '"' || ch == '\'' )
    {
      i++;
      while ( i < length && buffer.getChar( i ) != ch && buffer.getChar( i ) != '\n' )
        i += ( buffer.getChar( i ) == '\\' ) ? 2 : 1;
      i = Math.min( i + 1, length );
      kind = TK_LITERAL;
    }
    else
    {
      // Each operator character is its own token here, so ++ or >>= lex as several, where Java
      // takes the longest operator.
      i++;
      kind = TK_OPERATOR;
    }
    token.setOffsets( start, i );
    position = i;
    return kind;
  }

  private int skipBlanks( int i, int length )
  {
    while ( i < length )
    {
      char ch = buffer.getChar( i );
      if ( Character.isWhitespace( ch ) )
        i++;
      else if ( ch == '/' && i + 1 < length && buffer.getChar( i + 1 ) == '/' )
      {
        while ( i < length && buffer.getChar( i ) != '\n' )
          i++;
      }
      else if ( ch == '/' && i + 1 < length && buffer.getChar( i + 1 ) == '*' )
      {
        i += 2;
        while ( i < length && !( buffer.getChar( i ) == '*' && i + 1 < length &&
                                 buffer.getChar( i + 1 ) == '/' ) )
          i++;
        i = Math.min( i + 2, length );
      }
      else
        break;
    }
    return i;
  }
}
