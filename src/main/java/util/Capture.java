package util;

/**
 * Clase para obtención de un valor por parte de un lambda
 *
 * @param <TValue> el tipo del valor capturado
 */
public class Capture<TValue> {

	public TValue value;
	
	private Capture() {
		
	}
	
	/**
	 * Holds a mutable value that a lambda can reassign, since captured locals must be effectively
	 * final.
	 */
	public static <TValue> Capture<TValue> of(TValue value) {
		var result = new Capture<TValue>();
		result.value = value;
		return result;
	}
}
