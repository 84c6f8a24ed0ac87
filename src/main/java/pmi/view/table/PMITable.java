package pmi.view.table;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import pmi.model.PMIMemoryChangeEvent;
import pmi.model.PMIMemoryListener;
import pmi.model.PMIRegisterChangeEvent;
import pmi.model.PMIRegisterListener;
import pmi.model.PMIStatusChangeEvent;

/**
* Die Klasse PMITable ist die Superklasse der Tabellen für den Programm- und
* Speicherbereich des PMI.
*/
public abstract class PMITable extends JScrollPane implements PMIMemoryListener,
        PMIRegisterListener {
    //-------------------------------------------------------------------------
    // Objektattribute
    //-------------------------------------------------------------------------
    /** Tabelle */
    JTable table = new JTable();
    /** Name der Tabelle */
    String name;
    /** Tabellenmodell */
    PMITableModel model;
    /** Indexregister */
    String register;
    /** Anfangsadresse des Speicherbereichs */
    int address;
    /** Größe des Speicherbereichs */
    int size;
    /** Soll die Fokussierung der Tabelle möglich sein? */
    boolean focusSelection;
    /** Schriftgröße */
    int fontSize;
    //-------------------------------------------------------------------------
    // Objektkonstruktoren
    //-------------------------------------------------------------------------
    /** Standard-Konstruktor. */
    public PMITable () {
    }
    //-------------------------------------------------------------------------
    /** Voll initialisierter Konstruktor.
        @param name Name der Tabelle
        @param register Indexregister
        @param model Tabellenmodell
        @param fontSize Schriftgröße
    */
    public PMITable (String name, String register, PMITableModel model, int fontSize) {
        // The four-argument form always turns scrolling to the selection on.
        this(name, register, model, true, fontSize);
    }
    //-------------------------------------------------------------------------
    /** Voll initialisierter Konstruktor.
        @param name Name der Tabelle
        @param register Indexregister
        @param model Tabellenmodell
        @param selectFocus soll der Fokus auf die Zelle gesetzt werden?
        @param fontSize Schriftgröße
    */
    public PMITable (String name, String register, PMITableModel model, boolean selectFocus, int fontSize) {
        this.name = name;
        this.register = register;
        focusSelection = selectFocus;
        this.fontSize = fontSize;

        // The model is set last, because init reads name for the border and setLayout reads
        // fontSize.
        setModel(model);
    }
    //-------------------------------------------------------------------------
    // Objektmethoden
    //-------------------------------------------------------------------------
    /** Weise der Tabelle ein neues Tabellenmodell zu.
        @param model Tabellenmodell
    */
    public void setModel (PMITableModel model) {
        this.model = model;
        table.setModel(model);

        // init runs on every model change and also for a null model. Address, size and layout are
        // updated only for a non-null model.
        init();

        // Speicherbereich des Tabellenmodells
        if (model != null) {
            // The area is copied here so memoryChanged can filter events without asking the model.
            address = model.getAddress();
            size = model.getSize();
            setLayout();
        }
    }
    //-------------------------------------------------------------------------
    /** Initialisiere die Tabelle. */
    void init () {
        // Laufleiste nur bei Bedarf anzeigen
        setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        // Tabellenrand mit Titel
        setBorder(new TitledBorder(BorderFactory.createEtchedBorder(new Color(248, 254, 255), new Color(121, 124, 136)),
                                   name));
        // Tabelle
        table.setCellSelectionEnabled(true);
        // setShowGrid(false) clears both line kinds, so horizontal lines must be turned back on
        // after it.
        table.setShowGrid(false);
        table.setShowHorizontalLines(true);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        table.setSelectionBackground(new Color(240, 220, 100));
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Tabellenkopf
        JTableHeader tableHeader = table.getTableHeader();
        // Resizing is locked, because computeSize derives the widths from the header text.
        tableHeader.setResizingAllowed(false);
        tableHeader.setReorderingAllowed(false);

        // Tabelle in Scrollpanel aufnehmen
        getViewport().add(table, null);
    }
    //-------------------------------------------------------------------------
    /** Berechne die Spaltenbreite und Zellhöhe der Tabelle neu und passe
        sie der neuen Schriftgröße an.
    */
    void computeSize () {
        // Verwendete Schriftart
        Font font = Font.decode(table.getFont().getName() + "-PLAIN-" + fontSize);
        // The font keeps the table font's name but takes fontSize as its size.
        table.setFont(font);
        table.getTableHeader().setFont(font);

        // Neue Metriken der Schriftart
        FontMetrics fm = table.getFontMetrics(font);

        // Column widths depend only on the header text, not on cell contents. The viewport is then
        // sized to 12 text lines.
        TableColumn column;
        // Spaltenbreite für alle Spalten
        for (int col = 0; col < table.getColumnCount(); col++) {
            // Looking a column up by its header name assumes each column has a distinct name.
            column = table.getColumn(table.getColumnName(col));
            column.setResizable(false);
            // The width is the header text width plus fontSize. For example, a 14-pixel header at
            // size 12 gives 26.
            column.setPreferredWidth(fm.stringWidth((String)column.getHeaderValue())
                                     + fontSize);
        }

        // Zellhöhe für alle Zellen
        table.setRowHeight(fm.getHeight());

        // Bevorzugte Größe der Tabelle
        table.setPreferredScrollableViewportSize(new Dimension(table.getPreferredSize().width,
                fm.getHeight() * 12));
    }
    //-------------------------------------------------------------------------
    /** Selektiere die markierte Zelle.
        @param row Zeile der angeforderten Selektion
        @param column Spalte der angeforderten Selektion
    */
    void selectCell (int row, int column) {
        // Rows such as -1 for an unknown address, and any out-of-range cell, are ignored silently.
        if (model != null)
            if (row >= 0 && row < model.getRowCount()
                    && column >= 0 && column < model.getColumnCount()) {
                // Selektiere Zelle, falls Zeile und Spalte sinnvoll
                table.getSelectionModel().setSelectionInterval(row, row);
                // Setting both the row and the column interval highlights exactly one cell.
                table.getColumnModel().getSelectionModel().setSelectionInterval(column, column);

                // Scrolling happens only when the cell is wholly out of view. A partly visible
                // cell does not move.
                if (focusSelection) {
                    // Koordinaten der anzuzeigenden Zelle
                    Rectangle cellRect = table.getCellRect(row, column, true);

                    // Ist die anzuzeigende Zelle schon sichtbar?
                    if (cellRect != null && !table.getVisibleRect().intersects(cellRect))
                        table.scrollRectToVisible(cellRect);
                }
            }
    }
    //-------------------------------------------------------------------------
    /** Definiere das Layout der Tabelle. */
    abstract void setLayout ();
    //-------------------------------------------------------------------------
    /** Zeichne die Tabelle neu, wenn sich eine Speicherzelle im
        angezeigten Bereich geändert hat.
        @param evt Speicheränderungsereignis
    */
    public void memoryChanged (PMIMemoryChangeEvent evt) {
        int adr = evt.getAddress();

        // Both ends are inclusive. Only the visible part of the table is repainted.
        if (address <= adr && address + size >= adr)
            repaint(getVisibleRect());
    }
    //-------------------------------------------------------------------------
    /** Selektiere die Zelle, auf die das Indexregister zeigt.
        @param evt Registeränderungsereignis
    */
    public void registerChanged (PMIRegisterChangeEvent evt) {
        // Register names are compared without regard to case.
        if (evt.getName().equalsIgnoreCase(register)) {
            // The model may widen its range. revalidate lets the scroll pane pick up the new row
            // count.
            if (model.setRegisterAddress(evt.getValue()))
                table.revalidate();

            // The selection always goes to column 0 of the row the register value falls in.
            selectCell(model.getRow(evt.getValue()), 0);
        }
    }
    //-------------------------------------------------------------------------
    public void statusChanged (PMIStatusChangeEvent event) {
    }
}
