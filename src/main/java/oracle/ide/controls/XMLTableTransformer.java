package oracle.ide.controls;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.URL;

import javax.swing.JTable;

import oracle.ide.net.URLFileSystem;
import oracle.ide.resource.ControlsArb;
import oracle.ide.util.Assert;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * Transforms the selection of a table as xml.
 */
public class XMLTableTransformer implements TableTransformer 
{
  public boolean write(JTable table, URL url, String tagName) 
    throws IOException
  {
    PrintWriter out    = null;
    
    try
    {
      out = new PrintWriter(URLFileSystem.openOutputStream(url));
      return write(table, out, tagName);
    }
    finally
    {
      // clean up
      try
      {
        // Any exception from closing is swallowed, so it never replaces the write result or an
        // exception from opening the stream.
        out.close();
        out = null;      
      }
      catch (Exception ex)
      {
      }
    }
  }

  /**
   * Implementation of the TableTransformer interface.  Write the given
   * table to the give resource
   * @param table   the table
   * @param out   the output stream where the file will be written.
   * @param tagName top element of this xml
   * @return boolean <code>true</code> if success, <code>false</code> otherwise
   */
  public boolean write(JTable table, PrintWriter out, String tagName)
  {
    // Writes one element per selected row, named by a resource string. Each row holds one child
    // per selected column, named after the column. Any exception returns false. The writer is
    // flushed, not closed.
    Element root, rowTag, element;
    XMLDocument doc;
    Text text;
    
    try
    {
      int[] rows, cols;
      int numRows = table.getSelectedRowCount();
      int numCols = table.getSelectedColumnCount();
      String rowTableName = null;
      doc = new XMLDocument();
      doc.setVersion("1.0");
      doc.setDoctype(tagName, null, null);
      root = doc.createElement(tagName);
      
      // get selected rows and columns
      rows = table.getSelectedRows();
      cols = table.getSelectedColumns();
      
      // write table data to new document
      rowTableName = ControlsArb.getString(12);
      for (int i=0; i < numRows; i++)
      {
        rowTag = doc.createElement(rowTableName);
        for (int j=0; j < numCols; j++)
        {
          element = doc.createElement(table.getColumnName(cols[j]));
          // A non-String cell value is written as its string form.
          Object value = table.getValueAt(rows[i], cols[j]);
          text = doc.createTextNode(value == null ? null : value.toString());
          element.appendChild(text);
          rowTag.appendChild(element);
        }
        
        root.appendChild(rowTag);
      }
      doc.appendChild(root);
      doc.print(out);
      out.flush();

      doc = null;
      root = null;

      return true;
    }
    catch (Exception ex)
    {
      Assert.printStackTrace(ex);
      return false;
    }
  }
}
