/*
 * Holds a cart's reservation list and an error object, and answers whether any reservation matches
 * a given origin city, destination city and service, returning true at the first match.
 */
package br.com.lanbemex.vendaweb.ws.app.bean;

import java.util.ArrayList;
import java.util.List;

public class AppCarrinho {
	
	private List<AppCarrinhoReserva> lsReservas = new ArrayList<AppCarrinhoReserva>();

	private ErroApp erro = new ErroApp();

	public List<AppCarrinhoReserva> getLsReservas() {
		// A null list, as setLsReservas(null) can leave, yields a fresh empty list, so the loop
		// below runs zero times and the method returns false.
		if(lsReservas == null){
			return new ArrayList<AppCarrinhoReserva>();
		}else{
			return lsReservas;
	}
	}

	public void setLsReservas(List<AppCarrinhoReserva> lsReservas) {
		this.lsReservas = lsReservas;
	}

	public ErroApp getErro() {
		return erro;
	}

	public void setErro(ErroApp erro) {
		this.erro = erro;
	}
	
	// dataHoraViagem is not part of the comparison
	public boolean existeViagemHistorico(
			String ori,
			String des,
			String dataHoraViagem, 
			String servico
			){
		
		for (AppCarrinhoReserva ls : getLsReservas()) {
			if(ori.equals(ls.getOrigem().getCidade()) 
					&& des.equals(ls.getDestino().getCidade()) 
					&& servico.equals(ls.getServico())){
				
				return true;
			}
		}
		
		return false;
	}
}
