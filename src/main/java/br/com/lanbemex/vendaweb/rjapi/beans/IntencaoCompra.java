package br.com.lanbemex.vendaweb.rjapi.beans;

import br.com.lanbemex.vendaweb.bean.ViagemSelecionada;

/**
 * Dados da Intenção de Compra
 *
 */
public class IntencaoCompra {
    
    /**
     * Every field is boxed or a String, so any of them can be null. Nothing in this class checks
     * or links them.
     */
    private Long clienteId;
    /**
     * data is kept as a plain String. No format is enforced here.
     */
    private String data;
    private Integer destino;
    private String cidadeDestino;
    private String documentoPassageiro;
    private String emailComprador;
    private String emailReserva;
    private String loginComprador;
    private String nomeComprador;
    private String nomePassageiro;
    private String numOperacion;
    /**
     * origem and destino are Integer codes here. cidadeOrigem and cidadeDestino hold separate
     * strings that are never derived from or checked against those codes.
     */
    private Integer origem;
    private String cidadeOrigem;
    private String poltrona;
    private String servico;
    private String urlPagamento;
    /**
     * viagemSelecionada is transient, so Java serialization drops it and it comes back null after
     * a round trip. Libraries that skip transient fields also leave it out.
     */
    private transient ViagemSelecionada viagemSelecionada;
    
    /**
     * @return the clienteId
     */
    public Long getClienteId() {
        return clienteId;
    }
    /**
     * @param clienteId the clienteId to set
     */
    public void setClienteId(Long clienteId) {
        this.clienteId = clienteId;
    }
    /**
     * @return the data
     */
    public String getData() {
        return data;
    }
    /**
     * @param data the data to set
     */
    public void setData(String data) {
        this.data = data;
    }
    /**
     * @return the documentoPassageiro
     */
    public String getDocumentoPassageiro() {
        return documentoPassageiro;
    }
    /**
     * @param documentoPassageiro the documentoPassageiro to set
     */
    public void setDocumentoPassageiro(String documentoPassageiro) {
        this.documentoPassageiro = documentoPassageiro;
    }
    /**
     * @return the emailComprador
     */
    public String getEmailComprador() {
        return emailComprador;
    }
    /**
     * @param emailComprador the emailComprador to set
     */
    public void setEmailComprador(String emailComprador) {
        this.emailComprador = emailComprador;
    }
    /**
     * @return the emailReserva
     */
    public String getEmailReserva() {
        return emailReserva;
    }
    /**
     * @param emailReserva the emailReserva to set
     */
    public void setEmailReserva(String emailReserva) {
        this.emailReserva = emailReserva;
    }
    /**
     * @return the loginComprador
     */
    public String getLoginComprador() {
        return loginComprador;
    }
    /**
     * @param loginComprador the loginComprador to set
     */
    public void setLoginComprador(String loginComprador) {
        this.loginComprador = loginComprador;
    }
    /**
     * @return the nomeComprador
     */
    public String getNomeComprador() {
        return nomeComprador;
    }
    /**
     * @param nomeComprador the nomeComprador to set
     */
    public void setNomeComprador(String nomeComprador) {
        this.nomeComprador = nomeComprador;
    }
    /**
     * @return the nomePassageiro
     */
    public String getNomePassageiro() {
        return nomePassageiro;
    }
    /**
     * @param nomePassageiro the nomePassageiro to set
     */
    public void setNomePassageiro(String nomePassageiro) {
        this.nomePassageiro = nomePassageiro;
    }
    /**
     * @return the numOperacion
     */
    public String getNumOperacion() {
        return numOperacion;
    }
    /**
     * @param numOperacion the numOperacion to set
     */
    public void setNumOperacion(String numOperacion) {
        this.numOperacion = numOperacion;
    }
    /**
     * @return the poltrona
     */
    public String getPoltrona() {
        return poltrona;
    }
    /**
     * @param poltrona the poltrona to set
     */
    public void setPoltrona(String poltrona) {
        this.poltrona = poltrona;
    }
    /**
     * @return the servico
     */
    public String getServico() {
        return servico;
    }
    /**
     * @param servico the servico to set
     */
    public void setServico(String servico) {
        this.servico = servico;
    }
    /**
     * @return the urlPagamento
     */
    public String getUrlPagamento() {
        return urlPagamento;
    }
    /**
     * @param urlPagamento the urlPagamento to set
     */
    public void setUrlPagamento(String urlPagamento) {
        this.urlPagamento = urlPagamento;
    }
	public Integer getDestino() {
		return destino;
	}
	public void setDestino(Integer destino) {
		this.destino = destino;
	}
	public String getCidadeDestino() {
		return cidadeDestino;
	}
	public void setCidadeDestino(String cidadeDestino) {
		this.cidadeDestino = cidadeDestino;
	}
	public Integer getOrigem() {
		return origem;
	}
	public void setOrigem(Integer origem) {
		this.origem = origem;
	}
	public String getCidadeOrigem() {
		return cidadeOrigem;
	}
	public void setCidadeOrigem(String cidadeOrigem) {
		this.cidadeOrigem = cidadeOrigem;
	}
	
	/**
	 * This returns the field as stored. It is null if the object was rebuilt through serialization
	 * or the field was never set.
	 */
	public ViagemSelecionada getViagemSelecionada() {
		return viagemSelecionada;
	}
	public void setViagemSelecionada(ViagemSelecionada viagemSelecionada) {
		this.viagemSelecionada = viagemSelecionada;
	}
}
