/*
 * Tests the life cycle of the four task kinds. The run helper attaches a listener that logs each
 * status name and a completion entry, then starts and awaits the task. A task that succeeds must
 * log WaitingToRun, Running, RunToCompletion and then completed with its result. A task whose
 * delegate throws must log Faulted and no completion entry.
 */
package threading;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import exceptions.Notification;
import threading.events.TaskAdapter;
import threading.events.TaskEvent;
import threading.events.TaskListener;

class ThreadingTest {

	/** Lanza la tarea, la espera y devuelve los eventos que vio un oyente */
	private List<String> run(AbstractTask task) {
		List<String> events = new ArrayList<>();
		task.addTaskListener(new TaskListener() {
			@Override
			public void onStatusChanged(TaskEvent event) {
				events.add(event.status.name());
			}

			@Override
			public void onTaskCompleted(TaskEvent event) {
				// Task and ConsumerTask produce no value, so they log completed:none.
				events.add("completed:" + (event.isResultPresent() ? event.result : "none"));
			}
		});
		task.start();
		// Events come from the worker thread, so awaiting first makes the returned list complete.
		task.await();
		return events;
	}

	@Test
	void tasksRunToCompletionWithTheirEffectOrResult() {
		List<String> effects = new ArrayList<>();
		assertEquals(List.of("WaitingToRun", "Running", "RunToCompletion", "completed:none"),
			run(new Task(() -> effects.add("task"))));
		ConsumerTask<String> consumerTask = new ConsumerTask<>(effects::add, "consumer");
		// Index 3 is the completion entry, after the three status changes.
		assertEquals("completed:none", run(consumerTask).get(3));
		// The list shows each delegate ran once and that the consumer received its stored
		// argument.
		assertEquals(List.of("task", "consumer"), effects);
		assertTrue(consumerTask.isCompleted());

		FunctionTask<String, Integer> functionTask = new FunctionTask<>(String::length, "hola");
		assertEquals(List.of("WaitingToRun", "Running", "RunToCompletion", "completed:4"), run(functionTask));
		assertEquals(4, functionTask.result());
		SupplierTask<String> supplierTask = new SupplierTask<>(() -> "listo");
		assertEquals("completed:listo", run(supplierTask).get(3));
		assertEquals("listo", supplierTask.result());
		assertEquals(TaskStatus.RunToCompletion, supplierTask.getStatus());
	}

	@Test
	void adapterSubclassOverridesOneEventOnlyAndAwaitWaitsForIt() {
		List<Object> results = new ArrayList<>();
		SupplierTask<Integer> task = new SupplierTask<>(() -> 7);
		task.addTaskListener(new TaskAdapter() {
			@Override
			public void onTaskCompleted(TaskEvent event) {
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					throw new IllegalStateException(e);
				}
				results.add(event.result);
			}
		});
		task.start();
		while(!task.isCompleted()) {
			Thread.onSpinWait();
		}
		task.await();
		assertEquals(List.of(7), results);
	}

	@Test
	void throwingDelegatesFaultWithoutCompletion() {
		// One task of each kind with a throwing delegate. Each must reach Faulted without firing
		// onTaskCompleted.
		List<AbstractTask> tasks = List.of(
			new Task(() -> { throw new Exception("a"); }),
			new ConsumerTask<String>(s -> { throw new IllegalStateException(s); }, "c"),
			new FunctionTask<String, Integer>(s -> { throw new IllegalStateException(s); }, "f"),
			new SupplierTask<Integer>(() -> { throw new IllegalStateException("s"); }));
		for(AbstractTask task: tasks) {
			assertEquals(List.of("WaitingToRun", "Running", "Faulted"), run(task));
			assertTrue(task.isFaulted());
		}
		// Asking a faulted task for its result throws a Notification instead of returning null.
		assertThrows(Notification.class, ((FunctionTask<?, ?>) tasks.get(2))::result);
		assertThrows(Notification.class, ((SupplierTask<?>) tasks.get(3))::result);
	}

	@Test
	void resultBeforeStartAndDirectRunThrow() {
		FunctionTask<String, Integer> functionTask = new FunctionTask<>(String::length, "x");
		assertThrows(Notification.class, functionTask::result);
		assertThrows(Notification.class, new SupplierTask<>(() -> 1)::result);
		// Calling run directly, without start, throws and leaves the status at Created.
		assertThrows(Notification.class, functionTask::run);
		assertEquals(TaskStatus.Created, functionTask.getStatus());
	}
}
