package pmi.helper.linkedList;

/**
 * A singly linked list in insertion order with unique keys. Length counts the nodes between head
 * and tail.
 */
public class LinkedList {
	private Link head = null;
	private Link tail = null; 
	private int length = 0;

	/**
	 * @return true if the list is empty, false otherwise
	 */
	public boolean isEmpty() {
		return length == 0;
	}

	/**
	 * Adds list element if key doesn't exist yet
	 * 
	 * @param e
	 * @param k
	 */
	public void append(Object e, String k) {
		// An empty list takes the first element without a key check. After that, a key that is
		// already present is dropped without notice.
		Link newLink = new Link(e, k);

		if (isEmpty()) {
			head = newLink;
			tail = newLink;
			length++;
		} else {
			// only add if key is new
			if (search(k) == null) {
				tail.setNext(newLink);
				tail = newLink;
				length++;
			}
		}

	}

	/**
	 * @return first list element
	 */
	public Object first() {
		// Returns the head Link node itself, not its stored value.
		if (isEmpty()) {
			throw new RuntimeException("first() nicht auf leere Liste anwendbar!");
		} else {
			return head;
		}
	}

	/**
	 * removes first list element
	 */
	public void rest() {
		if (isEmpty()) {
			throw new RuntimeException("rest() nicht auf leere Liste anwendbar!");
		} else {
			// A single node clears both ends, so tail never points at a removed node.
			if (head == tail) {
				head = null;
				tail = null;
			} else {
				head = head.getNext();
			}

			length--;
		}
	}

	/**
	 * @return length of list
	 */
	public int length() {
		return length;
	}

	/**
	 * searches list for given key & returns value of element
	 * 
	 * @param key
	 * @return value or null if key does not exist
	 */
	public Object search(String key) {
		// A linear scan that returns the value of the first node whose key equals key, or null.
		Link current;

		for (current = head; current != null; current = current.getNext()) {
			if (current.getKey().equals(key)) {
				return current.getValue();
			}
		}

		return null;

	}

}
