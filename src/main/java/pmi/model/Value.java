/*
 * Holds one int and converts it to and from big-endian bytes.
 */
package pmi.model;

public class Value {
	private int value;

	public Value(int value) {
		this.value = value;
	}

	public Value(byte[] bytes) {
		this(bytes, 0);
	}

	public Value(byte[] bytes, int offset) {
		int byteValue;

		value = 0;
		// Takes at most four bytes from offset, high byte first, each as 0..255: {0x01, 0xFF}
		// gives 1*256+255 = 511.
		for (int i = 0; i < Math.min(4, bytes.length - offset); i++) {
			byteValue = bytes[offset + i];
			if (byteValue < 0) {
				byteValue = byteValue + 256;
			}
			value = (value << 8) + byteValue;
		}
	}

	public int getValue() {
		return value;
	}

	public byte[] getBytes() {
		byte[] b = new byte[4];
		int h = value;
		for (int i = 3; i >= 0; i--) {
			b[i] = (byte) (h % 256);
			h = h >>> 8;
		}
		return b;
	}
	
	void setValue(int value) {
		this.value = value;
	}
}
