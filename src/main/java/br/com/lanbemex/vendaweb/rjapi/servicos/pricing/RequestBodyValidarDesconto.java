package br.com.lanbemex.vendaweb.rjapi.servicos.pricing;

/**
 * Request body for the discount validation endpoint; field names become the JSON keys, so renaming
 * a field changes the request the server sees.
 */
public class RequestBodyValidarDesconto {

	/**
	 * Every field is a boxed type or String, so any of them may be null and is then sent as such
	 * or left out, depending on the serializer.
	 */
	private String cupomDesconto;
	private Long origem;
	private Long destino;
	
	private Integer rutaId;
	private Integer marcaId;
	private Integer classeId;
	private Integer monedaId;
	/**
	 * The date travels as a string, so its format is whatever the caller passes in; nothing here
	 * parses or checks it.
	 */
	private String data;
	
	private Long numeroBilhete;
	private String numeroDocumento;
	
	
	
	/**
	 * monedaId is not among the constructor parameters, so it stays null unless setMonedaId is
	 * called before the body is posted.
	 */
	public RequestBodyValidarDesconto(String cupomDesconto, Long origem, Long destino, Integer rutaId,
			Integer marcaId, Integer classeId, String data, Long numeroBilhete, String numeroDocumento) {
		super();
		this.cupomDesconto = cupomDesconto;
		this.origem = origem;
		this.destino = destino;
		this.rutaId = rutaId;
		this.marcaId = marcaId;
		this.classeId = classeId;
		this.data = data;
		this.numeroBilhete = numeroBilhete;
		this.numeroDocumento = numeroDocumento;
	}
	/**
	 * @return the cupomDesconto
	 */
	public String getCupomDesconto() {
		return cupomDesconto;
	}
	/**
	 * @param cupomDesconto the cupomDesconto to set
	 */
	public void setCupomDesconto(String cupomDesconto) {
		this.cupomDesconto = cupomDesconto;
	}
	/**
	 * @return the origem
	 */
	public Long getOrigem() {
		return origem;
	}
	/**
	 * @param origem the origem to set
	 */
	public void setOrigem(Long origem) {
		this.origem = origem;
	}
	/**
	 * @return the destino
	 */
	public Long getDestino() {
		return destino;
	}
	/**
	 * @param destino the destino to set
	 */
	public void setDestino(Long destino) {
		this.destino = destino;
	}
	/**
	 * @return the rutaId
	 */
	public Integer getRutaId() {
		return rutaId;
	}
	/**
	 * @param rutaId the rutaId to set
	 */
	public void setRutaId(Integer rutaId) {
		this.rutaId = rutaId;
	}
	/**
	 * @return the marcaId
	 */
	public Integer getMarcaId() {
		return marcaId;
	}
	/**
	 * @param marcaId the marcaId to set
	 */
	public void setMarcaId(Integer marcaId) {
		this.marcaId = marcaId;
	}
	/**
	 * @return the classeId
	 */
	public Integer getClasseId() {
		return classeId;
	}
	/**
	 * @param classeId the classeId to set
	 */
	public void setClasseId(Integer classeId) {
		this.classeId = classeId;
	}
	/**
	 * @return the monedaId
	 */
	public Integer getMonedaId() {
		return monedaId;
	}
	/**
	 * @param monedaId the monedaId to set
	 */
	public void setMonedaId(Integer monedaId) {
		this.monedaId = monedaId;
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
	 * @return the numeroBilhete
	 */
	public Long getNumeroBilhete() {
		return numeroBilhete;
	}
	/**
	 * @param numeroBilhete the numeroBilhete to set
	 */
	public void setNumeroBilhete(Long numeroBilhete) {
		this.numeroBilhete = numeroBilhete;
	}
	/**
	 * @return the numeroDocumento
	 */
	public String getNumeroDocumento() {
		return numeroDocumento;
	}
	/**
	 * @param numeroDocumento the numeroDocumento to set
	 */
	public void setNumeroDocumento(String numeroDocumento) {
		this.numeroDocumento = numeroDocumento;
	}
	
}
