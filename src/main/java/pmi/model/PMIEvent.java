package pmi.model;

/**
 * Oberklasse fuer alle PMI-Ereignisse. 
 * 
 */
public class PMIEvent {

}
