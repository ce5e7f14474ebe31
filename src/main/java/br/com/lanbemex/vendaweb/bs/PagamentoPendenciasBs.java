package br.com.lanbemex.vendaweb.bs;

import br.com.lanbemex.vendaweb.email.EmailHtml;
import br.com.lanbemex.vendaweb.email.EnvioEmail;
import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.Pagamento;
import br.com.lanbemex.vendaweb.service.CarrinhoService;
import br.com.lanbemex.vendaweb.service.ClienteService;
import br.com.lanbemex.vendaweb.service.EmailParametrosService;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Sends pending-payment reminder e-mails and exposes pending-payment queries.
 */
public class PagamentoPendenciasBs {
	private final ClienteService clienteService;
	private final EmailParametrosService emailParametrosService;
	private final CarrinhoService	carrinhoService;
	private static Logger log = Logger.getLogger(PagamentoPendenciasBs.class);
	public PagamentoPendenciasBs() {
        ClienteService clienteService = ApplicationContextHolder.getContext().getBean(ClienteService.class);
        this.clienteService = clienteService;
        EmailParametrosService emailParametrosService = ApplicationContextHolder.getContext().getBean(EmailParametrosService.class);
        this.emailParametrosService = emailParametrosService;   
        CarrinhoService carrinhoService = ApplicationContextHolder.getContext().getBean(CarrinhoService.class);
        this.carrinhoService = carrinhoService;
        
	}
	
	 /**
	  * The e-mail template is chosen by name: empresa is appended to
	  * "gerarEmailClienteComPendecia", so EmailHtml must declare a public method with that exact
	  * name taking (List, Cliente, Pagamento), or NoSuchMethodException is thrown before any
	  * e-mail is sent.
	  */
	 public void enviarEmailClientePendente(String empresa) throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		 
			List<Cliente> lsCliente = clienteService.buscarClientePendente(); // Método que Traz os Clientes com uma Pendência;
			
			EmailHtml emailHtml = new EmailHtml(null,null,null,emailParametrosService, null);
			// Utilizando REFLEXÃO para montar o Método que será utilizado para Gerar o E-mail;
			String metodo = "gerarEmailClienteComPendecia"+empresa;
			Method meth = emailHtml.getClass().getMethod(metodo, List.class, Cliente.class, Pagamento.class);
			//Marcando o Horario Inicial;
			log.info("Horario inicial de envio do email: "+(new Date()).getTime());	
			// Counts the e-mails sent, starting at 1, for logging only.
			int contador = 1;
			/*Iniciando Looping nos clientes*/
			for (Cliente c : lsCliente) {
				// Listando todas as pendencias de pagamentos do Cliente/
				List<Pagamento> lsPendenciasPagamento = carrinhoService.buscarPagamentosPendentesPorCliente(c);
				if(lsPendenciasPagamento.isEmpty()){
					continue;
				}
				/*Para cada pagamento pendente do Cliente.*/
				for(Pagamento p : lsPendenciasPagamento){
					// Every pending payment waits 21 seconds before processing, even when no
					// e-mail ends up sent, so a run lasts at least 21 s times the total number of
					// pending payments.
					try {
						/*Dorme o thread por 21 segundos.*/
						Thread.sleep(21000);
					} catch (InterruptedException e) {
						// The interrupt is swallowed and the loop continues.
						e.printStackTrace();
					}
					//Busca todas as Pendencias do cliente com o determinado Pagamento;
					List<Carrinho> lsPendencias = carrinhoService.buscarPagamentosPendentes(c, p);
					if(lsPendencias.isEmpty())
						continue;
					
					log.info("QTD Pagamento:"+contador);
					log.info("Pagamento:"+p.getPagamentoId());
					// Executando o Método montado com Reflexão passando como Parâmetro o cliente, e as pendencias lsPendencias;
					String html = (String) meth.invoke(emailHtml, lsPendencias, c, p);
					
					// Enviando o E-mail;
					EnvioEmail ee = new EnvioEmail(emailParametrosService);
					// One e-mail goes out per payment with pending cart items, so a client with
					// several pending payments receives several e-mails.
					ee.gerarEnviarHtml(html, c.getEmail(), c.getNome() + ", você possui um pagamento pendente em nosso site. Regularize sua situação e volte a comprar conosco!");
					contador++;
				}
			}
		}
	 
	 
	public List<Pagamento> buscarPagamentosPendentesPorCliente(Cliente c) {
		return carrinhoService.buscarPagamentosPendentesPorCliente(c);
	}
	
	public List<Carrinho> buscarPorIdPagamento(Long pagamentoId) {
		return carrinhoService.buscarPorIdPagamento(pagamentoId);
	}
	
	public boolean atualizarAutorizacaoPendente(Pagamento pagamento) {
		return carrinhoService.atualizarAutorizacaoPendente(pagamento);
	}

	public void atualizarPendente(Integer clienteId) {
		
		clienteService.atualizarPendente(clienteId);
	}
}
