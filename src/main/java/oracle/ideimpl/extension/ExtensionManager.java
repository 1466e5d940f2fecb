/*
 * Builds the extension registry once per JVM. It reads each manifest into an extension keyed by
 * id, first from the class path and then from the jars in the directory named by
 * ide.extensions.dir. It then drops extensions whose imports are absent and reorders the rest so
 * that each follows its imports. After that it gives each extension a class loader, records
 * whether the extension's system directory is new, and creates every declared hook handler before
 * passing any hook element to them. The maps below are keyed by extension id and filled by read;
 * the query methods only read them afterwards.
 */
package oracle.ideimpl.extension;

import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ide.extension.Extension;
import javax.ide.extension.Extension2;
import javax.ide.extension.ExtensionDependency;
import javax.ide.extension.ExtensionHook;
import javax.ide.extension.spi.DefaultExtension;
import javax.ide.extension.spi.ExtensionSource;
import javax.ide.util.Version;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.classloader.ConfigurationOrigin;
import oracle.classloader.PolicyClassLoader;
import oracle.ide.ExtensionRegistry;
import oracle.ide.Ide;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The program's extension registry. It reads every extension manifest (the class path's
 * META-INF/extensions/*.xml, one per extension, and META-INF/extension.xml of the jars in the
 * directory named by the system property ide.extensions.dir), orders the extensions so that each
 * comes after those it imports, builds each extension's class loader, creates the hook handlers
 * the manifests declare and hands each hook element to its handler.
 */
public final class ExtensionManager extends ExtensionRegistry
{
  static final String MANIFEST = "META-INF/extension.xml";
  static final String MANIFEST_DIR = "META-INF/extensions/";

  private static final Logger LOGGER = Logger.getLogger("oracle.ide.extension");
  private static final Logger MANIFEST_LOGGER = Logger.getLogger("oracle.ide.extension.manifest");

  /**
   * Extensions by id in load order; read fills it in read order, and orderByDependencies then
   * rewrites it so that each extension comes after its imports.
   */
  private final Map<String, DefaultExtension> _extensions = new LinkedHashMap<String, DefaultExtension>();
  /**
   * The root element of each extension's manifest, kept so that load can later read its classpath,
   * hook-handlers and hooks children.
   */
  private final Map<String, Element> _manifests = new LinkedHashMap<String, Element>();
  /**
   * The URL that each extension's classpath entries are resolved against.
   */
  private final Map<String, URL> _bases = new LinkedHashMap<String, URL>();
  /**
   * Filled only for extensions read from a jar in ide.extensions.dir; class-path extensions have
   * no entry here.
   */
  private final Map<String, File> _jars = new LinkedHashMap<String, File>();
  /**
   * Hook handlers by the element tag they handle; if two manifests declare the same tag, the one
   * created later replaces the earlier one.
   */
  private final Map<String, ExtensionHook> _hooks = new LinkedHashMap<String, ExtensionHook>();
  /**
   * Extension id mapped to the reason it was not loaded.
   */
  private final Map<String, String> _disabled = new LinkedHashMap<String, String>();
  /**
   * Whether each extension's system directory was absent before load created it.
   */
  private final Map<String, Boolean> _newlyInstalled = new LinkedHashMap<String, Boolean>();
  private final ExtensionManagerLoader _loader = new ExtensionManagerLoader(MANIFEST_LOGGER);

  private ExtensionManager()
  {
  }

  /** Reads the manifests and makes this the registry; done once per JVM. */
  public static synchronized ExtensionRegistry init()
  {
    // The registry is set before load runs, so code called during load, such as a hook handler
    // calling getExtensionRegistry().getClassLoader(...), already gets this instance.
    if (getExtensionRegistry() == null)
    {
      ExtensionManager mgr = new ExtensionManager();
      setExtensionRegistry(mgr);
      mgr.load();
    }
    return getExtensionRegistry();
  }

  private void load()
  {
    // Builds the global loader before any extension loader is set up below.
    new PolicyClassLoader("ide-global", new oracle.classloader.util.VersionNumber(oracle.ide.Version.VER),
                          ExtensionManager.class.getClassLoader(),
                          new ConfigurationOrigin("global", "class path"), null);
    try
    {
      // Every class-path root that has a META-INF/extensions/ directory yields one URL here.
      Enumeration<URL> dirs = ExtensionManager.class.getClassLoader().getResources(MANIFEST_DIR);
      while (dirs.hasMoreElements())
      {
        URL[] manifests = URLFileSystem.list(dirs.nextElement());
        // Sorting by URL text makes the read order stable; since read keeps the first manifest
        // with a given id, this order decides which duplicate wins.
        java.util.Arrays.sort(manifests, (a, b) -> a.toString().compareTo(b.toString()));
        for (URL url : manifests)
          if (url.getPath().endsWith(".xml"))
            read(url, null);
      }
      // Class-path manifests are read before any jar manifest, so a class-path extension wins over
      // a jar with the same id.
      String dir = System.getProperty("ide.extensions.dir");
      // listFiles returns null when the path is not a directory, and the property may be unset;
      // both cases skip the jar scan.
      File[] jars = dir != null ? new File(dir).listFiles() : null;
      if (jars != null)
      {
        java.util.Arrays.sort(jars);
        for (File jar : jars)
          if (jar.getName().endsWith(".jar"))
            read(URLFactory.newJarURL(URLFactory.newFileURL(jar), MANIFEST), jar);
      }
    }
    catch (Exception e)
    {
      // One failure here stops the rest of the scan, but the manifests already read are still
      // loaded below.
      LOGGER.log(Level.SEVERE, "Failed to read extension manifests", e);
    }

    // Missing imports must be removed before ordering, because addAfterDependencies looks each
    // import up in _extensions and would get null for an absent one.
    disableMissingDependencies();
    orderByDependencies();

    // The class path of each extension is its own jar, if it has one, followed by each classpath
    // element resolved against its base; the element is matched at any depth of the manifest.
    for (DefaultExtension ext : _extensions.values())
    {
      File jar = _jars.get(ext.getID());
      List<URL> entries = new ArrayList<URL>();
      if (jar != null)
        entries.add(URLFactory.newFileURL(jar));
      NodeList cps = _manifests.get(ext.getID()).getElementsByTagName("classpath");
      for (int i = 0; i < cps.getLength(); i++)
        entries.add(URLFactory.newURL(_bases.get(ext.getID()), cps.item(i).getTextContent().trim()));
      _loader.addToClassLoader(entries, _loader.findOrCreateLoader(ext),
                               new ConfigurationOrigin("classpath", ext.getID()));
    }
    // Imports are resolved only after every extension has its loader, so an import can name any
    // extension.
    for (DefaultExtension ext : _extensions.values())
      _loader.resolveImports(ext);
    _loader.commitLoaders();

    for (DefaultExtension ext : _extensions.values())
    {
      // The directory name is the id, a dot and the version, so an extension with id a.b and
      // version 1.2 uses a.b.1.2 under the IDE system directory. A new version therefore counts as
      // newly installed.
      URL sysDir = getSystemDirectory(ext.getID());
      // The existence check has to come before mkdirs; if the order were reversed, every extension
      // would report that it is not new.
      _newlyInstalled.put(ext.getID(), !URLFileSystem.exists(sysDir));
      URLFileSystem.mkdirs(sysDir);   // migrators write into it before the addins load
    }

    // hook handlers first, then the hook elements
    for (DefaultExtension ext : _extensions.values())
    {
      // All handlers are created first, so an extension can use a hook tag whose handler is
      // declared by an extension later in the order.
      for (Element e : children(_manifests.get(ext.getID()), "hook-handlers"))
      {
        for (Element h : children(e, "hook-handler"))
        {
          String tag = h.getAttribute("tag-name");
          String cls = h.getAttribute("handler-class");
          try
          {
            // The handler class is loaded and initialized through the loader of the extension that
            // declares it.
            Class<?> c = Class.forName(cls, true, getClassLoader(ext.getID()));
            _hooks.put(tag, (ExtensionHook) c.getDeclaredConstructor().newInstance());
          }
          catch (Exception ex)
          {
            // A handler that cannot be created is logged and skipped, and elements with its tag
            // then get the warning below.
            MANIFEST_LOGGER.log(Level.SEVERE, ext.getID() + ": cannot create hook handler " + cls, ex);
          }
        }
      }
    }
    for (DefaultExtension ext : _extensions.values())
    {
      for (Element hooks : children(_manifests.get(ext.getID()), "hooks"))
      {
        // A null tag takes every child element of hooks, and each element's tag chooses its
        // handler.
        for (Element e : children(hooks, null))
        {
          ExtensionHook hook = _hooks.get(e.getTagName());
          if (hook == null)
          {
            MANIFEST_LOGGER.log(Level.WARNING, ext.getID() + ": no hook handler for " + e.getTagName());
            continue;
          }
          try
          {
            hook.processElement(ext, e);
          }
          catch (RuntimeException ex)
          {
            // A failing element is logged, and the remaining elements and extensions are still
            // processed.
            MANIFEST_LOGGER.log(Level.SEVERE, ext.getID() + ": hook " + e.getTagName() + " failed", ex);
          }
        }
      }
    }
  }

  private void read(URL manifest, File jar)
  {
    // try-with-resources closes the stream even when parsing fails.
    try (InputStream in = URLFileSystem.openInputStream(manifest))
    {
      Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
      String id = root.getAttribute("id");
      // An empty id, or an id already read, makes the first manifest read with that id win.
      if (id.length() == 0 || _extensions.containsKey(id))
      {
        MANIFEST_LOGGER.log(Level.WARNING, "Skipped manifest " + manifest + " (no id or duplicate id " + id + ")");
        return;
      }
      DefaultExtension ext = new DefaultExtension(id);
      if (root.getAttribute("name").length() > 0)
        ext.setName(root.getAttribute("name"));
      // A missing version attribute defaults to the IDE's own version.
      ext.setVersion(new Version(root.getAttribute("version").length() > 0 ? root.getAttribute("version")
                                                                         : oracle.ide.Version.VER));
      // Only the exact value isolated selects an isolated loader; any other value, or none,
      // selects the global one.
      ext.setPreferredLoader("isolated".equals(root.getAttribute("loader"))
                             ? Extension2.PreferredLoader.ISOLATED : Extension2.PreferredLoader.GLOBAL);
      // Spaces are escaped so that the URI constructor accepts paths that contain them; any other
      // illegal character still throws and is logged below.
      ext.setSource(new ExtensionSource(new URI(manifest.toString().replace(" ", "%20"))));
      // Only import elements that are direct children of a direct dependencies child count.
      for (Element deps : children(root, "dependencies"))
        for (Element imp : children(deps, "import"))
          ext.getDependencies().add(new ExtensionDependency(imp.getTextContent().trim()));
      _extensions.put(id, ext);
      _manifests.put(id, root);
      // For a class-path manifest this climbs from META-INF/extensions/name.xml up to the root
      // that holds META-INF; for a jar it is the directory that holds the jar.
      _bases.put(id, jar != null ? URLFactory.newDirURL(jar.getParentFile())
                                 : URLFileSystem.getParent(URLFileSystem.getParent(URLFileSystem.getParent(manifest))));
      if (jar != null)
        _jars.put(id, jar);
    }
    catch (Exception e)
    {
      MANIFEST_LOGGER.log(Level.SEVERE, "Cannot read manifest " + manifest, e);
    }
  }

  /** Extensions importing one that is not installed are not loaded. */
  private void disableMissingDependencies()
  {
    boolean changed = true;
    // Passes repeat until one removes nothing, because removing B can leave C, which imports B,
    // with a missing import. Example: C imports B and B imports absent X; B goes in one pass, and
    // C goes in the same pass or the next.
    while (changed)
    {
      changed = false;
      // Iterating over a copy allows removal from _extensions during the loop.
      for (DefaultExtension ext : new ArrayList<DefaultExtension>(_extensions.values()))
      {
        for (ExtensionDependency dep : ext.getDependencies())
        {
          if (!_extensions.containsKey(dep.getID()))
          {
            _disabled.put(ext.getID(), "missing dependency " + dep.getID());
            _extensions.remove(ext.getID());
            changed = true;
            // Only the first missing import is recorded as the reason.
            break;
          }
        }
      }
    }
  }

  /** Puts each extension after the extensions it imports, so their addins initialize first. */
  private void orderByDependencies()
  {
    // Depth-first ordering. Example: A imports B and B imports C gives C, B, A. For the cycle
    // A→B→A, visiting A marks A, B finds A already marked and is placed, then A is placed, giving
    // B, A.
    Map<String, DefaultExtension> ordered = new LinkedHashMap<String, DefaultExtension>();
    for (DefaultExtension ext : _extensions.values())
      addAfterDependencies(ext, ordered);
    _extensions.clear();
    _extensions.putAll(ordered);
  }

  private void addAfterDependencies(DefaultExtension ext, Map<String, DefaultExtension> ordered)
  {
    if (ordered.containsKey(ext.getID()))
      return;
    ordered.put(ext.getID(), null);   // marks it, so an import cycle ends here
    for (ExtensionDependency dep : ext.getDependencies())
      addAfterDependencies(_extensions.get(dep.getID()), ordered);
    // The remove is needed because putting an existing key into a LinkedHashMap keeps its old
    // position; removing first moves the extension after its imports.
    ordered.remove(ext.getID());
    ordered.put(ext.getID(), ext);
  }

  /**
   * Unlike getElementsByTagName, this returns only direct element children, in document order; a
   * null tag matches every child element.
   */
  private static List<Element> children(Element parent, String tag)
  {
    List<Element> list = new ArrayList<Element>();
    NodeList nl = parent.getChildNodes();
    for (int i = 0; i < nl.getLength(); i++)
    {
      Node n = nl.item(i);
      if (n.getNodeType() == Node.ELEMENT_NODE && (tag == null || tag.equals(((Element) n).getTagName())))
        list.add((Element) n);
    }
    return list;
  }

  // ---- ExtensionRegistry ----

  public synchronized Extension findExtension(String id)
  {
    return _extensions.get(id);
  }

  public synchronized Collection<Extension> getExtensions()
  {
    // Returns a read-only snapshot, so later changes to the map do not show through it.
    return Collections.<Extension>unmodifiableCollection(new ArrayList<Extension>(_extensions.values()));
  }

  public synchronized ExtensionHook getHook(String elementName)
  {
    return _hooks.get(elementName);
  }

  public URL getSystemDirectory(String extensionId)
  {
    Extension ext = findExtension(extensionId);
    // An id that is not loaded falls back to the IDE version.
    String version = ext != null ? ext.getVersion().toString() : oracle.ide.Version.VER;
    return URLFactory.newDirURL(new File(Ide.getSystemDirectory(), extensionId + "." + version));
  }

  public synchronized boolean isNewlyInstalled(String extensionId)
  {
    return Boolean.TRUE.equals(_newlyInstalled.get(extensionId));
  }

  public Logger getManifestLogger()
  {
    return MANIFEST_LOGGER;
  }

  public Logger getLogger()
  {
    return LOGGER;
  }

  /** The loader of an extension (by its id), or a loader by name ("ide-global"). */
  public ClassLoader getClassLoader(String name)
  {
    Extension ext = findExtension(name);
    // An extension id is tried first; only an unknown id is looked up as a loader name.
    return ext != null ? _loader.findOrCreateLoader(ext) : _loader.findLoader(name);
  }

  public synchronized Collection<String> getDisabledExtensions()
  {
    return new ArrayList<String>(_disabled.keySet());
  }

  public synchronized String getNotLoadedReason(String extensionId)
  {
    // Returns null for an extension that loaded or that was never read.
    return _disabled.get(extensionId);
  }
}
