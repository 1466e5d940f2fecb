/*
 * Reads the mime editor's message resources: the string constants are bundle keys, and each static
 * method delegates to one private instance built on BUNDLE_NAME through MessagesBase.
 */
package oracle.dbtools.raptor.mimeeditor;

import java.awt.Image;

import javax.swing.Icon;

import oracle.dbtools.raptor.utils.MessagesBase;

public class MimeEditorArb extends MessagesBase {

  public static final String NO_COMMAND_ERR_TITLE      = "NO_COMMAND_ERR_TITLE";
  public static final String MAC_EXEC_COMMAND          = "MAC_EXEC_COMMAND";
  public static final String NO_COMMAND_ERR            = "NO_COMMAND_ERR";
  public static final String NO_OS_SUPPORT_ERR_TITLE   = "NO_OS_SUPPORT_ERR_TITLE";
  public static final String NO_EXT_SUPPORT_ERR_TITLE  = "NO_EXT_SUPPORT_ERR_TITLE";
  public static final String WINDOWS_EXEC_COMMAND      = "WINDOWS_EXEC_COMMAND";
  public static final String NO_OS_SUPPORT_ERR         = "NO_OS_SUPPORT_ERR";
  public static final String NO_EXT_SUPPORT_ERR        = "NO_EXT_SUPPORT_ERR";

  private static final String BUNDLE_NAME = "oracle.dbtools.raptor.mimeeditor.MimeEditorArb";

  /**
   * Because the constructor is private, this eagerly created instance is the only one, and every
   * static lookup goes through it.
   */
  private static final MimeEditorArb INSTANCE = new MimeEditorArb();

  private MimeEditorArb() {
    super(BUNDLE_NAME);
  }

  public static String getString(String pKey) {
    return INSTANCE.getStringImpl(pKey);
  }

  /**
   * Alias for getString with the same key.
   */
  public static String get(String pKey) {
    return getString(pKey);
  }

  public static Image getImage(String pKey) {
    return INSTANCE.getImageImpl(pKey);
  }
  
  /**
   * Hands the key and the substitution values to formatImpl.
   */
  public static String format(String pKey, Object... pValues) {
      return INSTANCE.formatImpl(pKey, pValues);
  }
  
  public static Icon getIcon(String pKey) {
      return INSTANCE.getIconImpl(pKey);
   }
  public static Integer getInteger(String pKey) {
      return INSTANCE.getIntegerImpl(pKey);
   }

}
