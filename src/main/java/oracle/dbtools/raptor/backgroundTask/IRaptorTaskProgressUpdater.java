package oracle.dbtools.raptor.backgroundTask;

import java.util.concurrent.ExecutionException;

/**
 * Given to long work so it can stop where a cancel was asked for.
 */
public interface IRaptorTaskProgressUpdater {
	/**
	 * Throws an ExecutionException caused by a CancellationException once the task is cancelled.
	 */
	void checkCanProceed() throws ExecutionException;
}
