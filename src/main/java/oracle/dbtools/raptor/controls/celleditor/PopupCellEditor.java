package oracle.dbtools.raptor.controls.celleditor;

import java.sql.Connection;

import javax.swing.JComponent;

/**
 * Popup cell editor component for these SQL datatypes:
 * 
 * CHAR
 * VARCHAR
 * DATE
 * TIME
 * TIMESTAMP
 * BFILE
 * OPAQUE
 * ARRAY
 * CURSOR
 * CLOB
 * BLOB
 * LONG
 * 
 * Cell editors must implement this interface in order
 * to provide generic handling for setting i.e. setValue(),
 * getting i.e. getValue(), and validation.
 * 
 * Implementations of this interface are sub classes of JComponent
 * and are registered with the PopupCellEditorFactory.
 *
 */
public interface PopupCellEditor
	{
    /**
     * Whether the user may change the value, as reported by isEditable.
     */
    public void setEditable(boolean canChange);

    public boolean isEditable();

    public Object getValue();

    public void setValue(Object value);

    public boolean isNULL();
    // reports if edit component contains a null object

    public JComponent getDefaultComponent();
    // The inner component that is to receive focus

    public JComponent getComponent();
    // Entire component for popup

    public void dismissPopupEditor();
    // The cell editor popup has been dismissed
    
    public String getHelpTopicId();
	
	/**
	 * Every editor in this package returns null here.
	 */
	public String validateValue();
	
	/**
	 * Connection used to format values. Editors may ignore it.
	 */
	public void setConnection(Connection conn);
    }
