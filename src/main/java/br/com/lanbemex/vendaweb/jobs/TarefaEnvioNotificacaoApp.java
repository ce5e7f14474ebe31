/*
 * Quartz job that logs its start and runs the app notification sending on a new
 * EnvioNotificacaoAppBs for each run.
 */
package br.com.lanbemex.vendaweb.jobs;

import br.com.lanbemex.vendaweb.bs.EnvioNotificacaoAppBs;

import java.util.Date;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * Roda a cada job_intervalo_notificacao_app minutos.
 */
public class TarefaEnvioNotificacaoApp implements Job {

	@Override
	public void execute(JobExecutionContext context) throws JobExecutionException {
		System.out.println("Iniciou o job Envio Notificacao App:" + new Date());
		try {
			new EnvioNotificacaoAppBs().jobEnvioNotificacaoApp();
		} catch (Exception e) {
			// Any exception is wrapped in JobExecutionException, the type Quartz expects execute
			// to throw.
			throw new JobExecutionException(e);
		}
	}

}
