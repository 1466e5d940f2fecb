/*
 * Builds two extension jars at test time and checks their class loaders in a child JVM.
 * makeExtension fills the ADDIN source template, compiles it with the system Java compiler against
 * the test's class path, and packs the class together with an extension.xml manifest. The test
 * then launches the program's Launcher with -noui, waits for exit code 0, and reads the one-line
 * files each addin wrote into the out directory.
 */
package oracle.ideimpl.extension;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

import oracle.ide.Version;

import org.junit.Test;

/**
 * Starts the program (headless, in its own JVM) with two isolated extension jars, "ext.a" and
 * "ext.b", where "ext.b" imports "ext.a". Each addin writes which loader loaded it and whether it
 * sees the other's class.
 */
public class ExtensionLoaderTest
{
  /**
   * Placeholders: %1$s is the package (the extension id), %2$s the class name, which also names
   * the output file, and %3$s the other extension's class to probe. Class.forName with initialize
   * set to false only checks whether that class is visible through the addin's own loader. The
   * file holds "<loader>|<sees>".
   */
  private static final String ADDIN =
    "package %1$s;\n" +
    "public class %2$s implements oracle.ide.Addin {\n" +
    "  public void initialize() {\n" +
    "    boolean sees;\n" +
    "    try { Class.forName(\"%3$s\", false, getClass().getClassLoader()); sees = true; }\n" +
    "    catch (ClassNotFoundException e) { sees = false; }\n" +
    "    try { java.nio.file.Files.write(java.nio.file.Paths.get(System.getProperty(\"test.out\"), \"%2$s\"),\n" +
    "          (getClass().getClassLoader() + \"|\" + sees).getBytes()); }\n" +
    "    catch (java.io.IOException e) { throw new RuntimeException(e); }\n" +
    "  }\n" +
    "}\n";

  private static void makeExtension(File root, File extDir, String id, String imports, String cls, String other)
    throws Exception
  {
    // For example, id "ext.a" and class "AddinA" give src/ext.a/ext/a/AddinA.java under the root.
    File src = new File(root, "src/" + id + "/" + id.replace('.', '/') + "/" + cls + ".java");
    src.getParentFile().mkdirs();
    Files.write(src.toPath(), String.format(ADDIN, id, cls, other).getBytes("UTF-8"));
    File classes = new File(root, "classes/" + id);
    classes.mkdirs();
    JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
    // The test's own class path lets the addin compile against oracle.ide.Addin; javac.run returns
    // 0 only on success. This needs a JDK, since getSystemJavaCompiler gives null on a runtime
    // without a compiler.
    assertEquals(0, javac.run(null, null, null, "-cp", System.getProperty("java.class.path"),
                              "-d", classes.getPath(), src.getPath()));
    try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(extDir, id + ".jar"))))
    {
      jar.putNextEntry(new JarEntry("META-INF/extension.xml"));
      // Every extension imports oracle.ideimpl plus the given imports, is marked isolated, and
      // names its addin class as a hook.
      jar.write(("<extension id='" + id + "' version='1.0.0' loader='isolated'>"
                 + "<dependencies><import>oracle.ideimpl</import>" + imports + "</dependencies>"
                 + "<hooks><addins><addin>" + id + "." + cls + "</addin></addins></hooks></extension>").getBytes("UTF-8"));
      // The class entry path mirrors the package, matching where javac wrote the class under
      // classes/<id>.
      String path = id.replace('.', '/') + "/" + cls + ".class";
      jar.putNextEntry(new JarEntry(path));
      jar.write(Files.readAllBytes(new File(classes, path).toPath()));
    }
  }

  @Test
  public void extensionsLoadThroughTheirOwnLoaders() throws Exception
  {
    File root = Files.createTempDirectory("ext-test").toFile();
    File extDir = new File(root, "extensions");
    File out = new File(root, "out");
    extDir.mkdirs();
    out.mkdirs();
    makeExtension(root, extDir, "ext.a", "", "AddinA", "ext.b.AddinB");
    makeExtension(root, extDir, "ext.b", "<import>ext.a</import>", "AddinB", "ext.a.AddinA");

    File user = new File(root, "user");
    // The user and system directories point into the temp root, so the child JVM writes its
    // settings there.
    List<String> cmd = new ArrayList<String>(Arrays.asList(
      new File(System.getProperty("java.home"), "bin/java").getPath(),
      "-cp", System.getProperty("java.class.path"),
      "-Dide.user.dir=" + user, "-Dide.system.dir=" + new File(user, "system" + Version.VER),
      "-Dide.extensions.dir=" + extDir, "-Dtest.out=" + out,
      "oracle.ide.boot.Launcher", "-noui"));
    // inheritIO shows the child's output in the test log.
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    assertEquals(0, p.waitFor());

    String a = new String(Files.readAllBytes(new File(out, "AddinA").toPath()), "UTF-8");
    String b = new String(Files.readAllBytes(new File(out, "AddinB").toPath()), "UTF-8");
    // each extension has its own loader; an isolated one does not see the other's classes...
    assertEquals("PolicyClassLoader ext.a|false", a);
    // ...unless it imports that extension
    assertEquals("PolicyClassLoader ext.b|true", b);
  }
}
