package pmi.view.table;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import pmi.model.PMIMemoryListener;
import pmi.model.PMIRegisterListener;

/**
* Die Klasse PMIMemoryTable stellt eine Tabelle für einen Speicherbereich
* des PMI dar.
*/
public class PMIMemoryTable extends PMITable implements PMIMemoryListener,
        PMIRegisterListener {
    //-------------------------------------------------------------------------
    // Objektkonstruktoren
    //-------------------------------------------------------------------------
    /** Standard-Konstruktor.
        @param name Name der Tabelle
        @param register Indexregister
        @param model Tabellenmodell
        @param fontSize Schriftgröße
    */
    public PMIMemoryTable (String name, String register, PMIMemoryTableModel model, int fontSize) {
        super(name, register, model, fontSize);
    }
    //-------------------------------------------------------------------------
    /** Voll initialisierter Konstruktor.
        @param name Name der Tabelle
        @param register Indexregister
        @param model Tabellenmodell
        @param selectFocus soll die Fokussierung der Tabelle möglich sein?
        @param fontSize Schriftgröße
    */
    public PMIMemoryTable (String name, String register, PMIMemoryTableModel model, boolean selectFocus, int fontSize) {
        super(name, register, model, selectFocus, fontSize);
    }
    //-------------------------------------------------------------------------
    // Objektmethoden
    //-------------------------------------------------------------------------
    /** Definiere das Layout der Tabelle. */
    void setLayout () {
        computeSize();

        int column;
        DefaultTableCellRenderer center, right;
        center = new DefaultTableCellRenderer();
        right = new DefaultTableCellRenderer();
        center.setHorizontalAlignment(SwingConstants.CENTER);
        right.setHorizontalAlignment(SwingConstants.RIGHT);

        TableColumn tableColumn;

        for (column = 0; column < table.getColumnCount(); column++) {
            tableColumn = table.getColumn(table.getColumnName(column));

            // Adressen stehen rechtsbündig, die Bytes zentriert.
            if (column == 0)
                tableColumn.setCellRenderer(right);
            else
                tableColumn.setCellRenderer(center);
        }

        selectCell(0, 0);
    }
}
