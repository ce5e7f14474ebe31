/*
 * Copies the seat map of a parsed trip into the application's Viagem bean. popularViagem builds a
 * Layout holding one Secao named Unica, and that section's items are copied one by one from the
 * XML section. Only the layout of viagem is set; its other fields are left as they are.
 */
package br.com.lanbemex.acessoxml.gontijo.util;

import br.com.lanbemex.acessoxml.bean.Assento;
import br.com.lanbemex.acessoxml.bean.Item;
import br.com.lanbemex.acessoxml.bean.Layout;
import br.com.lanbemex.acessoxml.bean.Secao;
import br.com.lanbemex.acessoxml.bean.Viagem;

import java.util.ArrayList;
import java.util.List;

public class PopularViagemGontijo {
	
	private static final String SECAO_NOME = "Unica";

	public void popularViagem(Viagem viagem,ViagemGontijo viagemXML) {
		
		viagem.setLayout(recuperarLayout(new Layout(), viagemXML));
		
	}

	private Layout recuperarLayout(Layout layout,ViagemGontijo viagemXML) {
		
		layout.setSecao(recuperarSecao(new Secao(), viagemXML));
		
		return layout;
	}

	private Secao recuperarSecao(Secao secao,ViagemGontijo viagemXML) {

		secao.setNome(SECAO_NOME);
		secao.setLsItens(recuperarItens(new ArrayList<Item>(),viagemXML));
		
		return secao;
	}

	/**
	 * Returns a new list in the order of the XML items, copying x, y and the seat's number,
	 * occupancy and type for each one. A null layout, section, item list or seat in viagemXML
	 * throws NullPointerException.
	 */
	private List<Item> recuperarItens(List<Item> lsItens,ViagemGontijo viagemXML) {
		List<Item> lsItems = new ArrayList<Item>();
		
		for (ItemGontijo itemXML : viagemXML.getLayout().getSecao().getLsItens()) {
			Item item = new Item();
			item.setX(itemXML.getX());
			item.setY(itemXML.getY());
			
			Assento assentoXml = new Assento();
			assentoXml.setNumero(itemXML.getAssento().getNumero());
			assentoXml.setOcupado(itemXML.getAssento().getOcupado());
			assentoXml.setTipo(itemXML.getAssento().getTipo());
			
			item.setAssento(assentoXml);
			
			lsItems.add(item);
		}
		
		return lsItems;
	}

}
