/*
 * Shows a fixed about dialog over the main frame for any action it hears; the event source is not
 * checked.
 */
package pmi.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class HelpController implements ActionListener {

	PMIView view;

	public HelpController(PMIView view) {
		this.view = view;
	}

	public void actionPerformed(ActionEvent e) {
		JOptionPane.showMessageDialog(view.frame, getAboutText(), "PMI-Visualisierung", JOptionPane.INFORMATION_MESSAGE);
	}

	String getAboutText() {
		StringBuffer about = new StringBuffer();
		about.append("Graphische Visualisierung der Ausführung von PMI-Programmen\n\n");
		about.append("Version: 1.0\n");
		about.append("Autor: Erika Beispiel\n\n");
		about.append("© 2001");
		return about.toString();
	}
}
