/*
 * Builds and registers the IDE's core services, applies look and feel and branding, fills the
 * About Box, and copies user data for newly installed extensions, skipping most UI work when the
 * IDE runs headless. Each create method builds an implementation, registers it through the
 * matching static setter so it can be reached globally, and returns it; createCoreModules collects
 * five of these into the addin array. Branding and About Box text come from ProductInformation,
 * read only after getProductInformation makes the ProductHook finish. copyExtensionUserData takes
 * the URIs listed by the UserDataHandler hook and copies them into each new extension's system
 * directory.
 */
package oracle.ideimpl;

import java.awt.Image;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.ide.extension.Extension;
import javax.ide.net.VirtualFileSystem;
import javax.ide.util.IconDescription;
import javax.ide.util.MissingIconException;
import javax.naming.InitialContext;
import javax.swing.Icon;
import javax.swing.ImageIcon;

import oracle.ide.Addin;
import oracle.ide.AddinManager;
import oracle.ide.ExtensionRegistry;
import oracle.ide.Ide;
import oracle.ide.IdeArgs;
import oracle.ide.IdeCore;
import oracle.ide.IdeMainWindow;
import oracle.ide.IdeUIManager;
import oracle.ide.ProductInformation;
import oracle.ide.Version;
import oracle.ide.config.EnvironOptions;
import oracle.ide.controller.ToolbarManager;
import oracle.ide.docking.DockStation;
import oracle.ide.editor.EditorManager;
import oracle.ide.help.AboutBoxFactory;
import oracle.ide.help.AboutBoxModel;
import oracle.ide.keyboard.IdeInputMapUIResource;
import oracle.ide.layout.Layouts;
import oracle.ide.migration.MigrationManager;
import oracle.ide.net.JarUtil;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.nulls.NullSecurityManager;
import oracle.ide.performance.PerformanceLogger;
import oracle.ide.resource.IdeArb;
import oracle.ide.util.Assert;
import oracle.ide.util.IdeUtil;
import oracle.ideimpl.docking.DockStationImpl;
import oracle.ideimpl.editor.EditorManagerImpl;
import oracle.ideimpl.extension.AddinManagerImpl;
import oracle.ideimpl.help.AboutPropertiesPage;
import oracle.ideimpl.help.AboutVersionPage;
import oracle.ideimpl.jsr198.ToolbarManagerImpl;
import oracle.ideimpl.layout.LayoutsImpl;
import oracle.ideimpl.migration.MigrationManagerImpl;
import oracle.ideimpl.migration.UserDataHandler;
import oracle.javatools.controls.MainWindow;
import oracle.javatools.jndi.Names;

/**
 * <p>
 * The default implementation of the core
 * </p>
 * <p>
 * The <code>DefaultIdeCore</code> overrides {@link IdeCore#createCoreModules()}
 * to return instances of the following default IDE addins
 * <ul>
 * <li>{@link ToolbarManagerImpl}
 * <li>{@link MainWindowImpl}
 * <li>{@link DockStationImpl}
 * <li>{@link EditorManagerImpl}
 * <li>{@link LayoutsImpl}
 * </ul>
 * </p>
 *
 */
public class DefaultIdeCore extends IdeCore {
    /**
     * Constructs an instance of <code>DefaultIdeCore</code>.
     * 
     * @param args IDE initialization arguments
     */
    public DefaultIdeCore(IdeArgs args) {
        super(args);
    }

    /**
     * Runs the one-argument constructor first, then stores the id in the inherited productID
     * field.
     */
    public DefaultIdeCore(IdeArgs args, String id) {
        this(args);
        this.productID = id;
    }

    /**
     * Installs the look and feel configured in the environment options and
     * replaces the input map UI resources.
     */
    protected void initializeLookAndFeel() {
        if (isHeadless()) {
            return;
        }

        // createUIManager builds and registers the manager in one step, and the null check keeps
        // the look and feel step from failing when no manager comes back.
        IdeUIManager uiManager = createUIManager(Names.newInitialContext());
        if (null != uiManager) {
            EnvironOptions environOptions = Ide.getEnvironOptions();
            String lookAndFeel = environOptions.getLafClass();
            String lookAndFeelTheme = environOptions.getLafThemeClass();
            uiManager.setLookAndFeel(lookAndFeel, lookAndFeelTheme);
        }

        // Runs after any look and feel change, whether or not a UI manager was created.
        IdeInputMapUIResource.replaceInputMapUIResources();
    }

    /**
     * @return a NullSecurityManager when headless, otherwise the inherited one
     */
    @Override
    protected SecurityManager getSecurityManager() {
        return isHeadless() ? new NullSecurityManager() : super.getSecurityManager();
    }

    /**
     * The migration manager is created and registered before the addin manager, both from the same
     * naming context, but only the addin manager is returned.
     */
    protected AddinManager getAddinManager() {
        InitialContext ic = Names.newInitialContext();
        this.createMigrationManager(ic);
        return this.createAddinManager(ic);
    }

    protected Addin[] createCoreModules() {
        return createCoreModules(Names.newInitialContext());
    }

    protected Addin[] createCoreModules(InitialContext ic) {
        // createMainWindow has no headless check of its own, so this early return is what keeps
        // the main window and the other modules from being built in headless runs.
        if (isHeadless()) {
            return new Addin[0];
        }
        // Array order is creation order, and each create call also registers its instance globally
        // as a side effect.
        Addin[] coreModules =
            new Addin[] {this.createToolbarManager(ic), this.createMainWindow(ic),
                         this.createDockStation(ic), this.createEditorManager(ic),
                         this.createLayouts(ic)
        
        };
        return coreModules;
    }

    /**
     * Installs the pages of the About Box. The version page
     * ({@link oracle.ideimpl.help.AboutVersionPage}) is the first page,
     * followed by the properties page.
     * 
     * @param factory
     */
    protected final void installAboutBox(AboutBoxFactory factory) {
        factory.addPage(AboutVersionPage.class);
        factory.addPage(AboutPropertiesPage.class);
    }

    /**
     * Acquire product information. Triggers the product hook to finish
     * before the information is returned.
     *
     * @return the product information
     */
    private ProductInformation getProductInformation() {
        ExtensionRegistry extReg = ExtensionRegistry.getExtensionRegistry();
        // The hook is looked up and finished on every call, so each branding getter and each About
        // Box image lookup below passes through finish again.
        ProductHook hook = (ProductHook)extReg.getHook(ProductHook.NAME);
        hook.finish();
        return ProductInformation.getProductInformation();
    }
    /**
     * Callback that allows applications to set the branding icons for the
     * main window title bar
     */
    protected void brandMainWindow() {
        if (isHeadless()) {
            return;
        }

        // Product information is fetched before the main window is checked, so the hook finishes
        // even when no window exists.
        ProductInformation productInfo = getProductInformation();
        IdeMainWindow mainWindow = Ide.getMainWindow();
        if (mainWindow != null) {
            // The program name is set first so that updateTitle sees the new name.
            IdeUtil.setProgramName(productInfo.getName());
            mainWindow.updateTitle();

            // The primary icon goes first, then the additional icons in listed order; descriptions
            // with no URL, or whose URL lookup raises MissingIconException, add nothing.
            List<Image> images = new ArrayList<Image> ();
            addToImagesList(productInfo.getIcon(), images);
            for (IconDescription iconDesc : productInfo.getAdditionalIcons()) {
                addToImagesList(iconDesc, images);
            }
            mainWindow.setBrandingIcons(images);
            // The first image, which is the primary icon when it loaded, becomes the main icon; an
            // empty list sets no main icon.
            if (images.size() > 0) {
                mainWindow.setMainIcon(images.get(0));
            }
        }
    }

    /**
     * Returns false only when a MissingIconException is raised; a null description or null URL
     * adds nothing yet still returns true, and the caller here ignores the result.
     */
    private static boolean addToImagesList(IconDescription idesc, List<Image> images) {
        try {
            if (idesc != null && idesc.getURL() != null) {
                ImageIcon icon = new ImageIcon(idesc.getURL());
                images.add(icon.getImage());
            }
        } catch (MissingIconException e) {
            return false;
        }
        return true;
    }

    /**
     * Returns the product name from the branding information.
     * 
     * @return The product name which is displayed in applications title bar.
     */
    protected String getProductNameFromBranding() {
        return getProductInformation().getName();
    }

    /**
     * Returns the product short name from the branding information.
     */
    protected String getProductShortNameFromBranding() {
        return getProductInformation().getShortName();
    }

    protected void initAboutBoxModel() {
        if (isHeadless()) {
            return;
        }

        // The banner and header images are looked up each time the getters run, not when the model
        // is built, and a missing icon yields null rather than an exception.
        AboutBoxModel model = new AboutBoxModel() {
            public Icon getBannerImage() {
                try {
                    return getOptionalIcon(
                            getProductInformation().getBannerImage());
                }
                catch (MissingIconException mie) {
                    return null;
                }
            }

            public Icon getHeaderImage() {
                try {
                    return getOptionalIcon(
                            getProductInformation().getImage());
                }
                catch (MissingIconException mie) {
                    return null;
                }
            }
        };
        model.setProductName(getProductInformation().getName());
        model.setCopyrightMessage(getProductInformation().getCopyright());
        // Drops the last dot-separated part of the product version, so 1.2.3 becomes 1.2, while a
        // version with no dot is used whole.
        int lastDot = Ide.getProductVersion().lastIndexOf('.');
        String version;

        if (lastDot == -1) {
            version = Ide.getProductVersion();
        }
        else {
            version = Ide.getProductVersion().substring(0, lastDot);
        }
        // The trimmed version, not the full one, feeds both the formatted version string and
        // setProductVersion.
        model
                .setVersionString(IdeArb.format(462, getProductInformation().getEditionName(), version));
        model.setBuildString(IdeArb.format(463, Version.BUILD_LABEL));
        model.setDialogTitle(Ide.getProgramName());
        model.setProductVersion(version);

        // The model is published only after every field is set, through the shared AboutBoxFactory
        // instance.
        AboutBoxFactory.getAboutBoxFactory().setModel(model);
    }
    
    
    /**
     * Returns null for a null description or one with no URL; only getURL can raise
     * MissingIconException, which the About Box model turns into null.
     */
    private Icon getOptionalIcon(IconDescription icon) throws MissingIconException {
        if (icon != null) {
            URL url = icon.getURL();
            if (url == null) {
                return null;
            }
            return new ImageIcon(url);
        }
        return null;
    }   

    /**
     * Copy user data for newly installed extensions to their
     * system directories.
     * @see UserDataHandler#getUserDataURIs
     * @see ExtensionRegistry#getSystemDirectory
     */
    protected void copyExtensionUserData() {
        ExtensionRegistry extReg = ExtensionRegistry.getExtensionRegistry();
        // The cast relies on the hook registered under UserDataHandler.ELEMENT being a
        // UserDataHandler.
        UserDataHandler userDataHook =
            (UserDataHandler) extReg.getHook(UserDataHandler.ELEMENT);
        Iterator i = extReg.getExtensions().iterator();

        while (i.hasNext()) {
            Extension extension = (Extension) i.next();
            try {
                // Only extensions the registry marks as newly installed get user data copied.
                if (!extReg.isNewlyInstalled(extension.getID())) {
                    continue;
                }
                URL destinationURL = extReg.getSystemDirectory(extension.getID());
                // A failed mkdirs is only logged, and copying still goes ahead into that
                // directory.
                if (!URLFileSystem.mkdirs(destinationURL)) {
                    Assert.println("Failed to create system directory " +
                                   URLFileSystem.toDisplayString(destinationURL));
                }
                Collection uris = userDataHook.getUserDataURIs(extension.getID());
                // An extension with no listed user data still keeps the system directory made
                // above.
                if (uris == null) {
                    continue;
                }
                Iterator j = uris.iterator();
                while (j.hasNext()) {
                    URI uri = (URI) j.next();
                    // An IOException skips only this URI, while a RuntimeException anywhere in the
                    // extension ends its remaining URIs and moves on to the next extension.
                    try {
                        URL url = VirtualFileSystem.getVirtualFileSystem().toURL(uri);
                        copyURL (url, destinationURL);
                    }
                    catch (IOException ioe) {
                        ioe.printStackTrace();
                    }
                }
            }
            catch (RuntimeException re) {
                System.err.println("Failed to copy user data for extension " +
                                   extension.getID ());
                re.printStackTrace();
            }
        }
    }

    /**
     * Resolves the jar entry path of source against the destination directory; a file is copied
     * straight to that path, while a directory is copied into the parent of that path because
     * copyDirectoryRecursive appends the directory's own name again, so entry dir/sub gives
     * .../dir/sub, its parent .../dir, and the recursion recreates .../dir/sub.
     */
    private void copyURL (URL source, URL destination) throws IOException {
        String entry = JarUtil.getJarEntry (source);
        URL dest = URLFactory.newURL (destination, entry);
        if (URLFileSystem.isDirectory (source)) {
            copyDirectoryRecursive (source, URLFileSystem.getParent (dest));
        }
        else {
            URLFileSystem.copy (source, dest);
        }
    }

    private void copyDirectoryRecursive (URL source, URL destination)
        throws IOException {
        // Rebuilds the source tree under destination: a directory becomes a same-named directory
        // whose children are copied into it depth-first, and a file is copied under its own name;
        // the mkdirs result is ignored.
        String fileName = URLFileSystem.getFileName (source);
        if (URLFileSystem.isDirectory (source)) {
            URL destURL = URLFactory.newDirURL (destination, fileName);
            URLFileSystem.mkdirs (destURL);
            URL[] children = URLFileSystem.list (source);
            for (int i = 0; i < children.length; ++i) {
                copyDirectoryRecursive (children[i], destURL);
            }
        }
        else {
            URL destURL = URLFactory.newURL (destination, fileName);
            URLFileSystem.copy (source, destURL);
        }
    }

    private IdeMainWindow createMainWindow(InitialContext ic) {
        // The start and stop timing keys must match for the logger to pair them.
        PerformanceLogger.get().startTiming("oracle.ideimpl.DefaultIdeCore.createMainWindow0");

        IdeMainWindow mainWindow = new MainWindowImpl();
        // Registers the window in the naming context before it is returned as a core module.
        MainWindow.setMainWindow(ic, mainWindow, 1);

        PerformanceLogger.get().stopTiming("oracle.ideimpl.DefaultIdeCore.createMainWindow0",
                                           "Created main window");

        return mainWindow;
    }

    protected ToolbarManager createToolbarManager(InitialContext ic) {
        // Like the editor manager, dock station, UI manager and layouts, returns null and
        // registers nothing when headless.
        if (isHeadless()) {
            return null;
        }

        ToolbarManager mgr = new ToolbarManagerImpl();
        ToolbarManager.setToolbarManager(mgr);
        return mgr;
    }

    protected DockStation createDockStation(InitialContext ic) {
        if (isHeadless()) {
            return null;
        }

        DockStation dockStation = DockStationImpl.getInstance();
        DockStation.setDockStation(dockStation);
        return dockStation;
    }

    protected IdeUIManager createUIManager(InitialContext ic) {
        if (isHeadless()) {
            return null;
        }

        IdeUIManager uiManager = IdeUIManagerImpl.getInstance();
        IdeUIManager.setUIManager(uiManager);
        return uiManager;
    }

    protected MigrationManager createMigrationManager(InitialContext ic) {
        // Built and registered even when headless, as is the addin manager below, unlike the
        // UI-related create methods.
        MigrationManager migrationMgr = MigrationManagerImpl.getInstance();
        MigrationManager.setMigrationManager(migrationMgr);
        return migrationMgr;
    }

    protected AddinManager createAddinManager(InitialContext ic) {
        AddinManager addinMan = AddinManagerImpl.createInstance();
        AddinManager.setAddinManager(addinMan);
        return addinMan;
    }

    protected EditorManager createEditorManager(InitialContext ic) {
        if (isHeadless()) {
            return null;
        }

        EditorManager editorMgr = EditorManagerImpl.createInstance();
        EditorManager.setEditorManager(editorMgr);
        return editorMgr;
    }

    protected Layouts createLayouts(InitialContext ic) {
        if (isHeadless()) {
            return null;
        }

        Layouts layouts = LayoutsImpl.createInstance();
        Layouts.setLayouts(layouts);
        return layouts;
    }
}
