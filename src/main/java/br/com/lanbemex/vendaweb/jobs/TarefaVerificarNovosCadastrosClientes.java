/*
 * Quartz job that prints its start time and then has a new CadastroBs check for new client
 * registrations.
 */
package br.com.lanbemex.vendaweb.jobs;

import br.com.lanbemex.vendaweb.bs.CadastroBs;

import java.util.Date;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * Roda a cada job_intervalo_tempo_verifica_novos_cadastros_clientes minutos.
 */
public class TarefaVerificarNovosCadastrosClientes implements Job {

	@Override
	public void execute(JobExecutionContext context) throws JobExecutionException {
		System.out.println("Iniciou o job Verificar Novos Cadastros de Clientes:" + new Date());
		try {
			new CadastroBs().jobVerificarNovosCadastrosClientes();
		} catch (Exception e) {
			// Checked and runtime failures both reach Quartz wrapped in JobExecutionException,
			// with the original as the cause.
			throw new JobExecutionException(e);
		}
	}

}
