package pmi.view;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSeparator;

import pmi.model.PMI;
import pmi.view.table.PMICodeTableModel;
import pmi.view.table.PMIMemoryTable;
import pmi.view.table.PMIMemoryTableModel;
import pmi.view.table.PMIProgramTable;
import pmi.view.table.PMIProgramTableModel;
import pmi.view.table.PMIStackTable;

/**
* Die Klasse PMIView stellt die Hauptansicht des PMI dar.
*/
public class PMIView {
    //-------------------------------------------------------------------------
    // Objektattribute
    //-------------------------------------------------------------------------
    /** Hauptfenster */
    JFrame frame = new JFrame ("PMI-Visualisierung");
    /** Menüleiste */
    JMenuBar menuBar = new JMenuBar ();
    /** Hauptmenü */
    JMenu mainMenu = new JMenu ();
    /** Hilfe-Menü */
    JMenu helpMenu = new JMenu ();
    /** Menüeintrag "Programm laden..." */
    JMenuItem loadMenuItem = new JMenuItem ();
    /** Menüeintrag "Programm erneut laden" */
    JMenuItem reloadMenuItem = new JMenuItem ();
    /** Menüeintrag "Visualisierung beenden" */
    JMenuItem exitMenuItem = new JMenuItem ();
    /** Menüeintrag "Über PMI-Visualisierung" */
    JMenuItem aboutMenuItem = new JMenuItem ();
    /** Hauptbereich der Ansicht */
    JPanel mainPanel = new JPanel ();
    /** Bereich für die Tabellen */
    JPanel tablePanel = new JPanel ();
    /** Bereich für die Register und Schaltflächen */
    JPanel controlPanel = new JPanel ();
    /** Schaltflächen */
    PMIButtons buttons = new PMIButtons ();
    /** Register */
    PMIRegisters registers;
    /** Tabelle für den Programmtext */
    PMIProgramTable program;
    /** Tabelle für den Code-Speicher */
    PMIMemoryTable code;
    /** Tabelle für den Heap-Speicher */
    PMIMemoryTable heap;
    /** Tabelle für den Stapelspeicher */
    PMIStackTable stack;
    /** PMI-Modell */
    PMI pmi;
    //-------------------------------------------------------------------------
    // Konstruktoren
    //-------------------------------------------------------------------------
    /** Standard-Konstruktor.
        @param pmi PMI-Modell
        @param fontSize Schriftgröße
    */
    public PMIView (PMI pmi, int fontSize) {
        // The model must be set before initTables, because the table models read
        // pmi.getProgramSize() when they are built.
        this.pmi = pmi;
        // The registers and all tables must exist before initLayout adds them to the panels.
        registers = new PMIRegisters(fontSize);
        initTables(fontSize);
        initLayout();
    }
    //-------------------------------------------------------------------------
    // Objektmethoden
    //-------------------------------------------------------------------------
    /** Mache das Hauptfenster sichtbar. */
    public void show () {
        // pack sizes the frame from the preferred sizes the tables set in computeSize, so it has
        // to run before the frame is shown.
        frame.pack();
        frame.show();
    }
    //-------------------------------------------------------------------------
    /** Initialisiere die Ansicht für ein neues Programm.
        @param instructions Liste aller Assembler-Befehle des Programms
    */
    public void reset (Vector instructions) {
        // Every table gets a new model, so the displayed ranges and the grown register bounds of
        // the old program are dropped.
        program.setModel(new PMIProgramTableModel(instructions));
        // The code area covers 0 up to the program size. The heap runs from there up to 61440. For
        // example, a program size of 100 gives a heap of 61340 bytes starting at 100.
        code.setModel(new PMICodeTableModel(pmi, 0, pmi.getProgramSize(), instructions));
        // Halde reicht bis zum Beginn des Stapelbereichs bei 61440
        heap.setModel(new PMIMemoryTableModel(pmi, pmi.getProgramSize(), PMI.MEM_SIZE - PMI.STACK_SIZE - pmi.getProgramSize()));
        // The stack is 4096 bytes from 61440, so it ends at 65536 and the three areas together
        // span 0 to 65535.
        stack.setModel(new PMIMemoryTableModel(pmi, PMI.MEM_SIZE - PMI.STACK_SIZE, PMI.STACK_SIZE));
        // doClick runs the reset button's listeners at once, just as a user click would.
        buttons.resetButton.doClick();
    }
    //-------------------------------------------------------------------------
    /** Bereite die Tabellen vor.
        @param fontSize Schriftgröße
    */
    void initTables (int fontSize) {
        // These start-up models have an empty instruction list, so the program and code tables
        // show no rows until reset supplies the commands.
        PMIProgramTableModel programModel = new PMIProgramTableModel();
        PMICodeTableModel codeModel = new PMICodeTableModel(pmi, 0, pmi.getProgramSize());
        PMIMemoryTableModel heapModel = new PMIMemoryTableModel(pmi, pmi.getProgramSize(), PMI.MEM_SIZE - PMI.STACK_SIZE - pmi.getProgramSize());
        PMIMemoryTableModel stackModel = new PMIMemoryTableModel(pmi, PMI.MEM_SIZE - PMI.STACK_SIZE, PMI.STACK_SIZE);
        program = new PMIProgramTable("Programmtext", programModel, fontSize);
        // Code and heap pass false, so selecting a cell never scrolls them. The stack passes true,
        // and the program table defaults to true.
        code = new PMIMemoryTable("Speicherbereich für Code/statische Daten", "pc", codeModel, false, fontSize);
        heap = new PMIMemoryTable("Speicherbereich für Halde", "hp", heapModel, false, fontSize);
        stack = new PMIStackTable("Speicherbereich für Stapel", "sp", stackModel, true, fontSize);
    }
    //-------------------------------------------------------------------------
    /** Definiere das Layout des Hauptfensters. */
    void initLayout () {
        // Menüleiste
        frame.setJMenuBar(menuBar);
        // Hauptmenü
        menuBar.add(mainMenu);
        // The menu order is load, reload, a separator, then exit.
        mainMenu.add(loadMenuItem);
        mainMenu.add(reloadMenuItem);
        mainMenu.add(new JSeparator());
        mainMenu.add(exitMenuItem);
        mainMenu.setText("Datei");
        // Menüeintrag "Programm laden..."
        loadMenuItem.setText("Programm laden...");
        // Menüeintrag "Programm erneut laden"
        reloadMenuItem.setText("Programm erneut laden");
        // Menüeintrag "Visualisierung beenden"
        exitMenuItem.setText("Visualisierung beenden");
        // Hilfe-Menü
        menuBar.add(helpMenu);
        helpMenu.add(aboutMenuItem);
        helpMenu.setText("Hilfe");
        // Menüeintrag "Über PMI-Visualisierung..."
        aboutMenuItem.setText("Über PMI-Visualisierung...");
        //---------------------------------------------------------------------
        // Inhalt des Fensters
        frame.getContentPane().add(mainPanel);
        // Hauptbereich
        mainPanel.setLayout(new GridBagLayout());
        // Bereich für die Register und Schaltflächen
        controlPanel.setBorder(BorderFactory.createEtchedBorder());
        controlPanel.setLayout(new GridBagLayout());
        // The control panel stretches only vertically and stays anchored top left.
        mainPanel.add(controlPanel, new PMIConstraints(0, 0, 1, 1, 0.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
        controlPanel.add(buttons, new PMIConstraints(0, 0, 1, 1, 1.0, 0.2, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
        controlPanel.add(registers, new PMIConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        // Bereich für die Tabellen
        tablePanel.setBorder(BorderFactory.createEtchedBorder());
        tablePanel.setLayout(new GridBagLayout());
        // The table panel fills in both directions.
        mainPanel.add(tablePanel, new PMIConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        // All four tables share equal weights and fill both ways, so extra space is split evenly
        // among them.
        tablePanel.add(program, new PMIConstraints(0, 0, 1, 1, 0.5, 0.5, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
        tablePanel.add(code, new PMIConstraints(0, 1, 1, 1, 0.5, 0.5, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
        tablePanel.add(heap, new PMIConstraints(1, 0, 1, 1, 0.5, 0.5, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
        tablePanel.add(stack, new PMIConstraints(1, 1, 1, 1, 0.5, 0.5, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
    }
}
