package br.com.lanbemex.vendaweb.pagamento.rjapi;

import br.com.lanbemex.vendaweb.rjapi.mensageria.RjApiRabbitMqConnector;

import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.Queue;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class NotificacaoStatusPagamentoQueueListener {

    private static Logger log = Logger.getLogger(NotificacaoStatusPagamentoQueueListener.class);
    
    @Autowired
    private RjApiRabbitMqConnector rjApiRabbitMqConnector;

    /**
     * JMS of the notifications received by URL (NotificacaoStatusPagamentoQueueSender); optional.
     */
    @Autowired(required = false)
    private ConnectionFactory connectionFactory;

    @Autowired(required = false)
    private Queue filaNotificacaoStatusPagamento;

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

	/**
	 * Aguarda, na fila JMS das notificacoes recebidas por URL, a notificacao de status do pagamento
	 * com essa referencia
	 * 
	 * @return a mensagem recebida, ou null se nenhuma chegar no tempo (segundos) ou sem JMS
	 */
	public String recebeNotificacao(String pagamentoReference, int timeout) {
		if (connectionFactory == null || filaNotificacaoStatusPagamento == null) {
			log.error("Notificacao status pagamento: fila JMS nao configurada");
			return null;
		}
		Connection connection = null;
		try {
			connection = connectionFactory.createConnection();
			Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			String seletor = NotificacaoStatusPagamentoQueueSender.CAMPO_PAGAMENTO_REFERENCE_MENSAGEM_QUEUE + " = '"
					+ pagamentoReference.replace("'", "''") + "'";
			MessageConsumer consumer = session.createConsumer(filaNotificacaoStatusPagamento, seletor);
			connection.start();
			Message mensagem = consumer.receive(timeout * 1000L);
			return mensagem instanceof TextMessage ? ((TextMessage) mensagem).getText() : null;
		} catch (JMSException e) {
			log.error("Erro ao receber notificacao status pagamento: " + pagamentoReference, e);
			return null;
		} finally {
			if (connection != null) {
				try {
					connection.close();
				} catch (JMSException e) {
					log.error("Erro ao fechar conexao JMS", e);
				}
			}
		}
	}

}
