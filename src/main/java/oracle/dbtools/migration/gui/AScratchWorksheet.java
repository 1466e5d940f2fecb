package oracle.dbtools.migration.gui;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.dbtools.util.Resource;
import oracle.dbtools.worksheet.editor.Worksheet;
import oracle.dbtools.worksheet.extension.WorksheetNode;
import oracle.ide.Context;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;

/** 
 * Code shared by the scratch worksheet editors. 
 */
abstract public class AScratchWorksheet extends Worksheet {
	
	static private final Logger LOGGER = Logger.getLogger(AScratchWorksheet.class.getName());
	
	private Node m_node = null;
	
	/** 
	 * Create a context with a temp node and set it to, for example, add the 
	 * keyboard shortcuts to the Worksheet.
	 */
	protected void initContext(){
		Context ctx = Context.newIdeContext( getViewWithoutDecoration() );
		// setContext re-reads the node from ctx, so a null temp node leaves m_node null.
		m_node = getTempNode();
		ctx.setNode( m_node );
		this.setContext( ctx );
	}
	
	/** 
	 * Return the worksheet node of the current context, or null if the 
	 * context holds no worksheet node.
	 */
	public Node getNode() {
		return m_node;
	}
	
	@Override
	public synchronized void setContext(Context context) {
		
		super.setContext( context );
		
		// A null context keeps the previous node, and a node of another type clears it.
		if( context != null ) {
			Node node = context.getNode();
			if ((node != null) && (node instanceof WorksheetNode)) {
				m_node = (WorksheetNode) node;
			} else
				m_node = null;
		}
	}
	
	/** 
	 * A new temporary WorksheetNode is returned, or null if it could not 
	 * be created.
	 */
	public static WorksheetNode getTempNode() {
		WorksheetNode node = null;
		try {
			// Each call creates a new, uniquely named file, so each worksheet gets its own node.
			File tempFile = File.createTempFile( "wks", ".worksheet", 
					Resource.raptorUserTmp );
			tempFile.deleteOnExit(); // just in case
			final URL url = tempFile.toURL();
			node = (WorksheetNode) NodeFactory.findOrCreate(
					WorksheetNode.class, url );
			node.setConnectionName("");
		} catch (IOException ex) {
			LOGGER.log( Level.WARNING,ex.getLocalizedMessage() );
		} catch (Exception ex) {
			LOGGER.log( Level.WARNING,ex.getLocalizedMessage() );
		}
		return node;
	}

}
