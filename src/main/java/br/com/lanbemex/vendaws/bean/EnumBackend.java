/*
 * Ties each backend constant to a text code; getCodigo returns it and getByVal does the reverse
 * lookup.
 */
package br.com.lanbemex.vendaws.bean;

public enum EnumBackend {

	SRVP("Astor3"),
	Itapemirim("Garcom3"), 
	Caicara("GarcomKaissara"),
	GarcomTotalBus("GarcomTotalBus"),
	GarcomGuana("GarcomGuana"), 
	GarcomReal("GarcomReal"), 
	GarcomAguia("GarcomAguia"),
	Eucatur("EUCATUR"),
	CruzeiroDoSul("GarcomCruzeiroDoSul");
	
	
	
    private final String val;

    EnumBackend(String v) {
        val = v;
    }

    public String getCodigo() {
        return val;
    }

    /**
     * Linear, case-sensitive search: "EUCATUR" gives Eucatur, while "eucatur" or an unknown code
     * gives null. Constant names differ from codes (SRVP is "Astor3"), so valueOf cannot replace
     * this.
     */
    public static EnumBackend getByVal(String aVal) {

        for (EnumBackend e : EnumBackend.values()) {
            if (e.val.equals(aVal)) {
                return e;
            }
        }
        return null;
    }	
	
}
