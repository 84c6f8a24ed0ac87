/*
 * Common checked exception type that the simulator's specific error classes extend.
 */
package pmi.model;

public class PMIException extends Exception {
    
    public PMIException() {
        super();
    }

    /**
     * @param message
     */
    public PMIException(String message) {
        super(message);
    }

}// Ende PMIException
