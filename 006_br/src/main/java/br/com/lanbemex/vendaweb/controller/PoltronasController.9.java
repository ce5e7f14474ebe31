package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.validator.I18nMessage;
import br.com.caelum.vraptor.validator.ValidationMessage;
import br.com.caelum.vraptor.view.Results;
import br.com.lanbemex.acessoxml.bean.Assento;
import br.com.lanbemex.acessoxml.bean.Item;
import br.com.lanbemex.acessoxml.bean.Reserva;
import br.com.lanbemex.acessoxml.bean.Viagem;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.MapaAssento;
import br.com.lanbemex.vendaweb.bean.Passageiro;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.bean.ViagemSelecionada;
import br.com.lanbemex.vendaweb.desconto.ecobonuz.EcoBonuzService;
import br.com.lanbemex.vendaweb.desconto.ecobonuz.dao.EcobonuzMessage;
import br.com.lanbemex.vendaweb.entidades.LimiteCompraMensal;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.enums.TipoDocumentoPassageiro;
import br.com.lanbemex.vendaweb.service.LimiteCompraMensalService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.DataAnonymizerUtil;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.PoltronasUtil;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;
import br.com.lanbemex.vendaweb.validadores.ValidadorDocumento;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

@Resource
public class PoltronasController {
	private final CarrinhoDeCompras carrinhoDeCompras;
	private final Passagens passagens;
	private final Result result;
	private final Validator validator;
	private final MapaAssento mapaAssento;
	
	@Autowired
	private ValidadorDocumento validadorDocumento;

	private static Logger log = Logger.getLogger(PoltronasController.class);
	
	@Autowired(required = false)
	private ParametrosService parametrosService;
	
	@Autowired(required = false)
	private LimiteCompraMensalService limiteCompraPeriodoService;

	/**
	 * Applies the disability discount only when both the percentage and the category parameters
	 * exist; otherwise the ticket is returned unchanged. The discount is a share of the
	 * reservation's base fare and is subtracted from the shared totals, so calling this twice for
	 * one ticket discounts it twice.
	 */
	private Passagem getDeficienteDesconto(Passagem passagem, Reserva reserva) {
		Parametros desconto = parametrosService.buscarPorChave("deficiente_percentual_desconto");

		Parametros categoria = parametrosService.buscarPorChave("deficiente_categoria");

		if (desconto != null && categoria != null) {
			log.info("APLICANDO DESCONTO DEFICIENTE NO VALOR DA TARIFA | PARAMETROS: DEFICIENTE_PERCENTUAL_DESCONTO - DEFICIENTE_CATEGORIA");
			BigDecimal percentual = new BigDecimal(desconto.getValor());
			// The percentage is cut to two decimals before use, so "12.5" becomes 0.13 rather than
			// 0.125; with a base fare of 100.00 the discount is 13.00, not 12.50.
			percentual = percentual.divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP);
			BigDecimal vlr = new BigDecimal(reserva.getPreco().getBase());
			vlr = vlr.multiply(percentual).setScale(2, RoundingMode.HALF_UP);
			
			// A null insurance value on the trip makes this constructor throw, which aborts the
			// discount after nothing has been changed yet.
			BigDecimal vlrSeguro = new BigDecimal(passagem.getViagem().getValorSeguro());

			// The running totals and the ticket price are updated as doubles, so repeated
			// discounts accumulate floating-point error rather than staying at two decimals.
			this.passagens.setTotal(this.passagens.getTotal() - vlr.doubleValue());
			passagem.setPreco(String.valueOf(Double.valueOf(passagem.getPreco()) - vlr.doubleValue()));
			// The amount removed from the no-insurance totals is the discount minus the trip's
			// insurance value, so these totals fall by less than the insured totals; with a
			// discount of 13.00 and insurance of 2.00, the no-insurance total drops by 11.00.
			this.passagens.setTotalSemSeguro(this.passagens.getTotalSemSeguro() - vlr.subtract(vlrSeguro).doubleValue());

			passagem.setPrecoSemSeguro(String.valueOf(Double.valueOf(passagem.getPrecoSemSeguro()) - vlr.subtract(vlrSeguro).doubleValue()));

			// The same parameter value is written to both the category number and the category
			// code of the passenger.
			passagem.getPassageiro().setNumCategoria(categoria.getValor());
			passagem.getPassageiro().setCodCategoria(categoria.getValor());
			passagem.setDesconto(desconto.getValor());

			log.info("PERCENTUAL DESCONTO: " + desconto.getValor() + " %");
			log.info("CATEGORIA: " + categoria.getValor());
			log.info("TARIFA: " + (reserva.getPreco().getBase() == null ? "0" : reserva.getPreco().getBase()));
			log.info("IMPOSTO: " + (reserva.getPreco().getImposto() == null ? "0" : reserva.getPreco().getImposto()));
			log.info("OUTROS: " + (reserva.getPreco().getOutros() == null ? "0" : reserva.getPreco().getOutros()));
			log.info("PEDAGIO: " + (reserva.getPreco().getPedagio() == null ? "0" : reserva.getPreco().getPedagio()));
			log.info("SEGURO: " + (reserva.getPreco().getSeguro() == null ? "0" : reserva.getPreco().getSeguro()));
			log.info("TOTAL COM SEGURO: "
					+ (reserva.getPreco().getTotalcomseguro() == null ? "0" : reserva.getPreco().getTotalcomseguro()));
			log.info("TOTAL SEM SEGURO: "
					+ (reserva.getPreco().getTotalsemseguro() == null ? "0" : reserva.getPreco().getTotalsemseguro()));
		}
		return passagem;
	}
	
	@Post("/poltronas/cadastrar-ecobonuz/")
	public void cadastrarEcobonuz(Passageiro passageiro, String empresaSigla) throws Exception {
		// Without both CPF and mobile number nothing is registered and no response body is
		// written.
		if(passageiro.getCpf() != null && passageiro.getCelular() != null) {
			EcoBonuzService ecoBonuz = new EcoBonuzService();
			EcobonuzMessage ecobonuzMessage = ecoBonuz.cadastrarClienteEcoBonuz(passageiro, empresaSigla);
			// Any status other than the literal "200" is reported as a bad request carrying the
			// service message.
			if(!"200".equals(ecobonuzMessage.getStatus())) {
				validator.add(new I18nMessage("erro.ecobonuz", ecobonuzMessage.getMessage()));
				validator.onErrorSendBadRequest();
	        	return;
			}else {
				result.use(Results.json()).withoutRoot().from(ecobonuzMessage).recursive().serialize();
			}
		}
	}
	
	@Post("/poltronas/reservar-assento-sem-passageiro/")
	public void reservaSemPoltronaSemPassageiro(final Passageiro passageiro, String sentidoSelecionado, Boolean mobile, boolean isTrechoConexao) throws Exception {
		String documento = passageiro.getDocumento();
		// The enum is derived from the document value itself, not from a separate type field.
		TipoDocumentoPassageiro tipoDocumento = TipoDocumentoPassageiro.converterParaEnum(passageiro.getDocumento());
		boolean validaDoc = validadorDocumento.validar(documento, tipoDocumento);

		if(!validaDoc) {
			validator.add(new I18nMessage("erro", "reserva.documento.invalido"));
			validator.onErrorSendBadRequest();
			return;
		}

		Parametros blackListPassageiro = parametrosService.buscarPorChave("black_list_reserva_passageiro");
		if(ObjectUtil.isNotNull(blackListPassageiro) && blackListPassageiro.getValor().equals("1")){
			if (ObjectUtil.isNotNull(passageiro.getNome()) && ObjectUtil.isNotNull(passageiro.getDocumento())) {
				if(verificaBlackListNomePassageiro(passageiro.getNome())
						|| verificaBlackListDocumentoPassageiro(passageiro.getDocumento())) {
					validator.add(new I18nMessage("erro", "reserva.poltrona.blacklist.passageiro"));
					validator.onErrorSendBadRequest();
					return;
				}
			}
		}
		
		if(ObjectUtil.isNotNull(passageiro.getNome()) && carrinhoDeCompras.getPermiteNomeSobrenome()) {
			if (passageiro.getNome().contains(" ")) {
				// Matches any word character repeated three times in a row, such as "aaa"; such
				// names are rejected.
				Pattern pattern = Pattern.compile("(\\w)\\1{2}"); //Verificar duplicidade de uma letra
	            if(!pattern.matcher(passageiro.getNome()).find()) {
	            	// Accents are split off by NFD decomposition and then every non-letter,
	            	// non-space character is dropped, so "João" becomes "Joao".
	            	passageiro.setNome(Normalizer.normalize(passageiro.getNome(), Normalizer.Form.NFD)
                            .replaceAll("[^a-zA-Z ]", ""));
	            } else {
	            	validator.add(new I18nMessage("erro", "reserva.passageiro.nome"));
	            	// Name errors do not return here; execution continues into the reservation
	            	// after the error is recorded.
	            	validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
	            }
            } else {
            	// A name with no space, that is a single word, is rejected when first and last
            	// name are required.
            	validator.add(new I18nMessage("erro", "Nome do Passageiro n?o ? valido"));
            	validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
            }
        }
	
		if(ObjectUtil.isNotNull(passageiro.getDocumento())) {
			passageiro.setDocumento(Normalizer.normalize(passageiro.getDocumento(), Normalizer.Form.NFD)
	                    .replaceAll("[^a-zA-Z 0-9]", ""));
			// Any non-null document is labelled RG regardless of the enum derived above.
			passageiro.setTipoDocumento("RG");
		}
		
		if(ObjectUtil.isNotNull(passageiro.getCpf()) && StringUtils.isNotEmpty(passageiro.getCpf())) {
			passageiro.setTipoDocumentoCpf("CPF");
		}

		logarDadosReservaSemPassageiro(passageiro, sentidoSelecionado);
		
		final Parametros permiteRepetirPassageiro = parametrosService.buscarPorChave("permite_repetir_passageiro");

		if(ObjectUtil.isNull(sentidoSelecionado)) {
			validator.add(new I18nMessage("erro", "Ocorreu um erro, por favor tente novamente."));
			validator.onErrorSendBadRequest();
			return;
		}
		
		if (ObjectUtil.isNotNull(permiteRepetirPassageiro) && permiteRepetirPassageiro.getValor().equals("1")) {
			Viagem viagemSelecionada = PoltronasUtil.getViagemBySentidoSelecionado(sentidoSelecionado, mapaAssento);
			final String servicoSelecionado = viagemSelecionada.getServico();
			final String dataViagem = viagemSelecionada.getData();

			// Duplicates are only checked when the direction starts with "IDA", and then against
			// both outbound and return tickets already in the cart.
			if (sentidoSelecionado.toUpperCase().startsWith("IDA")) {
				ArrayList<Passagem> passagensIdaVolta = new ArrayList<Passagem>();
				passagensIdaVolta.addAll(passagens.getPassagemIda());
				passagensIdaVolta.addAll(passagens.getPassagemVolta());

				if (!carrinhoDeCompras.getVendaEmAberto()) {
					for (Passagem ps : passagensIdaVolta) {
						// A passenger counts as repeated when either the name or the document
						// matches, on the same service and travel date.
						if (((ps.getPassageiro().getNome().equalsIgnoreCase(passageiro.getNome()))
								|| (ps.getPassageiro().getDocumento().equals(passageiro.getDocumento())))
								&& (ps.getViagem().getServico().equalsIgnoreCase(servicoSelecionado))
								&& (ps.getViagem().getDataViagemTotalBus().equals(dataViagem))) {

							validator.add(new I18nMessage("erro", "reserva.poltrona.passageiro.selecionado"));
							validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
							result.use(Results.json()).withoutRoot().from("error").serialize();
							return;
						}
					}
				}
			}

		}
		
		if (ObjectUtil.isNotNull(carrinhoDeCompras.getQtdBilhetesDisponiveis()) && ObjectUtil.isNull(UsuarioLogado.getOperadorLogado()) && !UsuarioLogado.isOperadoLogado() && !sentidoSelecionado.toUpperCase().contains("CONEXAO")) {
			log.info(carrinhoDeCompras.getHashId() + " - Quantidade de bilhetes disponiveis: " + carrinhoDeCompras.getQtdBilhetesDisponiveis());
		}
		PoltronasUtil.getDadosPricingPoltronaBySentido(sentidoSelecionado, mapaAssento, passageiro);

		setItemTaxaEmbLevantePassageiro(passageiro);

		Passagem passagem = null;
		if (!isTrechoConexao) {
			try {
				if (carrinhoDeCompras.getVendaEmAberto()) {
					// An open sale has its earlier reservations cleared before the new one is
					// made.
					this.limparReservas(true);
				}
				passagem = reservaPassageiro(passageiro, sentidoSelecionado, mobile);
			} catch (BusinessException e) {
				validator.add(new ValidationMessage(e.getMessage(), "error"));
				validator.onErrorSendBadRequest();
				return;
			}

			if (ObjectUtil.isNull(passagem)) {
				validator.add(new I18nMessage("erro", "reserva.erro"));
				validator.onErrorSendBadRequest();
				return;
			}

			// The fixed connection leg is booked here only for a non-connection direction and when
			// the cart is not using dynamic connections, which are handled separately below.
			if (ObjectUtil.isNotNull(passagem.getConexaoFromViagem()) && !"CONEXAO".equalsIgnoreCase(sentidoSelecionado) && !carrinhoDeCompras.getConexaoDinamica()) {
				reservarPassageiroConexao(passageiro, sentidoSelecionado, mobile);
			}
		} else {
			if (isTrechoConexao) {
				reservarPassageiroConexao(passageiro, sentidoSelecionado, mobile);
			}
		}
		
		boolean mobileParam = ObjectUtil.isNull(mobile) ? Boolean.FALSE : mobile;
		reservarTrechosConexaoDinamica(passageiro, sentidoSelecionado, mobileParam);
		
		parametrosService.buscarPorChave("limite_compra_periodo");

		// The limit check runs after the reservation, so when the monthly limit is exceeded the
		// seat just reserved is released for the matching direction before the error is returned.
		if(isLimiteCompraPeriodoEquals("1") && carrinhoDeCompras.getHabilitaPagamentoFromCliente()) {
			int mesAtual = DateUtil.obterNumeroMesAtual();
			
			LimiteCompraMensal limite = limiteCompraPeriodoService.buscarLimiteCompraPorMes(mesAtual);
			
			if(ObjectUtil.isNotNull(limite) && isExcedeuLimite(limite)) {
				if("IDA".equalsIgnoreCase(sentidoSelecionado)) {
		            removeReservaIda(passagem.getPoltronaFromPassageiro(), passagem.getIdTransacao());
				} else if("IDA_CONEXAO".equalsIgnoreCase(sentidoSelecionado)) {
	                removeReservaIdaConexao(passagem.getPoltronaFromPassageiro(), passagem.getIdTransacao());
				} else if("VOLTA".equalsIgnoreCase(sentidoSelecionado)) {
	                removeReservaVolta(passagem.getPoltronaFromPassageiro(), passagem.getIdTransacao());
				} else if ("VOLTA_CONEXAO".equalsIgnoreCase(sentidoSelecionado)) {
				    removeReservaVoltaConexao(passagem.getPoltronaFromPassageiro(), passagem.getIdTransacao());
				}
			    validator.add(new I18nMessage("erro", "limite.poltrona.excedido"));
			    validator.onErrorSendBadRequest();
			    return;
			}
		}
		
		// A "sucesso" entry is added as a validation message so the response always goes out
		// through the error serializer, together with any warnings recorded earlier.
		validator.add(new I18nMessage("sucesso",""));
		validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
	}

	private void reservarPassageiroConexao(Passageiro passageiro, String sentidoSelecionado, Boolean mobile) {
		log.info("Viagem com conexao - reservando segundo trecho");

		try {
			if (!validarReservaPassageiroConexao(passageiro.getPoltrona(), sentidoSelecionado)) {
				// Failures here are recorded as warnings and do not stop the main reservation,
				// which has already been made.
				throw new BusinessException("A poltrona selecionada está ocupada no trecho de conexão. Por favor, escolha uma poltrona diferente na viagem de conexão.");
			}

			// The "_conexao" suffix is added only once, so a direction already naming a connection
			// is reused as is.
			if(!sentidoSelecionado.contains("_conexao")) {
				sentidoSelecionado = sentidoSelecionado.concat("_conexao");
			}
			
			reservaPassageiro(passageiro, sentidoSelecionado, mobile);

		} catch (BusinessException e) {
			validator.add(new ValidationMessage(e.getMessage(),
					"validacao.reserva.passageiro.conexao.aviso"));
		} catch (Exception e) {
			log.error("Erro reserva conexao", e);
		}
	}
	
	private Boolean hasConexaoDinamica(List<ViagemSelecionada> lsViagemConexaoDinamica) {
		return ObjectUtil.isNotNull(lsViagemConexaoDinamica) && !lsViagemConexaoDinamica.isEmpty();
	}

	private void reservarTrechosConexaoDinamica(Passageiro passageiro, String sentidoSelecionado, boolean mobile) {
		if(carrinhoDeCompras.getConexaoDinamica() && (hasConexaoDinamica(carrinhoDeCompras.getIdaConexaoDinamica()) || hasConexaoDinamica(carrinhoDeCompras.getVoltaConexaoDinamica()))) {
			String sentidoSelecionadoConexao1 = sentidoSelecionado;
			// Directions that already name a connection leg are skipped, so only the main leg
			// triggers the extra dynamic legs.
			boolean isNotTrechoConexao = !sentidoSelecionado.toUpperCase().contains("_CONEXAO");
			if(isNotTrechoConexao) {
				sentidoSelecionadoConexao1 = sentidoSelecionadoConexao1.concat("_conexao1");
			} else {
				return;
			}
			
			log.info("Viagem com conexao DINAMICA - reservando outros trechos: " + sentidoSelecionadoConexao1);
			try {
				// The passenger is cloned so that changing its direction does not affect the
				// object used by the main reservation.
				Passageiro p1 = (Passageiro) passageiro.clone();
				p1.setSentidoSelecionado(sentidoSelecionadoConexao1);

				if(validarPassageiroDemaisTrechosConexaoDinamica(p1, sentidoSelecionadoConexao1)) {
					reservaPassageiro(p1, sentidoSelecionadoConexao1, mobile);
				}
			} catch (Exception e) {
				log.error(e);
			}
		}
	}

	private boolean validarPassageiroDemaisTrechosConexaoDinamica(Passageiro passageiro, String sentidoSelecionadoConexao1) {
		// Any direction containing CONEXAO passes without the duplicate check.
		if(sentidoSelecionadoConexao1.toUpperCase().contains("CONEXAO")) {
			return true;
		} else {
			ViagemSelecionada viagemSelecionada = carrinhoDeCompras.getIda();
			if("VOLTA".equalsIgnoreCase(sentidoSelecionadoConexao1)) {
				viagemSelecionada = carrinhoDeCompras.getVolta();
			}

			for (Passagem passagem : passagens.getPassagemIda()) {
				Passageiro p = passagem.getPassageiro();

				// Unlike the earlier duplicate check, both name and document must match here, and
				// only outbound tickets are scanned.
				boolean isMesmoPassageiro = (p.getNome().equalsIgnoreCase(passageiro.getNome()) && p.getDocumento().equalsIgnoreCase(passageiro.getDocumento()));

				ViagemSelecionada v = passagem.getViagem();
				boolean isMesmaViagem = v.getServico().equals(viagemSelecionada.getServico()) && v.getDataViagem().equals(viagemSelecionada.getDataViagem());

				if(isMesmoPassageiro && isMesmaViagem) {
					return false;
				}
			}

			return true;
		}
	}
	
	public boolean validarReservaPassageiroConexao(String poltrona, String sentidoSelecionado) {
		boolean isPoltronaValida = true;

		if("IDA".equalsIgnoreCase(sentidoSelecionado) || "IDA_CONEXAO".equalsIgnoreCase(sentidoSelecionado)) {
			List<Item> poltronasIdaConexao = mapaAssento.getViagemIdaConexao().getLayout().getSecao().getLsItens();
			isPoltronaValida = validarPoltronaConexao(poltrona, poltronasIdaConexao);
		} else if("VOLTA".equalsIgnoreCase(sentidoSelecionado) || "VOLTA_CONEXAO".equalsIgnoreCase(sentidoSelecionado)) {
			List<Item> poltronasVoltaConexao = mapaAssento.getViagemVoltaConexao().getLayout().getSecao().getLsItens();
			isPoltronaValida = validarPoltronaConexao(poltrona, poltronasVoltaConexao);
		}
			
		return isPoltronaValida;
	}

	private boolean validarPoltronaConexao(String poltrona, List<Item> poltronasIdaConexao) {
		Assento poltronaConexao = buscarPoltronaConexao(poltrona, poltronasIdaConexao);
		// Only a seat whose occupied flag is exactly "0" is free. A seat number absent from the
		// layout gives a null seat, which throws here.
		return "0".equals(poltronaConexao.getOcupado());
	}
	
	private Assento buscarPoltronaConexao(String poltrona, List<Item> poltronasConexao) {
		Assento poltronaConexao = null;
		// The loop does not stop at the first match, so the last item with that seat number wins.
		for (Item itemPoltrona : poltronasConexao) {
			if(poltrona.equals(itemPoltrona.getAssento().getNumero())) {
				poltronaConexao = itemPoltrona.getAssento();
			}
		}
		return poltronaConexao;
	}
	
	/**
	 * Document, CPF and phone are partially anonymized before logging; name and seat are logged as
	 * given.
	 */
	private void logarDadosReservaSemPassageiro(Passageiro passageiro, String sentidoSelecionado) {
		StringBuilder builder = new StringBuilder();
		builder
			.append("----- RESERVA SEM PASSAGEIRO AJAX: ").append(carrinhoDeCompras.getHashId()).append("-----")
			.append(" Sentido: ").append(sentidoSelecionado).append("|")
			.append(" Nome: ").append(passageiro.getNome()).append("|")
			.append(" Poltrona: ").append(passageiro.getPoltrona()).append("|");

		if (ObjectUtil.isNotNull(passageiro.getDocumento())) {
			builder.append(" Documento: ").append(DataAnonymizerUtil.anonymizePartiallyField(passageiro.getDocumento().toString())).append("|");
		}
		
		if (ObjectUtil.isNotNull(passageiro.getCpf())) {
			builder.append(" CPF: ").append(DataAnonymizerUtil.anonymizePartiallyField(passageiro.getCpf().toString())).append("|");
		}
		
		if (ObjectUtil.isNotNull(passageiro.getTelefone())) {
			builder.append(" Telefone: ").append(DataAnonymizerUtil.anonymizePartiallyField(passageiro.getTelefone().toString())).append("|");
		}	
		
		if (ObjectUtil.isNotNull(passageiro.getCategoriaId())) {
			builder.append(" Categoria ou Fidelidade: ").append(passageiro.getCategoriaId()).append("|");
		}
		
		String infoReservaPassageiro = builder.toString();
		log.info(infoReservaPassageiro);
	}
	
	/**
	 * A missing parameter or missing value counts as not equal.
	 */
	private boolean isLimiteCompraPeriodoEquals(String value) {
		Parametros limiteCompraPeriodo = parametrosService.buscarPorChave("limite_compra_periodo");

		if(ObjectUtil.isNotNull(limiteCompraPeriodo) && ObjectUtil.isNotNull(limiteCompraPeriodo.getValor())) {
			return limiteCompraPeriodo.getValor().equals(value);
		}

		return false;
	}
}
