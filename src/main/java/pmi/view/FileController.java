/*
 * Loads assembled PMI programs chosen through the load and reload menu items. A load assembles the
 * file, puts the code into the PMI, shows the instructions in the view and resets the PMI. The
 * file is remembered only when all of that succeeds, so reload repeats the last good file. Each
 * failure is shown in a dialog.
 */
package pmi.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import pmi.assembler.PMIAssembler;
import pmi.assembler.PMIAssemblerImpl;
import pmi.assembler.PMISyntaxError;
import pmi.model.PMI;
import pmi.model.PMIIllegalMemoryAccess;

public class FileController implements ActionListener {

	PMI pmi;
	PMIView view;
	File file;

	public FileController(PMI pmi, PMIView view) {
		this.pmi = pmi;
		this.view = view;
	}
  
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == view.loadMenuItem) {
			JFileChooser fc;
			// The chooser starts in the working directory before any load, and later in the folder
			// of the last loaded file.
			if(file == null) {
				fc = new JFileChooser(new File(System.getProperty("user.dir","./")));
			} else {
				fc = new JFileChooser(new File(file.getParent()));
			}
			fc.addChoosableFileFilter(new PMIFileFilter());
	
			if(fc.showOpenDialog(view.frame) == JFileChooser.APPROVE_OPTION) {
				File selectedFile = fc.getSelectedFile();

				if(selectedFile != null) {
					loadProgram(selectedFile);
				}
			}
		} else if (e.getSource() == view.reloadMenuItem && file != null) {
			loadProgram(file);
		}
	}

	/**
	 * Starts the view with an empty instruction list.
	 */
	public void init() {
	  view.reset(new Vector());
	}

	public void loadProgram(File f) {
		if(f != null) {
			PMIAssembler pmiAssembler = new PMIAssemblerImpl();
			try {
				pmiAssembler.assembleFile(f);
				Vector instructions = pmiAssembler.getInstructions();
				// A file without instructions loads an empty program.
				pmi.load(pmiAssembler.codeExists() ? pmiAssembler.getCode() : new byte[0]);
				view.reset(instructions);
				pmi.reset();
				file = f;
			} catch (IOException e) {
				JOptionPane.showMessageDialog(view.frame, e.getMessage(), "Fehler beim Einlesen der Datei \"" + f.getName() + "\"", JOptionPane.ERROR_MESSAGE);
			} catch (PMISyntaxError e) {
				JOptionPane.showMessageDialog(view.frame, e.getMessage(), "Fehlerhafte PMI-Syntax in Datei \"" + f.getName() + "\"", JOptionPane.ERROR_MESSAGE);
			} catch (PMIIllegalMemoryAccess e) {
				JOptionPane.showMessageDialog(view.frame, e.getMessage(), "Fehler beim Laden der Datei \"" + f.getName() + "\"", JOptionPane.ERROR_MESSAGE);
			}
		}
		// The frame is laid out and repainted again even when f is null or loading failed.
		view.frame.getRootPane().revalidate();
		view.frame.getRootPane().repaint();
	}

}
