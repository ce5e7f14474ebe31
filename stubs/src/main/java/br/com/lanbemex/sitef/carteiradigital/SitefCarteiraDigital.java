// Stand-in (no network) for the SiTef digital-wallet (QR code) client library: checks the settings
// and the amount, then tells the observer to show a QR code for the operation. No wallet payment can
// reach this machine, so the operation always ends unpaid (status STATUS_NAO_PAGO).
package br.com.lanbemex.sitef.carteiradigital;

import java.math.BigDecimal;

import org.apache.log4j.Logger;

public class SitefCarteiraDigital {

	public static final int STATUS_EM_ANDAMENTO = 0;
	public static final int STATUS_NAO_PAGO = -1;
	private static final Logger log = Logger.getLogger(SitefCarteiraDigital.class);
	private final ConfiguracoesSitef configuracoes;
	private RetornoSitefObserver observer;

	public SitefCarteiraDigital(ConfiguracoesSitef configuracoes) { this.configuracoes = configuracoes; }
	public void registrarObserver(RetornoSitefObserver observer) { this.observer = observer; }

	public void processarPagamento(BigDecimal valor, String numeroOperacao, IdentificacaoComprador comprador)
			throws ErroConfigSitefException, ErroOperacaoSitef {
		if (configuracoes == null || configuracoes.getEnderecoServidor() == null || configuracoes.getCodigoLoja() == null
				|| configuracoes.getNumeroTerminal() == null) {
			throw new ErroConfigSitefException("Servidor, loja e terminal SiTef sao obrigatorios");
		}
		if (valor == null || valor.signum() <= 0) {
			throw new ErroOperacaoSitef("Valor invalido: " + valor);
		}
		log.info("SiTef carteira digital (stand-in): operacao " + numeroOperacao + " de " + valor + " na loja " + configuracoes.getCodigoLoja());
		if (observer == null) {
			return;
		}
		String qrcode = "SITEF-STANDIN|" + configuracoes.getCodigoLoja() + "|" + configuracoes.getNumeroTerminal() + "|" + numeroOperacao + "|" + valor;
		observer.notificarSobreRetornoSitef(new RetornoComandoSitef(Comando.EXIBIR_QRCODE_ESTABELECIMENTO.getCodigo(),
				TipoCampo.QR_CODE_ESTABELECIMENTO_584.getCodigo(), STATUS_EM_ANDAMENTO, qrcode));
		observer.notificarSobreRetornoSitef(new RetornoComandoSitef(Comando.EXIBIR_MENSAGEM_RODAPE_QRCODE.getCodigo(),
				TipoCampo.MENSAGEM_RODAPE_QRCODE_4128.getCodigo(), STATUS_EM_ANDAMENTO, "Leia o QR code com a sua carteira digital"));
		observer.notificarSobreRetornoSitef(new RetornoComandoSitef(Comando.REMOVER_QRCODE_ESTABELECIMENTO_LIDO.getCodigo(), 0,
				STATUS_EM_ANDAMENTO, null));
		observer.notificarSobreRetornoSitef(new RetornoComandoSitef(Comando.EXIBIR_MENSAGEM_PARA_CLIENTE.getCodigo(), 0, STATUS_NAO_PAGO,
				"Pagamento nao recebido"));
	}
}
