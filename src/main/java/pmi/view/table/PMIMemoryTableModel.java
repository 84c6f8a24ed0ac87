package pmi.view.table;

import pmi.helper.hex.HexConverter;
import pmi.model.PMI;
import pmi.model.PMIIllegalMemoryAccess;

/**
* PMIMemoryTableModel stellt das Modell einer Tabelle für einen beliebigen
* Speicherbereich des PMI zur Verfügung.
*/
public class PMIMemoryTableModel extends PMITableModel {
    //-------------------------------------------------------------------------
    // Objektattribute
    //-------------------------------------------------------------------------
    /** PMI-Modell */
    PMI pmi;
    /** Anzahl der Speicherzellen pro Zeile */
    int wordSize = 4;
    /** Anzahl der Ziffern für eine Speicheradresse */
    int addrSize;
    //-------------------------------------------------------------------------
    // Konstruktoren
    //-------------------------------------------------------------------------
    /** Standard-Konstruktor.
        @param pmi PMI-Modell
        @param address Adresse des Speicherbereichs
        @param size Größe des Speicherbereichs
    */
    public PMIMemoryTableModel (PMI pmi, int address, int size) {
        super(address, size);
        this.pmi = pmi;
        // Anzahl der Ziffern für eine Speicheradresse
        addrSize = HexConverter.getDigits(PMI.MEM_SIZE);
    }
    //-------------------------------------------------------------------------
    /** Liefere den Namen einer Spalte.
        @param column Spalte
        @return Name der Spalte
    */
    public String getColumnName (int column) {
        // Column 0 is the address. The others are byte offsets "+0" to "+3" within a row.
        if (column == 0)
            return("Adresse");
        else
            return("+" + (column - 1));
    }
    //-------------------------------------------------------------------------
    /** Liefere die Anzahl der Zeilen.
        @return Anzahl der Zeilen
    */
    public int getRowCount () {
        // The row count is the ceiling of the shown range [minAddress, maxAddress] divided by 4.
        // For example, 4096 bytes give 1024 rows and 10 bytes give 3.
        int rowCount = (maxAddress - minAddress + 1) / wordSize;

        if ((maxAddress - minAddress + 1) % wordSize != 0) rowCount++;

        return(rowCount);
    }
    //-------------------------------------------------------------------------
    /** Liefere die Anzahl der Spalten.
        @return Anzahl der Spalten
    */
    public int getColumnCount () {
        return(5);
    }
    //-------------------------------------------------------------------------
    /** Liefere den Wert in einer Zelle der Tabelle.
        @param row Zeile
        @param column Spalte
    */
    public Object getValueAt (int row, int column) {
        // Abstand des aktuellen Speicherworts zur Anfangsadresse
        int wordAddr = row * wordSize;

        // Row addresses count from the base address, not from minAddress.
        if (column == 0)
            return(getCellAddress(address + wordAddr));
        else {
            // Abstand der aktuellen Zelle zur Anfangsadresse
            int addr = wordAddr + column - 1;

            // Offsets at or past size stay empty. With size 10, row 2 column 3 is offset 10 and
            // shows nothing.
            if (addr < size) {
                try {
                    return(getCellValue(pmi.getMemory(address + addr)));
                } catch (PMIIllegalMemoryAccess iae) {
                    return(null);
                }
            } else
                return(null);
        }
    }
    //-------------------------------------------------------------------------
    /** Liefere das PMI.
        @return PMI-Modell
    */
    public PMI getPMI () {
        return(pmi);
    }
    //-------------------------------------------------------------------------
    /** Liefere die Zeile, in die eine Speicheradresse fällt.
        @param address Speicheradresse
        @return Zeile der Speicheradresse
    */
    public int getRow (int address) {
        // This is the inverse of getValueAt. In the stack table, 61445 gives offset 5, so row 1.
        return((address - this.address) / wordSize);
    }
    //-------------------------------------------------------------------------
    /** Liefere die Spalte, in die eine Speicheradresse fällt.
        @param address Speicheradresse
        @return Spalte der Speicheradresse
    */
    public int getColumn (int address) {
        // Offset 5 gives 5 % 4 + 1 = column 2, because column 0 is the address.
        return((address - this.address) % wordSize + 1);
    }
    //-------------------------------------------------------------------------
    /** Liefere den formatierten Wert einer Speicheradresse als String.
        @param address Speicheradresse
        @return Formatierter Wert als String
    */
    public String getCellAddress (int address) {
        return(HexConverter.convert(address, addrSize));
    }
    //-------------------------------------------------------------------------
    /** Liefere den formatierten Wert eines Bytes als String.
        @param b Byte
        @return Formatierter Wert als String
    */
    public String getCellValue (byte b) {
        // Vorzeichenloser Wert des Bytes
        int value = b;

        // Java bytes are signed. Adding 256 maps -128..-1 onto 128..255, so the value fits two hex
        // digits.
        if (value < 0) value += 256;

        return(HexConverter.convert(value, 2));
    }
}
