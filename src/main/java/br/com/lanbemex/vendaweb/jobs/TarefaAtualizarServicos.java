/*
 * Quartz job that logs its start time and then runs the service update in ConexaoBs.
 */
package br.com.lanbemex.vendaweb.jobs;

import br.com.lanbemex.vendaweb.bs.ConexaoBs;

import java.util.Date;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * Roda todo dia na hora_atualizar_servicos.
 */
public class TarefaAtualizarServicos implements Job {

	@Override
	public void execute(JobExecutionContext context) throws JobExecutionException {
		System.out.println("Iniciou o job Atualizar Servicos:" + new Date());
		// A new ConexaoBs is built on each run and passed null as its only argument.
		new ConexaoBs().jobAtualizarServicos(null);
	}

}
