/*
 * Holds one New gallery item's data, all set once in the constructor except the technology keys,
 * which can be set later; only the wizard is read back here.
 */
package oracle.ide.gallery;

import javax.swing.Icon;

import oracle.ide.wizard.Wizard;

/**
 * An item of the New gallery: its category and folder, the wizard it runs and its technologies.
 */
public class ElementInfo
{
  private final String _category;
  private final String _folder;
  private final Wizard _wizard;
  private final String _name;
  private final String _description;
  private final Icon _icon;
  private final String _helpId;
  private final boolean _hidden;
  /**
   * The only field that is not final; it stays null until setTechnologyKeys is called.
   */
  private String[] _technologyKeys;

  public ElementInfo(String category, String folder, Wizard wizard, String name, String description,
                     Icon icon, String helpId, boolean hidden)
  {
    _category = category;
    _folder = folder;
    _wizard = wizard;
    _name = name;
    _description = description;
    _icon = icon;
    _helpId = helpId;
    _hidden = hidden;
  }

  public Wizard getWizard()
  {
    return _wizard;
  }

  /**
   * Stores the caller's array itself, so later changes to its elements show through here.
   */
  public void setTechnologyKeys(String[] technologyKeys)
  {
    _technologyKeys = technologyKeys;
  }
}
