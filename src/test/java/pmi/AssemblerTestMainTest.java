/*
 * Runs AssemblerTest.main on the example program inside the test JVM and checks that the printed
 * listing starts with the source name and holds 17 assembled commands, each with label, mnemonic,
 * operand and bytes. A second test starts the same main class in a child JVM from target/classes,
 * once for a missing file and once for a file with a wrong operand count, and expects exit status
 * 1 and an error text.
 */
package pmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Test;

public class AssemblerTestMainTest {

	@Test
	public void printsSourceAndEveryCommand() {
		// The old stream is kept so that the finally block can restore it even if main throws;
		// otherwise later tests would print into this buffer.
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			AssemblerTest.main(new String[] { "examples/summe.pmi" });
		} finally {
			System.setOut(out);
		}
		String printed = buffer.toString();
		assertTrue(printed.startsWith("// summe.pmi"));
		// Splitting with limit -1 keeps trailing empty parts, so the number of parts minus one is
		// exactly the number of "[Command " occurrences.
		assertEquals(17, printed.split("\\[Command ", -1).length - 1);
		assertTrue(printed.contains("[Command 3:\t(loop\tpush\t@zaehler)\t(5\t65\t54\t64)]"));
		assertTrue(printed.contains("[Command 17:\t(summe\tdd\t0)\t(58\t14\t0\t0)]"));
	}

	@Test
	public void unreadableOrFaultyFileExitsWithStatusOne() throws Exception {
		File faulty = File.createTempFile("fehler", ".pmi");
		faulty.deleteOnExit();
		Files.writeString(faulty.toPath(), "  push\n");
		String java = System.getProperty("java.home") + "/bin/java";
		for (String file : new String[] { "fehlt.pmi", faulty.getPath() }) {
			// A child JVM lets the test read the exit status, and redirectErrorStream merges
			// standard error into the output read below, so the message is found on either stream.
			Process process = new ProcessBuilder(java, "-cp", "target/classes", "pmi.AssemblerTest", file)
					.redirectErrorStream(true).start();
			// Reading all output before waitFor drains the pipe, so the child cannot block on a
			// full output buffer.
			String printed = new String(process.getInputStream().readAllBytes());
			assertEquals(1, process.waitFor());
			assertTrue(printed, printed.contains("Fehler beim"));
		}
	}
}
