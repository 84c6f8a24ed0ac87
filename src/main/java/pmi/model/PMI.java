package pmi.model;

/**
 * Zusammenfassende Schnittstelle für den PMI. Diese Schnittstelle fasst Ein-
 * und Ausgabe, sowie Steuerung des PMI zusammen. Zusätzlich delegiert diese
 * Schnittstelle das Registrieren von Beobachtern.
 * 
 * @see PMIControl
 * @see PMIOutput
 * @see PMIInput
 * @see PMIObservable
 */
public interface PMI extends PMIInput, PMIControl, PMIOutput, PMIObservable {
	/**
	 * The stack occupies the top STACK_SIZE bytes, 61440..65535. sp starts at MEM_SIZE and moves
	 * down by 4 per push.
	 */
	public static final int MEM_SIZE = 65536;
	public static final int STACK_SIZE = 4096;
	public static final int PROGRAM_START = 0;
	/**
	 * An instruction with an operand takes OPCODE_SIZE + OPERAND_SIZE = 5 bytes, which is where
	 * the +5 steps of pc come from.
	 */
	public static final int OPCODE_SIZE = 1;
	public static final int OPERAND_SIZE = 4;
	
	public static final String[] ADDR_REGISTERS = { "pc", "sp", "hp" };
	
	public static final String[] STATUS_FLAGS = { "halt", "zero", "negative" };
}
