/*
 * Reads email settings through EmailParametrosDAO: the active parameter record and the subject
 * lines for the voucher and ticket-review emails.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.EmailParametrosDAO;
import br.com.lanbemex.vendaweb.entidades.EmailParametros;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("emailParametrosService")
public class EmailParametrosService {

	@Autowired
	private EmailParametrosDAO emailParametrosDAO;
	
	private static Logger log = Logger.getLogger(EmailParametrosService.class);

	/**
	 * Returns the active EmailParametros record as the DAO finds it.
	 */
	public EmailParametros buscarAtivo(){
		return emailParametrosDAO.buscarAtivo();
	}
	
	/**
	 * Subject line used for the voucher email, as stored.
	 */
	public String buscarAssuntoVoucher() {
		return emailParametrosDAO.buscarAssuntoVoucher();
	}

	/**
	 * Subject line used for the ticket-review email, as stored.
	 */
	public String buscarAssuntoReviewPassagem() {
		return emailParametrosDAO.buscarAssuntoReviewPassagem();
	}
	
}
