/*
 * Checks that a text node whose file is rewritten outside the IDE gets reloaded. Timestamps are
 * stored for the node, the file is rewritten with its modification time pushed 5 s later, and
 * reloadBuffers with SILENT_RELOAD must then show the new text.
 */
package oracle.ide.model;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import oracle.ide.boot.IdeTestSupport;
import oracle.ide.net.URLFactory;
import oracle.javatools.buffer.TextBuffer;

import org.junit.BeforeClass;
import org.junit.Test;

public class NodeUtilTest
{
  private static File _root;

  @BeforeClass
  public static void boot()
  {
    _root = IdeTestSupport.boot();
  }

  /**
   * Returns the whole content of the node's buffer, from offset 0 for its full length.
   */
  private static String text(TextNode node)
  {
    TextBuffer buffer = node.acquireTextBuffer();
    return buffer.getString(0, buffer.getLength());
  }

  /** A file changed outside the program is found by its timestamp and reloaded. */
  @Test
  public void fileChangedOutsideIsReloaded() throws Exception
  {
    File f = new File(_root, "outside.txt");
    Files.write(f.toPath(), "one\n".getBytes("UTF-8"));
    TextNode node = (TextNode) NodeFactory.findOrCreate(URLFactory.newFileURL(f));
    assertEquals("one\n", text(node));
    Map<Node, Long> stamps = new HashMap<Node, Long>();
    NodeUtil.storeTimestamps(stamps, Collections.<Node>singletonList(node));

    Files.write(f.toPath(), "two\n".getBytes("UTF-8"));
    // Pushing the timestamp 5000 ms ahead makes it differ from the stored one even if the rewrite
    // lands within the file system's timestamp resolution.
    f.setLastModified(f.lastModified() + 5000);
    NodeUtil.reloadBuffers(stamps, EnumSet.of(NodeUtil.ReloadMode.SILENT_RELOAD));
    assertEquals("two\n", text(node));
  }
}
