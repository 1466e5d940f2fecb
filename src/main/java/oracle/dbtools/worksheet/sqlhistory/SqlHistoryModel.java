/*
 * Table model that loads SQL history rows from SqlHistory.xml in the user directory as soon as it
 * is constructed. setModelData adds the three title columns and parses the file as UTF-8. It then
 * adds one three-column row for each child of the document's first node. Column count and names
 * always come from the static titles, column 0 is read-only, and setFilter stores a non-empty
 * filter and notifies listeners.
 */
package oracle.dbtools.worksheet.sqlhistory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.table.DefaultTableModel;

import oracle.dbtools.raptor.utils.XMLHelper;
import oracle.dbtools.util.Resource;
import oracle.dbtools.worksheet.Messages;
import oracle.xml.parser.v2.DOMParser;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/*
 * History table model
 *
 */
public class SqlHistoryModel extends DefaultTableModel{

	private static String[] titles = {Messages.getString("SqlHistoryModel.0"), Messages.getString("SqlHistoryModel.1"), Messages.getString("SqlHistoryModel.2") }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	
	public synchronized void setModelData(){
		
		for(int i=0;i<titles.length;i++){
			addColumn(titles[i]);
		}
		
		Document myDocument = null; 
        
		// The history file sits directly under Resource.raptorUser's absolute path.
		File fileRed = new File(Resource.raptorUser.getAbsolutePath() + File.separator + "SqlHistory.xml"); //$NON-NLS-1$
		BufferedReader reader = null;
	      try { 
	      	DOMParser parser  = new DOMParser(); 
	      	reader = new BufferedReader(new BufferedReader(new InputStreamReader(new FileInputStream(fileRed), "UTF-8"))); //$NON-NLS-1$
	          parser.setPreserveWhitespace(false);
	          parser.parse(reader);
	          myDocument =  parser.getDocument();
	      } catch (SAXException e1) { 
	      	// A malformed file is logged with its first stack frame as the message. I/O failures,
	      	// such as a missing file, are ignored, so myDocument stays null and the model has no
	      	// rows.
	      	Logger.getLogger(getClass().getName()).log(Level.WARNING, e1.getStackTrace()[0].toString(),e1); 
	      } catch (IOException e1) { 
	      } finally {
	      	if (reader != null) {
	      		try { reader.close(); } catch (IOException e) { }
	      	}
	      }
		
		
		if(myDocument != null){

			// The first node's direct children become the rows. Whitespace-only text is dropped by
			// the parser setting above.
			NodeList children = myDocument.getFirstChild().getChildNodes();
			
			for(int j = 0; j < children.getLength(); j++) { 
				// The element names read from each child come from message keys, not literals; a
				// child lacking them yields whatever XMLHelper returns for it.
				String column1 = XMLHelper.getNodeValue(children.item(j), Messages.getString("SqlHistoryModel.5")); //$NON-NLS-1$
				String column2 = XMLHelper.getNodeValue(children.item(j), Messages.getString("SqlHistoryModel.6")); //$NON-NLS-1$
				String column3 = XMLHelper.getNodeValue(children.item(j), Messages.getString("SqlHistoryModel.7")); //$NON-NLS-1$
				addRow(new String[]{column1 ,column2 ,column3});
			}
		}

		// Listeners are told the whole table changed after all rows are added.
		fireTableDataChanged();
		
	}
	
	public SqlHistoryModel(){
		super();
		// Loading happens during construction, so each new model reads the file again.
		setModelData();
	}
	
	private String filter = ""; //$NON-NLS-1$
	
	@Override
	public int getColumnCount() {
		return titles.length;
	}
	
	
	@Override
	public String getColumnName(int col){
		return titles[col];
	}
	
	@Override
	public boolean isCellEditable(int row, int col) {
		// The first column cannot be edited; all other columns can.
		if (col == 0) return false;
		return true; 
	}

	
	public synchronized void setFilter(String filter){
		// An empty string leaves the current filter in place, and a null filter throws a
		// NullPointerException here.
		if(!filter.equals("")){ //$NON-NLS-1$
			this.filter = filter;
			fireTableDataChanged();
		}
	}
	

	public String getFilter() {
		return filter;
	}

	public static String[] getTitles() {
		return titles;
	}

	
}
