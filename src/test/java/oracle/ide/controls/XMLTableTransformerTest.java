/*
 * Checks that XMLTableTransformer writes a table's selected cells as XML, both to a file URL and
 * to a PrintWriter. The shared table helper builds a 3-by-3 model with columns A, B and C, then
 * selects rows 1 to 2 and columns 0 to 1. The written block therefore holds a2, b2, a3 and b3, in
 * two row elements.
 */
package oracle.ide.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.ide.boot.IdeTestSupport;
import oracle.ide.net.URLFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XMLTableTransformerTest
{
  @BeforeClass
  public static void boot()
  {
    IdeTestSupport.boot();
  }

  private static JTable table()
  {
    DefaultTableModel model = new DefaultTableModel(new Object[][] {
      { "a1", "b1", "c1" }, { "a2", "b2", "c2" }, { "a3", "b3", "c3" } }, new Object[] { "A", "B", "C" });
    JTable table = new JTable(model);
    // Cell selection is turned on so that the row and column intervals together pick out a block
    // of cells.
    table.setCellSelectionEnabled(true);
    table.setRowSelectionInterval(1, 2);
    table.setColumnSelectionInterval(0, 1);
    return table;
  }

  /** The selected cells are written as one element per row holding one element per column. */
  @Test
  public void writesSelectedCellsAsXml() throws Exception
  {
    File file = Files.createTempFile("table", ".xml").toFile();
    // The last argument names the root element, as the parsed document's tag shows.
    assertTrue(new XMLTableTransformer().write(table(), URLFactory.newFileURL(file), "cells"));

    Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
    Element root = doc.getDocumentElement();
    assertEquals("cells", root.getTagName());
    assertEquals(2, root.getElementsByTagName("row").getLength());
    Element second = (Element) root.getElementsByTagName("row").item(1);
    assertEquals("a3", second.getElementsByTagName("A").item(0).getTextContent());
    assertEquals("b3", second.getElementsByTagName("B").item(0).getTextContent());
    // Column C is not selected, so no C element appears anywhere.
    assertEquals(0, root.getElementsByTagName("C").getLength());
  }

  /** A cell that is not text is written as its string form. */
  @Test
  public void nonTextCellIsWrittenAsText()
  {
    JTable table = table();
    // Row 1, column 0 is a selected cell, so the Integer 3 replaces a2 and must appear as
    // <A>3</A>.
    table.setValueAt(Integer.valueOf(3), 1, 0);
    StringWriter out = new StringWriter();
    assertEquals(true, new XMLTableTransformer().write(table, new PrintWriter(out), "cells"));
    assertTrue(out.toString(), out.toString().contains("<A>3</A>"));
  }
}
