package oracle.ide.help;

/**
 * An element whose help is the javadoc of a symbol.
 */
public interface JavadocHelpKey
{
  public String getJavadocHelpKey();
}
