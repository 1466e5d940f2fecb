/*
 * initialize registers three commands with this addin as their controller and, when the IDE has a
 * UI, adds them to the Navigate menu. handleEvent sends both typed-name commands to
 * BrowseSymbolDialog, flagging Go to Source, and sends Go to Declaration to gotoDeclaration with
 * the focused pane's selection. gotoDeclaration holds the Java manager's cache open from acquire
 * to release while the symbol is analyzed, and openDeclaration opens the result in an editor.
 */
package oracle.jdevimpl.java.browse;

import java.net.URL;

import javax.swing.JMenu;

import oracle.ide.Addin;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.ceditor.find.FindableEditor;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.MenuManager;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.editor.OpenEditorOptions;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.util.Assert;
import oracle.javatools.editor.BasicEditorPane;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaHasType;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdevimpl.java.JavaArb;
import oracle.jdevimpl.java.util.FoundSymbol;

/**
 * The Java browse actions of the Navigate menu: Browse Symbol (type a class name, open it in an
 * editor), Go to Source (type a class name, the help system shows what JavaBrowseSymbolResolver
 * finds for it) and Go to Declaration (of the symbol at the caret of a Java file's editor).
 */
public final class JavaBrowseAddin implements Addin, Controller
{
  /**
   * Ids are found or created by name when the class loads, so every lookup of the same name gives
   * the same id.
   */
  static final int BROWSE_SYMBOL_CMD_ID =
    Ide.findOrCreateCmdID( "oracle.jdevimpl.java.browse.BrowseSymbol" );
  static final int GOTO_SOURCE_CMD_ID =
    Ide.findOrCreateCmdID( "oracle.jdevimpl.java.browse.GotoSource" );
  static final int GOTO_DECLARATION_CMD_ID =
    Ide.findOrCreateCmdID( "oracle.jdevimpl.java.browse.GotoDeclaration" );

  public void initialize()
  {
    IdeAction browse = IdeAction.get( BROWSE_SYMBOL_CMD_ID, null, JavaArb.getString( 2 ), null,
                                      null, null, null, true );
    browse.addController( this );
    IdeAction source = IdeAction.get( GOTO_SOURCE_CMD_ID, null, JavaArb.getString( 3 ), null,
                                       null, null, null, true );
    source.addController( this );
    IdeAction declaration = IdeAction.get( GOTO_DECLARATION_CMD_ID, null, JavaArb.getString( 1 ),
                                           null, null, null, null, true );
    declaration.addController( this );
    // Without a UI no menu is looked up, and the actions are registered without menu items.
    JMenu menu = Ide.getIdeArgs().getCreateUI() ? MenuManager.getJMenu( "Navigate" ) : null;
    if ( menu != null )
    {
      Ide.getMenubar().add( Ide.getMenubar().createMenuItem( browse ), menu );
      Ide.getMenubar().add( Ide.getMenubar().createMenuItem( source ), menu );
      Ide.getMenubar().add( Ide.getMenubar().createMenuItem( declaration ), menu );
    }
  }

  public boolean handleEvent( IdeAction action, Context context )
  {
    if ( action.getCommandId() == BROWSE_SYMBOL_CMD_ID ||
         action.getCommandId() == GOTO_SOURCE_CMD_ID )
    {
      // The flag is true only for Go to Source, so one dialog serves both commands.
      BrowseSymbolDialog.showDialog( context, action.getCommandId() == GOTO_SOURCE_CMD_ID );
      return true;
    }
    if ( action.getCommandId() == GOTO_DECLARATION_CMD_ID )
    {
      BasicEditorPane pane = getEditorPane( context );
      // With no focused editor pane the command still counts as handled and does nothing.
      if ( pane != null )
        gotoDeclaration( context, pane.getSelectionStart(), pane.getSelectionEnd() );
      return true;
    }
    // Commands that are not this addin's are reported as unhandled.
    return false;
  }

  public boolean update( IdeAction action, Context context )
  {
    if ( action.getCommandId() == GOTO_DECLARATION_CMD_ID )
    {
      URL url = context.getNode() != null ? context.getNode().getURL() : null;
      BasicEditorPane pane = getEditorPane( context );
      // Enabled only for a node with a .java URL, a focused editor pane and a selection the browse
      // helper finds browseable; a new helper is built on each update.
      action.setEnabled( url != null && URLFileSystem.hasSuffix( url, ".java" ) && pane != null &&
                         new JavaBrowseHelper( new JavaBrowseContext(
                           context, pane.getSelectionStart(), pane.getSelectionEnd() ) ).isBrowseable() );
      return true;
    }
    // For the two typed-name commands the enabled state is left unchanged, but the update counts
    // as handled.
    return action.getCommandId() == BROWSE_SYMBOL_CMD_ID ||
           action.getCommandId() == GOTO_SOURCE_CMD_ID;
  }

  private static BasicEditorPane getEditorPane( Context context )
  {
    Object view = context.getView();
    // Only a FindableEditor view gives a pane; other views give null, which disables Go to
    // Declaration.
    return view instanceof FindableEditor ? ( ( FindableEditor ) view ).getFocusedEditorPane() : null;
  }

  /**
   * Finds the declaration of the symbol selected (or at the caret) in the context's Java file and
   * opens it; reports in a dialog when there is none. Returns what the symbol resolved to.
   */
  static JavaHasType gotoDeclaration( Context context, int selectionStart, int selectionEnd )
  {
    JavaBrowseHelper helper =
      new JavaBrowseHelper( new JavaBrowseContext( context, selectionStart, selectionEnd ) );
    // acquire is paired with release in the finally block, so cache use ends even when analysis
    // throws.
    helper.acquire();
    try
    {
      JavaHasType found = helper.analyze( new FoundSymbol(), false, true );
      if ( found != null )
        openDeclaration( context, helper.getProvider(), found );
      // Null when nothing resolves, and then nothing is opened.
      return found;
    }
    finally
    {
      helper.release();
    }
  }

  /** Opens the source of a declaration (the class file of a class without source). */
  private static void openDeclaration( Context context, JavaManager javaManager, JavaHasType found )
  {
    // The declaration's own source element comes first; for a JavaClass without one, the source
    // class is looked up by its qualified name.
    SourceElement declaration = found.isSourceElement() ? found.getSourceElement() : null;
    if ( declaration == null && found instanceof JavaClass )
      declaration = javaManager.getSourceClass( ( ( JavaClass ) found ).getQualifiedName() );
    // The URL of the declaring source file when source is found, otherwise the class's own URL,
    // otherwise null, and null opens nothing.
    URL url = declaration != null ? declaration.getOwningSourceFile().getURL() :
      found instanceof JavaClass ? ( ( JavaClass ) found ).getURL() : null;
    // Without a UI nothing opens, but gotoDeclaration still returns what was found.
    if ( url == null || !Ide.getIdeArgs().getCreateUI() )
      return;
    try
    {
      Node node = NodeFactory.findOrCreate( url );
      Context newContext = Context.newIdeContext( node );
      // The new context keeps the caller's project.
      newContext.setProject( context.getProject() );
      Editor editor = EditorManager.getEditorManager().openEditor( new OpenEditorOptions( newContext ) );
      // The caret moves only when a source declaration was found; a class opened by its own URL
      // keeps the editor's default position.
      if ( declaration != null && editor instanceof FindableEditor )
        ( ( FindableEditor ) editor ).getFocusedEditorPane().setCaretPosition(
          declaration.getStartOffset() );
    }
    catch ( Exception e )
    {
      // A failure to open is printed and swallowed, so gotoDeclaration still returns its result.
      Assert.printStackTrace( e );
    }
  }
}
