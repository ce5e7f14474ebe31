/*
 * Quartz job that Agendador schedules every five minutes when nsuAdyen is set; each firing logs
 * the time and calls jobAdyenAuxiliarNsuHost on a new PagamentoBs.
 */
package br.com.lanbemex.vendaweb.jobs;

import br.com.lanbemex.vendaweb.bs.PagamentoBs;

import java.util.Date;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class TarefaAdyenAuxilarNsuHost implements Job {

	@Override
	public void execute(JobExecutionContext context) throws JobExecutionException {
		System.out.println("Iniciou o job Adyen:" +new Date());
		PagamentoBs pagamentoBs = new PagamentoBs();
		pagamentoBs.jobAdyenAuxiliarNsuHost();
	}
	
}
