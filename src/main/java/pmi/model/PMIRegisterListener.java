/*
 * Callback interface for register observers, with one method for status events and one for
 * register-value events.
 */
package pmi.model;

public interface PMIRegisterListener extends PMIObserver {
	
	/**
	 * @param event
	 */
	public void statusChanged(PMIStatusChangeEvent event);
	
	/**
	 * @param event
	 */
	public void registerChanged(PMIRegisterChangeEvent event);

}
