package pmi.model;

/**
 * Oberschnittstelle aller Beobachter (Listener) auf den PMI selbst oder seine Komponenten,
 * etwa Beobachter von Register- oder Speicheraenderungen.
 * 
 */
public interface PMIObserver {

}
