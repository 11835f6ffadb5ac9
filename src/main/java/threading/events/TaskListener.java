package threading.events;

/**
 * Interfaz que expone las facilidades de observador para eventos de tarea
 *
 */
public interface TaskListener {

	/**
	 * Opcional: Controla el momento en que se actualiza el estado
	 * @param event el evento que indica con el nuevo estado
	 */
	public void onStatusChanged(TaskEvent event);
	
	/**
	 * Requerido: Escribir el comportamiento más importante de la tarea para este oyente
	 * @param event el evento que indica el estado y resultado
	 */
	public void onTaskCompleted(TaskEvent event);
}
