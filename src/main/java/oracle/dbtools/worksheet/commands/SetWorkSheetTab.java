package oracle.dbtools.worksheet.commands;

/**
 * The listener of the SET WORKSHEETNAME script command (registered with the CommandRegistry); the
 * script runner here does not know that command, so it never acts.
 */
public class SetWorkSheetTab {
}
