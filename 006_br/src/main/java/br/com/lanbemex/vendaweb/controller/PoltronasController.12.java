package br.com.lanbemex.vendaweb.controller;
import br.com.caelum.vraptor.Resource;
import br.com.lanbemex.acessoxml.bean.Reserva;
import br.com.lanbemex.acessoxml.driver.AcessoDriverI;
import br.com.lanbemex.acessoxml.driver.srvp.AcessoDriverSRVP;
import br.com.lanbemex.acessoxml.driver.srvp.util.IdTransacaoUtils;
import br.com.lanbemex.acessoxml.gontijo.AcessoGontijoLote;
import br.com.lanbemex.acessoxml.totalbus.ws.ItemTaxaEmbLevante;
import br.com.lanbemex.acessoxml.xml.InterfaceXMLPassagens;
import br.com.lanbemex.vendaweb.bean.AuxiliarTotalBus;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.MapaAssento;
import br.com.lanbemex.vendaweb.bean.OperadorCarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.Passageiro;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.bean.ViagemSelecionada;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.entidades.Operador;
import br.com.lanbemex.vendaweb.entidades.OrigemDestino;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.service.OrigemDestinoService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.service.ParametrosXmlService;
import br.com.lanbemex.vendaweb.util.DriverUtil;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Predicate;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

@Resource
public class PoltronasController {
	
	private final CarrinhoDeCompras carrinhoDeCompras;
	private final OperadorCarrinhoDeCompras operadorCarrinhoDeCompras;
	private final Passagens passagens;
	private final MapaAssento mapaAssento;
	
	private static Logger log = Logger.getLogger(PoltronasController.class);
	
	@Autowired(required=false)
	private ParametrosService parametrosService;
	
	@Autowired(required=false)
	private OrigemDestinoService origemDestinoService;
	
	class ConexaoSRV{
		String servico;
		String data;
		String origem;
		
		ConexaoSRV(String servico, String data, String origem){
			this.servico = servico;
			this.data = data;
			this.origem = origem;
		}
		
		ConexaoSRV(ViagemSelecionada viagem){
			this.servico = viagem.getConexaoSrvIda().getServicoConexao();
			this.data = viagem.getConexaoSrvIda().getDia();
			this.origem = viagem.getConexaoSrvIda().getVia();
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
	
	
	public Reserva reserva(final Localidade localidadeOrigem, final Localidade localidadeDestino, final Date dataIda, String servico, String grupo, final String poltrona, final String duracao, final String origem, String precioBase, final ViagemSelecionada viagem, Passageiro passageiro, Boolean mobile, boolean isVolta, boolean isVoltaReservaSequencial){
		String grupoAtual = grupo;
		OrigemDestino origemDestino = new OrigemDestino();
		final SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd");
		
		ParametrosXmlService parametrosXmlService = ApplicationContextHolder.getContext().getBean(ParametrosXmlService.class);

		ParametrosService parametrosServiceBean = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
		ApplicationContextHolder.getContext().getBean(OrigemDestinoService.class);
		
		
		// The J3 and GONTIJO parameter checks take precedence over the group passed in. With J3
		// the driver group is forced to "J3"; with GONTIJO the passed group is kept. In both cases
		// origemDestino is built from the localities without a service lookup.
		if(ObjectUtil.isNotNull(parametrosXmlService.buscarParametros("j3")) || ObjectUtil.isNotNull(parametrosXmlService.buscarParametros("GONTIJO"))){
			//GRUPO SOMENTE PARA IR BUSCAR A CLASSE XML
			if(ObjectUtil.isNotNull(parametrosXmlService.buscarParametros("j3"))){
				grupoAtual = "J3";
				origemDestino.setGrupo("J3");
			}else{
				origemDestino.setGrupo("GONTIJO");
			}
		    origemDestino.setLocalidadeOrigem(localidadeOrigem);
			origemDestino.setCodCidadeEmpresaOrigem(localidadeOrigem.getCodigo());
			origemDestino.setLocalidadeDestino(localidadeDestino);
			origemDestino.setCodCidadeEmpresaDestino(localidadeDestino.getCodigo());
		}else{
			// If no route is registered for this group and pair, a bare OrigemDestino is built
			// from the two localities so the reservation can still proceed.
			origemDestino = origemDestinoService.buscarOrigemDestino(grupo, localidadeOrigem, localidadeDestino);
			
			if(ObjectUtil.isNull(origemDestino)){
				origemDestino = new OrigemDestino();
				origemDestino.setLocalidadeOrigem(localidadeOrigem);
				origemDestino.setCodCidadeEmpresaOrigem(localidadeOrigem.getCodigo());
				origemDestino.setLocalidadeDestino(localidadeDestino);
				origemDestino.setCodCidadeEmpresaDestino(localidadeDestino.getCodigo());
			}
		}
		

		InterfaceXMLPassagens xml = null;
		
		// A driver lookup failure is only logged. xml then stays null, so neither instanceof
		// branch matches as a driver, and the null xml goes on to efetuarReservaPeloAcessoXML.
		try {
			xml = DriverUtil.getInstance(getClass(), grupoAtual);

		} catch (Exception e) {
			log.error(e.getMessage(),e);
		}

		// isVolta may be overwritten here according to the round-trip discount parameter. Every
		// later use sees the adjusted value, not the caller's.
		isVolta = definirDescontoIdaEVolta(isVolta, parametrosServiceBean);
		
		//Tempo de duração da reserva
		boolean reservaIdoso = false;
		String categoriaPassageiro = passageiro.getCodCategoria();
		
		if(ObjectUtil.isNotNull(categoriaPassageiro)){
			// Only the exact category "IDOSO" (case-insensitive) shortens the hold time. Any other
			// category, or null, uses the normal duration.
			if(categoriaPassageiro.toUpperCase().equals("IDOSO")){
				//Se for idoso a reserva será limitada
				reservaIdoso = true;
			}
		}
		
		String tempReserva = buscarTempoDuracaoReserva(reservaIdoso); 
		
		String numOperacionTotalBus = null;
		Reserva reserva = null;
		log.info(carrinhoDeCompras.getHashId() + " - Reserva    : "
					+ "Origem "+localidadeOrigem.getCidade()+", "
					+ "destino "+localidadeDestino.getCidade()+", "
					+ "data "+formatDate.format(dataIda)+", "
					+ "servico "+servico+", "
					+ "grupo "+grupo+", "
					+ "poltrona "+poltrona);
		
		/*
		 * TotalBus usa campos extras
		 */
		if (xml instanceof AcessoDriverI) {

			AuxiliarTotalBus auxiliarTotalBusTemp = new AuxiliarTotalBus(); 
			setImportesFromAuxiliarTotalBus(auxiliarTotalBusTemp, viagem);
			
			String categoriaId = null;
			int categoriaIdPassageiro = passageiro.getCategoriaId();
			boolean usaRjApi = parametrosService.usaRjApi();
			boolean vendeCategoriaDeficienteApi = parametrosService.isParametroValorAtivo("api_vende_categoria_pcd");


			// Category precedence, from lowest to highest: sale category or PCD choice, then
			// student, then the courtesy "RESERVA" case, then the central-agency student category,
			// then the passenger's own id as a fallback when still null. Reordering these steps
			// changes which category is sent.
			if (isCategoriaVendaEquals("1")) {					
				categoriaId = getCategoriaVenda(viagem, passageiro, isVoltaReservaSequencial, categoriaId, auxiliarTotalBusTemp);
			} 
			//Neste caso passa a categoria que o PCD selecionou
			else if(usaRjApi &&  vendeCategoriaDeficienteApi
				 && ObjectUtil.isNotNull(categoriaPassageiro) && ObjectUtil.isNotNull(categoriaIdPassageiro))
				{
				categoriaPassageiro = categoriaPassageiro.toUpperCase();
				if(categoriaPassageiro.contains("DEFICIENTE"))
					categoriaId = String.valueOf(categoriaIdPassageiro);
			}
			
			String codEstudante = null;
			// A student fare replaces both the category and the base price. The difference from
			// the regular fare is recorded as the student discount only when the regular fare is
			// higher.
			if(ObjectUtil.isNotNull(passageiro.getCodEstudante()) && ObjectUtil.isNotNull(viagem.getDadosClienteFromEstudanteTotalBus())){
				categoriaId = viagem.getCategoriaIdFromEstudanteTotalBus().toString();
				codEstudante = viagem.getClienteIdFromEstudanteTotalBus();
				
				setImportesFromEstudanteTotalBus(auxiliarTotalBusTemp, viagem);

				log.info(carrinhoDeCompras.getHashId() + " - TOTAL BUS - RESERVA - >>> ESTUDANTE <<<  : "+codEstudante+" - "+categoriaId);
				
				if(viagem.getImporteTarifaFromAuxiliarTotalBus().compareTo(auxiliarTotalBusTemp.getImporteTarifa()) > 0){
					passageiro.setDescontoEstudante(true);
					passageiro.setDescontoEstidanteValor(viagem.getImporteTarifaFromAuxiliarTotalBus().subtract(auxiliarTotalBusTemp.getImporteTarifa()));
				}

				// The base price is the sum of fare, boarding tax, toll and others. For example,
				// 50.00 + 5.00 + 2.00 + 0.00 gives "57.00", written via toPlainString so no
				// exponent form reaches the driver.
				BigDecimal precoBaseTotalBus =  viagem.getImporteTarifaFromEstudanteTotalBus()
											    .add(viagem.getImporteTaxaEmbarqueFromEstudanteTotalBus())
												.add(viagem.getImportePedagioFromEstudanteTotalBus())
												.add(viagem.getImporteOutrosFromEstudanteTotalBus());

				precioBase = precoBaseTotalBus.toPlainString();
			}
			
			//Busca número de operação
			numOperacionTotalBus = buscarNumOperacionTotalBus(xml);

			OperadorSRVP operadorSVP = new OperadorSRVP();

			definirOperador(parametrosServiceBean, operadorSVP);
			
			// faz ajuste dos dados para reserva t. cortesia - Inicio
			if(ObjectUtil.isNotNull(passageiro.getNome()) && passageiro.getNome().equalsIgnoreCase("RESERVA") && ObjectUtil.isNotNull(tempReserva)){
				numOperacionTotalBus = "RESERVA".concat("|").concat(String.valueOf(passageiro.getClienteId())).concat("|").concat(tempReserva);
				categoriaId = passageiro.getCategoriaId()> 0?String.valueOf(passageiro.getCategoriaId()):"1"; 
			}			
			// faz ajuste dos dados para reserva t. cortesia	- FIM

			viagem.getAuxiliarTotalBus().setData(formatDate.format(dataIda));
			
			//verifica a categoria estudante do passageiro para a agencia central
			String catEstudanteAgCentral = verificaCategoriaPassagemEstudanteAgenciaCentral(passageiro.getDocumento());
			
			categoriaId = StringUtils.isNotEmpty(catEstudanteAgCentral)?catEstudanteAgCentral:categoriaId;

			BigDecimal taxaEmbarqueLevante = verificaTaxaEmbarqueLevante(passageiro);
			
			// The levante boarding tax is added to precioBase and also replaces the boarding tax
			// in the auxiliary importes, so both carry the same amount.
			if(ObjectUtil.isNotNull(taxaEmbarqueLevante)){
				precioBase = aplicaTaxaEmbarqueLevante(precioBase, taxaEmbarqueLevante);
				auxiliarTotalBusTemp.setImporteTaxaEmbarque(taxaEmbarqueLevante);
			}
			
			// This is a last-resort category. It is set only when no earlier rule produced one.
			if(ObjectUtil.isNull(categoriaId) && ObjectUtil.isNotNull(passageiro.getCategoriaId())){
				categoriaId = String.valueOf(passageiro.getCategoriaId());
			}
			
				reserva = efetuarReservaPeloAcessoDriver(xml, servico,
						grupo, poltrona, precioBase, viagem, origemDestino,
						tempReserva, numOperacionTotalBus, codEstudante,
						categoriaId, auxiliarTotalBusTemp, operadorSVP, isVolta, 
						
						//IDs e Porcentagem para valores diferenciados
						passageiro.getIdPricingPoltrona(), passageiro.getPorcentagemPricingPoltrona(), passageiro.isGratuidadeCrianca()
				);			
			
				// A TotalBus error is returned as is only when it carries a message. An error
				// without a message falls through and its data is still copied into the trip.
				if(ObjectUtil.isNotNull(reserva)){
					// Tratamento para erro TotalBus
					if (ObjectUtil.isNotNull(reserva.getErro())) {
						if (ObjectUtil.isNotNull(reserva.getMensagemErro())) {
							return reserva;
						}
					}

						setDadosAuxiliarTotalBus(viagem, reserva);
						setImportesFromReserva(viagem.getAuxiliarTotalBus(), reserva);
				}
		} 
		else {

			final SimpleDateFormat formatDate2 = new SimpleDateFormat("yyyy-MM-dd");

			// For Gontijo batch, every outbound ticket's transaction id is appended to servico as
			// "|<id>". The resulting id is later extended with three generated characters.
			if (xml instanceof AcessoGontijoLote) {
				log.info("GONTIJO LOTE ");
				for (Passagem passagemGontijo : passagens.getPassagemIda()) {
					servico = servico.concat("|").concat(passagemGontijo.getIdTransacao());
				}
			}
			ConexaoSRV conexaoSRV = null;
			if(ObjectUtil.isNotNull(viagem.getConexaoSrvIda())){
				// A connection is sent only for the second leg of a SRV connection, meaning
				// sequence "2".
				if("2".equals(viagem.getConexaoSrvIda().getNumSequenciaServico()))
					conexaoSRV = new ConexaoSRV(viagem);
			}
			OperadorSRVP operadorSRVP = null;
			if (UsuarioLogado.isOperadoLogado() || carrinhoDeCompras.getOperadorLogado()) {
				Operador operador = UsuarioLogado.getOperadorLogado();
				
				// The logged-in operator is preferred, then the cart's operator, then the operator
				// cart's operator.
				if(ObjectUtil.isNull(operador)) 
					operador = ObjectUtil.isNotNull(carrinhoDeCompras.getOperador()) ? carrinhoDeCompras.getOperador() : operadorCarrinhoDeCompras.getOperador();
				
				operadorSRVP = new OperadorSRVP(operador);
				logarDadosReservaOperador(operador);
			}
			
			// Usuario, senha e agencia do mobile
			if (ObjectUtil.isNotNull(mobile)){
				if (mobile) {
					log.info(carrinhoDeCompras.getHashId() +" - *RESERVA - USUARIO MOBILE (BUSCA PARAMETRO): "+"mobile_usuario_senha"+"_"+grupo);
					Parametros usuarioSenhaMobile = parametrosServiceBean.buscarPorChave("mobile_usuario_senha_"+grupo);
					
					try {
						if (ObjectUtil.isNotNull(usuarioSenhaMobile)) {
							String[] usuSenha = usuarioSenhaMobile.getValor().split("\\|");
							operadorSRVP = new OperadorSRVP(usuSenha[0],usuSenha[1],"99999");
							
							logarDadosReservaMobile(operadorSRVP);
						}
					} catch (Exception e) {
						log.info(carrinhoDeCompras.getHashId() +" - RESERVA SRVP - MOBILE FALHA");
						log.info(e.getMessage());
					}
			
				}
			}	
			
			reserva = efetuarReservaPeloAcessoXML(xml, dataIda, servico, grupo,
					poltrona, precioBase, viagem, isVolta, origemDestino,
					tempReserva, numOperacionTotalBus, formatDate2, conexaoSRV,
					operadorSRVP, passageiro);

			if (ObjectUtil.isNotNull(reserva)) {								
				if (xml instanceof AcessoDriverSRVP) setImportesFromReserva(viagem.getAuxiliarTotalBus(), reserva);	
				
				if (xml instanceof AcessoGontijoLote) reserva.getIdtransacao().setValor(reserva.getIdtransacao().getValor().concat("|").concat(IdTransacaoUtils.gerarIdTransacao(3)));				
			}				
			
		}

		return reserva;
	}

	/**
	 * Aplica a Taxa Embarque Levante.
	 * @param precioBase
	 * @param taxaEmbarqueLevante
	 * @return
	 */
	private String aplicaTaxaEmbarqueLevante(String precioBase,
			BigDecimal taxaEmbarqueLevante) {
		// precioBase must be a decimal string. new BigDecimal throws NumberFormatException on
		// null-free but non-numeric text, which is not caught here. The result may be written in
		// exponent form by toString.
		BigDecimal preco = new BigDecimal(precioBase);
		BigDecimal precoComTaxaEmbarqueLevante = preco.add(taxaEmbarqueLevante);
		
		return precoComTaxaEmbarqueLevante.toString();
	}


	private BigDecimal verificaTaxaEmbarqueLevante(Passageiro passageiro) {
		if(ObjectUtil.isNotNull(passageiro.getItemTaxaEmbLevante())){
			return passageiro.getItemTaxaEmbLevante().getImporte();
		}
		return null;
	}
	
	/**
	 * Método para setar o item (ItemTaxaEmbLevante) do embarque levante
	 * no passageiro
	 * @param passageiro
	 */
	private void setItemTaxaEmbLevantePassageiro(Passageiro passageiro) {
		ItemTaxaEmbLevante itemLevante = buscaItemTaxaEmbLevante(passageiro.getLocalEmbarqueId());
		passageiro.setItemTaxaEmbLevante(itemLevante);
	}


	/**
	 * Percorre a o list mapaAssento filtrando o embarque levante selecionado
	 * @param localEmbarqueId
	 * @return
	 */
	private ItemTaxaEmbLevante buscaItemTaxaEmbLevante(
			Integer localEmbarqueId) {
		// Returns the first boarding point whose levanteId equals the given id, or null when none
		// matches or the id is null.
		if(ObjectUtil.isNotNull(localEmbarqueId)){
			ItemTaxaEmbLevante taxaEmbarqueLevante = (ItemTaxaEmbLevante) CollectionUtils.find(mapaAssento.getListaLocaisEmbarque(), new Predicate() {
	            public boolean evaluate(Object object) {
	            	ItemTaxaEmbLevante itemLevante = (ItemTaxaEmbLevante) object;
	                return itemLevante.getLevanteId().equals(localEmbarqueId);
	            }
			});

		return taxaEmbarqueLevante;
		}
		return null;
	}
	

	/**
	 * The order here matters: first the cart's user is bound if no operator is logged in, then the
	 * logged-in operator's data overrides, and finally the "usuario_agencia_totalbus" parameter
	 * ("user|agency") overrides both. Failures in the first block are only logged.
	 */
	private void definirOperador(ParametrosService parametrosServiceBean, OperadorSRVP operadorSVP) {

		try {
			log.info(" ++++ operadorCarrinho ++++ "+this.carrinhoDeCompras.getOperador().getOperadorSvpUsuarioId()+" - "+this.carrinhoDeCompras.getOperador().getNome());
			if (!UsuarioLogado.isOperadoLogado()) {
				carrinhoDeCompras.setUsuarioLogadoDoCarrinhoDeCompras();
			}
			Operador operador1 = UsuarioLogado.getOperadorLogado();
			operadorSVP.setUsuarioAndAgencia(operador1.getOperadorSvpUsuarioId(),operador1.getOperadorSvpAgenciaId());

			Cliente cliente = carrinhoDeCompras.getCliente();

			log.info(carrinhoDeCompras.getHashId().concat(" - Operador Id Usuario: "+operadorSVP.getUsuario()));
			log.info(" +++ cliente +++ " + cliente.getClienteId() + " - " + cliente.getNome());
			
			log.info(" $$$$$ UsuarioLogado ? Operador? " + UsuarioLogado.isOperadoLogado());
		}catch (Exception e) {
			log.info(" UsuarioLogado ? Operador? " + UsuarioLogado.isOperadoLogado());
		}
		
		// This overwrites the user and agency set just above and also sets the password from the
		// logged-in operator.
		if (UsuarioLogado.isOperadoLogado()) {
			atualizarOperadorSVP(operadorSVP, UsuarioLogado.getOperadorLogado());
		}
					          
		
		// Usuario, senha e agencia totalBus
        Parametros usuarioAgenciaTB = parametrosServiceBean.buscarPorChave("usuario_agencia_totalbus");

		if (ObjectUtil.isNotNull(usuarioAgenciaTB)) {
			try {
				String[] usuAg = usuarioAgenciaTB.getValor().split("\\|");						
				operadorSVP.setUsuarioAndAgencia(usuAg[0],usuAg[1]);

				log.info(carrinhoDeCompras.getHashId().concat(" - RESERVA TOTALBUS - : " + usuarioAgenciaTB.getValor()));
				log.info(carrinhoDeCompras.getHashId().concat(" - RESERVA TOTALBUS - USUARIO : " + operadorSVP.getUsuario()));
				log.info(carrinhoDeCompras.getHashId().concat(" - RESERVA TOTALBUS - AGENCIA : " + operadorSVP.getAgencia()));

			} catch (Exception e) {
				log.info(carrinhoDeCompras.getHashId().concat(" - ERRO AO RESERVA POLTRONA NA AGENCIA ESPECIFICA DO RESGATE"));
			}
		}
	}

	private void setDadosAuxiliarTotalBus(final ViagemSelecionada viagem, Reserva reserva) {
		viagem.setAgenciaFromAuxiliarTotalBus(reserva.getAgencia());
		viagem.setAssentoFromAuxiliarTotalBus(reserva.getAssento());
		viagem.setDestinoFromAuxiliarTotalBus(reserva.getDestino());
		viagem.setOrigemFromAuxiliarTotalBus(reserva.getOrigem());
		viagem.setServicoFromAuxiliarTotalBus(reserva.getServico());
	}


	/**
	 * The logs show the values before they are replaced by the operator's SVP user, agency and
	 * password.
	 */
	private void atualizarOperadorSVP(OperadorSRVP operadorSVP, Operador operador) {
		log.info(carrinhoDeCompras.getHashId().concat(" - RESERVA - OP USUARIO : " + operadorSVP.getUsuario()));
		log.info(carrinhoDeCompras.getHashId().concat(" - RESERVA - OP AGENCIA : " + operadorSVP.getAgencia()));
		operadorSVP.setUsuario(operador.getOperadorSvpUsuarioId());
		operadorSVP.setAgenciaId(operador.getOperadorSvpAgenciaId());
		operadorSVP.setSenha(operador.getOperadorSrvpSenha());
	}
	
}
