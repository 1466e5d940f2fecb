/*
 * Builds an archive profile's jar in the default sequence. collectEntries gathers the entries:
 * project content walked from its root folders, then the project's listed files, then existing
 * node and archive-profile dependables. A name set keeps the first entry of each name, and the jar
 * itself is left out. deploy puts the entries into a deployment module recorded on the shell and
 * streams every module entry into the jar behind a minimal manifest. ArchiveSummaryProvider shows
 * the same list before deploying.
 */
package oracle.jdevimpl.deploy.jar;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import oracle.ide.model.ContentSet;
import oracle.ide.model.DataContainer;
import oracle.ide.model.Project;
import oracle.ide.model.ProjectContent;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.deploy.ArchiveEntry;
import oracle.jdeveloper.deploy.DeployException;
import oracle.jdeveloper.deploy.DeployShell;
import oracle.jdeveloper.deploy.DeployUtil;
import oracle.jdeveloper.deploy.Deployer;
import oracle.jdeveloper.deploy.DeploymentConstants;
import oracle.jdeveloper.deploy.DeploymentModule;
import oracle.jdeveloper.deploy.common.NodeDependable;
import oracle.jdeveloper.deploy.common.ProfileDependable;
import oracle.jdeveloper.deploy.dt.Deployment;
import oracle.jdeveloper.deploy.jar.ArchiveProfile;
import oracle.jdeveloper.deploy.res.DeployArb;

/**
 * Deploys an archive profile (default sequence): writes the files of its project, the files it
 * depends on and the archives of the archive profiles it depends on into its jar.
 */
public class ArchiveDeployer implements Deployer
{
  public void prepare(int deploySequence, DeployShell shell)
  {
  }

  public void deploy(int deploySequence, DeployShell shell) throws DeployException
  {
    ArchiveProfile profile = (ArchiveProfile) DeployUtil.getProfile(shell);
    // The shell's module factory makes the module when one is set; otherwise a plain
    // DeploymentModule is used.
    DeploymentModule module = shell.getDeploymentModuleFactory() != null
      ? shell.getDeploymentModuleFactory().newDeploymentModule(profile, shell)
      : new DeploymentModule();
    DeployUtil.setDeploymentModule(shell, profile, module);
    // The jar below is written from module.getEntries(), not from the collected list.
    for (ArchiveEntry entry : collectEntries(profile))
      module.add(entry);

    URL jarURL = profile.getJarURL();
    // The jar's parent folder is created before the stream opens.
    URLFileSystem.mkdirs(URLFileSystem.getParent(jarURL));
    Manifest manifest = new Manifest();
    // Only the manifest version is set; JarOutputStream writes this manifest as the jar's first
    // entry.
    manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
    try (JarOutputStream out = new JarOutputStream(URLFileSystem.openOutputStream(jarURL), manifest))
    {
      for (ArchiveEntry entry : module.getEntries())
      {
        // Names are '/'-separated paths, and collectEntries keeps them unique, since putNextEntry
        // throws on a repeated name.
        out.putNextEntry(new JarEntry(entry.getName()));
        copy(entry.getURL(), out);
        out.closeEntry();
      }
    }
    catch (IOException e)
    {
      // try-with-resources has already closed the stream here. The partial jar is deleted, and the
      // IOException becomes the cause of a DeployException tied to the profile.
      URLFileSystem.delete(jarURL);
      DeployException de = new DeployException(DeployArb.format(79, jarURL, e.getMessage()), profile);
      de.initCause(e);
      throw de;
    }
    // Logged only after the jar was written and closed without error.
    shell.getLog().println(DeployArb.format(78, URLFileSystem.getPlatformPathName(jarURL)));
  }

  public void cancel(int deploySequence, DeployShell shell)
  {
  }

  public void finish(int deploySequence, DeployShell shell)
  {
  }

  public boolean canDeploy(int deploySequence)
  {
    // Only the default sequence; per DeploymentAddin, other sequences of an archive profile go to
    // a SuperDeployer.
    return deploySequence == DeploymentConstants.DEFAULT_SEQUENCE;
  }

  /**
   * The entries of the profile's jar: the files of its project's content (root folders walked,
   * the deploy output folder left out), the files it depends on, and the jars of the archive
   * profiles it depends on (those that exist: in a cycle one is not built yet). Names are paths
   * relative to the content root or project folder.
   */
  public static List<ArchiveEntry> collectEntries(ArchiveProfile profile)
  {
    List<ArchiveEntry> entries = new ArrayList<ArchiveEntry>();
    // Names already taken. The first entry with a name wins, so walked files beat listed URLs, and
    // both beat dependables.
    Set<String> names = new HashSet<String>();
    URL jarURL = profile.getJarURL();
    DataContainer container = profile.getDataContainer();
    // Only a project owner adds content; for any other container the jar holds only dependables.
    if (container instanceof Project)
    {
      ContentSet content = ProjectContent.getInstance((Project) container).getAllContents();
      // The deploy output folder is skipped in the walk, so earlier outputs are not packed again.
      URL outputDir = Deployment.getDeployOutputDir(container.getURL(), container.getClass());
      for (URL root : content.getAllRootDirs())
        addTree(root, "", content, outputDir, entries, names);
      // The walk passes no jar URL to add, so the jar can show up among walked files. This pass
      // removes it and frees its name, iterating a copy because it removes from entries.
      for (ArchiveEntry entry : new ArrayList<ArchiveEntry>(entries))
        if (URLFileSystem.equals(entry.getURL(), jarURL) && entries.remove(entry))
          names.remove(entry.getName());
      URL projectDir = URLFileSystem.getParent(container.getURL());
      for (URL url : content.getURLs())
      {
        // Listed URLs are named relative to the project file's folder; when that yields null, just
        // the file name is used.
        String name = URLFileSystem.toRelativeSpec(url, projectDir, true);
        add(new ArchiveEntry(name != null ? name : URLFileSystem.getFileName(url), url), jarURL, entries, names);
      }
    }
    for (NodeDependable dep : DeployUtil.getDependables(profile, NodeDependable.class))
      if (dep.doesExist())
        add(DeployUtil.createArchiveEntry(dep, null), jarURL, entries, names);
    // Only archive-profile dependables whose output exists; a profile not yet built, as in a
    // dependency cycle, has no jar and is skipped.
    for (ProfileDependable dep : DeployUtil.getDependables(profile, ProfileDependable.class))
      if (dep.doesExist() && dep.getProfile() instanceof ArchiveProfile)
        add(DeployUtil.createArchiveEntry(dep, null), jarURL, entries, names);
    return entries;
  }

  private static void addTree(URL dir, String prefix, ContentSet content, URL outputDir,
                              List<ArchiveEntry> entries, Set<String> names)
  {
    // Recursive walk in which the prefix gathers folder names with '/'. Example: root/a/b/C.class
    // becomes a/b/C.class.
    for (URL url : URLFileSystem.list(dir))
    {
      String name = prefix + URLFileSystem.getFileName(url);
      if (URLFileSystem.isDirectory(url))
      {
        // Folders inside the output folder are not entered; files are added only if the content
        // set contains them.
        if (!URLFileSystem.isBaseURLFor(outputDir, url))
          addTree(url, name + "/", content, outputDir, entries, names);
      }
      else if (content.contains(url))
        add(new ArchiveEntry(name, url), null, entries, names);
    }
  }

  private static void add(ArchiveEntry entry, URL jarURL, List<ArchiveEntry> entries, Set<String> names)
  {
    // Rejects the jar itself, missing files and names already taken. The name is recorded only
    // when the first two checks pass, since && stops early.
    if (!URLFileSystem.equals(entry.getURL(), jarURL) && URLFileSystem.exists(entry.getURL()) &&
        names.add(entry.getName()))
      entries.add(entry);
  }

  private static void copy(URL url, OutputStream out) throws IOException
  {
    try (InputStream in = URLFileSystem.openInputStream(url))
    {
      byte[] buf = new byte[8192];
      // The loop stops at -1 at end of stream; read(byte[]) on this non-empty buffer does not
      // return 0.
      for (int n; (n = in.read(buf)) > 0; )
        out.write(buf, 0, n);
    }
  }
}
