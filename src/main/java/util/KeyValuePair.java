package util;

import java.util.Objects;

/**
 * Par clave-valor de un {@link IDictionary}. Dos pares son iguales si lo son su clave y su valor.
 *
 */
public class KeyValuePair<TKey, TValue> {

	public final TKey key;
	public final TValue value;
	
	/**
	 * @param key la clave del par
	 * @param value el valor mapeado a la clave
	 */
	public KeyValuePair(TKey key, TValue value) {
		this.key = key;
		this.value = value;
	}

	@Override
	public boolean equals(Object other) {
		// The instanceof test also rejects null
		if(!(other instanceof KeyValuePair)) return false;
		KeyValuePair<?, ?> kvp = (KeyValuePair<?, ?>) other;
		// Objects.equals lets a null key or value compare without throwing
		return Objects.equals(key, kvp.key) && Objects.equals(value, kvp.value);
	}

	/**
	 * Built from the same two fields as equals, so equal pairs hash alike
	 */
	@Override
	public int hashCode() {
		return Objects.hash(key, value);
	}
}
