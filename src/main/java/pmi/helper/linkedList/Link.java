/*
 * Singly linked node holding a value, its String key and the following node, used by LinkedList.
 */
package pmi.helper.linkedList;

class Link {
	private Object element;
	private String key;
	private Link next;

	Link() {
		// empty
	}

	Link(Object e, String k) {
		element = e;
		key = k;
		next = null;
	}

	Object getValue() {
		return element;
	}

	String getKey() {
		return key;
	}

	Link getNext() {
		return next;
	}

	void setNext(Link l) {
		next = l;
	}
}
