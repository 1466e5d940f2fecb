/*
 * Keeps the editor tab options from the last editor-customization element it processes; until one
 * arrives, all three options are false.
 */
package oracle.ideimpl.editor;

import javax.ide.extension.Extension;
import javax.ide.extension.ExtensionHook;

import org.w3c.dom.Element;

/**
 * Reads the product's editor customization:
 * <code>&lt;editor-customization top-tabs="true" gradient-tabs="false"
 * hide-tabs-if-single-editor="true"/&gt;</code>.
 */
public final class EditorCustomizationHook extends ExtensionHook
{
  static final String ELEMENT = "editor-customization";

  private EditorCustomizationOptions _options = new EditorCustomizationOptions(false, false, false);

  public void processElement(Extension extension, Element element)
  {
    // Boolean.parseBoolean gives true only for a case-insensitive "true", so a missing or
    // misspelled attribute turns its option off.
    _options = new EditorCustomizationOptions(
      Boolean.parseBoolean(element.getAttribute("top-tabs")),
      Boolean.parseBoolean(element.getAttribute("gradient-tabs")),
      Boolean.parseBoolean(element.getAttribute("hide-tabs-if-single-editor")));
  }

  EditorCustomizationOptions getCustomizationOptions()
  {
    return _options;
  }
}
