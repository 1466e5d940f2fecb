package oracle.jdevimpl.java.util;

import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.parser.LexerToken;
import oracle.javatools.parser.java.v2.JavaConstants;
import oracle.javatools.parser.java.v2.scanner.JavaLexer;

/**
 * Finds the Java expression to browse at a caret: the identifier under it with what qualifies it
 * (a.b(c).name), its call arguments (name(...)) and a leading "new".
 */
public final class ExpressionFinder
{
  private final TextBuffer _buffer;
  private final BraceProvider _braces;

  public ExpressionFinder( TextBuffer buffer, BraceProvider braces )
  {
    _buffer = buffer;
    _braces = braces != null ? braces : new BraceProvider( buffer );
  }

  /**
   * The expression whose last identifier is at (or just before) offset, or null when offset is
   * not on an identifier of the code (in a comment or a string, for instance).
   */
  public FoundSymbol determinePrimaryStart( int offset )
  {
    final int length = _buffer.getLength();
    int start = -1;
    int end = -1;
    JavaLexer lexer = new JavaLexer();
    lexer.setTextBuffer( _buffer );
    lexer.setPosition( 0 );
    LexerToken token = lexer.createLexerToken();
    int kind;
    while ( ( kind = lexer.lex( token ) ) != JavaConstants.TK_EOF &&
            token.getStartOffset() <= offset )
    {
      if ( offset <= token.getEndOffset() && ( kind == JavaConstants.TK_IDENTIFIER ||
                                               kind == JavaConstants.TK_THIS ||
                                               kind == JavaConstants.TK_SUPER ) )
      {
        start = token.getStartOffset();
        end = token.getEndOffset();
      }
    }
    if ( start < 0 )
      return null;

    // arguments of a call
    int next = skipBlanks( end, length );
    if ( next < length && _buffer.getChar( next ) == '(' )
    {
      int close = _braces.findCloseBrace( next );
      if ( close > 0 )
        end = close;
    }

    // qualifiers: a.b(c)[d].name
    while ( true )
    {
      int before = skipBlanksBack( start );
      if ( before > 0 && _buffer.getChar( before - 1 ) == '.' )
      {
        int q = skipBlanksBack( before - 1 );
        while ( q > 0 && ( _buffer.getChar( q - 1 ) == ')' || _buffer.getChar( q - 1 ) == ']' ) )
        {
          int open = _braces.findOpenBrace( q - 1 );
          if ( open < 0 )
            break;
          q = skipBlanksBack( open );
        }
        int id = q;
        while ( id > 0 && Character.isJavaIdentifierPart( _buffer.getChar( id - 1 ) ) )
          id--;
        if ( id == q )
          break;
        start = id;
      }
      else
      {
        if ( before >= 3 && _buffer.getString( before - 3, 3 ).equals( "new" ) &&
             ( before == 3 || !Character.isJavaIdentifierPart( _buffer.getChar( before - 4 ) ) ) &&
             before < start )
          start = before - 3;
        break;
      }
    }

    FoundSymbol found = new FoundSymbol();
    found.startOffset = start;
    found.endOffset = end;
    found.string = _buffer.getString( start, end - start );
    return found;
  }

  private int skipBlanks( int i, int length )
  {
    while ( i < length && Character.isWhitespace( _buffer.getChar( i ) ) )
      i++;
    return i;
  }

  private int skipBlanksBack( int i )
  {
    while ( i > 0 && Character.isWhitespace( _buffer.getChar( i - 1 ) ) )
      i--;
    return i;
  }
}
