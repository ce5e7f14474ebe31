/*
 * Groups a boolean flag, a status string and a DaBpe object, all set by the caller and returned
 * unchanged.
 */
package br.com.lanbemex.acessoxml.bean;

public class TransferenciaPoltronaResponse {

	/**
	 * A primitive boolean, so it reads false until setTransferiu(true) is called and can never be
	 * null.
	 */
	private boolean transferiu;
	private String status;
	private DaBpe daBpe;

	public boolean isTransferiu() {
		return transferiu;
	}

	public void setTransferiu(boolean transferiu) {
		this.transferiu = transferiu;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public DaBpe getDaBpe() {
		return daBpe;
	}

	public void setDaBpe(DaBpe daBpe) {
		this.daBpe = daBpe;
	}
}
