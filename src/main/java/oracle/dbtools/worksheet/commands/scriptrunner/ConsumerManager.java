/*
 * Keeps the script output consumers of one worksheet and hands one out for each run. An existing
 * unpinned consumer is reused and its panel focused. Otherwise a new DefaultScriptConsumer is
 * created unpinned, shown when asked, and added to the list. As a tab listener it drops the
 * consumer whose result panel closes, so a closed panel is never handed out again. init stores the
 * action and context that new consumers are built with.
 */
package oracle.dbtools.worksheet.commands.scriptrunner;

import java.util.ArrayList;
import java.util.List;

import oracle.dbtools.worksheet.WorksheetContext;
import oracle.dbtools.worksheet.WorksheetResultPanel;
import oracle.dbtools.worksheet.commands.scriptrunner.api.IScriptConsumer;
import oracle.dbtools.worksheet.commands.scriptrunner.task.ITabListener;
import oracle.dbtools.worksheet.commands.scriptrunner.task.consumer.DefaultScriptConsumer;

/*
 * SQL Editor Consumer manager class - to manage the script output consumer  
 */
public class ConsumerManager implements ITabListener {
	/**
	 * Open consumers in creation order. Entries are added by getAvailableConsumer and removed by
	 * tabClosed.
	 */
	protected List<IScriptConsumer> m_consumers = new ArrayList<IScriptConsumer>();
	
	private String m_action;
	private WorksheetContext m_worksheetContext;


	public ConsumerManager(String action, WorksheetContext worksheetContext) {
		init(action, worksheetContext);
	}

	/**
	 * focus matters only when a new consumer is made. A reused consumer's panel is always focused.
	 */
	public IScriptConsumer getAvailableConsumer(boolean focus) {
		IScriptConsumer consumer = null;
		if (isCurrentConsumerAvailable()) {
			consumer = currentAvailableConsumer();
			focusScriptOutputResult(getWorksheetContext(), consumer);
		} else {
			// The manager passes itself in, which lets the consumer report its tab closing back to
			// tabClosed.
			consumer = new DefaultScriptConsumer(getAction(), getWorksheetContext(), this);
			// the new panel starts unpinned
			consumer.getPanel().setPinned(false);

			// open up the new result tab
			if (focus) {
				openScriptOutputResult(getWorksheetContext(), consumer);
			}

			// Added only after the panel is shown, so a reused consumer is never added a second
			// time.
			m_consumers.add(consumer);
		}
		return consumer;
	}

	private WorksheetContext getWorksheetContext() {
		return m_worksheetContext;
	}

	private String getAction() {
		return m_action;
	}
	
    private void openScriptOutputResult(WorksheetContext wctx, IScriptConsumer consumer) {
        WorksheetResultPanel panel = consumer.getPanel();
        panel.setContext(wctx);
        wctx.getCallback().showResultPanel(panel);
    }

	private void focusScriptOutputResult(WorksheetContext wctx, IScriptConsumer consumer) {
        WorksheetResultPanel panel = consumer.getPanel();
        panel.setContext(wctx);
        wctx.getCallback().focusPanel(panel);
    }
	
	
    /**
     * Because the loop keeps overwriting, the last unpinned consumer in the list wins. For
     * example, with [pinned A, unpinned B, unpinned C] it returns C. It returns null when the list
     * is empty or every panel is pinned.
     */
    private IScriptConsumer currentAvailableConsumer() {
    	IScriptConsumer consumer = null;
    	
		for (IScriptConsumer t : getConsumers()) {
            if (t.getPanel().isPinned() == false) {
            	consumer = t;
            }
        }
		return consumer;
	}
	/**
	 * Runs the same scan as currentAvailableConsumer, so getAvailableConsumer walks the list
	 * twice.
	 */
	private boolean isCurrentConsumerAvailable() {
		IScriptConsumer consumer = currentAvailableConsumer();
		if (consumer != null) {
			return true;
		}
		return false;
	}
    
	public List<IScriptConsumer> getConsumers() {
		return m_consumers;
	}
	
	/**
	 * Called by the constructor and may be called again to point later consumers at another action
	 * or context.
	 */
	public void init(String action, WorksheetContext worksheetContext) {
		m_action = action;
		m_worksheetContext = worksheetContext;
	}

	@Override
	public void tabClosed(WorksheetResultPanel panel) {
		IScriptConsumer consumer = getConsumer(panel);
		if (consumer != null) {
			getConsumers().remove(consumer);
		}
		consumer = null;
	}	
	/**
	 * Matches panels by identity, not by equals.
	 */
	private IScriptConsumer getConsumer(WorksheetResultPanel panel) {
		for (IScriptConsumer c : getConsumers()) {
			if (c.getPanel() == panel) {
				return c;
			}
		}
		return null;
	}
}
