/*
 * Shows three pieces of the library run one after another in main: an insertion-ordered
 * dictionary, a thrown exception routed to a handler chosen by its class, and a background task
 * that squares 12 and tells a listener when it finishes. await blocks until the task has ended, so
 * the result and status printed last are final.
 */
import exceptions.ErrorManager;
import exceptions.ExceptionMap;
import threading.FunctionTask;
import threading.events.TaskAdapter;
import threading.events.TaskEvent;
import util.Dictionary;

/** Ejemplo de uso de la librería: Dictionary, ErrorManager y FunctionTask */
public class Example {

	public static void main(String[] args) {
		Dictionary<String, Integer> dictionary = new Dictionary<>();
		dictionary.put("uno", 1);
		dictionary.put("dos", 2);
		// Repeating "uno" does not replace 1, because UtilTest expects put to keep the first
		// value, so this prints uno = 1 and then dos = 2.
		dictionary.put("uno", 100);
		dictionary.forEach(kvp -> System.out.println(kvp.key + " = " + kvp.value));

		ExceptionMap map = new ExceptionMap();
		map.assign(IllegalStateException.class, t -> System.out.println("Manejado: " + t.getMessage()));
		ErrorManager manager = new ErrorManager(map);
		manager.tryAction(() -> { throw new IllegalStateException("fallo de prueba"); });
		// Expected to print false, since the last action handled by the manager failed.
		System.out.println("Estado válido: " + manager.hasValidState());

		FunctionTask<Integer, Integer> task = new FunctionTask<>(n -> n * n, 12);
		task.addTaskListener(new TaskAdapter() {
			@Override
			public void onTaskCompleted(TaskEvent event) {
				System.out.println("Tarea completada: " + event.result);
			}
		});
		task.start();
		// Without this wait the next line could read the result before the worker thread sets it.
		// With it, the line prints Resultado: 144 (RunToCompletion).
		task.await();
		System.out.println("Resultado: " + task.result() + " (" + task.getStatus() + ")");
	}
}
