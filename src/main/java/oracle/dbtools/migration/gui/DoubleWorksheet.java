package oracle.dbtools.migration.gui;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.ScrollPaneConstants;

import oracle.ide.Context;
import oracle.ide.ceditor.find.FindableEditor;
import oracle.ide.controller.Controller;
import oracle.ide.editor.Editor;
import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.UpdateMessage;
import oracle.javatools.editor.BasicEditorPane;

/**
 * Editor holding a source and a target worksheet. Context, selection, 
 * controller and editor pane follow the worksheet that is in focus.
 */
public class DoubleWorksheet extends Editor 
		implements FindableEditor {

    public DoubleWorksheet() {
        super();
    }

    /**
     * Returns the editor's GUI, creating it on first use. 
     */
    public Component getGUI() {
        return getDoubleWorksheetGUI();
    }

	/**
	 * Created on first use by getDoubleWorksheetGUI. Everything else reaches the two worksheets
	 * through it.
	 */
	DoubleWorksheetGUI m_gui = null;
	
	private DoubleWorksheetGUI getDoubleWorksheetGUI() {
		if( null == m_gui )
			m_gui = new DoubleWorksheetGUI();
		return m_gui;
	}
	
    public Context getContext(EventObject event) {
    	final AScratchWorksheet wks;
    	final Node node;
    	if( isSourceInFocus() ){
    		wks = ((DoubleWorksheetGUI)getGUI()).m_sourceWS;
    		// m_gui is read directly here. It is set because getGUI on the line above creates it.
    		node = m_gui.m_sourceWS.getNode();
    	} else {
    		wks = ((DoubleWorksheetGUI)getGUI()).m_targetWS;
    		node = m_gui.m_targetWS.getNode();
    	}
    	// the id follows the worksheet in focus
    	this.setId( wks.getId() );
    	Context ctx = Context.newIdeContext(wks, event);
		ctx.setNode( node );
    		
        return ctx;
    }
	
	public BasicEditorPane getFocusedEditorPane() {
		final BasicEditorPane panel;
		if (isSourceInFocus()) {
			panel = ((DoubleWorksheetGUI)getGUI()).m_sourceWS.
					getFocusedEditorPane();
		} else {
			panel = ((DoubleWorksheetGUI)getGUI()).m_targetWS.
					getFocusedEditorPane();
		}
		return panel;
	}
	
	/**
	 * The selection is the node of the worksheet in focus, if it has one.
	 */
	@Override
	protected Element[] getSelectionFromUI() {
    	final Node node;
    	if (isSourceInFocus()) {
    		node = getDoubleWorksheetGUI().getSourceWS().getNode();
    	} else {
    		node = getDoubleWorksheetGUI().getTargetWS().getNode();
    	}
    	Element[] sel;
    	// When the focused worksheet has no node, the superclass decides the selection.
    	if( node != null )
    		sel = new Element[]{node};
    	else 
    		sel = super.getSelectionFromUI();
        return sel;
	}
	
	private boolean isSourceInFocus() {
		// Calling this creates the GUI if needed, and every focus-dependent method here relies on
		// that.
		return ((DoubleWorksheetGUI)getGUI()).isSourceSelected();
	}
	
	/**
	 * Turns the scroll bars and scrolling of the editor frame off.
	 */
	@Override
	public Object getEditorAttribute( String key ) {
		// Only these three keys are overridden. Every other key goes to the superclass.
		if( "horizontal_scrollbar_policy".equals(key) ) {
			return new Integer( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );
		} else 
		if( "vertical_scrollbar_policy".equals(key) ) {
			return new Integer( ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER );
		} else 
		if( "scrollable".equals(key) )
			return Boolean.FALSE;
		return super.getEditorAttribute(key);
	}
	
	@Override
	public synchronized void close() {
		super.close();
	}
	
	/**
	 * Commands go to the controller of whichever worksheet is in focus, so the controller changes
	 * with focus.
	 */
	public Controller getController() {
		Controller con = null;
		if( isSourceInFocus())
			con = getDoubleWorksheetGUI().getSourceWS().getController();
		else
			con = getDoubleWorksheetGUI().getTargetWS().getController();
		return con;
	}

	@Override
	public void open() {
	}

	@Override
	public void update( Object observed, UpdateMessage change ) {
	}

}
