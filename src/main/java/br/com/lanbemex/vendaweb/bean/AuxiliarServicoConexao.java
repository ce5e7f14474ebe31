/*
 * Groups up to four lists of Servico, one per numbered slot, with no logic of its own.
 */
package br.com.lanbemex.vendaweb.bean;

import br.com.lanbemex.vendaweb.entidades.Servico;

import java.util.List;

public class AuxiliarServicoConexao {
 
	/**
	 * No list is created here; each getter returns null until its setter is called.
	 */
	private List<Servico> lsServico1;
	private List<Servico> lsServico2;
	private List<Servico> lsServico3;
	private List<Servico> lsServico4;
	
	public List<Servico> getLsServico1() {
		return lsServico1;
	}
	public void setLsServico1(List<Servico> lsServico1) {
		this.lsServico1 = lsServico1;
	}
	public List<Servico> getLsServico2() {
		return lsServico2;
	}
	public void setLsServico2(List<Servico> lsServico2) {
		this.lsServico2 = lsServico2;
	}
	public List<Servico> getLsServico3() {
		return lsServico3;
	}
	public void setLsServico3(List<Servico> lsServico3) {
		this.lsServico3 = lsServico3;
	}
	public List<Servico> getLsServico4() {
		return lsServico4;
	}
	public void setLsServico4(List<Servico> lsServico4) {
		this.lsServico4 = lsServico4;
	}
	
}
