/*
 * Assembles small PMI programs, loads each into a fresh machine from PMIFactory, runs it step by
 * step until it halts and reads results back at label addresses. The tests cover the example
 * program, addressing modes, operand order of arithmetic, flag-driven jumps, subroutines, memory
 * and stack bounds, unknown opcodes, registers and flags, and the order of listener events. The
 * assembler field links load and word: word always looks up labels of the program loaded last.
 * PMIThreadTest reuses both helpers.
 */
package pmi.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import org.junit.Test;

import pmi.assembler.Command;
import pmi.assembler.PMIAssembler;
import pmi.assembler.PMIAssemblerImpl;

/**
 * Assembliert PMI-Programme und fuehrt sie auf der Maschine aus PMIFactory aus.
 */
public class PMIMachineTest {

	/** Assembler des zuletzt geladenen Programms, fuer die Adressen der Labels */
	private PMIAssembler assembler;

	/**
	 * Assembliert source und laedt den Code in eine neue Maschine.
	 */
	PMI load(String source) throws Exception {
		// A new assembler per load, so word cannot find labels of an earlier program.
		assembler = new PMIAssemblerImpl();
		assembler.assemble(source);
		PMI pmi = PMIFactory.create();
		pmi.initialize();
		pmi.load(assembler.getCode());
		return pmi;
	}

	/**
	 * Fuehrt Befehle aus, bis die Maschine anhaelt; nach max Befehlen schlaegt der Test fehl.
	 */
	static void run(PMI pmi, int max) throws PMIException {
		// The bound turns a program that never halts into a failed assertion instead of a hanging
		// test.
		for (int i = 0; i < max && !pmi.isHalted(); i++) {
			pmi.execute();
		}
		assertTrue("Programm haelt nicht an", pmi.isHalted());
	}

	/**
	 * @return das 32-Bit-Wort an der Adresse des Labels label
	 */
	int word(PMI pmi, String label) throws PMIException {
		// The first command whose label matches gives the address; the four bytes there are read
		// as one word through Value.
		for (Enumeration e = assembler.getCommands().elements(); e.hasMoreElements();) {
			Command command = (Command) e.nextElement();
			if (label.equals(command.getLabel())) {
				return new Value(pmi.getMemory(command.getAddress(), 4)).getValue();
			}
		}
		throw new AssertionError("Label " + label + " fehlt");
	}

	@Test
	public void exampleProgramSumsItsCounterDown() throws Exception {
		assembler = new PMIAssemblerImpl();
		assembler.assembleFile(new File("examples/summe.pmi"));
		PMI pmi = PMIFactory.create();
		pmi.initialize();
		pmi.load(assembler.getCode());
		assertEquals(assembler.getCodeSize(), pmi.getProgramSize());
		// hp starts right behind the loaded program, at its size.
		assertEquals(pmi.getProgramSize(), pmi.getRegisterValue("hp"));

		run(pmi, 1000);

		assertEquals(15, word(pmi, "summe"));
		assertEquals(0, word(pmi, "zaehler"));
		// sp back at MEM_SIZE means the example leaves the stack empty.
		assertEquals(PMI.MEM_SIZE, pmi.getRegisterValue("sp"));
		assertTrue(pmi.getStatus("zero"));
	}

	@Test
	public void addressingModesReadTheRightWords() throws Exception {
		// Ten five-byte instructions and a one-byte halt put ziel at 51, so pc+51 taken at address
		// 0 reads 42; @sp+4 skips the 22 on top to reach 11, >zeiger reads ziel's address and then
		// the word there, and @hp-4 reads d, the program's last word.
		PMI pmi = load(
				  "       push @pc+51   // liest das Wort bei pc+51: ziel\n"
				+ "       pop a\n"
				+ "       push 11\n"
				+ "       push 22\n"
				+ "       push @sp+4    // kopiert 11\n"
				+ "       pop b\n"
				+ "       push >zeiger  // ueber den Zeiger auf ziel\n"
				+ "       pop c\n"
				+ "       push @hp-4    // letztes Wort des Programms\n"
				+ "       pop d\n"
				+ "       halt\n"
				+ "ziel:   dd 42\n"
				+ "zeiger: dd ziel\n"
				+ "a:      dd 0\n"
				+ "b:      dd 0\n"
				+ "c:      dd 0\n"
				+ "d:      dd -7\n");
		run(pmi, 100);
		assertEquals(42, word(pmi, "a"));
		assertEquals(11, word(pmi, "b"));
		assertEquals(42, word(pmi, "c"));
		assertEquals(-7, word(pmi, "d"));
		// Of the pushes, only 11 and 22 are never popped, which leaves 8 bytes on the stack.
		assertEquals(PMI.MEM_SIZE - 8, pmi.getRegisterValue("sp"));
	}

	@Test
	public void arithmeticTakesTheTopWordAsSecondOperand() throws Exception {
		PMI pmi = load(
				  "  push 20\n  push 6\n  sub\n  push 3\n  mult\n  push 5\n  div\n"
				+ "  push 2\n  add\n  pop r\n  halt\nr: dd 0\n");
		run(pmi, 100);
		// The second-pushed value is the right operand: 20-6=14, 14*3=42, 42/5=8 by integer
		// division, 8+2=10.
		assertEquals((20 - 6) * 3 / 5 + 2, word(pmi, "r"));
	}

	@Test
	public void conditionalJumpsFollowTheFlags() throws Exception {
		// r only becomes 1 if every branch goes the right way; any wrong jump reaches a halt with
		// r still 0, and del drops the -1 before the next comparison.
		PMI pmi = load(
				  "      push -1\n"
				+ "      comp\n"
				+ "      jmpn neg     // genommen\n"
				+ "      halt\n"
				+ "neg:  del\n"
				+ "      push 0\n"
				+ "      comp\n"
				+ "      jmpn falsch  // nicht genommen\n"
				+ "      jmpz null    // genommen\n"
				+ "      halt\n"
				+ "null: push 1\n"
				+ "      comp\n"
				+ "      jmpz falsch  // nicht genommen\n"
				+ "      jmpn falsch  // nicht genommen\n"
				+ "      pop r\n"
				+ "falsch: halt\n"
				+ "r:    dd 0\n");
		run(pmi, 100);
		assertEquals(1, word(pmi, "r"));
	}

	@Test
	public void subroutineReturnsBehindItsCall() throws Exception {
		PMI pmi = load(
				  "      jsr unter\n"
				+ "      push 2\n"
				+ "      pop r2\n"
				+ "      halt\n"
				+ "unter: push 1\n"
				+ "      pop r1\n"
				+ "      ret\n"
				+ "r1:   dd 0\n"
				+ "r2:   dd 0\n");
		run(pmi, 100);
		assertEquals(1, word(pmi, "r1"));
		assertEquals(2, word(pmi, "r2"));
		// jsr, push and pop take 5 bytes each, so halt sits at 15 and pc stays there; sp at
		// MEM_SIZE shows that ret removed the return address.
		assertEquals(15, pmi.getRegisterValue("pc"));
		assertEquals(PMI.MEM_SIZE, pmi.getRegisterValue("sp"));
	}

	@Test
	public void accessOutsideMemoryFails() throws Exception {
		// 70000 lies beyond memory; a failing execute leaves pc on the faulting instruction
		// instead of moving past it.
		PMI pmi = load("  push @70000\n  halt\n");
		try {
			pmi.execute();
			fail();
		} catch (PMIIllegalMemoryAccess e) {
			assertEquals(0, pmi.getRegisterValue("pc"));
		}
		// The first execute runs push 1 and moves pc to 5; the pop to the negative address fails
		// and pc stays at 5.
		pmi = load("  push 1\n  pop -4\n  halt\n");
		pmi.execute();
		try {
			pmi.execute();
			fail();
		} catch (PMIIllegalMemoryAccess e) {
			assertEquals(5, pmi.getRegisterValue("pc"));
		}
	}

	@Test
	public void stackOverflowsOnThe1025thPush() throws Exception {
		// The push is 5 bytes long, so pc equal to 5 right after a step counts one push; the loop
		// ends only through the exception.
		PMI pmi = load("loop: push 1\n  jump loop\n");
		int pushes = 0;
		try {
			while (true) {
				pmi.execute();
				if (pmi.getRegisterValue("pc") == 5) {
					pushes++;
				}
			}
		} catch (PMIIllegalMemoryAccess e) {
			// 1024 four-byte pushes bring sp down to MEM_SIZE - STACK_SIZE, and the failing push
			// leaves sp there.
			assertEquals(1024, pushes);
			assertEquals(PMI.MEM_SIZE - PMI.STACK_SIZE, pmi.getRegisterValue("sp"));
		}
	}

	@Test
	public void unknownOpcodeRegisterAndFlagFail() throws Exception {
		PMI pmi = PMIFactory.create();
		pmi.initialize();
		// A program of the single byte 14 is rejected on execute, and the exception carries that
		// opcode.
		pmi.load(new byte[] { 14 });
		try {
			pmi.execute();
			fail();
		} catch (PMIIllegalInstruction e) {
			assertEquals(14, e.getOpCode());
		}
		try {
			pmi.getRegisterValue("ax");
			fail();
		} catch (PMIUnknownRegister e) {
		}
		try {
			pmi.getStatus("carry");
			fail();
		} catch (PMIUnknownFlag e) {
		}
	}

	@Test
	public void listenersHearEachChange() throws Exception {
		PMI pmi = load("  push 9\n  halt\n");
		final Vector heard = new Vector();
		PMIRegisterListener registers = new PMIRegisterListener() {
			public void registerChanged(PMIRegisterChangeEvent event) {
				heard.addElement(event.getName() + "=" + event.getValue());
			}
			public void statusChanged(PMIStatusChangeEvent event) {
				heard.addElement(event.getName() + "=" + event.isSet());
			}
		};
		// One listener object receives events for each named register and, under "status", for the
		// flags.
		pmi.addPMIRegisterListener(registers, "pc");
		pmi.addPMIRegisterListener(registers, "sp");
		pmi.addPMIRegisterListener(registers, "status");
		pmi.addPMIMemoryListener(new PMIMemoryListener() {
			public void memoryChanged(PMIMemoryChangeEvent event) {
				heard.addElement("mem@" + event.getAddress());
			}
		});
		run(pmi, 10);
		// push 9 reports pc 5, then sp 65532, then one memory event at the start address of the
		// four written bytes; halt only reports its flag, since pc stays at 5.
		assertEquals("[pc=5, sp=65532, mem@65532, halt=true]", heard.toString());
	}
}
