/*
 * Builds the seat layout of a Viagem from the seat rows of a ServicoDetalhado. popularViagem makes
 * a Layout with one Secao and fills its item list through recuperarLayout, recuperarSecao and
 * recuperarItens. recuperarItens reads the rows in a fixed order: fila1, fila2, corredor, fila3
 * and fila4. recuperarAssento turns each Poltrona into an Assento. Each seat becomes an Item whose
 * Y is set by its row and whose X is its position minus that row's start offset.
 */
package br.com.lanbemex.acessoxml.driver.srvp.util;

import br.com.lanbemex.acessoxml.bean.Assento;
import br.com.lanbemex.acessoxml.bean.Item;
import br.com.lanbemex.acessoxml.bean.Layout;
import br.com.lanbemex.acessoxml.bean.Secao;
import br.com.lanbemex.acessoxml.bean.Viagem;

import com.lanbemex.srvp.comm.returns.transporte.Poltrona;
import com.lanbemex.srvp.comm.returns.transporte.ServicoDetalhado;

import java.util.ArrayList;
import java.util.List;

public class ViagemSRVPCtrl {

	/**
	 * Name given to the one section that holds every seat.
	 */
	private static final String SECAO_NOME = "Unica";

	/**
	 * Values written to Assento.ocupado: an enabled poltrona is stored as "0" and a disabled one
	 * as "1".
	 */
	private static final String ASSENTO_DESOCUPADO = "0";
	private static final String ASSENTO_OCUPADO = "1";
	
	/**
	 * Row start offsets taken away from Poltrona.getPosicao() to give the X inside a row. The
	 * starts are 19 apart, so a fila2 seat at position 23 gets X "4".
	 */
	private static final Integer INICIO_FILA_1 = 0;
	private static final Integer INICIO_FILA_2 = 19;
	private static final Integer INICIO_FILA_CORREDOR = 38;
	private static final Integer INICIO_FILA_3 = 57;
	private static final Integer INICIO_FILA_4 = 76;

	/**
	 * Replaces any layout the viagem already has with one built only from servicosDetalhado.
	 */
	public void popularViagem(Viagem viagem, ServicoDetalhado servicosDetalhado) {
		viagem.setLayout(recuperarLayout(new Layout(), servicosDetalhado, viagem));
	}

	private Layout recuperarLayout(Layout layout	, ServicoDetalhado servicosDetalhado, Viagem viagem) {
		
		layout.setSecao(recuperarSecao(new Secao(), servicosDetalhado, viagem));
		
		return layout;
	}

	private Secao recuperarSecao(Secao secao, ServicoDetalhado servicosDetalhado, Viagem viagem) {
		
		secao.setNome(SECAO_NOME);
		secao.setLsItens(recuperarItens(new ArrayList<Item>(), servicosDetalhado, viagem));
		
		return secao;
	}

	/**
	 * Appends to lsItens in row order. Y runs from "4" for fila1 down to "0" for fila4, with the
	 * corredor at "2". A null or empty row adds nothing.
	 */
	private List<Item> recuperarItens(List<Item> lsItens, ServicoDetalhado servicosDetalhado, Viagem viagem) {
		
		Item item = null;

		if (servicosDetalhado.getFila1() != null && !servicosDetalhado.getFila1().isEmpty()) {

			
			for (Poltrona poltrona : servicosDetalhado.getFila1()) {
				Assento assento = null;
				item = new Item();
				
				assento = recuperarAssento(new Assento(), poltrona);
				
				// Skips seats that have no status or description, so no Item is added without an
				// Assento.
				if (assento == null) {
					continue;
				}
				
				item.setY("4");
				// fila1 starts at 0, so X equals the position: position 7 gives "7".
				item.setX(String.valueOf(poltrona.getPosicao() - INICIO_FILA_1));
				item.setAssento(assento);
				lsItens.add(item);
				
			}
		}

		if (servicosDetalhado.getFila2() != null && !servicosDetalhado.getFila2().isEmpty()) {

			
			for (Poltrona poltrona : servicosDetalhado.getFila2()) {
				Assento assento = null;
				item = new Item();
				assento = recuperarAssento(new Assento(), poltrona);

				
				if (assento == null) {
					continue;
				}
				
				item.setY("3");
				item.setX(String.valueOf(poltrona.getPosicao() - INICIO_FILA_2));
				item.setAssento(assento);
				lsItens.add(item);
			}
		}

		if (servicosDetalhado.getCorredor() != null && !servicosDetalhado.getCorredor().isEmpty()) {

			
			for (Poltrona poltrona : servicosDetalhado.getCorredor()) {
				Assento assento = null;
				item = new Item();
				
				assento = recuperarAssento(new Assento(), poltrona);
				
				if (assento == null) {
					continue;
				}
				
				item.setY("2");
				// Corridor seats start at 38, so position 40 gives X "2".
				item.setX(String.valueOf(poltrona.getPosicao() - INICIO_FILA_CORREDOR));
				item.setAssento(assento);
				lsItens.add(item);
			}
		}

		if (servicosDetalhado.getFila3() != null && !servicosDetalhado.getFila3().isEmpty()) {

			
			for (Poltrona poltrona : servicosDetalhado.getFila3()) {
				Assento assento = null;
				item = new Item();
				assento = recuperarAssento(new Assento(), poltrona);
				
				if (assento == null) {
					continue;
				}
				
				item.setY("1");
				item.setX(String.valueOf(poltrona.getPosicao() - INICIO_FILA_3));
				item.setAssento(assento);
				lsItens.add(item);
			}
		}

		if (servicosDetalhado.getFila4() != null && !servicosDetalhado.getFila4().isEmpty()) {

			
			for (Poltrona poltrona : servicosDetalhado.getFila4()) {
				Assento assento = null;
				item = new Item();
				assento = recuperarAssento(new Assento(), poltrona);
				
				if (assento == null) {
					continue;
				}
				
				item.setY("0");
				// fila4 starts at 76, so position 80 gives X "4".
				item.setX(String.valueOf(poltrona.getPosicao() - INICIO_FILA_4));
				item.setAssento(assento);
				lsItens.add(item);
			}
		}
		
		return lsItens;
	}

	/**
	 * Returns null when status or descricao is missing. Otherwise the description becomes the seat
	 * number and the status becomes the seat type.
	 */
	private Assento recuperarAssento(Assento assento, Poltrona poltrona) {
		
		if ((poltrona.getStatus() == null) || (poltrona.getDescricao() == null)) {
			return null;
		}
		
		assento.setNumero(poltrona.getDescricao());
		assento.setTipo(poltrona.getStatus());
		// An enabled poltrona is free ("0"). A disabled one is marked occupied ("1").
		assento.setOcupado(poltrona.getHabilitado() ? ASSENTO_DESOCUPADO : ASSENTO_OCUPADO);
		
		return assento;
	}

	
}
