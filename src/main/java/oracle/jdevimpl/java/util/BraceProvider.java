package oracle.jdevimpl.java.util;

import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.parser.LexerToken;
import oracle.javatools.parser.java.v2.JavaConstants;
import oracle.javatools.parser.java.v2.scanner.JavaLexer;

/**
 * Finds matching parentheses and brackets in Java text; braces in strings and comments do not
 * count.
 */
public final class BraceProvider implements JavaConstants
{
  private final TextBuffer _buffer;

  public BraceProvider( TextBuffer buffer )
  {
    _buffer = buffer;
  }

  /** The offset of the ( or [ that the ) or ] at closeOffset closes, or -1. */
  public int findOpenBrace( int closeOffset )
  {
    int[] offsets = new int[closeOffset + 1];
    int depth = 0;
    JavaLexer lexer = new JavaLexer();
    lexer.setTextBuffer( _buffer );
    lexer.setPosition( 0 );
    LexerToken token = lexer.createLexerToken();
    while ( lexer.lex( token ) != TK_EOF && token.getStartOffset() < closeOffset )
    {
      char ch = _buffer.getChar( token.getStartOffset() );
      if ( ( ch == '(' || ch == '[' ) && token.getEndOffset() - token.getStartOffset() == 1 )
        offsets[depth++] = token.getStartOffset();
      else if ( ( ch == ')' || ch == ']' ) && depth > 0 &&
                token.getEndOffset() - token.getStartOffset() == 1 )
        depth--;
    }
    return depth > 0 ? offsets[depth - 1] : -1;
  }

  /** The offset just after the ) or ] that closes the ( or [ at openOffset, or -1. */
  public int findCloseBrace( int openOffset )
  {
    int depth = 0;
    JavaLexer lexer = new JavaLexer();
    lexer.setTextBuffer( _buffer );
    lexer.setPosition( openOffset );
    LexerToken token = lexer.createLexerToken();
    while ( lexer.lex( token ) != TK_EOF )
    {
      if ( token.getEndOffset() - token.getStartOffset() != 1 )
        continue;
      char ch = _buffer.getChar( token.getStartOffset() );
      if ( ch == '(' || ch == '[' )
        depth++;
      else if ( ( ch == ')' || ch == ']' ) && --depth == 0 )
        return token.getEndOffset();
    }
    return -1;
  }
}
