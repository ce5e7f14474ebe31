/*
 * Does its work in init. At startup it reads job on/off switches from stored parameters, starts
 * the scheduler with them through Agendador.inicia, and then assigns a terminal number derived
 * from the current clock.
 */
package br.com.lanbemex.vendaweb.util;

import br.com.lanbemex.sitef.EstoqueNumTerminal;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.jobs.Agendador;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.apache.commons.collections4.map.HashedMap;
import org.apache.log4j.Logger;
import org.quartz.SchedulerException;

public class Inicializacao implements Filter {

	private static Logger log = Logger.getLogger(Inicializacao.class);
	
	@Override
	public void destroy() {
	}

	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException,
			ServletException {
	}

	@Override
	public void init(FilterConfig filterConfig) throws ServletException {
		log.info(" *** Inicializando o SITEF");
		
		Calendar c = Calendar.getInstance(); 
        
        int minute = c.get(Calendar.MINUTE); 
        int second = c.get(Calendar.SECOND); 
        int mili = c.get(Calendar.MILLISECOND); 
        
        // Example: minute 10, second 20, millisecond 500 gives 10 - 20 - 500 = -510, which the
        // sign flip below turns into 510.
        Integer num = minute-second-mili;
        
        log.info(minute+" "+second+" "+mili);
        // After the sign flip num lies between 0 and 1058, because the minimum raw value is 0 - 59
        // - 999 and the maximum is 59.
        if(num<0) {
        	num = num * -1;
        	log.info(num);
        }
        
        boolean nsuAdyen = false;
        boolean verificarLog = false;
        boolean verificarNovosCadastrosClientes = false;
        boolean verificarAniversariantes = false;
        boolean jobPendente = false;
        boolean jobVerificarCarrinhoPesquisaAvaliacaoViagem = false;
        boolean jobAtualizarOrigemDestino = false;
        boolean jobNotificacaoApp = false;
        boolean jobAtualizarServicos =  false;
        boolean jobReview = false;
        
        ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
        // All job switches are fetched in one call; a key missing from the result leaves its flag
        // false.
        List<Parametros> retornoParametro = parametrosService.buscarPorVariasChaves("job_adyen_auxiliar_nsu_host", "job_verificar_compras", "job_pendente", "job_verifica_novos_cadastros_clientes", "job_verifica_aniversariantes", "job_verifica_carrinho_pesquisa_avaliacao_viagem", "job_atualizar_origem_destino", "job_notificacao_app", "job_atualizar_servicos", "job_review");
        
        //faz o map com os parametro
        Map<String, Parametros> map = new HashedMap<>();
        
        for(Parametros parametros : retornoParametro) {
        	// Only the exact value "1" enables a job; "0", " 1" or any other text leaves it out of
        	// the map and the flag false.
        	if(parametros.getValor().equals("1")) {
        		map.put(parametros.getChave(), parametros);
        	}
        }
        
        nsuAdyen = ObjectUtil.isNotNull(map.get("job_adyen_auxiliar_nsu_host"));
        verificarLog = ObjectUtil.isNotNull(map.get("job_verificar_compras"));
        verificarNovosCadastrosClientes = ObjectUtil.isNotNull(map.get("job_verifica_novos_cadastros_clientes"));
        verificarAniversariantes = ObjectUtil.isNotNull(map.get("job_verifica_aniversariantes"));
        jobPendente = ObjectUtil.isNotNull(map.get("job_pendente"));
        jobVerificarCarrinhoPesquisaAvaliacaoViagem = ObjectUtil.isNotNull(map.get("job_verifica_carrinho_pesquisa_avaliacao_viagem"));
        jobAtualizarOrigemDestino = ObjectUtil.isNotNull(map.get("job_atualizar_origem_destino"));
        jobNotificacaoApp = ObjectUtil.isNotNull(map.get("job_notificacao_app"));
        jobAtualizarServicos = ObjectUtil.isNotNull(map.get("job_atualizar_servicos"));
        jobReview = ObjectUtil.isNotNull(map.get("job_review"));
        
        // Scheduler failures are printed and swallowed, so init still reaches the terminal
        // definition below even when no job starts.
        try {
        	System.out.println("inicia jobs");
        	Agendador.inicia(nsuAdyen, verificarLog, verificarNovosCadastrosClientes, verificarAniversariantes, jobPendente, jobVerificarCarrinhoPesquisaAvaliacaoViagem, jobAtualizarOrigemDestino, 
        					jobNotificacaoApp, jobAtualizarServicos, jobReview
        			);
		} catch (SchedulerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
        
        // Runs after job startup, using the clock-derived num computed at the start of init.
        EstoqueNumTerminal.defineTerminal(num);
        
        log.info("Num Terminal: "+EstoqueNumTerminal.numTerminalDisponivel());
        
	}

}
