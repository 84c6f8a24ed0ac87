package pmi.model;

/**
 * Schnittstelle mit Zugriff auf die Register und Speicher des PMI
 * zum Registrieren von Beobachtern.
 * 
 * @see PMIObserver
 * @see PMIMemoryListener
 * @see PMIRegisterListener
 */
public interface PMIObservable {
	
	/**
	 * @param observer
	 * @param register
	 */
	public void addPMIRegisterListener(PMIRegisterListener observer, String register);
	
	/**
	 * @param observer
	 * @param register
	 */
	public void removePMIRegisterListener(PMIRegisterListener observer, String register);
	
	/**
	 * @param observer
	 */
	public void addPMIMemoryListener(PMIMemoryListener observer);
	
	/**
	 * @param observer
	 */
	public void removePMIMemoryListener(PMIMemoryListener observer);
}
