/*
 * Runs programs on a PMIThread and waits for it with join: a normal program leaves the thread
 * stopped and its result in memory, and a memory fault halts the machine and goes to the exception
 * listener. Loading and label lookup come from PMIMachineTest.
 */
package pmi.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PMIThreadTest {

	@Test(timeout = 10000)
	public void runsUntilTheProgramHalts() throws Exception {
		PMIMachineTest machine = new PMIMachineTest();
		PMI pmi = machine.load("  push 3\n  push 4\n  add\n  pop r\n  halt\nr: dd 0\n");
		PMIThread thread = new PMIThread(pmi);
		thread.start();
		thread.join();
		assertTrue(thread.isStopped());
		assertTrue(pmi.isHalted());
		assertEquals(7, machine.word(pmi, "r"));
	}

	@Test(timeout = 10000)
	public void exceptionHaltsTheMachineAndGoesToTheListener() throws Exception {
		PMI pmi = new PMIMachineTest().load("  push @70000\n  halt\n");
		// A one-element array lets the anonymous listener hand the exception to the test; join
		// makes that write visible to the test thread.
		final PMIException[] caught = new PMIException[1];
		PMIThread thread = new PMIThread(pmi, 0, new PMIExceptionListener() {
			public void exceptionOccurred(PMIException exception) {
				caught[0] = exception;
			}
		});
		thread.start();
		thread.join();
		assertTrue(pmi.isHalted());
		assertTrue(caught[0] instanceof PMIIllegalMemoryAccess);
	}
}
