package oracle.dbtools.worksheet.commands;

/**
 * The listener told before and after each script run (registered with the CommandRegistry); the
 * script runner here turns the DBMS output on itself after SET SERVEROUTPUT ON.
 */
public class SetServerOutputForDBMSTab {
}
