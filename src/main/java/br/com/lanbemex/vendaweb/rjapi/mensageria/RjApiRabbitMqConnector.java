package br.com.lanbemex.vendaweb.rjapi.mensageria;

import br.com.lanbemex.vendaweb.service.ParametrosService;

import com.rabbitmq.client.CancelCallback;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.DeliverCallback;
import com.rabbitmq.client.Delivery;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.annotation.PreDestroy;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Connection to the RJ API's RabbitMQ, where the API publishes the status of a payment on the
 * queue the shop gave it (dispatcher of ClientVendaBroker). The server address comes from the
 * parameter api_rabbitmq_uri (amqp://usuario:senha@host:porta/vhost).
 */
@Component
public class RjApiRabbitMqConnector {

	private static Logger log = Logger.getLogger(RjApiRabbitMqConnector.class);

	private static final String PARAMETRO_URI = "api_rabbitmq_uri";

	@Autowired
	private ParametrosService parametrosService;

	private Connection connection;

	private synchronized Connection getConnection() throws IOException, TimeoutException {
		if (connection == null || !connection.isOpen()) {
			ConnectionFactory factory = new ConnectionFactory();
			try {
				factory.setUri(parametrosService.buscarValorPorChave(PARAMETRO_URI));
			} catch (Exception e) {
				throw new IOException("RabbitMQ - parametro " + PARAMETRO_URI + " invalido", e);
			}
			factory.setAutomaticRecoveryEnabled(true);
			connection = factory.newConnection("vendaweb");
		}
		return connection;
	}

	/**
	 * Declares a server-named queue, exclusive to this connection and deleted with it.
	 * 
	 * @return the queue's name
	 */
	public String iniciaFilaTemporariaParaReceberNotificacao() throws IOException, TimeoutException {
		Channel channel = getConnection().createChannel();
		try {
			String fila = channel.queueDeclare("", false, true, false, null).getQueue();
			log.info("RabbitMQ - fila temporaria criada: " + fila);
			return fila;
		} finally {
			channel.close();
		}
	}

	/**
	 * Waits up to timeout seconds for the next message of the queue and returns its body.
	 * 
	 * @throws TimeoutException when no message arrives in time
	 */
	public String recebeMensagem(String fila, int timeout)
			throws IOException, TimeoutException, InterruptedException, ExecutionException {
		final Channel channel = getConnection().createChannel();
		try {
			final CompletableFuture<String> mensagem = new CompletableFuture<String>();
			// One unacknowledged message at a time: only the message returned is taken off the queue
			channel.basicQos(1);
			channel.basicConsume(fila, false, new DeliverCallback() {
				@Override
				public void handle(String consumerTag, Delivery delivery) throws IOException {
					if (mensagem.complete(new String(delivery.getBody(), StandardCharsets.UTF_8))) {
						channel.basicAck(delivery.getEnvelope().getDeliveryTag(), false);
					} else {
						channel.basicNack(delivery.getEnvelope().getDeliveryTag(), false, true);
					}
				}
			}, new CancelCallback() {
				@Override
				public void handle(String consumerTag) {
					mensagem.completeExceptionally(new IOException("RabbitMQ - consumo cancelado na fila " + fila));
				}
			});
			return mensagem.get(timeout, TimeUnit.SECONDS);
		} finally {
			if (channel.isOpen()) {
				channel.close();
			}
		}
	}

	@PreDestroy
	public synchronized void destroy() {
		if (connection != null && connection.isOpen()) {
			try {
				connection.close();
			} catch (IOException e) {
				log.error("RabbitMQ - erro ao fechar conexao", e);
			}
		}
	}
}
