/*
 * Maps each digital wallet SiTef supports to its eight-character identifier string, with
 * valueOfCodigo turning an identifier back into its constant.
 */
package br.com.lanbemex.vendaweb.pagamento.sitef.carteiradigital;

/**
 * Enumerador com os codigo das carteiras digitais
 * suportadas pelo SiTef.
 */
public enum CarteiraDigital{
	VC_MAIS("00150001"),
	NUCASH("00190002"),
	VELOE("00200003"),
	IZPAY("00210006"),
	VEE("00260005"),
	MERCADO_PAGO("00290006"),
	MONEYPAG("00300007"),
	TROCO_SIMPLES("00340008"),
	ITAU("00380009"),
	BRINKSPAY("00580011"),
	PICPAY("00600012"),
	PAGSEGURO("00650013"),
	PIX("60110024"),
	CIELO("80001000"),
	TA_PAGO("80021002"),
	_4ALL("80031003");
	
    private String codigo;

    private CarteiraDigital(String codigoId) {
        this.codigo = codigoId;
    }

    public String getCodigo() {
        return codigo;
    }
    
    /**
     * Exact string comparison: leading zeros count, so "00150001" returns VC_MAIS while "150001"
     * matches nothing and returns null, as does a null argument.
     */
    public CarteiraDigital valueOfCodigo(String codigo){
        for (CarteiraDigital carteiraDigital : values()) {
            if (carteiraDigital.getCodigo().equals(codigo)) {
                return carteiraDigital;
            }
        }
        return null;
    }
}
