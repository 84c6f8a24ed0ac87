package pmi.view.table;

import javax.swing.table.AbstractTableModel;

/**
* PMITableModel stellt das Modell einer Tabelle für einen Speicherbereich
* des PMI zur Verfügung.
*/
public abstract class PMITableModel extends AbstractTableModel {
    //-------------------------------------------------------------------------
    // Objektattribute
    //-------------------------------------------------------------------------
    /** Anfangsadresse des Speicherbereichs */
    int address;
    /** Größe des Speicherbereichs */
    int size;
    /** Aktueller Wert des Indexregisters */
    int registerAddress;
    /** Kleinste anzuzeigende Intervallgrenze des Speicherbereichs */
    int minAddress;
    /** Größte anzuzeigende Intervallgrenze des Speicherbereichs */
    int maxAddress;
    //-------------------------------------------------------------------------
    // Objektkonstruktoren
    //-------------------------------------------------------------------------
    /** Standard-Konstruktor. */
    public PMITableModel () {
    }
    //-------------------------------------------------------------------------
    /** Konstruktor.
        @param address Adresse des Speicherbereichs
        @param size Größe des Speicherbereichs
    */
    public PMITableModel (int address, int size) {
        this.address = address;
        this.size = size;

        // The index register starts at the base address.
        registerAddress = address;
        minAddress = address;
        // maxAddress is inclusive. For example, 61440 with size 4096 gives 65535. Size 0 leaves
        // maxAddress below minAddress.
        maxAddress = address + size - 1;
    }
    //-------------------------------------------------------------------------
    // Objektmethoden
    //-------------------------------------------------------------------------
    /** Liefere die Anfangsadresse des Speicherbereichs.
        @return Adresse des Speicherbereichs
    */
    public int getAddress () {
        return(address);
    }
    //-------------------------------------------------------------------------
    /** Liefere die Größe des Speicherbereichs.
        @return Größe des Speicherbereichs
    */
    public int getSize () {
        return(size);
    }
    //-------------------------------------------------------------------------
    /** Setze den Wert des Indexregisters und erweitere bei Bedarf den
        angezeigten Bereich.
        @param address Adresse
        @return Hat sich der Wertebereich der Tabelle geändert?
    */
    public boolean setRegisterAddress (int address) {
        // The shown range only grows and never shrinks here. Only a new model resets it.
        boolean changed = false;
        registerAddress = address;

        if (address < minAddress) {
            minAddress = address;
            changed = true;
        }

        if (address > maxAddress) {
            maxAddress = address;
            changed = true;
        }

        // true tells the table to revalidate for the changed row count.
        return(changed);
    }
    //-------------------------------------------------------------------------
    /** Liefere die Zeile, in die eine Speicheradresse fällt.
        @param address Speicheradresse
        @return Zeile der Speicheradresse
    */
    public abstract int getRow (int address);
    //-------------------------------------------------------------------------
    /** Berechne die Spalte, in die eine Speicheradresse fällt.
        @param address Speicheradresse
        @return Spalte der Speicheradresse
    */
    public abstract int getColumn (int address);
}
