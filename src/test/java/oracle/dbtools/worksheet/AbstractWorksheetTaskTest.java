package oracle.dbtools.worksheet;

import static org.junit.Assert.assertEquals;

import oracle.dbtools.raptor.newscriptrunner.SQLCommand;

import org.junit.Test;

/**
 * isNotPLSQL is true for the plain SQL statement kinds only (the worksheet task and the result
 * panel agree).
 */
public class AbstractWorksheetTaskTest {

    @Test
    public void onlyPlainSqlIsNotPlsql() {
        AbstractWorksheetTask<?> task = WorksheetTaskFactory.getTask("none", new SQLCommand("select 1 from dual", "select 1 from dual", 0, 0), null);
        StringBuilder plain = new StringBuilder();
        for (SQLCommand.StmtSubType t : SQLCommand.StmtSubType.values()) {
            if (task.isNotPLSQL(t)) {
                plain.append(t).append(' ');
            }
        }
        assertEquals("G_S_SELECT G_S_WITH G_S_INSERT G_S_UPDATE G_S_DELETE G_S_MERGE ", plain.toString());
        assertEquals(false, task.isNotPLSQL(SQLCommand.StmtSubType.G_S_PLSQL));
    }
}
