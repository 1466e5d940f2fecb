package oracle.ide.navigator;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;

import net.jcip.annotations.ThreadSafe;

import oracle.ide.Context;
import oracle.ide.cmd.CloseNodeCommand;
import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.UpdateMessage;
import oracle.ide.net.URLFileSystem;
import oracle.ide.panels.ActionDescriptionPanel;
import oracle.ide.resource.DeleteDialogArb;
import oracle.ide.resource.DialogsArb;
import oracle.ide.util.Assert;
import oracle.javatools.dialogs.DetailDialog;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.dialogs.MessagePanel;
import oracle.javatools.ui.Colors;

/**
 * Handler class that provides delete capability for an
 * {@link oracle.ide.model.Element}. It allows the client to:
 * <ul>
 * <li>Change its content via the builder, including the options and the
 * description.</li>
 * <li>To provide custom detail content, if any</li>
 * </ul>
 * An optional SelectedNodesProvider in the context supplies the nodes the
 * handler operates on (available via getNodes()).
 * 
 * <p><strong>Threading</strong>:
 * <ul>
 * <li>Main Thread:
 * <ul>
 * <li>Create a DeleteActionHandler, create the DetailDialog associated with it, and run it.
 * </ul>
 * </ul>
 */
public abstract class DeleteActionHandler<T extends Element> {
    public enum DeleteOption {
        EraseFromDisk, RemoveFromParent, Cancelled
    }

    private final List<T> m_nodes;
    
    private Context m_context = null;

    private boolean m_silentMode;    

	private ActionDescriptionPanel m_actionDescriptionPanel;
    
	private DetailDialog m_detailDialog;

	/**
	 * In silent mode the files that could not be deleted are logged instead
	 * of being shown in a dialog.
	 * 
	 * @param mode
	 */
	public final void setSilentMode(boolean mode) {
		m_silentMode = mode;
	}

	/**
	 * In silent mode the files that could not be deleted are logged instead
	 * of being shown in a dialog.
	 * 
	 * @return isSilentMode
	 */
	public final boolean isSilent() {
		return m_silentMode;
	}

    /**
     * @return null if none is given or set
     */
    public final Context getContext() {
        return m_context;
    }

    public final void setContext(Context context) {
        m_context = context;
    }

    /**
     * Returns an unmodifiable list of the Elements that the handler was created with.
     * @return
     */
    protected final List<T> getNodes() {
        return Collections.unmodifiableList(m_nodes);
    }


    /**
     * The page to be further revealed when more information is requested (by clicking the "show details" button) 
     * is left to the client, via this method.
     *  
     * @return the page to be further revealed when more information is requested 
     */
    protected abstract Component createDeleteDetailsComponent();

	/**
	 * The texts for the dialog setup.
	 * 
	 * @return
	 */
    protected abstract DetailsTextConfig getDetailsTextConfig();

    /**
     * Called after the dialog is created and before it is run. Default is no action.
     */
    protected void preLaunchDialog() {        
    }

    
    /**
     * Performs the deletion: closes the nodes, deletes each of them through
     * the delete strategy and reports the ones that could not be deleted.
     */
    public void doit() {
        // The update message is built once and passed to the close command.
        final UpdateMessage update = createUpdateMessage();

        // Close the selected nodes
        CloseNodeCommand clsCmd = new CloseNodeCommand(update);
        clsCmd.setContext(getContext());
        clsCmd.setNeedConfirm(false);
        // Nodes are closed before any deletion. A non-zero status is only logged, and deletion
        // still goes ahead for every node.
        int status = clsCmd.close(getNodes(), false, false);
        if (status != 0) {
            Assert.println("Closing the nodes returned " + status + ". Continuing ...");
        }

        // delete the selected nodes
        for (Element element: getNodes()) {
            // The strategy is a raw type, so each element is handed over unchecked. The strategy
            // must accept every element type in getNodes(); a NodeDeleteStrategy given a non-Node
            // fails with a ClassCastException. A failed element is recorded only when it is a
            // Node, because only a Node has a URL here.
            if (! getDeleteStrategy().delete(element)) {
                if (element instanceof Node)
                    getDeleteStrategy().addToNondeleted(((Node)element).getURL());
            }
        }

        // Tell the user which files we couldn't remove 
        if (getDeleteStrategy().getNondeleted().size() > 0)
            handleNonDeletedURLs(getDeleteStrategy().getNondeleted());
    }

    /**
     * The dialog lists plain file paths from urlToFile, while silent mode logs URLFileSystem
     * display strings. The two outputs can differ for the same URL.
     */
    protected void handleNonDeletedURLs(List<URL> urls) {
        if (!m_silentMode) {
            DetailDialog nonDeleteDialog = DetailDialog
            .createDetailDialog(null, DeleteDialogArb
                    .getString(29),
                    1);
            JList urlsContent = new JList<String>(
                    convertAllToDisplayStrings(urls));
            urlsContent.setForeground(Colors.HINT_TEXT);

            MessagePanel messagePanel = new MessagePanel();
            messagePanel
                    .setTitle(DeleteDialogArb
                            .getString(30));
            messagePanel
                    .setMessageText(DeleteDialogArb
                            .getString(31));
            messagePanel.setMessageType(3);
            
            nonDeleteDialog.setContent(messagePanel);
            nonDeleteDialog.setDetailContent(new JScrollPane(urlsContent));
            nonDeleteDialog.runDialog();
        } else {
            // trace with what info would have been in the dialog
            Assert.println("Failed to delete " + urls.size() + " files");

            for (URL url : urls) {
                Assert.println(URLFileSystem.toDisplayString(url));
            }
        }
    }

    /**
     * The result has one entry per URL, in list order; duplicates are kept.
     */
    private static String[] convertAllToDisplayStrings(List<URL> urls) {
        List<String> resultFiles = new ArrayList<String>(urls.size());
        for (URL url : urls)
            resultFiles.add(DeleteActionHandler.urlToFile(url));

        return resultFiles.toArray(new String[urls.size()]);
    }

    /**
     * CHILD_REMOVED with a null payload, tagged with the command id; it is shared by the close
     * command in doit().
     */
    private UpdateMessage createUpdateMessage() {
        UpdateMessage message = new UpdateMessage(UpdateMessage.CHILD_REMOVED, null);
        message.setProperty("Message.COMMAND_ID_PROP", 21);

        return message;
    }

    /**
     * File(URI) throws IllegalArgumentException for schemes other than file; then, as for a
     * URISyntaxException, the raw path is used. Example: "file:/tmp/a%20b" converts through
     * the URI to "/tmp/a b". "file:/tmp/a b" is not a valid URI, so getPath() is used and also
     * yields "/tmp/a b". A URL whose path holds "%20" and is otherwise invalid keeps the escape.
     */
    static String urlToFile(final URL fileUrl) {
        File file;
        // fall back to the raw path when the URL is not a valid URI
        try {
            file = new File(fileUrl.toURI());
        } catch (URISyntaxException | IllegalArgumentException urise) {
            file = new File(fileUrl.getPath());
        }
        return file.getPath();
    }

    /**
     * @return true if both a confirm title and a confirm message are configured
     */
    public boolean requireConfirm() {
        // Both texts must be non-null; an empty string still counts as set.
        return getDetailsTextConfig().getConfirmTitle() != null && getDetailsTextConfig().getConfirmMessage() != null;
    }

    protected boolean hasOptions() {
        return false;
    }

    /**
     * clients must override this only if hasOptions returns true,
     * throws UnsupportedOperationException by default
     * 
     * @param option
     * @return
     */
    protected DeleteOption selectedOption(int option) {
        throw new UnsupportedOperationException("selectedOption(int) not supported"); //$NON-NLS-1$
    }

    /**
     * Valid only after createDeleteConfirmationDialog has built the description panel, which is
     * null before that.
     */
    public final void setSelectedOption(int index) {
        if (hasOptions())
            m_actionDescriptionPanel.setSelectedOption(index);
        else
            throw new UnsupportedOperationException("setSelectedOption"); //$NON-NLS-1$
    }

	/**
	 * Clients can provide secondary status within the detail page about when the 
	 * work of deleting and removing elements is on-going, done, has some kind of 
	 * warning about proceeding, etc.
	 * 
	 * @param text
	 * @param icon
	 */
    public final void setStatus(String text, Icon icon) {
        // The label's parent exists only once createDeleteConfirmationDialog has handed the label
        // to the dialog. Calling this earlier fails on getParent().
        m_statusLabel.setText(text);
        m_statusLabel.setIcon(icon);
        // repaint the panel holding the status label
        m_statusLabel.getParent().repaint();
    }

    public final void clearStatus() {
        // An empty text with a null icon hides the status without removing the label.
        setStatus("", null);
    }

    private final JLabel m_statusLabel = new JLabel();

    /**
     * Resets the single label that is reused each time a dialog is created for this handler.
     */
    private final void initStatusLabel() {
        m_statusLabel.setText(""); //$NON-NLS-1$
        m_statusLabel.setIcon(null);
        m_statusLabel.setForeground(Colors.HINT_TEXT);
    }

    // the details button is only enabled when erasing from disk
    protected void selectedOptionChanged(DeleteOption choice) {
        // Reached from the listener that is registered only when hasOptions() is true.
        if (!hasOptions())
            throw new UnsupportedOperationException("selectedOptionChanged() not supported"); //$NON-NLS-1$
        
        // modify based on the option selected
        deleteDetailsAvailable(choice == DeleteOption.EraseFromDisk);
    }

    /**
     * Enables or disables the details button of the dialog.
     * 
     * @param availableWork
     */
    protected final void deleteDetailsAvailable(boolean availableWork) {
        // Valid only after createDeleteConfirmationDialog has set m_detailDialog.
        m_detailDialog.setDetailsButtonEnabled(availableWork);
    }

    /**
     * 
     * @param context that holds a {@link SelectedNodesProvider} for the nodes to delete.
     */
    @SuppressWarnings("unchecked")
    public DeleteActionHandler(final Context context) {
        m_context = context;

        Object property = context.getProperty(DeleteActionHandler.SelectedNodesProvider.class.getName());
        // The context must hold a SelectedNodesProvider under this class-name key; a missing
        // property fails here. The list is kept as returned, so getNodes() shows later changes
        // made to it.
        m_nodes = ((SelectedNodesProvider<T>)property).getSelectedNodes();
    }


    /**
     * 
     * @param nodes the nodes to delete
     */
    public DeleteActionHandler(final List<T> nodes) {
        // The context stays null unless setContext is called; doit() passes it on as is.
        m_nodes = nodes;
    }

    public DetailDialog createDeleteConfirmationDialog(final Component dialogOwner) {

        DetailsTextConfig textConfigs = getDetailsTextConfig();
        
        Component detailsComponent = createDeleteDetailsComponent();

        // create the dialog
        DetailDialog dd = DetailDialog.createDetailDialog(dialogOwner, textConfigs.getTitle(), 23);

        // top level description
        m_actionDescriptionPanel = ActionDescriptionPanel.build(textConfigs.getHeader(), textConfigs.getDescription(), textConfigs.getOptions());
        // The panel must be assigned before the listener below and before getSelectedDeleteOption
        // can be called.
        dd.setContent(m_actionDescriptionPanel);

        dd.setResizable(true);
        // A minimum size is set only when there are options to show.
        if (textConfigs.getOptions() != null && textConfigs.getOptions().length > 0)
            dd.setMinimumSize(530, 200);
        
        dd.setOKButtonText(DialogsArb.getString(2));
        dd.setCancelButtonText(DialogsArb.getString(4));

        dd.setButtonTextWhenDetailsHidden(textConfigs.getShowDetails(), true);
        dd.setButtonTextWhenDetailsShown(textConfigs.getHideDetails(), false);

        dd.setButtonAlignment(2);

        dd.setDetailContent(detailsComponent);
        initStatusLabel();
        dd.setDetailsStatusLabel(m_statusLabel);
        dd.setDetailVisible(false);

        dd.setDetailsButtonEnabled(false);
 
        dd.setHelpTopicId(textConfigs.getHelpTopicId());

        if (hasOptions())
            m_actionDescriptionPanel.addSelectionChangedListener(new ActionDescriptionPanel.OptionSelectionChangedListener() {
                @Override
                public void selectionChanged(ActionDescriptionPanel.OptionSelectionChangedEvent e) {
                    selectedOptionChanged(selectedOption(e.getSelectedIndex()));
                }                
            });
        
        // runDialog, deleteDetailsAvailable and getSelectedDeleteOption all rely on this field.
        m_detailDialog = dd;
        
        m_detailDialog.pack();

        return dd;
    }

    private boolean m_detailDialogOKed = false;
        
    /**
     * Runs the dialog created by createDeleteConfirmationDialog.
     * @return
     */
    public boolean runDialog() {
    	
        // run the dialog
        m_detailDialogOKed = m_detailDialog.runDialog();
        
        return m_detailDialogOKed;
    }

    
    /**
     * Creates and displays the delete dialog, and asks for confirmation when erasing from disk
     *
     * @param dialogOwner of the dialog to display to get the user input, if any
     * @return the selected delete option, or Cancelled
     */
    public DeleteOption clarifyToDeleteOrToRemoveFromParentContainer(final Component dialogOwner) {
        createDeleteConfirmationDialog(dialogOwner);
        
        preLaunchDialog();

        // open up and ask user, based on inputs
        if (runDialog()) {
              // Only erasing from disk asks for a second confirmation, and only when both confirm
              // texts are set. Declining that confirmation turns the result into Cancelled.
              if (DeleteOption.EraseFromDisk.equals(getSelectedDeleteOption()) && requireConfirm())
                  return askToConfirm(dialogOwner) ? getSelectedDeleteOption() : DeleteOption.Cancelled; 

            return getSelectedDeleteOption();
        }
        return DeleteOption.Cancelled;
    }

    public boolean askToConfirm(Component windowParent) {
        // The runtime class name is the key, so each handler subclass has its own key.
        return MessageDialog.optionalConfirm(getClass().getName(), windowParent,
            getDetailsTextConfig().getConfirmMessage(),getDetailsTextConfig().getConfirmTitle(), null);
    }
    
	/**
	 * Must be called after createDeleteConfirmationDialog.
	 * 
	 */
    public DeleteOption getSelectedDeleteOption() {
    	// While the dialog is showing, the current choice is reported even though it is not yet
    	// OKed.
    	Assert.check(m_actionDescriptionPanel != null);
    	
    	// dialog neither showing nor OKed
    	if (!m_detailDialog.isShowing() && ! m_detailDialogOKed)
    		return DeleteOption.Cancelled;
    	
        if (hasOptions())
            return selectedOption(m_actionDescriptionPanel.getSelectedOptionIndex());
        
        // Without options, accepting the dialog always means erasing from disk.
        return DeleteOption.EraseFromDisk;    	
    }

    
    public interface SelectedNodesProvider<ElementType extends Element> {
        List<ElementType> getSelectedNodes();
    }
   
    /**
     * Handles disposal of an Element on disk.
     */
    @ThreadSafe
    public static abstract class DeleteStrategy<E extends Element> {
        
        /**
         * Copy-on-write lets callers iterate over the list while other threads add to it.
         * addIfAbsent keeps each URL once.
         */
        private CopyOnWriteArrayList<URL> m_nondeleted = new CopyOnWriteArrayList<URL>();

        // returns true if deleted
        public abstract boolean delete(E element);
        
        public final void addToNondeleted(URL url) {
            m_nondeleted.addIfAbsent(url);
        }
        
        public final void addAllToNondeleted(List<URL> urls) {
            // Skips URLs already present and repeats within the argument.
            m_nondeleted.addAllAbsent(urls);
        }

        public final List<URL> getNondeleted() {
            // This is the live list, not a snapshot, and nothing here clears it. It accumulates
            // over every delete run that uses this strategy.
            return m_nondeleted;
        }
    }
    
    public static class NodeDeleteStrategy extends DeleteStrategy<Node> {
        public NodeDeleteStrategy() {
            super();
        }

        @Override
        public boolean delete(Node node) {
            // A failed close is only logged; the file deletion is still attempted.
            if (node.isOpen()) {
                try {
                    node.close();
                } catch (IOException e) {
                    Assert.printStackTrace(e);
                }
            }
            boolean succeeded = URLFileSystem.delete(node.getURL());
            return succeeded;
        }
    }

  /**
   * One static instance shared by all callers, so its nondeleted list collects failures from all
   * of them.
   */
  private static final DeleteStrategy<Node> m_defaultNodeDeleteStrategy = new NodeDeleteStrategy();

  public static final DeleteStrategy<Node> getDefaultDeleteStrategy() {
      return m_defaultNodeDeleteStrategy;
  }
  
  /**
   * Each handler starts with its own strategy, so by default its failure list holds only its own
   * elements.
   */
  private DeleteStrategy m_deleteStrategy = new NodeDeleteStrategy();

  /**
   * Set the strategy to use, otherwise a {@link NodeDeleteStrategy} is used.
   */
  public void setDeleteStrategy(DeleteStrategy deleteStrategy) {
      m_deleteStrategy = deleteStrategy;
  }
              
    /**
     * Returns the strategy used by doit(); a {@link NodeDeleteStrategy} unless set otherwise.
     * @return
     */
    public DeleteStrategy getDeleteStrategy() {
        return m_deleteStrategy;
    }
     
    public interface LookupHelper {
        Class<? extends DeleteActionHandler> lookup(Class<? extends Element> elementClass, Context context);
    }
    
    
    public static final class DetailsTextConfig {
        /**
         * Package-private; clients go through DetailsTextConfigBuilder. With no options the
         * varargs give an empty array, never null.
         */
        DetailsTextConfig(String title, String header, String desc, String show, String hide, String confirmTitle,
                String confirmMessage, String helpTopicId, String... options) {
            m_showDetails = show;
            m_hideDetails = hide;

            m_title = title;
            m_header = header;
            m_description = desc;
            // The array is kept as given, not copied.
            m_options = options;
            
            m_confirmTitle = confirmTitle;
            m_confirmMessage = confirmMessage;
            m_helpTopicId = helpTopicId;
        }

        String getShowDetails()
        {
            return m_showDetails;
        }
        String getHideDetails()
        {
            return m_hideDetails;            
        }

        String getTitle()
        {
            return m_title;            
        }
        
        String getHeader()
        {
            return m_header;            
        }
        
        String getDescription()
        {
            return m_description;
        }
        
        String[] getOptions()
        {
            return m_options;
        }
        
        String getConfirmTitle() {
             return m_confirmTitle;
        }
        
        String getConfirmMessage() {
            return m_confirmMessage;
        }

        String getHelpTopicId() {
            return m_helpTopicId;
        }
        
        final String m_showDetails;
        final String m_hideDetails;

        final String m_title;
        final String m_header;
        final String m_description;
        final String[] m_options;
        
        final String m_confirmTitle;
        final String m_confirmMessage;
        final String m_helpTopicId;
        
    }

    /**
     * Provides basic customization of the delete dialog texts.
     */
    public static class DetailsTextConfigBuilder {
        String m_showDetails = null;
        String m_hideDetails = null;
        String m_title = null;
        String m_header = null;
        String m_description = null;
        String[] m_options = null;
        String m_confirmTitle = null;
        String m_confirmMessage = null;
        String m_helpTopicId = null;

        public DetailsTextConfigBuilder title(String title) {
            m_title = title;
            return this;
        }

        public DetailsTextConfigBuilder header(String header) {
            m_header = header;
            return this;
        }
        
        public DetailsTextConfigBuilder description(String description) {
            m_description = description;
            return this;
        }
        
        public DetailsTextConfigBuilder showDetails(String showDetails) {
            m_showDetails = showDetails;
            return this;
        }

        public DetailsTextConfigBuilder hideDetails(String hideDetails) {
            m_hideDetails = hideDetails;
            return this;
        }

        public DetailsTextConfigBuilder options(String... options) {
            m_options = options;
            return this;
        }
        
        public DetailsTextConfigBuilder confirmTitle(String confirmTitle) {

            m_confirmTitle = confirmTitle;
            return this;
        }
        
        public DetailsTextConfigBuilder confirmMessage(String confirmMessage) {

            m_confirmMessage = confirmMessage;
            return this;
        }
        
        public DetailsTextConfigBuilder helpTopicId(String helpTopicId) {

            m_helpTopicId = helpTopicId;
            return this;
        }

        /**
         * @return the configured texts; options are only passed on when there are any
         */
        public DetailsTextConfig build() {
            // Both branches yield a non-null options array: when none were set, the empty varargs
            // array is passed. The second branch keeps the builder's own array.
            return null == m_options || 0 == m_options.length 
            ? new DetailsTextConfig(m_title, m_header, m_description, m_showDetails, m_hideDetails, m_confirmTitle, m_confirmMessage, m_helpTopicId)
            : new DetailsTextConfig(m_title, m_header, m_description, m_showDetails, m_hideDetails, m_confirmTitle, m_confirmMessage, m_helpTopicId, m_options);
        }
    }
}
