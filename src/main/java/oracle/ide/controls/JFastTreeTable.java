package oracle.ide.controls;

import javax.swing.JTable;

/**
 * A table whose first column shows a tree.
 */
public class JFastTreeTable extends JTable
{
}
