/*
 * Quartz job repeated every job_intervalo_pendente minutes when jobPendente is set; each firing
 * logs the time and calls jobPendente on a new PagamentoBs.
 */
package br.com.lanbemex.vendaweb.jobs;

import br.com.lanbemex.vendaweb.bs.PagamentoBs;

import java.util.Date;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class TarefaPendente implements Job  {

	@Override
	public void execute(JobExecutionContext context) throws JobExecutionException {
		System.out.println("Iniciou o job Verificar se a confirmacao das compras:" +new Date());
		PagamentoBs pagamentoBs = new PagamentoBs();
		pagamentoBs.jobPendente();
	}
	
}
