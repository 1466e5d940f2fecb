// Stand-in for the text wrapper of the same name: breaks text at word boundaries.
package oracle.bali.ewt.text;

public final class WordWrapper
{
  private static final WordWrapper INSTANCE = new WordWrapper();

  private WordWrapper()
  {
  }

  public static WordWrapper getTextWrapper()
  {
    return INSTANCE;
  }
}
