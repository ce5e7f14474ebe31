/*
 * Picks and connects a passenger-system driver from the parametros_xml row found for a group. Both
 * public entry points fetch that row through the Spring-managed ParametrosXmlService. cria then
 * compares the row's interface code with each known code in turn and builds the matching driver.
 */
package br.com.lanbemex.j3driver.util;

import br.com.lanbemex.acessoxml.driver.AcessoDriver;
import br.com.lanbemex.acessoxml.driver.EnumInterfaceXMLPassagens;
import br.com.lanbemex.acessoxml.driver.srvp.AcessoDriverSRVP;
import br.com.lanbemex.acessoxml.gontijo.AcessoGontijoLote;
import br.com.lanbemex.acessoxml.rjapi.AcessoDriverRjApi;
import br.com.lanbemex.acessoxml.xml.InterfaceXMLPassagens;
import br.com.lanbemex.acessoxml.xml.impl.XMLPassagens;
import br.com.lanbemex.j3driver.service.ParametrosXmlService;
import br.com.lanbemex.j3driver.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.bean.SistemaDeVenda;
import br.com.lanbemex.vendaweb.entidades.ParametrosXml;

/**
 * Cria o driver de acesso (XML, TotalBus, SRVP, RJ API) configurado em parametros_xml para o grupo.
 */
public class DriverUtilConsulta {

	/** Driver do servidor de producao do grupo (ou do grupo J3). */
	public static InterfaceXMLPassagens criaInstance(String grupo) throws Exception {
		return cria(parametrosXmlService().buscarParametros(grupo));
	}

	/** Driver do servidor de consulta do grupo; sem servidor de consulta proprio, o de producao. */
	public static InterfaceXMLPassagens criaInstanceConsulta(String grupo) throws Exception {
		ParametrosXml p = parametrosXmlService().buscarServidorConsulta(grupo);
		// The consulta row wins; a second lookup, for the production row, happens only when it is
		// null.
		return cria(p != null ? p : parametrosXmlService().buscarParametros(grupo));
	}

	private static ParametrosXmlService parametrosXmlService() {
		// Looked up on every call, so ApplicationContextHolder must already hold the Spring
		// context before either entry point runs.
		return ApplicationContextHolder.getContext().getBean(ParametrosXmlService.class);
	}

	private static InterfaceXMLPassagens cria(ParametrosXml p) throws Exception {
		if (p == null) {
			throw new Exception("Parametros de acesso ao sistema de venda nao configurados");
		}
		InterfaceXMLPassagens instance;
		// equals is called on the stored code, so a row with a null interface code throws
		// NullPointerException before any branch is taken.
		if (p.getInterfaceXMLPassagens().equals(EnumInterfaceXMLPassagens.SRVP.getCodigo())) {
			instance = new XMLPassagens();
			// The price-program argument is always null in this branch; the app version fields are
			// passed through.
			instance.conecta(p.getUsuario(), p.getSenha(), p.getUrl(), null, p.getAppVersao(), p.getAppMenor(), p.getAppMaior());
		} else if (p.getInterfaceXMLPassagens().equals(EnumInterfaceXMLPassagens.DRIVER_TOTAL_BUS.getCodigo())) {
			// A URL containing ?wsdl loses it, and replace removes every occurrence, not just a
			// trailing one; only the user and version fields go to conecta.
			instance = new AcessoDriver(p.getUrl().replace("?wsdl", ""));
			instance.conecta(p.getUsuario(), null, null, null, p.getAppVersao(), p.getAppMenor(), p.getAppMaior());
		} else if (p.getInterfaceXMLPassagens().equals(EnumInterfaceXMLPassagens.DRIVER_SRVP.getCodigo())) {
			instance = new AcessoDriverSRVP();
			instance.conecta(p.getUsuario(), p.getSenha(), p.getUrl(), null, p.getAppVersao(), p.getAppMenor(), p.getAppMaior());
		} else if (p.getInterfaceXMLPassagens().equals(EnumInterfaceXMLPassagens.RJ_API.getCodigo())) {
			// Credentials go to the constructor in the order url, senha, usuario, and no conecta
			// call follows, unlike the branches above.
			instance = new AcessoDriverRjApi(p.getUrl(), p.getSenha(), p.getUsuario());
		} else if (p.getInterfaceXMLPassagens().equals(SistemaDeVenda.GONTIJO.getCodigo())) {
			// This code comes from SistemaDeVenda rather than EnumInterfaceXMLPassagens; only the
			// URL is used and conecta is not called.
			instance = new AcessoGontijoLote(p.getUrl());
		} else {
			// Any code that matches none of the five branches ends here.
			throw new Exception("A classe identificada não é uma implementação válida para a inteface " + InterfaceXMLPassagens.class.getName());
		}
		return instance;
	}
}
