package pmi.helper.hex;

/**
 * Wandelt Zahlen in hexadezimale Zeichenketten mit Grossbuchstaben um.
 */
public class HexConverter {

	/**
	 * Liefert value als vorzeichenlose 32-Bit-Zahl in Hexadezimalschreibweise, links mit Nullen
	 * auf mindestens digits Stellen aufgefuellt und nie gekuerzt. Beispiele: -4 ergibt FFFFFFFC,
	 * 65536 mit 4 Stellen ergibt 10000.
	 * 
	 * @param value
	 * @param digits Mindestanzahl der Stellen
	 * @return hexadezimale Zeichenkette
	 */
	public static String convert(int value, int digits) {
		StringBuffer hex = new StringBuffer(Integer.toHexString(value).toUpperCase());

		while (hex.length() < digits) {
			hex.insert(0, '0');
		}

		return hex.toString();
	}

	/**
	 * Liefert die Anzahl der Hex-Ziffern der groessten Adresse size - 1 eines Speichers mit size
	 * Bytes. Beispiel: 65536 ergibt 4.
	 * 
	 * @param size Speichergroesse in Bytes
	 * @return Anzahl der Hex-Ziffern
	 */
	public static int getDigits(int size) {
		return Integer.toHexString(size - 1).length();
	}

}
