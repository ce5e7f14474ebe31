package br.com.lanbemex.vendaweb.bean;

import java.util.List;

import br.com.caelum.vraptor.ioc.Component;
import br.com.caelum.vraptor.ioc.SessionScoped;

import com.adyen.recurring.RecurringDetail;

/**
 * Session component injected into the payment controller: the customer's saved cards.
 */
@Component
@SessionScoped
public class DetailsBean {

	/**
	 * Kept for the whole HTTP session. It is null until setlistDetails is called, and the list is
	 * stored as given, not copied.
	 */
	private List<RecurringDetail> listDetails;

	public List<RecurringDetail> getListDetails() {
		return listDetails;
	}

	public void setlistDetails(List<RecurringDetail> listDetails) {
		this.listDetails = listDetails;
	}
}
