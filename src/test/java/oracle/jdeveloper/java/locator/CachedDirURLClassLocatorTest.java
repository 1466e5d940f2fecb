/*
 * Checks the directory class locator against a tree of empty files. The class-type locator lists
 * packages and top-level classes and finds class and resource URLs, while the source-type locator
 * lists only .java files. Further tests cover filters and unknown names, files added after the
 * index is built, and DebugClassLocator returning the results of the locator it wraps. makeClasses
 * rebuilds the tree before each test.
 */
package oracle.jdeveloper.java.locator;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.ide.net.URLFactory;
import oracle.jdeveloper.java.filter.ClassNameFilter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CachedDirURLClassLocatorTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private URL root;

  @Before
  public void makeClasses() throws IOException
  {
    File dir = folder.getRoot();
    // Besides real classes, the tree holds an inner class, a text resource and a Java source. It
    // also holds a class under CVS and one under a folder whose name is not a Java identifier, so
    // the tests can show which of these are left out.
    touch( dir, "Top.class" );
    touch( dir, "demo/App.class" );
    touch( dir, "demo/App$Inner.class" );
    touch( dir, "demo/ui/Frame1.class" );
    touch( dir, "demo/ui/readme.txt" );
    touch( dir, "demo/ui/Frame1.java" );
    touch( dir, "CVS/Entries.class" );
    touch( dir, "not-a-package/X.class" );
    root = URLFactory.newDirURL( dir );
  }

  private static void touch( File dir, String path ) throws IOException
  {
    File f = new File( dir, path );
    f.getParentFile().mkdirs();
    Files.write( f.toPath(), new byte[0] );
  }

  private static List<String> packages( BaseClassLocator locator )
  {
    List<String> out = new ArrayList<String>();
    // The result is sorted because the expected lists fix an order.
    locator.getAllPackages( out, null );
    Collections.sort( out );
    return out;
  }

  /** The job: the packages and classes of a directory of classes. */
  @Test
  public void listsPackagesAndClassesOfAClassDirectory()
  {
    URLClassLocator locator = URLClassLocator.newDirLocator( root, URLClassLocator.CLASS_TYPE );
    // Only demo and demo.ui are packages here: Top sits in the default package, and CVS and
    // not-a-package are not listed.
    assertEquals( Arrays.asList( "demo", "demo.ui" ), packages( locator ) );
    // getPackages returns simple names of direct subpackages, getClassesInPackage returns simple
    // class names without App$Inner, and getAllClasses returns qualified names.
    assertEquals( Arrays.asList( "ui" ), new ArrayList<String>( locator.getPackages( "demo" ) ) );
    assertEquals( Arrays.asList( "App" ), new ArrayList<String>( locator.getClassesInPackage( "demo" ) ) );
    assertEquals( Arrays.asList( "Top", "demo.App", "demo.ui.Frame1" ),
                  new ArrayList<String>( locator.getAllClasses( null ) ) );
    URL url = locator.getURL( "demo.ui.Frame1" );
    assertNotNull( url );
    assertTrue( url.getPath().endsWith( "demo/ui/Frame1.class" ) );
    // A class-type locator gives no source URL, even though Frame1.java sits next to Frame1.class.
    assertNull( locator.getSourceURL( "demo.ui.Frame1" ) );
  }

  @Test
  public void sourceLocatorListsSourceFilesOnly()
  {
    URLClassLocator locator = URLClassLocator.newDirLocator( root, URLClassLocator.SOURCE_TYPE );
    assertEquals( Arrays.asList( "demo.ui.Frame1" ), new ArrayList<String>( locator.getAllClasses( null ) ) );
    assertTrue( locator.getSourceURL( "demo.ui.Frame1" ).getPath().endsWith( "Frame1.java" ) );
    // The source-type locator does not find readme.txt, while the class-type locator in
    // unknownNamesAndFilters does.
    assertNull( locator.getResourceURL( "demo/ui/readme.txt" ) );
  }

  @Test
  public void unknownNamesAndFilters()
  {
    URLClassLocator locator = URLClassLocator.newDirLocator( root, URLClassLocator.CLASS_TYPE );
    assertNull( locator.getURL( "demo.Missing" ) );
    assertNull( locator.getURL( "nowhere.App" ) );
    assertTrue( locator.getPackages( "nowhere" ).isEmpty() );
    Collection<String> classes = locator.getAllClasses( new ClassNameFilter()
    {
      public boolean acceptClassName( String className, String packageName )
      {
        // Top is in the default package, whose name does not start with demo, so the filter drops
        // it.
        return packageName.startsWith( "demo" );
      }
    } );
    assertEquals( Arrays.asList( "demo.App", "demo.ui.Frame1" ), new ArrayList<String>( classes ) );
    assertNotNull( locator.getResourceURL( "demo/ui/readme.txt" ) );
  }

  @Test
  public void newFilesAreSeenOnTheNextLookup() throws IOException
  {
    URLClassLocator locator = URLClassLocator.newDirLocator( root, URLClassLocator.CLASS_TYPE );
    locator.buildIndex();
    assertEquals( 1, locator.getClassesInPackage( "demo" ).size() );
    // This file is written after buildIndex, yet the next getClassesInPackage already includes
    // Second.
    touch( folder.getRoot(), "demo/Second.class" );
    assertEquals( Arrays.asList( "App", "Second" ),
                  new ArrayList<String>( locator.getClassesInPackage( "demo" ) ) );
  }

  @Test
  public void debugLocatorPassesResultsThrough()
  {
    BaseClassLocator locator = new DebugClassLocator(
      URLClassLocator.newDirLocator( root, URLClassLocator.CLASS_TYPE ) );
    assertEquals( Arrays.asList( "demo", "demo.ui" ), packages( locator ) );
    assertNotNull( locator.getURL( "demo.App" ) );
  }
}
