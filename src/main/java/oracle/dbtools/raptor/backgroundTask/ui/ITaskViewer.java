/*
 * RaptorTaskManager calls createTaskUI and then addTaskUI for each viewer a task is added with;
 * getTaskUI looks a UI up by descriptor.
 */
package oracle.dbtools.raptor.backgroundTask.ui;

import oracle.dbtools.raptor.backgroundTask.RaptorTaskDescriptor;

/**
 * A place that shows the UIs of tasks.
 */
public interface ITaskViewer {
	ITaskUI createTaskUI(RaptorTaskDescriptor descriptor);

	void addTaskUI(ITaskUI taskUI);

	ITaskUI getTaskUI(RaptorTaskDescriptor descriptor);

	void taskCancelRequested(RaptorTaskDescriptor descriptor);

	void taskPauseRequested(RaptorTaskDescriptor descriptor);
}
