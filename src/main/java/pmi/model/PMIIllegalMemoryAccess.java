package pmi.model;

import pmi.helper.hex.HexConverter;

/**
 * Wird ausgeloest sobald versucht wird, auf Speicherzellen mit Adressen
 * zuzugreifen, die nicht im Speicher liegen.
 * 
 * @see PMIException
 * @see Memory
 * 
 */
public class PMIIllegalMemoryAccess extends PMIException {

	/**
	 * Erzeugt eine neue Ausnahme vom Typ PMIIllegalMemoryAccess
	 */
	public PMIIllegalMemoryAccess() {
		super();
	}

	/**
	 * Erzeugt eine neue Ausnahme vom Typ PMIIllegalMemoryAccess mit der
	 * uebergebenen Message.
	 * 
	 * @param message Aussagekraeftige Message
	 */
	public PMIIllegalMemoryAccess(String message) {
		super(message);
	}
	
	/**
	 * Erzeugt eine neue Ausnahme vom Typ PMIIllegalMemoryAccess mit der
	 * uebergebenen Adresse.
	 * 
	 * @param address
	 */
    public PMIIllegalMemoryAccess(int address) {
        // A single-byte access is reported as the range address..address+1.
        this(address, 1);
    }
    
	/**
	 * Erzeugt eine neue Ausnahme vom Typ PMIIllegalMemoryAccess mit der
	 * uebergebenen Adresse und der Laenge des Speicherzugriffs.
	 * 
	 * @param offset Speicheradresse
	 * @param length Laenge des Speicherzugriffs
	 */
    public PMIIllegalMemoryAccess(int offset, int length) {
        // The reported range excludes its end. For example, offset 65534 with length 4 reports the
        // span from 65534 to 65538.
        this ("Unzul\u00e4ssiger Zugriff auf den Speicherbereich " +
				HexConverter.convert(offset, 8) + "-" + HexConverter.convert(offset + length, 8));
    }

}// Ende PMIIllegalMemoryAccess
