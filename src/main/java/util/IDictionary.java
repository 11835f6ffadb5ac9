package util;

import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Reparando pequeños defectos del framework Java de collections
 *
 */
public interface IDictionary<TKey, TValue> 
	extends Iterable<KeyValuePair<TKey, TValue>> {

	/**
	 * @return {@code List<TKey>} la referencia a la lista de las llaves del diccionario
	 */
	List<TKey> keys();
	
	/**
	 * @return {@code List<TValue>} la referencia a la lista de los valores del diccionario
	 */
	List<TValue> values();
	
	/**
	 * Borra todos los datos del diccionario preservando las referencias
	 */
	void clear();
	
	/**
	 *
	 * @return {@code boolean} si la clave existe 
	 */
	boolean containsKey(TKey key);
	
	/**
	 * 
	 * @param value el valor buscado
	 * @return {@code boolean} si existe el valor
	 */
	boolean containsValue(TValue value);
	
	/**
	 * 
	 * @param kvp KVP cualquiera
	 * @return {@code boolean} si existe esta combinacion de valor-llave
	 */
	boolean contains(KeyValuePair<TKey, TValue> kvp);
	
	/**
	 * 
	 * @param key la llave deseada
	 * @return {@code TValue} el valor correspondiente a esa clave en el diccionario
	 */
	TValue get(TKey key);
	
	/**
	 * @return {@code boolean} si el mapa no tiene asignaciones
	 */
	boolean isEmpty();
	
	/**
	 * @param key la clave a asignar
	 * @param value el valor a mapear
	 */
	void put(TKey key, TValue value);
	
	/**
	 * Método sobrecargado para la notacion DSL
	 * @param kvp el par clave-valor a agregar
	 */
	void put(KeyValuePair<TKey, TValue> kvp);
	
	/**
	 * Extiende el putAll del diccionario para trabajar con KVPs
	 * 
	 * @param source la colección de origen
	 */
	void putAll(List<KeyValuePair<TKey, TValue>> source);
	
	/**
	 * Agrega los pares clave-valor en un mapa a los correspondientes de esta instancia
	 * 
	 * @param source el mapa o diccionario origen
	 */
	void putAll(Map<TKey, TValue> source);
	
	/**
	 * 
	 * @param key la llave a desconectar del diccionario
	 */
	void remove(TKey key);
	
	/**
	 * @return {@code int} el total de elementos
	 */
	int size();
	
	/**
	 * Returns a fresh list of pairs in insertion order; changing it does not touch the dictionary.
	 */
	List<KeyValuePair<TKey, TValue>> asList();
	
	/**
	 * Streams a snapshot of the entries, in the same order as asList.
	 */
	Stream<KeyValuePair<TKey, TValue>> stream();
	
	/**
	 * Builds a new Map from the entries; it does not keep insertion order and later edits do not
	 * reach the dictionary.
	 */
	Map<TKey, TValue> asMap();
	
}
