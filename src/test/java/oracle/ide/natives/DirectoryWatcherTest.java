/*
 * Checks how the natives addin behaves when its native library is not loaded. The addin is still
 * registered, and both watcher factories return null. The tick still gives a positive value, and
 * asking for the registry throws RegistryNotAvailableException.
 */
package oracle.ide.natives;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import oracle.ide.AddinManager;
import oracle.ide.boot.IdeTestSupport;
import oracle.ide.natives.registry.RegistryNotAvailableException;
import oracle.ide.net.URLFactory;

import org.junit.BeforeClass;
import org.junit.Test;

public class DirectoryWatcherTest
{
  @BeforeClass
  public static void boot()
  {
    IdeTestSupport.boot();
  }

  /** Without the native library the addin starts, watchers are null and the timer counts ms. */
  @Test
  public void watchingWithoutNativeLibraryFallsBack() throws Exception
  {
    assertTrue(AddinManager.getAddinManager().isRegisteredAddin(NativeHandler.class.getName()));
    // The checks that follow rely on the library being absent in this run.
    assertFalse(NativeHandler.isLoaded());
    File dir = Files.createTempDirectory("watch").toFile();
    assertNull(DirectoryWatcher.createDirectoryWatcher(URLFactory.newDirURL(dir), null));
    assertNull(FileWatcher.createFileWatcher(URLFactory.newFileURL(new File(dir, "a.txt")), null));
    long t = NativeHandler.getHiPerfTick();
    assertTrue(t > 0);
  }

  /**
   * The test passes only if getRegistry throws this exception.
   */
  @Test(expected = RegistryNotAvailableException.class)
  public void registryNeedsTheLibrary() throws Exception
  {
    NativeHandler.getRegistry();
  }
}
