/*
 * Exposes system parameters kept in Spring services and runs a job that imports new route pairs.
 * The constructor fetches the e-mail and XML parameter services from the application context, so
 * the context must be ready before an instance is created; the version, locality and route
 * services are fetched on each call instead. jobAtualizarOrigemDestino walks every company
 * configuration with the DRIVER_TOTAL_BUS driver code and reads the origin-destination map its web
 * service returns. It saves each pair of known localities that is not yet registered for that
 * group.
 */
package br.com.lanbemex.vendaweb.bs;

import br.com.lanbemex.acessoxml.driver.AcessoDriver;
import br.com.lanbemex.acessoxml.driver.EnumInterfaceXMLPassagens;
import br.com.lanbemex.acessoxml.totalbus.ws.OrigenDestinoVenta;
import br.com.lanbemex.acessoxml.totalbus.ws.Parada;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.entidades.OrigemDestino;
import br.com.lanbemex.vendaweb.entidades.EmailParametros;
import br.com.lanbemex.vendaweb.entidades.ParametrosXml;
import br.com.lanbemex.vendaweb.entidades.Versao;
import br.com.lanbemex.vendaweb.service.LocalidadeService;
import br.com.lanbemex.vendaweb.service.OrigemDestinoService;
import br.com.lanbemex.vendaweb.service.EmailParametrosService;
import br.com.lanbemex.vendaweb.service.ParametrosXmlService;
import br.com.lanbemex.vendaweb.service.VersaoService;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

import java.util.List;

import org.apache.log4j.Logger;

public class ParametrosSistemaBs {

	private static Logger log = Logger.getLogger(ParametrosSistemaBs.class);
	
	private final EmailParametrosService emailParametrosService;
	private final ParametrosXmlService parametrosXmlService;
	
	public ParametrosSistemaBs() {
		EmailParametrosService emailParametrosService = ApplicationContextHolder.getContext().getBean(EmailParametrosService.class);
		this.emailParametrosService = emailParametrosService;
		
		ParametrosXmlService parametrosXmlService = ApplicationContextHolder.getContext().getBean(ParametrosXmlService.class);
		this.parametrosXmlService = parametrosXmlService;
		
	}
	
	
	public EmailParametros getParametrosEmail() {
		return emailParametrosService.buscarAtivo();
	}
	
	public ParametrosXml getParametrosXml() {
		return parametrosXmlService.buscarServidorProducao();
	}

	public List<Versao> buscarTodosDescendente() {
		return ApplicationContextHolder.getContext().getBean(VersaoService.class).buscarTodosDescendente();
	}

	/**
	 * Job: traz do TotalBus os trechos vendidos por cada empresa configurada (o usuário do
	 * ParametrosXml é o id da empresa, como na importação manual) e grava os novos OrigemDestino.
	 */
	public void jobAtualizarOrigemDestino() {
		// These services are looked up from the context on each run.
		LocalidadeService localidadeService = ApplicationContextHolder.getContext().getBean(LocalidadeService.class);
		OrigemDestinoService origemDestinoService = ApplicationContextHolder.getContext().getBean(OrigemDestinoService.class);
		for (ParametrosXml pXml : parametrosXmlService.buscarEmpresas()) {
			// Configurations with any other driver code are skipped.
			if (!EnumInterfaceXMLPassagens.DRIVER_TOTAL_BUS.getCodigo().equals(pXml.getInterfaceXMLPassagens())) {
				continue;
			}
			try {
				// The endpoint is the configured URL without "?wsdl", and the user field is parsed
				// as the company id. A non-numeric user throws, and the catch for this group
				// handles it.
				OrigenDestinoVenta trechos = new AcessoDriver(pXml.getUrl().replace("?wsdl", "")).origemDestino(Integer.valueOf(pXml.getUsuario()));
				for (OrigenDestinoVenta.MapOrigenDestinoVenta.Entry entry : trechos.getMapOrigenDestinoVenta().getEntry()) {
					Localidade origem = localidadeService.buscarLocalidadePorCodigoDeshas(String.valueOf(entry.getKey().getId()));
					// An origin code with no Localidade iterates an empty list, so all its
					// destinations are skipped.
					for (Parada parada : origem == null ? new java.util.ArrayList<Parada>() : entry.getValue().getLsParadaDestino()) {
						Localidade destino = localidadeService.buscarLocalidadePorCodigoDeshas(String.valueOf(parada.getId()));
						// Unknown destinations and pairs already stored for the group are skipped,
						// so a saved pair is not saved again on later runs.
						if (destino == null || origemDestinoService.existeOrigemDestino(pXml.getGrupo(), origem, destino)) {
							continue;
						}
						OrigemDestino od = new OrigemDestino();
						od.setStatus(Boolean.TRUE);
						od.setGrupo(pXml.getGrupo());
						od.setLocalidadeOrigem(origem);
						od.setLocalidadeDestino(destino);
						// Saved pairs are active and keep the company's own city codes alongside
						// the local localities.
						od.setCodCidadeEmpresaOrigem(String.valueOf(entry.getKey().getId()));
						od.setCodCidadeEmpresaDestino(String.valueOf(parada.getId()));
						origemDestinoService.salvar(od);
						log.info("NOVO TRECHO " + pXml.getGrupo() + ": " + origem.getCidade() + " x " + destino.getCidade());
					}
				}
			} catch (Exception e) {
				// A failure ends only this group's pass; the loop moves on to the next
				// configuration.
				log.error("Erro ao atualizar origem e destino do grupo " + pXml.getGrupo(), e);
			}
		}
	}

}
