package oracle.dbtools.migration.workbench.core;

/**
 * Receives what a capturer reads from a source database, to store it in the repository.
 */
public interface MigrationStorer {
}
