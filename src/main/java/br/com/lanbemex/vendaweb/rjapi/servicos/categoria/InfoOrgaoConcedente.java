/*
 * Data bean for one entry of ResponseApiConsultarCategoriasCorrida.orgaoConcedente. It pairs a
 * categoriaId and an orgaoConcedenteId with a descOrgao text and two age limits.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.categoria;

public class InfoOrgaoConcedente {

  private Integer categoriaId;
  private Integer orgaoConcedenteId;
  private String descOrgao;
  /**
   * Every numeric field is a boxed Integer that stays null when unset, so age checks that unbox
   * idadeMinimaIdoso or idadeMaximaCrianca need a null guard.
   */
  private Integer idadeMinimaIdoso;
  private Integer idadeMaximaCrianca;

  public Integer getIdadeMinimaIdoso() {
    return idadeMinimaIdoso;
  }

  public void setIdadeMinimaIdoso(Integer idadeMinimaIdoso) {
    this.idadeMinimaIdoso = idadeMinimaIdoso;
  }

  public Integer getIdadeMaximaCrianca() {
    return idadeMaximaCrianca;
  }

  public void setIdadeMaximaCrianca(Integer idadeMaximaCrianca) {
    this.idadeMaximaCrianca = idadeMaximaCrianca;
  }

  public Integer getOrgaoConcedenteId() {
    return orgaoConcedenteId;
  }

  public void setOrgaoConcedenteId(Integer orgaoConcedenteId) {
    this.orgaoConcedenteId = orgaoConcedenteId;
  }

  public String getDescOrgao() {
    return descOrgao;
  }

  public void setDescOrgao(String descOrgao) {
    this.descOrgao = descOrgao;
  }

  public Integer getCategoriaId() {
    return categoriaId;
  }

  public void setCategoriaId(Integer categoriaId) {
    this.categoriaId = categoriaId;
  }

}
