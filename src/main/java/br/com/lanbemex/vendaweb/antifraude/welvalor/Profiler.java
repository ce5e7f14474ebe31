/*
 * Sends customer profile data to the WelvaLor API for four events: login, logout, registration and
 * update. Each public method authenticates with the given user name and password to get a Token.
 * It then builds a ProfilerRegister from the Cliente and the session id and posts it to the
 * endpoint for that event. Registration and update also turn the client's address and phones into
 * profile lists, then save the account code from the response on the Cliente through
 * ClienteService. Login and logout send only that stored code. Caught exceptions are logged and
 * not rethrown.
 */
package br.com.lanbemex.vendaweb.antifraude.welvalor;

import br.com.lanbemex.vendaweb.antifraude.welvalor.api.AddressProfile;
import br.com.lanbemex.vendaweb.antifraude.welvalor.api.WelvaLor;
import br.com.lanbemex.vendaweb.antifraude.welvalor.api.Environment;
import br.com.lanbemex.vendaweb.antifraude.welvalor.api.PhonesProfile;
import br.com.lanbemex.vendaweb.antifraude.welvalor.api.ProfilerRegister;
import br.com.lanbemex.vendaweb.antifraude.welvalor.response.SendPerfilResponse;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.Endereco;
import br.com.lanbemex.vendaweb.service.ClienteService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class Profiler {

	private final ParametrosService parametrosService;
	
	private static Logger log = Logger.getLogger(Analyzer.class);
	
	/**
	 * Looks up ParametrosService in the Spring context held by ApplicationContextHolder, so a
	 * Profiler can only be built after that context is set up.
	 */
	public Profiler(){
		this.parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
	}
	
	
	public void login(Cliente cliente, String WelvaLorSessionId,
			Environment enviroment, String userName, String password) {
		try {
			
			log.info("CLEAR SALE API - LOGIN DE PERFIL");
			// Each call authenticates again and uses a fresh WelvaLor instance for the token and
			// for the send, so no token is kept between calls.
			Token token = new WelvaLor(enviroment).authenticateUser(new User(userName, password));
			
			// The log records only whether a token came back; the token value is masked.
			log.info("CLEAR SALE API TOKEN: " + (token.getToken() != null ? "****" : null));
			
			// Login sends only the stored WelvaLor account code and the session id, with no
			// address, phone or personal data.
			ProfilerRegister cadastroPerfil = setProfiler(cliente, WelvaLorSessionId);
			
			SendPerfilResponse sendPerfilResponse = new WelvaLor(enviroment).sendProfileLogin(token, cadastroPerfil);
			if (sendPerfilResponse != null) {
				
				log.info("CLEAR SALE API CADASTRO PERFIL RESPONSE: "
						+ sendPerfilResponse.getAccount().getCode());
			}
			
		} catch (IOException e) {
			// Only IOException is caught here, so runtime exceptions reach the caller.
			log.info("CLEAR SALE API PROFILE ERROR: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	public void logout(Cliente cliente, String WelvaLorSessionId,
			Environment enviroment, String userName, String password) {
		try {
			
			log.info("CLEAR SALE API - LOGOUT DE PERFIL");
			Token token = new WelvaLor(enviroment).authenticateUser(new User(userName, password));
			
			log.info("CLEAR SALE API TOKEN: " + (token.getToken() != null ? "****" : null));
			
			ProfilerRegister cadastroPerfil = setProfiler(cliente, WelvaLorSessionId);
			
			// Logout sends the same body as login, to the logout endpoint.
			SendPerfilResponse sendPerfilResponse = new WelvaLor(enviroment).sendProfileLogout(token, cadastroPerfil);
			
			log.info("CLEAR SALE API CADASTRO PERFIL RESPONSE: "
					+ sendPerfilResponse.getAccount().getCode());
			
		} catch (IOException e) {
			log.info("CLEAR SALE API PROFILE ERROR: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	public void cadastro(Cliente cliente, String WelvaLorSessionId,
			Environment enviroment, String userName, String password) {
		try {
			
			log.info("CLEAR SALE API - CADASTRO DE PERFIL");
			Token token = new WelvaLor(enviroment).authenticateUser(new User(userName, password));
			
			log.info("CLEAR SALE API TOKEN: " + (token.getToken() != null ? "****" : null));
			
			// A phone is converted only when present. getPhone also returns null for blank
			// strings, and setPhone drops nulls, so a client with no phones yields an empty list.
			PhonesProfile phoneResidential = cliente.getTelefone() != null ? getPhone(cliente.getTelefone(), false) : null;
			PhonesProfile phoneMobile = cliente.getCelular() != null ? getPhone(cliente.getCelular(), true) : null;
			
			// setAddress reads every field of getEndereco(), so the client must have an address
			// here.
			ProfilerRegister cadastroPerfil = setProfiler(cliente, WelvaLorSessionId, setAddress(cliente.getEndereco()), setPhone(phoneResidential, phoneMobile));
			
			SendPerfilResponse sendPerfilResponse = new WelvaLor(enviroment).sendRegisterProfile(token, cadastroPerfil);
			
			log.info("CLEAR SALE API CADASTRO PERFIL RESPONSE: "
					+ sendPerfilResponse.getAccount().getCode());
			// The account code returned by WelvaLor is persisted on the client, and later login
			// and update calls send it back.
			ClienteService clienteService = ApplicationContextHolder.getContext().getBean(ClienteService.class);
			cliente.setLoginWelvaLor(sendPerfilResponse.getAccount().getCode());
			clienteService.atualizar(cliente);
			
		}catch (Exception e) {
			log.info("CLEAR SALE API PROFILE ERROR: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	public void atualizar(Cliente cliente, String WelvaLorSessionId,
			Environment enviroment, String userName, String password) {
		try {
			
			log.info("CLEAR SALE API - ATUALIZAÇÃO DE PERFIL");
			Token token = new WelvaLor(enviroment).authenticateUser(new User(userName, password));
			
			log.info("CLEAR SALE API TOKEN: " + (token.getToken() != null ? "****" : null));
			
			PhonesProfile phoneResidential = cliente.getTelefone() != null ? getPhone(cliente.getTelefone(), false) : null;
			PhonesProfile phoneMobile = cliente.getCelular() != null ? getPhone(cliente.getCelular(), true) : null;
			
			// Update reuses the stored account code instead of generating a new one, and the code
			// in the response is saved again below.
			ProfilerRegister atualizarPerfil = setUpdateProfiler(cliente, WelvaLorSessionId, setAddress(cliente.getEndereco()), setPhone(phoneResidential, phoneMobile));
			
			SendPerfilResponse sendPerfilResponse = new WelvaLor(enviroment).sendUpdateRegisterProfile(token, atualizarPerfil);
			
			log.info("CLEAR SALE API ATUALIZAÇÃO PERFIL RESPONSE: "
					+ sendPerfilResponse.getAccount().getCode());
			
			ClienteService clienteService = ApplicationContextHolder.getContext().getBean(ClienteService.class);
			cliente.setLoginWelvaLor(sendPerfilResponse.getAccount().getCode());
			
			clienteService.atualizar(cliente);
		}catch (Exception e) {
			log.info("CLEAR SALE API PROFILE ERROR: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	private ProfilerRegister setProfiler(Cliente c, String sessionId){
		ProfilerRegister cadastroPerfil = new ProfilerRegister(c.getLoginWelvaLor(), sessionId);
		return  cadastroPerfil;
	}
	
	/**
	 * The current time is read once and used for both the creation timestamp and the new account
	 * code, so the two always match.
	 */
	private ProfilerRegister setProfiler(Cliente c, String sessionId, List<AddressProfile> lsAddress, List<PhonesProfile> lsPhone){
		
		Date dataCriacao = Calendar.getInstance().getTime();
		String dataCriacaoStr = convertDate("yyyy-MM-dd HH:mm:ss", dataCriacao);
		
		String nome = c.getName();
		String documento = c.getDocumento();
		
		String cloudProfiler = getCloudProfiler(documento, dataCriacao);
		
		Date dataNascimento = c.getNascimento();
		String dataNascimentoStr = ObjectUtil.isNotNull(dataNascimento) 
				? convertDate("yyyy-MM-dd", dataNascimento) : null;
				
		String email = c.getEmail();
		
		ProfilerRegister cadastroPerfil = new ProfilerRegister(cloudProfiler, dataCriacaoStr, sessionId, nome, documento, dataNascimentoStr, email, lsPhone, lsAddress);
		
		return  cadastroPerfil;
	}
	
	private ProfilerRegister setUpdateProfiler(Cliente c, String sessionId, List<AddressProfile> lsAddress, List<PhonesProfile> lsPhone){
		
		ProfilerRegister cadastroPerfil = new ProfilerRegister(c.getLoginWelvaLor(), convertDate("yyyy-MM-dd HH:mm:ss", Calendar.getInstance().getTime()), 
				sessionId, c.getName(), c.getDocumento(),
				ObjectUtil.isNotNull(c.getNascimento()) ? convertDate("yyyy-MM-dd", c.getNascimento()) : null,
				c.getEmail(), lsPhone, lsAddress);
		
		return  cadastroPerfil;
	}
	
	/**
	 * Produces ACCOUNT_, then the document, an underscore and the creation time as
	 * yyyyMMdd_HHmmss. For document 123 this is ACCOUNT_123_ followed by that timestamp, so two
	 * registrations of one document in the same second get the same code.
	 */
	private String getCloudProfiler(String doc, Date dataCriacao){
		
		String dataCriacaoStr = convertDate("yyyyMMdd_HHmmss", dataCriacao);
		String code = String.format("ACCOUNT_%s_%s", doc, dataCriacaoStr);
		
		return code;
	}
	
	/**
	 * Each call creates its own SimpleDateFormat, so no formatter state is shared between calls or
	 * threads; the default time zone applies.
	 */
	private String convertDate(String formato, Date d){
		return new SimpleDateFormat(formato).format(d);
	}
	
	/**
	 * Returns a one-element list holding the client's address, tagged Home, with its fields passed
	 * through unchanged.
	 */
	private List<AddressProfile> setAddress(Endereco end){
		
		List<AddressProfile> lsAddress = new ArrayList<>();
		lsAddress.add(
					new AddressProfile(
							"Home", end.getRua(), end.getNumero(), end.getComplemento(), 
							end.getCidade(), end.getEstado(), end.getBairro(), end.getPais(), end.getCep() 
					));
		
		return lsAddress;
	}
	
	/**
	 * The residential phone comes before the mobile one. Null entries are left out, and when both
	 * are null the result is an empty list, not null.
	 */
	public List<PhonesProfile> setPhone(PhonesProfile phoneResidential, PhonesProfile phoneMobile){
		
		List<PhonesProfile> phone = new ArrayList<>();
		
		if (phoneResidential != null)
			phone.add(phoneResidential);
		
		if (phoneMobile != null)
			phone.add(phoneMobile);
		
		return phone;
	}
	
	/**
	 * The country code is fixed at 55. Whitespace is removed first, and the split point is the
	 * closing parenthesis, or index 2 when there is none. For example, (11) 9876-5432 becomes
	 * (11)9876-5432, giving ddd 11 and number 98765432. Without parentheses, 1198765432 splits the
	 * same way.
	 */
	private PhonesProfile  getPhone(String phoneNumber, boolean isMobile){
		if (StringUtils.isBlank(phoneNumber))
			return null;
		
		PhonesProfile phone;
		
	    phoneNumber = phoneNumber.replaceAll("\\s", "");
		
		String ddd = phoneNumber.substring(0, phoneNumber.indexOf(")")==-1?2:phoneNumber.indexOf(")")).replaceAll("[\\(|\\)]", "");
		String number = phoneNumber.substring(phoneNumber.indexOf(")")==-1?2:phoneNumber.indexOf(")")).replaceAll("[\\-|\\(|\\)]", "");
		
		// Only eight-digit mobile numbers get a leading 9, so 98765432 becomes 998765432;
		// residential numbers and other lengths stay as they are.
		if (number.length() == 8 && isMobile) 
			number = "9".concat(number);

		phone = new PhonesProfile("55", ddd, number);
		
		return phone;
	}
}
