// Stand-in for the extension API library: handler of one element of the extension manifests.
// The registry calls processElement for each such element of each extension's <hooks>.
package javax.ide.extension;

import org.w3c.dom.Element;

public abstract class ExtensionHook
{
  public abstract void processElement(Extension extension, Element element);
}
