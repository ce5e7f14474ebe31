package br.com.lanbemex.acessoxml.bean;

/**
 * One cell (x, y) of a bus layout section; empty cells have no seat.
 */
public class Item {

	private String x;
	private String y;
	private Assento assento;

	/**
	 * A cell with no seat counts as not occupied, so false means either a free seat or no seat at
	 * all.
	 */
	public boolean isAssentoOcupado() {
		return assento != null && !assento.isDisponivel();
	}

	public String getX() {
		return x;
	}

	public void setX(String x) {
		this.x = x;
	}

	public String getY() {
		return y;
	}

	public void setY(String y) {
		this.y = y;
	}

	public Assento getAssento() {
		return assento;
	}

	public void setAssento(Assento assento) {
		this.assento = assento;
	}
}
