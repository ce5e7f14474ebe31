/*
 * Builds the request bodies sent to the payment API when a venda broker sale is confirmed, from a
 * ConfirmacaoDePagamento and the logged-in user. Subclasses call
 * createRequestFullPagamentoVendaBroker, which reads two parameters: with the full flow off it
 * wraps only the pay request; otherwise it adds an e-mail request and a confirm request and,
 * unless anti-fraud is switched off, an anti-fraud request. The confirm and anti-fraud builders
 * walk the outbound and return ticket lists, turning each Passagem into one API entry, and take
 * customer fields from UsuarioLogado at call time.
 */
package br.com.lanbemex.vendaweb.rjapi.pagamento;

import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.Passageiro;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.rjapi.RjApiUtils;
import br.com.lanbemex.vendaweb.rjapi.beans.ClienteApi;
import br.com.lanbemex.vendaweb.rjapi.beans.DadosCartao;
import br.com.lanbemex.vendaweb.rjapi.beans.DescontoBilhete;
import br.com.lanbemex.vendaweb.rjapi.beans.EnderecoClienteApi;
import br.com.lanbemex.vendaweb.rjapi.beans.PassageiroApi;
import br.com.lanbemex.vendaweb.rjapi.beans.PassagemApi;
import br.com.lanbemex.vendaweb.rjapi.beans.ViagemApi;
import br.com.lanbemex.vendaweb.rjapi.servicos.confirmavenda.RequestBodyConfirmarVenda;
import br.com.lanbemex.vendaweb.rjapi.servicos.vendabroker.RequestBodyVendaBrokerConfirmar;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class RequestBodyPagamentoVendaBroker {
	
	/**
	 * Looked up from the Spring context when each instance is constructed, so the application
	 * context must already be available before a subclass is created.
	 */
	private ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);

	protected RequestBodyVendaBrokerConfirmar createRequestFullPagamentoVendaBroker(
			RequestBodyPagamentoPagar requestBodyPagamentoPagar, ConfirmacaoDePagamento confirmacaoDePagamento){
		
		//verifica se o pagamento será Full Venda Broker Full Confirmado, caso não verdadeiro, apenas confirma o pagamento
		Boolean isPagamentoFullVendaBroker = parametrosService.isParametroValorAtivo("api_ativa_pagamento_full_venda_broker");
		// The flag is written onto the confirmation before the early return, so callers can see
		// which flow was chosen in both branches.
		confirmacaoDePagamento.setIsFullPagamentoVendaBroker(isPagamentoFullVendaBroker);
		if(!isPagamentoFullVendaBroker) return new RequestBodyVendaBrokerConfirmar(requestBodyPagamentoPagar);
		
		//cria o bean RequestBodyPagamentoEmailEnviar para enviar a api após o pagamento
		RequestBodyPagamentoEmailEnviar requestBodyPagamentoEmailEnviar = createRequestBodyPagamentoEmailEnviar(confirmacaoDePagamento);
		
		//cria o bean RequestBodyPagamentoConfirmar para confirmar o pagamento da api
		RequestBodyPagamentoConfirmar requestBodyPagamentoConfirmar = createRequestBodyPagamentoConfirmar(confirmacaoDePagamento);
		
		//verifica se o pagamento será sem anti fraude para confirmar a venda
		Boolean isPagamentoVendaBrokerSemAntiFraude = parametrosService.isParametroValorAtivo("api_pagamento_venda_broker_sem_antifraude");
		// The parameter key here has no surrounding spaces, so it matches the parameter stored
		// under its normal name.
		if(isPagamentoVendaBrokerSemAntiFraude) return new RequestBodyVendaBrokerConfirmar(requestBodyPagamentoPagar, requestBodyPagamentoEmailEnviar, requestBodyPagamentoConfirmar);
		
		//cria o bean RequestBodyPagamentoAntifraude para validar com anti fraude da api
		RequestBodyPagamentoAntifraude requestBodyPagamentoAntifraude = confirmacaoDePagamento.isPagamentoPixOuNupay() ? null : createRequestBodyPagamentoAntifraude(confirmacaoDePagamento);
		
		// For Pix or Nupay payments the anti-fraud part is passed as null, so only card payments
		// get an anti-fraud body.
		return new RequestBodyVendaBrokerConfirmar(requestBodyPagamentoPagar, requestBodyPagamentoEmailEnviar, requestBodyPagamentoConfirmar, requestBodyPagamentoAntifraude);
	}
	
	/**
	 * Requires at least one outbound ticket, because the locator and operation number come from
	 * the first entry of getLsPassagemIda.
	 */
	protected RequestBodyPagamentoConfirmar createRequestBodyPagamentoConfirmar(ConfirmacaoDePagamento confirmacaoDePagamento){
		RequestBodyPagamentoConfirmar requestBodyPagamentoConfirmar = new RequestBodyPagamentoConfirmar();
		requestBodyPagamentoConfirmar.setLocalizador(confirmacaoDePagamento.getLsPassagemIda().get(0).getLocalizador());
		requestBodyPagamentoConfirmar.setNumeroOperacion(confirmacaoDePagamento.getLsPassagemIda().get(0).getNumOperacion());
		List<RequestBodyConfirmarVenda> listBloqueios = createRequestBodyConfirmarVendas(
				confirmacaoDePagamento.getLsPassagemIda(), confirmacaoDePagamento.getEmpresaIdFromViagem(), confirmacaoDePagamento.getSeguro());
		// Return tickets are appended after the outbound ones in one list; a null or empty return
		// list adds nothing because the builder returns an empty list.
		listBloqueios.addAll(createRequestBodyConfirmarVendas(confirmacaoDePagamento.getLsPassagemVolta(), 
				confirmacaoDePagamento.getEmpresaIdFromViagem(), confirmacaoDePagamento.getSeguro()));
		requestBodyPagamentoConfirmar.setBloqueios(listBloqueios);
		// An empty extra-events list is sent as null rather than as an empty collection.
		requestBodyPagamentoConfirmar.setEventosExtra((confirmacaoDePagamento.getEventosExtra() != null && 
				!confirmacaoDePagamento.getEventosExtra().isEmpty()) ? confirmacaoDePagamento.getEventosExtra() : null);
		return requestBodyPagamentoConfirmar;
	}
	
	/**
	 * Treats null and empty the same, so both callers return an empty list instead of failing on a
	 * missing list.
	 */
	private Boolean hasPassagemByList(List<Passagem> listPassagens){
		return ObjectUtil.isNotNull(listPassagens) && !listPassagens.isEmpty();
	}
	
	/**
	 * Produces one confirmation entry per ticket, in list order, mixing ticket data with the
	 * logged-in user's e-mail, phone and, as fallbacks, birth date and name.
	 */
	protected List<RequestBodyConfirmarVenda> createRequestBodyConfirmarVendas(
			List<Passagem> listPassagens, Integer idEmpresa, Boolean hasSeguroConfirmacao){
		
		List<RequestBodyConfirmarVenda> listRequestBodyConfirmarVendas = new ArrayList<>();
		if(hasPassagemByList(listPassagens)){
			for(Passagem passagem: listPassagens){
				RequestBodyConfirmarVenda requestBodyConfirmarVenda = new RequestBodyConfirmarVenda();
				requestBodyConfirmarVenda.setDocumentoPassageiro(passagem.getDocumentoFromPassageiro());
				requestBodyConfirmarVenda.setTransacao(passagem.getHashTransacaoApi());
				requestBodyConfirmarVenda.setEmail(UsuarioLogado.getUsuarioLogado().getEmail());
				requestBodyConfirmarVenda.setEmpresaCorridaId(idEmpresa);
				requestBodyConfirmarVenda.setDataViagem(getDataViagemComHora(passagem.getViagem().getDataViagem(), passagem.getViagem().getPartida()));
				// Uses the landline phone when present, otherwise the mobile; all whitespace is
				// then removed, so "11 9999 8888" becomes "1199998888".
				String telefone = ObjectUtil.isNotNull(UsuarioLogado.getUsuarioLogado().getTelefone()) ? 
						UsuarioLogado.getUsuarioLogado().getTelefone() : UsuarioLogado.getUsuarioLogado().getCelular();
				telefone = ObjectUtil.isNotNull(telefone) ? telefone.replaceAll("\\s", "") : telefone;
				requestBodyConfirmarVenda.setTelefone(telefone);
				String dataNascimento = passagem.getPassageiro().getStringDataNascimento();
				// When the passenger has no birth date string, the logged-in user's birth date is
				// formatted as dd/MM/yyyy instead.
				if(ObjectUtil.isNull(dataNascimento)) dataNascimento = new SimpleDateFormat("dd/MM/yyyy").format(UsuarioLogado.getUsuarioLogado().getNascimento());
				requestBodyConfirmarVenda.setDataNascimento(dataNascimento);
				// A passenger name shorter than two characters, such as "" or "A", is replaced by
				// the logged-in user's name.
				String nomePassageiro = passagem.getNomeFromPassageiro().length() >= 2 ? passagem.getNomeFromPassageiro() : UsuarioLogado.getNome();
				requestBodyConfirmarVenda.setNomePassageiro(nomePassageiro);
				Passageiro passageiroPassagem = passagem.getPassageiro();
				// For a free child fare, RG wins over CPF when both document types are set; if
				// neither is set, the child's name and birth date are sent without a document.
				if(passageiroPassagem.isGratuidadeCrianca()) {
					requestBodyConfirmarVenda.setNomeCriancaGratuidade(passageiroPassagem.getNomeCrianca());
					requestBodyConfirmarVenda.setDatanascimentoCriancaGratuidade(passageiroPassagem.getDataNascimentoCrianca());
					if(ObjectUtil.isNotNull(passageiroPassagem.getTipoDocumentoRgCrianca())){
						requestBodyConfirmarVenda.setTipoDocumentoCriancaGratuidade("RG");
						requestBodyConfirmarVenda.setDocumentoCriancaGratuidade(passageiroPassagem.getDocumentoRgCrianca());
					}
					else if(ObjectUtil.isNotNull(passageiroPassagem.getTipoDocumentoCpfCrianca())){
						requestBodyConfirmarVenda.setTipoDocumentoCriancaGratuidade("CPF");
						requestBodyConfirmarVenda.setDocumentoCriancaGratuidade(passageiroPassagem.getDocumentoCpfCrianca());
					}
				}
				requestBodyConfirmarVenda.setNacionalidade(passageiroPassagem.getNacionalidade());
				requestBodyConfirmarVenda.setEstadoCivil(passageiroPassagem.getEstadoCivil());
				requestBodyConfirmarVenda.setSexo(passageiroPassagem.getSexo());
				if(ObjectUtil.isNotNull(passagem.getCupomDesconto())
						&& ObjectUtil.isNotNull(passagem.getCupomDesconto().getCupom())) {
					DescontoBilhete descontoBilhete =
							new DescontoBilhete(passagem.getCupomDesconto().getCupom());
					requestBodyConfirmarVenda.setDesconto(descontoBilhete);
				}
				//confirma se a passagem possui seguro
				Boolean hasSeguro = ObjectUtil.isNotNull(passagem.getViagem().getValorSeguro())
						&& !passagem.getViagem().getValorSeguro().equals("null")
						&& Double.parseDouble(passagem.getViagem().getValorSeguro()) > 0;
				// The literal string "null" is treated like a missing value; any other non-numeric
				// text makes Double.parseDouble throw.
				Boolean hasSeguroW2i = ObjectUtil.isNotNull(passagem.getViagem().getValorSegurow2i())
						&& !passagem.getViagem().getValorSegurow2i().equals("null")
						&& Double.parseDouble(passagem.getViagem().getValorSegurow2i()) > 0;
				// Either insurance value above zero marks the ticket as insured.
				hasSeguro = hasSeguro ? true : hasSeguroW2i;
				// Insurance is sent only when the confirmation also asks for it; for example,
				// valorSeguro "0", valorSegurow2i "12.5" and seguro true give true.
				Boolean hasSeguroAplicado = hasSeguroConfirmacao && hasSeguro;
				requestBodyConfirmarVenda.setSeguro(hasSeguroAplicado);
				listRequestBodyConfirmarVendas.add(requestBodyConfirmarVenda);
			}
		}
		return listRequestBodyConfirmarVendas;
	}
	
	protected RequestBodyPagamentoEmailEnviar createRequestBodyPagamentoEmailEnviar(ConfirmacaoDePagamento confirmacaoDePagamento){
		RequestBodyPagamentoEmailEnviar requestBodyPagamentoEmailEnviar = new RequestBodyPagamentoEmailEnviar();
		requestBodyPagamentoEmailEnviar.setEmpresaId(confirmacaoDePagamento.getEmpresaIdFromViagem());
		requestBodyPagamentoEmailEnviar.setTipoOperacao(3);
		requestBodyPagamentoEmailEnviar.setClienteId(UsuarioLogado.getUsuarioLogado().getClienteId());
		requestBodyPagamentoEmailEnviar.setNome(UsuarioLogado.getNome());
		requestBodyPagamentoEmailEnviar.setEmail(UsuarioLogado.getUsuarioLogado().getEmail());
		return requestBodyPagamentoEmailEnviar;
	}

	protected RequestBodyPagamentoAntifraude createRequestBodyPagamentoAntifraude(ConfirmacaoDePagamento confirmacaoDePagamento){
		RequestBodyPagamentoAntifraude requestBodyPagamentoAntifraude = new RequestBodyPagamentoAntifraude(confirmacaoDePagamento);
		// Customer and address data come from the logged-in user, not from the confirmation
		// object.
		requestBodyPagamentoAntifraude.setDadosCliente(new ClienteApi(new EnderecoClienteApi(UsuarioLogado.getUsuarioLogado().getEndereco()), 
				UsuarioLogado.getUsuarioLogado().getCliente()));
		requestBodyPagamentoAntifraude.setPassagensIda(createDadosPassagemApi(confirmacaoDePagamento.getLsPassagemIda()));
		requestBodyPagamentoAntifraude.setPassagensVolta(createDadosPassagemApi(confirmacaoDePagamento.getLsPassagemVolta()));
		// Card data is attached only for payments that are neither Pix nor Nupay.
		if (!confirmacaoDePagamento.isPagamentoPixOuNupay())
			requestBodyPagamentoAntifraude.setDadosCartao(createDadosCartao(confirmacaoDePagamento));
		return requestBodyPagamentoAntifraude;
	}
		
	/**
	 * Maps each ticket to a PassagemApi that carries the transaction id, the locator, the trip and
	 * the passenger; a null or empty list yields an empty list.
	 */
	protected List<PassagemApi> createDadosPassagemApi(List<Passagem> listPassagens) {
		List<PassagemApi> listPassagemResult = new ArrayList<>();
		if(hasPassagemByList(listPassagens)){
			for(Passagem passagemCurrent : listPassagens){
				String boletoId = passagemCurrent.getIdTransacao();
				String localizador = passagemCurrent.getLocalizador();
				ViagemApi viagemApi = new ViagemApi(passagemCurrent.getViagem());
				// The trip date is reduced to yyyy-MM-dd, dropping any time part, before it is
				// sent.
				viagemApi.setDataViagem(this.getDataSemHora(viagemApi.getDataViagem()));
				PassageiroApi passageiroApi = new PassageiroApi(passagemCurrent.getPassageiro());
				PassagemApi passagemApi = new PassagemApi(boletoId, localizador, viagemApi, passageiroApi);
				listPassagemResult.add(passagemApi);
			}
		}
		return listPassagemResult;
	}
	
	/**
	 * Parses with RjApiUtils.parseDataViagem and formats back as yyyy-MM-dd, so the result depends
	 * on the formats that parser accepts.
	 */
	private String getDataSemHora(String data) {
		Date dataAtual = RjApiUtils.parseDataViagem(data);
		String dataSemHora = new SimpleDateFormat("yyyy-MM-dd").format(dataAtual);
		return dataSemHora;
	}
		
	private DadosCartao createDadosCartao(ConfirmacaoDePagamento confirmacaoDePagamento) {
		return new DadosCartao(confirmacaoDePagamento);
	}
	
	/**
	 * True only when the whole string matches dd/MM/yyyy HH:mm; a value holding only the date, or
	 * one with seconds, returns false.
	 */
	public boolean isDataViagemCompleta(String data) {
	    DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm");
	    try {
	        LocalDateTime.parse(data, formatter);
	        return true;
	    } catch (DateTimeParseException e) {
	        return false;
	    }
	}
	
	/**
	 * Appends the departure time after a space only when both values are present and the date has
	 * no time yet; otherwise the date is returned unchanged, null included.
	 */
	public String getDataViagemComHora(String dataViagem, String partida) {
		String dataViagemComHora = dataViagem;
		if(ObjectUtil.isNotNull(dataViagem) && ObjectUtil.isNotNull(partida)
				&& (!isDataViagemCompleta(dataViagem))) {
			dataViagemComHora = dataViagem + " " + partida;
		}
		return dataViagemComHora;
	}

}
