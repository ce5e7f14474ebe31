/*
 * Receives SiTef callbacks as a RetornoSitefObserver and translates each into entries appended to
 * a queue shared with the caller. notificarSobreRetornoSitef reads the command, field type, status
 * and value, appends one entry per matching rule, then always appends a status entry and stores
 * that status for getStatusCorrenteOperacao. Every entry is a new
 * RetornoOperacaoSitefCarteiraDigital with just the field relevant to its event set.
 */
package br.com.lanbemex.vendaweb.pagamento.sitef.carteiradigital;

import br.com.lanbemex.sitef.carteiradigital.Comando;
import br.com.lanbemex.sitef.carteiradigital.ErroOperacaoSitef;
import br.com.lanbemex.sitef.carteiradigital.RetornoComandoSitef;
import br.com.lanbemex.sitef.carteiradigital.RetornoSitefObserver;
import br.com.lanbemex.sitef.carteiradigital.TipoCampo;

import com.google.zxing.WriterException;

import java.io.IOException;
import java.util.LinkedList;

import org.apache.log4j.Logger;

/**
 * Classe que observa o processamento de pagamento no SiTef e estabelece
 * o correto tratamento para cada comando de retorno, tratando e 
 * disponibilizando a resposta da operação para o controller.
 */
public class RetornoSitefHandler implements RetornoSitefObserver{
	
	private static Logger log = Logger.getLogger(RetornoSitefHandler.class);
	
	/**
	 * The caller's list itself; entries are added at the tail with addLast, so list order matches
	 * the order of the callbacks.
	 */
	private final LinkedList<RetornoOperacaoSitefCarteiraDigital> filaRetornoOperacaoSitef;
	/**
	 * Overwritten on each notification, so it holds only the most recent status, 0 until the first
	 * one.
	 */
	private int statusCorrenteOperacao;
	
	public RetornoSitefHandler(LinkedList<RetornoOperacaoSitefCarteiraDigital> filaRetornoOperacaoSitef) {
		this.filaRetornoOperacaoSitef = filaRetornoOperacaoSitef;
	}

	public void capturarQrcodeEstabelecimento(String qrcode){
		RetornoOperacaoSitefCarteiraDigital retorno = new RetornoOperacaoSitefCarteiraDigital();
		String htmlDataUri = "";
		// An encoding failure is only logged: the entry is still enqueued, with an empty string in
		// place of the data URI.
		try {
			htmlDataUri = QRCodeUtil.gerarHtmlDataUriImagemQrCode(qrcode);
		} catch (WriterException e) {
			log.error("PIX: Erro ao gerar DataUri do QRcode:", e);
		} catch (IOException e) {
			log.error("PIX: Erro ao gerar DataUri do QRcode:", e);
		}
		retorno.setQrcode(htmlDataUri);
		filaRetornoOperacaoSitef.addLast(retorno);
	}
	
	public void capturarExibirQrcodeEstabelecimento(Boolean exibeQrcode){
		RetornoOperacaoSitefCarteiraDigital retorno = new RetornoOperacaoSitefCarteiraDigital();
		retorno.setExibeQrCode(exibeQrcode);
		filaRetornoOperacaoSitef.addLast(retorno);
	}
	
	public void capturarMensagemRodapeQrcodeEstabelecimento(String mensagemRodapeQrcode){
		RetornoOperacaoSitefCarteiraDigital retorno = new RetornoOperacaoSitefCarteiraDigital();
		retorno.setMsgRodape(mensagemRodapeQrcode);
		filaRetornoOperacaoSitef.addLast(retorno);
	}
	
	public void capturarMenuOpcoesCarteirasDigitais(String menu){
		RetornoOperacaoSitefCarteiraDigital retorno = new RetornoOperacaoSitefCarteiraDigital();
		retorno.setMenu(menu);
		filaRetornoOperacaoSitef.addLast(retorno);
	}
	
	public void capturarMensagensRetorno(String mensagem){
		RetornoOperacaoSitefCarteiraDigital retorno = new RetornoOperacaoSitefCarteiraDigital();
		retorno.setMsgRetorno(mensagem);
		filaRetornoOperacaoSitef.addLast(retorno);
	}
	
	public void capturarStatusOperacao(int statusOperacao){
		RetornoOperacaoSitefCarteiraDigital retorno = new RetornoOperacaoSitefCarteiraDigital();
		retorno.setStatus(statusOperacao);
		filaRetornoOperacaoSitef.addLast(retorno);
		this.statusCorrenteOperacao = statusOperacao;
		log.info("Capturando status: "+ this.statusCorrenteOperacao );
	}
	
	public int getStatusCorrenteOperacao(){
		return this.statusCorrenteOperacao;
	}
	
	public void notificarSobreRetornoSitef(RetornoComandoSitef retornoComando) throws ErroOperacaoSitef{
		int comandoSitef = retornoComando.getComando();
		int tipoCampo = retornoComando.getTipoCampo();
		int statusOperacao =  retornoComando.getStatusOperacao();
		String valorRetorno = retornoComando.getRetorno();	
		
		// The checks are separate ifs rather than else-if, so a callback matching several rules
		// would append one entry for each.
		if (Comando.EXIBIR_QRCODE_ESTABELECIMENTO.getCodigo().intValue() == comandoSitef
				&& TipoCampo.QR_CODE_ESTABELECIMENTO_584.getCodigo().intValue() == tipoCampo) {
			capturarQrcodeEstabelecimento(valorRetorno);
		} 
		
		// Any removal command enqueues exibeQrCode false, whatever the field type.
		if (Comando.REMOVER_QRCODE_ESTABELECIMENTO_LIDO.getCodigo().intValue() == comandoSitef) {
			capturarExibirQrcodeEstabelecimento(false);
		}
		
		// && binds tighter than ||, so a message is enqueued when the command is the footer
		// message with field 4128, or whenever the command is the customer message, whatever its
		// field.
		if (Comando.EXIBIR_MENSAGEM_RODAPE_QRCODE.getCodigo().intValue() == comandoSitef
				&& TipoCampo.MENSAGEM_RODAPE_QRCODE_4128.getCodigo().intValue() == tipoCampo 
				|| Comando.EXIBIR_MENSAGEM_PARA_CLIENTE.getCodigo().intValue() == comandoSitef) {
			capturarMensagensRetorno(valorRetorno);
		}
		
		if (Comando.APRESENTAR_MENU_OPCOES.getCodigo().intValue() == comandoSitef) {
			capturarMenuOpcoesCarteirasDigitais(valorRetorno);
		}
		
		// Runs for every callback, after any content entry, so each notification ends with a
		// status entry in the queue.
		capturarStatusOperacao(statusOperacao);
	}
}
