package pmi.model;

/**
 * Schnittstelle mit Zugriff auf alle wichtigen Daten im PMI wie Registerinhalte,
 * Statusregisterdaten oder Speicherinhalte.
 * 
 */
public interface PMIOutput {

	/**
	 * @return Zahlenwert der aktuellen Anweisung im Speicher, auf die der Befehlszaehler zeigt.
	 * @throws PMIIllegalMemoryAccess
	 */
	public int getInstruction() throws PMIIllegalMemoryAccess;
	
	/**
	 * @param register
	 * @return Zahlenwert des uebergebenen Registernamens
	 * @throws PMIUnknownRegister
	 */
	public int getRegisterValue(String register) throws PMIUnknownRegister;
	
	/**
	 * @param flag
	 * @return Boolesche Aussage ueber den Zustand des uebergebenen Flagnamens
	 * @throws PMIUnknownFlag
	 */
	public boolean getStatus(String flag) throws PMIUnknownFlag;
	
	/**
	 * @return Programmgroesse in Bytes
	 */
	public int getProgramSize();
	
	/**
	 * @param offset
	 * @param length
	 * @return Inhalt der Speicherzellen mit uebergebener Groesse length ab Adresse offset
	 * @throws PMIIllegalMemoryAccess
	 */
	public byte[] getMemory(int offset, int length) throws PMIIllegalMemoryAccess;
	
	/**
	 * @param address
	 * @return Wert der Speicherzelle an uebergebener Adresse address
	 * @throws PMIIllegalMemoryAccess
	 */
	public byte getMemory(int address) throws PMIIllegalMemoryAccess;
}
