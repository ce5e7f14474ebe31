/*
 * Looks up trip, price, client and boarding data and cancels tickets through a sales driver that
 * `DriverUtil` picks per group name. Most trip methods follow the same path: they choose the group
 * (a "j3" XML parameter forces "J3"), get the driver, and build an `OrigemDestino` from the
 * `Localidade` codes or from `OrigemDestinoService`. They then call the driver and keep a `Viagem`
 * only when it carries no error. Boolean flags come from `ParametrosService` by parameter key. The
 * three services are fetched from the Spring context each time an instance is built.
 */
package br.com.lanbemex.vendaweb.bs;

import br.com.lanbemex.acessoxml.bean.DadosCliente;
import br.com.lanbemex.acessoxml.bean.Preco;
import br.com.lanbemex.acessoxml.bean.Viagem;
import br.com.lanbemex.acessoxml.driver.srvp.AcessoDriverSRVP;
import br.com.lanbemex.acessoxml.totalbus.ws.ItemTaxaEmbLevante;
import br.com.lanbemex.acessoxml.xml.InterfaceXMLPassagens;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.entidades.OrigemDestino;
import br.com.lanbemex.vendaweb.service.OrigemDestinoService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.service.ParametrosXmlService;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.DriverUtil;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;
import br.com.lanbemex.vendaweb.ws.app.bean.AgenciaUsuarioSenhaVenda;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class ViagemBs {

	/**
	 * Each service is pulled from the application context when this object is constructed, not
	 * injected, so every `new ViagemBs()` repeats the three lookups.
	 */
	private final ParametrosService parametrosService = ApplicationContextHolder
														.getContext().getBean(ParametrosService.class); 
	
	private final OrigemDestinoService origemDestinoService = ApplicationContextHolder
														.getContext().getBean(OrigemDestinoService.class);
	
	private static Logger log = Logger.getLogger(ViagemBs.class);

	private final ParametrosXmlService parametrosXmlService = ApplicationContextHolder
																.getContext().getBean(ParametrosXmlService.class);
	
	public boolean buscarParametroConexaoDinamica() {
		// The ternary only boxes and unboxes the service result; for example, an active
		// "conexao_dinamica" parameter gives true and any other state gives false.
		return parametrosService.isParametroValorAtivo("conexao_dinamica") ? Boolean.TRUE : Boolean.FALSE;
	}
	
	public boolean buscarParametroPermiteNomeSobrenomePassageiro() {
		return parametrosService.isParametroValorAtivo("permite_nome_sobrenome_passageiro") ? Boolean.TRUE : Boolean.FALSE;
	}
	
	public boolean buscarParametroVende() {
		return parametrosService.isParametroValorAtivo("vende") ? Boolean.TRUE : Boolean.FALSE;
	}
	
	public boolean buscaParametrovendeConexao() {
		return parametrosService.isParametroValorAtivo("vende_conexao") ? Boolean.TRUE : Boolean.FALSE;
	}
	
	public boolean buscaParametroSeguroW2i(){
		return parametrosService.isParametroValorAtivo("seguro_w2i")? Boolean.TRUE : Boolean.FALSE;		
	}
	
	/**
	 * For example, with grupo "XYZ" and a "j3" XML parameter present, the J3 driver is used and
	 * the route group is "J3". If "j3" is absent but "GONTIJO" is present, the "XYZ" driver is
	 * used and the route group is "GONTIJO". If neither is present, the route group is left unset.
	 */
	public Viagem viagemIda(Localidade origem, Localidade destino, String data, String servico, String grupo, String empresa,
			 String idControleConexao, String grupoConexao, String sequencia) {
		
		log.info("Viagem XML Ida : " + origem + " - " + destino + " - " + data + " - " + servico + " - " +grupo);

		String grupoAtual = grupo;
		
		// Only whether the "j3" parameter exists matters here; its value is never read.
		if(parametrosXmlService.buscarParametros("j3") != null) {
			grupoAtual = "J3";		
		}
		
		InterfaceXMLPassagens sistemaDeVenda = null;
		
		try {
			// A failure to obtain the driver is only logged and is not rethrown.
			sistemaDeVenda = DriverUtil.getInstance(getClass(), grupoAtual);			
		} catch (Exception e1) {
			log.error(grupoAtual, e1);
		}
		
		OrigemDestino origemDestino = new OrigemDestino();
		origemDestino.setLocalidadeOrigem(origem);
		origemDestino.setLocalidadeDestino(destino);		
		// Here the route codes are taken straight from the `Localidade` codes, with no lookup
		// through `OrigemDestinoService`.
		origemDestino.setCodCidadeEmpresaOrigem(origem.getCodigo());
		origemDestino.setCodCidadeEmpresaDestino(destino.getCodigo());
			
		if(ObjectUtil.isNotNull(grupoAtual) && grupoAtual.equalsIgnoreCase("j3")) {
			
			origemDestino.setGrupo("J3");
				
		} else if(parametrosXmlService.buscarParametros("GONTIJO") != null) {
			
			log.info("Origem Destino GONTIJO");
			
			origemDestino.setGrupo("GONTIJO");
				
		} 
		
		String pontoVendaAgencia = getAgenciaPontoVenda(sistemaDeVenda, grupoAtual);
		
		// The caller's original grupo, not the J3 override, is what the driver receives; the final
		// false marks this as an outbound leg.
		Viagem viagem = sistemaDeVenda.viagem(origemDestino.getCodCidadeEmpresaOrigem(), origemDestino.getCodCidadeEmpresaDestino(),  data, servico, grupo, empresa, 
				pontoVendaAgencia, idControleConexao, grupoConexao, sequencia, false);
		
		 // The city names are copied onto viagem before the null check below, and only when
		 // viagem is not null.
		 String cidadeOrigem = origemDestino.getLocalidadeOrigem().getCidade();
		 String cidadeDestino = origemDestino.getLocalidadeDestino().getCidade();
		 
		 if(ObjectUtil.isNotNull(viagem) && ObjectUtil.isNotNull(cidadeOrigem)) {
			 viagem.setCidadeOrigem(cidadeOrigem);
		 }
		 
		 if(ObjectUtil.isNotNull(viagem) && ObjectUtil.isNotNull(cidadeDestino)) {
			 viagem.setCidadeDestino(cidadeDestino);
		 }
		
		// Both a missing `Viagem` and one flagged as an error come back as null, so callers cannot
		// tell the two cases apart.
		if(!ObjectUtil.isNull(viagem) && !viagem.isErro()) {
			return viagem;
		} else {
			return null;
		}		
		
	}
	
	
	
	/**
	 * The agency of the logged-in operator takes precedence. Without an operator, the agency comes
	 * from the sales user that `ConsultaBs` resolves for the driver and group, and it is null when
	 * no such user is found.
	 */
	private String getAgenciaPontoVenda(InterfaceXMLPassagens xmlConsulta, String grupo) {
		
		String agenciaPontoVenda;
		
		if(UsuarioLogado.isOperadoLogado()) {
			agenciaPontoVenda = UsuarioLogado.getOperadorLogado().getOperadorSvpAgenciaId();
		} else {
			//Busca agencia senha de acesso
		 	ConsultaBs consultaBs = new ConsultaBs();
			AgenciaUsuarioSenhaVenda usuarioVendaAgencia = consultaBs.getUsuarioVendaAgencia(xmlConsulta, grupo, false);
			agenciaPontoVenda = ObjectUtil.isNotNull(usuarioVendaAgencia) ? usuarioVendaAgencia.getAgencia() : null;
		}
		
		return agenciaPontoVenda;
	}
	
	
	
	/**
	 * The first parameter becomes the departure point, so callers pass the outbound destination
	 * first to get the reverse leg.
	 */
	public Viagem viagemVolta(Localidade destino, Localidade origem, String data, String servico, String grupo, String empresa,
							  String idControleConexao, String grupoConexao, String sequencia) {
		
		log.info("Viagem XML Volta : " + destino + " - " + origem + " - " + data + " - " + servico + " - " +grupo);
		
		String grupoAtual = grupo;
		
		if(ObjectUtil.isNotNull(parametrosXmlService.buscarParametros("j3"))) {			
			grupoAtual = "J3";			
		}
		
		InterfaceXMLPassagens xmlVolta = null;
		
		try {
			xmlVolta = DriverUtil.getInstance(getClass(), grupoAtual);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		
		OrigemDestino od = new OrigemDestino();
		od.setLocalidadeOrigem(destino);
		od.setLocalidadeDestino(origem);
		od.setCodCidadeEmpresaOrigem(destino.getCodigo());
		od.setCodCidadeEmpresaDestino(origem.getCodigo());
		
		if(ObjectUtil.isNotNull(grupoAtual) && grupoAtual.equalsIgnoreCase("j3")) {
			od.setGrupo("J3");
		
		} else if (ObjectUtil.isNotNull(parametrosXmlService.buscarParametros("GONTIJO"))){				
			od.setGrupo("GONTIJO");
		
		} 
		
		// This true value is passed as the last driver argument to mark the query as a return leg.
		boolean isVolta = true;
        
		String pontoVendaAgencia = getAgenciaPontoVenda(xmlVolta, grupoAtual);
		
		// As in the outbound case, the unmodified grupo is sent to the driver even when J3 was
		// chosen.
		Viagem viagem = xmlVolta.viagem(od.getCodCidadeEmpresaOrigem(), od.getCodCidadeEmpresaDestino(), data, servico, 
				grupo, empresa, pontoVendaAgencia, idControleConexao, 
				grupoConexao, sequencia, isVolta);
		
		 String cidadeOrigem = od.getLocalidadeOrigem().getCidade();
		 String cidadeDestino = od.getLocalidadeDestino().getCidade();
		 
		 if(ObjectUtil.isNotNull(viagem) && ObjectUtil.isNotNull(cidadeOrigem)) {
			 viagem.setCidadeOrigem(cidadeOrigem);
		 }
		 
		 if(ObjectUtil.isNotNull(viagem) && ObjectUtil.isNotNull(cidadeDestino)) {
			 viagem.setCidadeDestino(cidadeDestino);
		 }

		if(!ObjectUtil.isNull(viagem) && !viagem.isErro()) {
			return viagem;
		} else {
			return null;
		}
		
	}
	
	/**
	 * No J3 or GONTIJO override applies here, and the integer codes go straight to the driver's
	 * open-return price lookup.
	 */
	public Viagem viagemVoltaEmAberto(Integer origem, Integer destino, Integer linha, 
			  String classe, String grupo){
		log.info("Viagem XML VOLTA EM ABERTO : " + origem + " - " + destino + " - " + linha + " - " + classe + " - " + grupo);
		
		InterfaceXMLPassagens xmlVolta = null;
		
		try {
			xmlVolta = DriverUtil.getInstance(getClass(), grupo);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		
		return xmlVolta.buscarPrecoVendaAberto(origem, destino, linha, classe);
		
	}

	/**
	 * Looks up a trip that has a connection. If destinoFinalSrvp is given, the leg from the
	 * intermediate destination to the final destination is described by `odConexao`.
	 */
	public Viagem viagemConexao(Localidade origem, Localidade destino, String data, String servico, String grupo, String empresa,
			 String idControleConexao, String grupoConexao, 
			 String sequencia, String sequenciaSrvp, String dataConexaoSrvp, String servicoConexaoSrvp, 
			 Localidade destinoFinalSrvp) {
		
		log.info("Viagem XML CONEXAO : " + "Origem:" + origem + "; Destino:" + destino + "; data:" + data + 
				"; servico:" + servico + "; grupo:" + grupo);
		
		String grupoAtual = grupo;
		
		if(ObjectUtil.isNotNull(parametrosXmlService.buscarParametros("j3"))) {			
			grupoAtual = "J3";		
		}
		
		InterfaceXMLPassagens sistemaDeVenda = null;
		
		try {
			sistemaDeVenda = DriverUtil.getInstance(getClass(), grupoAtual);			
		} catch (Exception e1) {
			log.error(grupoAtual, e1);
		}
		
		OrigemDestino origemDestino = new OrigemDestino();
		origemDestino.setLocalidadeOrigem(origem);
		origemDestino.setLocalidadeDestino(destino);
		origemDestino.setCodCidadeEmpresaOrigem(origem.getCodigo());
		origemDestino.setCodCidadeEmpresaDestino(destino.getCodigo());
			
		if(ObjectUtil.isNotNull(grupoAtual) && grupoAtual.equalsIgnoreCase("j3")) {
			
			origemDestino.setGrupo("J3");
				
		} else if(ObjectUtil.isNotNull(parametrosXmlService.buscarParametros("GONTIJO"))) {
			
			origemDestino.setGrupo("GONTIJO");
				
		} 
		
		// When destinoFinalSrvp is null, this empty `OrigemDestino` is never filled, so its code
		// getters return whatever a fresh instance holds.
		OrigemDestino odConexao = new OrigemDestino();
		
		// Trecho da conexão: do destino intermediário até o destino final
		if(ObjectUtil.isNotNull(destinoFinalSrvp)) {
			
			odConexao = new OrigemDestino();
			
			odConexao.setLocalidadeOrigem(destino);
			odConexao.setLocalidadeDestino(destinoFinalSrvp);
			odConexao.setCodCidadeEmpresaOrigem(destino.getCodigo());
			odConexao.setCodCidadeEmpresaDestino(destinoFinalSrvp.getCodigo());
			
		}
		
		// A missing sequencia falls back to sequenciaSrvp, which only matters for the non-SRVP
		// branch below; the SRVP branch always uses sequenciaSrvp.
		if(ObjectUtil.isNull(sequencia)) {
			sequencia = sequenciaSrvp;
		}
		
		Viagem viagem = null;
		
		// The SRVP driver is asked for the whole journey, from origin to final destination, and is
		// given the intermediate point as an extra code. Other drivers are asked for the first leg
		// only, and the final destination code comes last. Neither branch uses
		// `getAgenciaPontoVenda`: the agency is the operator's id or null.
		if(sistemaDeVenda instanceof AcessoDriverSRVP) {
			viagem = sistemaDeVenda.viagem(origemDestino.getCodCidadeEmpresaOrigem(), odConexao.getCodCidadeEmpresaDestino(),
					data, servico, grupo, empresa, (UsuarioLogado.isOperadoLogado()) ? UsuarioLogado.getOperadorLogado()
									.getOperadorSvpAgenciaId():null, 
					idControleConexao, grupoConexao, 
					sequenciaSrvp, dataConexaoSrvp, servicoConexaoSrvp, odConexao.getCodCidadeEmpresaOrigem(), false);
		} else {
			viagem = sistemaDeVenda.viagem(origemDestino.getCodCidadeEmpresaOrigem(), origemDestino.getCodCidadeEmpresaDestino(),
					  data, servico, grupo, empresa, (UsuarioLogado.isOperadoLogado()) ? UsuarioLogado.getOperadorLogado()
												.getOperadorSvpAgenciaId() : null,	idControleConexao, grupoConexao, 
					  sequencia, dataConexaoSrvp, servicoConexaoSrvp, odConexao.getCodCidadeEmpresaDestino());
		}
		
		
		 
		if(!ObjectUtil.isNull(viagem) && !viagem.isErro()) {
			return viagem;
		} else {
			return null;
		}				
		
	}

	
	/**
	 * The group is used as given, without the J3 override. The route codes come from the stored
	 * origin-destination mapping for that group.
	 */
	public Preco buscarPrecoXml(Localidade origem, Localidade destino, String data, String servico, String grupo) {
		
		log.info("Viagem XML Volta : " + destino + " - " + origem + " - " + data + " - " + servico + " - " +grupo);
		
		InterfaceXMLPassagens xmlPreco = null;
		
		try {
			xmlPreco = DriverUtil.getInstance(getClass(), grupo);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		
		OrigemDestino od = origemDestinoService.buscarOrigemDestino(grupo, origem, destino);
		
		return xmlPreco.preco(od.getCodCidadeEmpresaOrigem(), od.getCodCidadeEmpresaDestino(), data, servico, grupo);
		
	}
	
	/**
	 * For J3 or GONTIJO the route is built directly from the `Localidade` codes. Any other group
	 * resolves the codes through `OrigemDestinoService` using the possibly overridden group.
	 */
	public Preco buscarPrecoConexao(Localidade origem, Localidade destino, String data, String servico, String grupo){
		
		log.info("PRECO CONEXAO : " + origem + " - " + destino + " - " + data + " - " + servico + " - " +grupo);
				
		String grupoAtual = grupo;
		
		OrigemDestino od;
		
		if(parametrosXmlService.buscarParametros("j3") != null) {
			grupoAtual = "J3";
		}
			
		InterfaceXMLPassagens xml = null;
		
		try {
			xml = DriverUtil.getInstance(getClass(), grupoAtual);			
		} catch (Exception e1) {
			log.error(grupoAtual, e1);
		}
		
		od = new OrigemDestino();
		
		if(grupoAtual.equalsIgnoreCase("j3")) {
			
			od.setGrupo("J3");
			od.setLocalidadeOrigem(origem);
			od.setLocalidadeDestino(destino);
			od.setCodCidadeEmpresaOrigem(origem.getCodigo());
			od.setCodCidadeEmpresaDestino(destino.getCodigo());
			
		} else if(parametrosXmlService.buscarParametros("GONTIJO") != null) {
			
			od.setGrupo("GONTIJO");
			od.setLocalidadeOrigem(origem);
			od.setLocalidadeDestino(destino);
			od.setCodCidadeEmpresaOrigem(origem.getCodigo());
			od.setCodCidadeEmpresaDestino(destino.getCodigo());
				
		} else {
			od = origemDestinoService.buscarOrigemDestino(grupoAtual, origem, destino); 
		}
		
		// The driver is chosen by grupoAtual, but the price query itself receives the caller's
		// original grupo.
		return xml.preco(od.getCodCidadeEmpresaOrigem(), od.getCodCidadeEmpresaDestino(), data, servico, grupo);
		
	}
	
	/**
	 * The cancellation outcome is left entirely to the driver, because this method returns
	 * nothing.
	 */
	public void cancelamento(String id, String grupo, String servico, String poltrona){
		
		InterfaceXMLPassagens xmlCancelamento = null;
		
		try {
			xmlCancelamento = DriverUtil.getInstance(getClass(), grupo);
		} catch (Exception e){
			log.error(e.getMessage(), e);
		}
		
		xmlCancelamento.cancelamento(id, grupo, servico, poltrona);
		
	}
	
	/**
	 * The operator credentials and agency are passed through unchanged to the driver's
	 * operator-specific cancellation.
	 */
	public void cancelamentoOperador(String id, String grupo, String servico, 
								  String poltrona,
								  String usuarioOperador,
								  String senhaOperador,
								  String agenciaOperador){
		
		InterfaceXMLPassagens xmlCancelamento = null;
		
		try {
			xmlCancelamento = DriverUtil.getInstance(getClass(), grupo);
		} catch (Exception e){
			log.error(e.getMessage(), e);
		}
		
		xmlCancelamento.cancelamentoOperador(id, grupo, servico, poltrona,usuarioOperador,senhaOperador,agenciaOperador);
		
	}
	
	public DadosCliente dadosCliente(Localidade origem, Localidade destino, String data, String servico, String grupo,
			String codCliente, String codCategoria, String empresaId) {
		
		log.info("APP Busca Cliente: " + origem + " - " + destino + " - " + data + " - " + servico + " - " +grupo);
		log.info("APP Busca Cliente: " + codCliente);
		
		InterfaceXMLPassagens xml = null;
		
		try {
			xml = DriverUtil.getInstance(getClass(), grupo);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		
		// The route codes come from the stored mapping for the given group; no J3 or GONTIJO
		// override applies.
		OrigemDestino origemDestino = origemDestinoService.buscarOrigemDestino(grupo, origem, destino);
		
		// A date that contains a hyphen is parsed by `DateUtil` and rewritten as dd/MM/yyyy. If
		// parsing fails, the error is logged and the original string is sent on. A date without a
		// hyphen is passed unchanged.
		if(data.contains("-")){
			DateUtil du = new DateUtil();
			
			try {
				Date d = du.formataData(data);
				SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy");
				data = sf.format(d);
			} catch (Exception e) {
				log.error(e.getMessage(), e);
			}
		}
		
		return xml.dadosCliente(origemDestino.getCodCidadeEmpresaOrigem(), origemDestino.getCodCidadeEmpresaDestino(),
							    data, servico, grupo, codCliente, codCategoria, empresaId);
		
	}
	
	/**
	 * 
	 * retorna confirmação se o órgão concedente é EMTU de acordo com o orgao da viagem
	 * 
	 */
	public boolean isViagemOrgaoConcedenteEMTU(String orgao) {
		
		// The comparison ignores case and returns at the first match. A null orgao or an empty
		// parameter list gives false.
		for(String orgaoConcedenteEMTU : parametrosService.buscarParametroOrgaoConcedenteEMTU()) {
			
			log.info("Validando órgão concedente se é EMTU - Órgão da Viagem: " + orgao + " x Órgão do parametro (ORGAO_CONCEDENTE_EMTU): " + orgaoConcedenteEMTU);
			
			if(ObjectUtil.isNotNull(orgao) && orgao.equalsIgnoreCase(orgaoConcedenteEMTU)) {
				return true;
			}
			
		}
		return false;
	}
	
	/**
	 * Boarding locations come straight from the driver for the given group, without the J3
	 * override, and the origin, destination and route strings are passed as received.
	 */
	public List<ItemTaxaEmbLevante> consultaLocaisEmbarque(String grupo, String origem, String destino, String ruta){
		
		InterfaceXMLPassagens sistemaDeVenda = null;
		
		try {
			sistemaDeVenda = DriverUtil.getInstance(getClass(), grupo);			
		} catch (Exception e1) {
			log.error(grupo, e1);
		}
		
		return sistemaDeVenda.consultaLevante(origem, destino, ruta);
		
	}
	
}
