package br.com.lanbemex.vendaweb.bean;

/**
 * Answer to the FastCash payment notification, serialized as XML: cv "1" accepted, "0" refused, err the message.
 */
public class XML {

	/**
	 * Only setters exist; nothing in this class reads the fields back.
	 */
	private String tid;
	private String publisher_id;
	private String dsignature;
	private String cv;
	private String err;

	public void setTid(String tid) {
		this.tid = tid;
	}

	public void setPublisher_id(String publisher_id) {
		this.publisher_id = publisher_id;
	}

	public void setDsignature(String dsignature) {
		this.dsignature = dsignature;
	}

	public void setCv(String cv) {
		this.cv = cv;
	}

	public void setErr(String err) {
		this.err = err;
	}
}
