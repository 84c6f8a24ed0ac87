/*
 * Panel that shows the pc, hp and sp registers as hex text in read-only fields and the halt,
 * negative and zero flags as disabled check boxes. It fills them from register and status events,
 * and each event name selects one field, compared ignoring case. All register texts use one digit
 * count taken from PMI.MEM_SIZE in init, so the starting zeros and later values are converted
 * alike.
 */
package pmi.view;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.text.JTextComponent;

import pmi.helper.hex.HexConverter;
import pmi.model.PMI;
import pmi.model.PMIRegisterChangeEvent;
import pmi.model.PMIRegisterListener;
import pmi.model.PMIStatusChangeEvent;

public class PMIRegisters extends JComponent implements PMIRegisterListener {

	JLabel pcLabel = new JLabel("PC");
	JLabel hpLabel = new JLabel("HP");
	JLabel spLabel = new JLabel("SP");
	JLabel statusLabel = new JLabel("Status");

	JTextField pcTextField = new JTextField();
	JTextField hpTextField = new JTextField();
	JTextField spTextField = new JTextField();

	JCheckBox haltCheckBox = new JCheckBox();
	JCheckBox negativeCheckBox = new JCheckBox();
	JCheckBox zeroCheckBox = new JCheckBox();

	Insets smallInsets = new Insets(2, 2, 2, 2);
	Insets largeInsets = new Insets(5, 5, 5, 5);
	/**
	 * Set in init; it stays 0 until then.
	 */
	int digits = 0;

	int fontSize;
	
	public PMIRegisters(int fontSize) {
		this.fontSize = fontSize;
		// Errors from init are printed, not thrown, so construction always returns, possibly with
		// a partly built panel.
		try {
			init();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void registerChanged(PMIRegisterChangeEvent event) {
		// The name must be pc, sp or hp; only those choose a field.
		JTextComponent text = null;
		if(event.getName().equalsIgnoreCase("pc")) {
			text = pcTextField;
		}
		if(event.getName().equalsIgnoreCase("sp")) {
			text = spTextField;
		}
		if(event.getName().equalsIgnoreCase("hp")) {
			text = hpTextField;
		}
		text.setText(HexConverter.convert(event.getValue(), digits));
	}

	public void statusChanged(PMIStatusChangeEvent event) {
		// The name must be halt, negative or zero; the box only mirrors the flag and cannot be
		// clicked.
		AbstractButton b = null;
		if(event.getName().equalsIgnoreCase("halt")) {
			b = haltCheckBox;
		}
		if(event.getName().equalsIgnoreCase("negative")) {
			b = negativeCheckBox;
		}
		if(event.getName().equalsIgnoreCase("zero")) {
			b = zeroCheckBox;
		}
		b.setSelected(event.isSet());
	}

	private void init() throws Exception {
		this.setLayout(new GridBagLayout());

		// Same family as the text field's default font, plain, at the chosen size.
		Font font = Font.decode(pcTextField.getFont().getName()+ "-PLAIN-" + fontSize);
		// Read-only because the fields only display register values.
		pcTextField.setEditable(false);
		hpTextField.setEditable(false);
		spTextField.setEditable(false);

		pcTextField.setFont(font);
		hpTextField.setFont(font);
		spTextField.setFont(font);

		pcLabel.setFont(font);
		hpLabel.setFont(font);
		spLabel.setFont(font);
		statusLabel.setFont(font);
		
		// Computed once; registerChanged converts every value with this digit count.
		digits = HexConverter.getDigits(PMI.MEM_SIZE);
		String val =HexConverter.convert(0,digits);
		pcTextField.setText(val);
		hpTextField.setText(val);
		spTextField.setText(val);
		
		initStatusFlag(haltCheckBox, "H");
		initStatusFlag(negativeCheckBox, "N");
		initStatusFlag(zeroCheckBox, "Z");

		// Labels sit in column 0 and text fields span columns 1 to 4. In row 3 the status label
		// spans columns 0 and 1, and the flag boxes take columns 2 to 4. Their ipadx makes room for
		// the flag letter in the border title, which is cut to "..." when the box is too narrow.
		this.add(pcLabel, new PMIConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, largeInsets, 0, 0));
		// Only the text fields have weightx 1.0, so a wider panel stretches them while labels and
		// flag boxes keep their size.
		this.add(pcTextField, new PMIConstraints(1, 0, 4, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, largeInsets, 0, 0));
		this.add(hpLabel, new PMIConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, largeInsets, 0, 0));
		this.add(hpTextField, new PMIConstraints(1, 1, 4, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, largeInsets, 0, 0));
		this.add(spLabel, new PMIConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, largeInsets, 0, 0));
		this.add(spTextField, new PMIConstraints(1, 2, 4, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, largeInsets, 0, 0));
		this.add(statusLabel, new PMIConstraints(0, 3, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, largeInsets, 0, 0));
		this.add(haltCheckBox, new PMIConstraints(2, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, largeInsets, 10, 0));
		this.add(negativeCheckBox, new PMIConstraints(3, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, largeInsets, 10, 0));
		this.add(zeroCheckBox, new PMIConstraints(4, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, largeInsets, 10, 0));

		// Same etched border colours as the action buttons panel.
		this.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(new Color(248, 254, 255), new Color(121, 124, 136)), "Register"));
	}

	 /**
	 * Initalisiert eins der Statusflagfelder
	 */
	private void initStatusFlag(JCheckBox checkbox, String title) {
		// The flag letter is the border title rather than the box text, and the empty border's 10
		// pixel bottom inset leaves space below it.
		TitledBorder border = new TitledBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0),
				title);

		Font font = Font.decode(pcTextField.getFont().getName() + "-PLAIN-" + fontSize);

		checkbox.setMargin(smallInsets);
		checkbox.setFocusPainted(false);
		// Disabled so the user cannot toggle a flag; statusChanged still sets it.
		checkbox.setEnabled(false);
		checkbox.setBorder(border);
		// Check boxes do not paint their border unless asked, and the title lives in the border.
		checkbox.setBorderPainted(true);
		// Centres the box in its cell.
		checkbox.setHorizontalTextPosition(SwingConstants.CENTER);
		checkbox.setHorizontalAlignment(SwingConstants.CENTER);
		checkbox.setFont(font);
	}

}
