package oracle.jdevimpl.java.browse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.editor.EditorManager;
import oracle.ide.editor.OpenEditorOptions;
import oracle.ide.help.HelpInfo;
import oracle.ide.help.HelpSystem;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.util.Assert;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.ui.ghost.GhostPalette;
import oracle.jdeveloper.dialogs.BrowseHandler2;
import oracle.jdeveloper.java.CacheSupport;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdevimpl.java.JavaArb;

/**
 * Encapsulates the user interface and operations for browsing a symbol.
 */
final class BrowseSymbolDialog {
    
    private BrowseSymbolPanel panel;
    private GhostPalette ghostPalette;
    private BrowseHandler2 browseHandler;

    /**
     * Builds the panel, the class/package popup and the palette, then shows the palette. Any
     * exception during setup is only logged, so the dialog may not appear. No reference to the
     * instance is kept outside its own listeners.
     */
    private BrowseSymbolDialog(final Context context,
                                   final boolean gotoSource) {
        final Project project =
            (context.getProject() != null ?
             context.getProject() : Ide.getDefaultProject());
        try {
            // One listener serves both the panel and the popup. Its action command is the chosen
            // text; a null command makes doit read the panel's text instead.
            ActionListener bpal = new ActionListener() {
                public void actionPerformed(final ActionEvent ae) {
                    doit(context, project, gotoSource, ae.getActionCommand());
                }
            };
            panel = new BrowseSymbolPanel(project, bpal);
            HelpSystem.getHelpSystem().registerTopic(panel,
                                                     "f1_idedbrowsesymbol_html");
            // Instantiate the browse handler based on what is in the
            // text field.
            JavaManager javaManager = JavaManager.getJavaManager(project);
            // The popup is bound to the panel's text field, so the panel must already exist here.
            browseHandler =
                BrowseHandler2.createClassPackageBrowserPopup(javaManager,
                                                              panel.getTextField(),
                                                              bpal);

            ghostPalette = new GhostPalette((JComponent)
                Ide.getMainWindow().getContentPane());
            String str = gotoSource ? JavaArb.getString(3) :
                                      JavaArb.getString(2);
            ghostPalette.setTitle(str);
            ghostPalette.add(panel);
            ghostPalette.setResizable(false);
            ghostPalette.pack();
            ghostPalette.addAncestorListener(new AncestorListener(){
                public void ancestorAdded(AncestorEvent ancestorEvent) {}
                public void ancestorMoved(AncestorEvent ancestorEvent) {}
                // The listener removes itself after disposing the handler, so the disposal runs
                // only once per palette.
                public void ancestorRemoved(AncestorEvent ancestorEvent) {
                    // It is important to dispose off this instance of browser handler
                    // so that the containing dialog can be garbage collected
                    browseHandler.dispose();
                    ghostPalette.removeAncestorListener(this);
                }
            });
            ghostPalette.show(Ide.getMainWindow().getLayeredPane(), true, true);
        }
        catch (Exception e) {
            Assert.printStackTrace(e);
        }
    }

    /**
     * Shows the Browse or Goto Source dialog.
     * @param context the context in which to browse the symbol
     * @param gotoSource true if Goto Source mode, else Browse Symbol mode
     */
    static void showDialog(final Context context, final boolean gotoSource)
    {
        new BrowseSymbolDialog(context, gotoSource);
    }

    /**
     * Hides the palette and acts on the symbol the user entered:
     * browses it, or shows its documentation in Goto Source mode.
     * 
     * @param ae the action command, or null to use the text
     * of the panel
     */
    void doit(final Context context, final Project project,
        final boolean gotoSource, String ae) {
        // The palette is hidden on every path, including when the text is empty and nothing else
        // happens.
        ghostPalette.hidePanel();
        if (ae == null) {
          ae = panel.getBrowseText();
        }
        // In browse mode, empty text only closes the palette. In Goto Source mode, the text goes
        // to the help system even when it is empty.
        if (!gotoSource) {
          if (ae.length() > 0)
            performBrowse(project, ae);
        }
        else {
          // Use HelpSystem to find the corresponding documentation.
          HelpInfo helpInfo = new HelpInfo(ae, 1);
          helpInfo.setContext(context);
          HelpSystem.getHelpSystem().showHelp(helpInfo);
        }
    }

    /**
     * Attempt to browse a symbol.
     *
     * @param symbol the symbol query
     * @return true if we were successful
     */
    private static boolean performBrowse(final Project project,
                                         final String symbol) {
        boolean result = false;

        URL url = findSymbol(project, symbol);
        if (url != null) {
            try {
                Node node = NodeFactory.findOrCreate(url);
                final Context newContext = Context.newIdeContext(node);
                // The defining project replaces the new context's project only when one is found.
                Project definingProject =
                    JavaManager.getDefiningProject(newContext, url);
                if (definingProject != null) {
                    newContext.setProject(definingProject);
                }
                // The editor opens on a later event-dispatch turn. So a true result means only
                // that the node was found and the open was queued. Exceptions thrown inside run()
                // never reach the catch below and show no error dialog.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        EditorManager editorManager =
                        EditorManager.getEditorManager();
                        OpenEditorOptions openEditorOptions =
                          new OpenEditorOptions(newContext);
                        openEditorOptions.setFlags(8,
                                                   true);
                        editorManager.openEditor(openEditorOptions);
                    }
                });
                result = true;
            }
            catch (Exception e) {
                // A failure to create the node or the context shows the unable-to-open message and
                // leaves the result false.
                showUnableToOpenError(symbol);
                Assert.println("Error: " + e.toString());
            }
        }
        else {
            // This will be common so we don't print it to console.
            showNotFoundError(symbol);
        }
        return result;
    }

    private static void showUnableToOpenError(String symbol) {
        String message = JavaArb.format(5, symbol);
        showErrorDialog(message);
    }

    private static void showNotFoundError(String symbol) {
        String message = JavaArb.format(6, symbol);
        showErrorDialog(message);
    }

    /**
     * Show an error dialog
     *
     * @param message the message
     */
    static void showErrorDialog(String message) {
        String title = JavaArb.getString(4);
        MessageDialog.error(Ide.getMainWindow(), message, title, null);
    }

    /**
     * Finds the URL where this class is declared.
     *
     * @param symbol the class symbol
     * @return the URL where the symbol is declared; null on failure
     */
    static URL findSymbol(Project project, String symbol) {
        URL outURL = null;

        // With a null project, no lookup runs and the result is null.
        if (project != null) {
            JavaManager javaManager = JavaManager.getJavaManager(project);
            CacheSupport cacheSupport = javaManager.getCacheSupport();
            // endCacheUse in the finally block runs on every return and on any exception, so each
            // beginCacheUse stays paired with exactly one end.
            cacheSupport.beginCacheUse();
            try {
                // First try to look for a source class.
                SourceClass sourceClass = javaManager.getSourceClass(symbol);
                if (sourceClass != null) {
                    URL sourceURL = sourceClass.getURL();
                    return sourceURL;
                }
                JavaClass javaClass = javaManager.getClass(symbol);
                if (javaClass == null) {
                    return outURL; // not found
                }
                URL javaURL = javaClass.getURL();
                return javaURL;
            } finally {
                cacheSupport.endCacheUse();
            }
        }

        return outURL;
    }
}
