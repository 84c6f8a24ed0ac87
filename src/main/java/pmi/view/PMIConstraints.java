package pmi.view;

import java.awt.GridBagConstraints;
import java.awt.Insets;

/**
* Die Klasse PMIConstraints legt die Platzierung einer Komponente in einem
* GridBagLayout fest.
*/
public class PMIConstraints extends GridBagConstraints {
    //-------------------------------------------------------------------------
    // Konstruktoren
    //-------------------------------------------------------------------------
    /** Voll initialisierter Konstruktor.
        @param gridx Spalte
        @param gridy Zeile
        @param gridwidth Anzahl der Spalten
        @param gridheight Anzahl der Zeilen
        @param weightx horizontale Gewichtung
        @param weighty vertikale Gewichtung
        @param anchor Ausrichtung in der Zelle
        @param fill Füllrichtung
        @param insets Außenabstände
        @param ipadx horizontaler Innenabstand
        @param ipady vertikaler Innenabstand
    */
    public PMIConstraints (int gridx, int gridy, int gridwidth, int gridheight,
                           double weightx, double weighty, int anchor, int fill,
                           Insets insets, int ipadx, int ipady) {
        super(gridx, gridy, gridwidth, gridheight, weightx, weighty, anchor, fill,
              insets, ipadx, ipady);
    }
}
