/*
 * Lets a bean property that holds an int key code be edited as text. The key's name is shown, the
 * first character typed becomes an extended key code, and 0 means no mnemonic.
 */
package oracle.jdevimpl.propertyeditor;

import java.awt.event.KeyEvent;
import java.beans.PropertyEditorSupport;

/**
 * Edits a mnemonic (a key code) as the character of its key: "S" stands for KeyEvent.VK_S.
 */
public class MnemonicEditor extends PropertyEditorSupport
{
  public String getAsText()
  {
    Object value = getValue();
    int code = value instanceof Number ? ( ( Number ) value ).intValue() : 0;
    return code == 0 ? "" : KeyEvent.getKeyText( code );
  }

  public void setAsText( String text )
  {
    text = text != null ? text.trim() : "";
    setValue( Integer.valueOf( text.length() == 0 ? 0 :
                               KeyEvent.getExtendedKeyCodeForChar( text.charAt( 0 ) ) ) );
  }

  public String getJavaInitializationString()
  {
    Object value = getValue();
    int code = value instanceof Number ? ( ( Number ) value ).intValue() : 0;
    // Source text gives the code as a char literal, so VK_S, which is 83, comes out as 'S'.
    return code == 0 ? "0" : "'" + ( char ) code + "'";
  }
}
