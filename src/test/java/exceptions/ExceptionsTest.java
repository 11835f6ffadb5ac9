/*
 * Tests how ExceptionMap picks a handler for a throwable class and how ErrorManager routes failed
 * actions, consumers, suppliers and functions to that map. Handlers append tags to the handled
 * list, and JUnit builds a new test instance for each method, so each test starts with an empty
 * list. Each assertion compares the exact order of those tags.
 */
package exceptions;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.Test;

class ExceptionsTest {

	private final List<String> handled = new ArrayList<>();

	/**
	 * Maps IllegalArgumentException to a fixed tag and Throwable to a catch-all that records the
	 * message. A throwable with no message therefore shows up as "any:null".
	 */
	private ExceptionMap recording() {
		ExceptionMap map = new ExceptionMap();
		map.assign(IllegalArgumentException.class, t -> handled.add("IAE"));
		map.assign(Throwable.class, t -> handled.add("any:" + t.getMessage()));
		return map;
	}

	@Test
	void exceptionMapRecoversExactClassThenThrowableThenNothing() {
		ExceptionMap map = recording();
		// Assigning IOException a second time replaces the first handler, so only "io2" is
		// recorded.
		map.assign(IOException.class, t -> handled.add("io1"));
		map.assign(IOException.class, t -> handled.add("io2"));
		map.recover(IOException.class).get().accept(new IOException());
		// IllegalStateException has no entry of its own and is not an IllegalArgumentException, so
		// the Throwable entry handles it and records "any:x".
		map.recover(IllegalStateException.class).get().accept(new IllegalStateException("x"));
		assertEquals(List.of("io2", "any:x"), handled);
		map.clear();
		// clear also drops the Throwable fallback, so nothing can be recovered.
		assertEquals(Optional.empty(), map.recover(IOException.class));
	}

	@Test
	void tryActionRoutesFailuresAndTracksValidState() {
		ErrorManager manager = new ErrorManager();
		List<Object> seen = new ArrayList<>();
		ExceptionMap map = new ExceptionMap();
		IOException failure = new IOException("io");
		// The handler reads hasValidState while it runs, so the false in seen shows the state is
		// already invalid when the handler is called.
		map.assign(IOException.class, t -> { seen.add(t); seen.add(manager.hasValidState()); });
		manager.assignExceptionMap(map);
		manager.tryAction(() -> { throw failure; });
		assertEquals(List.of(failure, false), seen);
		// A successful action sets the state back to valid.
		manager.tryAction(() -> {});
		assertTrue(manager.hasValidState());
	}

	@Test
	void tryConsumerSupplierAndFunctionGiveValuesOrEmpty() {
		ErrorManager manager = new ErrorManager(recording());
		List<String> consumed = new ArrayList<>();
		// The null never reaches consumed::add. It is reported as an IllegalArgumentException,
		// which is the first "IAE" in handled.
		manager.<String>tryConsumer(consumed::add, null);
		manager.tryConsumer(consumed::add, "ok");
		assertEquals(List.of("ok"), consumed);
		assertEquals(Optional.of(5), manager.trySupplier(() -> 5));
		// A null supplier result counts as a failure: it becomes "any:null" and leaves the state
		// invalid.
		assertEquals(Optional.empty(), manager.trySupplier(() -> null));
		assertFalse(manager.hasValidState());
		assertEquals(Optional.of(4), manager.tryFunction(String::length, "hola"));
		assertEquals(Optional.empty(), manager.tryFunction(s -> { throw new IllegalStateException("f"); }, "x"));
		assertEquals(Optional.empty(), manager.<String, Integer>tryFunction(String::length, null));
		assertEquals(List.of("IAE", "any:null", "any:f", "IAE"), handled);
	}

	@Test
	void trySequenceRunsEveryAction() {
		ErrorManager manager = new ErrorManager(recording());
		List<Integer> ran = new ArrayList<>();
		// The IOException falls to the Throwable handler, and the third action still runs after
		// it.
		manager.trySequence(() -> ran.add(1), () -> { throw new IOException("2"); }, () -> ran.add(3));
		assertEquals(List.of(1, 3), ran);
		assertEquals(List.of("any:2"), handled);
	}

	@Test
	void defaultHandlerPrintsTheMessage() {
		// System.out is redirected to capture the default handler's output and put back in
		// finally, so later tests print normally even if tryAction throws.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			new ErrorManager().tryAction(() -> { throw new IOException("disco lleno"); });
		} finally {
			System.setOut(out);
		}
		assertEquals("Ha ocurrido un error: disco lleno", printed.toString().trim());
	}

	@Test
	void notificationKeepsOnlyTheMessage() {
		// The wrapped cause is dropped and only the message is kept.
		Notification notification = new Notification(new IOException("causa", new RuntimeException()));
		assertEquals("causa", notification.getMessage());
		assertNull(notification.getCause());
	}
}
