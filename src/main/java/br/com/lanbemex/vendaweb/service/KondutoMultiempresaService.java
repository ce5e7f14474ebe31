/*
 * Reads per-company Konduto settings through KondutoMultiempresaDAO, either fetching the entry for
 * a company or checking whether one exists. The DAO is injected with required = false, so both
 * methods need that bean in the context.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.KondutoMultiempresaDAO;
import br.com.lanbemex.vendaweb.entidades.KondutoMultiempresa;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("kondutoMultiempresaService")
public class KondutoMultiempresaService {

    @Autowired(required = false)
    private KondutoMultiempresaDAO kondutoMultiempresaDAO;

    public KondutoMultiempresa buscarKondutoIdPorEmpresa(String empresa) {
        return kondutoMultiempresaDAO.buscarKondutoIdPorEmpresa(empresa);
    }

    public boolean isEmpresaCadastradaKondutoMultiempresa(String empresa) {
        return kondutoMultiempresaDAO.isEmpresaCadastradaKondutoMultiempresa(empresa);
    }
}
