/*
 * Holds named boolean flags fixed at construction and tells registered listeners through
 * statusChanged when set changes one. Lookup is a linear search by exact name, so with duplicate
 * names the first one wins.
 */
package pmi.model;

import java.util.Enumeration;
import java.util.Vector;

public class StatusRegister implements PMIRegister {
	private Flag[] flags;

	private Vector observers;
	
	public StatusRegister(String[] names) {
		flags = new Flag[names.length];
		for(int i=0; i<names.length; i++) {
			flags[i] = new Flag(names[i]);
		}
		observers = new Vector();
	}

	private Flag lookup(String name) {
		for(int i=0; i<flags.length; i++) {
			if(flags[i].getName().equals(name)) {
				return flags[i];
			}
		}
		return null;
	}
	
	public boolean hasFlag(String name) {
		return lookup(name) != null;
	}

	/**
	 * isSet and set need a name that hasFlag accepts, since lookup returns null otherwise.
	 */
	public boolean isSet(String name) {
		return lookup(name).isSet();
	}
	
	void set(String name, boolean value) {
		boolean wasSet = lookup(name).isSet();
		lookup(name).set(value);
		// Listeners hear only real changes; setting a flag to its current value is silent.
		if( wasSet != value) {
			notify(new PMIStatusChangeEvent(name,value));
		}

	}
	
	public synchronized void addPMIRegisterListener(PMIRegisterListener prl) {
		observers.addElement(prl);
	}

	public synchronized void removePMIRegisterListener(PMIRegisterListener prl) {
		observers.removeElement(prl);
	}
    
	private synchronized void notify(PMIStatusChangeEvent sce) {
		Enumeration elements = observers.elements();
		while (elements.hasMoreElements()) {
			((PMIRegisterListener) elements.nextElement()).statusChanged(sce);
		}
	}
}
