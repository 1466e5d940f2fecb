/*
 * Logs migration failures at SEVERE level to the shared "oracle.dbtools.migration" logger, always
 * attaching the throwable.
 */
package oracle.dbtools.migration.workbench.core.logging;

import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Writes migration failures to the migration log.
 */
public class MigrationLogUtil {
    private static final Logger LOGGER = Logger.getLogger("oracle.dbtools.migration"); //$NON-NLS-1$

    private MigrationLogUtil() {
    }

    public static void logThrowable(String message, String title, Throwable t) {
        // The title goes first, so "Capture" and "timeout" log as "Capture: timeout".
        LOGGER.log(Level.SEVERE, title + ": " + message, t); //$NON-NLS-1$
    }

    public static void logThrowable(String message, Object[] params, Throwable t) {
        // With params {"a", 1}, "Load failed" logs as "Load failed [a, 1]"; an empty array leaves
        // the message unchanged.
        LOGGER.log(Level.SEVERE, params.length == 0 ? message : message + " " + Arrays.toString(params), t); //$NON-NLS-1$
    }
}
