/*
 * PMIException whose message says the PMI has no flag with the given name.
 */
package pmi.model;

public class PMIUnknownFlag extends PMIException {

	public PMIUnknownFlag() {
	}

	public PMIUnknownFlag(String name) {
		super("Die PMI enthaelt kein Flag \"" + name + "\"!");
	}
	
}
