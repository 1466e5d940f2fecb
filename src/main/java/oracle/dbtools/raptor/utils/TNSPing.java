package oracle.dbtools.raptor.utils;

/**
 * The listener of the TNSPING script command; registered with the CommandRegistry for every
 * statement. The script runner here knows no TNSPING command, so it acts on none.
 */
public class TNSPing {
}
