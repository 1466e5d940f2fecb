package oracle.ide.cmd;

import java.awt.GridBagConstraints;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.Command;
import oracle.ide.controls.StatusBar;
import oracle.ide.dialogs.OnePageWizardDialogFactory;
import oracle.ide.help.HelpSystem;
import oracle.ide.model.ContentSet;
import oracle.ide.model.ContentSetProvider;
import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.model.ProjectContent;
import oracle.ide.model.Subject;
import oracle.ide.net.URLFileSystem;
import oracle.ide.resource.ModelArb;
import oracle.ide.util.Assert;
import oracle.javatools.data.ChangeBuffer;

/**
 * Copies a set of nodes to the project.
 *
 * <p>Specify the nodes in the context as described in the doit methods.</p>
 *
 * @see Context
 *
 */
public class AddContentCommand extends Command
{
  
  /**
   * Identifies the AddContentCommand responsible for adding nodes
   * using the specified content set.
   */
  public static final int ADD_URL_TO_PROJECT_CMD_ID =
    Ide.findOrCreateCmdID("ContentSetSupport.ADD_URL_TO_PROJECT_CMD_ID");
  
  /**
   * Identifies the AddContentCommand responsible for adding the nodes
   * using the last used content set or prompting the user with all of
   * the available content sets.
   *
   */
  public static final int ADD_TO_PROJECT_CMD_ID =
    Ide.findOrCreateCmdID("ContentSetSupport.ADD_TO_PROJECT_CMD_ID");
  
  /**
   * <p>Constructs a new <tt>AddContentCommand</tt>.</p>
   */
  public AddContentCommand()
  {
    // A new command starts with no explicit key, so each call resolves its content set from
    // scratch.
    super(ADD_URL_TO_PROJECT_CMD_ID, 2);
  }
  
  /**
   * Registers a preferred content set key to use automatically when
   * adding nodes of the provided type to a project.  The same preferred
   * content set for all nodes of the given type in the project context will be used.
   *
   * @param nodeClass The model {@link Node} type
   * @param contentSetKey The content set identifier (as returned by {@link ContentSetProvider#getKey}
   *
   * @see ProjectContent
   * @see ContentSetProvider
   */
  public static void registerPreferredContentSet(Class nodeClass,
                                                 String contentSetKey)
  {
    Assert.println(_mapping.containsKey(nodeClass),
                   nodeClass.getName() +
                   " was already registered with content set: " +
                   _mapping.get(nodeClass));
    
    // Registering a class again replaces its earlier key, so the last registration wins.
    _mapping.put(nodeClass, contentSetKey);
  }
  
  
  /**
   * Clear the previous preferred content set configuration.
   *
   * @param nodeClass The model {@link Node} type
   * @param contentSetKey The content set identifier (as returned by {@link ContentSetProvider#getKey}
   *
   * @see ProjectContent
   * @see ContentSetProvider
   */
  public static void unRegisterPreferredContentSet(Class nodeClass,
                                                   String contentSetKey)
  {
    // The mapping is removed only when the given key matches the registered one; a different key
    // leaves the current preference in place.
    if(_mapping.containsKey(nodeClass) &&
       _mapping.get(nodeClass).equals(contentSetKey))
    {
      _mapping.remove(nodeClass);
    }
  }
  
  
  /**
   * Adds a single node to a project, using a content set as described
   * by the <code>contentSetKey</code> parameter.
   *
   * @param node The node to add to the project
   * @param project The project to add the nodes to
   * @param contentSetKey The content set to use for the added nodes; {@link ContentSetProvider#getKey}.
   *
   * @see ContentSet
   * @see ContentSetProvider#getKey
   * @see ProjectContent
   */
  public static void addToProject(Node node, Project project,
                                  String contentSetKey)
  {
    // The selection stays empty, so getNodes falls back to this node.
    Context context = new Context();
    context.setProject(project);
    context.setNode(node);
    
    addToProject(context, contentSetKey);
  }
  
  /**
   * Adds nodes to a project, using a content set as described by the
   * <code>contentSetKey</code> parameter.
   *
   * @param nodes Array of nodes to add to the project
   * @param project The project to add the nodes to
   * @param contentSetKey The content set to use for the added nodes; {@link ContentSetProvider#getKey}.
   *
   * @see ContentSet
   * @see ContentSetProvider#getKey
   * @see ProjectContent
   */
  public static void addToProject(Node[] nodes, Project project,
                                  String contentSetKey)
  {
    Context context = new Context();
    context.setProject(project);
    context.setSelection(nodes);
    
    addToProject(context, contentSetKey);
  }
  
  /**
   * Adds one or more nodes to a project, using a content set as described by the
   * <code>contentSetKey</code> parameter.
   *
   * @param context Context whose selection contains the nodes to add
   * @param contentSetKey The content set to use for the added nodes; {@link ContentSetProvider#getKey}.
   *
   * @see ContentSet
   * @see ContentSetProvider#getKey
   * @see ProjectContent
   */
  public static void addToProject(Context context, String contentSetKey)
  {
    // A fresh command per call keeps an explicit key from carrying over into later calls.
    AddContentCommand cmd = new AddContentCommand();
    
    cmd.setContext(context);
    
    try
    {
      cmd.doit(contentSetKey);
    }
    catch (Exception e)
    {
      // Failures, including the IllegalArgumentException for an unknown key, are printed and not
      // passed on, so the caller cannot tell whether anything was added.
      e.printStackTrace();
    }
  }
  
  /**
   * Adds the nodes in the command context's selection.  If the selection
   * is empty then the context's node is used.
   *
   * <p>If no explicit content set key has been given, a dialog will be
   * presented allowing the user to chose a content set acceptable to
   * all nodes to be added.</p>
   *
   * @return 0 on success, 1 if cancelled, or FAILED
   *
   * @param includeSubFolders ignored
   *
   * @throws NullPointerException if the command context does not
   * contain a project
   */
  public int doit(boolean includeSubFolders) throws Exception
  {
    // includeSubFolders has no effect; this behaves exactly like doit().
    return doit();
  }
  
  /**
   * Adds the nodes in the command context's selection or the
   * command context's node if the selection is empty using the specified
   * content set.
   *
   * @return 0 on success, or FAILED.
   *
   * @param contentSetKey The key for the content set to use.
   *
   * @throws NullPointerException if the command context does not contain a project
   * @throws IllegalArgumentException if the content set
   * key is <code>null</code>
   */
  public int doit(String contentSetKey) throws Exception
  {
    return doit(contentSetKey, false);
  }
  
  /**
   * Adds the nodes in the command context's selection.  If the selection
   * is empty then the context's node is used.
   *
   * <p>If the nodes are not in the project they will added to the
   * project using the specified content set.</p>
   *
   * @return 0 on success, or FAILED
   *
   *
   * @param contentSetKey The content set key to associate with the nodes; see {@link ContentSetProvider#getKey()}
   * @param includeSubFolders ignored
   *
   * @throws IllegalArgumentException if the key argument does not
   * specify a valid content set
   * @throws NullPointerException if the command context does not
   * contain a project
   */
  public int doit(String contentSetKey, boolean includeSubFolders) throws Exception
  {
    // defensive check for key value
    ContentSetProvider provider = lookupProvider(contentSetKey);
    
    // A null key never equals a provider key, so it is rejected here as well.
    if(provider == null)
    {
      throw new IllegalArgumentException("Unknown content set key: " +
                                         contentSetKey);
    }
    
    // The key is stored only after validation; getNodes and addContentImpl both read it later.
    _explicitKey = contentSetKey;
    
    return doit();
  }
  
  public int doit() throws Exception
  {
    Context context = getContext();
    Project project = context.getProject();

    if (project != null)
    {
      StatusBar statusBar = Ide.getStatusBar();
      String feedback = "";
      Node[] nodes = getNodes(context);

      if (nodes.length == 1)
      {
        // The preferred key only preselects a button in the dialog, and it is looked up only for a
        // single node with no explicit key.
        if (_explicitKey == null)
        {
          _registeredKey = lookupPreferredKey(nodes[0]);
        }

        // The status text names the file for one node, uses a generic plural text for several, and
        // stays empty when nothing is left to add.
        feedback = URLFileSystem.getPlatformPathName(nodes[0].getURL());
      }
      else if(nodes.length > 1)
      {
        feedback = ModelArb.getString(68);
      }

      statusBar.setText(ModelArb.format(65, feedback,
                                        project.getShortLabel()));

      // An empty node array still succeeds (0) without showing a dialog, so the success message is
      // shown.
      int result = addContent(nodes, project);

      if (0 == result)
      {
        statusBar.setText(ModelArb.format(66, feedback,
                                          project.getShortLabel()));

        return 0;
      }
      
      //Each operation manages it's own status so just clear out
      //whatever they may have set.
      statusBar.setText("");

      return result;
    }
    
    // Without a project nothing is added and FAILED is returned.
    return FAILED;
  }
  
  /**
   * Find the nodes being added.
   *
   * @param context The command context
   *
   * @returns New array containing all nodes in the context that the
   * content set cannot already have as members.
   */
  private Node[] getNodes(Context context)
  {
    Project project = context.getProject();
    Element[] selection = context.getSelection();
    
    // The context node replaces the selection when the selection is empty or its first element is
    // not a Subject; only the first element is checked.
    if (selection.length == 0
        || (selection.length > 0 && !(selection[0] instanceof Subject)))
    {
      Node node = context.getNode();
      
      if (node != null)
      {
        selection = new Element[] {node};
      }
    }
    
    if (selection.length == 0)
    {
      return new Node[] {};
    }
    
    List nodes = new ArrayList(selection.length);

    ContentSet cs;

    // With no explicit key, or with the resources key, membership is tested against all project
    // contents; otherwise only the named content set is tested, so a node already in another set
    // can still be added.
    if (_explicitKey == null ||
        RESOURCES_KEY.equals(_explicitKey))
    {
      cs = ProjectContent.getInstance(project).getAllContents();
    }
    else
    {
      cs = ContentSet.getInstance(project, _explicitKey);
    }

    for (int i = 0; i < selection.length; i++)
    {
      Element element = selection[i];
      
      if (element instanceof Node)
      {
        URL url = ((Node)element).getURL();
        
        // Nodes the content set can already hold are dropped, and non-Node elements are skipped,
        // so the result may be empty.
        if (!cs.canHaveMember(url))
        {
          nodes.add(element);
        }
      }
    }
    
    return (Node[]) nodes.toArray(new Node[nodes.size()]);
  }
  
  /**
   * Adds the provided array of nodes to the project using the specified
   * content set key or one chosen by the user.
   *
   *
   * @param nodes The nodes being added; never <code>null</code>
   * @param project The project to add the nodes to, never <code>null</code>
   *
   * @return 0 on success, 1 if cancelled, or FAILED
   */
  private int addContent(Node[] nodes, Project project)
  {
    // Use a clone of the project and tie the buffer to this clone's ProjectPropertyNode.
    // Then when we apply the changes to the clone, ProjectPropertyNode will be in the correct dirty/not dirty state.

    Project projectCopy = (Project) project.copyTo(null);

    // Changes are recorded separately for shared and user properties so each can be replayed onto
    // the matching part of the real project.
    ChangeBuffer sharedChangeBuffer = new ChangeBuffer();
    projectCopy.getSharedPropertiesOnly().addStructureChangeListener(sharedChangeBuffer);

    ChangeBuffer userChangeBuffer = new ChangeBuffer();
    projectCopy.getUserPropertiesOnly().addStructureChangeListener(userChangeBuffer);

    ProjectContent projectContent = ProjectContent.getInstance(projectCopy);

    int status = addContentImpl(nodes, projectContent);

    // The listeners are detached before replay, so nothing done after the add is recorded.
    projectCopy.getSharedPropertiesOnly().removeStructureChangeListener(sharedChangeBuffer);
    projectCopy.getUserPropertiesOnly().removeStructureChangeListener(userChangeBuffer);

    // Only on success are the recorded changes replayed onto the real project, as one batch; after
    // a cancel or failure the project is left unchanged.
    if (status == 0)
    {
      project.applyBatchChanges(
        new Runnable()
        {
          public void run()
          {
            project.getSharedPropertiesOnly().applyChanges(sharedChangeBuffer.getChanges());
            project.getUserPropertiesOnly().applyChanges(userChangeBuffer.getChanges());
          }
        }
      );
    }

    return status;
  }

  private int addContentImpl(Node[] nodes, ProjectContent projectContent)
  {
    // Nothing to add counts as success, and the user is not prompted.
    if (nodes.length == 0)
    {
      return 0;
    }
    
    // An explicit key bypasses the dialog entirely.
    if (_explicitKey != null)
    {
      if(projectContent.add(nodes, _explicitKey))
      {
        return 0;
      }
      else
      {
        return FAILED;
      }
    }
    else
    {
      ContentSetSelector optionPanel =
        new ContentSetSelector(nodes, projectContent);
      
      HelpSystem.getHelpSystem().
        registerTopic(optionPanel, "f1_idedaddtoproject_html");
      
      boolean answer = OnePageWizardDialogFactory.runDialog(Ide.getMainWindow(),
                                                            optionPanel,
                                                            optionPanel.getFocusComponent(),
                                                            ModelArb.getString(63));
      
      // Closing the dialog without confirming falls through to the cancelled result 1.
      if (answer)
      {
        String key = optionPanel.getKey();
        
        return projectContent.add(nodes, key) ? 0 : FAILED;
      }
    }
    
    // cancelled
    return 1;
  }
  
  /**
   * Linear search by key; the first provider with a matching key wins.
   */
  private ContentSetProvider lookupProvider(String key)
  {
    ContentSetProvider[] providers = ProjectContent.getContentSetProviders();
    
    for(int i = 0; i < providers.length; ++i)
    {
      if(providers[i].getKey().equals(key))
      {
        return providers[i];
      }
    }
    
    return null;
  }
  
  private String lookupPreferredKey(Node node)
  {
    // Lookup uses the exact runtime class, so a subclass of a registered Node type gets no
    // preference.
    Class nodeClass = node.getClass();
    
    if(_mapping.containsKey(nodeClass))
    {
      return (String)_mapping.get(nodeClass);
    }
    
    return null;
  }
  
  
  private String _explicitKey;
  private String _registeredKey;
  
  /**
   * Shared by all commands; maps a Node class to its preferred content set key.
   */
  private static final HashMap _mapping = new HashMap(15);
  
  /**
   * For the membership test in getNodes, this key is treated like having no explicit key.
   */
  private static final String RESOURCES_KEY =
    "oracle.ide.model.ResourcePaths/resourcesContentSet";
  /**
   * An error occurred while adding the node or nodes to the project content.
   */
  public static final int FAILED = 2;
  
  /**
   * Shows one radio button for each content set that accepts every node being added. The chosen
   * key is tracked in csKey.
   */
  private class ContentSetSelector extends javax.swing.JPanel
  {
    String csKey = "";
    javax.swing.JRadioButton focus;
    
    ContentSetSelector(final Node[] nodes, ProjectContent projectContent)
    {
      super(new java.awt.GridBagLayout());
      
      javax.swing.JLabel helpLabel1 =
        new javax.swing.JLabel(ModelArb.getString(67));
      
      String help2Text = (nodes.length == 1 ? URLFileSystem.getPlatformPathName(nodes[0].getURL()) :
                                              ModelArb.getString(68));
      
      javax.swing.JLabel helpLabel2 =
        new javax.swing.JLabel(help2Text + ".");
      
      javax.swing.JLabel prompt =
        new javax.swing.JLabel(ModelArb.getString(69));
      
      java.awt.GridBagConstraints g = new java.awt.GridBagConstraints();
      
      g.gridx = 0;
      // With gridx fixed at 0 and gridy RELATIVE, each added component goes on its own row.
      g.gridy = GridBagConstraints.RELATIVE;
      
      g.anchor = GridBagConstraints.NORTHWEST;
      g.weightx = 1;
      g.fill = GridBagConstraints.HORIZONTAL;
      g.insets.bottom=2;
      add(helpLabel1, g);
      g.insets.bottom=10;
      add(helpLabel2, g);
      add(prompt, g);
      
      // The radio buttons are indented 8 pixels and keep their natural width.
      g.insets.left=8;
      g.insets.bottom=3;
      g.fill = GridBagConstraints.NONE;
      
      final ContentSetProvider[] providers =
        ProjectContent.getContentSetProviders();
        
      javax.swing.ButtonGroup group = new javax.swing.ButtonGroup();
      
      for (int i = 0; i < providers.length; i++)
      {
        if (canAdd(providers[i], nodes, projectContent))
        {
          final int which = i;
          
          javax.swing.JRadioButton rb =
            new javax.swing.JRadioButton(providers[i].getNavigable().
                                           getShortLabel());
                                           
          // The listener is attached before any setSelected call, so preselection below also sets
          // csKey.
          rb.addItemListener(
            new java.awt.event.ItemListener() {
              
              public void itemStateChanged(java.awt.event.ItemEvent e)
              {
                if (e.getStateChange() == e.SELECTED)
                {
                  csKey = providers[which].getKey();
                }
              }
            });
            
          // The button for the registered preferred key is preselected and given focus. Otherwise
          // focus stays null.
          if (providers[i].getKey().equals(_registeredKey))
          {
            rb.setSelected(true);
            focus = rb;
          }
          
          group.add(rb);
          add(rb, g);
        }
      }
      
      // When no preferred key matched, the first listed content set is selected so csKey holds a
      // real key; with no acceptable sets, csKey stays as initialised.
      if (group.getSelection() == null)
      {
        Enumeration enumeration = group.getElements();
        
        if (enumeration.hasMoreElements())
        {
          javax.swing.JRadioButton rb =
            (javax.swing.JRadioButton) enumeration.nextElement();
          rb.setSelected(true);
        }
      }
    }
    
    String getKey()
    {
      return csKey;
    }
    
    java.awt.Component getFocusComponent()
    {
      return focus;
    }
    
    /**
     * Every node must be accepted by the provider; one refusal excludes the content set.
     */
    boolean canAdd(ContentSetProvider provider, Node[] nodes, ProjectContent projectContent)
    {
      for (int i = 0; i < nodes.length; i++)
      {
        if (!provider.getContentSetHelper().canAddContent(nodes[i].getURL(),
                                                          projectContent))
        {
          return false;
        }
      }
      
      return true;
    }
  }
}
