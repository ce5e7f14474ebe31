/*
 * Spring service linking the gateway's card-session flow to stored PlexoToken records for the
 * logged-in user. buscarUrlSessionPlexo asks the gateway for the card-selection URL;
 * salvaSessionIdTokenPelaUrlSession stores the session id taken from that URL together with the
 * user's email; trataResponseAuth later parses the gateway's callback JSON and updates the stored
 * instrument token through PlexoTokenDAO. The lookup methods delegate straight to the DAO.
 */
package br.com.lanbemex.vendaweb.pagamento.plexo;

import br.com.lanbemex.vendaweb.bean.ResponseAuthPlexo;
import br.com.lanbemex.vendaweb.dao.PlexoTokenDAO;
import br.com.lanbemex.vendaweb.entidades.PlexoToken;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.GsonBuilder;

import java.io.IOException;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import uy.com.plexo.models.ActionType;
import uy.com.plexo.models.CardStatus;

@Service("PlexoService")
public class PlexoService {

	private static Logger log = Logger.getLogger(PlexoService.class);
	
	@Autowired
	private PlexoTokenDAO plexoTokenDAO;
	
	/**
	 * A DAO result of 0 means no stored session matched, which is only logged, using the session
	 * id from the parsed callback.
	 */
	public void trataResponseAuth(String responseAuthJson){
		
		ResponseAuthPlexo responseAuth = converteParaResponseAuthPlexo(responseAuthJson);
		
		if (plexoTokenDAO.atualizarIntrumentToken(responseAuth) == 0) {
			log.error("Plexo token - Erro ao atualizar InstrumentToken na sessao: " + 
					responseAuth.getObject().getObject().getSessionId());
		}
	}

	/**
	 * Jackson first reads the numeric Action and PaymentInstrument Status under Object.Object and
	 * maps them to enums; Gson then builds the whole bean, and those two fields are overwritten
	 * with the mapped enums. Parse errors are printed and null is returned.
	 */
	private ResponseAuthPlexo converteParaResponseAuthPlexo(String responseAuthJson) {
		ResponseAuthPlexo responseAuth = null;
		JsonNode nodeResponse;
		try {
			ObjectMapper map = new ObjectMapper();
			nodeResponse = map.readTree(responseAuthJson);
			
			String actionResponse = nodeResponse.get("Object").get("Object").get("Action").asText();
			ActionType actionType =  ActionType.getActionType(Integer.parseInt(actionResponse));
												
			String statusResponse = nodeResponse.get("Object").get("Object").get("PaymentInstrument").get("Status").asText();
			CardStatus cardStatus =  CardStatus.getCardStatus(Integer.parseInt(statusResponse));
												
			responseAuth = new GsonBuilder()
					.setDateFormat("yyyy-MM-dd'T'HH:mm:ssX").create()
					.fromJson(responseAuthJson, ResponseAuthPlexo.class);
			responseAuth.getObject().getObject().setAction(actionType);
			responseAuth.getObject().getObject().getPaymentInstrument().setStatus(cardStatus);
			
		} catch (JsonProcessingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return responseAuth;
	}
	
	
	public PlexoToken salvaSessionIdToken(String sessionId, String emailCliente) {
		return plexoTokenDAO.salvar(sessionId, emailCliente);
	}

	/**
	 * The session id is the text after the last slash, so ".../session/abc123" gives "abc123";
	 * with no slash lastIndexOf gives -1 and the whole string is used.
	 */
	public PlexoToken salvaSessionIdTokenPelaUrlSession(String urlSession) {
		int lastIndex = urlSession.lastIndexOf("/");
		String sessionId = urlSession.substring(lastIndex+1);
		String emailUsuario = UsuarioLogado.getUsuarioLogado().getEmail();
		return salvaSessionIdToken(sessionId, emailUsuario);
	}
	
	/**
	 * A new PagamentoPlexo is created on each call, so the gateway parameters are read again every
	 * time.
	 */
	public String buscarUrlSessionPlexo(Boolean isSalvarDadosCartao, String urlToRedirectPlexo) throws Exception {
		String emailCurrent = UsuarioLogado.getUsuarioLogado().getEmail();
		log.info("emailCadastrado: " + emailCurrent);
		PagamentoPlexo pagamentoPlexo = new PagamentoPlexo();
		String urlToAddCard = pagamentoPlexo.getUrlToAddCard(emailCurrent, isSalvarDadosCartao, urlToRedirectPlexo);
		log.info("url retornada : " + urlToAddCard);
		return urlToAddCard;
	}
	
	public PlexoToken buscarPorEmailCliente(String emailCliente) {
		return plexoTokenDAO.buscarPorEmailCliente(emailCliente);
	}

	public PlexoToken buscarPorSessionId(String sessionId) {
		return plexoTokenDAO.buscarPorSessionId(sessionId);
	}
}
