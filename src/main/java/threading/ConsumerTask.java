package threading;

import java.util.function.Consumer;

import threading.events.TaskEvent;

/**
 * Extensión para la implementación de tareas que reciben un término y no tienen retorno
 *
 * @param <TParam> el tipo de dato a recibir por la tarea
 */
public class ConsumerTask<TParam> extends AbstractTask {
	
	private Consumer<TParam> action;
	private TParam param;
	
	/**
	 * Crea una nueva tarea a partir de un {@link Consumer}
	 * 
	 * @param action el delegado de la tarea
	 * @param param el parámetro para el delegado
	 */
	public ConsumerTask(Consumer<TParam> action, TParam param) {
		this.action = action;
		this.param = param;
		this.status = TaskStatus.Created;
	}

	@Override
	protected void doRun() {
		// A null action does no work and the task still ends as RunToCompletion.
		if(this.action != null) {
			try {
				// A null param is passed on unchanged; unlike ErrorManager there is no null check.
				this.action.accept(param);
			} catch (Throwable t) {
				//En caso de una excepción durante la ejecución, el status es Faulted
				this.status = TaskStatus.Faulted;
				// The caught exception is dropped; observers learn only the Faulted status, and
				// onTaskCompleted is never called for this run.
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
