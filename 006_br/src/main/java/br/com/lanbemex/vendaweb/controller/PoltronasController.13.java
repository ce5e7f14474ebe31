package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Resource;
import br.com.lanbemex.acessoxml.bean.Reserva;
import br.com.lanbemex.acessoxml.totalbus.ws.Disponibilidad;
import br.com.lanbemex.acessoxml.xml.InterfaceXMLPassagens;
import br.com.lanbemex.vendaweb.bean.AuxiliarTotalBus;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.Passageiro;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.bean.ViagemSelecionada;
import br.com.lanbemex.vendaweb.bs.ConsultaBs;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.Operador;
import br.com.lanbemex.vendaweb.entidades.OrigemDestino;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.service.CategoriaVendaService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;
import br.com.lanbemex.vendaweb.ws.app.bean.AgenciaUsuarioSenhaVenda;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

@Resource
public class PoltronasController {
	
	private final CarrinhoDeCompras carrinhoDeCompras;
	private final Passagens passagens;
	private static Logger log = Logger.getLogger(PoltronasController.class);

	/**
	 * Holds the connecting service, its day and the via city used as the connection's origin. The
	 * single-argument constructor reads the outbound connection only.
	 */
	class ConexaoSRV {
		String servico;
		String data;
		String origem;
		
		ConexaoSRV(String servico, String data, String origem) {
			this.servico 	= servico; 
			this.data 		= data;
			this.origem		= origem;
		}
		
		ConexaoSRV(ViagemSelecionada viagem) {
			this.servico 	= viagem.getConexaoSrvIda().getServicoConexao(); 
			this.data 		= viagem.getConexaoSrvIda().getDia();
			this.origem		= viagem.getConexaoSrvIda().getVia();
		}
		
		public String getServico() {
			return servico;
		}
		
		public void setServico(String servico) {
			this.servico = servico;
		}

		public String getData() {
			return data;
		}

		public void setData(String data) {
			this.data = data;
		}

		public String getOrigem() {
			return origem;
		}

		public void setOrigem(String origem) {
			this.origem = origem;
		}
		
	}
	
	private Reserva efetuarReservaPeloAcessoXML(InterfaceXMLPassagens xml, Date dataIda, String servico, String grupo, String poltrona, String precioBase, ViagemSelecionada viagem, boolean isVolta, OrigemDestino origemDestino, 
			String tempReserva, String numOperacionTotalBus, SimpleDateFormat formatDate, ConexaoSRV conexaoSRV, OperadorSRVP operadorSRVP, Passageiro passageiro) {

		String origem 					= origemDestino.getCodCidadeEmpresaOrigem();
		String destino 					= origemDestino.getCodCidadeEmpresaDestino();
		// The seat number is left-padded to two characters, so "5" becomes "05" while "12" stays
		// "12". An empty string stays empty, and a null seat throws here.
		String assento 					= poltrona.length() == 1 ? "0" + poltrona : poltrona;
		String empresa 					= viagem.getEmpresa();
		String pricingAplicado 			= viagem.getPricingAplicadoFromAuxiliarTotalBus();
		BigDecimal importeTarifa 		= viagem.getImporteTarifaFromAuxiliarTotalBus();
		BigDecimal importeOutros 		= viagem.getImporteOutrosFromAuxiliarTotalBus();
		BigDecimal importePedagio 		= viagem.getImportePedagioFromAuxiliarTotalBus();
		BigDecimal importeSeguro 		= viagem.getImporteSeguroFromAuxiliarTotalBus();
		BigDecimal importeTaxaEmbarque 	= viagem.getImporteTaxaEmbarqueFromAuxiliarTotalBus();
		Integer pricingEspecifico 		= viagem.getPricingEspecificoFromAuxiliarTotalBus();
		// Without a connection the three connection fields go as null, which keeps the plain
		// single-service reservation call valid. The same applies to the operator fields below.
		String cnxServico1	 			= ObjectUtil.isNull(conexaoSRV) ? null : conexaoSRV.getServico();
		String cnxData1		 			= ObjectUtil.isNull(conexaoSRV) ? null : conexaoSRV.getData();
		String cnxOrigem	 			= ObjectUtil.isNull(conexaoSRV) ? null : conexaoSRV.getOrigem();
		String operadorSrvpUsuario		= ObjectUtil.isNull(operadorSRVP) ? null : operadorSRVP.getUsuario();
		String operadorSvpAgenciaId		= ObjectUtil.isNull(operadorSRVP) ? null : operadorSRVP.getAgencia();
		String operadorSrvpSenha		= ObjectUtil.isNull(operadorSRVP) ? null : operadorSRVP.getSenha();
		String descontoPorcentagem		= null;
		String codCliente				= null;
		
		// Discount percentage and student code are sent only for student-discount passengers.
		// Otherwise both go out as null. toPlainString keeps a value like 1E+1 readable as "10".
		if(passageiro.isDescontoEstudante()) {
			descontoPorcentagem = passageiro.getDescontoPorcentagem().toPlainString();
			codCliente = passageiro.getCodEstudante();
		}
		
		// Argument order must follow the positional signature of this reserva overload. The blank
		// string and the two nulls sit in fixed slots, so swapping neighbours of the same type
		// would compile and still send wrong data.
		Reserva reserva = xml.reserva(origem, destino, formatDate.format(dataIda), servico, grupo, empresa, assento, tempReserva, "", null, null, pricingAplicado, precioBase, importeTarifa, importeOutros, importePedagio, importeSeguro, importeTaxaEmbarque, numOperacionTotalBus, 
				operadorSrvpUsuario, operadorSvpAgenciaId, operadorSrvpSenha, cnxServico1, cnxData1, cnxOrigem,
				isVolta, pricingEspecifico, descontoPorcentagem, codCliente);
		
		return reserva;
	}

	/**
	 * Unlike the XML variant, fares here come from the per-passenger auxiliary rather than from
	 * the trip. The date is the trip's own string, and the operator must not be null, because its
	 * getters are called directly.
	 */
	private Reserva efetuarReservaPeloAcessoDriver(InterfaceXMLPassagens xml, String servico, String grupo,
			String poltrona, String precioBase, ViagemSelecionada viagem, OrigemDestino origemDestino, String tempReserva,
			String numOperacionTotalBus, String codEstudante, String categoriaId, AuxiliarTotalBus auxiliarTotalBusTemp, OperadorSRVP operadorSVP, boolean isVolta, Long idPricingPoltrona, BigDecimal porcentagemPricingPoltrona, boolean isGratuidadeCrianca) {
		
		String origem 					= origemDestino.getCodCidadeEmpresaOrigem();
		String destino 					= origemDestino.getCodCidadeEmpresaDestino();
		String data						= viagem.getDataFromAuxiliarTotalBus();
		String empresa					= viagem.getEmpresa();
		String assento 					= poltrona.length() == 1 ? "0" + poltrona : poltrona;
		String pricingAplicado 			= viagem.getPricingAplicadoFromAuxiliarTotalBus();
		BigDecimal importeTarifa 		= auxiliarTotalBusTemp.getImporteTarifa();
		BigDecimal importeOutros 		= auxiliarTotalBusTemp.getImporteOutros();
		BigDecimal importePegadio 		= auxiliarTotalBusTemp.getImportePedagio();
		BigDecimal importeSeguro 		= auxiliarTotalBusTemp.getImporteSeguro();
		BigDecimal importeTaxaEmbarque 	= auxiliarTotalBusTemp.getImporteTaxaEmbarque();
		Integer pricingEspecifico 		= viagem.getPricingEspecificoFromAuxiliarTotalBus();
		String operadorSvpUsuarioId 	= operadorSVP.getUsuario();
		String operadorSvpAgenciaId 	= operadorSVP.getAgencia();
		String operadorSrvpSenha 		= operadorSVP.getSenha();
		// Connection values arrive as strings and are parsed only when present. A non-numeric
		// value throws NumberFormatException before any reservation is attempted.
		Integer sequenciaConexao		= ObjectUtil.isNotNull(viagem.getSequenciaConexao()) ? Integer.parseInt(viagem.getSequenciaConexao()) : null;
		Integer grupoConexao 			= ObjectUtil.isNotNull(viagem.getGrupoConexao()) ? Integer.parseInt(viagem.getGrupoConexao()) : null;
		Integer idControleConexao		= ObjectUtil.isNotNull(viagem.getIdControleConexao()) ? Integer.parseInt(viagem.getIdControleConexao()) : null;
		
		ConsultaBs consultaBs = new ConsultaBs();
		// When an agency-specific sales user exists for the group, its user and agency replace the
		// operator's. The operator's password is still the one sent.
		AgenciaUsuarioSenhaVenda usuarioVendaAgencia = consultaBs.getUsuarioVendaAgencia(xml, grupo, false);
		String usuarioVenda = ObjectUtil.isNotNull(usuarioVendaAgencia) ? usuarioVendaAgencia.getUsuario() : operadorSvpUsuarioId;
		String agenciaVenda = ObjectUtil.isNotNull(usuarioVendaAgencia) ? usuarioVendaAgencia.getAgencia() : operadorSvpAgenciaId;
			
		boolean usaRjApi = parametrosService.usaRjApi();
		Cliente usuarioLogado = UsuarioLogado.getUsuarioLogado();
		
		// With RJ API enabled and a logged-in customer, the customer id replaces whatever student
		// code was passed in.
		if(usaRjApi && ObjectUtil.isNotNull(usuarioLogado)) {
			codEstudante = usuarioLogado.getClienteId().toString();
		}
		
		// This overload takes the category, seat pricing and child-gratuity flag, and its argument
		// order differs from the XML call above.
		Reserva reserva = xml.reserva(origem, destino, data, servico, grupo, empresa, assento, tempReserva, "", null, null, pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, numOperacionTotalBus,
				usuarioVenda, agenciaVenda, operadorSrvpSenha, codEstudante, categoriaId, pricingEspecifico, isVolta, idPricingPoltrona, porcentagemPricingPoltrona, isGratuidadeCrianca, idControleConexao, grupoConexao, sequenciaConexao);
		
		return reserva;
	}

	/**
	 * Logs only the SRVP user for the operator, never its password.
	 */
	private void logarDadosReservaOperador(Operador operador) {
		log.info("CARRINHO DE COMPRAS OPERADOR LOGADO: " + carrinhoDeCompras.getOperadorLogado());
		log.info("RESERVA - OPERADOR LOGADO == true   : " + (operador != null ? operador.getOperadorSrvpUsuario() : "OPERADOR NULL"));
	}

	private void logarDadosReservaMobile(OperadorSRVP operadorSRVP) {
		log.info(carrinhoDeCompras.getHashId().concat(" - RESERVA SRVP - MOBILE USUARIO: " + operadorSRVP.getUsuario()));
		// The password is masked on purpose and is never logged.
		log.info(carrinhoDeCompras.getHashId().concat(" - RESERVA SRVP - MOBILE SENHA: ****"));
		log.info(carrinhoDeCompras.getHashId().concat(" - RESERVA SRVP - AGENCIA: " + operadorSRVP.getAgencia()));
	}
	
	/**
	 * Returns the first non-empty locator among the outbound tickets, or null when none has one
	 * yet. The xml argument is not read.
	 */
	private String buscarNumOperacionTotalBus(InterfaceXMLPassagens xml) {
		String localizador;
		for(Passagem passagem : passagens.getPassagemIda()) {
			if(StringUtils.isNotEmpty(passagem.getLocalizador())){
				localizador = passagem.getLocalizador();
				return localizador;	
			}
		}
		return null;
	}

	/**
	 * The return-leg discount applies only to return legs, and only when the parameter exists with
	 * the exact value "1". Any other value or a missing parameter means no discount.
	 */
	private static boolean definirDescontoIdaEVolta(boolean isVolta, ParametrosService parametrosServiceBean) {
		if(isVolta) {
			Parametros parametroDescontoIdaeVolta = parametrosServiceBean.buscarPorChave("desconto_no_servico_de_volta");
			return ObjectUtil.isNotNull(parametroDescontoIdaeVolta) && parametroDescontoIdaeVolta.getValor().equals("1");
		}
		return false;
	}
	
	@Autowired(required=false)
	private ParametrosService parametrosService;
	
	/**
	 * Compares the parameter's stored value exactly, so case and whitespace matter. A missing
	 * parameter yields false.
	 */
	private boolean isCategoriaVendaEquals(String value) {
		Parametros categoriaVenda = parametrosService.buscarPorChave("categoria_venda");
		return ObjectUtil.isNotNull(categoriaVenda) && categoriaVenda.getValor().equals(value);
	}	
	
	private String getCategoriaVenda(ViagemSelecionada viagem, Passageiro passageiro, 
			boolean isVoltaReservaSequencial, String categoriaIdString, AuxiliarTotalBus auxiliarTotalBusTemp) {
		log.info("PARAMETRO CATEGORIA_VENDA ATIVO");
		
		// The outbound leg and the return leg each check their own availability list. When the
		// chosen category is absent from that list, the normal category is applied in its place,
		// and the incoming categoriaIdString is returned unchanged.
		if(!isVoltaReservaSequencial) {//IDA
			List<Disponibilidad> disponibilidadeIda = viagem.getLsTotalBusDisponibilidadeIda();	
		
			String categoriaIdStringAux = reservarPoltronaConformeCategoria(passageiro, auxiliarTotalBusTemp, disponibilidadeIda, "IDA");
			
			if(ObjectUtil.isNull(categoriaIdStringAux)) {
				definirCategoriaNormalParaReservaNaoDisponivel(viagem, passageiro, auxiliarTotalBusTemp, viagem.getLsTotalBusDisponibilidadeIda());
			}else {
				// Only the outbound branch replaces the returned id with the matched category.
				categoriaIdString = categoriaIdStringAux;
			}
		}else {//VOLTA
			List<Disponibilidad> disponibilidadeVolta = viagem.getLsTotalBusDisponibilidadeVolta();
			
			String categoriaIdStringAux = reservarPoltronaConformeCategoria(passageiro, auxiliarTotalBusTemp, disponibilidadeVolta,"VOLTA");
			
			if(ObjectUtil.isNull(categoriaIdStringAux)) {
				definirCategoriaNormalParaReservaNaoDisponivel(viagem, passageiro, auxiliarTotalBusTemp, viagem.getLsTotalBusDisponibilidadeVolta());
			}
		}
		
		return categoriaIdString;
	}
	
	private String reservarPoltronaConformeCategoria(Passageiro passageiro, AuxiliarTotalBus auxiliarTotalBusTemp, List<Disponibilidad> disponibilidades, String sentido)  {
		for(Disponibilidad disponibilidade : disponibilidades) {
			// Matches only the entry whose category equals the passenger's. The first match wins:
			// it copies that entry's fares into the temporary auxiliary, resolves the category
			// description, and returns the category id as text. It returns null when no entry
			// matches, and callers read that null as "category not offered".
			if(passageiro.getCategoriaId() == disponibilidade.getCategoriaId()) { 
				
				setImportes(auxiliarTotalBusTemp, disponibilidade);
				
				passageiro.setDescricaoCategoria(categoriaVendaService.buscarCategoriaPorCodigo(disponibilidade.getCategoriaId()).getDescricao());
				
				log.info("======================================================");
				log.info("RESERVANDO POLTRONAS DE ACORDO COM A CATEGORIA SELECIONADA - SENTIDO " + sentido);
				logarInformacaoDeReserva(passageiro, disponibilidade);
				log.info("======================================================");
				
				return disponibilidade.getCategoriaId().toString();
			}
		}
		return null;
	}
	
	private void definirCategoriaNormalParaReservaNaoDisponivel(ViagemSelecionada viagem, Passageiro passageiro,
			AuxiliarTotalBus auxiliarTotalBusTemp, List<Disponibilidad> LsTotalBusDisponibilidade) {
		// Runs the whole list without stopping. Every entry for the normal category (id 1)
		// overwrites the fares again, so the last such entry decides the amounts. The passenger is
		// moved to category 1, and its description is fetched through the category service. An
		// empty list leaves the passenger and the fares unchanged.
		for(Disponibilidad disponibilidade : LsTotalBusDisponibilidade) {
			if(disponibilidade.getCategoriaId() == 1 ) { //CATEGORIA NORMAL
				log.info("======================================================");
				log.info("CATEGORIA SELECIONADA NAO ESTA DISPONIVEL PARA RESERVA - SETANDO CATEGORIA NORMAL");
				log.info("======================================================");
				
				setImportes(auxiliarTotalBusTemp, disponibilidade);

				passageiro.setCategoriaId(1);
				passageiro.setDescricaoCategoria(categoriaVendaService.buscarCategoriaPorCodigo(passageiro.getCategoriaId()).getDescricao());
			} 
		}	
	}
	
	private static void logarInformacaoDeReserva(Passageiro passageiro, Disponibilidad disponibilidade) {
		log.info("CATEGORIA ID: " + passageiro.getCategoriaId());
		log.info("DESCRICAO CATEGORIA: " + passageiro.getDescricaoCategoria());
		log.info("IMPORTE OUTROS: " + disponibilidade.getImporteOutros());
		log.info("IMPORTE PEDAGIO: " + disponibilidade.getImportePedagio());
		log.info("IMPORTE SEGURO: " + disponibilidade.getImporteSeguro());
		log.info("IMPORTE TARIFA: " + disponibilidade.getImporteTarifa());
		log.info("IMPORTE TAXA EMBARQUE: " + disponibilidade.getImporteTaxaEmbarque());
	}
	
	@Autowired(required=false)
	private CategoriaVendaService categoriaVendaService;
	
	private void setImportesFromReserva(AuxiliarTotalBus auxiliarTotalBus, Reserva reserva) {
		auxiliarTotalBus.setImporteOutros(getValoresImporteFromReserva(reserva.getOutrosFromPreco()));
		auxiliarTotalBus.setImportePedagio(getValoresImporteFromReserva(reserva.getPedagioFromPreco()));
		auxiliarTotalBus.setImporteSeguro(getValoresImporteFromReserva(reserva.getSeguroFromPreco()));
		// The reservation's base price feeds the fare, and its tax field feeds the boarding fee.
		auxiliarTotalBus.setImporteTarifa(getValoresImporteFromReserva(reserva.getBaseFromPreco()));
		auxiliarTotalBus.setImporteTaxaEmbarque(getValoresImporteFromReserva(reserva.getImpostoFromPreco()));
	}
	
	/**
	 * A missing amount becomes zero so the auxiliary never holds null. A non-numeric string throws
	 * NumberFormatException.
	 */
	private BigDecimal getValoresImporteFromReserva(String tarifaImporte) {
		String valorTarifa = ObjectUtil.isNotNull(tarifaImporte) ? tarifaImporte : "0";	
		return new BigDecimal(valorTarifa);
	}
	
	/**
	 * Overwrites all five amounts from one availability entry, so fares from different categories
	 * are never mixed.
	 */
	public void setImportes(AuxiliarTotalBus auxiliarTotalBus, Disponibilidad disponibilidade) {
		auxiliarTotalBus.setImporteOutros(disponibilidade.getImporteOutros());
		auxiliarTotalBus.setImportePedagio(disponibilidade.getImportePedagio());
		auxiliarTotalBus.setImporteSeguro(disponibilidade.getImporteSeguro());
		auxiliarTotalBus.setImporteTarifa(disponibilidade.getImporteTarifa());
		auxiliarTotalBus.setImporteTaxaEmbarque(disponibilidade.getImporteTaxaEmbarque());
	}

	public void setImportesFromAuxiliarTotalBus(AuxiliarTotalBus auxiliarTotalBus, ViagemSelecionada viagem) {
		auxiliarTotalBus.setImporteOutros(viagem.getImporteOutrosFromAuxiliarTotalBus());
		auxiliarTotalBus.setImportePedagio(viagem.getImportePedagioFromAuxiliarTotalBus());
		auxiliarTotalBus.setImporteSeguro(viagem.getImporteSeguroFromAuxiliarTotalBus());
		auxiliarTotalBus.setImporteTarifa(viagem.getImporteTarifaFromAuxiliarTotalBus());
		auxiliarTotalBus.setImporteTaxaEmbarque(viagem.getImporteTaxaEmbarqueFromAuxiliarTotalBus());
	}
	
	public void setImportesFromEstudanteTotalBus(AuxiliarTotalBus auxiliarTotalBus, ViagemSelecionada viagem) {
		auxiliarTotalBus.setImporteOutros(viagem.getImporteOutrosFromEstudanteTotalBus());
		auxiliarTotalBus.setImportePedagio(viagem.getImportePedagioFromEstudanteTotalBus());
		auxiliarTotalBus.setImporteSeguro(viagem.getImporteSeguroFromEstudanteTotalBus());
		auxiliarTotalBus.setImporteTarifa(viagem.getImporteTarifaFromEstudanteTotalBus());
		auxiliarTotalBus.setImporteTaxaEmbarque(viagem.getImporteTaxaEmbarqueFromEstudanteTotalBus());
	}
}
