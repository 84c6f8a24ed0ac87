package pmi.model;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A flat byte array of fixed size. Every write through setBytes and initialize notifies listeners
 * with the start address and length of the change.
 */
public class Memory {
	private byte[] mem;
	private Vector observers;
	
	public Memory(int size) {
		mem = new byte[size];
		observers = new Vector();
	}
	
	/**
	 * Zeroes every cell and then sends a single event covering the whole range (0, length).
	 */
	public void initialize() {
		int i;
		for (i = 0; i < mem.length; i++) {
			mem[i] = 0;
		}
		
		notify(new PMIMemoryChangeEvent(0, mem.length));
	}
	
	/**
	 * @param offset
	 * @param length
	 * @return Inhalt der Speicherzellen mit Offset offset und Laenge length als Bytefeld 
	 * @throws PMIIllegalMemoryAccess
	 */
	public byte[] getBytes(int offset, int length) throws PMIIllegalMemoryAccess {
		// offset + length must not exceed the size. With 65536 bytes, offset 65532 and length 4
		// pass, but offset 65533 throws.
		if (offset < 0 || offset + length > mem.length) {
			throw new PMIIllegalMemoryAccess(offset, length);
		}
		byte[] ret = new byte[length];
		System.arraycopy(mem, offset, ret, 0, length);
		return ret;
	}
	
	/**
	 * @param address
	 * @return Inhalt der Speicherzelle an Adresse address
	 * @throws PMIIllegalMemoryAccess
	 */
	public byte getByte(int address) throws PMIIllegalMemoryAccess {
		if (address < 0 || address >= mem.length) {
			throw new PMIIllegalMemoryAccess(address);
		}
		return mem[address];
	}
	
	/**
	 * Schreibt die Bytes in value ausgehend von der Adresse address in den Speicher.
	 * 
	 * @param value
	 * @param address
	 * @throws PMIIllegalMemoryAccess
	 */
	void setBytes(byte[] value, int address) throws PMIIllegalMemoryAccess {
		// The bounds are checked before anything is copied, so a failing write changes no memory
		// and sends no event.
		if (address < 0 || address + value.length > mem.length) {
			throw new PMIIllegalMemoryAccess(address, value.length);
		}
		System.arraycopy(value, 0, mem, address, value.length);
		
		notify(new PMIMemoryChangeEvent(address, value.length));
	}
	
	/**
	 * Liefert den absoluten 32-Bit-Wert, der im Speicher an Adresse address steht.
	 * 
	 * @param address
	 * @return Wert, der an Adresse address steht
	 * @throws PMIIllegalMemoryAccess
	 */
	Value getValue(Address address) throws PMIIllegalMemoryAccess {
		int addr = address.getValue();
		
		// A 32-bit value needs four bytes. The last valid addr is therefore mem.length - 4.
		if (addr < 0 || addr + 4 > mem.length) {
			throw new PMIIllegalMemoryAccess(addr, 4);
		}
		
		return new Value(mem, addr);
	}
	
	/**
	 * Liefert die absolute 32-Bit-Adresse, die im Speicher an Adresse address steht.
	 * 
	 * @param address
	 * @return Adresse, die an Adresse address steht.
	 * @throws PMIIllegalMemoryAccess
	 */
	Address getAddress(Address address) throws PMIIllegalMemoryAccess {
		int addr = address.getValue();
		
		// Same four-byte bounds rule as getValue.
		if (addr < 0 || addr + 4 > mem.length) {
			throw new PMIIllegalMemoryAccess(addr, 4);
		}
		
		return new Address(mem, addr);
	}
	
	/**
	 * Schreibt an Adresse address den 32-Bit-Wert value.
	 * 
	 * @param address
	 * @param value
	 * @throws PMIIllegalMemoryAccess
	 */
	void setValue(Address address, Value value) throws PMIIllegalMemoryAccess {
		int addr = address.getValue();
		
		// setBytes checks the bounds again, using the actual length of value.getBytes().
		if (addr < 0 || addr + 4 > mem.length) {
			throw new PMIIllegalMemoryAccess(addr, 4);
		}
		
		setBytes(value.getBytes(), address.getValue());
	}
	
	public synchronized void addPMIMemoryListener(PMIMemoryListener observer) {
		observers.addElement(observer);
	}

	public synchronized void removePMIMemoryListener(PMIMemoryListener observer) {
		observers.removeElement(observer);		
	}

	/**
	 * Memory listeners are called synchronously while this object's lock is held.
	 */
	private synchronized void notify(PMIMemoryChangeEvent event) {
		Enumeration e = observers.elements();
		while (e.hasMoreElements()) {
			((PMIMemoryListener)e.nextElement()).memoryChanged(event);
		}
	}
}
