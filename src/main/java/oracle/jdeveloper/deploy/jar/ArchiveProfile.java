/*
 * Gives a jar profile its target URL. A URL stored in the profile's hash under a fixed key is used
 * as it is. Otherwise one is derived from the data container's deploy output directory and the
 * profile name.
 */
package oracle.jdeveloper.deploy.jar;

import java.net.URL;

import oracle.ide.model.DataContainer;
import oracle.ide.net.URLFactory;
import oracle.javatools.data.HashStructure;
import oracle.jdeveloper.deploy.dt.Deployment;
import oracle.jdeveloper.deploy.dt.Profile;

/**
 * A profile that deploys its container's files into a jar; by default
 * &lt;deploy output dir&gt;/&lt;profile name&gt;.jar.
 */
public class ArchiveProfile extends Profile
{
  private static final String JAR_URL_KEY = "jarURL";

  public ArchiveProfile()
  {
    super();
  }

  public ArchiveProfile(HashStructure hash)
  {
    super(hash);
  }

  public URL getJarURL()
  {
    URL url = _hash.getURL(JAR_URL_KEY);
    DataContainer container = getDataContainer();
    // With neither a stored URL nor a container, the result is null; a profile named "app" with a
    // container gets app.jar in that container's output directory.
    if (url == null && container != null)
      url = URLFactory.newURL(Deployment.getDeployOutputDir(container.getURL(), container.getClass()),
                              getName() + ".jar");
    return url;
  }
}
