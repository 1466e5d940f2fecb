package oracle.ideimpl.navigator.delete.model;

import java.io.File;
import java.net.URL;
import java.util.List;

import oracle.ide.model.Project;
import oracle.ide.model.ProjectContent;

/**
 * Where a project keeps its files: the folder of its project file, its output folder
 * ("classes" there, as the Java support builds it) and the root folders of its content.
 */
public final class ProjectModel
{
  private final Project _project;

  public ProjectModel(Project project)
  {
    _project = project;
  }

  public File getProjectBaseDirectory()
  {
    return FileSystemModelUtils.urlToFile(_project.getURL()).getParentFile();
  }

  public File getOutputDirectory()
  {
    return new File(getProjectBaseDirectory(), "classes");
  }

  public List<URL> getContentRootDirectories()
  {
    return ProjectContent.getInstance(_project).getAllContents().getAllRootDirs().asList();
  }
}
