/*
 * Chooses and prepares class loaders for extensions. An extension that is not an Extension2, or
 * that prefers GLOBAL, shares the loader named "ide-global". An ISOLATED extension gets a
 * PolicyClassLoader named by its ID, with the global loader as parent. resolveImports links an
 * isolated loader to the isolated loaders of its dependencies, and addToClassLoader adds classpath
 * URLs to a loader. commitLoaders commits every loader ClassLoaderQuery knows and may run only
 * once per instance.
 */
package oracle.ideimpl.extension;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ide.extension.Extension;
import javax.ide.extension.Extension2;
import javax.ide.extension.ExtensionDependency;
import javax.ide.extension.ExtensionRegistry;
import javax.ide.extension.spi.DefaultExtension;
import javax.ide.extension.spi.ExtensionSource;

import oracle.classloader.ClassLoaderQuery;
import oracle.classloader.ConfigurationOrigin;
import oracle.classloader.PolicyClassLoader;
import oracle.classloader.util.VersionNumber;
import oracle.ide.boot.IdeConfigurationPolicies;
import oracle.ide.boot.IdeConfigurationTypes;
import oracle.ide.boot.IsolatedExtensionsModuleOutputProcessor;
import oracle.ide.util.Assert;

/**
 * Common code for managed Extension loaders.
 */
final class ExtensionManagerLoader {
  ExtensionManagerLoader(Logger logger) {
    manifestLogger = logger;
  }

  /**
   * Synchronized because the isolated case looks a loader up by ID and creates it when missing.
   * Any preferred-loader value other than GLOBAL or ISOLATED ends in an AssertionError.
   */
  synchronized ClassLoader findOrCreateLoader(Extension extension) {
    if (!(extension instanceof Extension2))
      return globalLoader();

    Extension2 extension2 = (Extension2)extension;

    switch (extension2.getPreferredLoader()) {
      case GLOBAL:
        return globalLoader();

      case ISOLATED:
        return findOrCreateIsolatedLoader(extension);

      default:
        throw new AssertionError("Unknown preferred loader: " +
                                 extension2.getPreferredLoader());
    }
  }

  ClassLoader findLoader(String loaderName) {
    return ClassLoaderQuery.findLoader(loaderName);
  }

  /**
   * Only a PolicyClassLoader whose name equals GLOBAL_LOADER counts as global; a loader of any
   * other type returns false.
   */
  private boolean isGlobalLoader(ClassLoader loader) {
    if (!(loader instanceof PolicyClassLoader))
      return false;

    return GLOBAL_LOADER.equals(((PolicyClassLoader)loader).getName());
  }

  ClassLoader globalLoader() {
    return findLoader(GLOBAL_LOADER);
  }

  /**
   * Reuses a loader already found under the extension ID. Otherwise it builds one whose version is
   * parsed from the string form of the extension version and whose origin is the path from
   * sourceUri.
   */
  private ClassLoader findOrCreateIsolatedLoader(Extension extension) {
    ClassLoader loader = findLoader(extension.getID());

    if (loader != null)
      return loader;

    LOG.log(Level.CONFIG, "Creating isolated class loader for {0}",
            extension.getID());

     ConfigurationOrigin origin = 
        new ConfigurationOrigin(IdeConfigurationTypes.ISOLATED_LOADER,
                                sourceUri(extension));
    // Create the isolated PolicyClassLoader.
    PolicyClassLoader pcl = new PolicyClassLoader(extension.getID(),
          new VersionNumber(extension.getVersion().toString()),
          globalLoader(),
          origin, 
          IdeConfigurationPolicies.EXTENSION_LOADER_POLICY);

    // When a modular build output directory exists for this ID, its absolute path becomes an extra
    // code source. An IOException there is only logged at CONFIG, and the loader is still
    // returned.
    if (IsolatedExtensionsModuleOutputProcessor.hasModularBuildDirectory(extension.getID())) {
      File modularBuildDirectory = 
        IsolatedExtensionsModuleOutputProcessor.getModularBuildDirectory(extension.getID());
      ConfigurationOrigin modularBuildOrigin = 
          new ConfigurationOrigin(IdeConfigurationTypes.MODULAR_BUILD_OUTPUT,
                                  modularBuildDirectory.getAbsolutePath());
      try {
        pcl.addCodeSource(modularBuildDirectory.getAbsolutePath(),
                          modularBuildOrigin);
      } catch (IOException e) {
        LOG.log(Level.CONFIG, "Failed to add modular outpur directory for {0}", extension.getID());
        Assert.printStackTrace(e);
      }
    }


    return pcl;
  }


  // If creating a class loader, establish the imports.
  void resolveImports(Extension extension) {

    ClassLoader loader = findOrCreateLoader(extension);

    if (isGlobalLoader(loader)) {
      // Don't try to import packages resolved by the global loader.
      return;
    }

    importLoaders((PolicyClassLoader)loader, extension);
  }

  private void importLoaders(PolicyClassLoader loader, Extension extension) {

    // The findOrCreateLoader call here may create a dependency's isolated loader before that
    // dependency's own resolveImports runs. The import's origin names the importing extension, not
    // the dependency.
    for (ExtensionDependency dep : extension.getDependencies()) {
      String depId = dep.getID();
      Extension depExtension = findExtension(depId);

      if (depExtension == null) {
        continue; // missing dependency will cause other errors
      }

      ClassLoader depLoader = findOrCreateLoader(depExtension);

      if (isGlobalLoader(depLoader)) {
        continue; // exclude packages already resolved by the global loader.
      }

      loader.importLoader((PolicyClassLoader)depLoader,
                          new ConfigurationOrigin(IdeConfigurationTypes.EXTENSION_IMPORT,
                                                  sourceUri(extension)));
    }
  }

  /**
   * Falls back to the extension ID when the extension is not a DefaultExtension, has no source, or
   * its source has no manifest URI. Otherwise only the URI's path is kept, so
   * file:/ext/a/extension.xml yields /ext/a/extension.xml.
   */
  private String sourceUri(Extension extension) {

    if (!(extension instanceof DefaultExtension))
      return extension.getID();

    ExtensionSource source = ((DefaultExtension)extension).getSource();

    if (source == null)
      return extension.getID();

    URI uri = source.getManifestURI();

    if (uri == null)
      return extension.getID();

    return uri.getPath();
  }

  private Extension findExtension(String id) {
    return ExtensionRegistry.getExtensionRegistry().findExtension(id);
  }

  void addToClassLoader(Collection<URL> entries, ClassLoader loader, ConfigurationOrigin origin) {

    // A null or empty collection does nothing. The assert runs only when assertions are enabled;
    // without them, a loader of another type fails at the cast with a ClassCastException.
    if (entries == null || entries.isEmpty())
      return;

    assert loader instanceof PolicyClassLoader :
      "Don't know how to add classes to loader " + loader;

    PolicyClassLoader pcl = (PolicyClassLoader)loader;

    // Entries are added one at a time. An IOException on one entry goes to the manifest logger at
    // SEVERE, and the loop carries on with the rest.
    for (URL entry : entries) {
      try {
        LOG.log(Level.CONFIG, "Adding {0} to loader {1}. Origin: {2}", 
          new String[] {entry.toString(), loader.toString(), origin.toString()});

        pcl.addCodeSource(entry, origin);
      } catch (IOException e) {
        manifestLogger.log(Level.SEVERE,
                           "Failed to add classpath entry " + entry,
                           e);
      }
    }
  }

  synchronized void commitLoaders() {
    if (loadersCommitted)
      throw new IllegalStateException("Already committed all loaders");

    // The flag is set before the loop, so a second call is rejected even if a commit below throws.
    // Each loader from getAllLoaders is cast to PolicyClassLoader.
    loadersCommitted = true;
    for (Object loader : ClassLoaderQuery.getAllLoaders()) {
      LOG.log(Level.CONFIG, "Committing loader {0}", loader.toString());
      ((PolicyClassLoader)loader).commit();
    }
  }

  private static final Logger LOG =
    Logger.getLogger(ExtensionManagerLoader.class.getName());

  private static final String GLOBAL_LOADER = "ide-global";

  /**
   * Receives classpath-entry failures at SEVERE, apart from LOG, which gets the CONFIG tracing.
   */
  private final Logger manifestLogger;
  private       boolean loadersCommitted = false;
}
