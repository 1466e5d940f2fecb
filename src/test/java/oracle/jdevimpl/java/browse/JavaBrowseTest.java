/*
 * Tests the Java browse features without a started UI. Once the IDE has booted, each test gets a
 * fresh temporary Project1 holding the App and Greeter sources, a Project over it, and a Context
 * for App bound to that project. The tests cover finding classes by name through Browse Symbol and
 * the resolver, completion in the class-and-package popup, when Go to Declaration is enabled, and
 * which declaration JavaBrowseHelper resolves at a caret offset. Offsets are computed with indexOf
 * on the same strings that were written, so a change to a source string shifts every caret the
 * tests use.
 */
package oracle.jdevimpl.java.browse;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JTextField;

import oracle.ide.Context;
import oracle.ide.boot.IdeTestSupport;
import oracle.ide.ceditor.CodeEditor;
import oracle.ide.controller.IdeAction;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.javatools.editor.BasicEditorPane;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaHasType;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceVariable;
import oracle.jdeveloper.dialogs.BrowseHandler2;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdevimpl.java.util.FoundSymbol;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class JavaBrowseTest
{
  private static final String APP =
    "package demo;\n\n" +
    "import javax.swing.JButton;\n\n" +
    "/** Starts {@link Greeter}. */\n" +
    "public class App\n{\n" +
    "  private JButton button = new JButton();\n\n" +
    "  public void run()\n  {\n" +
    "    Greeter greeter = new Greeter();\n" +
    "    greeter.greet(button.getText());\n  }\n}\n";
  private static final String GREETER =
    "package demo;\n\n" +
    "public class Greeter\n{\n" +
    "  public void greet(String name)\n  {\n  }\n}\n";

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * Set anew by makeProject before each test, so no test sees another's project.
   */
  private Project project;
  private URL appURL;
  private URL greeterURL;

  @BeforeClass
  public static void boot()
  {
    IdeTestSupport.boot();
  }

  @Before
  public void makeProject() throws IOException
  {
    // TemporaryFolder gives each test its own directory and removes it after the test.
    File dir = folder.newFolder( "Project1" );
    appURL = write( dir, "src/demo/App.java", APP );
    greeterURL = write( dir, "src/demo/Greeter.java", GREETER );
    project = new Project( URLFactory.newFileURL( new File( dir, "Project1.jpr" ) ) );
  }

  private static URL write( File dir, String path, String text ) throws IOException
  {
    File f = new File( dir, path );
    f.getParentFile().mkdirs();
    Files.write( f.toPath(), text.getBytes( StandardCharsets.UTF_8 ) );
    return URLFactory.newFileURL( f );
  }

  private Context appContext() throws Exception
  {
    // The node is found or made from App's URL, and the project is set so that lookups run against
    // Project1.
    Context context = Context.newIdeContext( NodeFactory.findOrCreate( appURL ) );
    context.setProject( project );
    return context;
  }

  /** Browse Symbol and Go to Source find classes of the project and of its class path by name. */
  @Test
  public void browseSymbolFindsAProjectClass() throws Exception
  {
    assertNotNull( IdeAction.find( "oracle.jdevimpl.java.browse.BrowseSymbol" ) );
    // demo.Greeter resolves to exactly the written file's URL, while javax.swing.JButton comes
    // from the class path and is only checked as non-null. An unknown name, or a null project,
    // gives null.
    assertEquals( greeterURL, BrowseSymbolDialog.findSymbol( project, "demo.Greeter" ) );
    assertNotNull( BrowseSymbolDialog.findSymbol( project, "javax.swing.JButton" ) );
    assertNull( BrowseSymbolDialog.findSymbol( project, "demo.Missing" ) );
    assertNull( BrowseSymbolDialog.findSymbol( null, "demo.Greeter" ) );
    // Go to Source: the help system asks the resolver
    assertEquals( greeterURL,
                  new JavaBrowseSymbolResolver().resolveBrowseSymbol( appContext(), "demo.Greeter" ) );
  }

  @Test
  public void browsePopupCompletesClassAndPackageNames()
  {
    BrowseHandler2 handler = BrowseHandler2.createClassPackageBrowserPopup(
      JavaManager.getJavaManager( project ), new JTextField(), null );
    // "Gre" matches by simple class name and yields the qualified name; "demo." lists the
    // package's classes in the order App, Greeter.
    assertEquals( Arrays.asList( "demo.Greeter" ), handler.getMatches( "Gre" ) );
    assertEquals( Arrays.asList( "demo.App", "demo.Greeter" ), handler.getMatches( "demo." ) );
    assertTrue( handler.getMatches( "Nothing" ).isEmpty() );
    handler.dispose();
  }

  @Test
  public void gotoDeclarationIsEnabledOnSymbolsOfAJavaEditor() throws Exception
  {
    CodeEditor editor = new CodeEditor();
    editor.setContext( appContext() );
    editor.open();
    final BasicEditorPane pane = editor.getFocusedEditorPane();
    // The context is taken once. Moving the caret and calling updateAction again changes the
    // enabled state, so the action reads the caret from the pane.
    Context context = editor.getContext( null );
    IdeAction action = IdeAction.find( "oracle.jdevimpl.java.browse.GotoDeclaration" );
    // Plus 1 lands inside the name greet, which is a symbol. Later, the first "\n\n" plus 1 is the
    // start of the empty line after the package line, where there is no symbol, so the action
    // turns off.
    pane.setCaretPosition( APP.indexOf( "greet(" ) + 1 );
    action.updateAction( context );
    assertTrue( action.isEnabled() );
    pane.setCaretPosition( APP.indexOf( "\n\n" ) + 1 );
    action.updateAction( context );
    assertFalse( action.isEnabled() );
    editor.close();
  }

  @Test
  public void resolvesVariablesCallsOnLibraryClassesAndDocReferences() throws Exception
  {
    // Inside button in button.getText, the use resolves to the field, whose start offset equals
    // that of "button = new".
    JavaHasType field = analyze( APP.indexOf( "button.getText" ) + 1 );
    assertTrue( field instanceof SourceVariable );
    assertEquals( APP.indexOf( "button = new" ), ( ( SourceElement ) field ).getStartOffset() );

    JavaHasType getText = analyze( APP.indexOf( "getText" ) + 1 );
    assertTrue( getText instanceof JavaMethod );
    assertEquals( "getText", ( ( JavaMethod ) getText ).getName() );

    // Inside greeter in greeter.greet, the use resolves to the local variable, not to the class
    // Greeter.
    JavaHasType local = analyze( APP.indexOf( "greeter.greet" ) + 1 );
    assertEquals( "greeter", ( ( SourceVariable ) local ).getName() );

    // Plus 2 lands inside Greeter within the {@link} tag, so a Javadoc reference resolves to the
    // class demo.Greeter.
    JavaHasType doc = analyze( APP.indexOf( "Greeter}" ) + 2 );
    assertEquals( "demo.Greeter", ( ( JavaClass ) doc ).getQualifiedName() );
  }

  @Test
  public void declarationsAndBlanksAreNotBrowsed() throws Exception
  {
    // Inside the name of run's own declaration, analyze gives null.
    assertNull( analyze( APP.indexOf( "run()" ) + 1 ) );
    JavaBrowseHelper blank = helper( APP.indexOf( "\n\n" ) + 1 );
    assertFalse( blank.isBrowseable() );
    // At the first character of getText, with no offset added, the helper still counts as
    // browseable.
    assertTrue( helper( APP.indexOf( "getText" ) ).isBrowseable() );
  }

  private JavaBrowseHelper helper( int caret ) throws Exception
  {
    return new JavaBrowseHelper( new JavaBrowseContext( appContext(), caret, caret ) );
  }

  private JavaHasType analyze( int caret ) throws Exception
  {
    return helper( caret ).analyze( new FoundSymbol(), false, false );
  }
}
