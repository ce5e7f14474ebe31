/*
 * Returns the boarding-place message text stored for a locality, or null when the DAO finds no
 * record for it.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.MensagemLocalEmbarqueDao;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.entidades.MensagemLocalEmbarque;
import br.com.lanbemex.vendaweb.util.ObjectUtil;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("mensagemLocalEmbarqueService")
public class MensagemLocalEmbarqueService {
	
	private static Logger log = Logger.getLogger(MensagemLocalEmbarqueService.class);
	
	@Autowired
	private MensagemLocalEmbarqueDao mensagemLocalEmbarqueDao;
	
	public String buscarMensagemPorLocalidade(Localidade localidade){		
		log.info("Buscando mensagem local embarque por localidade: "+localidade);
		MensagemLocalEmbarque mensagemLocalEmbarque= mensagemLocalEmbarqueDao.buscarMensagemPorLocalidade(localidade);
		// A missing record yields null rather than an empty string, so callers must check for null
		// before using the message.
		if(ObjectUtil.isNotNull(mensagemLocalEmbarque)){
			return mensagemLocalEmbarque.getMensagem();
		}
		return null;
	}

}
