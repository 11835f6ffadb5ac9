/*
 * Runs caller-supplied delegates inside a catch-all that passes any Throwable to a handler looked
 * up in an ExceptionMap by the thrown class. Each single-call try method sets validState to
 * whether its delegate finished without throwing. The value-returning ones give an empty Optional
 * on failure.
 */
package exceptions;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import util.Action;

/**
 * Clase que gestiona las excepciones en tiempo de ejecución y permite el desacoplamiento de tecnoilogías y estructuras
 * que manejan el flujo de ejecución.
 * 
 * El manejador de excepciones se encapsula y se diferencia de la clase de gestión.
 *
 */
public class ErrorManager {
	
	private ExceptionMap map;
	/**
	 * Reflects only the last single-call try; trySequence leaves it unchanged.
	 */
	private boolean validState;
	
	public ErrorManager(ExceptionMap map) {
		this.map = map;
		this.validState = true;
	}
	
	//Comportamiento por defecto
	public ErrorManager() {
		// This map is replaced at once by one whose Throwable entry prints the error; recover
		// falls back to that entry for any class lacking an exact match.
		this(new ExceptionMap());
		ExceptionMap defaultMap = new ExceptionMap();
		defaultMap.assign(Throwable.class, this::defaultHandler);
		assignExceptionMap(defaultMap);
	}
	
	//DSL para cambiar el mapa de excepciones
	public void assignExceptionMap(ExceptionMap map) {
		this.map = map;
	}

	public boolean hasValidState() {
		return validState;
	}

	public void tryAction(Action action) {
		try {
			action.execute();
			this.validState = true;
		} catch (Throwable t) {
			validState = false;
			map.recover(t.getClass()).ifPresent(handler -> handler.accept(t));
		}
	}
	
	public <T> void tryConsumer(Consumer<T> consumer, T param) {
		try {
			// Thrown inside the try, so a null argument goes through the handler and sets
			// validState false.
			if(param == null) throw new IllegalArgumentException();
			consumer.accept(param);
			this.validState = true;
		} catch (Throwable t) {
			validState = false;
			map.recover(t.getClass()).ifPresent(handler -> handler.accept(t));
		}
	}
	
	public <T> Optional<T> trySupplier(Supplier<T> supplier) {
		try {
			T value = supplier.get();
			this.validState = true;
			// Optional.of rejects null, so a null result ends in the catch and returns empty.
			return Optional.of(value);
		} catch (Throwable t) {
			validState = false;
			map.recover(t.getClass()).ifPresent(handler -> handler.accept(t));
			return Optional.empty();
		}
	}
	
	public <T, Q> Optional<Q> tryFunction(Function<T, Q> function, T param) {
		try {
			if(param == null) throw new IllegalArgumentException();
			Q value = function.apply(param);
			this.validState = true;
			return Optional.of(value);
		} catch (Throwable t) {
			validState = false;
			map.recover(t.getClass()).ifPresent(handler -> handler.accept(t));
			return Optional.empty();
		}
	}
	
	/**
	 * Every action runs even after an earlier one throws.
	 */
	public void trySequence(Action ... list) {
		for(Action action: list) {
			try {
				action.execute();
			} catch (Throwable t) {
				map.recover(t.getClass()).ifPresent(handler -> handler.accept(t));
			}
		}
	}

	private void defaultHandler(Throwable t) {
		System.out.print("Ha ocurrido un error: ");
		System.out.println((t.getMessage() == null) ? t.toString() : t.getMessage());
	}

}
