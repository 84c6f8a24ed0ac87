package pmi.model;

/**
 * Schnittstelle des PMI zum Setzen von Daten wie Programm und Speicherinhalte.
 * 
 */
public interface PMIInput {
	
	/**
	 * Laedt das Bytefeld binary als Code an Adresse 0 in den Speicher des PMI.
	 * 
	 * @param binary
	 * @throws PMIIllegalMemoryAccess
	 */
	public void load(byte[] binary) throws PMIIllegalMemoryAccess;
	
}
