/*
 * Sends sale and trip data to RD Station as a JSON POST. Each public method builds an
 * RdStationConfirma from one of three sources: a payment confirmation, an object supplied by the
 * caller, or the cart plus the logged-in user. It then hands that object to readerLine. The token,
 * purchase identifier and target URL come from ParametrosService by key. Gson turns the object
 * into the request body, the response is only logged, and failures are printed rather than thrown.
 */
package br.com.lanbemex.vendaweb.rdstation;

import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.StatusOperacao;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

import org.apache.log4j.Logger;

/**
 * <p>Envia os dados da venda para o Rd Station através de uma integração</p>
 */
public class RdStation {
	
	private final ParametrosService parametrosService;
	private static Logger log = Logger.getLogger(RdStation.class);
	
	public RdStation() {
		// The service is looked up from the Spring context held by ApplicationContextHolder, so
		// that context must be set before this constructor runs.
		this.parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
	}

	public void enviarDadosPagamento(ConfirmacaoDePagamento confirmacaoDePagamento) {
		StringBuilder xmlR = new StringBuilder("");
		
		// Only a CONFIRMADA status uses the configured purchase identifier; any other status sends
		// the literal "CompraNegada". Trip fields come from the first selected trip.
		RdStationConfirma rd = new RdStationConfirma(parametrosService.buscarPorChave("token_rdstation").getValor(),
						confirmacaoDePagamento.getStatusOperacao().equals(StatusOperacao.CONFIRMADA) ? parametrosService.buscarPorChave("identificador_rdstation_compra").getValor() : "CompraNegada",
						confirmacaoDePagamento.getCliente().getEmail(),
						confirmacaoDePagamento.getCliente().getNome(), 
						confirmacaoDePagamento.getFirstViagemSelecionada().getOrigem().getCidade(), 
						confirmacaoDePagamento.getFirstViagemSelecionada().getDestino().getCidade(), 
						confirmacaoDePagamento.getFirstViagemSelecionada().getDataViagem(), 
						confirmacaoDePagamento.getFirstViagemSelecionada().getPartida());
		readerLine(rd, xmlR);
	}
	
	public void enviarDadosViagem(RdStationConfirma rdStation) {
		StringBuilder xmlR = new StringBuilder("");
		readerLine(rdStation, xmlR);
	}
	
	public void enviarDadosViagemLogin(CarrinhoDeCompras carrinho) {
		StringBuilder xmlR = new StringBuilder("");
		// Name and email come from the logged-in user, and trip fields come from the outbound leg
		// of the cart.
		RdStationConfirma rd = new RdStationConfirma(parametrosService.buscarPorChave("token_rdstation").getValor(),
				parametrosService.buscarPorChave("identificador_rdstation_compra").getValor(),
				UsuarioLogado.getUsuarioLogado().getEmail(),
				UsuarioLogado.getUsuarioLogado().getNome(), 
				carrinho.getIda().getOrigem().getCidade(), 
				carrinho.getIda().getDestino().getCidade(), 
				carrinho.getIda().getDataViagem(), 
				carrinho.getIda().getPartida());
		readerLine(rd, xmlR);
	}

	private void readerLine(RdStationConfirma rd, StringBuilder xmlR) {
		
		
		Gson gson = new Gson();
		

		try {
			URL urlConec = new URL(parametrosService.buscarPorChave("url_rdstation").getValor());
			

			HttpURLConnection connection= (HttpURLConnection) urlConec.openConnection();
			connection.setRequestProperty("Content-Type","application/json");
			
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			OutputStreamWriter out = new OutputStreamWriter(connection.getOutputStream());
			
			// O token não vai para o log
			JsonObject jsonLog = gson.toJsonTree(rd).getAsJsonObject();
			jsonLog.remove("token_rdstation");
			log.info(jsonLog.toString());
			// The full body, token included, goes to the server; only the logged copy drops it.
			out.write(gson.toJson(rd));
			out.close();
			// For an HTTP error status, getInputStream throws IOException, which lands in the
			// catch below.
			BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
			
			String linha;
			
			// Lines are joined without separators, so a multi-line reply is logged as one line.
			while((linha = in.readLine()) != null)
				xmlR.append(linha);
			
			in.close();
			
			log.info(xmlR.toString());
		} catch (MalformedURLException e) {
			// Errors are printed only; the public send methods still return normally and the
			// caller cannot tell the send failed.
			e.printStackTrace();
		} catch (ProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
