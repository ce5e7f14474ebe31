/*
 * Holds one seat sale: origin, destination, date text, service, ticket id, seat, an optional child
 * free-ticket id and a return flag. It is built from fields or from a dot-separated string such as
 * a JWT subject, and toString writes the same layout back. For "10.20.X.5.99.12" the string
 * constructor gives origem 10, destino 20, data X, servico 5, boletoId 99, poltrona 12, no child
 * ticket and volta false. toString then yields "10.20.X.5.99.12.0.false".
 */
package br.com.lanbemex.vendaweb.rjapi;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Transacao {

  Logger log = LoggerFactory.getLogger(Transacao.class);

  private Long origem;
  private Long destino;
  private String data;
  private Long servico;
  private Long boletoId;
  private String poltrona;
  private Long boletoIdGratuidadeCrianca;
  private Boolean volta;

  public Transacao() {

  }

  public Transacao(Long origem, Long destino, String data, Long servico, Long boletoId,
                   String poltrona, Long boletoIdGratuidadeCrianca, Boolean volta) {
    super();
    this.origem = origem;
    this.destino = destino;
    this.data = data;
    this.servico = servico;
    this.boletoId = boletoId;
    this.poltrona = poltrona;
    this.boletoIdGratuidadeCrianca = boletoIdGratuidadeCrianca;
    this.volta = volta;
  }

  /**
   * Splits on every dot, so data must contain none. The first six parts are required. On a short
   * or non-numeric input the error is logged, fields set before the failure keep their values and
   * the rest stay null.
   */
  public Transacao(String subject) {
    super();

    try {
      String info[] = subject.split("\\.");

      this.origem = Long.valueOf(info[0]);
      this.destino = Long.valueOf(info[1]);
      this.data = info[2];
      this.servico = Long.valueOf(info[3]);
      this.boletoId = Long.valueOf(info[4]);
      this.poltrona = info[5];
      this.boletoIdGratuidadeCrianca = info.length > 6 ? Long.valueOf(info[6]) : null;
      // Boolean.valueOf gives true only for "true", in any letter case.
      this.volta = info.length > 7 ? Boolean.valueOf(info[7]) : Boolean.FALSE;
    } catch (Exception e) {
      log.error(e.getMessage(), e);
    }

  }

  public Long getOrigem() {
    return origem;
  }

  public void setOrigem(Long origem) {
    this.origem = origem;
  }

  public Long getDestino() {
    return destino;
  }

  public void setDestino(Long destino) {
    this.destino = destino;
  }


  public String getData() {
    return data;
  }

  public void setData(String data) {
    this.data = data;
  }

  public Long getServico() {
    return servico;
  }

  public void setServico(Long servico) {
    this.servico = servico;
  }

  public Long getBoletoId() {
    return boletoId;
  }

  public void setBoletoId(Long boletoId) {
    this.boletoId = boletoId;
  }

  public String getPoltrona() {
    return poltrona;
  }

  public void setPoltrona(String poltrona) {
    this.poltrona = poltrona;
  }

  public Long getBoletoIdGratuidadeCrianca() {
    return boletoIdGratuidadeCrianca;
  }

  public void setBoletoIdGratuidadeCrianca(Long boletoIdGratuidadeCrianca) {
    this.boletoIdGratuidadeCrianca = boletoIdGratuidadeCrianca;
  }

  public Boolean getVolta() {
    return volta;
  }

  public void setVolta(Boolean volta) {
    this.volta = volta;
  }


  /**
   * A null child ticket is written as 0, which the string constructor reads back as 0 rather than
   * null.
   */
  @Override
  public String toString() {
    return String.format("%d.%d.%s.%d.%d.%s.%d.%s",
        this.origem,
        this.destino,
        this.data,
        this.servico,
        this.boletoId,
        this.poltrona,
        (this.boletoIdGratuidadeCrianca == null ? 0 : this.boletoIdGratuidadeCrianca),
        (this.volta == null ? Boolean.FALSE.toString() : this.volta.toString()));
  }

}
