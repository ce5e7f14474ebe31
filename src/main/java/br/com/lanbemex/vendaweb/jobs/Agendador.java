/*
 * Registers Quartz jobs with the default scheduler from StdSchedulerFactory, choosing which ones
 * by the boolean flags passed to inicia. Most jobs read their interval or time of day from a
 * Parametros row fetched by key through the Spring-managed ParametrosService. The two helpers turn
 * that value into a repeating minutely trigger or a daily trigger, schedule the job and start the
 * scheduler. A key that returns null leaves its job unscheduled. The Adyen job uses a fixed
 * five-minute value and the birthday job a fixed 11:52 trigger, both built here.
 */
package br.com.lanbemex.vendaweb.jobs;

import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

import java.util.Date;

import org.jfree.util.Log;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.Trigger;
import org.quartz.TriggerUtils;
import org.quartz.impl.StdSchedulerFactory;

public class Agendador {

	/**
	 * Each true flag schedules one job under its own name in group DEFAULT; if a job with that
	 * name is already stored in the scheduler, scheduleJob throws and the remaining flags are not
	 * processed.
	 */
	@SuppressWarnings("unchecked")
	public static void inicia(boolean nsuAdyen, boolean verificarLog, boolean verificarNovosCadastrosClientes, boolean verificarAniversariantes,
			boolean jobPendente, boolean jobVerificarCarrinhoPesquisaAvaliacaoViagem, boolean jobAtualizarOrigemDestino, boolean jobNotificacaoApp,
			boolean jobAtualizarServicos, boolean jobReview)
			throws Exception {
		ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
		Scheduler agendador = StdSchedulerFactory.getDefaultScheduler();
		// These locals are handed to the helpers, which only reassign their own parameter copies,
		// so they change only in the birthday branch below.
		JobDetail detalhe = new JobDetail();
		Trigger trigger = null;
		if (nsuAdyen) {
			Parametros parametroJob = new Parametros();
			// Fixed interval in minutes instead of a database key, so this job runs every five
			// minutes whenever the flag is set.
			parametroJob.setValor("5");
			jobMakeMinutelyTrigger(detalhe, trigger, parametrosService, agendador, "Tarefa exemplo", TarefaAdyenAuxilarNsuHost.class,
					parametroJob);
		}
		if (verificarLog) {
			System.out.println("Tarefa Verificar compras");
			// A null result makes the helper skip this job; otherwise the stored value must parse
			// as a whole number of minutes.
			Parametros parametroJob = parametrosService.buscarPorChave("job_intervalo_alerta");
			jobMakeMinutelyTrigger(detalhe, trigger, parametrosService, agendador, "Tarefa Verificar compras", TarefaVerificarCompras.class,
					parametroJob);
		}

		if (verificarNovosCadastrosClientes) {
			System.out.println("Tarefa Verificar Novos Cadastros de Clientes");
			Parametros parametroJob = parametrosService.buscarPorChave("job_intervalo_tempo_verifica_novos_cadastros_clientes");
			jobMakeMinutelyTrigger(detalhe, trigger, parametrosService, agendador, "Tarefa Verificar Novos Cadastros de Clientes",
					TarefaVerificarNovosCadastrosClientes.class, parametroJob);
		}

		if (jobPendente) {
			System.out.println("Tarefa vericar se existe compras pendente");
			Parametros parametroJob = parametrosService.buscarPorChave("job_intervalo_pendente");
			jobMakeMinutelyTrigger(detalhe, trigger, parametrosService, agendador, "Tarefa vericar se existe compras pendente",
					TarefaPendente.class, parametroJob);
		}

		if (jobReview) {
			System.out.println("Tarefa Review");
			Parametros parametroJob = parametrosService.buscarPorChave("job_intervalo_review");
			jobMakeMinutelyTrigger(detalhe, trigger, parametrosService, agendador, "Tarefa Review", TarefaReview.class, parametroJob);
		}

		if (jobVerificarCarrinhoPesquisaAvaliacaoViagem) {
			System.out.println("JOB PESQUISA AVALIACAO VIAGEM ATIVO");
			Parametros parametroJob = parametrosService.buscarPorChave("job_intervalo_minutos_verifica_carrinho_pesquisa_avaliacao_viagem");
			jobMakeMinutelyTrigger(detalhe, trigger, parametrosService, agendador, "Tarefa Verifica Carrinho Pesquisa Avaliacao Viagem",
					TarefaPesquisaAvaliacaoViagem.class, parametroJob);
		}
		
		if (jobAtualizarOrigemDestino) {
			System.out.println("JOB ATUALIZAR TABELA ORIGEM E DESTINO");
			// Daily job: this parameter holds a time of day in HH:mm form, not an interval.
			Parametros parametroJob = parametrosService.buscarPorChave("hora_atualizar_origem_destino");
			jobMaakeDailyTrigger(detalhe, trigger, parametrosService, agendador, "Tarefa Atualizar tabela Origem Destino",
					TarefaAtualizarOrigemDestino.class, parametroJob);
		}
		
		if (jobNotificacaoApp) {
			System.out.println("JOB NOTIFICACAO APP ATIVO");
			Parametros parametroJob = parametrosService.buscarPorChave("job_intervalo_notificacao_app");
			jobMakeMinutelyTrigger(detalhe, trigger, parametrosService, agendador, "Tarefa Envio Notificacao App",
					TarefaEnvioNotificacaoApp.class, parametroJob);
		}		
		
		if (jobAtualizarServicos) {
			System.out.println("Tarefa Atualizar os servicos");
			Parametros parametroJob = parametrosService.buscarPorChave("hora_atualizar_servicos");
			jobMaakeDailyTrigger(detalhe, trigger, parametrosService, agendador, "Tarefa Atualizar tabela Servico",
					TarefaAtualizarServicos.class, parametroJob);
		}

		if (verificarAniversariantes) {
			System.out.println("Tarefa Verificar Aniversariantes e enviar SMS");
			detalhe = new JobDetail("Tarefa Verificar Aniversariantes e enviar SMS", "DEFAULT", TarefaAniversariantes.class);
			// Fires every day at 11:52; the trigger name given here is replaced on the next line.
			trigger = TriggerUtils.makeDailyTrigger("jobAniversariente", 11, 52);
			trigger.setName("Trigger Tarefa Verificar Aniversariantes e envia SMS");
			trigger.setStartTime(new Date());
			agendador.scheduleJob(detalhe, trigger);
			agendador.start();
		}

	}

	/**
	 * Builds a trigger that fires once a day at the time stored in parametroJob and schedules
	 * classe under the name text. A null parameter schedules nothing, and the detalhe and trigger
	 * passed in are overwritten locally.
	 */
	private static void jobMaakeDailyTrigger(JobDetail detalhe, Trigger trigger, ParametrosService parametrosService, Scheduler agendador,
			String text, Class classe, Parametros parametroJob) throws SchedulerException {
		detalhe = new JobDetail(text, "DEFAULT", classe);
		if (parametroJob != null) {
			// valor no formato HH:mm
			String time = parametroJob.getValor();
			Log.info("hora:" + time);
			// Hour comes from the first two characters and minute from everything after the colon:
			// "07:30" gives hour 7 and minute 30, while "7:30" yields "7:" and parseInt throws
			// NumberFormatException, which propagates out of inicia.
			trigger = TriggerUtils.makeDailyTrigger(Integer.parseInt(time.substring(0, 2)), Integer.parseInt(time.substring(3, time.length())));
			trigger.setName(text);
			trigger.setStartTime(new Date());
			agendador.scheduleJob(detalhe, trigger);
			// The scheduler is started after each job is added; jobs added once it is running are
			// picked up without a restart.
			agendador.start();
		}
	}

	/**
	 * Same flow as the daily helper, but the value is an interval in minutes: "10" fires every ten
	 * minutes, repeating indefinitely from now, and a non-numeric value throws
	 * NumberFormatException.
	 */
	private static void jobMakeMinutelyTrigger(JobDetail detalhe, Trigger trigger, ParametrosService parametrosService, Scheduler agendador,
			String text, Class classe, Parametros parametroJob) throws SchedulerException {
		detalhe = new JobDetail(text, "DEFAULT", classe);
		if (parametroJob != null) {
			trigger = TriggerUtils.makeMinutelyTrigger(Integer.parseInt(parametroJob.getValor()));
			trigger.setName(text);
			trigger.setStartTime(new Date());
			agendador.scheduleJob(detalhe, trigger);
			agendador.start();
		}
	}
}
