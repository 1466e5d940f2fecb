/*
 * Keeps the program's one AddinManager in a static field with a plain getter and setter, so
 * getAddinManager returns null until setAddinManager has run. The abstract methods leave it to the
 * subclass the core installs to load, register and look up addins, and to look up and add
 * commands.
 */
package oracle.ide;

import java.util.Properties;

import javax.ide.extension.Extension;

/**
 * Loads and keeps the addins; the program's instance is set by the core at start.
 */
public abstract class AddinManager implements Addin
{
  private static AddinManager _addinManager;

  public static AddinManager getAddinManager()
  {
    return _addinManager;
  }

  public static void setAddinManager(AddinManager addinManager)
  {
    _addinManager = addinManager;
  }

  public abstract Properties getProductProperties();

  protected abstract void initProductAndUserAddins();

  public abstract void initAddinLoadset(String loadsetName);

  public abstract boolean registerAddin(String className);

  public abstract String getCommand(String name, String defaultCmd);

  public abstract String getCommand(int code, String defaultCmd);

  public abstract <T extends Addin> T getAddin(Class<T> clazz);

  public abstract Addin getAddin(String className);

  public abstract void addCommand(String name, String className);

  public abstract Extension getExtensionForAddin(Addin addin);

  public abstract boolean isRegisteredAddin(String addinClass);

}
