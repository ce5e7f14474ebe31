/*
 * Builds one shared XStream reader that maps the bean classes to element names, and offers typed
 * methods that each parse a whole XML answer and cast its root to one bean. The reader is set up
 * once when the class loads, and the instance methods keep no state of their own and differ only
 * in their cast. To support a new answer type, add its class to the alias list and add a method
 * with the matching cast.
 */
package br.com.lanbemex.acessoxml.util;

import br.com.lanbemex.acessoxml.bean.Assento;
import br.com.lanbemex.acessoxml.bean.AssentoConfirmacao;
import br.com.lanbemex.acessoxml.bean.Cancelamento;
import br.com.lanbemex.acessoxml.bean.Chegada;
import br.com.lanbemex.acessoxml.bean.CodigoEmpresa;
import br.com.lanbemex.acessoxml.bean.CodigoItem;
import br.com.lanbemex.acessoxml.bean.Confirmacao;
import br.com.lanbemex.acessoxml.bean.Consulta;
import br.com.lanbemex.acessoxml.bean.DadosCliente;
import br.com.lanbemex.acessoxml.bean.Devolucao;
import br.com.lanbemex.acessoxml.bean.DevolucaoDesconto;
import br.com.lanbemex.acessoxml.bean.IdTransacao;
import br.com.lanbemex.acessoxml.bean.Item;
import br.com.lanbemex.acessoxml.bean.Layout;
import br.com.lanbemex.acessoxml.bean.Ocupacao;
import br.com.lanbemex.acessoxml.bean.Parada;
import br.com.lanbemex.acessoxml.bean.Percurso;
import br.com.lanbemex.acessoxml.bean.Preco;
import br.com.lanbemex.acessoxml.bean.Reserva;
import br.com.lanbemex.acessoxml.bean.ResumoViagem;
import br.com.lanbemex.acessoxml.bean.Saida;
import br.com.lanbemex.acessoxml.bean.Secao;
import br.com.lanbemex.acessoxml.bean.Viagem;

import java.beans.Introspector;

import com.thoughtworks.xstream.XStream;

/**
 * Reads the XML answers of the XML back-end (XMLPassagens) into the beans. Each element is named
 * after its bean (lower-case first letter), each child after a field; text fields may come as
 * attributes too (e.g. &lt;secao nome="..."&gt;); unknown elements are skipped. A root that is
 * not the expected bean throws ClassCastException or an XStream exception.
 */
public class XMLToBean {

	/**
	 * Built once and shared by all instances; after configuration, XStream can unmarshal from
	 * several threads, so no setup is done per call.
	 */
	private static final XStream XSTREAM = criaXStream();

	private static XStream criaXStream() {
		XStream xstream = new XStream();
		// Only classes under the bean package may be created from the XML; XStream's security
		// framework rejects any other class the document names.
		xstream.allowTypesByWildcard(new String[] { "br.com.lanbemex.acessoxml.bean.**" });
		xstream.ignoreUnknownElements();
		xstream.useAttributeFor(String.class);
		for (Class<?> tipo : new Class<?>[] { Assento.class, AssentoConfirmacao.class, Cancelamento.class,
				Chegada.class, CodigoEmpresa.class, CodigoItem.class, Confirmacao.class, Consulta.class,
				DadosCliente.class, Devolucao.class, DevolucaoDesconto.class, IdTransacao.class, Item.class,
				Layout.class, Ocupacao.class, Parada.class, Percurso.class, Preco.class, Reserva.class,
				ResumoViagem.class, Saida.class, Secao.class, Viagem.class }) {
			// Each alias is the simple name with its first letter lowered, so Secao maps to secao
			// and ResumoViagem to resumoViagem; decapitalize leaves a name unchanged when its
			// first two letters are both capitals.
			xstream.alias(Introspector.decapitalize(tipo.getSimpleName()), tipo);
		}
		return xstream;
	}

	public Cancelamento cancelamento(String xml) {
		return (Cancelamento) XSTREAM.fromXML(xml);
	}

	public CodigoEmpresa codigoEmpresa(String xml) {
		return (CodigoEmpresa) XSTREAM.fromXML(xml);
	}

	public Confirmacao confirma(String xml) {
		return (Confirmacao) XSTREAM.fromXML(xml);
	}

	public Consulta consulta(String xml) {
		return (Consulta) XSTREAM.fromXML(xml);
	}

	public DadosCliente dadosCliente(String xml) {
		return (DadosCliente) XSTREAM.fromXML(xml);
	}

	public Devolucao devolucao(String xml) {
		return (Devolucao) XSTREAM.fromXML(xml);
	}

	public Ocupacao ocupacao(String xml) {
		return (Ocupacao) XSTREAM.fromXML(xml);
	}

	public Percurso percurso(String xml) {
		return (Percurso) XSTREAM.fromXML(xml);
	}

	public Preco preco(String xml) {
		return (Preco) XSTREAM.fromXML(xml);
	}

	public Reserva reserva(String xml) {
		return (Reserva) XSTREAM.fromXML(xml);
	}

	public Viagem viagem(String xml) {
		return (Viagem) XSTREAM.fromXML(xml);
	}
}
