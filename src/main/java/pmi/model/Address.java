package pmi.model;

/**
 * Representiert eine absolute Adresse basierend auf einem 32-Bit-Wert.
 */
public class Address extends Value {
	/**
	 * Erzeugt eine neue Adresse, deren Wert der uebergebenen Konstanten value entspricht.
	 * 
	 * @param value -
	 *            Adresswert als Integer (32-Bit).
	 */
	public Address(int value) {
		// Address adds nothing to Value except offset arithmetic. The byte-array constructors
		// leave the conversion to Value.
		super(value);
	}

	/**
	 * Erzeugt eine neue Adresse, die mit address uebereinstimmt.
	 * 
	 * @param address
	 */
	public Address(Address address) {
		super(address.getValue());
	}

	/**
	 * Erzeugt eine neue Adresse, die den Bytes im Array value entspricht. Konvertiert ein Bytefeld in einen 32-Bit-Wert.
	 * 
	 * @param value
	 */
	public Address(byte[] value) {
		super(value);
	}

	/**
	 * Erzeugt eine neue Adresse, deren Wert sich aus den vier Bytes mit dem Offset offset im Byte-Array value ergibt.
	 * 
	 * @param value
	 * @param offset
	 */
	public Address(byte[] value, int offset) {
		super(value, offset);
	}

	/**
	 * Addiert offset zur Adresse.
	 * 
	 * @param offset
	 */
	void addOffset(int offset) {
		// Plain int addition, so an offset past the int range wraps around instead of failing.
		setValue(getValue() + offset);
	}

}
