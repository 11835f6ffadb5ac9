package threading;

import exceptions.Notification;

import java.util.function.Supplier;

import threading.events.TaskEvent;

/**
 * Extensión para la implementación de tareas de retorno sin necesidad de un término de entrada para su ejecución
 *
 * @param <TResult> el tipo de dato a retornar después de su ejecución
 */
public class SupplierTask<TResult> extends AbstractTask {

	private Supplier<TResult> action;
	private TResult result;
	
	/**
	 * Crea una nueva tarea a partir de un {@link Supplier}
	 * 
	 * @param action el delegado de la tarea
	 */
	public SupplierTask(Supplier<TResult> action) {
		this.action = action;
		this.status = TaskStatus.Created;
	}

	/** @return {@code TResult} el resultado de la ejecución de la tarea, sí ha sido completada */
	public TResult result() {
		// Only a completed task returns; any other status throws a Notification, including
		// Faulted.
		if (this.status == TaskStatus.RunToCompletion) {
			return this.result;
		} else {
			throw new Notification("Esta tarea aún no ha terminado");
		}
	}

	@Override
	protected void doRun() {
		if(this.action != null) {
			try {
				// A null action leaves result null yet the task completes normally.
				this.result = this.action.get();
			} catch (Throwable t) {
				//En caso de una excepción durante la ejecución, el status es Faulted
				this.status = TaskStatus.Faulted;
				// The exception is swallowed; only the status change tells observers about it.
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
		this.observers.forEach(o -> o.onTaskCompleted(new TaskEvent(this.status, this.result)));
	}

}
