/*
 * Manages customer records: it registers, updates, activates and looks up customers through
 * ClienteDAO, and it acts as the Spring Security user-details source. Several steps depend on
 * ParametrosService keys. Key "login" decides whether the login is the email or the document. Key
 * "login_so_email" decides how duplicates are detected, and key "validacao_cadastro_unica" turns
 * on the purchase cap. After a local save, the customer is forwarded to an external registration
 * API, and any failure there is only logged. exportarClientesParaTbus sends customers in batches
 * through ClienteApiService and records each result in the migration table through MigracaoDAO.
 * The password-recovery and activation methods delegate to the RJ API services, and the variants
 * ending in Infobip also email generated HTML through the external email service.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.bean.CadastroClienteApi;
import br.com.lanbemex.vendaweb.bean.StatusCadastroClienteApi;
import br.com.lanbemex.vendaweb.dao.ClienteDAO;
import br.com.lanbemex.vendaweb.dao.MigracaoDAO;
import br.com.lanbemex.vendaweb.email.EmailHtml;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.MigracaoClienteTbus;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.rjapi.RjApiException;
import br.com.lanbemex.vendaweb.rjapi.beans.CodigoEsqueceuSenha;
import br.com.lanbemex.vendaweb.rjapi.servicos.cliente.email.AtivarCadastroClienteRjApiService;
import br.com.lanbemex.vendaweb.rjapi.servicos.cliente.senha.RecuperarSenhaClienteRjApiService;
import br.com.lanbemex.vendaweb.rjapi.servicos.externoinfobip.ExternoInfobipRjApiService;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.CadastroUtil;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Service;

/**
 * The bean name lets security configuration refer to this class as its user-details service.
 */
@Service("myUserDetailsService")
public class ClienteService implements  UserDetailsService{

	@Autowired
	private ClienteDAO clienteDAO; 
	@Autowired
	private MigracaoDAO migracaoDao;
	/**
	 * Because required=false, this field stays null when no ParametrosService bean exists, yet
	 * salvar, atualizar, the purchase-cap checks, the export and the password methods all call it
	 * without a null check.
	 */
	@Autowired(required=false)
	private ParametrosService parametrosService;
	private static Logger log = Logger.getLogger(ClienteService.class);
	@Autowired
	private RecuperarSenhaClienteRjApiService recuperarSenhaRjApiService;
	@Autowired
	private ClienteApiService clienteApiService;
	@Autowired
	private AtivarCadastroClienteRjApiService ativarCadastroClienteRjApiService;
	@Autowired
	private ExternoInfobipRjApiService externoInfobipRjApiService;
	
	/**
	 * This is the purchase cap applied while "validacao_cadastro_unica" is active. It is compared
	 * with completed purchases plus items in the cart.
	 */
	private final Integer LIMITE_COMPRA_UNICA = 4;
	
	/**
	 * Registers a new customer only if no existing customer matches. On a match it throws
	 * BusinessException whose message is the existing customer's login.
	 */
	public Cliente salvar(Cliente cliente) throws BusinessException{
		
		// The login is computed before anything else so that the log line and the saved record
		// carry it.
		setTipoLoginCliente(cliente);
		
		// Only a customer without an id gets whitelist reset to FALSE. A customer with an id keeps
		// its current value.
		if (cliente.getClienteId() == null){		
			cliente.setWhitelist(Boolean.FALSE);		
		}		
		log.info("Valida LOGIN : "+cliente.getLogin());
		Parametros tipoSoPorEmail = parametrosService.buscarPorChave("login_so_email");
		
		Cliente cc = null;
		// With "login_so_email" equal to "1", only an email match counts as a duplicate. Otherwise
		// a match on either document or email does. For example, the same document with a
		// different email is rejected only in the second mode.
		if(tipoSoPorEmail != null && tipoSoPorEmail.getValor().equals("1")){
			cc = clienteDAO.buscarPorEmail(cliente.getEmail());
		}else {
			cc = clienteDAO.existeDocumentoOuEmail(cliente.getDocumento(), cliente.getEmail());
		}
		
		
		if(cc == null){
			// The email is lower-cased only here, after the duplicate lookup, so the lookup above
			// uses the email as the caller typed it.
			cliente.setEmail(cliente.getEmail().toLowerCase());
			cliente.setDataCadastro(new Date());
			cliente.setDataUltimoLogin(new Date());
			log.info("Cadastrando Cliente Data Cadastro: "+cliente.getDataCadastro());
			log.info("Cadastrando Cliente Opt Int: "+cliente.getOptIn());
			Cliente clienteSaved = clienteDAO.salvar(cliente);
			// The external registration runs after the local save and cannot undo it, because
			// cadastrarClienteTbusViaApi swallows every exception.
			cadastrarClienteTbusViaApi(clienteSaved);
			return clienteSaved;
			
		}else{			
			log.info("Cliente ja existe Login: "+cliente.getLogin()+ " Nome "+cliente.getNome());
			log.error("Cliente ja existe : "+cliente.getDocumento());
			if(cc.getStatus().equals("1")){
				// The message is the login of the customer already stored, not the one submitted.
				throw new BusinessException(cc.getLogin());
			}else{
				throw new BusinessException(cc.getLogin());
			}
			
		}		
	}

	/**
	 * If the "login" parameter is missing or equals "EMAIL" in any case, the login becomes the
	 * email. Any other value makes the document the login.
	 */
	private void setTipoLoginCliente(Cliente cliente) {
		
		Parametros tipoLogin = parametrosService.buscarPorChave("login");
		
		if(tipoLogin == null || tipoLogin.getValor().toUpperCase().equals("EMAIL")){
			cliente.setLogin(cliente.getEmail());
		}else {
			cliente.setLogin(cliente.getDocumento());
		}
	}
	
	/**
	 * Unlike salvar, this method does no duplicate check and does not set the login. It forces
	 * fixed defaults (tipoCliente "1", no password reset, whitelist off) and registers externally
	 * only when cadastroViaApi is true.
	 */
	public Cliente salvarApp(Cliente cliente, boolean cadastroViaApi){
		cliente.setDataCadastro(new Date());
		cliente.setWhitelist(Boolean.FALSE);
		cliente.setTipoCliente("1");
		cliente.setRedefinicaoSenha(Boolean.FALSE);
		cliente.setEmail(cliente.getEmail().toLowerCase());	
		cliente = clienteDAO.salvar(cliente);	
		if(cadastroViaApi) {
			cadastrarClienteTbusViaApi(cliente);
		}
		return cliente;
	}
	
	/**
	 * Customers created through the Facebook flow are never sent to the external registration API.
	 */
	public Cliente salvarAppFacebook(Cliente cliente){
		return salvarApp(cliente, false);
	}
	
	/**
	 * Reloads the customer by id so the count comes from the database rather than from the
	 * caller's object. For example, 3 completed purchases plus 2 in the cart gives 5, which
	 * exceeds 4, so a customer with status "2" is blocked. 2 plus 2 gives 4 and is not blocked.
	 * With the parameter off, the result is always false.
	 */
	public boolean verificaClienteBloqueadoUnica(Cliente cliente, Integer qtdCarrinho){
		if(parametrosService.isParametroValorAtivo("validacao_cadastro_unica")){
			cliente = buscarPorId(cliente.getClienteId());
			int limiteTotalCompra = cliente.getNumeroComprasEfetuadas() + qtdCarrinho;
			if(limiteTotalCompra > LIMITE_COMPRA_UNICA && "2".equalsIgnoreCase(cliente.getStatus())){
				return true;
			}else{	
				return false;
			}
		}
		return false;
	}
	
	/**
	 * Adds the cart quantity to the count held on the passed object and saves it. Status "2" is
	 * set only when the new total equals the cap exactly. For example, 2 plus 2 gives 4 and sets
	 * it, while 3 plus 2 gives 5 and does not.
	 */
	public void somarNumeroDeCompraCliente(Cliente cliente, Integer qtdCarrinho) {
		if(parametrosService.isParametroValorAtivo("validacao_cadastro_unica")){
			Integer numeroComprasCliente = cliente.getNumeroComprasEfetuadas();
			Integer total = numeroComprasCliente + qtdCarrinho;
			cliente.setNumeroComprasEfetuadas(total);
			if(total == LIMITE_COMPRA_UNICA){
				cliente.setStatus("2");
			}
			clienteDAO.atualizar(cliente);
		}
	}
	
	public Cliente existeLoginAtivo(String login){
		return clienteDAO.existeLoginAtivo(login);
	}
	
	public Cliente buscarPorDocumentoEemail(String documento, String email){
		log.info("Documento :"+documento);
		log.info("Email :"+email);
		return clienteDAO.buscarPorDocumentoEemail(documento,email);
	}
	
	/**
	 * Turns the same document-or-email lookup that salvar uses into a boolean.
	 */
	public boolean existeDocumentoOuEmail(String documento, String email){
		Cliente c = clienteDAO.existeDocumentoOuEmail(documento, email);
		if(c == null){
			return false;
		}else {
			return true;
		}
	}
	
	public boolean isExisteEmailCliente(String email) {	
		return clienteDAO.isExisteEmailCliente(email);
	}
	
	public Cliente buscarPorDocumentoOuEmail(String documento, String email){
		return clienteDAO.buscarPorDocumentoOuEmail(documento,email);
	}
	
	public Cliente buscarPeloNomeSenha(String login, String senha){
		return clienteDAO.buscarPeloNomeSenha(login,senha);
	}
	
	/**
	 * The username argument is ignored. The result is whatever UsuarioLogado currently holds.
	 */
	public UserDetails loadUserByUsername(String string) throws UsernameNotFoundException, DataAccessException {		
		return UsuarioLogado.getUsuarioLogado();
	}

	public Cliente buscarPorId(Integer id) {			
		return clienteDAO.buscarPorId(id);
	}
	
	public List<Cliente> buscarPorNovosCadastros(Date data, String status) {			
		return clienteDAO.buscarPorNovosCadastros(data, status);
	}
		
	public List<Cliente> buscarClientePendente(){
		return clienteDAO.buscarClientePendente();
	}
	
	public List<Cliente> buscarClientesPorDocumento(String documento){
		return clienteDAO.buscarClientesPorDocumento(documento);
	}
	
	/**
	 * Recomputes the login from the current "login" parameter, so a changed email or parameter
	 * also changes the login. The method also stamps the last-login date and lower-cases the email
	 * before updating.
	 */
	public Cliente atualizar(Cliente cliente){
		setTipoLoginCliente(cliente);		
		cliente.setDataUltimoLogin(new Date());	
		cliente.setEmail(cliente.getEmail().toLowerCase());	
		return clienteDAO.atualizar(cliente);
	}

	public Cliente buscarPorEmail(String email) {			
		return clienteDAO.buscarPorEmail(email);
	}
	
	/**
	 * Loads the customer by id, sets status "1" and lower-cases the email before saving.
	 */
	public Cliente ativarCadastro(Integer idDes) {		
		Cliente c = clienteDAO.buscarPorId(idDes);
		c.setStatus("1");
		c.setEmail(c.getEmail().toLowerCase());	
		return clienteDAO.atualizar(c);
	}
	
	public void atulizarUltimoLogin(Cliente c){
		c.setDataUltimoLogin(new Date());
		c.setEmail(c.getEmail().toLowerCase());	
		clienteDAO.atualizar(c);
	}
	
	public Cliente buscarPeloDocumento(String documento){
		return clienteDAO.buscarPorDocumento(documento);
	}
	
	public void atualizarTokenCliente(Integer clienteId){
		clienteDAO.atualizarTokenCliente(clienteId);
	}
	
	/**
	 * Runs the same DAO query as existeDocumentoOuEmail but returns the matching customer, or
	 * whatever the DAO yields when there is none.
	 */
	public Cliente buscarPeloDocumentoOuEmail(String documento, String email){
		return clienteDAO.existeDocumentoOuEmail(documento, email);
	}
	
	public Integer buscarQtdDeComprasPorDia(Integer clienteId){
		return clienteDAO.buscarQtdDeComprasPorDia(clienteId);
	}
	
	public boolean buscarExisteCompraConfirmada(Integer clienteId){
		return clienteDAO.buscarExisteCompraConfirmada(clienteId);
	}
	
	public Cliente loginAppRedeSocial(String login, String senha, Boolean isPodeNull){
		return clienteDAO.loginAppRedeSocial(login, senha, isPodeNull);
	}
	
	public Cliente loginAppApple(String userIdApple) {
		return clienteDAO.loginAppApple(userIdApple);
	}
	
	public List<Cliente> buscarAniversariantesAtivo(){
		return clienteDAO.buscarAniversariantesAtivo();
	}

	public Cliente buscarPorHashAtivacao(String hash) {
		return clienteDAO.buscarPorHashAtivacao(hash);
	}

	public Cliente buscarPorIdFacebookOuEmail(String idFacebook, String email) {
		return clienteDAO.buscarPorIdFacebookOuEmail(idFacebook, email);
	}
	public Cliente buscarPorUserIdOuEmailFacebook(String userIdFacebook, String emailFacebook) {
		return clienteDAO.buscarPorUserIdOuEmailFacebook(userIdFacebook, emailFacebook);
	}

	public Cliente buscarPorUserIdOuEmailGoogle(String userIdGoogle, String emailGoogle) {
		return clienteDAO.buscarPorUserIdOuEmailGoogle(userIdGoogle, emailGoogle);
	}

	public boolean isExisteUsuarioCadastradoMigracaoBr5Documento(String documento) {
		return clienteDAO.isExisteUsuarioCadastradoMigracaoBr5Documento(documento);
	}

	public boolean isExisteUsuarioCadastradoMigracaoBr5Email(String email) {
		return clienteDAO.isExisteUsuarioCadastradoMigracaoBr5Email(email);
	}
	
	public boolean isCelularCadastrado(String celular) {
		return clienteDAO.isCelularCadastrado(celular);
	}

	public List<Cliente> buscarClientesEnvioNotificacaoApp() {
		return clienteDAO.buscarClientesEnvioNotificacaoApp();
	}
	
	public void atualizarProfileWelvaLor(Integer numero, String profile) {
		clienteDAO.atualizarWelvaLorCliente(numero, profile);
	}
	public void atualizarPendente(Integer clienteId) {
		clienteDAO.atualizarPendente(clienteId);
		
	}
	
	/**
	 * Sends one batch of customers to the external API. The batch size comes from
	 * "qtd_cliente_importados_por_request", or 500 when that parameter is absent, and a
	 * non-numeric value makes parseInt throw. metodo selects one of three modes. Any other value
	 * does nothing, and a null value throws from equals.
	 */
	public void exportarClientesParaTbus(String metodo) throws UnsupportedEncodingException, BusinessException {
		
		Parametros parametro = parametrosService.buscarPorChave("qtd_cliente_importados_por_request");
		Integer qtdClientesImportadosPorRequisicao = ObjectUtil.isNotNull(parametro) ? Integer.parseInt(parametro.getValor()) : 500;
				
		List<Cliente> listaClientesNaoMigrados = null;
		String pathApi  = null;
		
		// This mode continues after the highest migrated id, creates new migration rows for the
		// results, and has no try/catch, so API or DAO exceptions reach the caller.
		if(metodo.equals("importarClienteApi")) {
			Integer idUltimoClienteMigrado = migracaoDao.buscarIdUltimoClienteMigrado();
			listaClientesNaoMigrados = clienteDAO.buscarClientesOrdenadosComLimit(idUltimoClienteMigrado, qtdClientesImportadosPorRequisicao);
			pathApi = "cliente/cliente/importarListaClientesWebOld";
			if(!listaClientesNaoMigrados.isEmpty()) {
				List<CadastroClienteApi> clientesFormatoApi = transformListClientesToListClientesApi(listaClientesNaoMigrados);
				List<StatusCadastroClienteApi> listStatusImportacao = clienteApiService.cadastrarListaClientesTotalBus(clientesFormatoApi, pathApi);
				gravarStatusCadastroDaApi(listStatusImportacao);
			}	
		} 
		else if(metodo.equals("importarClientesNaoEnviadosApi")) {
			// This mode retries customers the migration table lists as not migrated. Any exception
			// is caught and only its message is logged, so a failed batch leaves the migration
			// rows as they were.
			try {
				List<Integer> clientesNaoMigrados = migracaoDao.buscarClientesQueNaoForamMigrados(qtdClientesImportadosPorRequisicao);				
				listaClientesNaoMigrados = clienteDAO.buscarClientesPeloId(clientesNaoMigrados, qtdClientesImportadosPorRequisicao);
				pathApi = "cliente/cliente/importarListaClientesWebOld";
				
				if(!listaClientesNaoMigrados.isEmpty()) {
					List<CadastroClienteApi> clientesFormatoApi = transformListClientesToListClientesApi(listaClientesNaoMigrados);
					List<StatusCadastroClienteApi> listStatusImportacao = clienteApiService.cadastrarListaClientesTotalBus(clientesFormatoApi, pathApi);
					atualizaStatusCadastroDaApi(listStatusImportacao, pathApi);
				}
			}catch (Exception e) {
				log.info(e.getMessage());
			}
			
	    } else if(metodo.equals("atualizarCadastroClientePorCPF")) {
			// This mode uses a different selection query and API path. On success,
			// atualizaStatusCadastroDaApi stores a fixed message instead of the API's message.
			try {
				List<Integer> clientesNaoMigrados = migracaoDao.buscaClientesQueNaoForamAtualizadosPeloCpf(qtdClientesImportadosPorRequisicao);				
				listaClientesNaoMigrados = clienteDAO.buscarClientesPeloId(clientesNaoMigrados, qtdClientesImportadosPorRequisicao);
				pathApi = "cliente/cliente/atualizarCadastroClientePorCPF";
				
				if(!listaClientesNaoMigrados.isEmpty()) {
					List<CadastroClienteApi> clientesFormatoApi = transformListClientesToListClientesApi(listaClientesNaoMigrados);
					List<StatusCadastroClienteApi> listStatusImportacao = clienteApiService.cadastrarListaClientesTotalBus(clientesFormatoApi, pathApi);
					atualizaStatusCadastroDaApi(listStatusImportacao, pathApi);
				}
			}catch (Exception e) {
				log.info(e.getMessage());
			}
	    }
	}

	/**
	 * Inserts one new migration row per status entry. Only the first export mode uses this,
	 * because the customers in that batch have no rows yet.
	 */
	private void gravarStatusCadastroDaApi(List<StatusCadastroClienteApi> listStatusImportacao) {
		for (StatusCadastroClienteApi status : listStatusImportacao) {
			migracaoDao.inserirManual(new MigracaoClienteTbus(status));
		}
	}
	
	/**
	 * Updates the existing migration rows of each customer reported in the response, and every row
	 * of that customer gets the same outcome. A customer with no rows is left unrecorded.
	 */
	private void atualizaStatusCadastroDaApi(List<StatusCadastroClienteApi> listStatusImportacao, String pathApi) {
		for (StatusCadastroClienteApi status : listStatusImportacao) {
			MigracaoClienteTbus migracaoClienteTbus = new MigracaoClienteTbus(status);
			List<MigracaoClienteTbus> clientesNaoMigrados = migracaoDao.buscarPeloIdDoClienteList(migracaoClienteTbus.getClienteId());
			for (MigracaoClienteTbus clienteNaoMigrado : clientesNaoMigrados) {
				// When the CPF path succeeds, the message becomes "ATUALIZADO PELO CPF". In every
				// other case it is the API's own message.
				if(pathApi.equals("cliente/cliente/atualizarCadastroClientePorCPF") && status.isSucesso()) {
					clienteNaoMigrado.setMensagem("ATUALIZADO PELO CPF");
				}else {
					clienteNaoMigrado.setMensagem(status.getMensagem());					
				}		
				clienteNaoMigrado.setMigrado(status.isSucesso());
				migracaoDao.atualizar(clienteNaoMigrado);				
			}
		}
	}

	/**
	 * Converts each customer one-to-one and keeps the input order, so the payload matches the list
	 * read from the database.
	 */
	private List<CadastroClienteApi> transformListClientesToListClientesApi(List<Cliente> listaClientesNaoMigrados) {
		List<CadastroClienteApi> clientesFormatoApi = new ArrayList<CadastroClienteApi>();
		for (Cliente cliente : listaClientesNaoMigrados) {
			clientesFormatoApi.add(new CadastroClienteApi(cliente));
		}
		return clientesFormatoApi;
	}

	/**
	 * Every exception, including runtime ones, is logged and swallowed, so local registration
	 * never fails because of the external API.
	 */
	private void cadastrarClienteTbusViaApi(Cliente cliente)  {
		
		try {
			clienteApiService.cadastrarClienteTotalBus(new CadastroClienteApi(cliente));
		} catch (Exception e) {
			log.error(e.getMessage());
		}
	}
	
	/**
	 * The hashing scheme is chosen by the type that ParametrosService returns, and CadastroUtil
	 * applies it.
	 */
	public String criptografaSenha(String senha) {

		try {
			int tipoSenha = parametrosService.buscaTipoSenha();
			senha = CadastroUtil.criptografaSenha(senha, tipoSenha);

		} catch (UnsupportedEncodingException e) {
			log.error("Erro cripto senha: ", e);
		} catch (NoSuchAlgorithmException e) {
			log.error("Erro cripto senha: ", e);
		}
		return senha;
	}
	
	/**
	 * When the RJ API is in use, the status is read from the session user. Otherwise the customer
	 * is reloaded by the session's id, so the status reflects the latest stored value.
	 */
	public String buscarStatusCliente() {
		boolean usaRjApi = parametrosService.usaRjApi();
		if(usaRjApi) {
			return UsuarioLogado.getUsuarioLogado().getStatus();
		}
		return buscarPorId(UsuarioLogado.getUsuarioLogado().getClienteId()).getStatus();
	}
	
	
	
	public CodigoEsqueceuSenha gerarCodigoEsqueceuSenha(Integer empresaId, String email) {
		return recuperarSenhaRjApiService.gerarCodigoEsqueceuSenha(empresaId, email);
	}
	
	/**
	 * The recovery email is sent only when the response's mensagem is non-null. The response is
	 * returned whether or not an email went out.
	 */
	public CodigoEsqueceuSenha gerarCodigoEsqueceuSenhaInfobip(Integer empresaId, String email) throws UnsupportedEncodingException, RjApiException {
		CodigoEsqueceuSenha responseCodigoEsqueceuSenha = recuperarSenhaRjApiService.gerarCodigo(empresaId, email);
		if(ObjectUtil.isNotNull(responseCodigoEsqueceuSenha.getMensagem())) {
			String textoEmail = new EmailHtml().gerarHtmlRecuperaSenhaComCodigo(responseCodigoEsqueceuSenha.getCodigo());
			externoInfobipRjApiService.enviarEmailGenerico(empresaId, email, "Recuperar Contraseña", textoEmail, null);
		}
		return responseCodigoEsqueceuSenha;
	}
	
	public CodigoEsqueceuSenha validaCodigoEsqueceuSenha(String codigo,String email) {
		return recuperarSenhaRjApiService.validarCodigoEsqueceuSenha(codigo, email);
	}
	public CodigoEsqueceuSenha alterarSenhaClienteEcomerce(String email, String codigo, String novaSenha) {
		return recuperarSenhaRjApiService.alterarSenhaClienteEcomerce(email, codigo, novaSenha);
	}
	
	public CodigoEsqueceuSenha gerarCodigoAtivarCadastroEmail(Integer empresaId, String email) throws RjApiException {
		return ativarCadastroClienteRjApiService.gerarCodigoCadastroEmail(empresaId, email);
	}
	
	/**
	 * The activation email is sent only when the response carries a code, and that code is placed
	 * into the HTML body.
	 */
	public CodigoEsqueceuSenha gerarCodigoAtivarCadastroInfobip(Integer empresaId, String email) throws RjApiException, UnsupportedEncodingException {
		CodigoEsqueceuSenha responseCodigoCadastro = ativarCadastroClienteRjApiService.gerarCodigoCadastro(empresaId, email);
		if(ObjectUtil.isNotNull(responseCodigoCadastro.getCodigo())) {
			String textoEmail = new EmailHtml().gerarHtmlConfirmaCadastroComCodigo(responseCodigoCadastro.getCodigo());
			externoInfobipRjApiService.enviarEmailGenerico(empresaId, email, "Activación de registro", textoEmail, null);
		}
		return responseCodigoCadastro;
	}
	
	public CodigoEsqueceuSenha validarCodigoAtivarCadastro(String codigo, String email) throws RjApiException {
		return ativarCadastroClienteRjApiService.validarCodigoCadastroEmail(codigo, email);
	}
	
	/**
	 * The confirmation email is sent only when validation reports a true status. The validation
	 * result is returned either way.
	 */
	public CodigoEsqueceuSenha validarCodigoAtivarCadastroInfobip(String codigo, String email, Integer empresaId) throws RjApiException, UnsupportedEncodingException {
		CodigoEsqueceuSenha validarCodigoCadastroEmail = ativarCadastroClienteRjApiService.validarCodigoCadastroEmail(codigo, email);
		if(validarCodigoCadastroEmail.isStatus()) {
			String textoEmail = new EmailHtml().gerarHtmlInformarCadastro();
			externoInfobipRjApiService.enviarEmailGenerico(empresaId, email, "Registro confirmado", textoEmail, null);
		}
		return validarCodigoCadastroEmail;
	}

	
}
