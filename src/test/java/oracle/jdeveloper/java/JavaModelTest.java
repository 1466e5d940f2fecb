/*
 * Checks the JavaModel built over a temporary source folder that holds demo/A.java, with an empty
 * class path. The tests cover lookups of source and compiled classes and packages. They check that
 * editing the node's text buffer produces a fresh parse, and that inside a cache-use bracket a
 * parse is reused until its file is closed. makeSources runs before each test, so every test
 * starts from an unedited A.java.
 */
package oracle.jdeveloper.java;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import oracle.ide.boot.IdeTestSupport;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.TextNode;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLPath;
import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceFile;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class JavaModelTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private URL aURL;
  private JavaModel model;

  @BeforeClass
  public static void boot()
  {
    IdeTestSupport.boot();
  }

  @Before
  public void makeSources() throws IOException
  {
    File src = folder.newFolder( "src" );
    File a = new File( src, "demo/A.java" );
    a.getParentFile().mkdirs();
    Files.write( a.toPath(), "package demo;\npublic class A extends java.util.ArrayList { class In {} }\n"
                 .getBytes( StandardCharsets.UTF_8 ) );
    aURL = URLFactory.newFileURL( a );
    // A new model for each test, over the source root only; library classes such as java.util.List
    // still resolve below even though the class path is empty.
    model = JavaModel.getInstance( new URLPath( URLFactory.newDirURL( src ) ), new URLPath() );
  }

  /** The Java model of a source path: its classes from source first, then compiled ones. */
  @Test
  public void findsSourceAndCompiledClasses()
  {
    SourceClass a = model.getSourceClass( "demo.A" );
    assertEquals( aURL, a.getURL() );
    assertEquals( "java.util.ArrayList", a.getSuperclass().getQualifiedName() );
    // Nested classes are looked up with a dot, as demo.A.In, and the same applies to
    // java.util.Map.Entry below.
    assertNotNull( model.getSourceClass( "demo.A.In" ) );
    JavaClass list = model.getClass( "java.util.List" );
    assertFalse( list.isSourceElement() );
    // List is assignable from A through ArrayList, a compiled superclass of a source class.
    assertTrue( list.isAssignableFrom( a ) );
    assertNotNull( model.getClass( "java.util.Map.Entry" ) );
    assertNull( model.getClass( "demo.Missing" ) );
    assertNotNull( model.getPackage( "demo" ) );
    assertNull( model.getPackage( "nowhere" ) );
  }

  @Test
  public void anEditOfTheTextIsReadAgain() throws Exception
  {
    SourceFile first = model.getSourceFile( aURL );
    TextBuffer buffer = ( ( TextNode ) NodeFactory.find( aURL ) ).acquireTextBuffer();
    // Appending to the live buffer, without saving, is enough for the next getSourceFile to return
    // a new parse that contains B.
    buffer.insert( buffer.getLength(), "class B {}\n".toCharArray() );
    SourceFile second = model.getSourceFile( aURL );
    assertNotSame( first, second );
    assertNotNull( second.getSourceClass( "B" ) );
  }

  @Test
  public void closingAFileDropsItsParse() throws Exception
  {
    CacheSupport cache = model.getCacheSupport();
    // Between beginCacheUse and endCacheUse, repeated lookups return the same parse. The bracket
    // is closed at the end so that cache use stays balanced.
    cache.beginCacheUse();
    SourceFile first = model.getSourceFile( aURL );
    assertSame( first, model.getSourceFile( aURL ) );
    NodeFactory.find( aURL ).close();
    assertTrue( first.isExpired() );
    assertNotSame( first, model.getSourceFile( aURL ) );
    cache.endCacheUse();
  }
}
