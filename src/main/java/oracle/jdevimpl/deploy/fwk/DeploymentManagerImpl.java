package oracle.jdevimpl.deploy.fwk;

import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.ide.Addin;
import oracle.ide.Context;
import oracle.ide.model.Element;
import oracle.ide.util.Assert;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.deploy.DefaultDeployShellFactory;
import oracle.jdeveloper.deploy.DefaultDeployerListener;
import oracle.jdeveloper.deploy.DeployEvent;
import oracle.jdeveloper.deploy.DeployException;
import oracle.jdeveloper.deploy.DeployShell;
import oracle.jdeveloper.deploy.DeployShellFactory;
import oracle.jdeveloper.deploy.DeployUtil;
import oracle.jdeveloper.deploy.Deployer;
import oracle.jdeveloper.deploy.DeployerFactory;
import oracle.jdeveloper.deploy.DeployerListener;
import oracle.jdeveloper.deploy.DeploymentConstants;
import oracle.jdeveloper.deploy.DeploymentManager;
import oracle.jdeveloper.deploy.DeploymentModuleFactory;
import oracle.jdeveloper.deploy.ListenerCondition;
import oracle.jdeveloper.deploy.ModuleDeploymentListener;
import oracle.jdeveloper.deploy.PlatformDeployable;
import oracle.jdeveloper.deploy.common.BatchDeployer;
import oracle.jdeveloper.deploy.common.DynamicDeployer;
import oracle.jdeveloper.deploy.jar.ArchiveProfile;
import oracle.jdeveloper.deploy.meta.MetadataException;
import oracle.jdeveloper.deploy.meta.Platform;
import oracle.jdeveloper.deploy.meta.PlatformRegistry;
import oracle.jdeveloper.deploy.meta.PlatformType;
import oracle.jdeveloper.deploy.res.DeployMessages;
import oracle.jdevimpl.deploy.res.DtArb;
import oracle.jdevimpl.deploy.res.FwkArb;
import oracle.jdevimpl.deploy.res.LogArb;
import oracle.jdevimpl.deploy.stripe.DeploymentModuleFactoryStore;

/**
 * The default implementation of the deployment manager.
 * @see oracle.jdeveloper.deploy.DeploymentManager
 */
public class DeploymentManagerImpl implements Addin {

    private Map<String, Integer> deploymentSequences = new HashMap<String, Integer>();

    private int lastSequenceId = 0;
    
    final ListenerSupport listenerSupport_;

    // Associates listener adapter implementations with profile classes
    private Map<Class<?>, Class<? extends ModuleDeploymentListenerAdapter>> listenerAdapterClasses_;

    // maps a listener to a listener adapter implementation
    Map<ModuleDeploymentListener, ModuleDeploymentListenerAdapter> listenerAdapters_;

    final DeployerFactoryStore factoryStore_;

    private final DeploymentModuleFactoryStore deployModuleFactoryStore_;

    private final DefaultDeployShellFactory.Configurator shellConfigurator;

    public DeploymentManagerImpl() {
        listenerSupport_ = new ListenerSupport();

        listenerAdapterClasses_ = new HashMap<Class<?>, Class<? extends ModuleDeploymentListenerAdapter>>();

        listenerAdapters_ = new HashMap<ModuleDeploymentListener, ModuleDeploymentListenerAdapter>();

        factoryStore_ = new DeployerFactoryStore();

        deployModuleFactoryStore_ = new DeploymentModuleFactoryStore();

        shellConfigurator = new ShellConfigurator();
    }

    /**
     * Called when the add-in is loaded. Sets up the deployment manager and 
     * configures the DefaultDeployShellFactory to ensure that shells are 
     * properly configured.
     */
    @Override
    public void initialize() {
        // This registers the manager before the configurator, so shells built afterwards are
        // configured by this instance.
        DeploymentManager.setDeploymentManager(this);

        DefaultDeployShellFactory factory = DefaultDeployShellFactory.getInstance();
        factory.registerConfigurator(shellConfigurator);
    }
    

    /**
     * Retreive an ID for the given String sequence name.
     * 
     * The sequence ID will be a non-zero int.  This same ID will always be
     * returned for the same sequence name.  Typically, different sequences have
     * different IDs.
     */
    public int getDeploymentSequenceId(String sequence){
        synchronized (deploymentSequences) {
            Integer number = deploymentSequences.get(sequence);
            if (number == null){
                // The pre-increment makes the first ID 1, so distinct names get 1, 2, 3 in the
                // order they are first asked for, and a name already stored returns its existing
                // ID.
                number = new Integer(++lastSequenceId);
                deploymentSequences.put(sequence, lastSequenceId);

                Assert.check(
                        DeploymentManager.printDebug("deployment.sequence.id", 
                                "<id>" + number + "</id>" + 
                                "<name>" + sequence + "</name>")
                );
            }
            return number;
        }
    }

    /**
     * Returns the sequence name for a given ID.
     */
    public String getDeploymentSequenceName(int id){
        String ret = null;
        synchronized (deploymentSequences) {
            Iterator<Map.Entry<String, Integer>> iter = deploymentSequences.entrySet().iterator();
            while (iter.hasNext()){
                Map.Entry<String, Integer> entry = iter.next();
                // The int argument is boxed to an Integer, so equals compares values. The scan is
                // linear and returns the first name holding that ID. For an unknown ID the check
                // reports an error and null is returned.
                if (entry.getValue().equals(id)){
                   ret = entry.getKey(); 
                   break;
                }
            }
        }
        Assert.check(ret != null, "Invalid sequence id " + id);
        return ret;
    }

    /**
     * 
     * Returns the listener support for deployer events. 
     * 
     */
    public ListenerSupport getProfileListenerSupport() {
        return listenerSupport_;
    }

    public void addDeployerListener(ListenerCondition condition, DeployerListener listener, 
                                    double priority) {
        listenerSupport_.addListener(condition, listener, priority);
    }

    public void removeDeployerListener(DeployerListener listener) {
        listenerSupport_.removeListener(listener);
    }
    
    /**
     * Removes the listener matching both condition and listener.
     * @param condition 
     * @param listener 
     * @return true if removed condition and listener.
     */
    public boolean removeDeployerListener(ListenerCondition condition, DeployerListener listener) {
        return listenerSupport_.removeListener(listener, condition);
    }

    /*
       * Registers an adapter against a class of profiles. Any time a 
       * listener needs to be registered against a profile of that class, 
       * it will be via an instance of that adapter instead.
       * 
       * @param profileClass   the class of profiles to associate the adapter with 
       * @param adapterClass   the class of listener adapters that will be used
       *                       to register the listener with a profile
       */
    
    public void registerModuleDeploymentListenerAdapter(Class<?> profileClass,
                                                        Class<? extends ModuleDeploymentListenerAdapter> adapterClass) {
        listenerAdapterClasses_.put(profileClass, adapterClass);
    }

    /**
     * Add a listener that is interested in a particular module platform profile
     * type.
     * 
     * @param profileClass   the class of the profile that has to be affected
     *                       to trigger the listener
     * @param type           the module platform to match
     * @param listener       the listener to notify
     * @param priority       the priority with which the listener will be called
     *                       inserted in the queue
     */
    public void addDeploymentListener(Class<? extends ArchiveProfile> profileClass, PlatformType type,
                                      ModuleDeploymentListener<? extends ArchiveProfile> listener, double priority) {
        // The adapter is looked up by the exact profile class. A subclass of a registered class
        // does not match.
        Class<? extends ModuleDeploymentListenerAdapter> clazz = listenerAdapterClasses_.get(profileClass);

        Assert.check(clazz != null, 
                     "No listener adapters registered for this Profile");

        try {
            // Class.newInstance requires the adapter class to have an accessible no-argument
            // constructor.
            ModuleDeploymentListenerAdapter adapter = clazz.newInstance();
            adapter.register(profileClass, type, listener, priority);
            // The adapter is keyed by listener. Adding the same listener again replaces the stored
            // adapter, so a later removal unregisters only the most recent one.
            listenerAdapters_.put(listener, adapter);

        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InstantiationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Removes a deployment listener by unregistering a listener adapter 
     * previously associated with it.
     * 
     * @param listener 
     */
    public void removeDeploymentListener(ModuleDeploymentListener<? extends ArchiveProfile> listener) {

        // Look for the adapter for this listener ..
        ModuleDeploymentListenerAdapter adapter = listenerAdapters_.remove(listener);
        // The mapping is removed before unregistering. A listener that was never added is reported
        // by the check.
        Assert.check(adapter != null, 
                     "Trying to remove a non-existent Listener adapter");

        // and remove
        adapter.unregister(listener);
    }
    
    public DeployerFactoryStore getDeployerFactoryStore() {
        return factoryStore_;
    }

    public void deploy(int deploySequenceId, Context context) throws Exception {
        
        DeployShell shell = getDefaultDeployShell(deploySequenceId, context);
        deploy(deploySequenceId, shell);
    }
    
    /**
     * Sets up the shell and calls deploy on it.
     */
    public void deploy(int deploySequence, Context context, DeployShellFactory factory) 
    throws Exception {
        DeployShell shell = createDeployShell(deploySequence, context, factory);
        deploy(deploySequence, shell);
     }

    public void deploy(int deploySequence, Context context, DeployShellFactory factory, Object lock)
            throws DeployException {
        DeployShell shell = createDeployShell(deploySequence, context, factory);
        deploy(deploySequence, shell, lock);
    }
    
    /**
     * Creates a shell based on the factory and then has the factory configure
     * the shell.
     * 
     * @param sequence
     * @param context
     * @param factory
     * @return the configured shell
     * @throws DeployException 
     */
    private DeployShell createDeployShell(int sequence, Context context, 
                                          DeployShellFactory factory) throws DeployException {
        DeployShell defaultShell = getDefaultDeployShell(sequence, context);
        DeployShell shell = factory.create(sequence, context, defaultShell);
        return shell;
    }

    /**
     * Called by {@link #deploy(int, Context, DeployShellFactory, Object)}
     * @param deploySequence
     * @param shell
     * @param obj object to 'lock' till this deploy retruns.
     */
    public void deploy(final int deploySequence, final DeployShell shell, Object obj) {
        // With no lock object given, the shell's context becomes the monitor. Deployments sharing
        // one lock therefore run one at a time.
        final Object lock = obj == null ? shell.getContext() : obj;
        Assert.check(DeploymentManager.printDebug("deployment.deploy.lock.object", 
                      "<class>" + lock.getClass() + "</class>" + 
                      "<object>" + lock + "</object>" ) 
        );
        
        // The caller returns as soon as the thread starts. The random suffix only helps tell
        // deployment threads apart by name.
        Thread t = new Thread("Deployment" + new Random().nextInt()) {
            public void run() {
                synchronized (lock) {
                    try {
                     deploy(deploySequence, shell);
                    } catch (Exception e) {
                           // The work runs on a background thread with no caller to rethrow to, so
                           // failures are reported only through the shell's logger.
                           printUnwrappedExceptionMessage(e, shell.getLogger());
                    } finally {
                        // notifyAll must run while the monitor is held, or it throws
                        // IllegalMonitorStateException. Placing it in finally wakes waiters
                        // whether the deploy succeeded or failed.
                        lock.notifyAll();
                    }
                }
            }
        };
        t.start();
    }
    
    /**
     * If the exception has a cause wrapped in it then log the exception's
     * message, unless it duplicates the cause, and recurse into the cause.
     * 
     * @param e the exception whose message is to be printed.
     * @param logger the logger ot write the message to.
     */
    private void printUnwrappedExceptionMessage(Throwable e, Logger logger) {
        
        Throwable t = e.getCause();
        if (t != null && t != e) {
            // don't print the message if it duplicates the cause's message.
            if (ModelUtil.hasLength(e.getMessage())
                && !e.getMessage().equals(t.toString()))
            {
                logger.log(Level.SEVERE, e.getMessage(), e);
            }
            // The recursion ends at the innermost exception, which is always logged by the else
            // branch.
            printUnwrappedExceptionMessage(t, logger);
        } else {
            StringBuffer s = new StringBuffer();
            if (e instanceof DeployException) {
                Object o = ((DeployException)e).getSource();
                if (o != null) {
                    String name = null;
                    try {
                        // The source's no-argument getName() is called reflectively, so any source
                        // type with such a method gets a readable label. If there is no such
                        // method, the call fails, or it returns null, the source's class name is
                        // used instead. The log line then ends with, for example, " (myProfile)".
                        Method getName = o.getClass().getMethod("getName", 
                                                                null);
                        Object ret = getName.invoke(o, null);
                        if (ret != null)
                            name = ret.toString();
                    } catch (Exception ex) {

                    }
                    name = (name == null) ? o.getClass().getName() : name;
                    s.append(" (");
                    s.append(name);
                    s.append(")");
                }
            }
            logger.log(Level.SEVERE, e.getMessage() + s.toString(), e);
        }
    }

    /**
     * Main method: deploy sequence id using the given shell.
     */
    public void deploy(int deploySequenceId, DeployShell shell)
    throws Exception {

        DeployShellFactory shellFactory = shell.getDeployShellFactory();
        Assert.check(shellFactory != null, 
                    "Shell should have a reference to its factory");
        
        // look for the profile, falling back to the context element

        Object elementToDeploy = DeployUtil.getProfile(shell);

        // A profile found on the shell takes precedence over the context element. If neither
        // exists, a DeployException is thrown.
        if (elementToDeploy == null) { 
            Element element = shell.getContext().getElement();

            if (element == null)
                throw new DeployException("Nothing to deploy");

            Assert.printStackTrace(false, "Warning: Element.getData() returns null");
            elementToDeploy = element;
        }

        Class elementClass = elementToDeploy.getClass();

        Assert.check(DeploymentManager.printDebug("deployment.deploy.element", 
                        "<class>" + elementClass.getName() + "</class>" + 
                        "<element>" + elementToDeploy + "</element>" ) 
        );

        // Resolution starts from a DynamicDeployer for the requested sequence. The real deployer
        // is then looked up against the class of the element being deployed.
        Deployer deployer = resolveDeployer(deploySequenceId, 
                                            new DynamicDeployer(deploySequenceId),
                                            elementClass, 
                                            shell);
        

        // Deployments of any non-default sequence are wrapped under DEPLOYMENT_SEQUENCE.
        // DeployConsoleLogger fires only for events whose current sequence is DEPLOYMENT_SEQUENCE.
        if (deploySequenceId != DeploymentConstants.DEFAULT_SEQUENCE) {
             deployer = new WrappedDeployer(DeploymentConstants.DEPLOYMENT_SEQUENCE, deployer);
        }

    
        // Every prepare and deploy step must pop what it pushes on the sequence stack. The length
        // is recorded here and compared after each phase.
        int stackLen = shell.getSequenceStack().getLength();
        
        try {
            deployer.prepare(deploySequenceId, shell);
            Assert.check(shell.getSequenceStack().getLength() == stackLen,
                               "Sequence stack error: missing pop() in prepare: "+shell.getSequenceStack().getLength());
            // A status is stored after each phase. finish runs before FINISHED is written, so
            // during finish the status reads DEPLOYED only when deploy completed, and CANCELLED
            // after a DeployException.
            shell.put(DeployConsoleLogger.DEPLOYMENT_STATUS_KEY, DeployConsoleLogger.DEPLOYMENT_STATUS.PREPARED);
            deployer.deploy(deploySequenceId, shell);
            Assert.check(shell.getSequenceStack().getLength() == stackLen,
                               "Sequence stack error: missing pop() in deploy: "+shell.getSequenceStack().getLength());
            shell.put(DeployConsoleLogger.DEPLOYMENT_STATUS_KEY, DeployConsoleLogger.DEPLOYMENT_STATUS.DEPLOYED);
          
        } catch(DeployException e) {
            // The exception is stored on the shell before cancel, so cancel handlers can read it.
            shell.setDeployException(e);
            deployer.cancel(deploySequenceId, shell);
            shell.put(DeployConsoleLogger.DEPLOYMENT_STATUS_KEY, DeployConsoleLogger.DEPLOYMENT_STATUS.CANCELLED);
            throw e;
        } finally {
            deployer.finish(deploySequenceId, shell);
            shell.put(DeployConsoleLogger.DEPLOYMENT_STATUS_KEY, DeployConsoleLogger.DEPLOYMENT_STATUS.FINISHED);
        }
    }

    /**
     * Resolves super, dynamic and batch deployers into concrete deployers,
     * wrapping any that cannot deploy the requested sequence.
     */
    private Deployer resolveDeployer(int deploySequence, Deployer deployer, 
                                     Class current, DeployShell shell)
    throws Exception {

        // A null deployer ends resolution with a MetadataException naming the sequence.
        if (deployer == null)
            assertNotNullDeployer(deployer, deploySequence);

        // for SUPER_DEPLOYER
        
        if (deployer instanceof SuperDeployer) {

            // A SuperDeployer delegates to the factory registered for the parent class. If the
            // current class has no parent, a MetadataException is thrown.
            Class parent = factoryStore_.getParentClass(current);

            if (parent == null)
                throw new MetadataException(FwkArb.format(4,
                                                          getDeploymentSequenceName(deploySequence)));

            // The super deployer may name a different sequence than the one requested. The lookup
            // and the recursion use that sequence.
            int newSequence = ((SuperDeployer)deployer).getSequenceId();

            Assert.check(DeploymentManager.printDebug("deployment.resolve.find.begin",
                           "<find label=\""+parent+"\" sequence=\""+getDeploymentSequenceName(newSequence)+"\" />"));

            deployer = factoryStore_.findDeployer(parent, newSequence, shell);

            Assert.check(DeploymentManager.printDebug("deployment.resolve.find.end",
                           "<result><deployer>"+deployer+"</deployer></result>"));

            // Recursion continues until a concrete deployer is reached, so chained super deployers
            // climb the class hierarchy one level per step.
            deployer = resolveDeployer(newSequence, deployer, parent, shell);

        } else if (deployer instanceof DynamicDeployer) {

            int newSequence = ((DynamicDeployer)deployer).getSequenceId();

            Assert.check(DeploymentManager.printDebug("deployment.resolve.find.begin",
                           "<find label=\""+current+"\" sequence=\""+getDeploymentSequenceName(newSequence)+"\" />" ));
            deployer = factoryStore_.findDeployer(current, newSequence, shell);
            Assert.check(DeploymentManager.printDebug("deployment.resolve.find.end",
                           "<result><deployer>"+deployer+"</deployer></result>"));

            deployer = resolveDeployer(newSequence, deployer, current, shell);

        } else if(deployer instanceof BatchDeployer) {
            
            int newSequence = ((BatchDeployer)deployer).getSequenceId();
                deployer = resolveBatchDeployer(newSequence, 
                                                (BatchDeployer)deployer, current, shell);
        }
    
        // This check uses the sequence originally requested, after resolution. A resolved deployer
        // that cannot run it is wrapped.
        if (!deployer.canDeploy(deploySequence))
            deployer = new WrappedDeployer(deploySequence, deployer);

        return deployer;
    }

    /**
     * The {@link #resolveDeployer} for {@link BatchDeployer}s
     * @param deploySequence
     * @param deployer
     * @param current
     * @param shell
     * @return the resolved deployer
     * @throws Exception
     */
    private Deployer resolveBatchDeployer(int deploySequence, Deployer deployer, Class current, DeployShell shell)
                                             throws Exception{
         // Entries of the array from getDeployers are replaced in place with their resolved forms.
         // Super members take the batch's sequence, dynamic members use their own sequence, nested
         // batches recurse, and other members are left unchanged.
         Deployer[] deployers = ((BatchDeployer)deployer).getDeployers();
         for (int i = 0; i < deployers.length; i++)  {
             if (deployers[i] instanceof SuperDeployer){
                 deployers[i] = resolveDeployer(deploySequence, 
                                             deployers[i], current, shell);
             } else if (deployers[i] instanceof DynamicDeployer){
                 DynamicDeployer dyn = (DynamicDeployer) deployers[i];
                 deployers[i] = resolveDeployer(dyn.getSequenceId(), 
                                             dyn, current, shell);
             } else if(deployers[i] instanceof BatchDeployer) {
                   BatchDeployer batch = (BatchDeployer)deployers[i];
                   deployers[i] = resolveBatchDeployer(batch.getSequenceId(), 
                         (BatchDeployer) deployers[i], current, shell);
             }
         }

         if (!deployer.canDeploy(deploySequence))
             deployer = new WrappedDeployer(deploySequence, deployer);
       return deployer;
      
     }

    /**
     * If the deployer is null then throw an exception.
     * @param deployer the deployer to check
     * @param sequenceId
     * @throws MetadataException
     */
    private void assertNotNullDeployer(Deployer deployer, int sequenceId) 
        throws MetadataException {
        if (deployer == null)
            throw new MetadataException(FwkArb.format(5,
                                                      getDeploymentSequenceName(sequenceId)));
    }

    /**
     * Creates a shell using the DefaultDeployShellFactory.
     * 
     * @param deploySequence
     * @param context
     * @return A new DefaultDeployShell for handling deployment actions.
     */
    public DeployShell getDefaultDeployShell(int deploySequence, Context context)
                      throws DeployException {
           // A null base shell makes the default factory build a fresh shell.
           return DefaultDeployShellFactory.getInstance().create(deploySequence, context, (DeployShell) null);
    }


    /*
     * Deployer factories
     */
    
    public void registerDeployerFactory(Class clazz, Class parentClazz, DeployerFactory factory)
                                               throws MetadataException {
        factoryStore_.addFactory(clazz, parentClazz, factory);
    }

    /**
     * allow overriding of default deployer factories.
     * @param clazz
     * @param factory
     * @throws MetadataException
     */
    public void upgradeDeployerFactory(Class clazz, DeployerFactory factory) throws MetadataException {
        factoryStore_.upgradeFactory(clazz, factory);
    }

    /*
     * Deployment Module factories
     */

    public void registerDeploymentModuleFactory(Class<?> elementClass, 
                                                DeploymentModuleFactory factory)
                                                throws MetadataException {
        deployModuleFactoryStore_.addFactory(elementClass, factory);
    }
    
    public void upgradeDeploymentModuleFactory(Class<?> elementClass, 
                                               DeploymentModuleFactory factory)
                                               throws MetadataException {
        deployModuleFactoryStore_.upgradeFactory(elementClass, factory);
    }

    /**
     * Configurator for the DefaultDeployShellFactory. Ensures that shells
     * are properly configured.
     */
    private class ShellConfigurator implements DefaultDeployShellFactory.Configurator {
        public ShellConfigurator() {
            super();
        }

        /**
         * Sets up a platform and a deploument module factory.
         * 
         * Will throw a DeployException if an appropriate platform cannot be
         * determine.
         */
        @Override
        public void configure(DeployShell shell) throws DeployException{
            // Configure the factory for deployment modules
            if (shell.getDeploymentModuleFactory() == null) {
                // Only a missing module factory is filled in. One already set on the shell is
                // kept.
                shell.setDeploymentModuleFactory(deployModuleFactoryStore_);
            }

            // The platform is searched in this order: the shell, the context, the element if it is
            // PlatformDeployable, then the registry default.
            Platform platform = shell.getPlatform();

            if (platform == null) {
                Context context = shell.getContext();

                platform = DeployUtil.getPlatform(context);

                if (platform == null) {
                    Element element = context.getElement();

                    // An element that is not PlatformDeployable leaves the platform unset without
                    // an exception.
                    if (element instanceof PlatformDeployable) {
                        platform = ((PlatformDeployable)element).getPlatform();
                        
                        if (platform == null) {
                            platform = PlatformRegistry.getDefaultPlatform();
                            if (platform == null) {
                                // This is thrown only when a PlatformDeployable element reports no
                                // platform and the registry has no default either.
                                throw new DeployException("Could not determine a Platform");
                            }
                            // Using the registry default is logged as a warning, so the fallback
                            // is visible in the deployment log.
                            shell.getLogger().warning(LogArb.getString(4));
                        }
                        shell.setPlatform(platform);
                    }

                } else {
                    shell.setPlatform(platform);
                }
            }
        }        
    }

        
    /**
     * The default deploy event listener.  This will do the work of logging
     * deployment progress.
     * 
     */
    public static class DeployConsoleLogger 
        extends DefaultDeployerListener
        implements ListenerCondition {

        static final String DEPLOYMENT_STATUS_KEY = "Deployment.STATUS"; 

        enum DEPLOYMENT_STATUS {
            PREPARED, DEPLOYED, CANCELLED, FINISHED;
        }
            
        long start_;

        public DeployConsoleLogger() {
        }

        /**
         * Print start of deployment.
         * @param event
         */
        @Override
        public void willPrepare(DeployEvent event) {
            // The start time is held per logger instance. The elapsed time printed in finished is
            // measured from this logger's own willPrepare.
            start_ = System.currentTimeMillis();
            if (event.getShell().getPrintTimeMessages()) {
                event.getShell().getLog().println(DeployMessages.deploymentStarted());
                printTargetPlatform(event.getShell());
            }
        }
        
        /**
         * Print end of deployment, or that it is incomplete unless the
         * DEPLOYED status was set.
         * @param event
         */
        @Override
        public void finished(DeployEvent event) {
            if (event.getShell().getPrintTimeMessages()) {
                // Elapsed and finished messages are printed only when deploy completed. Any other
                // status prints the incomplete message.
                if (DEPLOYMENT_STATUS.DEPLOYED.equals(
                                                event.getShell().get(DEPLOYMENT_STATUS_KEY))) {
                    long end = System.currentTimeMillis();
                    PrintWriter log = event.getShell().getLog();
                    log.println(DeployMessages.deploymentElapsed(end - start_));
                log.println(DeployMessages.deploymentFinished());
            } else {
                event.getShell().getLog().println(DeployMessages.deploymentIncomplete());
            }            
        }
        }

        @Override
        public void cancelled(DeployEvent event) {
          
        }
        
        private void printTargetPlatform(DeployShell dsh) {
            Platform platform = DeployUtil.getPlatform(dsh);

            PrintWriter log = dsh.getLog();
            if (platform != null) {
                log.println(DtArb.format(113, 
                                         "", platform.getLongLabel()));
            } else {
                log.println(DtArb.getString(114));
            }
        }
    
        @Override
        public boolean shouldFire(DeployEvent event) {
            if (event.getCurrentSequence() == DeploymentConstants.DEPLOYMENT_SEQUENCE) {
                // Setting this shell flag silences the start and finish messages, even for
                // DEPLOYMENT_SEQUENCE.
                boolean suppress = event.getShell().findFlag("suppressDeploymentStartFinishMessage");
                return ! suppress;
                
            }
            // Events for every other sequence are ignored, so the messages appear once per
            // top-level deployment.
            return false;
        }
        
    }
}
