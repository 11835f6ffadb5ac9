/*
 * Keeps a key-value mapping as two parallel lists, where the key at index i pairs with the value
 * at the same index, and each mutating method adds or removes a key and its value together. Keys
 * are unique and never overwritten: put ignores a key already present, so replacing a value needs
 * remove first. Lookups go by indexOf, so get and remove take linear time and asList is quadratic.
 * Streams, forEach and asMap read through asList, while the iterator reads the index-based lists.
 */
package util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.function.Consumer;
import java.util.stream.Stream;

/**
 * Diccionario basado en dos listas, keys values.
 * Los dos deben tener la misma longitud para evitar problemas de mapeo. La clave se toma una sola vez.
 *
 */
public class Dictionary<TKey, TValue>
	implements IDictionary<TKey, TValue> {
	
	private static final int DEFAULT_SIZE = 20;
	
	private List<TKey> keys;
	private List<TValue> values;
	
	class DictionaryIterator implements Iterator<KeyValuePair<TKey, TValue>> {

		private IDictionary<TKey, TValue> source;
		/**
		 * Index of the entry last returned by next; -1 before the first call.
		 */
		private int pos;
		{ //instance initializer
			pos = -1;
		}
		
		public DictionaryIterator(IDictionary<TKey, TValue> source) {
			this.source = source;
		}
		
		@Override
		public boolean hasNext() {
			if(pos+1 < source.size()) {
				return true;
			}
			return false;
		}

		@Override
		public KeyValuePair<TKey, TValue> next() {
			if(++pos < source.size()) {
				return new KeyValuePair<>(
					source.keys().get(pos),
					source.values().get(pos)
				);
			} else {
				throw new NoSuchElementException();
			}
		}

		@Override
		public void remove() {
			// Removing the current entry shifts later ones left, so pos steps back by one and the
			// next read is the entry that followed the removed one.
			if(this.hasNext()) {
				// Example: with keys [a,b,c], after next() returned b, pos is 1; pos drops to 0
				// and b is removed, so the following next() returns c at index 1.
				pos--;
				source.remove(source.keys().get(pos+1));
			} else {
				source.remove(source.keys().get(pos--));
			}
		}
		
	}
	
	public Dictionary() {
		this.keys = new ArrayList<>(DEFAULT_SIZE);
		this.values = new ArrayList<>(DEFAULT_SIZE);
	}
	
	public Dictionary(int size) {
		this.keys = new ArrayList<>(size);
		this.values = new ArrayList<>(size);
	}

	@Override
	public List<TKey> keys() {
		// Read-only views: callers see later changes but cannot add or remove through them.
		return Collections.unmodifiableList(this.keys);
	}

	@Override
	public List<TValue> values() {
		return Collections.unmodifiableList(this.values);
	}

	@Override
	public void clear() {
		this.keys.clear();
		this.values.clear();
	}

	@Override
	public boolean containsKey(TKey key) {
		return keys.contains(key);
	}

	@Override
	public boolean containsValue(TValue value) {
		return values.contains(value);
	}

	@Override
	public boolean contains(KeyValuePair<TKey, TValue> kvp) {
		return this.asList().contains(kvp);
	}

	@Override
	public TValue get(TKey key) {
		// An absent key gives indexOf -1, which makes the list get throw
		// IndexOutOfBoundsException.
		return this.values.get(keys.indexOf(key));
	}

	@Override
	public boolean isEmpty() {
		return keys.isEmpty();
	}

	@Override
	public void put(TKey key, TValue value) {
		//El mismo valor para dos claves es aceptable pero no viceversa
		if(this.keys.contains(key)) return;
		this.keys.add(key);
		this.values.add(value);
	}

	@Override
	public void put(KeyValuePair<TKey, TValue> kvp) {
		//Sobreescribir no esta soportado, usar remove primero
		if(this.keys.contains(kvp.key)) return;
		this.keys.add(kvp.key);
		this.values.add(kvp.value);
	}

	@Override
	public void putAll(List<KeyValuePair<TKey, TValue>> source) {
		// Uses the pair overload, so pairs whose key is already present are skipped.
		source.forEach(this::put);
	}

	@Override
	public void putAll(Map<TKey, TValue> source) {
		source.forEach(this::put);
	}

	@Override
	public void remove(TKey key) {
		// The key must be present, and the value goes first because its index comes from the key
		// still in the list.
		values.remove(keys.indexOf(key)); //borrar valor para correr indices
		keys.remove(key);				  //borrar llave
		
	}

	@Override
	public int size() {
		return (int) keys.stream().count();
	}

	@Override
	public List<KeyValuePair<TKey, TValue>> asList() {
		List<KeyValuePair<TKey, TValue>> result = new ArrayList<>(keys.size());
		keys.forEach(key -> {
			// indexOf finds this key's only position because put rejects duplicates, giving each
			// key its paired value.
			result.add(new KeyValuePair<>(key, this.values.get(this.keys.indexOf(key))));
		});
		return result;
	}

	@Override
	public Stream<KeyValuePair<TKey, TValue>> stream() {
		return this.asList().stream();
	}

	@Override
	public Iterator<KeyValuePair<TKey, TValue>> iterator() {
		return new DictionaryIterator(this);
	}

	@Override
	public void forEach(Consumer<? super KeyValuePair<TKey, TValue>> consumer) {
		this.asList().forEach(consumer);
	}

	@Override
	public Map<TKey, TValue> asMap() {
		Map<TKey, TValue> result = new HashMap<TKey, TValue>(this.size());
		this.forEach(kvp -> result.put(kvp.key, kvp.value));
		return result;
	}

	public static <TKey, TValue> Dictionary<TKey, TValue> ofMap(Map<TKey, TValue> source) {
		Dictionary<TKey, TValue> result = new Dictionary<>(source.size());
		// A Map has no duplicate keys, so every entry is added.
		source.forEach((key, value) -> result.put(key, value));
		return result;
	}
	
}
