package pmi.model;

/**
 * Implementiert ein Statusflag, dem ein Name zugewiesen werden kann.
 * 
 */
class Flag {
	/**
	 * flag starts as false until set is called.
	 */
	private boolean flag;
	private String name;
	
	/**
	 * Erzeugt ein neues Flag mit dem Namen name.
	 * 
	 * @param name
	 */
	Flag(String name) {
		this.name = name;
	}
	
	/**
	 * Setzt den Wert des Flag auf flag.
	 * 
	 * @param flag
	 */
	void set(boolean flag) {
		this.flag = flag;
	}
	
	/**
	 * Liefert true, wenn der Wert des Flag auf true steht, false
	 * ansonsten.
	 * 
	 * @return Wert des Flag
	 */
	boolean isSet() {
		return flag;
	}
	
	/**
	 * Gibt den Namen des Flag zurueck.
	 * 
	 * @return Flagname
	 */
	String getName() {
		return name;
	}
}
