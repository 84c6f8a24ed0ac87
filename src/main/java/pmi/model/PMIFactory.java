package pmi.model;

/**
 * Each call returns a new PMIImpl that shares no state with any other instance and starts halted.
 */
public class PMIFactory {
    
    /**
     * @return neue PMI-Instanz
     */
    public static PMI create() {
        return new PMIImpl();
    }

}// Ende PMIFactory
