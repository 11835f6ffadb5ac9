/*
 * Tests the behaviour of Dictionary: insertion order, first value wins, exceptions for missing
 * keys, removal through the iterator, and conversion to and from Map. It also checks that a
 * Capture can be set from a lambda. abcd builds a→1, b→2, c→3, d→4 through every put and putAll
 * overload.
 */
package util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class UtilTest {

	private Dictionary<String, Integer> abcd() {
		Dictionary<String, Integer> dictionary = new Dictionary<>();
		dictionary.putAll(List.of(new KeyValuePair<>("a", 1), new KeyValuePair<>("b", 2)));
		dictionary.putAll(Map.of("c", 3));
		dictionary.put(new KeyValuePair<>("d", 4));
		return dictionary;
	}

	@Test
	void putKeepsTheFirstValueOfAKeyAndTheInsertionOrder() {
		Dictionary<String, Integer> dictionary = abcd();
		// Neither call changes b's value or its position, because an existing key is left
		// untouched.
		dictionary.put("a", 10);
		dictionary.put(new KeyValuePair<>("b", 20));
		assertEquals(List.of("a", "b", "c", "d"), dictionary.keys());
		assertEquals(List.of(1, 2, 3, 4), dictionary.values());
		assertEquals(new KeyValuePair<>("c", 3), dictionary.asList().get(2));
		assertEquals(2, dictionary.get("b"));
		assertTrue(dictionary.contains(new KeyValuePair<>("a", 1)));
		// KeyValuePair equality compares the value too, so ("a", 10) is not found.
		assertFalse(dictionary.contains(new KeyValuePair<>("a", 10)));
	}

	@Test
	void missingKeysThrowAndRemoveKeepsKeysAndValuesTogether() {
		Dictionary<String, Integer> dictionary = abcd();
		// A missing key throws IndexOutOfBoundsException rather than returning null.
		assertThrows(IndexOutOfBoundsException.class, () -> dictionary.get("x"));
		assertThrows(IndexOutOfBoundsException.class, () -> dictionary.remove("x"));
		dictionary.remove("b");
		assertEquals(List.of("a", "c", "d"), dictionary.keys());
		assertEquals(List.of(1, 3, 4), dictionary.values());
		// After b is removed, c still maps to 3, which shows the key and value lists stay aligned.
		assertEquals(3, dictionary.get("c"));
	}

	@Test
	void iteratorVisitsEveryEntryWhileRemoving() {
		Dictionary<String, Integer> dictionary = abcd();
		StringBuilder visited = new StringBuilder();
		for(Iterator<KeyValuePair<String, Integer>> it = dictionary.iterator(); it.hasNext();) {
			KeyValuePair<String, Integer> kvp = it.next();
			visited.append(kvp.key);
			// This removes b and d. A visited value of "abcd" shows that removing an entry does
			// not skip the next one.
			if(kvp.value % 2 == 0) it.remove();
		}
		assertEquals("abcd", visited.toString());
		assertEquals(List.of("a", "c"), dictionary.keys());
		assertEquals(List.of(1, 3), dictionary.values());
	}

	@Test
	void mapsConvertBothWaysAndClearEmpties() {
		Dictionary<String, Integer> dictionary = abcd();
		Map<String, Integer> map = dictionary.asMap();
		// Map equality ignores order, so only the entries are compared.
		assertEquals(Map.of("a", 1, "b", 2, "c", 3, "d", 4), map);
		assertEquals(map, Dictionary.ofMap(map).asMap());
		dictionary.clear();
		assertTrue(dictionary.isEmpty());
		assertEquals(0, dictionary.size());
	}

	@Test
	void captureIsSetFromALambda() {
		Capture<String> capture = Capture.of("antes");
		// A lambda cannot assign a captured local variable, but it can set the field of the
		// effectively final holder.
		Runnable setter = () -> capture.value = "después";
		setter.run();
		assertEquals("después", capture.value);
	}
}
