/*
 * Publishes payment status notifications as JMS text messages, each tagged with its payment
 * reference so that a consumer can select the one it waits for. init opens a single connection,
 * session and producer after injection and must run before any send. destroy closes the
 * connection, which also ends the session and producer. Sends are synchronized because JMS
 * sessions are single-threaded and this one is shared by every caller.
 */
package br.com.lanbemex.vendaweb.pagamento.rjapi;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Publishes status notifications over JMS; connectionFactory and destination are injected before init
 * runs (applicationContext.xml).
 */
public class NotificacaoStatusPagamentoQueueSender {
	  
	private static Logger log = Logger.getLogger(NotificacaoStatusPagamentoQueueSender.class);

	public static final String NOTIFICACAO_STATUS_PAGAMENTO_QUEUE = "/queue/rjapi_notificacao_status_pagamento";
	/**
	 * Property name that carries the reference. The listener builds its message selector from this
	 * same constant.
	 */
	public static final String CAMPO_PAGAMENTO_REFERENCE_MENSAGEM_QUEUE = "pagamentoReference";

	@Autowired
	private ConnectionFactory connectionFactory;
	@Autowired
	private Destination destination;
	private Connection connection;
	private Session session;
	private MessageProducer messageProducer;
	
	@PostConstruct
	public void init() {
		try{
			connection = connectionFactory.createConnection();
			session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			this.messageProducer = session.createProducer(destination);
			connection.start();
		}catch(JMSException e){
			log.error("Erro response notificacao status pagamento", e);
			// The exception is rethrown unchecked so that bean creation fails, instead of leaving
			// session and producer null.
			throw new RuntimeException(e);
		}
	}

	@PreDestroy
	public void destroy() {
		if(connection != null){
			log.info("StatusPagamentoResponseQueueSender.destroy():connection != null");
			try{
				connection.close();
			}catch(JMSException e){
				log.error("Erro response notificacao status pagamento", e);
			}
		}
	}

	public synchronized void enviaNotificacaoParaFila(String reference, String notificacaoStatus) {
		try {
			TextMessage textMessage = session.createTextMessage(notificacaoStatus);
			textMessage.setStringProperty(CAMPO_PAGAMENTO_REFERENCE_MENSAGEM_QUEUE, reference);
			messageProducer.send(textMessage);
			// Logged after send because the provider assigns JMSMessageID and JMSTimestamp during
			// send. Nothing here sets the correlation ID.
			log.info(String.format("NotificacaoStatusPagamentoQueueSender: notificacao de status enviada para fila: transacao/reference %s, "
							+ "mensagem(JMSCorrelationID:%s, JMSMessageID:%s, JMSTimestamp:%d)", 
							reference,
							textMessage.getJMSCorrelationID(),
							textMessage.getJMSMessageID(),
							textMessage.getJMSTimestamp()));
		} catch (JMSException e) {
			// The JMSException is logged and not propagated, so the method returns normally
			// whether or not the message was sent.
			log.error("Erro response notificacao status pagamento", e);
		}
	}

}
