package pmi.model;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Implementiert ein Register, das eine Adresse speichern kann.
 * Es kann einen Namen zugewiesen werden und erbt die Logik zum
 * Speichern einer Adresse von der Klasse Address. Elemente, die
 * ueber einen Registerwechsel informiert werden wollen, koennen
 * dieses Objekt als Beobachter registrieren.
 * 
 */
public class AddressRegister extends Address implements PMIRegister {
	/**
	 * Every value change made through addOffset or setAddress sends a PMIRegisterChangeEvent
	 * carrying the new value.
	 */
	private String name;
	private Vector observers;
	
	
	/**
	 * Erzeugt ein neues Adressregister und setzt den Adressregisterwert auf 0.
	 * 
	 * @param name
	 */
	public AddressRegister(String name) {
		this(name, 0);
	}
	
	/**
	 * Erzeugt ein neues Addressregister mit dem uebergebenen Registernamen
	 * und setzt den Registerwert auf value.
	 * 
	 * @param name
	 * @param value
	 */
	public AddressRegister(String name, int value) {
		super(value);
		this.name = name;
		observers = new Vector();
	}
	
	/**
	 * Gibt den Namen des Registers zurueck.
	 * 
	 * @return Registername
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * Erhoeht den Wert des Register um offset.
	 * 
	 * @param offset
	 */
	void addOffset(int offset) {
		// The value is updated first, so listeners read the new value through getValue.
		super.addOffset(offset);
		notify(new PMIRegisterChangeEvent(name, getValue()));
	}
	
	/**
	 * Setzt den Wert des Registers auf address.
	 * 
	 * @param address
	 */
	void setAddress(Address address) {
		// The value is copied from address, so later changes to address do not affect this
		// register.
		int value = address.getValue();
		setValue(value);
		notify(new PMIRegisterChangeEvent(name, value));
	}


	/* (non-Javadoc)
	 * @see pmi.model.PMIRegister#addPMIRegisterListener(pmi.model.PMIRegisterListener)
	 */
	public synchronized void addPMIRegisterListener(PMIRegisterListener observer) {
		observers.addElement(observer);
	}

	/* (non-Javadoc)
	 * @see pmi.model.PMIRegister#removePMIRegisterListener(pmi.model.PMIRegisterListener)
	 */
	public synchronized void removePMIRegisterListener(PMIRegisterListener observer) {
		observers.removeElement(observer);		
	}

	/**
	 * Informiert alle angemeldeten Beobachter ueber eine Registerwertaenderung.
	 * 
	 * @param event
	 */
	private synchronized void notify(PMIRegisterChangeEvent event) {
		// Listeners run synchronously while this register's lock is held. A slow or blocking
		// listener therefore stalls every register change and every listener add or remove.
		Enumeration e = observers.elements();
		while (e.hasMoreElements()) {
			((PMIRegisterListener)e.nextElement()).registerChanged(event);
		}
	}
}
