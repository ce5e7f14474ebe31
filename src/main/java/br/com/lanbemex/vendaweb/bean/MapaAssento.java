/*
 * Keeps one user's seat-map state between requests: the outbound, outbound-connection, return and
 * return-connection trips (Viagem), each alongside its own list of Fileira rows, three more
 * numbered outbound connections, and flags and boarding-place data for the same booking. The class
 * has only getters and setters with no checks, so callers must keep each trip and its rows
 * consistent. Values stay in the instance until a setter replaces them.
 */
package br.com.lanbemex.vendaweb.bean;

import br.com.caelum.vraptor.ioc.Component;
import br.com.caelum.vraptor.ioc.SessionScoped;
import br.com.lanbemex.acessoxml.bean.Viagem;
import br.com.lanbemex.acessoxml.totalbus.ws.ItemTaxaEmbLevante;

import java.util.List;

/**
 * VRaptor creates one instance per HTTP session and injects that same instance wherever it is
 * requested, so concurrent requests in one session share these fields.
 */
@Component
@SessionScoped 
public class MapaAssento {
	
	/**
	 * viagemIda and fileirasIda are set separately; nothing here clears one when the other
	 * changes.
	 */
	private Viagem viagemIda;
	
	private Viagem viagemIdaConexao;
	
	private Viagem viagemVolta;
	
	private Viagem viagemVoltaConexao;
	
	private List<Fileira> fileirasIda;

	private List<Fileira> fileirasIdaConexao;
	
	private List<Fileira> fileirasVolta;
	
	private List<Fileira> fileirasVoltaConexao;
	
	/**
	 * These numbered connection fields are independent of viagemIdaConexao; no code in this class
	 * copies between them.
	 */
	private Viagem viagemIdaConexao1;
	
	private Viagem viagemIdaConexao2;
	
	private Viagem viagemIdaConexao3;
	
	private List<Fileira> fileirasIdaConexao1;
	
	private List<Fileira> fileirasIdaConexao2;
	
	private List<Fileira> fileirasIdaConexao3;
	
	private String categoriaMulherTotabus;
	
	/**
	 * Boolean wrappers start as null, so callers that unbox them without checking will throw until
	 * a setter has run.
	 */
	private Boolean indRutaInternacional;
	
	private Boolean trechoIdaLotado;
	
	private Boolean trechoVoltaLotado;
	
	/**
	 * The setter stores the caller's list reference itself, so later changes to that list show up
	 * here.
	 */
	private List<ItemTaxaEmbLevante> listaLocaisEmbarque;

	public Viagem getViagemIda() {
		return viagemIda;
	}

	public void setViagemIda(Viagem viagemIda) {
		this.viagemIda = viagemIda;
	}
	
	public Viagem getViagemVolta() {
		return viagemVolta;
	}
	
	public void setViagemVolta(Viagem viagemVolta) {
		this.viagemVolta = viagemVolta;
	}

	public List<Fileira> getFileirasIda() {
		return fileirasIda;
	}

	public void setFileirasIda(List<Fileira> fileirasIda) {
		this.fileirasIda = fileirasIda;
	}

	public List<Fileira> getFileirasVolta() {
		return fileirasVolta;
	}
	
	public void setFileirasVolta(List<Fileira> fileirasVolta) {
		this.fileirasVolta = fileirasVolta;
	}

	public Viagem getViagemIdaConexao() {
		return viagemIdaConexao;
	}

	public void setViagemIdaConexao(Viagem viagemIdaConexao) {
		this.viagemIdaConexao = viagemIdaConexao;
	}

	public List<Fileira> getFileirasIdaConexao() {
		return fileirasIdaConexao;
	}

	public void setFileirasIdaConexao(List<Fileira> fileirasIdaConexao) {
		this.fileirasIdaConexao = fileirasIdaConexao;
	}

	public Viagem getViagemVoltaConexao() {
		return viagemVoltaConexao;
	}

	public void setViagemVoltaConexao(Viagem viagemVoltaConexao) {
		this.viagemVoltaConexao = viagemVoltaConexao;
	}

	public List<Fileira> getFileirasVoltaConexao() {
		return fileirasVoltaConexao;
	}

	public void setFileirasVoltaConexao(List<Fileira> fileirasVoltaConexao) {
		this.fileirasVoltaConexao = fileirasVoltaConexao;
	}

	public Viagem getViagemIdaConexao1() {
		return viagemIdaConexao1;
	}

	public void setViagemIdaConexao1(Viagem viagemIdaConexao1) {
		this.viagemIdaConexao1 = viagemIdaConexao1;
	}

	public Viagem getViagemIdaConexao2() {
		return viagemIdaConexao2;
	}

	public void setViagemIdaConexao2(Viagem viagemIdaConexao2) {
		this.viagemIdaConexao2 = viagemIdaConexao2;
	}

	
	public Viagem getViagemIdaConexao3() {
		return viagemIdaConexao3;
	}

	public void setViagemIdaConexao3(Viagem viagemIdaConexao3) {
		this.viagemIdaConexao3 = viagemIdaConexao3;
	}

	public List<Fileira> getFileirasIdaConexao1() {
		return fileirasIdaConexao1;
	}

	public void setFileirasIdaConexao1(List<Fileira> fileirasIdaConexao1) {
		this.fileirasIdaConexao1 = fileirasIdaConexao1;
	}

	public List<Fileira> getFileirasIdaConexao2() {
		return fileirasIdaConexao2;
	}

	public void setFileirasIdaConexao2(List<Fileira> fileirasIdaConexao2) {
		this.fileirasIdaConexao2 = fileirasIdaConexao2;
	}

	public List<Fileira> getFileirasIdaConexao3() {
		return fileirasIdaConexao3;
	}

	public void setFileirasIdaConexao3(List<Fileira> fileirasIdaConexao3) {
		this.fileirasIdaConexao3 = fileirasIdaConexao3;
	}
	
	public String getCategoriaMulherTotabus() {
		return categoriaMulherTotabus;
	}
	
	public void setCategoriaMulherTotabus(String categoriaMulherTotabus) {
		this.categoriaMulherTotabus = categoriaMulherTotabus;
	}

	public Boolean getIndRutaInternacional() {
		return indRutaInternacional;
	}

	public void setIndRutaInternacional(Boolean indRutaInternacional) {
		this.indRutaInternacional = indRutaInternacional;
	}

	public List<ItemTaxaEmbLevante> getListaLocaisEmbarque() {
		return listaLocaisEmbarque;
	}

	public void setListaLocaisEmbarque(List<ItemTaxaEmbLevante> listaLocaisEmbarque) {
		this.listaLocaisEmbarque = listaLocaisEmbarque;
	}

	public Boolean getTrechoIdaLotado() {
		return trechoIdaLotado;
	}

	public void setTrechoIdaLotado(Boolean trechoIdaLotado) {
		this.trechoIdaLotado = trechoIdaLotado;
	}

	public Boolean getTrechoVoltaLotado() {
		return trechoVoltaLotado;
	}

	public void setTrechoVoltaLotado(Boolean trechoVoltaLotado) {
		this.trechoVoltaLotado = trechoVoltaLotado;
	}

}
