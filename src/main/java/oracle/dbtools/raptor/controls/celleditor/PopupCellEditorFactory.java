package oracle.dbtools.raptor.controls.celleditor;

import java.util.ArrayList;
import java.util.EmptyStackException;
import java.util.HashMap;
import java.util.Stack;

/**
 * 
 * The PopupCellEditorFactory provides a dictionary
 * where recognized SQL datatypes are mapped to GUI components capable
 * of performing some popup editing functionality. The popup 
 * conforms to the interface defined in <code>PopupCellEditor</code> 
 * 
 * Currently setup to handle these SQL types:
 * <table>
 * <tr><td>CHAR               </td><td>(LongCharEditPanel)       </td></tr>
 * <tr><td>VARCHAR            </td><td>(LongCharEditPanel)       </td></tr>
 * <tr><td>DATE               </td><td>(DateTimeEditPanel)       </td></tr>
 * <tr><td>TIME               </td><td>(DateTimeEditPanel)       </td></tr>
 * <tr><td>TIMESTAMP          </td><td>(DateTimeEditPanel)       </td></tr>
 * <tr><td>BFILE              </td><td>(BFileEditPanel)          </td></tr>
 * <tr><td>OPAQUE             </td><td>(XMLTypeEditPanel)        </td></tr>
 * <tr><td>ARRAY              </td><td>(NestedTableEditPanel)    </td></tr>
 * <tr><td>CLOB               </td><td>(LongCharEditPanel)       </td></tr>
 * <tr><td>BLOB               </td><td>(BLOBEditPanel)           </td></tr>
 * <tr><td>CURSOR             </td><td>(NestedTableEditPanel)    </td></tr>
 * <tr><td>LONG               </td><td>(LongCharEditPanel)       </td></tr>
 * </table>
 * 
 * Registered types are kept as pairs of the SQL type code and the type name.
 * 
 * The default popup editor instances are registered in the static initializer.
 */
public class PopupCellEditorFactory
	{
	/**
	 * One stack per SQL type code. The editor on top, the most recently registered one, is handed
	 * out.
	 */
	private static HashMap<Integer, Stack<PopupCellEditor>>	popupEditors	= new HashMap<Integer, Stack<PopupCellEditor>>();
	/**
	 * One pair per type code, added on its first registration and never removed, even when its
	 * stack empties.
	 */
	private static ArrayList<PairElement>	editorTypes	= new ArrayList<PairElement>();

	/**
	 * Each instance here is shared by every caller asking for that type. They are built once, when
	 * the class loads.
	 */
	static
	{
		registerPopupEditor(java.sql.Types.VARCHAR, new LongCharEditPanel(),"VARCHAR");
		registerPopupEditor(java.sql.Types.CHAR, new LongCharEditPanel(),"CHAR");
		registerPopupEditor(java.sql.Types.DATE, new DateTimeEditPanel(),"DATE");
		registerPopupEditor(java.sql.Types.TIME, new DateTimeEditPanel(),"TIME");
		registerPopupEditor(java.sql.Types.TIMESTAMP, new DateTimeEditPanel(),"TIMESTAMP");
		registerPopupEditor(oracle.jdbc.OracleTypes.BFILE, new BFileEditPanel(),"BFILE");
		registerPopupEditor(oracle.jdbc.OracleTypes.OPAQUE, new XMLTypeEditPanel(),"OPAQUE");
		registerPopupEditor(java.sql.Types.ARRAY, new NestedTableEditPanel(),"ARRAY");
		registerPopupEditor(oracle.jdbc.OracleTypes.CURSOR, new NestedTableEditPanel(),"CURSOR");
		
		registerPopupEditor(java.sql.Types.CLOB, new LongCharEditPanel(),"CLOB");
		// LONGVARCHAR is listed under the name "LONG".
		registerPopupEditor(java.sql.Types.LONGVARCHAR, new LongCharEditPanel(),"LONG");
		registerPopupEditor(java.sql.Types.BLOB, new BLOBEditPanel(),"BLOB");
		
	}
    
	/**
	 * register the editor for a datatype
	 * @param dataType data type
	 * @param ce editor for
	 * @param typeName name of the data type
	 */
	public static void registerPopupEditor(int dataType, PopupCellEditor ce, String typeName) {
	    // Only the first registration of a code creates its stack and name pair. Later ones just
	    // push, so the first name stays.
	    if (popupEditors.get(new Integer(dataType)) == null) {
	        popupEditors.put(new Integer(dataType), new Stack<PopupCellEditor>());

			editorTypes.add(new PairElement(Integer.toString(dataType),typeName));
	    }
	    popupEditors.get(new Integer( dataType)).push(ce);
	}
	
	/**
	 * remove the editor for a datatype
	 * @param dataType data type
	 * @param ce editor for
	 */
	public static void unRegisterPopupEditor(int dataType, PopupCellEditor ce) {
	    Stack<PopupCellEditor> stack = popupEditors.get(new Integer(dataType));
	    if (stack!=null)
	    	{
	    	// Removes just this instance; other editors for the type remain. An emptied stack
	    	// makes lookups return null, but the type stays listed.
	    	stack.remove(ce);
	    	}
	    	
	}
	
	/**
	 * retrieve an editor for a specific Type.
	 * @param dataType data type
	 * @return a popup cell editor? This may be null.
	 */
	public static PopupCellEditor getPopupCellEditor(int dataType) {
	    // A peek: pop then push leaves the stack as it was. An unknown code or an empty stack
	    // gives null.
	    Stack<PopupCellEditor> stack = popupEditors.get(new Integer(dataType));
	    PopupCellEditor pce = null;
	    if (stack != null) {
	    	try {
	    		pce =  stack.pop();
	    		// A registered null is popped and not pushed back, so the next call sees the
	    		// editor beneath it.
	    		if(pce!=null){
	    			// push it back
		    		stack.push(pce);
	    		}
	    	} catch (EmptyStackException emse){}
	    }
	    return pce;
	}

	    
	 /**
	  *
	  * @return list of names of the registered data type pairs
	  */
	 public static ArrayList<String> getDataTypeStrings(){
		 ArrayList<String> list = new ArrayList<String>();
		 
		 // Names come in first-registration order.
		 for (PairElement nPair : editorTypes) {
			 list.add(nPair.getName());
		 }
		 
		 return list;
	 }
	
	public static ArrayList<PairElement> getDataTypePairs() {
		// Returns the registry's own list, so changes by callers change the registry.
		return editorTypes;
	}

}
