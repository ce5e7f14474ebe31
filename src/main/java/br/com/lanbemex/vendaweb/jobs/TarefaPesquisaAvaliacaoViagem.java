/*
 * Quartz job that prints its start time and then asks a new PesquisaAvaliacaoViagemBs to check
 * carts for trip evaluation surveys.
 */
package br.com.lanbemex.vendaweb.jobs;

import br.com.lanbemex.vendaweb.bs.PesquisaAvaliacaoViagemBs;

import java.util.Date;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * Roda a cada job_intervalo_minutos_verifica_carrinho_pesquisa_avaliacao_viagem minutos.
 */
public class TarefaPesquisaAvaliacaoViagem implements Job {

	@Override
	public void execute(JobExecutionContext context) throws JobExecutionException {
		System.out.println("Iniciou o job Verificar Carrinho Pesquisa Avaliacao Viagem:" + new Date());
		try {
			new PesquisaAvaliacaoViagemBs().jobVerificarCarrinhoPesquisaAvaliacaoViagem();
		} catch (Exception e) {
			// Wrapping keeps the original as the cause and hands it to Quartz as the
			// JobExecutionException that execute declares.
			throw new JobExecutionException(e);
		}
	}

}
