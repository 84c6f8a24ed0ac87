/*
 * Wires a PMI to its view. initialize builds the controllers, hooks them to the menu items and the
 * window, subscribes the view panels to memory and register changes, and ends with a reset.
 * initialize must run before loadProgram, which resets through buttonController.
 */
package pmi.view;

import java.io.File;
import java.io.IOException;

import pmi.assembler.PMISyntaxError;
import pmi.model.PMI;

public class PMIController {

  PMI pmi;
  PMIView view;

  FileController fileController;
  WindowController windowController;
  ButtonController buttonController;
  HelpController helpController;


  public PMIController(PMI pmi, PMIView view) {
	  this.pmi = pmi;
	  this.view = view;
  }

  public void loadProgram(File f) throws IOException,PMISyntaxError {
	  if(fileController != null) {
		  fileController.loadProgram(f);
	  }
	  // Clicking reset stops any running thread, halts the PMI and resets it after the load.
	  buttonController.reset();
  }

  public void initialize() {
	fileController = new FileController(pmi,view);
    windowController = new WindowController();
    buttonController = new ButtonController(pmi,view.buttons);
    helpController = new HelpController(view);

    view.loadMenuItem.addActionListener(fileController);
    view.reloadMenuItem.addActionListener(fileController);
    view.exitMenuItem.addActionListener(windowController);
    view.aboutMenuItem.addActionListener(helpController);
    view.frame.addWindowListener(windowController);

    pmi.addPMIMemoryListener(view.program);
    pmi.addPMIMemoryListener(view.code);
    pmi.addPMIMemoryListener(view.heap);
    pmi.addPMIMemoryListener(view.stack);

    pmi.addPMIRegisterListener(view.program,"pc");
    pmi.addPMIRegisterListener(view.code,"pc");
    pmi.addPMIRegisterListener(view.heap,"hp");
    pmi.addPMIRegisterListener(view.stack,"sp");
    pmi.addPMIRegisterListener(view.registers,"pc");
    pmi.addPMIRegisterListener(view.registers,"hp");
    pmi.addPMIRegisterListener(view.registers,"sp");
    pmi.addPMIRegisterListener(view.registers,"status");
    // The button controller hears status changes so that a set halt flag stops execution.
    pmi.addPMIRegisterListener(buttonController,"status");


    // Runs the reset branch once with all listeners attached, leaving the buttons in their start
    // state.
    buttonController.reset();
  }
}
