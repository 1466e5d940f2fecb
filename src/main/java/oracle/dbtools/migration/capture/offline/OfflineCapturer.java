package oracle.dbtools.migration.capture.offline;

/**
 * Captures a source database from the files its offline capture scripts wrote.
 */
public interface OfflineCapturer {
}
