/*
 * Generic DAO for EnvioNotificacaoApp. It redeclares its three writes as read-write transactions
 * and adds two no-argument list reads, which run read-only with SUPPORTS propagation.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.EnvioNotificacaoApp;

import java.util.List;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly=true, propagation = Propagation.SUPPORTS)
public interface EnvioNotificacaoAppDAO extends GenericDAO<EnvioNotificacaoApp, Integer>{

	@Transactional
    EnvioNotificacaoApp salvar(EnvioNotificacaoApp entidade);

    @Transactional
    EnvioNotificacaoApp atualizar(EnvioNotificacaoApp entidade);

    @Transactional
    void apagar(EnvioNotificacaoApp entidade);
    
    List<EnvioNotificacaoApp> buscarNotificacoesCadastradas();
    
    List<EnvioNotificacaoApp> buscarNotificacoesEnviadas();
}
