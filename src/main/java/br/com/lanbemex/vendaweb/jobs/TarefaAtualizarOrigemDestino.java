/*
 * Daily Quartz job whose time of day comes from the hora_atualizar_origem_destino parameter; each
 * run logs the time and calls jobAtualizarOrigemDestino on a new ParametrosSistemaBs.
 */
package br.com.lanbemex.vendaweb.jobs;

import br.com.lanbemex.vendaweb.bs.ParametrosSistemaBs;

import java.util.Date;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class TarefaAtualizarOrigemDestino implements Job {

	@Override
	public void execute(JobExecutionContext context) throws JobExecutionException {
		System.out.println("Iniciou o Job Verificar Novos Trechos:" +new Date());
		ParametrosSistemaBs parametrosSistemaBs = new ParametrosSistemaBs();
		parametrosSistemaBs.jobAtualizarOrigemDestino();
	}

}
