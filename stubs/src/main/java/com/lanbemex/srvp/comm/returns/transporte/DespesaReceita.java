/* Stand-in for the SRVP (AS400) client library, which no registry serves: a transport bean of the stand-in AS400Comm, with the members the shop calls. */
package com.lanbemex.srvp.comm.returns.transporte;

import com.lanbemex.srvp.comm.enums.TipoMovimentoFinanceiro;
import java.math.BigDecimal;

public class DespesaReceita {
	private MovimentoFinanceiro descricao;
	private DigitoVerificadorMod11 digitoVerificadorMod11;
	private Empresa empresa;
	private FormaPagamento formaPagamento;
	private String fp1_fp;
	private String fp1_numAutorizacao;
	private String tpcf1_percentual;
	private String numero;
	private String serie;
	private String subSerie;
	private String comentario;
	private Integer parcelas;
	private TipoMovimentoFinanceiro tipo;
	private BigDecimal valor;

	public void setDescricao(MovimentoFinanceiro descricao) { this.descricao = descricao; }
	public void setDigitoVerificadorMod11(DigitoVerificadorMod11 digitoVerificadorMod11) { this.digitoVerificadorMod11 = digitoVerificadorMod11; }
	public void setEmpresa(Empresa empresa) { this.empresa = empresa; }
	public void setFormaPagamento(FormaPagamento formaPagamento) { this.formaPagamento = formaPagamento; }
	public void setFp1_fp(String fp1_fp) { this.fp1_fp = fp1_fp; }
	public void setFp1_numAutorizacao(String fp1_numAutorizacao) { this.fp1_numAutorizacao = fp1_numAutorizacao; }
	public void setTpcf1_percentual(String tpcf1_percentual) { this.tpcf1_percentual = tpcf1_percentual; }
	public void setNumero(String numero) { this.numero = numero; }
	public String getNumero() { return numero; }
	public void setSerie(String serie) { this.serie = serie; }
	public void setSubSerie(String subSerie) { this.subSerie = subSerie; }
	public void setComentario(String comentario) { this.comentario = comentario; }
	public void setParcelas(Integer parcelas) { this.parcelas = parcelas; }
	public void setTipo(TipoMovimentoFinanceiro tipo) { this.tipo = tipo; }
	public void setValor(BigDecimal valor) { this.valor = valor; }
}
