package threading;

import threading.events.TaskEvent;

import util.Action;

/**
 * Implementación de libre uso para multithreading con un {@code Action} delegade.
 * Hereda de AbstractTask y extiende para utilizar el formato func<void>
 *
 */
public class Task extends AbstractTask {
	
	private Action action;

	/**
	 * Crea una nueva tarea a partir de una Action
	 * 
	 * @param action el delegado a cumplir
	 */
	public Task(Action action) {
		super();
		this.action = action;
		this.status = TaskStatus.Created;
	}

	@Override
	protected void doRun() {
		// With a null action the task goes straight to RunToCompletion.
		if(this.action != null) {
			try {
				this.action.execute();
			} catch (Throwable t) {
				//En caso de una excepción durante la ejecución, el status es Faulted
				this.status = TaskStatus.Faulted;
				// No onTaskCompleted follows a failure, so listeners that need to see faults must
				// watch onStatusChanged.
				this.notifyStatusChanged();
			}
		}	
	}

	@Override
	protected void notifyStatusChanged() {
		this.observers.forEach(o -> o.onStatusChanged(new TaskEvent(this.status, null)));
	}

	@Override
	protected void notifyTaskCompletion() {
		this.observers.forEach(o -> o.onTaskCompleted(new TaskEvent(this.status, null)));
	}

}
