// Stand-in (no network) for the SiTef internet card client library: consultarCartao accepts a card
// that passes the Luhn check with an expiry ("MMAA") not past; cobrar approves an amount above zero
// for such a card; cancela acts only on an NSU this stand-in gave, up to the amount charged.
package br.com.lanbemex.sitef;

import br.com.lanbemex.standin.Gateway;

import java.math.BigDecimal;
import java.util.Date;

public class SitefInternet {

	private final String cartao;
	private final String validade;
	private boolean cartaoConsultado;
	private String bandeiraCartao = "NAO IDENTIFICADA";
	private String mensagemParaUsuario;
	private String nsu;
	private String nsuHost;
	private String numAutorizacao;

	public SitefInternet(String servidor, String empresa, String terminal, String cartao, String validade) {
		this.cartao = cartao;
		this.validade = validade;
	}

	public void consultarCartao() throws SitefValidacaoException, SitefInternetException {
		if (!Gateway.luhn(cartao) || !Gateway.validadeOk(validade)) {
			throw new SitefValidacaoException("Cartao invalido ou vencido");
		}
		cartaoConsultado = true;
		bandeiraCartao = cartao.startsWith("4") ? "Visa" : cartao.startsWith("5") ? "Mastercard" : cartao.matches("3[47].*") ? "Amex" : "Outro";
	}

	public boolean cobrar(String codigoSeguranca, BigDecimal valor, Integer parcelas) throws SitefValidacaoException, SitefInternetException {
		if (!cartaoConsultado) {
			consultarCartao();
		}
		if (valor == null || valor.signum() <= 0 || codigoSeguranca == null || !codigoSeguranca.matches("\\d{3,4}")) {
			mensagemParaUsuario = "Transacao negada: valor ou codigo de seguranca invalido";
			return false;
		}
		nsu = Gateway.novoNumero(9);
		nsuHost = Gateway.novoNumero(12);
		numAutorizacao = Gateway.novoNumero(6);
		Gateway.registrar("sitef", nsu, valor.setScale(2, BigDecimal.ROUND_HALF_UP).movePointRight(2).longValue());
		Gateway.registrar("sitef", nsuHost, valor.setScale(2, BigDecimal.ROUND_HALF_UP).movePointRight(2).longValue());
		mensagemParaUsuario = "Transacao aprovada";
		return true;
	}

	public Boolean cancela(String cartao, String nsu, Date data, String codigoSeguranca, BigDecimal valor) throws SitefValidacaoException,
			SitefInternetException {
		if (valor == null) {
			throw new SitefValidacaoException("Valor obrigatorio");
		}
		boolean ok = Gateway.estornar("sitef", nsu, valor.setScale(2, BigDecimal.ROUND_HALF_UP).movePointRight(2).longValue());
		mensagemParaUsuario = ok ? "Cancelamento efetuado" : "Transacao nao encontrada: " + nsu;
		if (ok) {
			this.nsu = nsu;
		}
		return ok;
	}

	public String getBandeiraCartao() { return bandeiraCartao; }
	public String getMensagemParaUsuario() { return mensagemParaUsuario; }
	public String getNsu() { return nsu; }
	public String getNsuHost() { return nsuHost; }
	public String getNumAutorizacao() { return numAutorizacao; }
}
