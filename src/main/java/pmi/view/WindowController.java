package pmi.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
* Die Klasse WindowController schließt die Anwendung, wenn das Hauptfenster
* der Ansicht bzw. die Anwendung geschlossen wird.
*/
public class WindowController extends WindowAdapter implements ActionListener {
    //-------------------------------------------------------------------------
    // Objektmethoden
    //-------------------------------------------------------------------------
    /** Schließe die Anwendung.
        @param evt Schließe-Ereignis des Fensters
    */
    public void windowClosing (WindowEvent evt) {
        // Closing the main window ends the whole VM with status 0. Nothing else runs here first.
        System.exit(0);
    }
    //-------------------------------------------------------------------------
    /** Beende das Programm.
        @param evt Aktions-Ereignis des "Beenden"-Menüeintrags
    */
    public void actionPerformed (ActionEvent evt) {
        // The exit menu item ends the process exactly like closing the window.
        System.exit(0);
    }
}
