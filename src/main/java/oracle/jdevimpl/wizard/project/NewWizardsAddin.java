package oracle.jdevimpl.wizard.project;

import oracle.ide.Addin;
import oracle.ide.gallery.ElementInfo;
import oracle.ide.gallery.GalleryManager;

/**
 * Registers the New Application and New Project wizards in the New gallery.
 */
public final class NewWizardsAddin implements Addin {
  public void initialize() {
    GalleryManager gallery = GalleryManager.getGalleryManager();
    gallery.registerGalleryElement(new ElementInfo(null, null, new NewWorkspaceWizard(), null, null, null, null, false));
    gallery.registerGalleryElement(new ElementInfo(null, null, new NewEmptyProjectWizard(), null, null, null, null, false));
  }
}
