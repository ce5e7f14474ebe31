/*
 * Registers recurring Quartz jobs on the process's default scheduler and starts it, driven by one
 * boolean flag per job. Each enabled flag builds a JobDetail in group DEFAULT and a trigger that
 * starts now. For most jobs the trigger repeats every few minutes, with the interval taken from a
 * fixed number or read once from a business class; the birthday job runs daily at a fixed time
 * instead. The job classes named here do the actual work whenever Quartz fires them.
 */
package br.com.lanbemex.vendaweb.jobs;

import br.com.lanbemex.vendaweb.bs.CadastroBs;
import br.com.lanbemex.vendaweb.bs.PagamentoBs;
import br.com.lanbemex.vendaweb.bs.PesquisaAvaliacaoViagemBs;

import java.util.Date;

import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.Trigger;
import org.quartz.TriggerUtils;
import org.quartz.impl.StdSchedulerFactory;

/**
 * Classe Agendadora das tarefas monitoradas
 */

public class Agendador {
	
	/**
	 * Exceptions from Quartz or from the interval lookups are passed on to the caller. Because job
	 * and trigger names are fixed strings, a second call against the same default scheduler would
	 * try to register the same names in DEFAULT again, and Quartz rejects duplicate names.
	 */
	public static void inicia(boolean nsuAdyen
				, boolean verificarLog
				, boolean verificarNovosCadastrosClientes
				, boolean verificarAniversariantes
				, boolean jobPendente ,boolean jobVerificarCarrinhoPesquisaAvaliacaoViagem
				) throws Exception {
		
		// If every flag is false, this scheduler is obtained but never started, so nothing runs.
		Scheduler agendador = StdSchedulerFactory.getDefaultScheduler();
		JobDetail detalhe = new JobDetail();

		if (nsuAdyen){
		//#####tarefa 1 para obter o nsu do ADYEN através do HOST  ************************************************
			 detalhe = new JobDetail("Tarefa exemplo", "DEFAULT", TarefaAdyenAuxilarNsuHost.class);
			 // The trigger repeats every 5 minutes with no end, and because its start time is set
			 // to now, the first run comes right away.
			 Trigger trigger = TriggerUtils.makeMinutelyTrigger(5); // dispara tarefa a cada 5 minutos
			 trigger.setName("Trigger exemplo");
			 trigger.setStartTime(new Date());
			 agendador.scheduleJob(detalhe, trigger);
			 // start is repeated in each block, so whichever enabled block runs first begins
			 // firing jobs.
			 agendador.start();
			             
		}	             

		if (verificarLog){		            
		//#####tarefa 2 para verificar compras ************************************************
			System.out.println("Tarefa Verificar compras");
			detalhe = new JobDetail("Tarefa Verificar compras", "DEFAULT", TarefaVerificarCompras.class);

			PagamentoBs pagamentoBs = new PagamentoBs();
			// The interval is read only once, here; a later change in its source takes effect on
			// the next call to inicia.
			int intervalo = pagamentoBs.jobIntervaloAlerta();

			Trigger trigger = TriggerUtils.makeMinutelyTrigger(intervalo);
			trigger.setName("Trigger Tarefa Verificar compras");
			trigger.setStartTime(new Date());
			agendador.scheduleJob(detalhe, trigger);
			agendador.start();		            
		}
         
		if (verificarNovosCadastrosClientes){
		//#####tarefa 3 para verificar Novos Cadastro de Clientes ************************************************
			System.out.println("Tarefa Verificar Novos Cadastros de Clientes");
			detalhe = new JobDetail("Tarefa Verificar Novos Cadastros de Clientes", "DEFAULT", TarefaVerificarNovosCadastrosClientes.class);

			CadastroBs cadastroBs = new CadastroBs();
			int intervalo = cadastroBs.jobIntervalorTempoVerificarNovosCadastrosClientes();

			Trigger trigger = TriggerUtils.makeMinutelyTrigger(intervalo);
			trigger.setName("Trigger Tarefa Verificar Novos Cadastros Clientes");
			trigger.setStartTime(new Date());
			agendador.scheduleJob(detalhe, trigger);
			agendador.start();		            
		}

		if (verificarAniversariantes){
		//#####tarefa 5 para lembrar os clientes de seu aniversário ************************************************
			System.out.println("Tarefa Verificar Aniversariantes e enviar SMS");
			detalhe = new JobDetail("Tarefa Verificar Aniversariantes", "DEFAULT", TarefaAniversariantes.class);

			// execução diária às 11:52h
			Trigger trigger = TriggerUtils.makeDailyTrigger("jobAniversariente",  (int) 11, (int) 52);
			trigger.setName("Trigger Tarefa Verificar Aniversariantes e envia SMS");
			trigger.setStartTime(new Date());
			agendador.scheduleJob(detalhe, trigger);
			agendador.start();		            
		}

        if (jobPendente){//Verifica se existem compras pendentes
    		System.out.println("Tarefa vericar se existe compras pendente");
    		detalhe = new JobDetail("Tarefa vericar se existe compras pendente", "DEFAULT", TarefaPendente.class);

            PagamentoBs pagamentoBs = new PagamentoBs();
            // Unlike tasks 2 and 3, this interval is fixed at 3 minutes rather than read from a
            // business class.
            int intervalo = 3;
            
            Trigger trigger = TriggerUtils.makeMinutelyTrigger(intervalo);
            trigger.setName("Trigger Tarefa Pendete");
            trigger.setStartTime(new Date());
            agendador.scheduleJob(detalhe, trigger);
            agendador.start();
        }
		
        if (jobVerificarCarrinhoPesquisaAvaliacaoViagem){
        	System.out.println("JOB PESQUISA AVALIACAO VIAGEM ATIVO");
            detalhe = new JobDetail("Tarefa Verifica Carrinho Pesquisa Avaliacao Viagem", "DEFAULT", TarefaPesquisaAvaliacaoViagem.class);
            PesquisaAvaliacaoViagemBs pesBs = new PesquisaAvaliacaoViagemBs();
            // As with the other configurable intervals, the minute count is read once from
            // PesquisaAvaliacaoViagemBs when the trigger is built.
            int intervalo = pesBs.intervaloMinutosRodaJobVerificaCarrinhoPesquisaAvaliacaoViagem();
            Trigger trigger = TriggerUtils.makeMinutelyTrigger(intervalo);
            trigger.setName("Trigger Tarefa Verifica Carrinho Pesquisa Avaliacao Viagem");
            trigger.setStartTime(new Date());
            agendador.scheduleJob(detalhe, trigger);
            agendador.start();
        }
        
	}
}
