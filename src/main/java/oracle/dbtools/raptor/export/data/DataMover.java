package oracle.dbtools.raptor.export.data;

/**
 * The listener of the data move commands of scripts; registered with the CommandRegistry for every
 * statement. This program has no data move commands, so it acts on none.
 */
public class DataMover {
}
