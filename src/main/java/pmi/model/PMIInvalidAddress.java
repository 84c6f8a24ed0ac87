package pmi.model;

public class PMIInvalidAddress extends PMIException {
    private int addrMode;

    /**
     * The message stays null and addrMode stays 0 here.
     */
    public PMIInvalidAddress() { }

    /**
     * @param message
     */
    public PMIInvalidAddress(String message) {
        super(message);
    }

    /**
     * @param addrMode
     */
    public PMIInvalidAddress(int addrMode) {
        this ("Die Adressierungsart " + addrMode + " ist nicht zulaessig!");
        this.addrMode = addrMode;
    }

    /**
     * @return Adressierungsart, die die Ausnahme ausgeloest hat
     */
    public int getAddrMode() {
        return addrMode;
    }

}// Ende InvalidAddress
