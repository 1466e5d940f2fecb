/*
 * Feeds a PatternFilter five events and records what reaches its listener as event type and entry
 * name. a.txt matches neither pattern, and the type 5 event for pkg/B.java is dropped even though
 * its name matches. The other three events arrive in the order they were sent.
 */
package oracle.jdeveloper.deploy;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PatternFilterTest
{
  /** Only entry events of entries that match a pattern reach the listener. */
  @Test
  public void forwardsMatchingEntryEvents() throws Exception
  {
    final List<String> heard = new ArrayList<String>();
    PatternFilter filter = new PatternFilter(new String[] { "**/*.java", "META-INF/" },
      new DeploymentModuleListener()
      {
        public void moduleChanged(DeploymentModuleEvent e)
        {
          heard.add(e.getType() + " " + e.getArchiveEntry().getName());
        }
      });
    URL url = new URL("file:/x");
    DeploymentModule module = new DeploymentModule();
    ArchiveEntry b = new ArchiveEntry("pkg/B.java", url);
    filter.moduleChanged(new DeploymentModuleEvent(module, 6, new ArchiveEntry("a.txt", url)));
    filter.moduleChanged(new DeploymentModuleEvent(module, 6, b));
    filter.moduleChanged(new DeploymentModuleEvent(module, 6, new ArchiveEntry("META-INF/x.xml", url)));
    filter.moduleChanged(new DeploymentModuleEvent(module, 7, b));
    filter.moduleChanged(new DeploymentModuleEvent(module, 5, b));
    assertEquals("[6 pkg/B.java, 6 META-INF/x.xml, 7 pkg/B.java]", heard.toString());
  }
}
