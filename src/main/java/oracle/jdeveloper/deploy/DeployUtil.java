package oracle.jdeveloper.deploy;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import javax.naming.InitialContext;
import javax.swing.Action;

import oracle.ide.Context;
import oracle.ide.index.Index;
import oracle.ide.index.IndexManager;
import oracle.ide.index.LockFailedException;
import oracle.ide.index.QueryCriteria;
import oracle.ide.index.QueryFailedException;
import oracle.ide.model.DataContainer;
import oracle.ide.model.Dependable;
import oracle.ide.model.DependencyConfiguration;
import oracle.ide.model.Element;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;
import oracle.ide.util.Assert;
import oracle.ide.util.ModelUtil;
import oracle.javatools.jndi.Names;
import oracle.jdeveloper.deploy.common.ArchiveElement;
import oracle.jdeveloper.deploy.common.Interdependency;
import oracle.jdeveloper.deploy.common.NodeDependable;
import oracle.jdeveloper.deploy.common.ProfileDependable;
import oracle.jdeveloper.deploy.dt.Deployment;
import oracle.jdeveloper.deploy.dt.DeploymentOptions;
import oracle.jdeveloper.deploy.dt.DeploymentProfiles;
import oracle.jdeveloper.deploy.dt.Profile;
import oracle.jdeveloper.deploy.jar.ArchiveProfile;
import oracle.jdeveloper.deploy.meta.Platform;
import oracle.jdeveloper.deploy.shell.JavaDeployment;
import oracle.jdeveloper.library.JLibrary;
import oracle.jdevimpl.jar.JarNode;

public final class DeployUtil
{
    private static final String GALLERY_FOLDER_JNDI_NAME = "deploy/gallery-folder";
    private static final String PROFILE_KEY = "Profile";
    private static final String PROFILE_NAME_KEY = "ProfileName";
    private static final String CONTAINER_TYPE_KEY = "ContainerType";
    private static final String SHORT_COMMAND_KEY = "ShortCommandKey";
    private static final String DEPLOYMENT_MODULE_KEY = "Deployment.deploymentModule";

    /**
     * DeployUtil should not be instantiated, it is just a collection of static methods.
     */
    private DeployUtil()
    {
    }


    /**
     * @return the current Gallery list.  If the list is null, it will be instantiated.
     */
    public static List getGalleryList()
    {
        // retrieve the Gallery list from JNDI.
        InitialContext ic = Names.newInitialContext();
        // When nothing is bound yet, a new empty list is bound and that same list is returned.
        List children = (List)Names.lookup(ic, GALLERY_FOLDER_JNDI_NAME);

        // bind the Gallery list to JNDI
        if (children == null)
        {
            children = new ArrayList(10);
            Names.bind(ic, GALLERY_FOLDER_JNDI_NAME, children);
        }
        return children;
    }

    /**
     * Returns a URL which points to the path defined to place the deployable object
     * in.  This may be the selectedURL (if no deploy output directory is defined
     * for the project) or a deployable object in the deploy output directory with
     * the same filename as the selectedURL.
     * @param selectedURL the URL of the selected deployable
     * @param projectURL  the URL of the project that the selectedURL is added to
     * @return the URL of the destination that the deployable object will be put in.
     */
    public static URL getDeployPathURL(URL projectURL, URL selectedURL)
    {
        // Only the file name of selectedURL is kept when an output directory exists. A selected
        // ".../lib/a.jar" becomes "a.jar" inside that directory.
        URL deployDirURL = Deployment.getDeployOutputDir(projectURL);
        if (deployDirURL != null)
        {
            String fileName = URLFileSystem.getFileName(selectedURL);
            return URLFactory.newURL(deployDirURL, fileName);
        }
        return selectedURL;
    }

    /**
     * Gets all the ProfileDependables that this profile is dependent on.
     * This array will contain all the ProfileDependables the Container for
     * the passed in profile is dependent on including the ProfileDependables
     * in the specified profile.
     * @param container the container that this profile is in
     * @param profile the profile to search for dependables in
     */
    public static ProfileDependable[] getProfileDependables(DataContainer container
                                                          , Interdependency profile)
    {
        // Container dependables come first, then the profile's own. The same dependable in both
        // appears twice.
        ArrayList<ProfileDependable> deps = new ArrayList<ProfileDependable>();
        deps.addAll(Arrays.asList(getContainerProfileDependables(container)));
        deps.addAll(Arrays.asList(getDependables(profile, ProfileDependable.class)));
        return deps.toArray(new ProfileDependable[deps.size()]);
    }

    /**
     * Returns all the <code>ProfileDependables</code> of the container
     * @param container the container to get the <code>ProfileDependables</code> for.
     * @return all the <code>ProfileDependables</code> of the container
     */
    public static ProfileDependable[] getContainerProfileDependables(DataContainer container)
    {
        DependencyConfiguration containerDependencies = DependencyConfiguration.getInstance(container);

        ArrayList<Dependable> deps = new ArrayList<Dependable>();
        Iterator iter = containerDependencies.getDependencies();
        while (iter.hasNext())
        {
            Dependable dep = (Dependable)iter.next();
            if (dep instanceof ProfileDependable)
            {
                deps.add((ProfileDependable)dep);
            }
        }
        return deps.toArray(new ProfileDependable[deps.size()]);
    }

    /**
     * Gets all the Dependables this interdependency has and returns an array only with the
     * dependables asked for.
     * @param interDep the interdependency to get the dependables of
     * @param type the type of dependables to filter on
     * @return an array with just the dependables asked for
     */
    public static <T extends Dependable> T[] getDependables(Interdependency interDep, Class<T> type)
    {
        List deps = getDependablesList(interDep, type);
        // Array.newInstance builds an array whose runtime component type is T, so toArray can fill
        // it in place.
        T[] ret = (T[])Array.newInstance(type, deps.size());
        return (T[])deps.toArray(ret);
    }

    /**
     * Gets all the Dependables this interdependency has and returns a list only with the
     * dependables asked for.
     * @param interDep the interdependency to get the dependables of
     * @param type the type of dependables to filter on
     * @return a List with just the dependables asked for
     */
    public static <T extends Dependable> List<T> getDependablesList(Interdependency interDep, Class<T> type)
    {
        ArrayList<T> deps = new ArrayList<T>();
        Iterator<Dependable> iter = interDep.getDependencies();
        while (iter.hasNext())
        {
            Dependable dep = iter.next();
            // Matches subclasses of type as well as type itself, and keeps the order the
            // interdependency reports. A null entry would fail on getClass().
            if (type.isAssignableFrom(dep.getClass()))
            {
                deps.add((T)dep);
            }
        }
        return deps;
    }

    /**
     * Convenience method to get the JDEM property ForceJarRewrite
     */
    public static boolean isForceJarRewrite()
    {
        DeploymentOptions opts = Deployment.getDeploymentOptions();
        // Reports false when no deployment options are available.
        return opts != null ? opts.isForceJarRewrite() : false;
    }

    public static URL getProfileURL(DataContainer container, Profile profile)
    {
        // The profile must already be in the container before its URL is built.
        Assert.check(DeploymentProfiles.profileExists(container, profile),
                "Profile " + profile.getName() + " could not be found in Container.");
        return getProfileURL(container.getURL(), profile);
    }

    /**
     * Creates a URL which is made up of the Container URL and the profile name.
     * @param containerURL the Container's URL.
     * @param profile the profile.
     * @return a URL that represents a connection to a profile.
     */
    public static URL getProfileURL(URL containerURL, Profile profile)
    {
        // The profile name alone becomes the ref part, e.g. ".../app.jws" with profile "web1"
        // gives ".../app.jws#web1". getProfileName reads it back with getRef and getContainerURL
        // strips it again.
        String refPart = profile.getParentProfileName() + "#" + profile.getName();
        return URLFactory.replaceRefPart(containerURL, profile.getName());
    }

    /**
     * Find a profile based on the profile name in the profileURL.
     * @param profileURL the profile URL for the URL to get the profile from.
     * @param parent the root element which the profile could be in
     * @return the profile which was searched for or null of the profile
     *         was not found in the open container, it is not open.
     */
    public static Profile findProfileInElement(URL profileURL, Element parent)
    {
        return findProfileInElement(getProfileName(profileURL), parent);
    }

    /**
     * Find a profile based on the profile name.
     * @param profileName the name of the profile to look for.
     * @param parent the root element which the profile could be in
     * @return the profile which was searched for or null of the profile
     *         was not found in the open container, it is not open.
     */
    public static Profile findProfileInElement(String profileName, Element parent)
    {
        // A null parent or an element whose data is not a DataContainer yields null.
        if (parent != null && parent.getData() instanceof DataContainer)
        {
            Profile profile = getProfile(((DataContainer)parent.getData()), profileName);
            if (profile != null)
            {
                return profile;
            }
        }
        return null;
    }

    /**
     * Returns the profile object that represents the data saved in the profile URL
     * @param profileURL the URL which constitutes the profile URL
     * @return the Profile, or null if it could not be found.
     */
    public static Profile getProfile(URL profileURL)
    {
        URL containerURL = DeployUtil.getContainerURL(profileURL);
        try
        {
            // A URL that resolves to something other than a DataContainer yields null rather than
            // a cast failure. Any exception raised while loading is printed and also yields null.
            Object obj = NodeFactory.findOrCreate(containerURL);
            if (!(obj instanceof DataContainer))
            {
                return null;
            }
            DataContainer container = ((DataContainer)NodeFactory.findOrCreate(containerURL));
            return getProfile(container, DeployUtil.getProfileName(profileURL));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Convience method to return a profile for the given container.
     * @param container the container to get the data from.
     * @param profileName the name of the Profile.
     * @return a profile that represents the data saved in the container.
     */
    public static Profile getProfile(DataContainer container, String profileName)
    {
        DeploymentProfiles dp = DeploymentProfiles.getInstance(container);
        return dp.getProfileByName(profileName);
    }

    /**
     * Sets the Profile and the Context's Element to the profile.
     * @param context the context to set the profile on
     * @param profile the profile a user selected
     */
    public static void setProfile(Context context, Profile profile)
    {
        // The profile is kept as a property as well as the element, so getProfile(Context) still
        // finds it if the element is changed later.
        context.setProperty(PROFILE_KEY, profile);
        context.setElement(profile);
    }

    /**
     * Sets the Profile and the Context's Element to the profile, and stores
     * the profile's DataContainer on the context.
     * @param context the context to set the profile on
     * @param profile the profile a user selected
     * @param container the DataContainer of the profile
     */
    public static void setProfile(Context context, Profile profile, DataContainer container)
    {
        setProfile(context, profile);
        setProfileDataContainer(context, container);
    }

    /**
     * Get a profile out of the context based on what was put there by the action.
     * @param context the context to get the profile out of
     * @return the Profile that was selected
     * @see DeployUtil#setProfile(Context, Profile)
     */
    public static Profile getProfile(Context context)
    {
        return (Profile)context.getProperty(PROFILE_KEY);
    }

    /**
     * Returns the ShortCommandKey stored in this Action
     * @return the ShortCommandKey stored in this Action
     * @see #setShortCommandKey(javax.swing.Action, String)
     */
    public static String getShortCommandKey(Action action)
    {
        return (String)action.getValue(SHORT_COMMAND_KEY);
    }

    /**
     * Sets the short command key on this action
     * @param action the action to add the short command key to
     * @param shortCommandKey the String to use for the short command key
     */
    public static void setShortCommandKey(Action action, String shortCommandKey)
    {
        action.putValue(SHORT_COMMAND_KEY, shortCommandKey);
    }

    /**
     * Gets the profileName stored on an Action.
     * @param action the action the profileName is stored on
     * @return the profileName for this action
     * @see DeployUtil#setProfileName
     */
    public static String getProfileName(Action action)
    {
        return (String)action.getValue(PROFILE_NAME_KEY);
    }

    /**
     * Sets a profileName on an Action.
     * @param action the action to store the profileName on
     * @param profileName the profileName for this action
     * @see DeployUtil#getProfileName(Action)
     */
    public static void setProfileName(Action action, String profileName)
    {
        action.putValue(PROFILE_NAME_KEY, profileName);
    }

    /**
     * Stores the type of container that the action is selected on.  This is so that when the
     * action is performed, the appropriate container can be put in the context.
     * @param action the action to store the container type on
     * @param container the deployment container that the action is selected on
     * @see DeployUtil#getContainer
     */
    public static void setContainerType(Action action, DataContainer container)
    {
        // Containers that are neither Workspace nor Project store null, which getContainer asserts
        // against.
        String containerType = null;
        if (container instanceof Workspace)
        {
            containerType = "Application";
        }
        else if (container instanceof Project)
        {
            containerType = "Project";
        }
        action.putValue(CONTAINER_TYPE_KEY, containerType);
    }

    /**
     * Gets the container based on the container type stored in an action
     * @param action the action to get the container type stored in it
     * @param context the context to get the <code>DataContainer</code> to use
     * @return the project if the action's container type is Project, otherwise the workspace.
     */
    public static DataContainer getContainer(Action action, Context context)
    {
        // A null action always resolves to the workspace. Any stored type other than "Project",
        // including "Application", resolves to the workspace too.
        if (action != null)
        {
            String containerType = (String)action.getValue(CONTAINER_TYPE_KEY);
            Assert.check(containerType != null, "ContainerType is not set on the Deployment Action.");
            // If execution continues past the assertion, a missing type falls through to the
            // workspace instead of failing on equals.
            if (containerType != null && containerType.equals("Project"))
            {
                Assert.check(context.getProject() != null,
                             "Project is missing in the context with an action with ContainerType of Project.");
                return context.getProject();
            }
        }

        Assert.check(context.getWorkspace() != null,
                     "Workspace is missing in the context");
        return context.getWorkspace();
    }

    /**
     * Gets the profile the user selected at the beginning of the action.
     * @param shell the DeployShell to return the Profile from.
     * @return the Profile stored in the shell's context.
     */
    public static Profile getProfile(DeployShell shell)
    {
        Context context = shell.getContext();
        Assert.check(context != null,
                     "Context not set in DeployShell");
        return getProfile(context);
    }

    public static void setDeploymentModule(DeployShell shell, Profile profile, DeploymentModule module)
    {
        // The map is created lazily on the root shell on first use and holds one module per
        // profile. A later call for the same profile replaces the earlier module.
        HashMap<Profile, DeploymentModule> profileModuleMap = (HashMap<Profile, DeploymentModule>)shell.getRoot().get(DEPLOYMENT_MODULE_KEY);
        if (profileModuleMap == null)
        {
            profileModuleMap = new HashMap<Profile, DeploymentModule>();
            shell.getRoot().put(DEPLOYMENT_MODULE_KEY, profileModuleMap);
        }
        profileModuleMap.put(profile, module);
    }

    public static DeploymentModule getDeploymentModule(DeployShell shell, Profile profile)
    {
        // Looked up with find rather than on the root directly. Null is returned when no module
        // was ever set.
        HashMap<Profile, DeploymentModule> profileModuleMap = (HashMap<Profile, DeploymentModule>)shell.find(DEPLOYMENT_MODULE_KEY);
        if (profileModuleMap != null)
        {
            return profileModuleMap.get(profile);
        }
        return null;
    }

    /**
     * Gets the profile name embedded in a profile URL
     * @param profileURL the profile URL to get the name from.
     * @return the ref part of the profile URL.
     */
    @Deprecated
    public static String getProfileName(URL profileURL)
    {
        return profileURL.getRef();
    }

    /**
     * Gets the container URL that the profileURL is embedded in
     * @param profileURL the profileURL to get the container for
     * @return the URL of the container
     */
    public static URL getContainerURL(URL profileURL)
    {
        // get a new URL that's just the container portion of it.
        return URLFactory.replaceRefPart(profileURL, null);
    }

    // used to store the DataContainer of a Profile in the Context
    private static String PROFILE_DATACONTAINER_KEY = "Profile.Data.Container";

    /**
     * Sets the DataContainer of the profile on the context.
     * @param context the context to put the profile data container on
     * @param container the DataContainer of the profile
     */
    @Deprecated
    public static void setProfileDataContainer(Context context, DataContainer container)
    {
        context.setProperty(PROFILE_DATACONTAINER_KEY, container);
    }

    /**
     * Gets the DataContainer of the profile that is in context.
     * @param context the context to get the profile data container in
     * @return the DataContainer of the profile
     */
    @Deprecated
    public static DataContainer getProfileDataContainer(Context context)
    {
        return (DataContainer)context.getProperty(PROFILE_DATACONTAINER_KEY);
    }

    /**
     * Gets the DataContainer of the profile that is in the shell.
     * @param shell the DeployShell to get the profile from
     * @return the DataContainer of the profile
     */
    @Deprecated
    public static DataContainer getProfileDataContainer(DeployShell shell)
    {
        Assert.check(getProfile(shell) != null,
                     "getProfile(shell) returns null");
        // getProfile is evaluated twice; both calls read the same context property.
        return getProfile(shell).getDataContainer();
    }

    /**
     * Used to store the DataContainer on the action.
     * @param action the action to set the DataContainer on
     * @param container the data container that is being used for this action
     */
    @Deprecated
    public static void setProfileDataContainer(Action action, DataContainer container)
    {
        action.putValue(PROFILE_DATACONTAINER_KEY, container);
    }

    /**
     * Used to store the current platform for the context.
     * @param context the context to set the platform on
     * @param platform the platform that is in use.
     */
    @Deprecated
    public static void setPlatform(Context context, Platform platform)
    {
        JavaDeployment.getInstance(context).setPlatform(platform);
    }

    /**
     * Used to get the current platform off the context.  This may be an older platform
     * selected earlier than the current run.
     * @param context the context to get the platform from
     * @return the platform stored in the deployment context, null if not set.
     */
    @Deprecated
    public static Platform getPlatform(Context context)
    {
        return JavaDeployment.getInstance(context).getPlatform();
    }

    /**
     * Used to get the current platform off the shell.  This may be an older platform
     * selected earlier than the current run.
     * @param shell the DeployShell to get the platform version from
     * @return the plarfom saved in the DeployShell, null if not set.
     */
    @Deprecated
    public static Platform getPlatform(DeployShell shell)
    {
        return JavaDeployment.getInstance(shell).getPlatform();
    }

    /**
     * Gets the existing Profiles of the given class the current profile depends on
     * @param profile the Profile to get the dependencies for
     * @param sourceClass the class the depended-on profiles must be assignable to
     * @return the dependencies for this profile
     */
    public static ProfileDependable[] getProfileDependables(Profile profile, Class<? extends Profile> sourceClass)
    {
        ArrayList<ProfileDependable> ret = new ArrayList<ProfileDependable>();

        ProfileDependable[] profileDependables = getDependables(profile, ProfileDependable.class);

        for (ProfileDependable profileDep : profileDependables)
        {
            // Existence is tested first, so getProfile is asked only of dependables that exist.
            // The class filter also accepts subclasses of sourceClass.
            if (profileDep.doesExist())
            {
                Profile source = profileDep.getProfile();
                if ((sourceClass.isAssignableFrom(source.getClass())))
                {
                    ret.add(profileDep);
                }
            }
        }

        return ret.toArray(new ProfileDependable[ret.size()]);
    }

    public static ArchiveEntry createArchiveEntry(NodeDependable nodeDependable, String prefix)
    {
        URL nodeURL = nodeDependable.getNodeURL();
        String fileName = URLFileSystem.getFileName(nodeURL);
        // A null prefix counts as empty. No separator is inserted, so the prefix must end with its
        // own '/', e.g. "lib/" + "a.jar" gives "lib/a.jar".
        String entryName = (prefix != null ? prefix : "") + fileName;

        return new ArchiveEntry(entryName, nodeURL);
    }

    public static ArchiveEntry createArchiveEntry(ProfileDependable profileDependable, String prefix)
    {
        Assert.check(profileDependable.getProfile() instanceof ArchiveProfile,
                "Profile should be an instance of ArchiveProfile");

        ArchiveProfile archiveProfile = (ArchiveProfile)profileDependable.getProfile();

        URL nodeURL = archiveProfile.getJarURL();
        String fileName = URLFileSystem.getFileName(nodeURL);
        String path = null;

        if (profileDependable instanceof ArchiveElement)
        {
            path = ((ArchiveElement)profileDependable).getPathInArchive();
        }

        // Path in archive comes before the prefix, then the file name. For example "WEB-INF/" +
        // "lib/" + "x.jar" gives "WEB-INF/lib/x.jar". The entry points at the profile's built
        // archive, not at the profile file.
        String entryName = (path != null ? path : "") + (prefix != null ? prefix : "") + fileName;

        return new ArchiveEntry(entryName, nodeURL);
    }

    /**
     * This method returns all the JarDeployables from an Interdependency such as a Profile.
     * @param profile the profile to get the JarDeployables from
     * @return an array containing the JarDeployables in this profile
     */
    public static NodeDependable[] getJarDependables(Interdependency profile)
    {
        NodeDependable[] nodeDependables = getDependables(profile, NodeDependable.class);

        ArrayList<NodeDependable> jarNodeDependables = new ArrayList<NodeDependable>();
        for (NodeDependable nodeDep : nodeDependables)
        {
            // Only dependables whose node is a JarNode are kept, in their original order.
            if (nodeDep.getNode() instanceof JarNode)
            {
                jarNodeDependables.add(nodeDep);
            }
        }
        return jarNodeDependables.toArray(new NodeDependable[jarNodeDependables.size()]);
    }

    /**
     * This method returns all the JarDeployables from an Interdependency such as a Profile.
     * @param interdep the interdependency to get the JarDeployables from
     * @return an array containing the JarDeployables in this interdependency
     */
    public static NodeDependable[] getAllJarDependables(Interdependency interdep)
    {
        // seen holds jar dependables in first-found order with duplicates dropped by equals.
        // visitedNodes records interdependencies already walked.
        ArrayList<NodeDependable> seen = new ArrayList<NodeDependable>();
        ArrayList<Object> visitedNodes = new ArrayList<Object>();
        return getAllJarDependablesImpl(interdep, seen, visitedNodes);
    }

    private static NodeDependable[] getAllJarDependablesImpl(Interdependency interdep
                                                           , ArrayList<NodeDependable> seen
                                                           , ArrayList<Object> visitedNodes)
    {
        NodeDependable[] jarDependables = getJarDependables(interdep);

        for (NodeDependable jarNodeDep : jarDependables)
        {
            if (!seen.contains(jarNodeDep))
            {
                seen.add(jarNodeDep);
            }
        }

        Dependable[] dependables = getDependables(interdep, Dependable.class);
        for (Dependable dep : dependables)
        {
            Object src = dep.getSource();
            if (src instanceof Interdependency && !visitedNodes.contains(src))
            {
                visitedNodes.add(src);
                getAllJarDependablesImpl((Interdependency)src, seen, visitedNodes);
            }
        }
        return seen.toArray(new NodeDependable[seen.size()]);
    }

    public static boolean isDependableExist(Dependable dependable)
    {
        if (dependable instanceof ProfileDependable)
        {
            return ((ProfileDependable)dependable).doesExist();
        }
        else if (dependable instanceof NodeDependable)
        {
            return ((NodeDependable)dependable).doesExist();
        }
        else
        {
            // A dependable of any other kind counts as existing whenever it has a source.
            Object source = dependable.getSource();
            return source != null;
        }
    }

    public static DeploymentOptions getDeploymentOptions(Context context)
    {
        DeploymentOptions options = null;
        if (context != null)
        {
            // A context-level setting takes precedence, and a null context skips straight to the
            // IDE-wide options. The key must match the one in setDeploymentOptions.
            options = (DeploymentOptions)context.getProperty("deployment-options");
        }

        if (options == null)
        {
            options = Deployment.getDeploymentOptions();
        }

        // shouldn't be null if we got it from the IDE settings
        Assert.check(options != null,
                     "Deployment options could not be retrieved from the " +
                     "Context or IDE settings");
        return options;
    }

    public static void setDeploymentOptions(Context context, DeploymentOptions options)
    {
        // The key must match the literal read back in getDeploymentOptions.
        context.setProperty("deployment-options", options);
    }

    public static <T extends Dependable> T[] clearDependencies(Interdependency interDep, Class<T> clazz)
    {
        // The matching dependables are copied to an array first, so removals do not run while the
        // interdependency's own iterator is being walked. The returned array holds exactly what
        // was removed.
        T[] allDependants = getDependables(interDep, clazz);
        for (T dep : allDependants)
        {
            interDep.removeDependency(dep);
        }
        return allDependants;
    }

    public static Dependable[] clearAllDependencies(Interdependency interDep)
    {
        return clearDependencies(interDep, Dependable.class);
    }

    public static void setDependencies(Interdependency interDep, Dependable[] dependables)
    {
       setDependencies(interDep, dependables, Dependable.class);
    }

    /**
     * Only dependables of clazz are cleared; those of other types stay in place. An empty array
     * leaves this type cleared, and the cleared array is returned so a caller can put them back.
     */
    public static <T extends Dependable> T[] setDependencies(Interdependency interDep, T[] dependables, Class<T> clazz)
    {
        Assert.check(interDep != null, "InterDep cannot be null");
        Assert.check(dependables != null, "Dependables cannot be null, use clearDependables() instead");
        T[] cleared = clearDependencies(interDep, clazz);
        for (T dep : dependables)
        {
            interDep.addDependency(dep);
        }
        return cleared;
    }

    public static Element getDeployElement(DeployShell shell)
    {
        // The selected profile takes precedence; the context element is used only when no profile
        // was stored.
        Element element = getProfile(shell);
        if (element == null)
        {
            element = shell.getContext().getElement();
        }
        return element;
    }

    /**
     * Perform an Index search for files in the project.
     *
     * @param project the project whose index is searched
     * @param fileName the file name to search for; '*' may be used as a wildcard.
     *               E.g. myclass* will find myclass.java, myclass30.txt
     * @param extension the file extension, starting with '.', or null
     * @return URL array, or null if the query failed.
     */
    public static URL[] findFast(Project project, String fileName, String extension)
    {
        // Extension checks run before the index is acquired, so a bad argument throws without
        // taking an index that would need releasing.
        if (extension != null && extension.indexOf("*") >= 0)
        {
            throw new IllegalArgumentException("\\* not allowed in extension");
        }

        if (extension != null && !extension.startsWith("."))
        {
            throw new IllegalArgumentException("Extension should start with .");
        }

        IndexManager indexMgr = IndexManager.getIndexManager();
        Index index = indexMgr.getIndex(project);

        URL[] urls = null;
        try
        {            
            QueryCriteria criteria = new QueryCriteria();

            // split drops trailing empty strings, so "myclass*" gives ["myclass"] and "*foo*"
            // gives ["", "foo"]. Empty parts come from leading or doubled '*' and are skipped. A
            // name with no '*' becomes a single starts-with criterion.
            String[] parts = fileName.split("\\*");
            for (int i = 0; i < parts.length; i++)
            {
                if (parts[i].length() == 0)
                {
                    continue;
                }

                if (i == 0 && fileName.startsWith(parts[i]))
                {
                    criteria.put("file.name.starts.with", parts[i]);
                }
                else
                {
                    // The endsWith test matters because a trailing '*' leaves no empty last part.
                    // For "*foo*bar", "bar" is last and the name ends with it, so it is an
                    // ends-with. For "*foo*", "foo" is last but the name ends with '*', so it is a
                    // contains.
                    if (i == parts.length - 1 && fileName.endsWith(parts[i]))
                    {
                        criteria.put("file.name.ends.with", parts[i]);
                    }
                    else
                    {
                        criteria.put("file.name.contains", parts[i]);
                    }
                }
            }

            if (extension != null)
            {
                criteria.put("file.extension", extension);
            }

            // The index is locked only around the query, and unlocked in the inner finally. If
            // lock itself throws, unlock is not reached, but release in the outer finally still
            // runs.
            index.lock();
            try
            {
                urls = index.blockingQuery(criteria);
            }
            finally
            {
                index.unlock();
            }
        }
        catch (QueryFailedException qfe)
        {
            Assert.println("Index query failed for " + fileName + extension);
            Assert.printStackTrace(qfe);
        }
        catch (InterruptedException ie)
        {
            Assert.printStackTrace(ie);
        }
        catch (LockFailedException ie)
        {
            Assert.printStackTrace(ie);
        }
        finally
        {
            index.release();
        }

        return urls;
    }

    /**
     * Perform an Index search for XML files in the project.
     *
     * @param project the project whose index is searched
     * @param rootElem the root element of the XML files to find
     * @param nameSpace the namespace of the root element, or null
     * @return URL array, or null if the query failed.
     */
    public static URL[] findFastXml(Project project, String rootElem, String nameSpace)
    {
        Assert.precondition(ModelUtil.hasLength(rootElem), "Root element is required");
        IndexManager indexMgr = IndexManager.getIndexManager();
        Index index = indexMgr.getIndex(project);

        URL[] urls = null;
        try
        {           
            QueryCriteria criteria = new QueryCriteria();
            criteria.put("xml.root.element", rootElem);
                 
            if (ModelUtil.hasLength(nameSpace))
            {
                // Lock failure skips the inner try, so unlock runs only after a successful lock,
                // while release in the outer finally runs in every case. Namespace is added only
                // when non-empty, so a null or empty namespace matches files with any namespace.
                criteria.put("xml.root.namespace", nameSpace);
            }

            index.lock();
            try
            {
                urls = index.blockingQuery(criteria);
            }
            finally
            {
                index.unlock();
            }
        }
        catch (LockFailedException ie)
        {
            Assert.printStackTrace(ie);
        }
        catch (InterruptedException ie)
        {
            Assert.printStackTrace(ie);
        }
        catch (QueryFailedException qfe)
        {
            Assert.printStackTrace(qfe);
        }
        finally
        {
            index.release();
        }

        return urls;
    }
    
    public static boolean isDirectoryLibrary(JLibrary lib)
    {
        URLPath classPath = lib.getClassPath();
        List asList = classPath.asList();
        // Only a class path with exactly one entry that is a local file URL can count. More
        // entries, or any other protocol, give false.
        if (asList.size() == 1)
        {
            Object listEntry = asList.get(0);
            if (listEntry instanceof URL)
            {
                URL testURL = (URL)listEntry;
                if (testURL.getProtocol().equals("file"))
                {
                    return URLFileSystem.isDirectory((URL)listEntry);
                }
            }
        }
        return false;
    }
    
    public static Manifest getManifestFromApplicationFile(File applicationFile)
    {
        Manifest manifest = null;
        FileInputStream fis = null;
        
        if (applicationFile == null)
        {
            return null;
        }
        
        try
        {
            if (applicationFile.isDirectory())
            {
                // File.toURI ends a directory's path with '/', so the manifest path is joined
                // without adding a separator. A directory with no manifest throws
                // FileNotFoundException, which is caught below and yields null.
                File manifestFile = new File(applicationFile.toURI().getPath() +
                                             "META-INF/MANIFEST.MF");
                fis = new FileInputStream(manifestFile);
                manifest = new Manifest(fis);
            }
            else
            {
                // getManifest returns null for an archive without a manifest, and the JarFile is
                // closed even when reading fails.
                JarFile jarFile = new JarFile(applicationFile);
                try
                {
                    manifest = jarFile.getManifest();
                }
                finally
                {
                    jarFile.close();
                }
            }
        }
        catch (java.io.IOException ioe)
        {
            // the manifest could not be read; return what was read so far
        }
        finally
        {
            // The stream exists only on the directory branch; the archive branch closes its
            // JarFile on its own.
            if (fis != null)
            {
                try
                {
                    fis.close();
                }
                catch (IOException ioe)
                {
                    ioe.printStackTrace();
                }
            }
        }
        
        return manifest;
    }
}
