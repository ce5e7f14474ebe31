/*
 * Holds one line of a commission report in a VRaptor session-scoped component, so one instance
 * lives per HTTP session and keeps its values across requests until they are overwritten. Most
 * members are plain accessors over sale, route, payment and total fields that callers fill before
 * reading. Three getters derive values: two render stored dates as text through formatData, and
 * getValorComissaoOperador computes an amount from preco and the percentage in comissaoOperador.
 * Some pairs of accessors share one field, so writing through one name changes what the other
 * returns.
 */
package br.com.lanbemex.vendaweb.entidades;

import br.com.caelum.vraptor.ioc.Component;
import br.com.caelum.vraptor.ioc.SessionScoped;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@Component
@SessionScoped
public class CarrinhoComissaoBean{
	
	private String empresa;
	private String origem;
    private String destino;
	private String quantidade;
	private String poltrona;
	private String bilhete;
	private BigDecimal preco;
	private BigDecimal tarifa;
	private BigDecimal seguroW2i;
    private BigDecimal ticket;
    private String cartao;
    private String operadora;
    private String nsu;
    private String comissao;
    private String numeroAutorizacao;
    private int tipo;
    private String idCLiente;
    private String dataCadastro;
    private String cartaoNumero;
    private String autorizacao;
    private String status;
    private String localizador;
    private String nomePassageiro;
    private String servico;
    private String mobile;
    private Integer pagamentoId;
    /**
     * Backs both getSomatorioPreco and getTotalPreco, with their setters.
     */
    private BigDecimal somatorioPreco;
	private BigDecimal somatorioTarifa;
	private BigDecimal somatorioComissao;
	private Integer qtdPassagens;
	private BigDecimal somatorioPrecoSeguroW2i;
	/**
	 * Backs both getQtdPrecoSeguroW2i and getQtdTotalSeguro, with their setters.
	 */
	private Integer qtdPrecoSeguroW2i;
    private Calendar dtViagem;
    private Date dtVenda;
    /**
     * Used as a percentage: getValorComissaoOperador divides preco by 100 and then multiplies by
     * this value.
     */
    private BigDecimal comissaoOperador;
    private Localidade localidadeOrigem;
    private Localidade localidadeDestino;
    private BigDecimal valorComissaoOperador;
    
    

	public String getServico() {
		return servico;
	}
	public void setServico(String servico) {
		this.servico = servico;
	}
	public String getLocalizador() {
		return localizador;
	}
	public void setLocalizador(String localizador) {
		this.localizador = localizador;
	}
	public String getNomePassageiro() {
		return nomePassageiro;
	}
	public void setNomePassageiro(String nomePassageiro) {
		this.nomePassageiro = nomePassageiro;
	}
	public String getDataCadastro() {
		return dataCadastro;
	}
	public void setDataCadastro(String dataCadastro) {
		this.dataCadastro = dataCadastro;
	}
	public String getIdCLiente() {
		return idCLiente;
	}
	public void setIdCLiente(String idCLiente) {
		this.idCLiente = idCLiente;
	}
	public String getCartao() {
		return cartao;
	}
	public void setCartao(String cartao) {
		this.cartao = cartao;
	}
	public String getOperadora() {
		return operadora;
	}
	public void setOperadora(String operadora) {
		this.operadora = operadora;
	}
	public String getNsu() {
		return nsu;
	}
	public void setNsu(String nsu) {
		this.nsu = nsu;
	}
	public String getComissao() {
		return comissao;
	}
	public void setComissao(String comissao) {
		this.comissao = comissao;
	}
	public String getNumeroAutorizacao() {
		return numeroAutorizacao;
	}
	public void setNumeroAutorizacao(String numeroAutorizacao) {
		this.numeroAutorizacao = numeroAutorizacao;
	}
	
	public String getEmpresa() {
        return empresa;
    }
    
    public void setEmpresa(String empresa) {
        this.empresa = empresa;
    }

    public String getOrigem() {
        return origem;
    }

    public void setOrigem(String origem) {
        this.origem = origem;
    }

    public String getDestino() {
        return destino;
    }

    public void setDestino(String destino) {
        this.destino = destino;
    }

    public String getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(String quantidade) {
        this.quantidade = quantidade;
    }

    public void setPoltrona(String poltrona) {
        this.poltrona = poltrona;
    }
    
    public String getPoltrona() {
        return poltrona;
    }
    
    public int getTipo() {
        return tipo;
    }
    
    public void setTipo(int tipo) {
        this.tipo = tipo;
    }
    
	public String getBilhete() {
		return bilhete;
	}
	public void setBilhete(String bilhete) {
		this.bilhete = bilhete;
	}
	public String getCartaoNumero() {
		return cartaoNumero;
	}
	public void setCartaoNumero(String cartaoNumero) {
		this.cartaoNumero = cartaoNumero;
	}
	public String getAutorizacao() {
		return autorizacao;
	}
	public void setAutorizacao(String autorizacao) {
		this.autorizacao = autorizacao;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public BigDecimal getPreco() {
		return preco;
	}
	public void setPreco(BigDecimal preco) {
		this.preco = preco;
	}
	public BigDecimal getTarifa() {
		return tarifa;
	}
	public void setTarifa(BigDecimal tarifa) {
		this.tarifa = tarifa;
	}
	public BigDecimal getTicket() {
		return ticket;
	}
	public void setTicket(BigDecimal ticket) {
		this.ticket = ticket;
	}
	public Integer getPagamentoId() {
		return pagamentoId;
	}
	public void setPagamentoId(Integer pagamentoId) {
		this.pagamentoId = pagamentoId;
	}
	public BigDecimal getSeguroW2i() {
		return seguroW2i;
	}
	public void setSeguroW2i(BigDecimal seguroW2i) {
		this.seguroW2i = seguroW2i;
	}
	/**
	 * Reads and writes somatorioPreco, the same field as getSomatorioPreco and setSomatorioPreco,
	 * so there is no separate total to keep in sync.
	 */
	public BigDecimal getTotalPreco() {
		return somatorioPreco;
	}
	public void setTotalPreco(BigDecimal totalPreco) {
		this.somatorioPreco = totalPreco;
	}
	/**
	 * Same field as getQtdPrecoSeguroW2i, so both names always return the same count.
	 */
	public Integer getQtdTotalSeguro() {
		return qtdPrecoSeguroW2i;
	}
	public void setQtdTotalSeguro(Integer qtdTotalSeguro) {
		this.qtdPrecoSeguroW2i = qtdTotalSeguro;
	}
	public BigDecimal getSomatorioPreco() {
		return somatorioPreco;
	}
	public void setSomatorioPreco(BigDecimal somatorioPreco) {
		this.somatorioPreco = somatorioPreco;
	}
	public Integer getQtdPassagens() {
		return qtdPassagens;
	}
	public void setQtdPassagens(Integer qtdPassagens) {
		this.qtdPassagens = qtdPassagens;
	}
	public Integer getQtdPrecoSeguroW2i() {
		return qtdPrecoSeguroW2i;
	}
	public void setQtdPrecoSeguroW2i(Integer qtdPrecoSeguroW2i) {
		this.qtdPrecoSeguroW2i = qtdPrecoSeguroW2i;
	}
	public BigDecimal getSomatorioPrecoSeguroW2i() {
		return somatorioPrecoSeguroW2i;
	}
	public void setSomatorioPrecoSeguroW2i(BigDecimal somatorioPrecoSeguroW2i) {
		this.somatorioPrecoSeguroW2i = somatorioPrecoSeguroW2i;
	}
	public BigDecimal getSomatorioTarifa() {
		return somatorioTarifa;
	}
	public void setSomatorioTarifa(BigDecimal somatorioTarifa) {
		this.somatorioTarifa = somatorioTarifa;
	}
	public BigDecimal getSomatorioComissao() {
		return somatorioComissao;
	}
	public void setSomatorioComissao(BigDecimal somatorioComissao) {
		this.somatorioComissao = somatorioComissao;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public Calendar getDtViagem() {
		return dtViagem;
	}
	public void setDtViagem(Calendar dtViagem) {
		this.dtViagem = dtViagem;
	}
	public String getDtViagemFormatada(){
		// Throws NullPointerException when dtViagem is null, because getTime is called before
		// formatting, so dtViagem must be set first.
		return formatData(dtViagem.getTime());
	}
	public Date getDtVenda() {
		return dtVenda;
	}
	public String getDtVendaFormatada(){
		return formatData(dtVenda);
	}
	public void setDtVenda(Date dtVenda) {
		this.dtVenda = dtVenda;
	}
	private String formatData(Date data){
		// A new SimpleDateFormat is built on each call because that class keeps mutable state and
		// is not thread-safe. The output is two-digit day, month and four-digit year, then 24-hour
		// time, in the JVM default time zone.
		DateFormat df2 = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss"); 
		return df2.format(data);
	}
	public BigDecimal getComissaoOperador() {
		return comissaoOperador;
	}
	public void setComissaoOperador(BigDecimal comissaoOperador) {
		this.comissaoOperador = comissaoOperador;
	}
	public Localidade getLocalidadeOrigem() {
		return localidadeOrigem;
	}
	public void setLocalidadeOrigem(Localidade localidadeOrigem) {
		this.localidadeOrigem = localidadeOrigem;
	}
	public Localidade getLocalidadeDestino() {
		return localidadeDestino;
	}
	public void setLocalidadeDestino(Localidade localidadeDestino) {
		this.localidadeDestino = localidadeDestino;
	}
	public BigDecimal getValorComissaoOperador() {
		// Needs non-null preco and comissaoOperador. Dividing by 100 always gives an exact result,
		// so divide without a MathContext cannot fail here. The product is then rounded half-up to
		// two places, e.g. preco 33.35 and comissaoOperador 5 give 0.3335, then 1.6675, then 1.67.
		return preco.divide(new BigDecimal(100)).multiply(comissaoOperador).setScale(2, BigDecimal.ROUND_HALF_UP);
	}
	public void setValorComissaoOperador(BigDecimal valorComissaoOperador) {
		this.valorComissaoOperador = valorComissaoOperador;
	}
	

}
