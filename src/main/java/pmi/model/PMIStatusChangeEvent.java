package pmi.model;

/**
 * Meldet den neuen Zustand eines Statusflags.
 * 
 * @see StatusRegister
 */
public class PMIStatusChangeEvent extends PMIEvent {
	private String name;
	private boolean value;

	/**
	 * @param name Flagname
	 * @param value neuer Zustand des Flags
	 */
	public PMIStatusChangeEvent(String name, boolean value) {
		this.name = name;
		this.value = value;
	}

	/**
	 * @return Name des geaenderten Flags
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return true, wenn das Flag jetzt gesetzt ist
	 */
	public boolean isSet() {
		return value;
	}
}
