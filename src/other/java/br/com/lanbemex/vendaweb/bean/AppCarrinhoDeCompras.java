package br.com.lanbemex.vendaweb.bean;

import br.com.caelum.vraptor.ioc.Component;
import br.com.caelum.vraptor.ioc.SessionScoped;
import br.com.lanbemex.vendaweb.bs.PagamentoBs;

import java.util.ArrayList;
import java.util.List;

/**
 * @descricao 
 * Classe responsável por identificar oque tem no carrinho de compras
 */
@Component
@SessionScoped
public class AppCarrinhoDeCompras {
	
	/**
	 * Lazily created by getLsPassagem, so callers never see null from the getter even though the
	 * field starts null.
	 */
	private List<Passagem> lsPassagem;
	private String hashApp;

	/**
	 * @descricao
	 * Retorna a lista de passagens, criando-a se ainda não existir.
	 * @return
	 */
	public List<Passagem> getLsPassagem(){
		if(lsPassagem==null){
			lsPassagem = new ArrayList<Passagem>();
		}
		return lsPassagem;
	}
	
	/**
	 * @descricao
	 * Insere o valor
	 * @param lsPassagem
	 */
	public void setLsPassagem(List<Passagem> lsPassagem){
		this.lsPassagem = lsPassagem;
	}
	
	/**
	 * @descricao
	 * Verifica se existe alguma corrida
	 * @param data
	 * @param servico
	 * @param grupo
	 * @return
	 */
	public boolean existeCorrida(String data,String servico,String grupo){
		
		// A match needs service, travel date and group all equal; a Passagem whose viagem or any
		// of those values is null throws here.
		for(Passagem lsAux : this.getLsPassagem()){
			if(lsAux.getViagem().getServico().equals(servico) && lsAux.getViagem().getDataViagem().equals(data) && lsAux.getViagem().getGrupo().equals(grupo)){
				return true;
			}
		}
		
		return false;
		
	}
	
	/**
	 * Same three-key match as existeCorrida, but returns the first matching Passagem, or null when
	 * none is in the cart.
	 */
	public Passagem recuperarAuxiliarSessao(String data,String servico,String grupo){
		
		for(Passagem lsAux : this.getLsPassagem()){
			if(lsAux.getViagem().getServico().equals(servico) && lsAux.getViagem().getDataViagem().equals(data) && lsAux.getViagem().getGrupo().equals(grupo)){
				return lsAux;
			}
		}
		
		return null;
	}
	
	/**
	 * Remover reserva
	 * @param idTransacao
	 */
	public void removerReserva(String idTransacao){
		
		// Matches are collected first and removed afterwards, because removing inside the for-each
		// would throw ConcurrentModificationException.
		List<Passagem> lsAuxRemover = new ArrayList<Passagem>();

		for(Passagem lsAux : this.getLsPassagem()){
			// Entries with no idTransacao are kept; every entry sharing the given id is removed,
			// not only the first.
			if(lsAux.getIdTransacao()!=null && lsAux.getIdTransacao().equals(idTransacao)){
				lsAuxRemover.add(lsAux);
			}
		}
		
		this.getLsPassagem().removeAll(lsAuxRemover);
		
	}
	
	
	public String getHashApp() {
		
		if(hashApp == null) {
			
			// Generated once per session on first read, then reused, so the value stays stable for
			// the whole session.
			hashApp = "APP" + PagamentoBs.gerarLocalizador(3);
			
			this.setHashApp(hashApp);
			
		}
		
		return hashApp;
	}

	public void setHashApp(String hashApp) {
		this.hashApp = hashApp;
	}

}
