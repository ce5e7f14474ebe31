package br.com.lanbemex.vendaweb.ws.app.bean;

/**
 * Institutional text of the company shown in the app.
 */
public class ConteudoInstitucionalEmpresa {

	/**
	 * Title and text are stored as given, with no trimming or length check.
	 */
	private String titulo;
	private String descricao;

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
}
