/*
 * Body of the sale-cancellation call, which CancelarVendaRjApiService passes as it stands to
 * RjApiClient.post.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.cancelavenda;

import br.com.lanbemex.vendaweb.rjapi.beans.EstornoCancelaVenda;

public class RequestBodyCancelaVenda {

  private String transacao;

  private EstornoCancelaVenda dadosEstorno;

  /**
   * numeroBilhete is a boxed Long and can stay null. validarMulta is a primitive and reads false
   * when never set.
   */
  private Long numeroBilhete;

  private boolean validarMulta;

  public String getTransacao() {
    return transacao;
  }

  public void setTransacao(String transacao) {
    this.transacao = transacao;
  }

  public boolean isValidarMulta() {
    return validarMulta;
  }

  public void setValidarMulta(boolean validarMulta) {
    this.validarMulta = validarMulta;
  }

  public EstornoCancelaVenda getDadosEstorno() {
    return dadosEstorno;
  }

  public void setDadosEstorno(EstornoCancelaVenda dadosEstorno) {
    this.dadosEstorno = dadosEstorno;
  }

  public Long getNumeroBilhete() {
    return numeroBilhete;
  }

  public void setNumeroBilhete(Long numeroBilhete) {
    this.numeroBilhete = numeroBilhete;
  }

}
