package oracle.jdeveloper.model;

import oracle.ide.Addin;
import oracle.ide.model.Recognizer;

/**
 * Makes .java files JavaSourceNodes and .class files JavaClassNodes.
 */
public final class JavaNodeAddin implements Addin
{
  public void initialize()
  {
    Recognizer.mapExtensionToClass( ".java", JavaSourceNode.class );
    Recognizer.mapExtensionToClass( ".class", JavaClassNode.class );
  }
}
