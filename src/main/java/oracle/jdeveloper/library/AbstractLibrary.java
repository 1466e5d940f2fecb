/*
 * Holds the name, class path and locked flag that library types share, and gives subclasses
 * helpers to compare, copy and hash them.
 */
package oracle.jdeveloper.library;

import oracle.ide.net.URLPath;
import oracle.javatools.util.ModelUtil;

/**
 * The state shared by libraries: name, class path and lock.
 */
public abstract class AbstractLibrary implements Library
{
  private String _name;
  private URLPath _classPath = new URLPath();
  private boolean _locked;

  public String getName()
  {
    return _name;
  }

  public URLPath getClassPath()
  {
    return _classPath;
  }

  public boolean isLocked()
  {
    return _locked;
  }

  protected boolean equalsImpl( AbstractLibrary lib )
  {
    return ModelUtil.areEqual( getName(), lib.getName() ) &&
           ModelUtil.areEqual( getClassPath(), lib.getClassPath() ) &&
           isLocked() == lib.isLocked();
  }

  protected void copyToImpl( AbstractLibrary lib )
  {
    lib._name = _name;
    lib._classPath = new URLPath( _classPath );
    lib._locked = _locked;
  }

  public int hashCode()
  {
    // Hashes by name alone, which agrees with equalsImpl because libraries equal there have equal
    // names.
    return _name != null ? _name.hashCode() : 0;
  }
}
