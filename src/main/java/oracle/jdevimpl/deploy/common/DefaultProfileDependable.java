/*
 * Records a reference to a deployment profile as the profile's name plus the URL of its data
 * container, both kept in the hash structure, and resolves it back to a live Profile in cache().
 * getSourceImpl and getSourceOwnerImpl give the base class the cached profile_ and that profile's
 * own data container, so source and owner are null until a profile is cached. The same object also
 * acts as a library whose only definition is itself. Its class path is the profile's jar URL, and
 * setters for library paths, name and lock fail by assertion.
 */
package oracle.jdevimpl.deploy.common;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Icon;

import oracle.ide.model.DataContainer;
import oracle.ide.model.Dependable;
import oracle.ide.model.Element;
import oracle.ide.model.Folder;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;
import oracle.ide.util.Assert;
import oracle.ide.util.VersionNumber;
import oracle.javatools.data.HashStructure;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.deploy.common.ArchiveElement;
import oracle.jdeveloper.deploy.common.ProfileDependable;
import oracle.jdeveloper.deploy.dt.AbstractHashDependable;
import oracle.jdeveloper.deploy.dt.DeploymentProfiles;
import oracle.jdeveloper.deploy.dt.Profile;
import oracle.jdeveloper.deploy.jar.ArchiveProfile;
import oracle.jdeveloper.library.JLibrary;
import oracle.jdeveloper.library.JLibraryDefinition;
import oracle.jdeveloper.library.Library;
import oracle.jdeveloper.resource.JProjectArb;
import oracle.jdeveloper.resource.LibraryArb;
import oracle.jdevimpl.deploy.res.CommonArb;

public class DefaultProfileDependable extends AbstractHashDependable
                                  implements ProfileDependable,
                                             // deprecated
                                             ArchiveElement,
                                             JLibrary
{
  public DefaultProfileDependable(Profile profile)
  {
    // The name is the key that cache() later passes to getProfileByName, so an unnamed profile
    // could never be found again.
    Assert.precondition(ModelUtil.hasLength(profile.getName()) ,
      "A Dependency can only be created to a named Profile");
    setProfileName(profile.getName());
    setFolderURL(profile.getDataContainer().getURL());
    // try to cache a profile object
    profile_ = profile;
    setReload(false);
  }

  public DefaultProfileDependable(HashStructure hash)
  {
    // Rebuilt from stored data, profile_ stays null here until cache() resolves it.
    super(hash);
  }

  // ProfileDependable API methods

  public Profile getProfile()
  {
    return (Profile)getSource();
  }

  public Profile getSourceImpl()
  {
    return profile_;
  }

  public Folder getSourceOwnerImpl()
  {
    // The owner comes from the resolved profile, not from the stored ownerURL, so it is null while
    // no profile is cached even when the URL is set.
    Profile profile = getProfile();
    if (profile != null)
    {
      return profile.getDataContainer();
    }
    return null;
  }

  public boolean cache()
  {
    String profileName = _hash.getString(PROFILE_NAME_KEY);
    URL folderURL      = _hash.getURL("ownerURL");
    Assert.check(profileName != null,
      "Profile name could not be found in dependable");
    Assert.check(folderURL != null,
      "Folder not set in dependable");

    // set reference to null first to get around caching wrt source
    // ownership
    profile_ = null;

    // cache profile
    if (URLFileSystem.exists(folderURL))
    {
      // A missing folder file returns false without trying to load anything.
      try
      {
        DataContainer folder_ = (DataContainer)NodeFactory.findOrCreate(folderURL);
        Assert.check(folder_ instanceof DataContainer,
          "Profile should be contained in a datacontainer");
        // getProfileByName may find no profile of that name; true is still returned, and the
        // missing profile shows up through doesExist.
        profile_ =
          DeploymentProfiles.getInstance(folder_).getProfileByName(
            profileName);
        return true;
      }
      catch (Exception e)
      {
        e.printStackTrace();
        return false;
      }
    }
    else
    {
      return false;
    }
  }

  void setProfileName(String name)
  {
    String oldName = _hash.getString(PROFILE_NAME_KEY);
    _hash.putString(PROFILE_NAME_KEY, name);
    maybeSetReload(name, oldName);
  }

  void setFolderURL(URL url)
  {
    URL oldurl = _hash.getURL("ownerURL");
    _hash.putURL("ownerURL", url);
    maybeSetReload(url, oldurl);
  }

  @Override
  public Iterator<Dependable> getDependencies()
  {
    Profile profile = getProfile();
    if (profile == null)
    {
      // An empty iterator rather than null lets callers loop over an unresolved dependable without
      // a check.
      return new ArrayList<Dependable>().iterator();
    }
    return profile.getDependencies();
  }

  public <T> T getProfile(Class<T> clazz)
  {
    Profile profile = getProfile();
    // Gives the profile only if it is an instance of clazz; for example, asking for
    // ArchiveProfile.class when the profile is of another type yields null.
    return clazz.isAssignableFrom(profile.getClass())
      ? (T)profile
      : null;
  }

  public DataContainer getDataContainer()
  {
     return (DataContainer)getSourceOwner();
  }

  public boolean doesExist()
  {
    // try to find the profile to check if it exists
    return getSource() != null;
  }

  // Object API methods

  public String toString()
  {
    String rVal = "";
    String owner = "";
    String source = "";
    String broken = "";

    Element actualOwner = getSourceOwner();

    if (actualOwner == null)
    {
      // check if the URL points to some place were no project is
      // found, because that can be someone checked this profile
      // dependable into somewhere else
      URL ownerURL = _hash.getURL("ownerURL");
      // The broken marker from JProjectArb is added only when the stored folder URL does not point
      // to an existing file; otherwise the file name alone labels the owner.
      if (!URLFileSystem.exists(ownerURL))
      {
        if (ownerURL != null)
        {
          owner = URLFileSystem.getFileName(_hash.getURL(
                                              "ownerURL"));
        }
        broken = " - " + JProjectArb.getString(175);
      }
      else
      {
        if (ownerURL != null)
        {
          owner = URLFileSystem.getFileName(_hash.getURL(
                                              "ownerURL"));
        }
      }
    }
    else
    {
      owner = actualOwner.toString();
    }

    Element actualSource = getSource();
    if (actualSource == null)
    {
      source = _hash.getString(PROFILE_NAME_KEY);
      // The second marker is used only if the first was not set, so a label carries at most one,
      // as in owner file name, colon, profile name, then the marker.
      if (broken.length() == 0)
      {
        broken = " - " + CommonArb.getString(134);
      }
    }
    else
    {
      source = actualSource.toString();
    }

    rVal += owner + ":" + source + broken;
    return rVal;
  }

  // -- deprecated ArchiveElement APIs --//

  @Deprecated
  public String getPathInArchive()
  {
    return _hash.getString("pathInEar");
  }

  @Deprecated
  public void setPathInArchive(String path)
  {
    _hash.putString("pathInEar", path);
  }

  public Boolean getDeployedByDefault()
  {
    // Always true; setDeployedByDefault fails by assertion, so this value cannot change.
    return Boolean.TRUE;
  }

  public void setDeployedByDefault(Boolean deploy)
  {
    // we ignore this operation altogether
    Assert.fail("Method setDeployedByDefault should not be called on a DefaultProfileDependable.");
  }

  // -- JLibrary APIs --//

  public JLibraryDefinition getDefaultLibraryDefinition()
  {
    // Every version number maps to this same object, since there is a single definition.
    return this;
  }

  public JLibraryDefinition getLibraryDefinition(
                              VersionNumber vn)
  {
    return this;
  }

 /**
  * Returns the short label of the cached profile.
  *
  * If no profile is cached, this method returns null.
  */
  public String getName()
  {
    // Reads the cached profile only, so it is null after construction from a hash until cache()
    // succeeds; getID inherits the same null.
    if (profile_ == null)
    {
      return null;
    }
    return profile_.getShortLabel();
  }

  public void setName(String name)
  {
    // ignore name change
    Assert.fail("Method setName should not be called on a DefaultProfileDependable.");
  }

  public Object getID()
  {
    return getName();
  }

  public boolean equivalent(Library library)
  {
    JLibrary jlib = (library instanceof JLibrary)? (JLibrary)library : null;

    if (library == null)
    {
      return false;
    }

    // Equivalence compares the class path, the lock flag and, only for JLibrary arguments, the
    // deployed-by-default flag; since this object is never locked and always deployed by default,
    // a locked library never matches.
    if (ModelUtil.areDifferent(library.getClassPath(),
                               getClassPath()))
    {
      return false;
    }

    if (library.isLocked() != isLocked() )
    {
      return false;
    }

    if (jlib != null &&
        ModelUtil.areDifferent(jlib.getDeployedByDefault(),
                               getDeployedByDefault()) )
    {
      return false;
    }

    return true;
  }

  public void initFromLibrary(Library library)
  {
    // this does nothing
  }


  // -- JLibraryDefinition APIs --//
  public URLPath getDefaultClassPath()
  {
    return getClassPath();
  }

  public void setDefaultClassPath(URLPath clsPath)
  {
    // Forwards to a setter that fails by assertion, as do the source and doc path setters below.
    setClassPath(clsPath);
  }

  public URLPath getDefaultSourcePath()
  {
    return getSourcePath();
  }

  public void setDefaultSourcePath(URLPath srcPath)
  {
    setSourcePath(srcPath);
  }
  public URLPath getDefaultDocPath()
  {
    return null;
  }

  public void setDefaultDocPath(URLPath docPath)
  {
    setDocPath(docPath);
  }

  public String getShortLabel()
  {
    if (profile_ == null)
    {
      return null;
    }
    return profile_.getShortLabel();
  }

  public String getLongLabel()
  {
    if (profile_ == null)
    {
      return null;
    }
    return profile_.getLongLabel();
  }

  public Icon getIcon()
  {
    return LibraryArb.getIcon(7);
  }

  public String getToolTipText()
  {
    return getLongLabel();
  }

  // --- LibraryExtended APIs --- //

  public URLPath getClassPath()
  {
    URLPath jar;
    // A one-entry path of the archive's jar URL; it is null when no profile is cached, when the
    // profile is not an ArchiveProfile, or when its jar URL is null.
    if (profile_ != null &&
        profile_ instanceof ArchiveProfile &&
        ((ArchiveProfile)profile_).getJarURL() != null)
    {
      jar = new URLPath(((ArchiveProfile)profile_).getJarURL());
    }
    else
    {
      jar = null;
    }
    return jar;
  }

  public void setClassPath(URLPath clspath)
  {
    Assert.fail("Method setClassPath should not be called on a DefaultProfileDependable.");
  }

  public URLPath getSourcePath()
  {
    return null;
  }

  public void setSourcePath(URLPath sourcePath)
  {
    Assert.fail("Method setSourcePath should not be called on a DefaultProfileDependable.");
  }

  public URLPath getDocPath()
  {
    return null;
  }

  public void setDocPath(URLPath docPath)
  {
    Assert.fail("Method setDocPath should not be called on a DefaultProfileDependable.");
  }

  public boolean isLocked()
  {
    return false;
  }

  public void setLocked(boolean locked)
  {
    Assert.fail("Method setLocked should not be called on a DefaultProfileDependable.");
  }

  public static final String PROFILE_NAME_KEY       = "profileName";
  // a cache of the profile
  Profile profile_;
}
