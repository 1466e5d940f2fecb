/*
 * Boots the program once for the class and checks the addin manager's registry. An addin from a
 * manifest is found both by name and by class. One registered by class name is initialized only on
 * its first registration, and a name with no class behind it is refused.
 */
package oracle.ideimpl.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import oracle.ide.Addin;
import oracle.ide.AddinManager;
import oracle.ide.boot.IdeTestSupport;
import oracle.ideimpl.CoreIdeAddin;

import org.junit.BeforeClass;
import org.junit.Test;

public class AddinManagerImplTest
{
  public static class CountingAddin implements Addin
  {
    /**
     * The counter is static, so it counts initialize calls across the whole JVM; the asserts
     * expect it to be 0 before this test registers the addin.
     */
    static int initialized;

    public void initialize()
    {
      initialized++;
    }
  }

  @BeforeClass
  public static void boot()
  {
    IdeTestSupport.boot();
  }

  /** An addin of a manifest is registered and found; one registered by name is created once. */
  @Test
  public void addinLifecycle()
  {
    AddinManager mgr = AddinManager.getAddinManager();
    assertTrue(mgr.isRegisteredAddin("oracle.ideimpl.CoreIdeAddin"));
    // Lookup by name and lookup by class must return the same instance.
    assertSame(mgr.getAddin("oracle.ideimpl.CoreIdeAddin"), mgr.getAddin(CoreIdeAddin.class));

    String name = CountingAddin.class.getName();
    assertFalse(mgr.isRegisteredAddin(name));
    assertTrue(mgr.registerAddin(name));
    assertEquals(1, CountingAddin.initialized);
    assertTrue(mgr.isRegisteredAddin(name));
    assertNotNull(mgr.getAddin(CountingAddin.class));
    // a second registration creates nothing
    assertFalse(mgr.registerAddin(name));
    assertEquals(1, CountingAddin.initialized);
    // a class that does not exist is not registered
    assertFalse(mgr.registerAddin("no.such.Addin"));
    assertNull(mgr.getAddin("no.such.Addin"));
  }
}
