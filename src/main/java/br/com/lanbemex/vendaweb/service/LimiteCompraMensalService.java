/*
 * Looks up a LimiteCompraMensal by month number through the DAO. The bean is registered as
 * limiteCompraPeriodoService, and its DAO is injected with required = false, so it must be present
 * for lookups.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.LimiteCompraMensalDAO;
import br.com.lanbemex.vendaweb.entidades.LimiteCompraMensal;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("limiteCompraPeriodoService")
public class LimiteCompraMensalService {

    @Autowired(required = false)
    private LimiteCompraMensalDAO limiteCompraPeriodoDAO;

    public LimiteCompraMensal buscarLimiteCompraPorMes(int mes) {
        return limiteCompraPeriodoDAO.buscarLimiteCompraPorMes(mes);
    }
}
