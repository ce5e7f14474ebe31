/*
 * Pairs an origin and destination with their TotalBus counterparts, plus a group label. Values are
 * stored as strings, but the four code getters parse them with Integer.parseInt. Each must
 * therefore hold a decimal integer in int range; a null, blank or non-numeric value throws
 * NumberFormatException when read, not when set.
 */
package br.com.lanbemex.vendaweb.bean;

public class CadastraOrigemDestino {
	
	private String origem;
	private String destino;
	private String origemTotalBus;
	private String destinoTotalBus;
	private String grupo;
	
	public CadastraOrigemDestino() {
		
	}
	

	/**
	 * Leaves grupo null; only setGrupo fills it.
	 */
	public CadastraOrigemDestino(String origem, String destino, String origemTotalBus, String destinoTotalBus) {
		this.origem = origem;
		this.destino = destino;
		this.origemTotalBus = origemTotalBus;
		this.destinoTotalBus = destinoTotalBus;
	}
	
	/**
	 * Example: an origem of "0123" reads back as 123, so leading zeros do not survive.
	 */
	public int getOrigem() {
		return Integer.parseInt(origem);
	}
	public void setOrigem(String origem) {
		this.origem = origem;
	}
	public int getDestino() {
		return Integer.parseInt(destino);
	}
	public void setDestino(String destino) {
		this.destino = destino;
	}
	public int getOrigemTotalBus() {
		return Integer.parseInt(origemTotalBus);
	}
	public void setOrigemTotalBus(String origemTotalBus) {
		this.origemTotalBus = origemTotalBus;
	}
	public int getDestinoTotalBus() {
		return Integer.parseInt(destinoTotalBus);
	}
	public void setDestinoTotalBus(String destinoTotalBus) {
		this.destinoTotalBus = destinoTotalBus;
	}
	
	public String getGrupo() {
		return grupo;
	}
	
	public void setGrupo(String grupo) {
		this.grupo = grupo;
	}

}
