/*
 * Panel that stacks the execute, stop, step and reset buttons in one grid column under a titled
 * etched border. The fields are package-visible so that ButtonController can attach its listeners.
 */
package pmi.view;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class PMIButtons extends JPanel {

	JButton executeButton = new JButton();
	JButton stopButton = new JButton();
	JButton continueButton = new JButton();
	JButton stepButton = new JButton();
	JButton resetButton = new JButton();

	public PMIButtons() {
		this.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(new Color(248, 254, 255),new Color(121, 124, 136)), "Aktionen"));
		this.setLayout(new GridBagLayout());
		initButton(executeButton,"Ausführen",0);
		initButton(stopButton,"Unterbrechen",1);
		initButton(stepButton,"Einzelschritt",2);
		initButton(resetButton,"Zurücksetzen",3);
	}

	/**
	 * y picks the row. Fill BOTH with weights 1.0 lets every button fill its cell and share extra
	 * space equally.
	 */
	void initButton(JButton button, String title, int y) {
		button.setBorder(BorderFactory.createRaisedBevelBorder());
		button.setMargin(new Insets(2, 2, 2, 2));
		button.setText(title);
		this.add(button, new PMIConstraints(0, y, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
	}
}
