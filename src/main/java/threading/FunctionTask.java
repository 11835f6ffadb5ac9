package threading;

import exceptions.Notification;

import java.util.function.Function;

import threading.events.TaskEvent;

/**
 * Extensión para la implementación de tareas que retornan un valor despúes de una entrada específica
 *
 * @param <TParam> el tipo de dato a recibir para la ejecución
 * @param <TResult>el tipo de dato a retornar
 */
public class FunctionTask<TParam, TResult> extends AbstractTask {

	private Function<TParam, TResult> action;
	private TParam param;
	private TResult result;
	
	/**
	 * Crea una nueva tarea a partir de una {@link Function} y su parámetro.
	 * 
	 * @param action el delegado de la tarea
	 * @param param el parámetro para el delegado
	 */
	public FunctionTask(Function<TParam, TResult> action, TParam param) {
		this.action = action;
		this.param = param;
		this.status = TaskStatus.Created;
	}

	/** @return {@code TResult} el resultado de la ejecución de la tarea, sí ha sido completada */
	public TResult result() {
		// Faulted, Created and running tasks all throw, so a null result here means the function
		// itself returned null or the action was null.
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
				// Left null when the function throws, since the assignment never happens.
				this.result = this.action.apply(this.param);
			} catch (Throwable t) {
				//En caso de una excepción durante la ejecución, el status es Faulted
				this.status = TaskStatus.Faulted;
				// Observers get Faulted without the exception, and the completion event is
				// skipped.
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
		// The completion event carries the result so listeners need not call result().
		this.observers.forEach(o -> o.onTaskCompleted(new TaskEvent(this.status, this.result)));
	}

}
