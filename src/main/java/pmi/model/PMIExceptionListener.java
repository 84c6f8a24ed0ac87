package pmi.model;

/**
 * Callback that receives a PMIException raised in the PMI.
 */
public interface PMIExceptionListener {
    
    /**
     * @param exception
     */
    public void exceptionOccurred(PMIException exception);

}// Ende ExceptionListener
