package br.com.lanbemex.acessoxml.driver;

/**
 * Back-end chosen for a company (ParametrosXml.interfaceXMLPassagens): the XML service, the
 * TotalBus SOAP driver, the SRVP driver or the RJ API.
 */
public enum EnumInterfaceXMLPassagens {

	/**
	 * Each constant carries its own fixed numeric code, so reordering constants leaves the codes
	 * unchanged.
	 */
	SRVP(1),
	DRIVER_TOTAL_BUS(2),
	DRIVER_SRVP(3),
	RJ_API(4);

	private final Integer codigo;

	private EnumInterfaceXMLPassagens(Integer codigo) {
		this.codigo = codigo;
	}

	public Integer getCodigo() {
		return codigo;
	}
}
