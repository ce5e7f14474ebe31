/*
 * Quartz job that Agendador fires daily at 11:52 when verificarAniversariantes is set; each run
 * logs the time and calls jobVerificarAniversariantes on a new CadastroBs.
 */
package br.com.lanbemex.vendaweb.jobs;

import br.com.lanbemex.vendaweb.bs.CadastroBs;

import java.util.Date;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class TarefaAniversariantes implements Job {

	@Override
	public void execute(JobExecutionContext context) throws JobExecutionException {
		System.out.println("Iniciou o Job Verificar Aniversariantes:" +new Date());
		CadastroBs cadastroBs = new CadastroBs();
		cadastroBs.jobVerificarAniversariantes();
	}
}
