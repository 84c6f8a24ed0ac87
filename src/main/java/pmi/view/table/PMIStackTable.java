package pmi.view.table;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.ListSelectionModel;

import pmi.model.PMIMemoryListener;
import pmi.model.PMIRegisterListener;

/**
* Die Klasse PMIStackTable stellt eine Tabelle für den Stapelbereich des PMI
* dar.
*/
public class PMIStackTable extends PMIMemoryTable
    implements PMIMemoryListener, PMIRegisterListener {
    //-------------------------------------------------------------------------
    // Objektkonstruktoren
    //-------------------------------------------------------------------------
    /** Standard-Konstruktor.
        @param name Name der Tabelle
        @param register Indexregister
        @param model Tabellenmodell
        @param fontSize Schriftgröße
    */
    public PMIStackTable (String name, String register, PMIMemoryTableModel model, int fontSize) {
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
    public PMIStackTable (String name, String register, PMIMemoryTableModel model, boolean selectFocus, int fontSize) {
        super(name, register, model, selectFocus, fontSize);
    }
    //-------------------------------------------------------------------------
    // Objektmethoden
    //-------------------------------------------------------------------------
    /** Initialisiere die Tabelle. */
    void init () {
        // super.init turns on cell selection and single selection. The calls below must come after
        // it to override them.
        super.init();
        // Zeilenweise Auswahl eines zusammenhängenden Bereichs im Stapelspeicher
        table.setCellSelectionEnabled(false);
        table.setRowSelectionAllowed(true);
        table.setSelectionForeground(new Color(150, 150, 150));
        table.setSelectionBackground(new Color(200, 200, 200));
        // A single interval lets rows 0 to row-1 be marked as one block.
        table.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
    }
    //-------------------------------------------------------------------------
    /** Selektiere die markierte Zelle unter Berücksichtigung des
        Stapelspeichers.
        @param row Zeile der angeforderten Selektion
        @param column Spalte der angeforderten Selektion
    */
    void selectCell (int row, int column) {
        // Selektion eines Speicherbereichs bis ausschließlich row; ab Zeile 0
        // abwärts ist nichts frei
        if (row > 0)
            table.getSelectionModel().setSelectionInterval(0, row - 1);
        else
            table.clearSelection();

        // The block marked above runs from row 0 up to, but not including, the row sp falls in.
        // Scrolling happens only when focusSelection is set, which PMIView does for the stack.
        if (focusSelection) {
            // Koordinaten der anzuzeigenden Zelle
            Rectangle cellRect = table.getCellRect(row, column, true);

            // Ist die anzuzeigende Zelle schon sichtbar?
            if (cellRect != null && !table.getVisibleRect().intersects(cellRect))
                table.scrollRectToVisible(cellRect);
        }
    }
}
