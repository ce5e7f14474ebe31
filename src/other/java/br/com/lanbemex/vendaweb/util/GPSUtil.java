/*
 * Finds the live bus position for a client's trip through one of two configurable tracking
 * providers. buscarPosicionamento reads the app_gps_cliente parameter and sends the call either to
 * an HTTP JSON endpoint with basic credentials or to a SOAP service. Both paths take the first
 * trip CarrinhoService returns for a window that starts now and is sized by HORAS_ANTECEDENCIA.
 * They then copy the provider's answer into a Posicionamento. Handled failures are not thrown;
 * they come back as a Posicionamento whose ErroApp carries an alert flag and a message.
 */
package br.com.lanbemex.vendaweb.util;

import br.com.lanbemex.acessoxml.driver.util.AcessoDriverConverter;
import br.com.lanbemex.payzen.ClientLogicalHandlerBase;
import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.service.CarrinhoService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.ws.app.bean.ErroApp;
import br.com.lanbemex.vendaweb.ws.app.gps.LifeGps;
import br.com.lanbemex.vendaweb.ws.app.gps.PosicionamentoServico;
import br.com.lanbemex.vendaweb.ws.app.gps.SIGLAPosicionamento;
import br.com.lanbemex.vendaweb.ws.app.gps.SIGLAPosicionamentoSoap;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.ws.Binding;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.handler.Handler;

import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.log4j.Logger;

public class GPSUtil {

	private static Logger log = Logger.getLogger(GPSUtil.class);

	/**
	 * Sets how far ahead of boarding the lookup window reaches, and the hour figure quoted in the
	 * unavailable message; it starts at 5. Because it is static, either provider path overwrites
	 * it whenever app_gps_horas_antecedencia exists, and the new value then stays for every later
	 * call, including calls that find no such parameter.
	 */
	private static int HORAS_ANTECEDENCIA = 5;

	/**
	 * Chooses the provider by an exact, case-sensitive match on the app_gps_cliente value. A
	 * missing parameter gives an alert-only result reading GPS INATIVO. Any value other than
	 * GUANABARA or LIFE gives null, so callers must handle a null return.
	 */
	public Posicionamento buscarPosicionamento(String clienteId) {

		log.info(" APP - GPS buscaPosicionamento (" + clienteId + ")");

		ParametrosService parametrosService = ApplicationContextHolder
				.getContext().getBean(ParametrosService.class);

		Parametros pUrl = parametrosService.buscarPorChave("app_gps_cliente");

		if (pUrl == null) {
			Posicionamento posicionamento = new Posicionamento();
			posicionamento.setErro(new ErroApp());
			posicionamento.getErro().setOcorreuAlerta(Boolean.TRUE);
			posicionamento.getErro().setDescricaoAlerta("GPS INATIVO");
			return posicionamento;
		}

		if (pUrl.getValor().equals("GUANABARA"))
			return buscarPosicionamentoGuanabara(clienteId);

		if (pUrl.getValor().equals("LIFE"))
			return buscarPosicionamentoLife(clienteId);

		return null;

	}

	/**
	 * Fills the placeholders in the configured URL with the trip's ticket and date, sends an
	 * authenticated GET that accepts JSON, and maps the parsed LifeGps fields onto the result.
	 */
	private Posicionamento buscarPosicionamentoLife(String clienteId) {

		Posicionamento posicionamento = new Posicionamento();
		posicionamento.setErro(new ErroApp());

		ParametrosService parametrosService = ApplicationContextHolder
				.getContext().getBean(ParametrosService.class);

		// The URL, user and password keys are dereferenced without the null check used for the
		// hours key, so they are expected to exist.
		String pUrl = parametrosService.buscarPorChave("app_gps_url").getValor();
		String pUsuario = parametrosService.buscarPorChave("app_gps_usuario")
				.getValor();
		String pSenha = parametrosService.buscarPorChave("app_gps_senha")
				.getValor();

		Parametros pGpsHorasUrl = parametrosService
				.buscarPorChave("app_gps_horas_antecedencia");
		if (pGpsHorasUrl != null)
			HORAS_ANTECEDENCIA = Integer.valueOf(pGpsHorasUrl.getValor());

		DateUtil du = new DateUtil();
		Date dataFinal = du.somarHora(new Date(), HORAS_ANTECEDENCIA);

		CarrinhoService carrinhoService = ApplicationContextHolder.getContext()
				.getBean(CarrinhoService.class);

		// The window runs from now to dataFinal. Only the first trip returned is used, so the trip
		// chosen depends on the order CarrinhoService returns.
		List<Carrinho> lsCarrinho = carrinhoService.buscarProximaViagemPorIntevalo(
				clienteId, new Date(), dataFinal);

		Carrinho c = null;

		SimpleDateFormat sfDataHora = new SimpleDateFormat(
				"dd/MM/yyyy HH:mm:ss");

		if (!lsCarrinho.isEmpty()) {
			c = lsCarrinho.get(0);
			log.info(" APP - GPS Proxima Viagem ("
					+ sfDataHora.format(c.getDataViagem()) + ")");
		}

		// With no trip in the window the method returns before any network call; with the default
		// of 5, the message says the service opens 5 horas before boarding.
		if (c == null) {
			posicionamento.getErro().setOcorreuAlerta(Boolean.TRUE);
			posicionamento
					.getErro()
					.setDescricaoAlerta(
							"Este serviço ficara disponível "
									+ HORAS_ANTECEDENCIA
									+ " horas antes do horário de embarque.");
			return posicionamento;
		}

		SimpleDateFormat sfLife = new SimpleDateFormat("ddMMyyyy");

		// replaceAll takes a regex, so the braces are escaped to match the literal tokens. The
		// date token becomes eight digits with no separators: day, month, then the four-digit
		// year.
		pUrl = pUrl.replaceAll("\\{!bilhete\\}", c.getNumBilhete());
		pUrl = pUrl.replaceAll("\\{!data\\}",
				sfLife.format(c.getDataViagem()));

		CredentialsProvider provider = new BasicCredentialsProvider();
		UsernamePasswordCredentials credentials = new UsernamePasswordCredentials(
				pUsuario, pSenha);

		// AuthScope.ANY offers these credentials to any host and realm that sends an
		// authentication challenge.
		provider.setCredentials(AuthScope.ANY, credentials);

		HttpParams my_httpParams = new BasicHttpParams();
		// The connection and socket-read timeouts are both 8000 ms; a timeout surfaces as an
		// IOException and ends in that handler.
		HttpConnectionParams.setConnectionTimeout(my_httpParams, 8000);
		HttpConnectionParams.setSoTimeout(my_httpParams, 8000);
		DefaultHttpClient httpClient = new DefaultHttpClient(my_httpParams);
		HttpGet getRequest = new HttpGet(pUrl + "");

		log.info(" APP - GPS LIFE - REQ: " + pUrl + "");

		getRequest.addHeader("accept", "application/json");
		httpClient.setCredentialsProvider(provider);
		HttpResponse response = null;

		try {

			response = httpClient.execute(getRequest);
			// Any status other than 200 is reported to the caller as an alert.
			if (response.getStatusLine().getStatusCode() != 200) {
				log.error("Failed : HTTP error code : "
						+ response.getStatusLine().getStatusCode());
				posicionamento.getErro().setOcorreuAlerta(Boolean.TRUE);
				posicionamento.getErro().setDescricaoAlerta(
						"Serviço indisponível no momento, tente mais tarde.");
				return posicionamento;
			}

			StringBuilder sb = new StringBuilder("");

			BufferedReader br1 = new BufferedReader(new InputStreamReader(
					(response.getEntity().getContent())));

			String output;
			System.out.println("Output from Server .... \n");
			// Lines are joined without separators, which leaves the JSON valid because newlines
			// between tokens are only whitespace; each line is also echoed to standard output.
			while ((output = br1.readLine()) != null) {
				System.out.println(output);
				sb.append(output);
			}
			// The connection manager is shut down here on the success path, and again in the
			// finally block on every path.
			httpClient.getConnectionManager().shutdown();

			String json = sb.toString();

			Gson gson = new Gson();
			LifeGps lifeGps = gson.fromJson(json, LifeGps.class);

			// Gson returns null for an empty body, and that case lands here rather than in a catch
			// block.
			if( lifeGps == null ) {
				posicionamento.getErro().setOcorreuAlerta(Boolean.TRUE);
				posicionamento.getErro().setDescricaoAlerta("FALHA AO BUSCAR DADOS GPS");
				return posicionamento;

			}

			posicionamento.setLatitude(lifeGps.getLatitude());
			posicionamento.setLongitude(lifeGps.getLongitude());
			posicionamento.setTempoEstimado(
					String.valueOf(lifeGps.getTempoEstimadoDestino()));
			posicionamento.setStatus(lifeGps.getStatus());
			posicionamento.setDataUltimaAtualizacao(
					lifeGps.getDataHoraUltimaPosicao());
			posicionamento.setPlaca(lifeGps.getPlaca());
			posicionamento.setPrefixo(
					String.valueOf(lifeGps.getPrefixo()));

		} catch (ClientProtocolException e) {
			// ClientProtocolException is a subclass of IOException, so this handler must come
			// before the IOException one; both report the same message.
			posicionamento.getErro().setOcorreuAlerta(Boolean.TRUE);
			posicionamento.getErro().
				setDescricaoAlerta("Falha ao buscar posicionamento do ônibus.");
			e.printStackTrace();
		} catch (IOException e) {
			posicionamento.getErro().setOcorreuAlerta(Boolean.TRUE);
			posicionamento.getErro().
				setDescricaoAlerta("Falha ao buscar posicionamento do ônibus.");
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}

		return posicionamento;
	}

	/**
	 * Unlike the HTTP path, this one falls back to a trip already in transit when none departs
	 * within the window. It sends the service code and the origin and destination city codes
	 * instead of a ticket. Because it is public, it can also be called directly, bypassing the
	 * switch in buscarPosicionamento.
	 */
	public Posicionamento buscarPosicionamentoGuanabara(String clienteId) {

		Posicionamento posicionamento = new Posicionamento();
		posicionamento.setErro(new ErroApp());

		ParametrosService parametrosService = ApplicationContextHolder
				.getContext().getBean(ParametrosService.class);

		Parametros pUrl = parametrosService.buscarPorChave("app_gps_url");
		Parametros pGpsHorasUrl = parametrosService
				.buscarPorChave("app_gps_horas_antecedencia");

		if (pGpsHorasUrl != null)
			HORAS_ANTECEDENCIA = Integer.valueOf(pGpsHorasUrl.getValor());

		// Everything from here on sits inside one try, including the bean lookups and the SOAP
		// call, so any exception becomes the generic failure alert.
		try {

			DateUtil du = new DateUtil();
			Date dataFinal = du.somarHora(new Date(), HORAS_ANTECEDENCIA);

			CarrinhoService carrinhoService = ApplicationContextHolder
					.getContext().getBean(CarrinhoService.class);

			List<Carrinho> lsCarrinho = carrinhoService
					.buscarProximaViagemPorIntevalo(clienteId, new Date(),
							dataFinal);

			boolean emTransito = false;
			Carrinho c = null;

			SimpleDateFormat sfDataHora = new SimpleDateFormat(
					"dd/MM/yyyy HH:mm:ss");

			if (!lsCarrinho.isEmpty()) {
				c = lsCarrinho.get(0);
				log.info(" APP - GPS Proxima Viagem ("
						+ sfDataHora.format(c.getDataViagem()) + ")");
			} else {

				// Se nao tem viagem entao verifica se tem alguem em transito
				lsCarrinho = carrinhoService.buscarViagemEmTransito(clienteId,
						new Date());

				if (!lsCarrinho.isEmpty()) {
					c = lsCarrinho.get(0);
					log.info(" APP - GPS Em Transito (Viagem: "
							+ sfDataHora.format(c.getDataViagem()) + " Chegada : "
							+ sfDataHora.format(c.getDataChegada()) + ")");
					emTransito = true;
				}

			}

			if (c == null) {
				posicionamento.getErro().setOcorreuAlerta(Boolean.TRUE);
				posicionamento
						.getErro()
						.setDescricaoAlerta(
								"Este serviço ficara disponível "
										+ HORAS_ANTECEDENCIA
										+ " horas antes do horário de embarque.");
				return posicionamento;
			}

			String servico = c.getServico();

			URL url = null;
			try {
				url = new URL(pUrl.getValor());
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}

			SIGLAPosicionamento gps = new SIGLAPosicionamento(url);

			SIGLAPosicionamentoSoap ws = gps.getSIGLAPosicionamentoSoap();
			BindingProvider bp = (BindingProvider) ws;
			// The endpoint is set to the configured URL, so calls go there whatever address the
			// WSDL declares. The connection timeout is 30000 ms.
			bp.getRequestContext().put(
					BindingProvider.ENDPOINT_ADDRESS_PROPERTY,
					pUrl.getValor());
			bp.getRequestContext().put("javax.xml.ws.client.connectionTimeout",
					30000);
			bp.getRequestContext().put("javax.xml.ws.client.receiveTimeout", 0);

			Binding binding = bp.getBinding();
			ClientLogicalHandlerBase client = new ClientLogicalHandlerBase();
			List<Handler> handlerChain = new ArrayList<Handler>();
			handlerChain.add(client);

			// setHandlerChain replaces the binding's chain with this single handler, so every
			// request and response on this port passes through ClientLogicalHandlerBase.
			binding.setHandlerChain(handlerChain);

			log.info(" APP - GPS - WSDL Location : " + gps.getWSDLDocumentLocation());

			Parametros pUsuario = parametrosService
					.buscarPorChave("app_gps_usuario");
			Parametros pSenha = parametrosService
					.buscarPorChave("app_gps_senha");

			String siglaCiadadeOrigem = c.getOrigem().getSiglaCidade();
			String siglaCiadadeDestino = c.getDestino().getSiglaCidade();

			// The date sent is today's, formatted as yyyy-MM-dd and converted; it is not the
			// trip's own date.
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");

			// The password is masked with asterisks in this log line, while the user name is
			// logged as it is.
			log.info(" APP - GPS US - |" + pUsuario.getValor() + "| Senha |"
					+ "****" + "| DT "
					+ AcessoDriverConverter.strToXMLGregorianCalendar(sf.format(new Date())) + " - SRV "
					+ servico + " - IATA " + siglaCiadadeOrigem);

			PosicionamentoServico posicionamentoServico = ws
					.getPosicionamentoServico(pUsuario.getValor(),
							pSenha.getValor(),
							AcessoDriverConverter.strToXMLGregorianCalendar(sf.format(new Date())),
							servico, 
							siglaCiadadeOrigem,
							siglaCiadadeDestino);

			// A null reply is reported as the provider being unavailable, not as a failure.
			if (posicionamentoServico != null) {

				posicionamento.setLatitude(
						posicionamentoServico.getLatitudeVeiculo());
				posicionamento.setLongitude(
						posicionamentoServico.getLongitudeVeiculo());
				posicionamento.setTempoEstimado(
						String.valueOf(posicionamentoServico
										.getTempoEstimadoDestino()
										));
				posicionamento.setStatus(
						posicionamentoServico.getStatus().toString());
				posicionamento.setDataUltimaAtualizacao(
						posicionamentoServico.getDataHoraUltimaPosicao());
				posicionamento
						.setPlaca(posicionamentoServico.getPlaca());
				posicionamento.setPrefixo(
						String.valueOf(posicionamentoServico.getPrefixo()));

			} else {
				posicionamento.getErro().setOcorreuAlerta(Boolean.TRUE);
				posicionamento
						.getErro()
						.setDescricaoAlerta(
								"Serviço indisponível no momento, tente mais tarde.");
			}

		} catch (Exception e) {
			// Catches every exception from the try block, whether from lookups, the call or the
			// mapping, and reports them all with one message.
			posicionamento.getErro().setOcorreuAlerta(Boolean.TRUE);
			posicionamento.getErro().
				setDescricaoAlerta("Falha ao buscar posicionamento do ônibus.");
			e.printStackTrace();
		}

		return posicionamento;
	}

}
