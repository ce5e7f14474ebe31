package br.com.lanbemex.vendaweb.rjapi.servicos.cliente.senha;

import br.com.lanbemex.vendaweb.rjapi.RjApiClient;
import br.com.lanbemex.vendaweb.rjapi.RjApiException;
import br.com.lanbemex.vendaweb.rjapi.beans.CodigoEsqueceuSenha;
import br.com.lanbemex.vendaweb.rjapi.servicos.cliente.AlterarSenhaClienteEcomerceRjApiService;
import br.com.lanbemex.vendaweb.rjapi.servicos.cliente.GerarCodigoEsqueceuSenhaClienteRjApiService;
import br.com.lanbemex.vendaweb.rjapi.servicos.cliente.ValidarCodigoEsqueceuSenhaClienteRjApiService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Recuperacao de senha do cliente: gera o codigo (enviado por email pela API, ou devolvido para
 * a loja enviar), valida o codigo e altera a senha.
 */
@Service("recuperarSenhaClienteRjApiService")
public class RecuperarSenhaClienteRjApiService {

	private static final String SERVICO_GERAR_CODIGO_ESQUECEU_SENHA = "cliente/cliente/gerarCodigoEsqueceuSenha";

	@Autowired
	private RjApiClient rjApiClient;

	@Autowired
	private GerarCodigoEsqueceuSenhaClienteRjApiService gerarCodigoEsqueceuSenhaClienteRjApiService;

	@Autowired
	private ValidarCodigoEsqueceuSenhaClienteRjApiService validarCodigoEsqueceuSenhaClienteRjApiService;

	@Autowired
	private AlterarSenhaClienteEcomerceRjApiService alterarSenhaClienteEcomerceRjApiService;

	/**
	 * A API gera o codigo e o envia por email ao cliente; null em caso de erro.
	 */
	public CodigoEsqueceuSenha gerarCodigoEsqueceuSenha(Integer empresaId, String email) {
		return gerarCodigoEsqueceuSenhaClienteRjApiService.gerarCodigoEsqueceuSenha(empresaId, email);
	}

	/**
	 * A API so gera o codigo; quem chama o envia ao cliente.
	 */
	public CodigoEsqueceuSenha gerarCodigo(Integer empresaId, String email) throws RjApiException {
		try {
			// Only email is encoded, and a null email throws NullPointerException there. empresaId
			// is appended as its Integer text.
			String urlServico = SERVICO_GERAR_CODIGO_ESQUECEU_SENHA + "?email=" + URLEncoder.encode(email, "UTF-8")
					+ "&empresaId=" + empresaId;
			// params is null because everything the service needs is already in urlServico.
			return rjApiClient.get(urlServico, null, CodigoEsqueceuSenha.class);
		} catch (RjApiException e) {
			// This path throws on error instead of returning null, and the rethrown exception
			// carries only the resolved message.
			throw new RjApiException(e.getMessagemErro("gerarCodigo", "Ocorreu um erro ao gerar o codigo de recuperacao de senha!"));
		} catch (UnsupportedEncodingException e) {
			// Every JVM supports UTF-8, so this only converts the checked exception.
			throw new IllegalStateException(e);
		}
	}

	public CodigoEsqueceuSenha validarCodigoEsqueceuSenha(String codigo, String email) {
		return validarCodigoEsqueceuSenhaClienteRjApiService.validarCodigoEsqueceuSenha(codigo, email);
	}

	public CodigoEsqueceuSenha alterarSenhaClienteEcomerce(String email, String codigo, String novaSenha) {
		// The argument order differs from validarCodigoEsqueceuSenha: email comes first here, then
		// codigo.
		return alterarSenhaClienteEcomerceRjApiService.alterarSenhaClienteEcomerce(email, codigo, novaSenha);
	}
}
