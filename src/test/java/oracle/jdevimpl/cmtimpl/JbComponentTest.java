/*
 * Checks JbComponents, which reads a Swing panel written in the jbInit style as a component with
 * properties and named subcomponents. It turns additions, renames and removals into edits of the
 * source text. Before each test, makeProject writes demo/Frame1.java with one JButton field set up
 * in jbInit, and builds JbComponents on an unsaved project in that folder. text() reads the live
 * buffer of the node at frameURL, so each assertion sees the edits made so far.
 */
package oracle.jdevimpl.cmtimpl;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.ide.boot.IdeTestSupport;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.TextNode;
import oracle.ide.net.URLFactory;
import oracle.javatools.buffer.TextBuffer;
import oracle.jdeveloper.cmt.CmtPropertySetting;
import oracle.jdeveloper.cmt.CmtSubcomponent;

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
import static org.junit.Assert.fail;

public class JbComponentTest
{
  /**
   * The constructor calls jbInit inside try and catch. jbInit sets button1's text to the string
   * "button1" and adds it to this, which renamingRewritesEveryUseButStrings relies on.
   */
  private static final String FRAME =
    "package demo;\n\n" +
    "import javax.swing.JButton;\n" +
    "import javax.swing.JPanel;\n\n" +
    "public class Frame1 extends JPanel\n{\n" +
    "  private JButton button1 = new JButton();\n\n" +
    "  public Frame1()\n  {\n" +
    "    try\n    {\n      jbInit();\n    }\n" +
    "    catch (Exception e)\n    {\n      e.printStackTrace();\n    }\n  }\n\n" +
    "  private void jbInit() throws Exception\n  {\n" +
    "    button1.setText(\"button1\");\n" +
    "    this.add(button1, null);\n  }\n}\n";

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private URL frameURL;
  private JbComponents components;

  @BeforeClass
  public static void boot()
  {
    IdeTestSupport.boot();
  }

  @Before
  public void makeProject() throws IOException
  {
    File dir = folder.newFolder( "Project1" );
    File source = new File( dir, "src/demo/Frame1.java" );
    source.getParentFile().mkdirs();
    Files.write( source.toPath(), FRAME.getBytes( StandardCharsets.UTF_8 ) );
    frameURL = URLFactory.newFileURL( source );
    // The project file is never written; JbComponents is given only the in-memory project.
    Project project = new Project( URLFactory.newFileURL( new File( dir, "Project1.jpr" ) ) );
    components = new JbComponents( project );
  }

  private String text()
  {
    // Reads the text buffer of the open node, where the component edits appear.
    TextBuffer buffer = ( ( TextNode ) NodeFactory.find( frameURL ) ).acquireTextBuffer();
    return buffer.getString( 0, buffer.getLength() );
  }

  private static List<String> names( CmtSubcomponent[] subs )
  {
    List<String> names = new ArrayList<String>();
    for ( CmtSubcomponent sub : subs )
      names.add( sub.getName() );
    return names;
  }

  /** The job: properties and subcomponents of a bean; adding then renaming one rewrites the source. */
  @Test
  public void listsThenAddsAndRenamesSubcomponents()
  {
    JbComponent frame = components.getComponent( frameURL );
    assertEquals( "demo.Frame1", frame.getName() );
    // background comes from the JPanel superclass; the panel has no text property, so that lookup
    // returns null.
    assertNotNull( frame.getProperty( "background" ) );
    assertNull( frame.getProperty( "text" ) );
    // this, the panel itself, is listed first, ahead of its fields.
    assertEquals( Arrays.asList( "this", "button1" ), names( frame.getSubcomponents() ) );
    assertEquals( "javax.swing.JButton",
                  frame.getSubcomponent( "button1" ).getComponentType().getQualifiedName() );

    // With no name given, a name is generated from the type, here jLabel1. The field and its
    // import are written into the source.
    CmtSubcomponent label = frame.addSubcomponent( "javax.swing.JLabel", null, null, 2 );
    assertEquals( "jLabel1", label.getName() );
    assertTrue( text(), text().contains( "private JLabel jLabel1 = new JLabel();" ) );
    assertTrue( text().contains( "import javax.swing.JLabel;" ) );

    label.setName( "titleLabel" );
    assertTrue( text(), text().contains( "private JLabel titleLabel = new JLabel();" ) );
    // After the rename no trace of jLabel1 is left, and the subcomponent keeps its place after
    // button1.
    assertFalse( text().contains( "jLabel1" ) );
    assertEquals( Arrays.asList( "this", "button1", "titleLabel" ), names( frame.getSubcomponents() ) );
  }

  @Test
  public void renamingRewritesEveryUseButStrings()
  {
    JbComponent frame = components.getComponent( frameURL );
    frame.getSubcomponent( "button1" ).setName( "okButton" );
    String text = text();
    assertTrue( text, text.contains( "private JButton okButton = new JButton();" ) );
    // The field, the setText receiver and the add argument are all renamed, while the string
    // literal "button1" stays as it was.
    assertTrue( text.contains( "okButton.setText(\"button1\");" ) );
    assertTrue( text.contains( "this.add(okButton, null);" ) );
  }

  @Test
  public void readsPropertySettingsOfJbInit()
  {
    JbComponent frame = components.getComponent( frameURL );
    JbMethod init = ( JbMethod ) frame.getInitMethod();
    // There is one property setting, text, for button1, and one add call made on this, both read
    // from the jbInit body.
    List settings = init.getPropertySettings( frame.getSubcomponent( "button1" ), true );
    assertEquals( 1, settings.size() );
    assertEquals( "text", ( ( CmtPropertySetting ) settings.get( 0 ) ).getProperty().getName() );
    assertEquals( 1, init.getMethodCalls( frame.getSubcomponent( "this" ), "add", true ).size() );
  }

  /** A bean without jbInit gets one, called from a new constructor (its superclass has none). */
  @Test
  public void addingToABeanWithoutJbInitCreatesIt() throws IOException
  {
    File src = new File( folder.getRoot(), "Project1/src/demo" );
    Files.write( new File( src, "Base.java" ).toPath(),
                 "package demo;\n\npublic class Base extends javax.swing.JPanel\n{\n}\n"
                 .getBytes( StandardCharsets.UTF_8 ) );
    File panel = new File( src, "Panel2.java" );
    Files.write( panel.toPath(), "package demo;\n\npublic class Panel2 extends Base\n{\n}\n"
                 .getBytes( StandardCharsets.UTF_8 ) );
    // frameURL is pointed at Panel2 so that text() reads the new file.
    frameURL = URLFactory.newFileURL( panel );
    JbComponent component = components.getComponent( frameURL );
    assertNull( component.getInitMethod() );
    component.addSubcomponent( "javax.swing.JButton", "ok", null, 2 );
    String text = text();
    // Panel2 had no constructor and no jbInit. Adding a button writes a public constructor that
    // calls jbInit, the jbInit method itself, and the field.
    assertTrue( text, text.contains( "public Panel2()" ) );
    assertTrue( text.contains( "jbInit();" ) );
    assertTrue( text.contains( "private void jbInit() throws Exception" ) );
    assertTrue( text.contains( "private JButton ok = new JButton();" ) );
    assertNotNull( component.getInitMethod() );
  }

  @Test
  public void refusesBadNames()
  {
    JbComponent frame = components.getComponent( frameURL );
    CmtSubcomponent button = frame.getSubcomponent( "button1" );
    // An empty name, the keyword this, a name starting with a digit and the reserved word class
    // must each throw IllegalArgumentException, and fail reports any name that gets through.
    for ( String bad : new String[] { "", "this", "1x", "class" } )
    {
      try
      {
        frame.validateSubcomponentName( button, bad );
        fail( bad );
      }
      catch ( IllegalArgumentException expected )
      {
      }
    }
    // A subcomponent's own current name is accepted, so keeping the same name does not count as a
    // clash.
    frame.validateSubcomponentName( button, "button1" );
    assertEquals( "jButton1", frame.generateName( "javax.swing.JButton" ) );
  }

  @Test
  public void removingASubcomponentRemovesItsCode()
  {
    JbComponent frame = components.getComponent( frameURL );
    frame.removeSubcomponent( frame.getSubcomponent( "button1" ) );
    // After commit no occurrence of button1 remains, not even in the setText string, and only this
    // is left as a subcomponent.
    frame.commit( "remove" );
    String text = text();
    assertFalse( text, text.contains( "button1" ) );
    assertEquals( Arrays.asList( "this" ), names( frame.getSubcomponents() ) );
  }
}
