/*
 * Exposes loyalty-program endpoints that return JSON: the minimum redemption balance, the
 * logged-in customer's point balance, trip and redemption statements, and favorite trips. Most
 * endpoints read the logged-in customer and the "api_id_empresa" parameter, then call a remote API
 * service with them. The balance endpoint also reads the injected Passagens and subtracts points
 * already applied to its outbound and return tickets. Output goes through the injected Result
 * rather than through return values.
 */
package br.com.lanbemex.vendaweb.controller;

import static br.com.caelum.vraptor.view.Results.http;
import static br.com.caelum.vraptor.view.Results.json;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.view.Results;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.rjapi.RjApiException;
import br.com.lanbemex.vendaweb.rjapi.servicos.consultabilhete.ResponseBodyConsultaPontuacaoCliente;
import br.com.lanbemex.vendaweb.rjapi.servicos.fidelidade.ConsultaSaldoPontuacaoClienteRjApiService;
import br.com.lanbemex.vendaweb.rjapi.servicos.fidelidade.ExtratoResgatesFidelidadeRjApiService;
import br.com.lanbemex.vendaweb.rjapi.servicos.fidelidade.ExtratoViagensRjApiService;
import br.com.lanbemex.vendaweb.rjapi.servicos.fidelidade.ResponseBodyBuscarViagensFavoritas;
import br.com.lanbemex.vendaweb.rjapi.servicos.fidelidade.ResponseBodyExtratoResgatesFidelidade;
import br.com.lanbemex.vendaweb.rjapi.servicos.fidelidade.ResponseBodyExtratoViagensFidelidade;
import br.com.lanbemex.vendaweb.service.FidelidadeService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

@Resource
public class FidelidadeController {
	
	@Autowired
	private ConsultaSaldoPontuacaoClienteRjApiService consultaSaldoPontuacaoClienteRjApiService;
	@Autowired
	private ExtratoViagensRjApiService extratoViagensRjApiService;
	@Autowired
	private ExtratoResgatesFidelidadeRjApiService extratoResgatesRjApiService;
	@Autowired
	private ParametrosService parametrosService;
	@Autowired
	private FidelidadeService fidelidadeService;
	
	private final Result result;
	/**
	 * Holds the outbound and return tickets of the sale in progress; obterSaldoCliente reads both
	 * lists to find points already committed.
	 */
	private final Passagens passagens;
	private static Logger log = Logger.getLogger(FidelidadeController.class);
	
	public FidelidadeController(Result result, Passagens passagens) {
		
		this.result = result;
		this.passagens = passagens;
	}
	
	@Get("/fidelidade")
	public void fidelidade() {
		log.info("/fidelidade");
	}
	
	@Get("/buscarSaldoMinimoDeResgates")
	public void buscarSaldoMinimoDeResgates() throws Exception {
		try {
			int saldoMinimo = fidelidadeService.buscarSaldoMinimoDeResgates();
			// The int is serialized as a bare JSON number because withoutRoot drops the wrapping
			// key.
			result.use(json()).withoutRoot().from(saldoMinimo).serialize();
		} catch (Exception e) {
			// Any exception sends its message as a plain body with status 500, so the client gets
			// the error text instead of JSON.
			result.use(http()).body(e.getMessage()).setStatusCode(500);
		}		
	}
	
	/**
	 * If there is no logged-in customer or no "api_id_empresa" parameter, nothing is written to
	 * result at all.
	 */
	@Get("/obterSaldoCliente")
	public void obterSaldoCliente() throws Exception {
		
		// Both lists are merged so that points applied on the outbound and the return leg are each
		// deducted once.
		List<Passagem> passagensAux = new ArrayList<>();		
		passagensAux.addAll(passagens.getPassagemIda());
		passagensAux.addAll(passagens.getPassagemVolta());
		Cliente usuarioLogado = UsuarioLogado.getUsuarioLogado();
		Parametros apiIdEmpresa = parametrosService.buscarPorChave("api_id_empresa");
		if(ObjectUtil.isNotNull(usuarioLogado) && ObjectUtil.isNotNull(apiIdEmpresa)) {			
			try {
				
				// The balance is looked up by customer id, while the statement endpoints below
				// look it up by document.
				ResponseBodyConsultaPontuacaoCliente pontuacaoCliente = consultaSaldoPontuacaoClienteRjApiService.consultar(apiIdEmpresa.getValor(), usuarioLogado.getClienteId());
				pontuacaoCliente.setNomeCliente(UsuarioLogado.getNome());
				
				// desconta do saldo os pontos já aplicados nas passagens em andamento
				for(Passagem passagem : passagensAux) {
					if(ObjectUtil.isNotNull(passagem.getPontuacaoFidelidade())) {
						if(passagem.getPontuacaoFidelidade().isAplicado()) {
							// Points arrive as a String and are parsed for each deduction, so a
							// non-numeric value throws NumberFormatException, which the
							// RjApiException catch does not handle. Example: "500" with 200
							// applied on the outbound leg and 100 on the return leg becomes "300"
							// and then "200".
							Integer pontuacao = Integer.valueOf(pontuacaoCliente.getPontos());
							pontuacao = pontuacao - passagem.getPontuacaoFidelidade().getPontuacaoAplicada();
							pontuacaoCliente.setPontos(String.valueOf(pontuacao));
						}
					}
				}
				result.use(json()).withoutRoot().from(pontuacaoCliente).serialize();
				
			} catch (RjApiException e) {
				// Only remote API failures are turned into a 500 response; other exceptions
				// propagate out of the method.
				result.use(http()).body("error").setStatusCode(500);
			}
		}
			
	}
	
	@Get("/obterExtratoViagens")
	public void obterExtratoViagens() {
		Cliente usuarioLogado = UsuarioLogado.getUsuarioLogado();
		Parametros apiIdEmpresa = parametrosService.buscarPorChave("api_id_empresa");
		if(ObjectUtil.isNotNull(usuarioLogado) && ObjectUtil.isNotNull(apiIdEmpresa)) {
			// The API service gets the customer's document here; the response is written only when
			// the same null checks as obterSaldoCliente pass.
			List<ResponseBodyExtratoViagensFidelidade> extratoViagens = extratoViagensRjApiService.consultar(apiIdEmpresa.getValor(), usuarioLogado.getDocumento());
			result.use(json()).withoutRoot().from(extratoViagens).serialize();
		}
	}
	
	@Get("/obterExtratoResgates")
	public void obterExtratoResgates() {
		Cliente usuarioLogado = UsuarioLogado.getUsuarioLogado();
		Parametros apiIdEmpresa = parametrosService.buscarPorChave("api_id_empresa");
		if(ObjectUtil.isNotNull(usuarioLogado) && ObjectUtil.isNotNull(apiIdEmpresa)) {
			List<ResponseBodyExtratoResgatesFidelidade> extratoResgates = extratoResgatesRjApiService.consultar(apiIdEmpresa.getValor(), usuarioLogado.getDocumento());
			result.use(json()).withoutRoot().from(extratoResgates).serialize();
		}
	}
	
	@Post("/favoritarViagem")
	public void favoritarViagem(Long servicoId, Long origemId, Long destinoId, String horarioViagem, Integer poltrona,String classe) {
		try {	
			
			fidelidadeService.favoritarViagem(servicoId, origemId, destinoId, horarioViagem, poltrona, classe);
			// The reply is the JSON string "sucesso" on success or "erro" on an RjApiException,
			// both with the default status, so callers must check the body rather than the HTTP
			// code.
			result.use(Results.json()).withoutRoot().from("sucesso").recursive().serialize();	
			
		} catch (RjApiException e) {
			log.info("ERRO AO ADICIONAR VIAGEM DOS FAVORITOS: " + e.getMessage());
			result.use(Results.json()).withoutRoot().from("erro").recursive().serialize();
		}
	}
	
	@Get("/buscarViagensFavoritas")
	public List<ResponseBodyBuscarViagensFavoritas> buscarViagensFavoritas(){	
		try {			
			List<ResponseBodyBuscarViagensFavoritas> lsViagensFavoritas= fidelidadeService.buscarViagensFavoritas();
			result.use(Results.json()).withoutRoot().from(lsViagensFavoritas).serialize();	
		} catch (RjApiException e) {
			// On an RjApiException the error is only logged and nothing is written to result.
			log.info("Erro ao obter viagens favoritas: "+e.getMessage());			
		}	
		return null;
	}
	
	@Post("/desfavoritarViagem")
	public void desfavoritarViagem(Long preferenciaId) {
		try {	
			
			fidelidadeService.desfavoritarViagem(preferenciaId);
			result.use(Results.json()).withoutRoot().from("sucesso").recursive().serialize();	
			
		} catch (RjApiException e) {
			log.info("ERRO AO REMOVER VIAGEM DOS FAVORITOS: " + e.getMessage());
			result.use(Results.json()).withoutRoot().from("erro").recursive().serialize();
		}
	}
	
}
