/*
 * Drives a DeferUIOperationTask subclass through RaptorTaskManager and checks where its deferred
 * UI step runs. The subclass records whether invokeLater ran on the Swing event thread and counts
 * down a latch. One case uses a free connection and expects a FINISHED task. The other holds the
 * connection's lock on a second thread, so getResult is expected to throw ExecutionException. The
 * latches and the onEventThread flag are the only state shared between threads.
 */
package oracle.dbtools.raptor.backgroundTask.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import oracle.dbtools.raptor.backgroundTask.IRaptorTaskStatus;
import oracle.dbtools.raptor.backgroundTask.RaptorTaskManager;
import oracle.dbtools.raptor.utils.Connections;
import oracle.dbtools.raptor.utils.TestConnections;

import org.junit.Test;

public class DeferUIOperationTaskTest {
	/**
	 * Subclass that reports conn as its connection; its invokeLater only records the current
	 * thread and releases ran.
	 */
	static class Task extends DeferUIOperationTask {
		final String conn;
		/**
		 * Counted down once, so the test thread can wait with a time limit for the UI step.
		 */
		final CountDownLatch ran = new CountDownLatch(1);
		boolean onEventThread;

		Task(String conn) {
			super("defer");
			this.conn = conn;
		}

		@Override
		public String getConnectionName() {
			return conn;
		}

		@Override
		protected void invokeLater() {
			onEventThread = SwingUtilities.isEventDispatchThread();
			ran.countDown();
		}
	}

	@Test
	public void runsTheUIWorkOnTheEventThreadOnceTheConnectionIsFree() throws Exception {
		String conn = TestConnections.register("defer");
		Task task = new Task(conn);
		RaptorTaskManager.getInstance().addTask(task);
		// Waits at most five seconds, so a task that never reaches invokeLater fails the assertion
		// instead of hanging the run.
		assertTrue(task.ran.await(5, TimeUnit.SECONDS));
		assertTrue(task.onEventThread);
		assertEquals(IRaptorTaskStatus.FINISHED, task.getStatus());
	}

	@Test(expected = ExecutionException.class)
	public void failsWhileAnotherThreadHoldsTheConnection() throws Exception {
		final String conn = TestConnections.register("deferbusy");
		final CountDownLatch locked = new CountDownLatch(1);
		final CountDownLatch release = new CountDownLatch(1);
		// Holds the connection's lock until release is counted down; locked lets the main thread
		// add the task only once the lock is surely held.
		Thread holder = new Thread() {
			public void run() {
				Connections.getInstance().lock(conn);
				locked.countDown();
				try {
					release.await();
				} catch (InterruptedException e) {
				}
				Connections.getInstance().unlock(conn);
			}
		};
		holder.start();
		locked.await();
		Task task = new Task(conn);
		RaptorTaskManager.getInstance().addTask(task);
		try {
			task.getResult();
		} finally {
			// In finally, so the holder thread unlocks the connection even when getResult throws
			// the expected exception.
			release.countDown();
		}
	}
}
