/*
 * Builds the sales-system driver that callers use through InterfaceXMLPassagens. Both public entry
 * points first ask ParametrosService whether the global RJ API driver is active. If it is, they
 * return an AcessoDriverRjApi built from its URL, credential and tenant values. Otherwise they
 * load a ParametrosXml record, by group or the record with no group, and pass it to criar, which
 * picks and connects the implementation from the record's interface code. Beans come from
 * ApplicationContextHolder, so the Spring context must already be up when either method is called.
 */
package br.com.lanbemex.vendaweb.util;

import br.com.lanbemex.acessoxml.driver.AcessoDriver;
import br.com.lanbemex.acessoxml.driver.EnumInterfaceXMLPassagens;
import br.com.lanbemex.acessoxml.driver.srvp.AcessoDriverSRVP;
import br.com.lanbemex.acessoxml.gontijo.AcessoGontijoLote;
import br.com.lanbemex.acessoxml.rjapi.AcessoDriverRjApi;
import br.com.lanbemex.acessoxml.xml.InterfaceXMLPassagens;
import br.com.lanbemex.acessoxml.xml.impl.XMLPassagens;
import br.com.lanbemex.vendaweb.bean.SistemaDeVenda;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.entidades.ParametrosXml;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.service.ParametrosXmlService;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

import org.apache.log4j.Logger;

/** Cria o driver de venda (TotalBus, SRVP, RJ API, Gontijo) configurado para o grupo de empresas. */
public class DriverUtil {

	private static Logger log = Logger.getLogger(DriverUtil.class);

	public static InterfaceXMLPassagens getInstance(Class<?> origem, String grupo) throws Exception {
		// origem is used only for this log line, but a null origem still throws
		// NullPointerException here, before any driver is built.
		log.info(origem.getSimpleName() + " - criando driver do grupo " + grupo);
		// The global RJ API check runs before the group lookup, so while it is active the grupo
		// argument has no effect on the returned driver.
		InterfaceXMLPassagens rjApi = driverRjApiGlobal();
		if (rjApi != null) {
			return rjApi;
		}
		// If the lookup returns null, criar throws the "not configured" exception instead of
		// returning a driver.
		return criar(parametrosXmlService().buscarParametros(grupo));
	}

	/** Driver do servidor de produção (sem grupo). */
	public static InterfaceXMLPassagens criaInstanceAcessoDriver() throws Exception {
		InterfaceXMLPassagens rjApi = driverRjApiGlobal();
		if (rjApi != null) {
			return rjApi;
		}
		return criar(parametrosXmlService().buscarParametros());
	}

	static ParametrosXmlService parametrosXmlService() {
		return ApplicationContextHolder.getContext().getBean(ParametrosXmlService.class);
	}

	/** A chave geral do RJ API vale para todos os grupos. */
	private static InterfaceXMLPassagens driverRjApiGlobal() {
		ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
		if (!parametrosService.driverRjapiAtivo()) {
			return null;
		}
		return new AcessoDriverRjApi(parametrosService.buscaRjApiUrlRequest(), parametrosService.buscaRjApiCrendecialRequest(),
				parametrosService.buscaRjApiTenantIdRequest());
	}

	/**
	 * The interface code is compared with each known code in turn and the first match wins; a null
	 * code throws NullPointerException at the first equals rather than reaching the final else.
	 */
	static InterfaceXMLPassagens criar(ParametrosXml p) throws Exception {
		if (p == null) {
			throw new Exception("Parametros de acesso ao sistema de venda nao configurados");
		}
		InterfaceXMLPassagens instance;
		if (p.getInterfaceXMLPassagens().equals(EnumInterfaceXMLPassagens.SRVP.getCodigo())) {
			instance = new XMLPassagens();
			instance.conecta(p.getUsuario(), p.getSenha(), p.getUrl(), null, p.getAppVersao(), p.getAppMenor(), p.getAppMaior());
		} else if (p.getInterfaceXMLPassagens().equals(EnumInterfaceXMLPassagens.DRIVER_TOTAL_BUS.getCodigo())) {
			// The TotalBus driver gets the URL with "?wsdl" removed, so "x?wsdl" becomes "x". Only
			// the user name goes to conecta; password and URL are passed as null.
			instance = new AcessoDriver(p.getUrl().replace("?wsdl", ""));
			instance.conecta(p.getUsuario(), null, null, null, p.getAppVersao(), p.getAppMenor(), p.getAppMaior());
		} else if (p.getInterfaceXMLPassagens().equals(EnumInterfaceXMLPassagens.DRIVER_SRVP.getCodigo())) {
			ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
			// The programa_preco parameter is optional: when it is missing, null goes as the
			// fourth conecta argument.
			Parametros programa = parametrosService.buscarPorChave("programa_preco");
			instance = new AcessoDriverSRVP();
			instance.conecta(p.getUsuario(), p.getSenha(), p.getUrl(), programa == null ? null : programa.getValor(), p.getAppVersao(),
					p.getAppMenor(), p.getAppMaior());
		} else if (p.getInterfaceXMLPassagens().equals(EnumInterfaceXMLPassagens.RJ_API.getCodigo())) {
			// The RJ API and Gontijo drivers are returned without calling conecta. Here senha
			// fills the credential position and usuario the tenant position, the same order as in
			// driverRjApiGlobal.
			instance = new AcessoDriverRjApi(p.getUrl(), p.getSenha(), p.getUsuario());
		} else if (p.getInterfaceXMLPassagens().equals(SistemaDeVenda.GONTIJO.getCodigo())) {
			instance = new AcessoGontijoLote(p.getUrl());
		} else {
			// Any code that matches none of the branches ends here, so an unknown or misspelled
			// code never yields a driver.
			throw new Exception("A classe identificada não é uma implementação válida para a inteface " + InterfaceXMLPassagens.class.getName());
		}
		return instance;
	}
}
