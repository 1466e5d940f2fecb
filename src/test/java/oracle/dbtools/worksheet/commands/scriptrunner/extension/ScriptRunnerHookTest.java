/*
 * Checks the parser from ScriptRunnerHook on a script of three statements, first in full and then
 * limited to a selection.
 */
package oracle.dbtools.worksheet.commands.scriptrunner.extension;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import oracle.dbtools.raptor.newscriptrunner.ISQLCommand;
import oracle.dbtools.raptor.newscriptrunner.ScriptRunnerContext;
import oracle.dbtools.worksheet.scriptparser.api.IScriptParser;

import org.junit.Test;

/**
 * The script parser gives the script's statements with their lines; limited to a selection, it
 * gives the selection's statements with their lines in the script.
 */
public class ScriptRunnerHookTest {
    private static final String SCRIPT = "create table t(x number);\ninsert into t\n  values (1);\nselect x from t;\n";

    @Test
    public void statementsOfTheScriptAndOfASelection() {
        IScriptParser parser = ScriptRunnerHook.getScriptParser(new ScriptRunnerContext(), new StringReader(SCRIPT));
        assertEquals("create table t(x number)@0-0|insert into t\n  values (1)@1-2|select x from t@3-3|", all(parser));
        parser = ScriptRunnerHook.getScriptParser(new ScriptRunnerContext(), new StringReader(SCRIPT));
        // From the start of "insert" up to the start of "select": only the insert comes back,
        // still with its lines in the whole script, 1-2.
        parser.setSelectedPos(SCRIPT.indexOf("insert"), SCRIPT.indexOf("select"), 1);
        assertEquals("insert into t\n  values (1)@1-2|", all(parser));
    }

    /**
     * Drains the parser into one string, each statement as sql@start-end followed by a pipe, so a
     * parser with nothing left gives an empty string.
     */
    private static String all(IScriptParser parser) {
        StringBuilder b = new StringBuilder();
        while (parser.hasNext()) {
            ISQLCommand cmd = parser.next();
            b.append(cmd.getSql()).append('@').append(cmd.getStartLine()).append('-').append(cmd.getEndLine()).append('|');
        }
        return b.toString();
    }
}
