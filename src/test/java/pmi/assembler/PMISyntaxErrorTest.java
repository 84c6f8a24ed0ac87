/*
 * Assembles faulty sources and checks the exact PMISyntaxError message, including the source line
 * counted from 1, and that a failed run leaves no code behind. A second test checks that labels
 * resolve before and after their use, also with an added offset, and that a later run replaces
 * earlier code.
 */
package pmi.assembler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * Jeder Syntaxfehler nennt seine Ursache und die Zeile im Quelltext.
 */
public class PMISyntaxErrorTest {

	/**
	 * fail sits inside the try, but its AssertionError is not a PMISyntaxError, so it escapes the
	 * catch whenever assembly wrongly succeeds.
	 */
	private void assertError(String source, String message) {
		PMIAssembler assembler = new PMIAssemblerImpl();
		try {
			assembler.assemble(source);
			fail(message);
		} catch (PMISyntaxError e) {
			assertEquals(message, e.getMessage());
		}
		assertFalse(assembler.codeExists());
	}

	@Test
	public void errorsNameTheirLine() {
		// Every source line counts, including comment lines and, further down, empty lines.
		assertError("// Kommentar\n  nop\n", "Unbekannter Befehl in Zeile 2");
		assertError("  halt 5\n", "Falsche Operandenanzahl in Zeile 1");
		assertError("  push 1\n  push\n", "Falsche Operandenanzahl in Zeile 2");
		assertError("  halt\n1x: halt\n", "Fehlerhaftes Adress-Label in Zeile 2");
		assertError("  jump nirgends\n", "Unbekannte Adresse \"nirgends\" in Zeile 1");
		assertError("\n\n  push @sp+x\n", "Fehlerhafte Offset-Angabe \"x\" in Zeile 3");
		assertError("  push 3+1\n", "Unzulaessige Offset-Angabe \"1\" in Zeile 1");
		assertError("  push 12ab\n", "Fehlerhafter Zahlenwert in Zeile 1");
	}

	@Test
	public void labelsResolveForwardAndBackward() throws Exception {
		PMIAssembler assembler = new PMIAssemblerImpl();
		// A label alone on a line names the next address, so start is 0; jump takes 5 bytes with
		// opcode 9, making ende 5, so ende+1 puts 6 into the last operand byte code[4], and "jump
		// start" ends with 0 in code[9].
		assembler.assemble("start:\n  jump ende+1\nende: jump start\n");
		assertEquals(2, assembler.getInstructions().size());
		assertEquals(10, assembler.getCodeSize());
		byte[] code = assembler.getCode();
		assertEquals(9, code[0]);
		assertEquals(6, code[4]);
		assertEquals(0, code[9]);
		assertTrue(assembler.codeExists());
		// A source holding only a comment yields no instructions, so codeExists turns false after
		// the earlier successful run.
		assembler.assemble("// nur ein Kommentar\n");
		assertFalse(assembler.codeExists());
	}
}
