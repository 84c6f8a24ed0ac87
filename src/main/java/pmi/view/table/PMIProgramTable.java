/*
 * Shows the assembled program as a scrolling table that follows the "pc" register.
 * PMITable.setModel calls setLayout after init and after storing the model's address and size, so
 * each model swap re-applies sizes, alignment and the initial selection.
 */
package pmi.view.table;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import pmi.model.PMIMemoryListener;
import pmi.model.PMIRegisterListener;

/**
* Die Klasse stellt eine Tabelle für den Programmtext dar.
*/
public class PMIProgramTable extends PMITable implements PMIMemoryListener,
        PMIRegisterListener {
    //-------------------------------------------------------------------------
    // Objektkonstruktoren
    //-------------------------------------------------------------------------
    /** Standard-Konstruktor. */
    public PMIProgramTable () {
    }
    //-------------------------------------------------------------------------
    /** Voll initialisierter Konstruktor.
        @param name Name der Tabelle
        @param model Tabellenmodell
        @param fontSize Schriftgröße
    */
    public PMIProgramTable (String name, PMIProgramTableModel model, int fontSize) {
        // With "pc" as index register, a register change selects the row whose command starts
        // exactly at the new pc; any other address gives row -1, which selectCell ignores.
        super(name, "pc", model, fontSize);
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

        // Columns are looked up by header text, so each name from getColumnName must be unique.
        // Column 0 holds the line number and is right-aligned; the others are centered.
        for (column = 0; column < table.getColumnCount(); column++) {
            tableColumn = table.getColumn(table.getColumnName(column));

            if (column == 0)
                tableColumn.setCellRenderer(right);
            else
                tableColumn.setCellRenderer(center);
        }

        // On an empty model the row count is 0, so this selection is skipped.
        selectCell(0, 0);
    }
}
