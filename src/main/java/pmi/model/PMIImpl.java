/*
 * Builds the simulator from one Memory of MEM_SIZE bytes and a PMIProcessor, and takes the
 * processor's own register objects, so both classes act on the same pc, sp, hp and status. execute
 * reads the byte at pc, splits it into opcode and addressing mode, resolves the operand through
 * getOperand and dispatches to the processor. A new instance starts halted, so execute does
 * nothing until load (which ends in reset) or reset clears the halt flag. Listener registration is
 * forwarded to the matching register or to memory.
 */
package pmi.model;

/**
 * Klasse zum Simulieren des PMI. Diese Klasse delegiert alle Aufgaben an die verschiedenen Objekte
 * weiter. Diese Objekte, beispielsweise Speicher oder Register, muessen also nicht mehr von aussen
 * bedient werden.
 * 
 * @see PMI
 * 
 */
public class PMIImpl implements PMI {
	private Memory memory;
	private PMIProcessor cpu;
	private AddressRegister pc;
	private AddressRegister hp;
	private AddressRegister sp;
	private StatusRegister status;
	
	/**
	 * The registers come from the processor instead of being created here, so changes made by
	 * processor instructions are visible through getRegisterValue and the register listeners.
	 */
	public PMIImpl() {
		memory = new Memory(MEM_SIZE);
		cpu = new PMIProcessor(memory);
		pc = (AddressRegister) cpu.getRegister("pc");
		hp = (AddressRegister) cpu.getRegister("hp");
		sp = (AddressRegister) cpu.getRegister("sp");
		status = (StatusRegister) cpu.getRegister("status");
		
		status.set("halt", true);
	}

	/* (non-Javadoc)
	 * @see pmi.model.PMIControl#isHalted()
	 */
	public boolean isHalted() {
		return status.isSet("halt");
	}
	
	/* (non-Javadoc)
	 * @see pmi.model.PMIControl#initialize()
	 */
	public void initialize() {
		// Zeroes memory, points pc at the program start and sp at MEM_SIZE (an empty stack), and
		// halts; hp and the other flags are left as they were.
		memory.initialize();
		
		pc.setAddress(new Address(PROGRAM_START));
		sp.setAddress(new Address(MEM_SIZE));
		
		status.set("halt", true);
	}

	/* (non-Javadoc)
	 * @see pmi.model.PMIInput#load(byte[])
	 */
	public void load(byte[] program) throws PMIIllegalMemoryAccess {
		// Memory is cleared before the program is copied, so every byte after the program reads as
		// zero, and an oversized program throws in setBytes before hp or pc change.
		status.set("halt", true);
		memory.initialize();
		memory.setBytes(program, PROGRAM_START);
		
		// hp marks the first byte after the program, e.g. 12 after a 12-byte program, and
		// getProgramSize reports this value.
		hp.setAddress(new Address(PROGRAM_START + program.length));
		
		reset();
	}

	/* (non-Javadoc)
	 * @see pmi.model.PMIControl#reset()
	 */
	public synchronized void reset() {
		// Unlike initialize, this keeps memory and hp and clears halt, so the loaded program runs
		// again from address 0 with an empty stack.
		pc.setAddress(new Address(PROGRAM_START));
		sp.setAddress(new Address(MEM_SIZE));
		status.set("halt", false);
		
		status.set("negative", false);
		status.set("zero", false);
	}

	/* (non-Javadoc)
	 * @see pmi.model.PMIControl#execute()
	 */
	public synchronized void execute() throws PMIIllegalInstruction, PMIInvalidAddress, PMIIllegalMemoryAccess {
		// While halted, execute returns without reading memory.
		if (!isHalted()) {
			// The instruction byte arrives sign-extended, but masking still isolates the bits,
			// e.g. byte 0x81 gives opcode 1 (PUSH) and mode 128 (indirect).
			int opCode = getInstruction() & PMIInstructionSet.OPCODE_MASK;
			int addrMode = getInstruction() & PMIInstructionSet.ADDR_MASK;
			int operand = 0;
			
			// Masked opcodes reach 15 while OPERANDS has 14 entries, so the INSTR_MAX check keeps
			// the index in range and leaves 14 and 15 to the default branch.
			if (opCode <= PMIInstructionSet.INSTR_MAX && PMIInstructionSet.OPERANDS[opCode] == 1) {
				operand = getOperand(addrMode);
			}
			
			// execute never moves pc itself; each processor method advances it by the instruction
			// length or sets it for a jump, and HALT leaves it unchanged.
			switch (opCode) {
				case PMIInstructionSet.HALT:    cpu.halt();
												break;
				
				case PMIInstructionSet.PUSH:	cpu.push(new Value(operand));
												break;
												
				// For POP the resolved operand is used as the destination address, not as data.
				case PMIInstructionSet.POP:		cpu.pop(new Address(operand));
												break;
												
				case PMIInstructionSet.DEL:		cpu.delete();  
												break;
				
				case PMIInstructionSet.ADD:		cpu.add();  
												break;
				
				case PMIInstructionSet.SUB:		cpu.sub();  
												break;
				
				case PMIInstructionSet.MULT:	cpu.mult();
												break;
				
				case PMIInstructionSet.DIV: 	cpu.div();
												break;
				
				case PMIInstructionSet.CMP:		cpu.compare();  
												break;
				
				case PMIInstructionSet.JMP:		cpu.jump(new Address(operand));
												break;
				
				case PMIInstructionSet.JN:		cpu.jumpNegative(new Address(operand));
												break;
				
				case PMIInstructionSet.JZ:		cpu.jumpZero(new Address(operand));
												break;
				
				case PMIInstructionSet.JSR:		cpu.jumpSubRoutine(new Address(operand));
												break;
				
				case PMIInstructionSet.RET:		cpu.returnSubRoutine();
												break;
				
				default:						throw new PMIIllegalInstruction(opCode);
			}
			
		}
	}
	
	/**
	 * Berechnet den absoluten Wert des Operanden, der zusammen mit addrMode an Adresse pc
	 * im Speicher liegt.
	 * 
	 * @param addrMode
	 * @return Operand in absoluter Adressierung
	 * @throws PMIInvalidAddress
	 * @throws PMIIllegalMemoryAccess
	 */
	int getOperand(int addrMode) throws PMIInvalidAddress, PMIIllegalMemoryAccess {
		// The 4-byte operand field starts one byte past pc, directly after the opcode byte.
		int operand = 0;
		Address addr = new Address(pc); 
		Address memAddr;
		
		addr.addOffset(PMI.OPCODE_SIZE);
		
		// With register bits set, the operand field holds a signed offset added to pc, hp or sp,
		// e.g. sp 65520 with offset 8 gives 65528; without them the field is itself the absolute
		// address.
		if ((addrMode & PMIInstructionSet.REG_MASK) != 0) {
			int relOffset = memory.getValue(addr).getValue();
			
			switch (addrMode & PMIInstructionSet.REG_MASK) {
				case PMIInstructionSet.PC_REL_ADDR:		memAddr = new Address(pc);
														break;
	
				case PMIInstructionSet.HP_REL_ADDR:		memAddr = new Address(hp);
														break;
				
				case PMIInstructionSet.SP_REL_ADDR:		memAddr = new Address(sp);
														break;
				
				default:	throw new PMIInvalidAddress();
			}
			
			memAddr.addOffset(relOffset);
		} else {
			memAddr = memory.getAddress(addr);
		}
		
		// Immediate mode uses the address as the operand, direct mode reads the 4-byte value
		// stored there, and indirect mode first reads an address there and then the value it
		// points to; mode bits 192 match none of these and yield 0.
		if ((addrMode & PMIInstructionSet.MODE_MASK) == PMIInstructionSet.IMMEDIATE_ADDR) { //unmittelbare Adressierung
			operand = memAddr.getValue();
		} else if ((addrMode & PMIInstructionSet.MODE_MASK) == PMIInstructionSet.DIRECT_ADDR) { //direkte Adressierung
			operand = memory.getValue(memAddr).getValue();
		} else if ((addrMode & PMIInstructionSet.MODE_MASK) == PMIInstructionSet.INDIRECT_ADDR) { //indirekt Adressierung
			operand = memory.getValue(memory.getAddress(memAddr)).getValue();
		}
		
		return operand;
	}

	/* (non-Javadoc)
	 * @see pmi.model.PMIControl#setHalted(boolean)
	 */
	public synchronized void setHalted(boolean halt) {
		status.set("halt", halt);
	}

	/* (non-Javadoc)
	 * @see pmi.model.PMIOutput#getInstruction()
	 */
	public int getInstruction() throws PMIIllegalMemoryAccess {
		// A halted machine reports 0, which decodes as HALT with immediate addressing; otherwise
		// one byte is read at pc, and this throws if pc lies outside memory.
		return (isHalted()) ? 0 : memory.getBytes(pc.getValue(), PMI.OPCODE_SIZE)[0];
	}

	/* (non-Javadoc)
	 * @see pmi.model.PMIOutput#getRegisterValue(java.lang.String)
	 */
	public int getRegisterValue(String register) throws PMIUnknownRegister {
		// Names are matched case-insensitively; "status" is not accepted here, and flags are read
		// through getStatus instead.
		if (register.equalsIgnoreCase("pc")) {
			return pc.getValue();
		} else if (register.equalsIgnoreCase("sp")) {
			return sp.getValue();
		} else if (register.equalsIgnoreCase("hp")) {
			return hp.getValue();
		} else {
			throw new PMIUnknownRegister(register);
		}
	}

	/* (non-Javadoc)
	 * @see pmi.model.PMIOutput#getProgramSize()
	 */
	public int getProgramSize() {
		return hp.getValue();
	}

	/* (non-Javadoc)
	 * @see pmi.model.PMIOutput#getStatus(java.lang.String)
	 */
	public boolean getStatus(String flag) throws PMIUnknownFlag {
		// Flags are checked with hasFlag first, so an unknown name throws PMIUnknownFlag instead
		// of being read.
		if (status.hasFlag(flag)) {
			return status.isSet(flag);
		}
		
		throw new PMIUnknownFlag(flag);
	}
    
	/* (non-Javadoc)
	 * @see pmi.model.PMIOutput#getMemory(int, int)
	 */
	public byte[] getMemory(int offset, int length) throws PMIIllegalMemoryAccess {
		return memory.getBytes(offset, length);
	}
	
	/* (non-Javadoc)
	 * @see pmi.model.PMIOutput#getMemory(int)
	 */
	public byte getMemory(int address) throws PMIIllegalMemoryAccess {
		return memory.getByte(address);
	}
	
	/* (non-Javadoc)
	 * @see pmi.model.PMIObservable#addPMIRegisterListener(pmi.model.PMIRegisterListener, java.lang.String)
	 */
	public void addPMIRegisterListener(PMIRegisterListener observer, String name) {
		// The checks are independent, and a name matching none of them is ignored without an
		// error.
		if (name.equalsIgnoreCase("pc")) {
			pc.addPMIRegisterListener(observer);
		} 
		
		if (name.equalsIgnoreCase("hp")) {
			hp.addPMIRegisterListener(observer);
		}
		
		if (name.equalsIgnoreCase("sp")) {
			sp.addPMIRegisterListener(observer);
		}
		
		if (name.equalsIgnoreCase("status")) {
			status.addPMIRegisterListener(observer);
		}
	}
	
	/* (non-Javadoc)
	 * @see pmi.model.PMIObservable#removePMIRegisterListener(pmi.model.PMIRegisterListener, java.lang.String)
	 */
	public void removePMIRegisterListener(PMIRegisterListener observer, String name) {
		if (name.equalsIgnoreCase("pc")) {
			pc.removePMIRegisterListener(observer);
		} 
		
		if (name.equalsIgnoreCase("hp")) {
			hp.removePMIRegisterListener(observer);
		}
		
		if (name.equalsIgnoreCase("sp")) {
			sp.removePMIRegisterListener(observer);
		}
		
		if (name.equalsIgnoreCase("status")) {
			status.removePMIRegisterListener(observer);
		}
	}
	
	/* (non-Javadoc)
	 * @see pmi.model.PMIObservable#addPMIMemoryListener(pmi.model.PMIMemoryListener)
	 */
	public void addPMIMemoryListener(PMIMemoryListener observer) {
		memory.addPMIMemoryListener(observer);
	}
	
	/* (non-Javadoc)
	 * @see pmi.model.PMIObservable#removePMIMemoryListener(pmi.model.PMIMemoryListener)
	 */
	public void removePMIMemoryListener(PMIMemoryListener observer) {
		memory.removePMIMemoryListener(observer);
	}
	

}
