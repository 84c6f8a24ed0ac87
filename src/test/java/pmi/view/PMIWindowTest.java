/*
 * Builds model, view and controller as Visualisierung.main does, loads the example program, shows
 * the window and resets the model before each test, then presses reset and disposes the window
 * afterwards. Tests press buttons and menu items with doClick and check registers, text fields,
 * table selections and button states; background runs are awaited by polling with waitFor. One
 * test starts the whole application through main and inspects the second frame it opens.
 */
package pmi.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import pmi.Visualisierung;
import pmi.model.PMI;
import pmi.model.PMIFactory;
import pmi.model.Value;

/**
 * Baut das Fenster wie Visualisierung.main und bedient es über seine Schaltflächen und Menüs.
 */
public class PMIWindowTest {

	PMI model;
	PMIView view;
	PMIController controller;

	@Before
	public void openWindow() throws Exception {
		model = PMIFactory.create();
		model.initialize();
		view = new PMIView(model, 12);
		controller = new PMIController(model, view);
		controller.initialize();
		controller.loadProgram(new File("examples/summe.pmi"));
		view.show();
		model.reset();
		// Was dem Event-Dispatch-Thread übergeben wurde, läuft vor dem Test ab.
		SwingUtilities.invokeAndWait(() -> {
		});
	}

	@After
	public void closeWindow() {
		view.buttons.resetButton.doClick();
		view.frame.dispose();
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Polls up to 300 times at 100 ms, about 30 seconds, then asserts once more so a condition
		// still false fails the test.
		for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
		assertTrue(condition.getAsBoolean());
	}

	/** Lädt den Quelltext aus einer temporären Datei wie Datei > Programm laden. */
	File load(String source) throws Exception {
		File file = File.createTempFile("programm", ".pmi");
		file.deleteOnExit();
		Files.writeString(file.toPath(), source);
		controller.loadProgram(file);
		return file;
	}

	static JTable table(JScrollPane table) {
		// The view holds its tables as scroll panes; the JTable is the view of the viewport.
		return (JTable) table.getViewport().getView();
	}

	int register(String name) throws Exception {
		return model.getRegisterValue(name);
	}

	/**
	 * Searches depth first in child order and returns the first component of the type, or null if
	 * none matches.
	 */
	static Component find(Container container, Class type) {
		for (Component child : container.getComponents()) {
			Component found = type.isInstance(child) ? child
					: child instanceof Container ? find((Container) child, type) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void startTakesOptionsInAnyLetterCase() throws Exception {
		Visualisierung.main(new String[] { "-FONTSIZE", "20", "-Program", "examples/summe.pmi" });
		// main opens its own frame, found as the first visible frame other than the one built in
		// openWindow.
		JFrame frame = (JFrame) Arrays.stream(Frame.getFrames())
				.filter(f -> f.isVisible() && f != view.frame).findFirst().get();
		try {
			assertEquals("Datei", frame.getJMenuBar().getMenu(0).getText());
			assertEquals("Hilfe", frame.getJMenuBar().getMenu(1).getText());
			PMIRegisters registers = (PMIRegisters) find(frame.getContentPane(), PMIRegisters.class);
			assertEquals(20, registers.pcTextField.getFont().getSize());
			assertEquals("003E", registers.hpTextField.getText());
			// 65536 needs five hex digits, and HexConverter pads but never shortens, so sp shows
			// as 10000.
			assertEquals("10000", registers.spTextField.getText());
		} finally {
			frame.dispose();
		}
	}

	@Test
	public void loadingFillsTablesAndRegisters() {
		assertEquals(16, table(view.program).getRowCount());
		assertEquals("loop", table(view.program).getValueAt(1, 1));
		assertEquals(16, table(view.code).getRowCount());
		assertEquals("41", table(view.code).getValueAt(1, 1));
		assertEquals("003E", table(view.heap).getValueAt(0, 0));
		assertEquals("0000", view.registers.pcTextField.getText());
		assertEquals("003E", view.registers.hpTextField.getText());
		assertEquals("10000", view.registers.spTextField.getText());
		// The stack table's selection marks free words: with 1024 rows of four bytes all free, the
		// last selected row is 1023.
		assertEquals(1023, table(view.stack).getSelectionModel().getMaxSelectionIndex());
	}

	@Test
	public void reloadReadsTheEditedFile() throws Exception {
		File file = load("  push 1\n  halt\n");
		assertEquals(2, table(view.program).getRowCount());
		Files.writeString(file.toPath(), "  halt\n");
		view.reloadMenuItem.doClick();
		assertEquals(1, table(view.program).getRowCount());
		// A lone halt is one byte, so hp shows 0001; a source with only a comment gives 0000.
		assertEquals("0001", view.registers.hpTextField.getText());
		Files.writeString(file.toPath(), "// noch leer\n");
		view.reloadMenuItem.doClick();
		assertEquals(0, table(view.program).getRowCount());
		assertEquals("0000", view.registers.hpTextField.getText());
	}

	@Test
	public void stepExecutesOneInstruction() throws Exception {
		view.buttons.stepButton.doClick();
		view.buttons.stepButton.doClick();
		// Two five-byte steps move pc to 10, shown as 000A, and two pushes move sp down by 8 to
		// FFF8.
		assertEquals(10, register("pc"));
		assertEquals("000A", view.registers.pcTextField.getText());
		assertEquals("FFF8", view.registers.spTextField.getText());
		assertEquals(2, table(view.program).getSelectedRow());
		assertEquals(2, table(view.code).getSelectedRow());
		// Two words are now in use, so the free rows end at 1021.
		assertEquals(1021, table(view.stack).getSelectionModel().getMaxSelectionIndex());
		assertEquals("05", table(view.stack).getValueAt(1022, 4));
		assertTrue(view.buttons.executeButton.isEnabled());
	}

	@Test
	public void stackTableMarksNoFreeRowOnceTheStackIsFull() throws Exception {
		// Each jsr to itself pushes a return address; 1024 calls fill all 4096 stack bytes, so no
		// row is marked free.
		load("l: jsr l\n");
		for (int i = 0; i < 1024; i++) {
			model.execute();
		}
		assertEquals(PMI.MEM_SIZE - 4096, register("sp"));
		assertEquals(0, table(view.stack).getSelectedRowCount());
	}

	@Test(timeout = 60000)
	public void runEndsWithTheSumAndHalts() throws Exception {
		view.buttons.executeButton.doClick();
		assertFalse(view.buttons.executeButton.isEnabled());
		assertFalse(view.buttons.stepButton.isEnabled());
		assertTrue(view.buttons.stopButton.isEnabled());
		// Records whether any enabled change of the stop button happens off the event dispatch
		// thread; |= keeps a true once seen.
		boolean[] offEventThread = new boolean[1];
		view.buttons.stopButton.addPropertyChangeListener("enabled",
				e -> offEventThread[0] |= !SwingUtilities.isEventDispatchThread());
		waitFor(() -> model.isHalted() && !view.buttons.stopButton.isEnabled());
		assertFalse("Swing off the event thread", offEventThread[0]);
		// summe is the program's last word, at hp - 4 = 62 - 4 = 58.
		assertEquals(15, new Value(model.getMemory(58, 4)).getValue());
		assertFalse(view.buttons.executeButton.isEnabled());
		assertFalse(view.buttons.stepButton.isEnabled());
		assertTrue(view.buttons.resetButton.isEnabled());
		assertTrue(view.registers.haltCheckBox.isSelected());
		assertTrue(view.registers.zeroCheckBox.isSelected());
	}

	@Test(timeout = 60000)
	public void stopKeepsThePc() throws Exception {
		view.buttons.executeButton.doClick();
		// Waiting until pc has left 0 makes sure stop is pressed during a run; pc must then stay
		// unchanged over 600 ms.
		waitFor(() -> !view.registers.pcTextField.getText().equals("0000"));
		view.buttons.stopButton.doClick();
		int pc = register("pc");
		Thread.sleep(600);
		assertEquals(pc, register("pc"));
		assertTrue(view.buttons.executeButton.isEnabled());
		assertTrue(view.buttons.stepButton.isEnabled());
		assertFalse(view.buttons.stopButton.isEnabled());
	}

	@Test
	public void resetRewindsPcAndSp() throws Exception {
		view.buttons.stepButton.doClick();
		view.buttons.stepButton.doClick();
		view.buttons.resetButton.doClick();
		assertEquals(0, register("pc"));
		assertEquals(PMI.MEM_SIZE, register("sp"));
		assertEquals("0000", view.registers.pcTextField.getText());
		assertEquals("10000", view.registers.spTextField.getText());
		assertFalse(view.registers.haltCheckBox.isSelected());
		assertTrue(view.buttons.stepButton.isEnabled());
	}

	@Test
	public void menusAndWindowCarryTheirControllers() {
		// Each menu item's first action listener must be the controller of its kind.
		assertTrue(view.aboutMenuItem.getActionListeners()[0] instanceof HelpController);
		assertTrue(view.exitMenuItem.getActionListeners()[0] instanceof WindowController);
		assertTrue(Arrays.stream(view.frame.getWindowListeners()).anyMatch(l -> l instanceof WindowController));
		assertTrue(view.loadMenuItem.getActionListeners()[0] instanceof FileController);
	}
}
