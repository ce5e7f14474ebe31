/*
 * Builds the seat map of a Viagem from a layout string of 2-character seat numbers and an
 * occupancy string with one character per seat position. popularViagem wraps a new Layout around
 * one Secao named SECAO_NOME, and recuperarItens fills that section's item list. It makes four
 * passes, one per column of the 8-character rows. Each pass has recuperarAssento turn a seat
 * number and its occupancy character into an Assento, dropping blanks and "00" gaps.
 */
package br.com.lanbemex.acessoxml.cruzeirodosul;

import br.com.lanbemex.acessoxml.bean.Assento;
import br.com.lanbemex.acessoxml.bean.Item;
import br.com.lanbemex.acessoxml.bean.Layout;
import br.com.lanbemex.acessoxml.bean.Secao;
import br.com.lanbemex.acessoxml.bean.Viagem;

import java.util.ArrayList;
import java.util.List;

public class ViagemCruzeiroDoSul {

	private static final String SECAO_NOME = "Unica";

	private static final String ASSENTO_DESOCUPADO = "0";
	private static final String ASSENTO_OCUPADO = "1";

	/**
	 * Replaces any layout already set on viagem. Both strings must be non-null, since a null one
	 * throws before any item is built.
	 */
	public void popularViagem(Viagem viagem, String layoutIta, String ocupacao) {
		viagem.setLayout(recuperarLayout(new Layout(), layoutIta, ocupacao, viagem));
	}

	private Layout recuperarLayout(Layout layout, String layoutIta, String ocupacao, Viagem viagem) {
		layout.setSecao(recuperarSecao(new Secao(), layoutIta, ocupacao, viagem));
		return layout;
	}

	private Secao recuperarSecao(Secao secao, String layoutIta, String ocupacao, Viagem viagem) {
		secao.setNome(SECAO_NOME);
		secao.setLsItens(recuperarItens(new ArrayList<Item>(), layoutIta, ocupacao, viagem));
		return secao;
	}

	// layoutIta holds 2-character seat numbers, four per row (8 characters); "00" marks an empty position
	private List<Item> recuperarItens(List<Item> lsItens, String layoutIta, String ocupacao, Viagem viagem) {
		Item item = null;

		int x = 0;
		for (int i = 0; i < layoutIta.length(); i+=8) {
			item = new Item();
			// Row index: in this pass i=8 gives x=1, so the occupancy character read is at index
			// 4, the first of the second row's four.
			x = i / 8;

			Assento assento = null;
			try {
			    // The occupancy index is the row number, so an "00" position does not shift the
			    // occupancy lookups of later rows.
			    assento = recuperarAssento(layoutIta.substring(i, i + 2), ocupacao.substring(x * 4, (x * 4) + 1));
			} catch (StringIndexOutOfBoundsException e) {
			    // A row cut short in either string throws on substring and is skipped rather than
			    // ending the loop, so a short ocupacao drops only the rows it lacks.
			    continue;
			}
			if (assento != null && !assento.getNumero().equals("00")) {
				// Y is the column within the row. The four passes use 0, 1, 3 and 4, never 2, and
				// the list ends up grouped by column, not by row.
				item.setY("0");
				item.setX(String.valueOf(x));
				item.setAssento(assento);
				x++;
				lsItens.add(item);
			}
		}

		x = 0;
		for (int i = 2; i < layoutIta.length(); i+=8) {
			item = new Item();
			x = i / 8;

			Assento assento = null;
			try {
			    assento = recuperarAssento(layoutIta.substring(i, i + 2), ocupacao.substring((x * 4) + 1, (x * 4) + 2));
			} catch (StringIndexOutOfBoundsException e) {
			    continue;
			}
			if (assento != null && !assento.getNumero().equals("00")) {
				item.setY("1");
				item.setX(String.valueOf(x));
				item.setAssento(assento);
				x++;
				lsItens.add(item);
			}
		}

		x = 0;
		for (int i = 4; i < layoutIta.length(); i+=8) {
			item = new Item();
			x = i / 8;

			Assento assento = null;
			try {
			    assento = recuperarAssento(layoutIta.substring(i, i + 2), ocupacao.substring((x * 4) + 2, (x * 4) + 3));
			} catch (StringIndexOutOfBoundsException e) {
			    continue;
			}
			if (assento != null && !assento.getNumero().equals("00")) {
				item.setY("3");
				item.setX(String.valueOf(x));
				item.setAssento(assento);
				x++;
				lsItens.add(item);
			}
		}

		x = 0;
		for (int i = 6; i < layoutIta.length(); i+=8) {
			item = new Item();
			x = i / 8;

			Assento assento = null;
			try {
			    assento = recuperarAssento(layoutIta.substring(i, i + 2), ocupacao.substring((x * 4) + 3, (x * 4) + 4));
			} catch (StringIndexOutOfBoundsException e) {
                continue;
            }
			if (assento != null && !assento.getNumero().equals("00")) {
				item.setY("4");
				item.setX(String.valueOf(x));
				item.setAssento(assento);
				x++;
				lsItens.add(item);
			}
		}

		return lsItens;
	}

	private Assento recuperarAssento(String poltrona, String ocupada) {
		// An empty or all-space seat number or occupancy character gives null, and the caller then
		// skips that position.
		if (poltrona.trim().equals("") || ocupada.trim().equals(""))
			return null;
		Assento assento = new Assento();
		assento.setNumero(poltrona);
		// Only an exact, case-sensitive "L" marks a free seat, with tipo " " and ocupado "0". Any
		// other character, for example "O", gives tipo "V" and ocupado "1".
		assento.setTipo(ocupada.equals("L") ? " " :"V");
		assento.setOcupado(ocupada.equals("L") ? ASSENTO_DESOCUPADO : ASSENTO_OCUPADO);
		return assento;
	}

}
