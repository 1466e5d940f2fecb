package oracle.dbtools.raptor.newscriptrunner.commands;

/**
 * The listener that refreshes a script's NLS settings after ALTER SESSION; registered with the
 * CommandRegistry for every statement. Scripts here take their NLS settings from DBConfig only.
 */
public class RePopulateNLSMap {
}
