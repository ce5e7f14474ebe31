/*
 * Reads LocalSaidaChegadaLocalidade records through LocalSaidaChegadaLocalidadeDAO, by locality
 * code or by id, and returns the DAO's result unchanged.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.LocalSaidaChegadaLocalidadeDAO;
import br.com.lanbemex.vendaweb.dao.ParametrosOperadorDAO;
import br.com.lanbemex.vendaweb.entidades.LocalSaidaChegadaLocalidade;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("localSaidaChegadaLocalidadeService")
public class LocalSaidaChegadaLocalidadeService {

    @Autowired
    private LocalSaidaChegadaLocalidadeDAO localSaidaChegadaLocalidadeDAO;

    @Autowired
    private ParametrosOperadorDAO parametrosOperadorDAO;

    private static Logger log = Logger.getLogger(LocalSaidaChegadaLocalidadeService.class);

    /**
     * Finds the record for a departure locality by its code given as text. Only a single record is
     * returned, so the DAO decides which match is used.
     */
    public LocalSaidaChegadaLocalidade buscarPorLocalSaidaLocalidade(String codigoLocalidade) {
        return localSaidaChegadaLocalidadeDAO.buscarPorLocalSaidaLocalidade(codigoLocalidade);
    }

    public LocalSaidaChegadaLocalidade buscarPorId(Integer id) {
        return localSaidaChegadaLocalidadeDAO.buscarPorId(id);
    }

}
