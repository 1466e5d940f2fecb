/*
 * Stand-in for the editor parser library: the offsets of the last token a lexer read.
 */
package oracle.javatools.parser;

public class LexerToken
{
  private int startOffset;
  private int endOffset;

  public int getStartOffset()
  {
    return startOffset;
  }

  public int getEndOffset()
  {
    return endOffset;
  }

  public void setOffsets( int start, int end )
  {
    startOffset = start;
    endOffset = end;
  }
}
