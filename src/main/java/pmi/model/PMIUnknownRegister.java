/*
 * PMIException whose message says the PMI has no register with the given name.
 */
package pmi.model;

public class PMIUnknownRegister extends PMIException {

	public PMIUnknownRegister() {
	}

	public PMIUnknownRegister(String name) {
		super("Die PMI enthaelt kein Register \"" + name + "\"!");
	}
	
}
