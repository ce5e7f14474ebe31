/*
 * Data bean for one discount entry of a category, used as the elements of
 * ResponseApiConsultarCategorias.descontos. It holds no logic: every field is read and written
 * only through its getter and setter. Nothing here checks that the flags and amounts agree with
 * one another, or that dataModificacao is a well-formed date, since it is kept as plain text.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.categoria;

public class DescontoCategoria {

  /**
   * The boolean fields are primitives that start false, so an unset flag cannot be told apart from
   * an explicit false.
   */
  private boolean vendeApi;
  private String dataModificacao;
  /**
   * desconto and descontoPorc are boxed Integer and start null, so a missing value stays distinct
   * from zero. Callers that unbox them must check for null first.
   */
  private Integer desconto;
  private Integer descontoPorc;
  private boolean descontoTarifa;
  private boolean descontoSeguro;
  private boolean descontoTMR;
  private boolean descontoTaxaEmbarque;
  private boolean descontoPedagio;

  public boolean isVendeApi() {
    return vendeApi;
  }

  public void setVendeApi(boolean vendeApi) {
    this.vendeApi = vendeApi;
  }

  public String getDataModificacao() {
    return dataModificacao;
  }

  public void setDataModificacao(String dataModificacao) {
    this.dataModificacao = dataModificacao;
  }

  public Integer getDesconto() {
    return desconto;
  }

  public void setDesconto(Integer desconto) {
    this.desconto = desconto;
  }

  public Integer getDescontoPorc() {
    return descontoPorc;
  }

  public void setDescontoPorc(Integer descontoPorc) {
    this.descontoPorc = descontoPorc;
  }

  public boolean isDescontoTarifa() {
    return descontoTarifa;
  }

  public void setDescontoTarifa(boolean descontoTarifa) {
    this.descontoTarifa = descontoTarifa;
  }

  public boolean isDescontoSeguro() {
    return descontoSeguro;
  }

  public void setDescontoSeguro(boolean descontoSeguro) {
    this.descontoSeguro = descontoSeguro;
  }

  public boolean isDescontoTMR() {
    return descontoTMR;
  }

  public void setDescontoTMR(boolean descontoTMR) {
    this.descontoTMR = descontoTMR;
  }

  public boolean isDescontoTaxaEmbarque() {
    return descontoTaxaEmbarque;
  }

  public void setDescontoTaxaEmbarque(boolean descontoTaxaEmbarque) {
    this.descontoTaxaEmbarque = descontoTaxaEmbarque;
  }

  public boolean isDescontoPedagio() {
    return descontoPedagio;
  }

  public void setDescontoPedagio(boolean descontoPedagio) {
    this.descontoPedagio = descontoPedagio;
  }

}
