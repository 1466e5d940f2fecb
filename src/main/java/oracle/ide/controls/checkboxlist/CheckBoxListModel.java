package oracle.ide.controls.checkboxlist;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.Icon;

/**
 * The rows of a list of check boxes: each has a user object, a text, and is selected (checked)
 * and enabled or not. The icon given for a row is not shown.
 */
public class CheckBoxListModel extends AbstractListModel
{
  private static final class Element
  {
    final Object userObject;
    boolean selected;
    final boolean enabled;
    final String text;

    Element(Object userObject, boolean selected, boolean enabled, String text)
    {
      this.userObject = userObject;
      this.selected = selected;
      this.enabled = enabled;
      this.text = text;
    }
  }

  private final List<Element> _elements = new ArrayList<Element>();

  public void addElement(Object userObject, Icon icon, boolean selected, boolean enabled, String text)
  {
    _elements.add(new Element(userObject, selected, enabled, text));
    fireIntervalAdded(this, _elements.size() - 1, _elements.size() - 1);
  }

  public int getSize()
  {
    return _elements.size();
  }

  public Object getElementAt(int index)
  {
    return _elements.get(index).text;
  }

  public Object getUserObjectAt(int index)
  {
    return _elements.get(index).userObject;
  }

  public String findTextForElement(int index)
  {
    return _elements.get(index).text;
  }

  public boolean isElementSelected(int index)
  {
    return _elements.get(index).selected;
  }

  public boolean isElementEnabled(int index)
  {
    return _elements.get(index).enabled;
  }

  public void setElementSelected(int index, boolean selected)
  {
    _elements.get(index).selected = selected;
    fireContentsChanged(this, index, index);
  }

  /** The user objects of the selected rows. */
  public List getSelectionList()
  {
    List<Object> list = new ArrayList<Object>();
    for (Element e : _elements)
    {
      if (e.selected)
        list.add(e.userObject);
    }
    return list;
  }
}
