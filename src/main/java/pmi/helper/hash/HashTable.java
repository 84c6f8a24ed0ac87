/*
 * Maps String keys to values using an array of LinkedList buckets whose length is the first prime
 * at or above the requested size. Insert and lookup both pick a bucket through hash, and a
 * bucket's list is only created on its first insert.
 */
package pmi.helper.hash;

import pmi.helper.linkedList.LinkedList;

public class HashTable {
	private LinkedList[] hashTable;

	public HashTable(int size) {
		hashTable = new LinkedList[getPrime(size)];
	}

	/**
	 * Inserting a key that is already present changes nothing, because LinkedList.append skips
	 * keys it already holds, so the first value stays.
	 */
	public void insert(String key, Object value) {
		int index = hash(key);

		if (hashTable[index] == null) {
			hashTable[index] = new LinkedList();
		}

		hashTable[index].append(value, key);
	}

	public Object lookup(String key) {
		int index = hash(key);
		Object result = null;

		if (hashTable[index] != null) {
			result = hashTable[index].search(key);
		}

		return result;
	}

	private int hash(String key) {
		int i, h = 0;

		// Horner-style base-256 hash reduced each step, e.g. with 11 buckets "AB" gives 65 mod 11
		// = 10, then (10*256+66) mod 11 = 8.
		for (i = 0; i < key.length(); i++) {
			// floorMod keeps the index non-negative for characters that map to negative bytes
			h = Math.floorMod(h * 256 + (byte) key.charAt(i), hashTable.length);
		}

		return h;
	}

	/**
	 * Counts upward from start until isPrime succeeds, e.g. 10 becomes 11.
	 */
	private int getPrime(int start) {
		int candidate = start;

		while (!isPrime(candidate)) {
			candidate++;
		}

		return candidate;
	}

	private boolean isPrime(int candidate) {
		int i;

		for (i = 2; i * i <= candidate; i++) {
			if (candidate % i == 0) {
				return false;
			}
		}

		return true;
	}

}
