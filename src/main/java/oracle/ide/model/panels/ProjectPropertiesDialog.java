package oracle.ide.model.panels;

import java.awt.Component;

import javax.swing.JOptionPane;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.Project;

/**
 * The project properties dialog; the program has no project property pages.
 */
public final class ProjectPropertiesDialog
{
  private ProjectPropertiesDialog()
  {
  }

  /** With no property pages, the dialog shows the project's location. */
  public static void showDialog(Context context, Project project)
  {
    showDialog(context, Ide.getMainWindow(), project, null);
  }

  public static void showDialog(Context context, Component parent, Project project, String[] selectionPath)
  {
    JOptionPane.showMessageDialog(parent, project.getLongLabel(), project.getShortLabel(),
                                  JOptionPane.INFORMATION_MESSAGE);
  }
}
