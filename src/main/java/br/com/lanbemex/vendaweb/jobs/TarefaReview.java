/*
 * Quartz job repeated every job_intervalo_review minutes when jobReview is set; each firing logs
 * the time and calls jobsReview on a new PagamentoBs.
 */
package br.com.lanbemex.vendaweb.jobs;

import br.com.lanbemex.vendaweb.bs.PagamentoBs;

import java.util.Date;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class TarefaReview implements Job {

	@Override
	public void execute(JobExecutionContext context) throws JobExecutionException {
		System.out.println("Iniciou o job Review:" +new Date());
		PagamentoBs pagamentoBs = new PagamentoBs();
		pagamentoBs.jobsReview();
	}
}
