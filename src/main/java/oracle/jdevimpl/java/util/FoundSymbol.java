package oracle.jdevimpl.java.util;

/**
 * A symbol found in a text: its text and offsets (end exclusive).
 */
public final class FoundSymbol
{
  public String string;
  public int startOffset = -1;
  public int endOffset = -1;
}
