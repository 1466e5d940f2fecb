package oracle.ide.cmd;

import oracle.ide.controls.checkboxlist.CheckBoxListModel;
import oracle.ide.model.Node;
import oracle.ide.net.URLFileSystem;

/**
 * Builds the list (all checked) of the save dialog from the collected files.
 */
public final class FilesToSaveModelBuilder
{
  private FilesToSaveModelBuilder()
  {
  }

  public static CheckBoxListModel filesToSave(FilesToSaveOnCloseCollector collector)
  {
    CheckBoxListModel model = new CheckBoxListModel();
    for (Node node : collector.getFilesToSave())
    {
      model.addElement(node, node.getIcon(), true, true,
                       URLFileSystem.getPlatformPathName(node.getURL()));
    }
    return model;
  }
}
