package exceptions;

import java.util.Optional;
import java.util.function.Consumer;

import util.Dictionary;
import util.IDictionary;
import util.KeyValuePair;

/**
 * Clase que define el compendio de acciones a tomar según las excepciones en tiempo de ejecución.
 */
public class ExceptionMap {

	protected IDictionary<Class<? extends Throwable>, Consumer<Throwable>> map;
	{
		map = new Dictionary<>();
	}
	
	//DSL Exception mapping
	public void assign(Class<? extends Throwable> exceptionType, Consumer<Throwable> handler) {
		// Dictionary.put ignores existing keys, so the old entry is removed first to let a later
		// assign replace the handler.
		if(map.containsKey(exceptionType)) map.remove(exceptionType);
		map.put(exceptionType, handler);
	}
	
	public void clear() {
		map.clear();
	}
	
	/**
	 * Lookup is by exact class only: a subclass of a mapped exception falls through to the
	 * Throwable entry, or to an empty result when none exists.
	 */
	public Optional<Consumer<Throwable>> recover(Class<? extends Throwable> exception) {
		Optional<KeyValuePair<Class<? extends Throwable>, Consumer<Throwable>>> candidate;
		candidate = map.asList().stream()
			.filter(kvp -> kvp.key.equals(exception)).findFirst();
		if(!candidate.isPresent()) {
			//En caso de que no haya una coincidencia exacta, se debe tener una generica
			candidate = map.asList().stream()
				.filter(kvp -> kvp.key.equals(Throwable.class)).findFirst();
		}
		if(candidate.isPresent()) {
			return Optional.of(candidate.get().value);
		} else {
			return Optional.empty();
		}
	}
	
}
