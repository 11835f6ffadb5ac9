package threading.events;

/**
 * Adaptador de la interfaz de observación de Task
 *
 */
public class TaskAdapter implements TaskListener {

	/**
	 * Empty bodies let listeners override only the event they need.
	 */
	@Override
	public void onStatusChanged(TaskEvent event) {

	}

	@Override
	public void onTaskCompleted(TaskEvent event) {

	}
	
}
