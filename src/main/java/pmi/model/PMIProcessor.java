/*
 * Holds the pc, sp, hp and status registers and performs each instruction on the shared Memory,
 * treating it as a stack machine. The stack grows downward from MEM_SIZE, sp points at the top
 * 4-byte word, and pushes may not go below MEM_SIZE minus STACK_SIZE, that is 61440. Each
 * operation either advances pc by its own length (1 without an operand, 5 with one) or sets pc for
 * a jump.
 */
package pmi.model;

/**
 * Klasse zum Simulieren eines Prozessors. Diese Klasse delegiert alle Aufgaben an die verschiedenen Objekte
 * weiter. Diese Objekte, beispielsweise Speicher oder Register, muessen also nicht mehr von aussen
 * bedient werden.
 * 
 * @see PMI
 * 
 */
public class PMIProcessor implements PMIInstructionSet {
	private Memory memory;
	private AddressRegister pc;
	private AddressRegister hp;
	private AddressRegister sp;
	private StatusRegister status;
	
	public PMIProcessor(Memory memory) {
		this.memory = memory;
		pc = new AddressRegister("pc");
		sp = new AddressRegister("sp");
		hp = new AddressRegister("hp");
		status = new StatusRegister(PMI.STATUS_FLAGS);
	}
	
	/**
	 * Returns null for an unknown name, and callers cast the result to the concrete register type.
	 */
	PMIRegister getRegister(String name) {
		PMIRegister ret = null;
		
		if (name.equalsIgnoreCase("pc")) {
			ret = pc;
		}
		
		if (name.equalsIgnoreCase("hp")) {
			ret = hp;
		}
		
		if (name.equalsIgnoreCase("sp")) {
			ret = sp;
		}
		
		if (name.equalsIgnoreCase("status")) {
			ret = status;
		}
		
		return ret;
	}
	
	public void halt() {
		status.set("halt", true);
	}

	public void push(Value value) throws PMIIllegalMemoryAccess {
		// The check runs before pc or sp change, so a failed push leaves state untouched; sp 61444
		// may still push to 61440, while sp 61440 throws.
		if (sp.getValue() - 4 < (PMI.MEM_SIZE - PMI.STACK_SIZE)) {
			throw new PMIIllegalMemoryAccess("Stapel\u00fcberlauf!");
		}
		
		pc.addOffset(5);
		sp.addOffset(-4);
		memory.setValue(sp, value);
	}

	public void pop(Address destAddress) throws PMIIllegalMemoryAccess {
		// The top word is copied to the destination before sp is raised, which removes it from the
		// stack.
		memory.setValue(destAddress, memory.getValue(sp));
		sp.addOffset(4);
		pc.addOffset(5);
	}

	public void delete() {
		pc.addOffset(1);	
		sp.addOffset(4);
	}

	public void add() throws PMIIllegalMemoryAccess {
		int value1, value2;
		
		pc.addOffset(1);
		
		// value1 is the top word (right operand) and value2 the one below it; the result
		// overwrites value2, so pushing 7 and then 2 followed by sub leaves 5.
		value1 = memory.getValue(sp).getValue();
		
		sp.addOffset(4);
		
		value2 = memory.getValue(sp).getValue();
		
		memory.setValue(sp, new Value(value2 + value1));
	}

	public void sub() throws PMIIllegalMemoryAccess {
		int value1, value2;
		
		pc.addOffset(1);
		
		value1 = memory.getValue(sp).getValue();
		
		sp.addOffset(4);
		
		value2 = memory.getValue(sp).getValue();
		
		memory.setValue(sp, new Value(value2 - value1));
	}

	public void mult() throws PMIIllegalMemoryAccess {
		int value1, value2;
		
		pc.addOffset(1);
		
		value1 = memory.getValue(sp).getValue();
		
		sp.addOffset(4);
		
		value2 = memory.getValue(sp).getValue();
		
		memory.setValue(sp, new Value(value2 * value1));
	}

	public void div() throws PMIIllegalMemoryAccess {
		int value1, value2;
		
		pc.addOffset(1);
		
		value1 = memory.getValue(sp).getValue();
		
		sp.addOffset(4);
		
		value2 = memory.getValue(sp).getValue();

		// Java integer division truncates toward zero and throws ArithmeticException when value1
		// is 0.
		memory.setValue(sp, new Value(value2 / value1));
	}

	public void compare() throws PMIIllegalMemoryAccess {
		int value;
		
		pc.addOffset(1);
		
		value = memory.getValue(sp).getValue();
		
		// compare sets the flags from the top word without popping it.
		status.set("zero", (value == 0));
		status.set("negative", (value < 0));
	}
	
	public void jump(Address dest) {
		pc.setAddress(dest);
	}

	public void jumpNegative(Address dest) {
		if (status.isSet("negative")) {
			pc.setAddress(dest);
		} else {
			// A jump that is not taken skips the 5-byte instruction.
			pc.addOffset(5);
		}
	}

	public void jumpZero(Address dest) {
		if (status.isSet("zero")) {
			pc.setAddress(dest);
		} else {
			pc.addOffset(5);
		}
	}

	public void jumpSubRoutine(Address dest) throws PMIIllegalMemoryAccess {
		// The return address is the instruction after this 5-byte JSR; it is stored as a stack
		// word, and Address can be stored because it extends Value.
		Address addr = new Address(pc);
		addr.addOffset(5);
		
		pc.setAddress(dest);
		sp.addOffset(-4);
		memory.setValue(sp, addr);
	}

	public void returnSubRoutine() throws PMIIllegalMemoryAccess {
		// Loads pc from the top stack word, then pops that word.
		pc.setAddress(memory.getAddress(sp));
		sp.addOffset(4);
	}

}
