/*
 * Emails customers a link to rate a trip, then saves each survey record as emailed. Two helpers
 * read the job's on/off flag and its run interval in minutes from stored parameters. The job
 * method reads a base URL, takes the records from buscaViagemRealizada, and for each one encrypts
 * its id into the link, builds and sends the HTML email, then resets the survey fields and saves
 * them. The constructor pulls all three services from ApplicationContextHolder rather than through
 * injection.
 */
package br.com.lanbemex.vendaweb.bs;

import br.com.lanbemex.vendaweb.email.EmailHtml;
import br.com.lanbemex.vendaweb.email.EnvioEmail;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.entidades.PesquisaAvaliacaoViagem;
import br.com.lanbemex.vendaweb.service.EmailParametrosService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.service.PesquisaAvaliacaoViagemService;
import br.com.lanbemex.vendaweb.util.PWSec;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.log4j.Logger;

public class PesquisaAvaliacaoViagemBs {

	private static Logger log = Logger.getLogger(PesquisaAvaliacaoViagemBs.class);

	private final ParametrosService parametrosService;
	private EmailParametrosService emailParametrosService;
	private PesquisaAvaliacaoViagemService pesquisaAvaliacaoViagemService;
	
	public PesquisaAvaliacaoViagemBs() {
		
		final ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
        final EmailParametrosService emailParametrosService = ApplicationContextHolder.getContext().getBean(EmailParametrosService.class);
        final PesquisaAvaliacaoViagemService pesquisaAvaliacaoViagemService = ApplicationContextHolder.getContext().getBean(PesquisaAvaliacaoViagemService.class);
        
        this.emailParametrosService = emailParametrosService;
        this.parametrosService = parametrosService;
        this.pesquisaAvaliacaoViagemService = pesquisaAvaliacaoViagemService;
        
	}
	/**
	 * @descricao Informa se o job está ativo
	 * @return
	 */
	public boolean inicializaVerificarCarrinhoPesquisaAvaliacaoViagem() {
		final Parametros jobAtivo = parametrosService.buscarPorChave("job_verifica_carrinho_pesquisa_avaliacao_viagem");       
		
		// True only when the parameter exists and its value is exactly "1"; a missing parameter or
		// any other value, such as "0" or " 1", means off.
		if (jobAtivo != null && jobAtivo.getValor().equals("1")) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * @descricao Informa de quantos em quantos minutos o job deve ser
	 *            inicializado
	 * @return
	 */
	public Integer intervaloMinutosRodaJobVerificaCarrinhoPesquisaAvaliacaoViagem() {
		final Parametros intervaloMinutosRodaJobVerificaCarrinhoPesquisaAvaliacaoViagem = parametrosService.buscarPorChave("job_intervalo_minutos_verifica_carrinho_pesquisa_avaliacao_viagem");
		// No default is supplied: a missing parameter fails with a NullPointerException, and text
		// that is not a whole number, such as "15.0", fails with NumberFormatException.
		return Integer.parseInt(intervaloMinutosRodaJobVerificaCarrinhoPesquisaAvaliacaoViagem.getValor());
	}

	/**
	 * Verifica se encontra alguma viagem realizada no carrinho e envia email para o cliente
	 * avaliar a viagem
	 * 
	 * @throws UnsupportedEncodingException
	 * @throws NoSuchAlgorithmException
	 * @throws IllegalBlockSizeException
	 * @throws NoSuchPaddingException
	 * @throws BadPaddingException
	 * @throws InvalidKeyException
	 * @throws InvalidAlgorithmParameterException
	 */

	public void jobVerificarCarrinhoPesquisaAvaliacaoViagem() throws InvalidKeyException, BadPaddingException, NoSuchPaddingException,
			IllegalBlockSizeException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, UnsupportedEncodingException{

		// Recupera a URL cadastrada nos parametros
		final Parametros urlVendaWeb = parametrosService.buscarPorChave("url_vendaweb_pesquisa_avaliacao_viagem");

		final List<PesquisaAvaliacaoViagem> lsPesquisa = pesquisaAvaliacaoViagemService.buscaViagemRealizada();
		
		// Records are handled one at a time; an exception thrown before the try block, for example
		// by PWSec.encrypt, ends the whole method, so the remaining records get no email in that
		// run.
		for (final PesquisaAvaliacaoViagem pes : lsPesquisa) {
			//Criptografa id da pesquisa
			String idPesquisaAvaliacaoViagem = PWSec.encrypt(pes.getPesquisaAvaliacaoViagemId().toString());
			
			final EnvioEmail ee = new EnvioEmail(emailParametrosService);
			
			final EmailHtml email = new EmailHtml(null, null, null, emailParametrosService, null);
			
			// If the parameter value is "X", the link is "X/pesquisaAvaliacaoViagem/" followed by
			// the encrypted id; a trailing slash in the value gives a double slash.
			final String url = urlVendaWeb.getValor().concat("/pesquisaAvaliacaoViagem/").concat(idPesquisaAvaliacaoViagem);

			// Gera HTML do email de pesquisa de avaliação da viagem
			final String html = email.geraEmailPesquisaAvaliacaoViagem(pes.getCarrinho(), url);

			// Envia email para o Cliente 
			ee.gerarEnviarHtml(html, pes.getCarrinho().getCliente().getEmail(), email.emailAssuntoPesquisaAvaliacaoViagem);
		
			log.info("ENVIANDO EMAIL PARA AVALIACAO DE VIAGEM: " + pes.getCarrinho().getCliente().getEmail());
							
			// The email has already gone out by now, so a failed update is only logged and the
			// loop moves on without resending or retrying.
			try {
				setarDadosPesquisa(pes);
				pesquisaAvaliacaoViagemService.atualizarPesquisaAvaliacaoViagem(pes);
			} catch (final Exception e) {
				log.info("ERRO AO ATUALIZAR DADOS NA TABELA PESQUISA AVALIACAO VIAGEM - " + e);
			}
		}
	}
	//Verifica se o cliente ja avaliou uma viagem
	public Boolean isJaAvaliou(PesquisaAvaliacaoViagem pes) {
		return pesquisaAvaliacaoViagemService.isJaAvaliou(pes);
	}

	/**
	 * Changes the given object in place and returns that same object, so callers may ignore the
	 * return value.
	 */
	public PesquisaAvaliacaoViagem setarDadosPesquisa(PesquisaAvaliacaoViagem pes) {
			
			pes.setPesquisaAvaliacaoViagemId(pes.getPesquisaAvaliacaoViagemId());
			pes.setCarrinho(pes.getCarrinho());
			// Clears the rating and comment to empty strings, stamps the current time as the
			// evaluation date, sets not-yet-rated, flags the email as sent and sets channel "0".
			pes.setQuantidadeEstrela("");
			pes.setObservacao("");
			pes.setDataAvaliacao(new Date());
			pes.setJaAvaliou(false);
			pes.setEmailEnviadoClienteAvaliacao(true);
			pes.setCanalAvaliacao("0");
			
			return pes;
		}
	}
