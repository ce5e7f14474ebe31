/*
 * Keeps, for one user session, the Passagem list being bought and an app hash made on first use.
 * Entries are found by trip fields or by idTransacao, and removed or collected by idTransacao. The
 * connection legs of an entry are collected along with it.
 */
package br.com.lanbemex.vendaweb.bean;

import br.com.caelum.vraptor.ioc.Component;
import br.com.caelum.vraptor.ioc.SessionScoped;
import br.com.lanbemex.vendaweb.bs.PagamentoBs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jfree.util.Log;

@Component
@SessionScoped
public class AppCarrinhoDeCompras {
	
	private List<Passagem> lsPassagem;

	private String hashApp;
	

	/**
	 * Creates the list on first read, so callers never get null and the items they add stay in the
	 * session. After setLsPassagem(null), the next read starts a new empty list.
	 */
	public List<Passagem> getLsPassagem() {
		if(lsPassagem==null) {
			lsPassagem=new ArrayList<Passagem>();
		}
		return lsPassagem;
	}

	public void setLsPassagem(List<Passagem> lsPassagem) {
		this.lsPassagem = lsPassagem;
	}

	/** The held seats (with a transaction id), without the trips that the seat maps put in the cart. */
	public List<Passagem> getLsPassagemReservada() {
		List<Passagem> reservadas = new ArrayList<Passagem>();
		for (Passagem p : this.getLsPassagem()) {
			if (p.getIdTransacao() != null) {
				reservadas.add(p);
			}
		}
		return reservadas;
	}

	/**
	 * Compares the date as an exact string and matches origin and destination by localidade id,
	 * unlike recuperarAuxiliarSessao. The same day written in the other format does not match.
	 */
	public boolean existeCorrida(String data, String servico, String grupo, Integer origem, Integer destino) {
		for(Passagem lsAux : this.getLsPassagem()){
			if(lsAux.getViagem().getServico().equals(servico) 
				&&lsAux.getViagem().getDataViagem().equals(data)
				&&lsAux.getViagem().getGrupo().equals(grupo)
				&&lsAux.getViagem().getOrigem().getLocalidadeId().equals(origem)
				&&lsAux.getViagem().getDestino().getLocalidadeId().equals(destino)){
				
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Dates are parsed before comparing, so yyyy-MM-dd and dd/MM/yyyy forms of the same day match.
	 * Origin and destination are matched by city name. Returns the first match in list order, or
	 * null.
	 */
	public Passagem recuperarAuxiliarSessao(String data, String servico, String grupo, String origem, String destino) {
		Passagem passagemAuxSessao=null;
		
		Date dataParam = parseData(data);
		
		for(Passagem passagemAux : this.getLsPassagem()){
			ViagemSelecionada viagemSelecionada = passagemAux.getViagem();
			
			Date dataviagemViagemSelecionada = parseData(viagemSelecionada.getDataViagem());
			boolean mesmaDataViagem = dataviagemViagemSelecionada.compareTo(dataParam)==0;
			
			if(viagemSelecionada.getServico().equals(servico) 
					&& mesmaDataViagem
					&& viagemSelecionada.getGrupo().equals(grupo)
					&& viagemSelecionada.getOrigem().getCidade().equals(origem)
					&& viagemSelecionada.getDestino().getCidade().equals(destino)) {
				passagemAuxSessao=passagemAux;
				break;
			}
		}
		
		return passagemAuxSessao;
	}	
	
	/**
	 * Uses yyyy-MM-dd when the text has a hyphen and dd/MM/yyyy otherwise; it logs and returns
	 * null if parsing fails. A new SimpleDateFormat is made on each call because instances are not
	 * thread-safe.
	 */
	private Date parseData(String data) {
		String dateTimePattern = "yyyy-MM-dd";
		if (!data.contains("-")) {
			dateTimePattern = "dd/MM/yyyy";
		}
		SimpleDateFormat sdf = new SimpleDateFormat(dateTimePattern);
		try {
			Date dateSemTime = sdf.parse(data);
			return dateSemTime;
		} catch (ParseException e) {
			Log.error("erro parse data",e);
			return null;
		}
	}

	/**
	 * Gathers the matches first and removes them afterwards with removeAll, since removing inside
	 * the for-each would throw ConcurrentModificationException.
	 */
	public void removerReserva(String idTransacao) {
		List<Passagem> lsAuxRemover=new ArrayList<Passagem>();
		for(Passagem lsAux : this.getLsPassagem()){
			
			if(lsAux.getIdTransacao()!=null && lsAux.getIdTransacao().equals(idTransacao)) {
				lsAuxRemover.add(lsAux);
			}
			
		}
		
		this.getLsPassagem().removeAll(lsAuxRemover);
		
	}

	public String getHashApp() {
		// Made once per session as "APP" plus PagamentoBs.gerarLocalizador(3), then reused on
		// every later call.
		if(hashApp==null) {
			hashApp="APP"+PagamentoBs.gerarLocalizador(3);
			this.setHashApp(hashApp);
		}
		return hashApp;
	}

	public void setHashApp(String hashApp) {
		this.hashApp = hashApp;
	}

	/**
	 * For each entry whose idTransacao matches, adds it and every entry that shares its
	 * idTransacaoConexao (ignoring case) under a different idTransacao. This brings both legs of a
	 * connection back together.
	 */
	public List<Passagem> recuperarPoltronasConexao(String idTransacao) {
		List<Passagem> lsPassagemCancel=new ArrayList<Passagem>();
		for(Passagem p : this.getLsPassagem()) {
			
			if(p.getIdTransacao()!=null && p.getIdTransacao().equals(idTransacao)) {
				
				lsPassagemCancel.add(p);
				
				for(Passagem pConexao : this.getLsPassagem()) {
					
					if(p.getIdTransacaoConexao()!=null && pConexao.getIdTransacaoConexao() !=null 
							&& p.getIdTransacaoConexao().equalsIgnoreCase(pConexao.getIdTransacaoConexao())
							&& !pConexao.getIdTransacao().equals(idTransacao)) {
						
						lsPassagemCancel.add(pConexao);
					}
				}
			}
		}
		return lsPassagemCancel;
	}
	
}
