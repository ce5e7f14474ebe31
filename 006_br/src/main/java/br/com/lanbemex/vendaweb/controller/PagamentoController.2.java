package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.validator.I18nMessage;
import br.com.caelum.vraptor.view.Results;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.entidades.PlexoToken;
import br.com.lanbemex.vendaweb.entidades.RequestCielo3DS;
import br.com.lanbemex.vendaweb.entidades.cielo.TokenCielo3DS;
import br.com.lanbemex.vendaweb.pagamento.plexo.PlexoService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import com.google.gson.Gson;
import com.paypal.core.codec.binary.Base64;
import java.io.IOException;

import org.apache.commons.lang.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

@Resource
public class PagamentoController {

	@Autowired(required = false)
	private ParametrosService parametrosService;

	@Autowired
	private PlexoService plexoService;

	private final Passagens passagens;
	
	private final Result result;

	private final Validator validator;

	private static Logger log = Logger.getLogger(PagamentoController.class);

	@Get("/obterTokenCielo3DS")
	public TokenCielo3DS obterTokenCielo3DS(RequestCielo3DS requestCielo) throws org.apache.http.ParseException, IOException {
		requestCielo = parametrosCielo3DS();
		if (requestCielo == null) {
			return null;
		}
		String url = requestCielo.getEndPoint() + "/v2/auth/token";
		CloseableHttpClient client = HttpClients.createDefault();
		HttpPost getPost = new HttpPost(url);

		String requestJson = "{" + "\"EstablishmentCode\": \"" + requestCielo.getEstablishmentCode() + "\", " + "\"MerchantName\": \"" + requestCielo.getMerchantName() + "\"," + "\t" + "\"MCC\": \"" + requestCielo.getMcc() + "\"" + "}";
		HttpEntity entity = new ByteArrayEntity(requestJson.getBytes("UTF-8"));

		String clientBase64 = requestCielo.getClientId() + ":" + requestCielo.getClientSecret();
		String authorization = "Basic " + new String(Base64.encodeBase64(clientBase64.getBytes()), "UTF-8");

		getPost.addHeader("User-Agent", "Mozilla/5.0");
		getPost.addHeader("Content-Type", "application/json");
		getPost.addHeader("Authorization", authorization);
		getPost.setEntity(entity);

		log.info("Obtendo TOKEN para o CIELO 3DS : " + url);
		log.info("ClientID : " + requestCielo.getClientId());
		log.info("Post parameters : " + requestJson);

		CloseableHttpResponse response = client.execute(getPost);
		String responseJson = EntityUtils.toString(response.getEntity(), "UTF-8");

		log.info("Response Code : " + responseJson);

		client.close();

		Gson gson = new Gson();
		TokenCielo3DS retorno = gson.fromJson(responseJson, TokenCielo3DS.class);

		return retorno;
	}

	private RequestCielo3DS parametrosCielo3DS() {
		String clientId = parametrosService.buscarValorPorChave("cielo_3ds_client_id");
		String clientSecret = parametrosService.buscarValorPorChave("cielo_3ds_client_secret");
		String endPoint = parametrosService.buscarValorPorChave("cielo_3ds_endpoint");
		String establishmentCode = parametrosService.buscarValorPorChave("cielo_3ds_stablishment_code");
		String merchantName = parametrosService.buscarValorPorChave("cielo_3ds_merchant_name");
		String mcc = parametrosService.buscarValorPorChave("cielo_3ds_mcc");
		if (StringUtils.isNotBlank(clientId) && StringUtils.isNotBlank(clientSecret)) {
			return new RequestCielo3DS(clientId, clientSecret, endPoint, establishmentCode, merchantName, mcc);
		}
		return null;
	}

	@Get("/pagamento/plexo-token")
	public void obterRetornoPlexo(Boolean isRepetindoBusca) {
		int lastIndex = passagens.getUrlToAddSelectCard().lastIndexOf("/");
		String sessionId = passagens.getUrlToAddSelectCard().substring(lastIndex + 1);

		PlexoToken plexoToken = plexoService.buscarPorSessionId(sessionId);
		passagens.setPlexoToken(plexoToken);

		if (isRepetindoBusca) {
			passagens.setHasBuscaPlexoTokenRepetida(true);
			result.use(Results.json()).withoutRoot().from(plexoToken).recursive().serialize();
		}
	}

	@Post("/pagamento/obter-session-plexo/")
	public void obterSessionPlexo(Boolean isLembrarDadosCartao) throws Exception {
		log.info("obterSessionPlexo - lembrar cartão " + isLembrarDadosCartao);
		if (parametrosService.isParametroValorAtivo("pagamento_plexo_agencia_central")) {
			try {
				Parametros parametroUrlRedirect = parametrosService.buscarPorChave("pagamento_uri_redirect_plexo");

				if (ObjectUtil.isNotNull(parametroUrlRedirect)) {
					String urlSessionPlexo = plexoService.buscarUrlSessionPlexo(isLembrarDadosCartao, parametroUrlRedirect.getValor());
					plexoService.salvaSessionIdTokenPelaUrlSession(urlSessionPlexo);

					passagens.setUrlToAddSelectCard(urlSessionPlexo);
					passagens.setIsPagamentoPlexoAndamento(true);
					passagens.setHasBuscaPlexoTokenRepetida(false);
					result.use(Results.json()).withoutRoot().from(urlSessionPlexo).recursive().serialize();
				}
			} catch (Exception e) {
				validator.add(new I18nMessage("error-plexo", "pagamento.autorizacao.plexo.erro"));
				validator.onErrorSendBadRequest();
			}
		}
	}
}
