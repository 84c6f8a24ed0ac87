package pmi.model;

/**
 * Innere Schnittstelle fuer alle Register des PMI. Registeraenderungen koennen an
 * registrierte Beobachter gemeldet werden.
 * 
 */
interface PMIRegister {
	
	/**
	 * @param observer
	 */
	public void addPMIRegisterListener(PMIRegisterListener observer);
	
	/**
	 * @param observer
	 */
	public void removePMIRegisterListener(PMIRegisterListener observer);

}
