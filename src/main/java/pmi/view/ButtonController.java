/*
 * Drives the PMI from the execute, stop, step and reset buttons and keeps their enabled states in
 * step with it. Execute starts a new PMIThread with 200 ms between steps, and stop and reset end
 * it. When the halt flag is set, the status listener clicks the stop button, so a program that
 * halts itself goes through the same branch as a user stop.
 */
package pmi.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import pmi.model.PMI;
import pmi.model.PMIException;
import pmi.model.PMIExceptionListener;
import pmi.model.PMIRegisterChangeEvent;
import pmi.model.PMIRegisterListener;
import pmi.model.PMIStatusChangeEvent;
import pmi.model.PMIThread;

public class ButtonController implements ActionListener, PMIRegisterListener, PMIExceptionListener {

	PMIButtons buttons;
	PMI pmi;
	PMIThread pmiThread;
	
	public ButtonController(PMI pmi, PMIButtons buttons) {
		this.pmi = pmi;
		this.buttons = buttons;
		this.buttons.executeButton.addActionListener(this);
		this.buttons.stopButton.addActionListener(this);
		this.buttons.stepButton.addActionListener(this);
		this.buttons.resetButton.addActionListener(this);
	}

	public void actionPerformed(ActionEvent e) {
		try {
			if(e.getSource() == buttons.executeButton) {
				pmi.setHalted(false);
				// Each run gets a fresh thread, and this controller hears its exceptions.
				pmiThread = new PMIThread(pmi,200,this);
				pmiThread.start();
				buttons.executeButton.setEnabled(false);
				buttons.stopButton.setEnabled(true);
				buttons.stepButton.setEnabled(false);
			} else if(e.getSource() == buttons.stopButton) {
				if(pmiThread != null) {
					pmiThread.stopExecution();
					pmiThread = null;
				}
				// The buttons are set from isHalted before it is forced true. After the program
				// halted itself, execute and step stay off; after a user stop, they are enabled
				// again.
				buttons.executeButton.setEnabled(!pmi.isHalted());
				buttons.stopButton.setEnabled(false);
				buttons.stepButton.setEnabled(!pmi.isHalted());
				pmi.setHalted(true);
			} else if(e.getSource() == buttons.stepButton) {
				// Clearing halted lets one execute run; if that step halts the program, execute
				// and step are disabled.
				pmi.setHalted(false);
				pmi.execute();
				buttons.executeButton.setEnabled(!pmi.isHalted());
				buttons.stopButton.setEnabled(false);
				buttons.stepButton.setEnabled(!pmi.isHalted());
				pmi.setHalted(true);
			} else if(e.getSource() == buttons.resetButton) {
				if(pmiThread != null) {
					pmiThread.stopExecution();
					pmiThread = null;
				}
				buttons.executeButton.setEnabled(true);
				buttons.stopButton.setEnabled(false);
				buttons.stepButton.setEnabled(true);
				pmi.setHalted(true);
				pmi.reset();
			}
		} catch (PMIException ex) {
			exceptionOccurred(ex);
		}
	}

	public void stop() {
		// doClick runs actionPerformed on the calling thread, so stop and reset share the button
		// branches.
		buttons.stopButton.doClick();
	}

	public void reset() {
		buttons.resetButton.doClick();
	}

	public void registerChanged(PMIRegisterChangeEvent rce) {
	}

	public void statusChanged(PMIStatusChangeEvent sce) {
		// A change heard on the PMIThread is handed on to the event thread.
		if (!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(() -> statusChanged(sce));
			return;
		}
		// Only a set halt flag stops execution; other flags are ignored.
		if (sce.getName().equalsIgnoreCase("halt") && sce.isSet()) {
			stop();
		}
	}

	/**
	 * With a null parent the dialog is not tied to the main window. It is shown on the event thread.
	 */
	public void exceptionOccurred(PMIException e) {
		if (!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(() -> exceptionOccurred(e));
			return;
		}
		JOptionPane.showMessageDialog(null, e.getMessage(), "Fehler beim Ausführen des PMI-Programms", JOptionPane.ERROR_MESSAGE);
	}
}
