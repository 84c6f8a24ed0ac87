/*
 * Fixes the encoding of one instruction byte: the low four bits hold the opcode, bits 4 and 5
 * select pc, hp or sp as base, and bits 6 and 7 choose immediate, direct or indirect addressing.
 * INSTRUCTIONS and OPERANDS are tables indexed by opcode, and the methods are the operations
 * PMIProcessor carries out.
 */
package pmi.model;

public interface PMIInstructionSet {
	/**
	 * Opcodes 0 to 13 serve directly as indexes into INSTRUCTIONS and OPERANDS.
	 */
	public static final int HALT = 0;
	public static final int PUSH = 1;
	public static final int POP = 2;
	public static final int DEL = 3;
	public static final int ADD = 4;
	public static final int SUB = 5;
	public static final int MULT = 6;
	public static final int DIV = 7;
	public static final int CMP = 8;
	public static final int JMP = 9;
	public static final int JN = 10;
	public static final int JZ = 11;
	public static final int JSR = 12;
	public static final int RET = 13;
	public static final int INSTR_MAX = 13;
	
	/**
	 * Mode and register values are ORed with the opcode, e.g. PUSH with sp-relative direct
	 * addressing is 1+48+64 = 113.
	 */
	public final static int IMMEDIATE_ADDR = 0;
	public final static int DIRECT_ADDR = 64;
	public final static int INDIRECT_ADDR = 128;
	public final static int PC_REL_ADDR = 16;
	public final static int HP_REL_ADDR = 32;
	public final static int SP_REL_ADDR = 48; // Gleichzeitig die Bitmaske fuer REG
	public final static int OPCODE_MASK = 15; // Hex 0x000F
	public final static int ADDR_MASK = 240; // Hex 0x00F0
	public final static int REG_MASK = 48;
	public final static int MODE_MASK = 192; // Hex 0x00C0

	public final static String[] INSTRUCTIONS = { "halt", "push", "pop", "del",
			"add", "sub", "mult", "div", "comp", "jump", "jn", "jz", "jsr", "ret" };
	/**
	 * A 1 means a 4-byte operand follows the opcode byte, making the instruction 5 bytes long,
	 * which matches the pc steps of 5 in the processor.
	 */
	public final static int[] OPERANDS = { 0, 1, 1, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 0 };
	
	public void halt();
	public void push(Value value) throws PMIIllegalMemoryAccess;
	public void pop(Address destAddress) throws PMIIllegalMemoryAccess;
	public void delete();
	public void add() throws PMIIllegalMemoryAccess;
	public void sub() throws PMIIllegalMemoryAccess;
	public void mult() throws PMIIllegalMemoryAccess;
	public void div() throws PMIIllegalMemoryAccess;
	public void compare() throws PMIIllegalMemoryAccess;
	public void jump(Address dest);
	public void jumpNegative(Address dest);
	public void jumpZero(Address dest);
	public void jumpSubRoutine(Address dest) throws PMIIllegalMemoryAccess;
	public void returnSubRoutine() throws PMIIllegalMemoryAccess;
}
