/*
 * Keeps, per user session, four Viagem values and four List<Fileira> values under matching
 * suffixes: Ida, IdaConexao, Volta and VoltaConexao. Plain getters and setters expose them.
 * Nothing links a Viagem to the list with the same suffix, so callers must set both of a pair
 * together; otherwise readers can see a list left over from an earlier value.
 */
package br.com.lanbemex.vendaweb.bean;

import br.com.caelum.vraptor.ioc.Component;
import br.com.caelum.vraptor.ioc.SessionScoped;
import br.com.lanbemex.acessoxml.bean.Viagem;

import java.util.List;

/**
 * VRaptor creates one instance per HTTP session and injects it. Values set in one request stay
 * visible to later requests of the same session until replaced, and parallel requests from one
 * session share the instance without synchronization.
 */
@Component
@SessionScoped
public class MapaAssento{
	
	  private Viagem viagemIda;
	  private Viagem viagemIdaConexao;
	  private Viagem viagemVolta;
	  private Viagem viagemVoltaConexao;
	  private List<Fileira> fileirasIda;
	  private List<Fileira> fileirasIdaConexao;
	  private List<Fileira> fileirasVolta;
	  private List<Fileira> fileirasVoltaConexao;
	  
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
	
	
	

}
