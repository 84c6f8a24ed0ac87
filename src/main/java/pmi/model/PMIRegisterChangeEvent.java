package pmi.model;

/**
 * Meldet den neuen Wert eines Adressregisters.
 * 
 * @see AddressRegister
 */
public class PMIRegisterChangeEvent extends PMIEvent {
	private String name;
	private int value;

	/**
	 * @param name Registername
	 * @param value neuer Registerwert
	 */
	public PMIRegisterChangeEvent(String name, int value) {
		this.name = name;
		this.value = value;
	}

	/**
	 * @return Name des geaenderten Registers
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return neuer Registerwert
	 */
	public int getValue() {
		return value;
	}
}
