/*
 * Registers or reactivates origin-destination pairs sent in a request list and reports one status
 * entry per pair. Each pair's origin and destination codes are looked up through a
 * LocalidadeService taken from the application context. If either is missing, a failure entry is
 * recorded and nothing is saved. When both exist, an existing pair for the same group and
 * locations is searched regardless of its status, then filled in (or created) with status true and
 * saved through OrigemDestinoService. Status entries keep the input order.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.bean.LsOrigemDestino;
import br.com.lanbemex.vendaweb.bean.OrigemDestinoRetorno;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.entidades.OrigemDestino;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;

@Service("cadastroOrigemDestinoService")
public class CadastroOrigemDestinoService {

	/**
	 * Returns the location found for the code, or null when the lookup finds none.
	 */
	public Localidade verificarLocalidadeCadastrada(int id) {
		LocalidadeService localidadeService = ApplicationContextHolder.getContext().getBean(LocalidadeService.class);
		Localidade origem = localidadeService.buscarLocCodigo(id);
		if (origem == null)
			return null;
		else
			return origem;
	}

	public List<OrigemDestinoRetorno> cadastrarOrigemDestino(List<LsOrigemDestino> lsOrigemDestino) {

		List<OrigemDestinoRetorno> listaStatus = new ArrayList<>();
		for (LsOrigemDestino od : lsOrigemDestino) {

			LocalidadeService localidadeService = ApplicationContextHolder.getContext().getBean(LocalidadeService.class);
			OrigemDestinoService origemDestinoService = ApplicationContextHolder.getContext().getBean(OrigemDestinoService.class);

			Localidade origem = localidadeService.buscarLocCodigo(Integer.valueOf(od.getIdOrigem()));
			Localidade destino = localidadeService.buscarLocCodigo(Integer.valueOf(od.getIdDestino()));

			// An id is passed as null when its location is not registered, so a failure status is
			// added only for a pair with a missing location.
			OrigemDestinoRetorno falha = verificaLocalidade(origem == null ? null : Integer.valueOf(od.getIdOrigem()), destino == null ? null : Integer.valueOf(od.getIdDestino()));
			// A non-null failure means at least one location is missing, so the save block below
			// is skipped. Each input pair therefore adds exactly one entry to the result.
			if (falha != null)
				listaStatus.add(falha);

			if (origem != null && destino != null) {
				OrigemDestino origemDestino = origemDestinoService.buscarOrigemDestinoSemVerificaStatus(od.getGrupo(), origem, destino);
				// An existing record gives an "ativada" message and a new one gives "cadastrada".
				// Either way the entry is marked successful.
				listaStatus.add(verificaLocalidade(origem, destino, (origemDestino != null) ? true : false));

				List<OrigemDestino> lsSqlInsert = new ArrayList<>();
				// Passing the found record makes the save update it with status true (the session
				// holds it already); a null one creates a new one.
				lsSqlInsert.add(insertUpdateOrigemDestino(origemDestino, od, origem, destino));
				// Each pair is saved in its own one-element list, so pairs earlier in the loop are
				// already saved if a later one fails.
				origemDestinoService.salvarLista(lsSqlInsert);
			}

		}

		return listaStatus;
	}

	/**
	 * Codes are parsed as int for both the message and the ids, so leading zeros drop: codes "007"
	 * and "12" give "7 e 12 cadastrada". A non-numeric code throws NumberFormatException.
	 */
	private OrigemDestinoRetorno verificaLocalidade(Localidade origem, Localidade destino, boolean status) {
		OrigemDestinoRetorno od = new OrigemDestinoRetorno();

		if (!status)
			od.setMensagem(Integer.parseInt(origem.getCodigo()) + " e " + Integer.parseInt(destino.getCodigo()) + " cadastrada");
		else
			od.setMensagem(Integer.parseInt(origem.getCodigo()) + " e " + Integer.parseInt(destino.getCodigo()) + " ativada");

		od.setIdOrigem(Integer.parseInt(origem.getCodigo()));
		od.setIdDestino(Integer.parseInt(destino.getCodigo()));
		od.setStatus(true);
		return od;
	}

	/**
	 * A missing id stays null in the returned entry, and the status is false.
	 */
	private OrigemDestinoRetorno verificaLocalidade(Integer origem, Integer destino) {
		OrigemDestinoRetorno od = new OrigemDestinoRetorno();

		// Returns null when both ids are present, so callers must check the result for null.
		if (origem == null || destino == null) {
			od.setIdOrigem(origem);
			od.setIdDestino(destino);
			if (origem == null && destino == null ) {
				od.setMensagem(origem + " e " + origem + " localidades não estão cadastradas");
			}

			// These checks run after the both-null check, and a later setMensagem overwrites an
			// earlier one, so the last matching check sets the message.
			if (origem == null)
				od.setMensagem(destino + "Localidade não cadastrado");
			if (destino == null)
				od.setMensagem(destino + "Localidade não cadastrado");

			od.setStatus(false);
			return od;
		}

		return null;
	}

	/**
	 * Fills the found entity, or a new one when it is null, with status true.
	 */
	public OrigemDestino insertUpdateOrigemDestino(OrigemDestino od, LsOrigemDestino c, Localidade origem, Localidade destino) {
		// Locations, raw codes and group are copied from the request, and the codes are stored as
		// strings.
		if (od == null)
			od = new OrigemDestino();
		od.setLocalidadeOrigem(origem);
		od.setLocalidadeDestino(destino);
		od.setCodCidadeEmpresaOrigem(String.valueOf(c.getIdOrigem()));
		od.setCodCidadeEmpresaDestino(String.valueOf(c.getIdDestino()));
		od.setGrupo(c.getGrupo());
		od.setStatus(true);

		return od;
	}

	/**
	 * Only builds the update statement for the given id and returns it as text; nothing here runs
	 * it.
	 */
	public String updateOrigemDestino(int id) {
		String sql = new StringBuilder("update origem_destino set status = 1 where origem_destino_id = " + id + "").toString();
		return sql;
	}

}
