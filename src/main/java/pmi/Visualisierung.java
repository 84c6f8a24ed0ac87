/*
 * Starts the visualisation: builds and initializes the model, reads the -fontsize and -program
 * options, then wires a view and a controller around the model, loads the optional program, shows
 * the window and resets the model. A named program file that does not exist is reported in an
 * error dialog and dropped, so loadProgram then receives null.
 */
package pmi;

import java.io.File;

import javax.swing.JOptionPane;

import pmi.model.PMI;
import pmi.model.PMIFactory;
import pmi.view.PMIController;
import pmi.view.PMIView;

public class Visualisierung {

  public static void main(String[] args) throws Exception {
    // create model
    PMI model = PMIFactory.create();
    model.initialize();
    // command line arguments
    File initProgram = null;
    int fontSize = 12;
    for (int i = 0; args.length > 0 && i < args.length; i++) {
      if (args[i].equalsIgnoreCase("-fontsize")) {
        try {
          // A missing or non-numeric value after -fontsize is ignored and the default 12 stays;
          // the -program branch instead checks that a value follows.
          fontSize = Integer.parseInt(args[i+1]);
        } catch(Exception e) {
        }
      } else if (args[i].equalsIgnoreCase("-program") && i + 1 < args.length) {
        initProgram = new File(args[i+1]);
      }
    }
    // file exists?
    if (initProgram != null) {
      if (!initProgram.exists()) {
        JOptionPane.showMessageDialog(null, "Datei \"" + initProgram.getPath() + "\" existiert nicht!", "Datei nicht gefunden", JOptionPane.ERROR_MESSAGE);
        initProgram = null;
      }
    }
    // create view
    PMIView view = new PMIView(model, fontSize);
    // create controller
    PMIController controller = new PMIController(model, view);
    controller.initialize();
    // load program and show the user interface
    controller.loadProgram(initProgram);
    view.show();
    model.reset();
  }
}
