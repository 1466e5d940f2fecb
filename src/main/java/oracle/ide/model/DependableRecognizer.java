package oracle.ide.model;

/**
 * Makes Dependables for the source elements it recognizes.
 */
public interface DependableRecognizer
{
  boolean recognize(Element source);

  Dependable create(Element source, Folder owner) throws IllegalAccessException, InstantiationException;
}
