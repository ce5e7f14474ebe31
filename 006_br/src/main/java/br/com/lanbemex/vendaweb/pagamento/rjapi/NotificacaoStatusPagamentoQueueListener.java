package br.com.lanbemex.vendaweb.pagamento.rjapi;

import br.com.lanbemex.vendaweb.rjapi.mensageria.RjApiRabbitMqConnector;

import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class NotificacaoStatusPagamentoQueueListener {

    private static Logger log = Logger.getLogger(NotificacaoStatusPagamentoQueueListener.class);
    
    @Autowired
    private RjApiRabbitMqConnector rjApiRabbitMqConnector;

    /**
     * Cria uma fila temporária para ouvir respostas de notificação de status
     * @return o nome da fila temporária criada
     * @throws IOException
     * @throws TimeoutException
     */
	public String iniciaFilaTemporariaParaReceberNotificacao() throws IOException, TimeoutException {
		// Queue name must be passed to recebeNotificacao to wait for the status of this payment.
		return this.rjApiRabbitMqConnector.iniciaFilaTemporariaParaReceberNotificacao();
	}
	
	/**
	 * Aguarda na fila temporaria uma notificacao de status do pagamento
	 * 
	 * @param pagamentoReference
	 * @param filaTemporariaNotificacaoStatus
	 * @param timeout
	 * @return a mensagem recebida da fila
	 * @throws IOException
	 * @throws TimeoutException
	 * @throws InterruptedException
	 * @throws ExecutionException
	 */
	public String recebeNotificacao(String pagamentoReference, String filaTemporariaNotificacaoStatus, int timeout) 
			throws IOException, TimeoutException, InterruptedException, ExecutionException {

		// pagamentoReference is not used to filter; every message on the temporary queue is
		// returned.
		return rjApiRabbitMqConnector.recebeMensagem(filaTemporariaNotificacaoStatus, timeout);
	}

}
