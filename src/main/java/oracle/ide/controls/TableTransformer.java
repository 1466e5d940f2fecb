package oracle.ide.controls;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.URL;

import javax.swing.JTable;

/**
 * Writes the selected cells of a table to a URL or a writer in some format.
 */
public interface TableTransformer
{
  boolean write(JTable table, URL url, String tagName) throws IOException;

  boolean write(JTable table, PrintWriter out, String tagName);
}
