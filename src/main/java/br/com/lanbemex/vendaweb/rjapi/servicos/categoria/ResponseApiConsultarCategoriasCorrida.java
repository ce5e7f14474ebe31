/*
 * Element type of the list returned by
 * ConsultarCategoriasCorridaRjApiService.consultarCategoriasPorCorrida. It pairs a categoriaId
 * with a Disponibilidad, an Integer disponibilidadeCota, a description and a list of
 * InfoOrgaoConcedente.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.categoria;

import br.com.lanbemex.acessoxml.totalbus.ws.Disponibilidad;

import java.util.ArrayList;

public class ResponseApiConsultarCategoriasCorrida {


  private Integer categoriaId;
  /**
   * The field named desconto holds a Disponibilidad, not the DescontoCategoria list that
   * ResponseApiConsultarCategorias uses.
   */
  private Disponibilidad desconto;
  private Integer disponibilidadeCota;
  private String desccategoria;
  private ArrayList<InfoOrgaoConcedente> orgaoConcedente;

  public Integer getCategoriaId() {
    return categoriaId;
  }


  public void setCategoriaId(Integer categoriaId) {
    this.categoriaId = categoriaId;
  }

 
  public Disponibilidad getDesconto() {
    return desconto;
  }


  public void setDesconto(Disponibilidad desconto) {
    this.desconto = desconto;
  }


  public Integer getDisponibilidadeCota() {
    return disponibilidadeCota;
  }


  public void setDisponibilidadeCota(Integer disponibilidadeCota) {
    this.disponibilidadeCota = disponibilidadeCota;
  }


  /**
   * The accessor pair is named DescCategoria while the field is desccategoria, unlike
   * getDesccategoria in ResponseApiConsultarCategorias. Code that maps by field name and code that
   * maps by property name therefore see different keys.
   */
  public String getDescCategoria() {
    return desccategoria;
  }


  public void setDescCategoria(String desccategoria) {
    this.desccategoria = desccategoria;
  }


  public ArrayList<InfoOrgaoConcedente> getOrgaoConcedente() {
    return orgaoConcedente;
  }


  public void setOrgaoConcedente(ArrayList<InfoOrgaoConcedente> orgaoConcedente) {
    this.orgaoConcedente = orgaoConcedente;
  }

}
