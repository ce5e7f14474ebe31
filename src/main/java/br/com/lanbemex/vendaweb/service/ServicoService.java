/*
 * Stores and queries Servico rows keyed by origin-destination id, departure date and service code.
 * salvar looks that key up first: on a match it copies the existing id into the incoming object
 * and updates, otherwise it inserts. salvarOuAtualizarLista logs each item as a JOB entry and only
 * writes items whose key is not found, so existing rows are left untouched. The remaining methods
 * pass date-range queries and the deletion of past services straight to the DAO.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.ServicoDAO;
import br.com.lanbemex.vendaweb.entidades.Servico;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("servicoService")
public class ServicoService {

	/**
	 * required=false lets the application context start without a ServicoDAO bean; in that case
	 * the field stays null and every method here throws NullPointerException.
	 */
	@Autowired(required=false)
	private ServicoDAO servicoDAO;

	private static Logger log = Logger.getLogger(ServicoService.class);

	@Transactional
	public void salvar(Servico s) {
		Servico servico = servicoDAO.buscarServicoPorOrigemDestinoData(s.getOrigemDestino().getOrigemDestinoId(), s.getDataPartida(), s.getCodServico());
		if(servico != null) {
			// Copying the found id makes the update target the existing row instead of creating a
			// duplicate for the same key.
			s.setServicoID(servico.getServicoID());
			servicoDAO.atualizar(s);
		} else {
			servicoDAO.salvar(s);
		}
	}
	
	@Transactional
	public void salvarOuAtualizar(Servico s) {
		servicoDAO.salvarOuAtualizar(s);
	}
	
	@Transactional
	public void salvarOuAtualizarLista(List<Servico> listServico) {
								
		for (Servico s : listServico) {
			log.info(" >>> JOB SaveOrUpdate : "	+ new SimpleDateFormat("dd/MM/yyyy").format(s.getDataPartida()) + " - "
					+ s.getOrigemDestino().getLocalidadeOrigem() + " - "
					+ s.getOrigemDestino().getLocalidadeDestino() + " - "
					+ s.getCodServico() + " - "
					+ s.getHoraPartida() + " - "
					+ s.getPoltronasLivre() + " - "
					+ s.getPreco());
			
			try {
				// Same key lookup as salvar, but a found row is skipped rather than updated.
				Servico s2 = servicoDAO.buscarServicoPorOrigemDestinoData(s.getOrigemDestino().getOrigemDestinoId(), s.getDataPartida(), s.getCodServico());
				if(s2 == null) {
					servicoDAO.salvarOuAtualizar(s);
				}
			} catch (Exception e) {
				// An exception for one item does not stop the loop; the remaining items are still
				// processed.
				e.getStackTrace();
			}			
		}		
	}

	public List<Servico> buscarServicoPorOrigemDestino(Integer idOrigemDestino,
													   Date dataInicial, Date dataFinal) {
		return servicoDAO.buscarServicoPorOrigemDestino(idOrigemDestino, dataInicial, dataFinal);
	}

	public void deletarServicosPassado(Date data) {
		servicoDAO.deletarServicoPassado(data);
	}

	public List<Servico> buscarServicoPorOrigemDestinoLinha(Integer idOrigemDestino, Date dataInicial, Date dataFinal,
															Integer roteirizacaoParametrosId) {
		return servicoDAO.buscarServicoPorOrigemDestinoLinha(idOrigemDestino, dataInicial, dataFinal, roteirizacaoParametrosId);
	}
}
