package oracle.dbtools.migration.workbench.core.ui;

/**
 * A migration task that reports its progress on a progress bar.
 */
public abstract class AbstractMigrationProgressRunnable implements Runnable {

    private final MigrationProgressBar m_progBar = new MigrationProgressBar();

    public MigrationProgressBar getProgBar() {
        return m_progBar;
    }

    public void updateProgress(int percent, String title, String message) {
        m_progBar.setProgress(percent, message);
    }
}
