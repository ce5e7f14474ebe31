/*
 * Builds the passenger-XML access driver used for queries for a given group. A parameter flag is
 * checked first and, when set, forces an RJ API driver built from global parameters. Otherwise the
 * group's query-server parameters are loaded, falling back to its general parameters, and the
 * stored interface code picks the driver class. The SRVP and Driver Total Bus branches call
 * conecta before returning; the others return unconnected instances. The static method delegates
 * entirely to DriverUtil.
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

public class DriverUtilConsulta {

	private static Logger log = Logger.getLogger(DriverUtilConsulta.class);
	/**
	 * Static, so every instance shares these; each call to criaInstanceConsulta reassigns them
	 * from the Spring context.
	 */
	private static ParametrosXmlService parametrosXmlService;
	private static ParametrosService parametrosService;

	public InterfaceXMLPassagens criaInstanceConsulta(String grupo) throws Exception {

		InterfaceXMLPassagens INSTANCE = null;

		log.info("Verificando se Driver Rjapi Ativo...");
		parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
		// When this flag is on, the group argument is ignored and no XML parameters are read.
		if (parametrosService.driverRjapiAtivo()) {
			String url = parametrosService.buscaRjApiUrlRequest();
			String credenciais = parametrosService.buscaRjApiCrendecialRequest();
			String tenantId = parametrosService.buscaRjApiTenantIdRequest();

			INSTANCE = new AcessoDriverRjApi(url, credenciais, tenantId);
			log.info("Driver Rjapi Ativo: instanciando AcessoDriverRjApi...");
			return INSTANCE;
		}

		parametrosXmlService = ApplicationContextHolder.getContext().getBean(ParametrosXmlService.class);

		// Prefers the group's dedicated query server; if none is found, the group's general
		// parameters are used.
		ParametrosXml parametrosXmlConsulta = parametrosXmlService.buscarServidorConsulta(grupo);
		if (parametrosXmlConsulta == null) {
			parametrosXmlConsulta = parametrosXmlService.buscarParametros(grupo);
		}

		// If both lookups returned null, this call throws a NullPointerException.
		if (parametrosXmlConsulta.getInterfaceXMLPassagens().equals(EnumInterfaceXMLPassagens.SRVP.getCodigo())) {

			INSTANCE = new XMLPassagens();
			INSTANCE.conecta(parametrosXmlConsulta.getUsuario(), parametrosXmlConsulta.getSenha(), parametrosXmlConsulta.getUrl(), null, parametrosXmlConsulta.getAppVersao(),
					parametrosXmlConsulta.getAppMenor(), parametrosXmlConsulta.getAppMaior());

			return INSTANCE;

		} else if (parametrosXmlConsulta.getInterfaceXMLPassagens().equals(EnumInterfaceXMLPassagens.DRIVER_TOTAL_BUS.getCodigo())) {

			// Strips the WSDL suffix, so "servico?wsdl" becomes "servico" before it reaches the
			// driver.
			INSTANCE = new AcessoDriver(parametrosXmlConsulta.getUrl().replace("?wsdl", ""));
			INSTANCE.conecta(parametrosXmlConsulta.getUsuario(), null, null, null, parametrosXmlConsulta.getAppVersao(), parametrosXmlConsulta.getAppMenor(),
					parametrosXmlConsulta.getAppMaior());
		} else if (parametrosXmlConsulta.getInterfaceXMLPassagens().equals(EnumInterfaceXMLPassagens.DRIVER_SRVP.getCodigo())) {

			parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
			// The query-specific price program takes precedence over the general one.
			Parametros parametroConsulta = parametrosService.buscarPorChave("programa_preco_consulta");

			String programa = null;
			if (parametroConsulta != null) {
				programa = parametroConsulta.getValor();
			}
			else {
				Parametros parametro = parametrosService.buscarPorChave("programa_preco");
				if(parametro != null) {
					programa = parametro.getValor();
				}
			}

			INSTANCE = new AcessoDriverSRVP();
			INSTANCE.conecta(parametrosXmlConsulta.getUsuario(), parametrosXmlConsulta.getSenha(), parametrosXmlConsulta.getUrl(), programa, parametrosXmlConsulta.getAppVersao(),
					parametrosXmlConsulta.getAppMenor(), parametrosXmlConsulta.getAppMaior());
			return INSTANCE;

		} else if (parametrosXmlConsulta.getInterfaceXMLPassagens().equals(EnumInterfaceXMLPassagens.RJ_API.getCodigo())) {

			// Arguments go in the order url, senha, usuario, so the password fills the credentials
			// slot and the user fills the tenant slot of the flag-driven constructor above.
			INSTANCE = new AcessoDriverRjApi(parametrosXmlConsulta.getUrl(), parametrosXmlConsulta.getSenha(), parametrosXmlConsulta.getUsuario());
		} else if (parametrosXmlConsulta.getInterfaceXMLPassagens().equals(SistemaDeVenda.GONTIJO.getCodigo())) {
			// This code is compared against SistemaDeVenda rather than EnumInterfaceXMLPassagens.
			INSTANCE = new AcessoGontijoLote(parametrosXmlConsulta.getUrl());
		} else {

			throw new Exception("A classe identificada não é uma implementação válida para a inteface " + InterfaceXMLPassagens.class.getName());
		}

		// Reached by the Driver Total Bus, RJ API and Gontijo branches.
		return INSTANCE;
	}

	/** Driver do servidor de consulta (sem grupo). */
	public static InterfaceXMLPassagens criaInstanceAcessoDriver() throws Exception {
		// Uses DriverUtil's own service lookup, not the static fields of this class.
		return DriverUtil.criar(DriverUtil.parametrosXmlService().buscarServidorConsulta());
	}

}
