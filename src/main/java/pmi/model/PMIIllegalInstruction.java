package pmi.model;

/**
 * Wird ausgeloest, wenn versucht wird, einen Maschinenbefehl mit einem OpCode
 * auszufuehren, der nicht dem Befehlssatz entspricht.
 * 
 */
public class PMIIllegalInstruction extends PMIException {
    /**
     * opCode stays 0 unless the int constructor is used.
     */
    private int opCode;	
	
    /**
     * Erzeugt eine neue Ausnahme vom Typ PMIIllegalInstruction.
     */
    public PMIIllegalInstruction() { }

    /**
     * @param message
     */
    public PMIIllegalInstruction(String message) {
        super(message);
    }

    /**
     * @param opCode
     */
    public PMIIllegalInstruction(int opCode) {
        // The message has to be built in this() because it must be the first statement. opCode is
        // stored only after that.
        this ("Der PMI-Befehlssatz enthaelt keine Operation mit dem OpCode " + opCode + "!");
        this.opCode = opCode;
    }

    /**
     * @return opCode des Befehls, der die Ausnahme ausgeloest hat
     */
    public int getOpCode() {
        return opCode;
    }

}// Ende IllegalInstruction
