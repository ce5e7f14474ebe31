/*
 * Maps the numeric service-type codes 1 to 9 to named constants, each with a Portuguese label;
 * tipoServico turns a code into its constant and descricao returns the label.
 */
package br.com.lanbemex.vendaweb.enums;

public enum BpeTpServ {

	CONVENCIONAL_COM_SANITARIO(1,"Convencional com sanitário"),
	CONVENCIONAL_SEM_SANITARIO(2,"Convencional sem sanitário"),
	SEMILEITO(3,"Semileito"),
	LEITO_COM_AR_CONDICIONADO(4,"Leito com ar condicionado"),
	LEITO_SEM_AR_CONDICIONADO(5,"Leito sem ar condicionado"),
	EXECUTIVO (6,"Executivo"),
	SEMIURBANO(7,"Semiurbano"),
	LONGITUDINAL(8,"Longitudinal"),
	TRAVESSIA(9,"Travessia");
	
	/**
	 * The code each constant is declared with, matching the numbers used in the switch of
	 * tipoServico.
	 */
	private final int idTpServ;
	private final String descricao;
	
	private BpeTpServ(int id, String desc) {
		this.idTpServ = id;
		this.descricao = desc;
	}
	
	public String descricao() {
		return this.descricao;
	}
	
    /**
     * Any code outside 1 to 9, such as 0 or 10, falls to the default and yields
     * CONVENCIONAL_COM_SANITARIO, so an unknown code never raises an error.
     */
    public static BpeTpServ tipoServico(int id){
    	switch (id)
    	{
    	case 1: return CONVENCIONAL_COM_SANITARIO;
    	case 2: return CONVENCIONAL_SEM_SANITARIO;
    	case 3: return SEMILEITO;
    	case 4: return LEITO_COM_AR_CONDICIONADO;
    	case 5: return LEITO_SEM_AR_CONDICIONADO;
    	case 6: return EXECUTIVO;
    	case 7: return SEMIURBANO;
    	case 8:	return LONGITUDINAL;
    	case 9: return TRAVESSIA;
    	default: return CONVENCIONAL_COM_SANITARIO;
    	}
	}

}
