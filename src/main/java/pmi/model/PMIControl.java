package pmi.model;

/**
 * Zentrale Schnittstelle zur Steuerung des PMI. Die Schnittstelle der PMI
 * verbirgt die internen Komponenten des PMIs vor der Aussenwelt und ermoeglicht
 * den Zugriff auf den PMI von einem definierten Endpunkt aus.
 * 
 */
public interface PMIControl {
	
	/**
	 * Initialisiert den PMI. Initialisierung des Speichers mit 0 und setzen der
	 * Stapelspitze auf ganz oben.
	 */
	public void initialize();
		
	/**
	 * Initialisiert den PMI, um das Programm mit Adresse 0 von vorne zu starten.
	 */
	public void reset();
	
	/**
	 * Setzt das Halt-Flag.
	 * 
	 * @param halt
	 */
	public void setHalted(boolean halt);
	
	/**
	 * @return true, wenn der PMI angehalten ist
	 */
	public boolean isHalted();
	
	/**
	 * Startet die Ausfuehrung des naechsten Maschinenbefehls, auf den der
	 * Befehlszaehler zeigt.
	 * 
	 * @throws PMIIllegalMemoryAccess
	 * @throws PMIIllegalInstruction
	 * @throws PMIInvalidAddress
	 */
	public void execute() throws PMIIllegalInstruction, PMIInvalidAddress, PMIIllegalMemoryAccess;
	
}
