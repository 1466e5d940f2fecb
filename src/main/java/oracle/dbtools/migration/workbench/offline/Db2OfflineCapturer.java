/*
 * Declares a DB2 offline capturer that adds no members to OfflineCapturer.
 */
package oracle.dbtools.migration.workbench.offline;

import oracle.dbtools.migration.capture.offline.OfflineCapturer;

public class Db2OfflineCapturer implements OfflineCapturer {
}
