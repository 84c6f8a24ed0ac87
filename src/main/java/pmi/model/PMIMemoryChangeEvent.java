package pmi.model;

/**
 * Meldet eine Aenderung der Speicherzellen ab einer Anfangsadresse.
 * 
 * @see Memory
 */
public class PMIMemoryChangeEvent extends PMIEvent {
	private int address;

	/**
	 * Die Laenge der Aenderung wird von Memory mitgeschickt, aber von keinem Beobachter gelesen
	 * und daher nicht gespeichert.
	 * 
	 * @param address Anfangsadresse der Aenderung
	 * @param length Anzahl der geaenderten Bytes
	 */
	public PMIMemoryChangeEvent(int address, int length) {
		this.address = address;
	}

	/**
	 * @return Anfangsadresse der Aenderung
	 */
	public int getAddress() {
		return address;
	}
}
