/*
 * Lists five status codes, 0 to 4, each with its display text, and looks up either the constant or
 * its text by numeric code.
 */
package br.com.lanbemex.acessoxml.bean;

public enum StatusFlexBus {
	
	
	EM_RESERVA(0,"EM RESERVA"),
	CONFIRMADO_AUTOMATICAMENTE(1,"CONFIRMADO AUTOMATICAMENTE"),
	CONFIRMADO_MANUALMENTE(2,"CONFIRMADO MANUALMENTE"),
	CANCELADO_AUTOMATICAMENTE(3,"CANCELADO AUTOMATICAMENTE"),
	CANCELADO_MANUALMENTE(4,"CANCELADO MANUALMENTE");
	
	private Integer status;
	private String descricao;
	
	StatusFlexBus(Integer status,String descricao){
		this.descricao = descricao;
		this.status = status;
	}

	/**
	 * @return the descricao
	 */
	public String getDescricao() {
		return descricao;
	}

	/**
	 * @param descricao the descricao to set
	 */
	public void setDescricao(String descricao) {
		// Enum constants are shared, so changing a field here changes it for every user in the
		// JVM. This also changes toString and the two lookups below.
		this.descricao = descricao;
		
	}

	/**
	 * @return the status
	 */
	public Integer getStatus() {
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(Integer status) {
		this.status = status;
	}
	
	/**
	 * Compares with Integer.equals, so id 2 gives "CONFIRMADO MANUALMENTE", while a null or
	 * unknown id returns null.
	 */
	public static String buscarStatus(Integer id) {

		for (StatusFlexBus status : StatusFlexBus.values()) {
			if (status.getStatus().equals(id))
				return status.getDescricao();
		}

		return null;
	}
	public static StatusFlexBus buscarPorStatus(Integer id) {

		for (StatusFlexBus status : StatusFlexBus.values()) {
			if (status.getStatus().equals(id))
				return status;
		}

		return null;
	}
	
	@Override
	public String toString() {
	   return descricao;
	}
	
}
