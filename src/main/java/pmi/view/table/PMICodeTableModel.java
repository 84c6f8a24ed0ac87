package pmi.view.table;

import java.util.Vector;

import pmi.assembler.Command;
import pmi.model.PMI;
import pmi.model.PMIIllegalMemoryAccess;

/**
* PMICodeTableModel stellt das Modell der Tabelle für den Code-Speicher
* des PMI zur Verfügung.
*/
public class PMICodeTableModel extends PMIMemoryTableModel {
    //-------------------------------------------------------------------------
    // Objektattribute
    //-------------------------------------------------------------------------
    /** Liste aller Assembler-Befehle im Programmtext */
    private Vector instructions;
    //-------------------------------------------------------------------------
    // Konstruktoren
    //-------------------------------------------------------------------------
    /** Standard-Konstruktor.
        @param pmi PMI-Modell
        @param address Adresse des Speicherbereichs
        @param size Größe des Speicherbereichs
    */
    public PMICodeTableModel (PMI pmi, int address, int size) {
        // Without an instruction list the table has zero rows.
        this(pmi, address, size, new Vector());
    }
    //-------------------------------------------------------------------------
    /** Voll initialisierter Konstruktor.
        @param pmi PMI-Modell
        @param address Adresse des Speicherbereichs
        @param size Größe des Speicherbereichs
        @param instructions Liste aller Assembler-Befehle
    */
    public PMICodeTableModel (PMI pmi, int address, int size, Vector instructions) {
        super(pmi, address, size);
        this.instructions = instructions;
    }
    //-------------------------------------------------------------------------
    // Objektmethoden
    //-------------------------------------------------------------------------
    /** Liefere die Anzahl der Zeilen.
        @return Anzahl der Zeilen
    */
    public int getRowCount () {
        // There is one row per command, not one per four-byte word as in the plain memory table.
        return(instructions.size());
    }
    //-------------------------------------------------------------------------
    /** Liefere die Anzahl der Spalten.
        @return Anzahl der Spalten
    */
    public int getColumnCount () {
        // Column 0 holds the address and columns 1 to 5 hold up to five bytes of one command. The
        // inherited names are "+0" to "+4".
        return(6);
    }
    //-------------------------------------------------------------------------
    /** Liefere die Zeile, in die eine Speicheradresse fällt.
        @param address Speicheradresse
        @return Zeile der Speicheradresse (bei -1 ist das Fragment unbekannt)
    */
    public int getRow (int address) {
        for (int row = 0; row < instructions.size(); row++) {
            Command command = (Command)instructions.elementAt(row);

            // An address belongs to a command when 0 <= address - start < size. The first matching
            // row wins. For example, a command at 10 with size 3 covers 10, 11 and 12.
            if (address - command.getAddress() >= 0
                    && address - command.getAddress() < command.getSize())
                return(row);
        }
        // Fragment ist unbekannt
        return(-1);
    }
    //-------------------------------------------------------------------------
    /** Liefere die Spalte, in die eine Speicheradresse fällt.
        @param address Speicheradresse
        @return Spalte der Speicheradresse (bei 0 ist die Spalte unbekannt)
    */
    public int getColumn (int address) {
        for (int row = 0; row < instructions.size(); row++) {
            Command command = (Command)instructions.elementAt(row);

            // For the command at 10 with size 3, address 12 gives column 3. An address outside
            // every command gives 0.
            if (address - command.getAddress() >= 0
                    && address - command.getAddress() < command.getSize())
                return(address - command.getAddress() + 1);
        }
        // Spalte ist unbekannt
        return(0);
    }
    //-------------------------------------------------------------------------
    /** Liefere den Wert in einer Zelle der Tabelle.
        @param row Zeile
        @param column Spalte
    */
    public Object getValueAt (int row, int column) {
        Command command = (Command)instructions.elementAt(row);

        // Column 0 shows the command's start address, formatted like the memory tables.
        if (column == 0)
            return(getCellAddress(command.getAddress()));
        else {
            // Speicheradresse der aktuellen Zelle
            int address = command.getAddress() + column - 1;

            // Columns past the command's own size stay empty, so short commands leave their
            // trailing cells blank.
            if (address < getAddress() + getSize() && column <= command.getSize()) {
                try {
                    return(getCellValue(getPMI().getMemory(address)));
                } catch (PMIIllegalMemoryAccess iae) {
                    return(null);
                }
            } else
                return(null);
        }
    }
}
