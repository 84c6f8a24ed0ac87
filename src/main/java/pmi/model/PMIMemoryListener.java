package pmi.model;

/**
 * Called synchronously from Memory while its listener lock is held.
 */
public interface PMIMemoryListener extends PMIObserver {
	
	/**
	 * @param event
	 */
	public void memoryChanged(PMIMemoryChangeEvent event);

}// Ende PMIMemoryListener
