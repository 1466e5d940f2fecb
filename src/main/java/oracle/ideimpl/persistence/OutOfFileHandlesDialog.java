package oracle.ideimpl.persistence;

import com.sleepycat.je.log.LogException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.SwingUtilities;

import net.jcip.annotations.GuardedBy;

import oracle.ide.Ide;
import oracle.ide.util.Assert;
import oracle.ideimpl.persistence.res.Bundle;
import oracle.javatools.dialogs.MessageDialog;

/**
 * Pops up a dialog when it is determined the IDE has run out of file handles.
 */
final class OutOfFileHandlesDialog {

    /**
     * The recommended minimum file handle limit shown to the user.
     */
    private static final int RECOMMENDED_FILE_HANDLE_LIMIT = 4096;

    /**
     * Whether a dialog has already been shown.
     */
    @GuardedBy(value = "OutOfFileHandlesDialog.class")
    private static boolean hasBeenShown = false;

    /**
     * Read once when the class loads; changing the property later has no effect.
     */
    private static final boolean TEST_DIALOG = Boolean
            .getBoolean("ide.test.file.handle.dialog"); //$NON-NLS-1$

    private static Collection<InputStream> testStreams;

    private static Collection<File> testFiles;

    public static synchronized void show() {
        // Lots of things can seriously go wrong if we run out of file handles,
        // so the user is told about it once. The dialog can be suppressed
        // with a system property.
        if (Ide.getIdeArgs().getCreateUI() &&
                !Boolean.getBoolean("ide.suppress.file.handle.dialog") && //$NON-NLS-1$
                !hasBeenShown) {
            // Set before queuing the dialog and under the class lock, so concurrent callers queue
            // at most one dialog and later calls never show another.
            hasBeenShown = true;
            // This code might be called on a background thread, so wrap it
            // in SwingUtilities#invokeLater()
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    String title = 
                        Bundle.get("OUT_OF_FILE_HANDLES_TITLE");  //$NON-NLS-1$
                    // The message receives the program name and the recommended limit of 4096 as
                    // format arguments.
                    String message = 
                        Bundle.format("OUT_OF_FILE_HANDLES_MESSAGE", //$NON-NLS-1$
                                      Ide.getProgramName(),
                                      RECOMMENDED_FILE_HANDLE_LIMIT);
                    MessageDialog.error(Ide.getMainWindow(), message, title,
                                        null);
                }
            });
        }
    }


    /**
     * Detects whether the specified exception is probably related to an IDE
     * persistence layer error caused by the operating system running out of
     * file handles.  This method will recurse down the chain of causes.
     * @param error the exception
     * @return whether the exception might be associated with out file handles
     */
    public static boolean isOutOfFileHandlesError(Throwable error) {
        // Both the type and the message must match, so a FileNotFoundException for a missing file
        // does not count.
        if ((error instanceof LogException || 
             error instanceof FileNotFoundException) && 
            hasOutOfFileHandlesMessage(error)) {
            return true;
        }
        else {
            Throwable cause = error.getCause();
            // Walks the cause chain until it ends; a match at any depth returns true.
            return cause == null ? 
                   false : isOutOfFileHandlesError(cause);
        }
    }

    private static boolean hasOutOfFileHandlesMessage(Throwable error) {
        String msg = error.getMessage();
        // Case-sensitive substring match that includes the parentheses; a null message never
        // matches.
        return msg != null && msg.contains("(Too many open files)");  //$NON-NLS-1$
    }

    /**
     * For diagnosis purposes, it is possible to cause massive file handle use
     * while the IDE is running.  
     */
    static void startTesting() {
        Assert.execute(new Runnable() {
                @Override
                public void run() {
                    if (TEST_DIALOG) {
                        testStreams = new ArrayList<InputStream>();
                        testFiles = new ArrayList<File>();
                        int i = 0;
                        try {
                            // Stops after 70000 opened files or at the first IOException. Streams
                            // opened before a failure stay in testStreams, keeping their handles
                            // held until finishTesting().
                            while (i < 70000) {
                                File f = File.createTempFile("filehandle", //$NON-NLS-1$
                                                             ".test");     //$NON-NLS-1$
                                testFiles.add(f);
                                testStreams.add(new FileInputStream(f));
                                i++;
                            }
                        }
                        catch (IOException ioe) {
                            // okay, maybe running out of file handles
                        }
                    }
                }
            });
    }

    /**
     * Stops tying up file handles and let them go.
     */
    static void finishTesting() {
        Assert.execute(new Runnable() {
                @Override
                public void run() {
                    // Null when startTesting() never filled the list, for example when TEST_DIALOG
                    // is false.
                    if (testStreams != null) {
                        for (InputStream stream : testStreams) {
                            try {
                                stream.close();
                            }
                            catch (IOException e) {
                                // Okay
                            }
                        }
                    }
                    if (testFiles != null) {
                        for (File file : testFiles) {
                            file.delete();
                        }
                    }
                }
            });
    }

}
