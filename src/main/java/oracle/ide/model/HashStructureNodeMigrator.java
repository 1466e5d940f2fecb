package oracle.ide.model;

import java.io.FileNotFoundException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import oracle.ide.Version;
import oracle.ide.marshal.xml.HashStructureIO;
import oracle.ide.migration.MigrationInfo;
import oracle.ide.migration.NodeMigrator;
import oracle.ide.migration.NodeMigratorHelper;
import oracle.ide.net.URLFileSystem;
import oracle.ide.panels.TraversableContext;
import oracle.ide.resource.IdeArb;
import oracle.ide.util.Assert;
import oracle.ide.util.VersionNumber;
import oracle.ide.xml.StartElementPacket;
import oracle.ide.xml.XMLUtil;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.ListStructure;
import oracle.javatools.util.ListUtil;

/**
 * Version migration for nodes that are based on a HashStructure content.
 */
abstract class HashStructureNodeMigrator extends NodeMigrator {

    HashStructureNodeMigrator() {
        // Default helper keyed to the project; it performs no migration
        // itself.
        addHelper(new NodeMigratorHelper() {
            // Because it sits in the helper list, this helper is still weighed against the
            // document's breadcrumbs under its key, like any other helper.
            public void migrate(MigrationInfo[] infos, TraversableContext tc) {
            }

            public String getNodeMigratorHelperKey() {
                return "oracle.ide.model.Project";
            }

        });
    }


    public MigrationInfo getMigrationInfo(Node node) {
        // Each call makes a new info with its own copy of the current helpers, which it then
        // prunes for this node alone.
        return new HSNodeMigrationInfo(node, getHelpers(), getRootQname());
    }

    /**
     * Returns the qualified name of element that is the root of the document.
     */
    abstract String getRootQname();

    protected NodeMigratorHelper[] getHelpers(MigrationInfo info) {
        ArrayList helpers = new ArrayList();
        // Only an HSNodeMigrationInfo carries pruned helpers; any other info gets an empty array.
        if (info instanceof HSNodeMigrationInfo) {
            HSNodeMigrationInfo hsInfo = (HSNodeMigrationInfo)info;
            helpers.addAll(hsInfo.getActiveHelpers());
        }
        return (NodeMigratorHelper[])helpers.toArray(new NodeMigratorHelper[helpers.size()]);
    }

    /**
     * This implementation does a number of things in addition to simply getting
     * version information that appears in the XML namespace URI. If either 
     * (a) there are no helpers, or (b) the project should not be migrated, then
     * any upgrade initiated by this migration info is bypassed. Otherwise, if a
     * helper wants to be run, the MigrationInfo will be updated so that it says
     * the document's version is older -- regardless of what version information
     * is in the namespace URI.
     */
    private static class HSNodeMigrationInfo extends MigrationInfo {

        HSNodeMigrationInfo(Node node, NodeMigratorHelper[] helpers, 
                            String rootQname) {
            super(node);
            if (helpers != null) {
                _helpers.addAll(Arrays.asList(helpers));
            }
            _rootQname = rootQname;
        }

        protected void ensureVersionInfo() {
            // Someone might have initialized the version info directly (via
            // one of the xxxDirectly() methods). If this is the case then
            // there is nothing to do. Otherwise this object should initialize
            // itself from the document.
            if (getVersionDirectly() == null) {
                ensureVersionInfoImpl();
            }
        }

        private void ensureVersionInfoImpl() {
            // Start by declaring the version unknown and migration not
            // possible. This will be revised based on what is found.
            setVersionStatusDirectly(VERSION_UNKNOWN);
            setMigrationStatus(MIGRATION_NOT_POSSIBLE);
            // Just to insure we don't keep coming back to do this over and
            // over...
            setVersionDirectly("");

            // Any return below that sets no status, such as a null namespace version, a read error
            // or an exception other than FileNotFoundException, leaves migration not possible and
            // the version unknown. The empty version string marks the work as done, because
            // ensureVersionInfo only recomputes when getVersionDirectly() is null.
            try {
                Node node = getNode();
                URL url = node.getURL();

                // Read the root element from the XML in hopes of finding a
                // Namespace URI that can give us version information. If it
                // is empty or not a plain number then what's in the
                // HashStructure is probably all we're going to get.
                StartElementPacket sep =
                    XMLUtil.getXMLRootElement(url);

                if (sep != null && sep.namespaceURI != null && 
                    sep.namespaceURI.length() > 0) {

                    String uriVersion = getVersionFromNamespaceURI(sep.namespaceURI);
                    if (uriVersion == null) {
                        return;
                    }
                    else if (uriVersion.equals("10130") || 
                             !uriVersion.matches("^\\d+$")) {
                        // Reached when the namespace version is exactly "10130" or is not all
                        // digits. Any other all-digit version takes the last branch and is passed
                        // on as the version.
                        HashStructure hash = null;
                        try {
                            // Read the XML into a HashStructure and query it
                            // for version information. The root element name
                            // is supplied by derived classes.

                            HashStructureIO io = new HashStructureIO("http://xmlns.oracle.com/ide/project", 
                                                                    _rootQname);
                            // A load failure records an error and returns, leaving migration not
                            // possible.
                            hash = (HashStructure)io.load(url);
                        }
                        catch (Exception e) {
                            // If the document could not be read then complain
                            // vociferously...
                            String msg = 
                                IdeArb.format(507, 
                                              node.getLongLabel(), 
                                              getErrorMessage(e));

                            addError(new ErrorInformation(msg));
                            return;
                        }
                        ProjectVersion hashVersion = new ProjectVersion(hash);
                        // There is something in the document which gives us a 
                        // version and general relative ordering.
                        for (Iterator iter = _helpers.iterator(); iter.hasNext();) {
                            NodeMigratorHelper helper = 
                                (NodeMigratorHelper)iter.next();
                            VersionNumber migratorVersion = 
                                new VersionNumber(helper.getNodeMigratorHelperVersion());
                            String migratorKey = 
                                helper.getNodeMigratorHelperKey();
                            VersionNumber versionInHash;
                            // Look for the breadcrumb left in the
                            // HashStructure under the migrator's key.
                            if (migratorKey != null) {
                                versionInHash = 
                                        hashVersion.getCurrentVersion(migratorKey);
                            }
                            else {
                                // No key, so this has to be some 
                                // "state-free" migrator. Get the overall 
                                // document version.
                                versionInHash = hashVersion.getCurrentVersion();
                            }

                            if (versionInHash == null) {
                                // No version info, so this helper has to run.
                                Assert.println(String.format("--> Migration of %s due to missing breadcrumb for %s", 
                                                             URLFileSystem.getFileName(url), 
                                                             helper.getNodeMigratorHelperKey()));
                            }
                            else {
                                int compare = migratorVersion.compareTo(versionInHash);
                                if (compare > 0) {
                                    Assert.println(String.format("--> Migration of %s specifically requested by %s", 
                                                                 URLFileSystem.getFileName(url), 
                                                                 helper.getNodeMigratorHelperKey()));
                                }
                                else {
                                    if (compare == 0) {
                                        // This migrator will do nothing since 
                                        // it has already been applied.
                                        iter.remove();
                                    }
                                    else {
                                        // The document is newer than this
                                        // migrator
                                        iter.remove();
                                    }
                                }
                            }
                        }
                        boolean skipMigration = false;
                        // The skip flags are consulted only for a Workspace. For other nodes any
                        // remaining helper makes migration pending.
                        if (node instanceof Workspace) {
                            skipMigration = isSkipMigration(hash);
                        }

                        // Any helper left after pruning marks the whole document as needing
                        // migration, unless a workspace asked to skip.
                        if ((_helpers.size() > 0) && !skipMigration) {
                            // At least one helper needs to be applied to
                            // this particular document.
                            setMigrationStatus(MIGRATION_PENDING);
                            setVersionStatusDirectly(VERSION_OLDER);
                            setVersionDirectly("10.1.3");
                            return;
                        }

                        // Reached with no pending helpers, or when skip is set. With skip set, the
                        // child projects are not scanned.
                        if (node instanceof Workspace) {
                            List<String> missingProjects = new ArrayList<String>();
                            boolean atLeastOneProjectNeedsMigration = false;
                            if (!skipMigration) {
                                ListStructure listOfChildren = 
                                    hash.getListStructure("listOfChildren");
                                if (listOfChildren != null) {
                                    for (Iterator childIter = 
                                             listOfChildren.iterator(); 
                                         childIter.hasNext();) {
                                        Object childObj = childIter.next();
                                        if (childObj instanceof HashStructure) {
                                            HashStructure child = 
                                                (HashStructure)childObj;
                                            // Only children whose URL ends in ".jpr" are loaded
                                            // and checked.
                                            URL projectURL = 
                                                child.getURL("URL");
                                            if (url != null && 
                                                URLFileSystem.hasSuffix(projectURL, 
                                                                        ".jpr")) {
                                                HashStructureIO projectIO = 
                                                    new HashStructureIO("http://xmlns.oracle.com/ide/project", 
                                                                        "jpr:project");
                                                try {
                                                    HashStructure projectHash = 
                                                        (HashStructure)projectIO.load(projectURL);

                                                    if (!isSkipMigration(projectHash)) {
                                                        ProjectVersion projectVersion = 
                                                            new ProjectVersion(projectHash);
                                                        // A project with no version whose file does not
                                                        // exist is listed as missing and not consulted
                                                        // further.
                                                        if (projectVersion.getCurrentVersion() == 
                                                            null && 
                                                            !URLFileSystem.exists(projectURL)) {
                                                            missingProjects.add(URLFileSystem.getPlatformPathName(projectURL));
                                                            continue;
                                                        }
                                                        // Once one project needs migration, the remaining
                                                        // children are checked only for being missing.
                                                        if (atLeastOneProjectNeedsMigration) 
                                                            continue;
                                                        // Consult the helpers in the Project 
                                                        // migrator.
                                                        NodeMigrator projectMigrator = 
                                                            NodeMigrator.getNodeMigrator(Project.class.getName());

                                                        if (projectMigrator != null) {
                                                            NodeMigratorHelper[] projectHelpers = 
                                                                projectMigrator.getHelpers();

                                                            // Every project helper is compared, even after one
                                                            // has already been found to need migration.
                                                            if (projectHelpers.length > 
                                                                0) {
                                                                // Loop over the helpers we have.
                                                                for (int i = 
                                                                     0; 
                                                                     i < projectHelpers.length; 
                                                                     i++) {
                                                                    NodeMigratorHelper projectHelper = 
                                                                        projectHelpers[i];
                                                                    VersionNumber migratorVersion = 
                                                                        new VersionNumber(projectHelper.getNodeMigratorHelperVersion());
                                                                    String migratorKey = 
                                                                        projectHelper.getNodeMigratorHelperKey();
                                                                    VersionNumber versionInProject;
                                                                    // Look for the breadcrumb left in the
                                                                    // HashStructure under the migrator's key.
                                                                    if (migratorKey != 
                                                                        null) {
                                                                        versionInProject = 
                                                                                projectVersion.getCurrentVersion(migratorKey);
                                                                    }
                                                                    else {
                                                                        // No key, so this has to be some
                                                                        // "state-free" migrator. Get the
                                                                        // overall document version.
                                                                        versionInProject = 
                                                                                projectVersion.getCurrentVersion();
                                                                    }
                                                                    // A helper newer than the project's breadcrumb makes
                                                                    // the workspace itself pending.
                                                                    int compare = versionInProject == null ? 1 :
                                                                        migratorVersion.compareTo(versionInProject);
                                                                    if (compare > 
                                                                        0) {
                                                                        // At least one project needs migration
                                                                        atLeastOneProjectNeedsMigration = 
                                                                                true;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                catch (Exception e) {
                                                    // If the document could not be read then complain
                                                    // vociferously...
                                                    String msg = 
                                                        IdeArb.format(508,
                                                                      URLFileSystem.getPlatformPathName(projectURL),
                                                                      getErrorMessage(e));
                                                    // A project that cannot be read aborts the whole
                                                    // scan. The workspace is left not possible, and any
                                                    // earlier finding is dropped.
                                                    addError(new ErrorInformation(msg));
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // One of two message ids is chosen by whether exactly one project is
                            // missing. The missing list is reported as a prompt alongside the
                            // pending migration.
                            if (atLeastOneProjectNeedsMigration) {
                                setMigrationStatus(MIGRATION_PENDING);
                                setVersionStatusDirectly(VERSION_OLDER);
                                setVersionDirectly("10.1.3");
                                if (!missingProjects.isEmpty()) {
                                    addError(new ErrorInformation(IdeArb.format((missingProjects.size() == 
                                                                                 1) ?
                                                                                503 :
                                                                                504,  


                                                                                node.getShortLabel(),  
                                                                                ListUtil.join(missingProjects, "\n")),  
                                                             ErrorInformation.ActionType.PROMPT));
                                }
                                return;
                            }
                            // With only missing projects, migration is pending but the version
                            // status is left unknown and the version is set to the base namespace.
                            if (!missingProjects.isEmpty()) {
                                setMigrationStatus(MIGRATION_PENDING);
                                setVersionDirectly(Version.BASE_NAMESPACE_URI);
                                addError(new ErrorInformation(IdeArb.format((missingProjects.size() == 
                                                                             1) ?  
                                                                            503 
                                                                            : 
                                                                            504,  
                                                              node.getShortLabel(), 
                                                              ListUtil.join(missingProjects, "\n")),  
                                                             ErrorInformation.ActionType.PROMPT));
                                return;
                            }
                        }
                        // Nothing needs migration; declare the document current.
                        setVersionStatusDirectly(VERSION_CURRENT);
                        // No helper and no child project needs anything, so the document is
                        // declared current.
                        setMigrationStatus(MIGRATION_NOT_NEEDED);
                        setVersionDirectly(Version.BASE_NAMESPACE_URI);
                        return;
                    }
                    else {
                        // A numeric namespace version older than 10130
                        setMigrationStatus(MIGRATION_PENDING);
                        // An all-digit namespace version is handed on as the document version.
                        setVersionStatusDirectly(VERSION_OLDER);
                        setVersionDirectly(uriVersion);
                        return;
                    }
                }
                else {
                    // No namespace in the fragment. We say a namespace version 
                    // earlier than the first of the oracle 9.0.5 namespaces
                    // so the 9.0.5 project migrator will definitely be
                    // applied.
                    setMigrationStatus(MIGRATION_PENDING);
                    // A document with no namespace is always treated as older.
                    setVersionStatusDirectly(VERSION_OLDER);
                    // "900": quick and dirty to get this to always be run
                    setVersionDirectly("900");
                    return;
                }
            }
            catch (FileNotFoundException e) {
                // In this case just say that everything is OK... The file 
                // doesn't exist or isn't accessible, and there is nothing to
                // be done about it here.
                setVersionStatusDirectly(VERSION_CURRENT);
                // Only reading the root element can raise this here, since the HashStructure loads
                // catch their own exceptions.
                setMigrationStatus(MIGRATION_NOT_NEEDED);
                setVersionDirectly(Version.BASE_NAMESPACE_URI);
            }
            catch (Exception e) {
                // The stack trace is printed and the statuses stay unknown and not possible.
                e.printStackTrace();
            }

            return;
        }

        List getActiveHelpers() {
            // Returns the live list, not a copy, so it reflects the pruning done above.
            return _helpers;
        }

        String getErrorMessage(Exception e) {
            String msg = e.getMessage();
            // Falls back to the cause's message, then to a fixed text, so the error format always
            // gets a non-empty string.
            if ((msg == null || msg.length() == 0) && e.getCause() != null) {
                msg = e.getCause().getMessage();
            }
            if (msg == null || msg.length() == 0) {
                msg = "Unknown problem";
            }
            return msg;
        }

        public NodeMigratorHelper[] getHelpers() {
            // Unlike getActiveHelpers, this returns a copy.
            return 
                    (NodeMigratorHelper[])_helpers.toArray(new NodeMigratorHelper[_helpers.size()]);
        }
        
        // All not applied helpers
        private final ArrayList _helpers = new ArrayList();
        // A convenience saying what the qname of the document root element
        // should be.
        private final String _rootQname;
    }

    private static boolean isSkipMigration(HashStructure hash) {
        boolean skipMigration = false;
        // doNoMigration is checked first, so doLimitedMigration is ignored when both are set.
        if (hash.getBoolean("doNoMigration")) {
            skipMigration = true;
        }else if(hash.getBoolean("doLimitedMigration")){
            // Limited migration is skipped when the IDE is older than the
            // document's version.
            ProjectVersion jwsVersion = new ProjectVersion(hash);
            VersionNumber ideVersionNumber = new VersionNumber(Version.VER);
            // Limited migration is skipped only when this IDE's version is before the document's
            // current version.
            if (ideVersionNumber.isBefore(jwsVersion.getCurrentVersion(), true)) {
                skipMigration = true;
            }
        }
        return skipMigration;
    }
}
