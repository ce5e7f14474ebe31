/*
 * Lists the operation codes a client puts in the {metodo} path segment; J3ClientesExternos
 * compares the segment with getCodigo using case-sensitive equals, so "statusbilhete" must arrive
 * in lower case.
 */
package br.com.lanbemex.vendaws.bean;

public enum Operacao {
	
	
	BuscaCorrida("buscaCorrida"),
	BuscaOnibus("buscaOnibus"),	
	BloquearPoltrona("bloquearPoltrona"),	
	ConfirmaVenda("confirmaVenda"),
	Itinerario("itinerario"),
	BuscaOrigem("buscaOrigem"),
	BuscaDestino("buscaDestino"),
	CancelaPoltrona("cancelaPoltrona"),
	DevolveVenda("devolveVenda"),
	Percurso("percurso"),
	Codigo("codigo"), 
	Ocupacao("ocupacao"), 
	Preco("preco"), 
	StatusBilhete("statusbilhete"), 
	Extrato("extrato");


    private final String val;

    Operacao(String v) {
        val = v;
    }

    public String getCodigo() {
        return val;
    }

    /**
     * Returns the first constant whose code equals aVal exactly, or null when none does.
     */
    public static Operacao getByVal(String aVal) {

        for (Operacao e : Operacao.values()) {
            if (e.val.equals(aVal)) {
                return e;
            }
        }
        return null;
    }
}
