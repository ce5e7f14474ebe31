package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.OrigemDestinoDAO;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.entidades.OrigemDestino;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("origemDestinoService")
public class OrigemDestinoService {

    /**
     * Optional injection. Without an OrigemDestinoDAO bean this field is null, and every method
     * below throws NullPointerException when called.
     */
    @Autowired(required=false)
    private OrigemDestinoDAO origemDestinoDAO;

    private static Logger log = Logger.getLogger(OrigemDestinoService.class);

    @Transactional
    public void salvar(OrigemDestino od) {
        origemDestinoDAO.salvar(od);
    }

    public Boolean existeOrigemDestino(String grupo, Localidade localidadeOrigem, Localidade localidadeDestino) {
        return origemDestinoDAO.existeOrigemDestino(grupo, localidadeOrigem, localidadeDestino);
    }

    public OrigemDestino buscarOrigemDestino(String grupo, Localidade localidadeOrigem, Localidade localidadeDestino) {
    	if(grupo.equals("C") || grupo.equals("I")){
            grupo="J3";
        }
        return origemDestinoDAO.buscarOrigemDestino(grupo,localidadeOrigem, localidadeDestino);
    }

    /**
     * Uses the DAO's two-argument buscarOrigemDestino overload, which takes no group and returns a
     * list.
     */
    public List<OrigemDestino> buscarEmpresaPorOrigemDestino(Localidade origem, Localidade destino){
    	return origemDestinoDAO.buscarOrigemDestino(origem, destino);
    }

	public List<OrigemDestino> buscarDestinosPorOrigem(String origem) {
		return origemDestinoDAO.buscarDestinosPorOrigem(origem);
	}

}
