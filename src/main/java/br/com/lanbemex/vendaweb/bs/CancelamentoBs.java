/*
 * Cancels selected outbound (ida) or return (volta) tickets held in a shared Passagens and rolls
 * their points and fees back out of the running totals. The two find methods walk their list,
 * gather every passenger and, for each entry whose transaction id matches, call cancelarPoltrona
 * before adjusting the totals in both Passagens and CarrinhoDeCompras and removing the entry.
 * devolucao sends a refund request for one seat through a driver obtained from DriverUtil.
 */
package br.com.lanbemex.vendaweb.bs;

import br.com.lanbemex.acessoxml.bean.Devolucao;
import br.com.lanbemex.acessoxml.xml.InterfaceXMLPassagens;
import br.com.lanbemex.fidelidade.rjintegra.Parada;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.Passageiro;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.util.DriverUtil;

import java.util.List;

import org.apache.log4j.Logger;

public class CancelamentoBs {

	/**
	 * Both objects are supplied by the caller and changed in place, so the caller sees the reduced
	 * totals and the shortened ticket lists.
	 */
	private Passagens passagens;
	private CarrinhoDeCompras carrinhoDeCompras;

	public CancelamentoBs(Passagens passagens, CarrinhoDeCompras carrinhoDeCompras) {
		super();
		this.passagens = passagens;
		this.carrinhoDeCompras = carrinhoDeCompras;
	}

	private static Logger log = Logger.getLogger(CancelamentoBs.class);

	/**
	 * Every ida passenger is added to lsPassageirosIda, including those whose tickets are
	 * cancelled during this pass, and the list is appended to rather than cleared. A passenger
	 * whose ticket is removed is still added, because the add happens before the id check.
	 */
	public void findPoltronaPassagemIdaParaCancelamento(String idTransacao , List<Passageiro> lsPassageirosIda) {
		
		for (int i = 0; i < passagens.getPassagemIda().size(); i++) {
			lsPassageirosIda.add(passagens.getPassagemIda().get(i).getPassageiro());

			if (passagens.getPassagemIda().get(i).getIdTransacao().equals(idTransacao)) {
				cancelarPoltrona(passagens.getPassagemIda().get(i).getIdTransacao(),
						passagens.getPassagemIda().get(i).getViagem().getGrupo(),
						passagens.getPassagemIda().get(i).getViagem().getServico(),
						passagens.getPassagemIda().get(i).getPassageiro().getPoltrona());

				// The log line reads the cart's hashId, so the cart must carry one before a match
				// is processed.
				log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(
						"Reserva Cancelada IDA ID: " + passagens.getPassagemIda().get(i).getIdTransacao()));
				
				// PONTOS E TAXAS
				passagens.setTotalPontosTransacao(
						passagens.getTotalPontosTransacao().subtract(passagens.getPassagemIda().get(i).getViagem().getQuantidadePontos())
						);
				
				// The same point quantity is subtracted from both Passagens and the cart, so the
				// two totals fall by equal amounts.
				carrinhoDeCompras.setPontosUtilizadosTransacao(carrinhoDeCompras.getPontosUtilizadosTransacao()
						.subtract(passagens.getPassagemIda().get(i).getViagem().getQuantidadePontos())
						);
				
				passagens.setTotalImpostosTaxasSemSeguro(
						passagens.getTotalImpostosTaxasSemSeguro().subtract(passagens.getPassagemIda().get(i).getImpostosTaxasSemSeguro()));
				
				passagens.setTotalImpostosTaxasComSeguro(
						passagens.getTotalImpostosTaxasComSeguro().subtract(passagens.getPassagemIda().get(i).getImpostosTaxasComSeguro()));
				
				// Removal comes last because every subtraction above reads the entry at i.
				passagens.getPassagemIda().remove(i);
				// Stepping back keeps the next entry from being skipped. With [A, B, C] and B
				// matching at i=1, B is removed, i drops to 0, the loop raises it to 1, and C is
				// checked.
				i--;
			}

		}
		
	}

	/**
	 * Mirrors the ida method for the volta list, with the same order: passenger added, seat
	 * cancelled, totals reduced, entry removed.
	 */
	public void findPoltronaPassagemVoltaParaCancelamento(String idTransacao , List<Passageiro> lsPassageirosVolta) {
		
		for (int i = 0; i < passagens.getPassagemVolta().size(); i++) {
			lsPassageirosVolta.add(passagens.getPassagemVolta().get(i).getPassageiro());
			
			if (passagens.getPassagemVolta().get(i).getIdTransacao().equals(idTransacao)) {
				cancelarPoltrona(passagens.getPassagemVolta().get(i).getIdTransacao(),
						passagens.getPassagemVolta().get(i).getViagem().getGrupo(),
						passagens.getPassagemVolta().get(i).getViagem().getServico(),
						passagens.getPassagemVolta().get(i).getPassageiro().getPoltrona());

				log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(
						"Reserva Cancelada VOLTA ID: " + passagens.getPassagemVolta().get(i).getIdTransacao()));
				
				// PONTOS E TAXAS
				passagens.setTotalPontosTransacao(
						passagens.getTotalPontosTransacao().subtract(passagens.getPassagemVolta().get(i).getViagem().getQuantidadePontos())
						);
				
				carrinhoDeCompras.setPontosUtilizadosTransacao(carrinhoDeCompras.getPontosUtilizadosTransacao()
						.subtract(passagens.getPassagemVolta().get(i).getViagem().getQuantidadePontos())
						);
				
				passagens.setTotalImpostosTaxasSemSeguro(
						passagens.getTotalImpostosTaxasSemSeguro().subtract(passagens.getPassagemVolta().get(i).getImpostosTaxasSemSeguro()));
				
				passagens.setTotalImpostosTaxasComSeguro(
						passagens.getTotalImpostosTaxasComSeguro().subtract(passagens.getPassagemVolta().get(i).getImpostosTaxasComSeguro()));

				passagens.getPassagemVolta().remove(i);
				i--;

			}
		}
	}

	/**
	 * Origin and destination ids are passed as strings. The remaining four arguments are fixed as
	 * null, false, null and null.
	 */
	public Devolucao devolucao(Parada origem , Parada destino , String servico , String data , String grupo , String poltrona , String idTransacao) {
		InterfaceXMLPassagens xmlDevolucao = null;
		try {
			
			xmlDevolucao = DriverUtil.criaInstanceAcessoDriver();
			
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		
		return xmlDevolucao.devolucao(origem.getId().toString(),
				destino.getId().toString(),
				servico,
				data,
				grupo,
				poltrona,
				idTransacao ,
				null,
				false,
				null,
				null);
		
	}
	
	/**
	 * Gets a new driver on each call, so cancelling several matching tickets creates one driver
	 * per seat.
	 */
	public void cancelarPoltrona(String id, String grupo, String servico, String poltrona) {
		log.info("Cancelar Reserva XML ID :" + id);
		InterfaceXMLPassagens xmlCancelamento = null;
		try {
			xmlCancelamento = DriverUtil.criaInstanceAcessoDriver();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			e.printStackTrace();
		}
		xmlCancelamento.cancelamento(id, grupo, servico, poltrona);
	}
}
