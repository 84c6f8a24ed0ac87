package pmi.view.table;

import java.util.Enumeration;
import java.util.Vector;

import pmi.assembler.Command;

/**
* PMIProgramTableModel stellt das Modell der Tabelle für den Programmtext
* dar.
* @see Command
*/
public class PMIProgramTableModel extends PMITableModel {
    //-------------------------------------------------------------------------
    // Objektattribute
    //-------------------------------------------------------------------------
    /** Liste aller Assembler-Befehle im Programmtext */
    private Vector instructions;
    //-------------------------------------------------------------------------
    // Objektkonstruktoren
    //-------------------------------------------------------------------------
    /** Standard-Konstruktor. */
    public PMIProgramTableModel () {
        this(new Vector());
    }
    //-------------------------------------------------------------------------
    /** Voll initialisierter Konstruktor.
        @param instructions Liste aller Assembler-Befehle
    */
    public PMIProgramTableModel (Vector instructions) {
        // The list is kept as given, and rows are read from it on every call.
        this.instructions = instructions;

        // Speicherbereich dieses Assemblerprogramms initialisieren
        if (instructions.size() != 0) {
            // The area starts at the first command and its size is the sum of all command sizes.
            // For example, sizes 3, 1 and 2 give 6.
            address = ((Command)instructions.elementAt(0)).getAddress();

            Enumeration cElements = instructions.elements();
            Command command;

            while (cElements.hasMoreElements()) {
                command = (Command)cElements.nextElement();
                size += command.getSize();
            }
        } else {
            // The no-argument super constructor is used here, so minAddress and maxAddress stay 0
            // in both branches.
            address = 0;
            size = 0;
        }

    }
    //-------------------------------------------------------------------------
    // Objektmethoden
    //-------------------------------------------------------------------------
    /** Liefere den Namen einer Spalte.
        @param column Spalte
        @return Name der Spalte
    */
    public String getColumnName (int column) {
        switch (column) {
        case 0:
            return("Zeile");
        case 1:
            return("Label");
        case 2:
            return("Operation");
        case 3:
            return("Operand");

        default:
            // Any column index past 3 has no name.
            return(null);
        }
    }
    //-------------------------------------------------------------------------
    /** Liefere die Anzahl der Zeilen.
        @return Anzahl der Zeilen
    */
    public int getRowCount () {
        return(instructions.size());
    }
    //-------------------------------------------------------------------------
    /** Liefere die Anzahl der Spalten.
        @return Anzahl der Spalten
    */
    public int getColumnCount () {
        return(4);
    }
    //-------------------------------------------------------------------------
    /** Liefere die Zeile, in die eine Speicheradresse fällt.
        @param address Speicheradresse
        @return Zeile der Speicheradresse (bei -1 ist das Fragment unbekannt)
    */
    public int getRow (int address) {
        // Only an exact start address matches, unlike the code table, which matches any byte of a
        // command. A pc inside a command gives -1, and selectCell ignores that.
        for (int row = 0; row < instructions.size(); row++)
            if (((Command)instructions.elementAt(row)).getAddress() == address)
                return(row);

        // Fragment ist unbekannt
        return(-1);
    }
    //-------------------------------------------------------------------------
    /** Berechne die Spalte, in die eine Speicheradresse fällt.
        @param address Speicheradresse
        @return Spalte der Speicheradresse (bei 0 ist die Spalte unbekannt)
    */
    public int getColumn (int address) {
        // Always 0, so a selected program line highlights its line number cell.
        return(0);
    }
    //-------------------------------------------------------------------------
    /** Liefere den Wert in einer Zelle der Tabelle.
        @param row Zeile
        @param column Spalte
    */
    public Object getValueAt (int row, int column) {
        Object value = null;

        // Der Befehl in der gewünschten Zeile
        Command command = (Command)instructions.elementAt(row);

        switch (column) {
        case 0:
            // The line number is boxed as an Integer. A column outside 0 to 3 returns null.
            value = new Integer(command.getLineNumber());
            break;
        case 1:
            value = command.getLabel();
            break;
        case 2:
            value = command.getInstruction();
            break;
        case 3:
            value = command.getOperandText();
            break;
        }

        return(value);
    }
}
