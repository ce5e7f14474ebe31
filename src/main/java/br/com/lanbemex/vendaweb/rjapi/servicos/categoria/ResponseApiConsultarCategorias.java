/*
 * Element type of the list returned by ConsultarCategoriasCorridaRjApiService.consultarCategorias.
 * It holds a categoriaId, desccategoria, the vendeApi flag, dataModificacao as text, a
 * descImpresionGratuidade text and a DescontoCategoria list.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.categoria;

import java.util.ArrayList;

public class ResponseApiConsultarCategorias {


  private Integer categoriaId;
  private String desccategoria;
  /**
   * vendeApi is a primitive and reads false when never set, while the boxed categoriaId reads
   * null.
   */
  private boolean vendeApi;
  private String dataModificacao;
  private String descImpresionGratuidade;
  /**
   * Declared as ArrayList, so setDescontos accepts only that class. The same list reference is
   * stored and returned without copying.
   */
  private ArrayList<DescontoCategoria> descontos;
  
  
  
  public Integer getCategoriaId() {
    return categoriaId;
  }



  public void setCategoriaId(Integer categoriaId) {
    this.categoriaId = categoriaId;
  }



  public String getDesccategoria() {
    return desccategoria;
  }



  public void setDesccategoria(String desccategoria) {
    this.desccategoria = desccategoria;
  }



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



  public String getDescImpresionGratuidade() {
    return descImpresionGratuidade;
  }



  public void setDescImpresionGratuidade(String descImpresionGratuidade) {
    this.descImpresionGratuidade = descImpresionGratuidade;
  }



  public ArrayList<DescontoCategoria> getDescontos() {
    return descontos;
  }



  public void setDescontos(ArrayList<DescontoCategoria> descontos) {
    this.descontos = descontos;
  }

}
