package threading.events;

import threading.TaskStatus;

/**
 * Implementación base de un evento de Tarea
 *
 */
public class TaskEvent {
	public final TaskStatus status;
	/**
	 * Null for status changes and for Task/ConsumerTask completion; only Function and Supplier
	 * tasks fill it.
	 */
	public final Object result;
	
	/**
	 * 
	 * @param status el nuevo estado de la tarea
	 * @param result el resultado correspondiente a la tarea
	 */
	public TaskEvent(TaskStatus status, Object result) {
		this.status = status;
		this.result = result;
	}
	
	public boolean isResultPresent() {
		// A legitimately null result also reports false.
		if(this.result != null) {
			return true;
		}
		return false;
	}
}
