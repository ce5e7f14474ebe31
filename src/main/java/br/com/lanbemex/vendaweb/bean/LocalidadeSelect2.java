package br.com.lanbemex.vendaweb.bean;

/**
 * Option of a Select2 locality box: id and shown text.
 */
public class LocalidadeSelect2 {

	/**
	 * Select2 reads the names id and text from each option.
	 */
	private Integer id;
	private String text;

	public void setId(Integer id) {
		this.id = id;
	}

	public void setText(String text) {
		this.text = text;
	}
}
