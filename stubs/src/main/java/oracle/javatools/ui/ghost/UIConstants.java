// Stand-in for the ghost palette library's constants.
package oracle.javatools.ui.ghost;

public interface UIConstants
{
  enum Look
  {
    LIGHT,
    DARK
  }
}
