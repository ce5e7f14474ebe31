/*
 * Builds and sends HTML e-mail through JavaMail. SMTP settings and subject lines are read once at
 * construction and kept in fields, either from the parametros-fidelidade resource bundle or from a
 * ParametrosEmailService with credentials the caller supplies. Each send call starts a new thread
 * that builds a Session from those fields, adds TO, CC and BCC recipients, an HTML body and
 * optional file attachments, and then sends. Failures are only logged, so callers get no result.
 * The public fields emailAssuntoReview and copiaReview are set by callers and replace the normal
 * CC list when the subject matches.
 */
package br.com.lanbemex.vendaweb.email;

import br.com.caelum.vraptor.Resource;
import br.com.lanbemex.vendaweb.entidades.ParametrosEmail;
import br.com.lanbemex.vendaweb.service.ParametrosEmailService;

import java.io.File;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Address;
import javax.mail.Authenticator;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.log4j.Logger;

@Resource
public class EnvioEmail {
	
	private final String emailCopiaOculta;
	private final String emailFrom;
	private final String emailCC;
	private final String emailProtocol;
	/**
	 * Sets both the mail.smtp.auth property and whether the Session gets the SMTPAuthenticator.
	 */
	private final Boolean emailAuth;
	public String emailAssuntoVoucher;
	public String emailAssuntoCadEstudante;
	public String emailAssuntoRecuperacao;
	public String emailAssuntoConfirmaCadastro;
	public String emailAssuntoCancelamento;
	public String emailAssuntoReview;
	/**
	 * Holds a single address or a semicolon-separated list, used as CC in place of emailCC only
	 * when the subject equals emailAssuntoReview, ignoring case.
	 */
	public String copiaReview;
	private final String emailSmtpHost;
	private final String emailSmtpPort;
	private final String emailSmtpUsuario;
	private final String emailSmtpSenha;
	private final Integer ehGmail;

	// Logger
	private static final Logger log = Logger.getLogger(EnvioEmail.class);
	private static final String EMAIL_REGEX = "^[\\w-]+(\\.[\\w-]+)*@([\\w-]+\\.)+[a-zA-Z]{2,7}$";
	// properties
	final ResourceBundle bundle = ResourceBundle.getBundle("parametros-fidelidade");

	/**
	 * emailAssuntoReview and copiaReview stay null here. buscarAtivo sets no CC or BCC values, so
	 * emailCC and emailCopiaOculta take whatever a fresh ParametrosEmail holds.
	 */
	public EnvioEmail() {
		
		ParametrosEmail ep = buscarAtivo();

		ehGmail = ep.getGmail();
		this.emailAssuntoVoucher = ep.getAssuntoVoucher();
		this.emailAssuntoRecuperacao = ep.getAssuntoRecuperacaoSenha();
		this.emailAssuntoConfirmaCadastro = ep.getAssuntoConfirmaCadastro();
		this.emailAssuntoCancelamento = ep.getAssuntoCancelamentoPassagem();
		// Only this constructor sets this subject, and it is fixed text rather than a bundle key.
		this.emailAssuntoCadEstudante = "Cadastro de Estudante";
		this.emailFrom = ep.getFrom();
		this.emailCC = ep.getCopia();
		this.emailSmtpSenha = ep.getSenha();
		this.emailSmtpUsuario = ep.getUsuario();
		this.emailSmtpPort = ep.getSmtpPort();
		this.emailProtocol = ep.getProtocolo();
		this.emailSmtpHost = ep.getSmtpHost();
		this.emailAuth = ep.getAutenticacao();
		this.emailCopiaOculta = ep.getCopiaOculta();
	}
	
	/**
	 * Copies bundle keys into a new ParametrosEmail. A missing key makes getString throw
	 * MissingResourceException, and a non-numeric email.gmail makes Integer.valueOf throw
	 * NumberFormatException; either one aborts construction. Boolean.valueOf gives false for
	 * anything other than "true" in any letter case.
	 */
	public ParametrosEmail buscarAtivo(){
		
		ParametrosEmail ep = new ParametrosEmail();
		
		ep.setAssuntoCancelamentoPassagem(bundle.getString("email.assuntocancelamento"));
		ep.setAssuntoConfirmaCadastro(bundle.getString("email.assuntoconfirmarcadastro"));
		ep.setAssuntoRecuperacaoSenha(bundle.getString("email.assuntorecuperarsenha"));
		ep.setAssuntoVoucher(bundle.getString("email.assuntovoucher"));
		
		ep.setAtivo(Boolean.valueOf(bundle.getString("email.ativo")));
		ep.setAutenticacao(Boolean.valueOf(bundle.getString("email.autenticacao")));
	
		ep.setFrom(bundle.getString("email.from"));
		ep.setGmail(Integer.valueOf(bundle.getString("email.gmail")));
		ep.setImagemCabecalhoEmail(bundle.getString("email.imagemcabecalho"));
		ep.setImagemRodapeEmail(bundle.getString("email.imagemrodape"));
		ep.setProtocolo(bundle.getString("email.protocolo"));
		ep.setSenha(bundle.getString("email.senha"));
		ep.setSmtpHost(bundle.getString("email.smtphost"));
		ep.setSmtpPort(bundle.getString("email.smtpport"));
		ep.setUsuario(bundle.getString("email.usuario"));
		
		return ep;
	}

	/**
	 * Takes all other settings from the service's active record but uses the arguments as user and
	 * password, which SMTPAuthenticator later hands to JavaMail.
	 */
	public EnvioEmail(ParametrosEmailService emailParametrosService, String usuario,String senha) {
		ParametrosEmail ep = emailParametrosService.buscarAtivo();
		
		ehGmail = ep.getGmail();
		this.emailAssuntoVoucher = ep.getAssuntoVoucher();
		this.emailAssuntoRecuperacao = ep.getAssuntoRecuperacaoSenha();
		this.emailAssuntoConfirmaCadastro = ep.getAssuntoConfirmaCadastro();
		this.emailAssuntoCancelamento = ep.getAssuntoCancelamentoPassagem();
		this.emailFrom = ep.getFrom();
		this.emailCC = ep.getCopia();
		this.emailSmtpSenha= senha;
		this.emailSmtpUsuario = usuario;
		this.emailSmtpPort = ep.getSmtpPort();
		this.emailProtocol = ep.getProtocolo();
		this.emailSmtpHost = ep.getSmtpHost();
		this.emailAuth = ep.getAutenticacao();
		
		this.emailCopiaOculta = ep.getCopiaOculta();
	}

	

	/**
	 * Reads the enclosing instance's credential fields at the moment JavaMail asks for them while
	 * connecting.
	 */
	private class SMTPAuthenticator extends Authenticator {
		public PasswordAuthentication getPasswordAuthentication() {
			return new PasswordAuthentication(emailSmtpUsuario, emailSmtpSenha);
		}
	}

	/**
	 * Metodo que envia e-mail
	 * 
	 * @param html
	 * @param destinatario
	 * @param assunto
	 * @param listaArquivos
	 */
	private void enviaEmailThread(final String html, final String destinatario, final String assunto,final List<File> listaArquivos) {
		// Each call gets its own thread, so the caller returns at once and never learns whether
		// delivery failed. Every exception inside ends in the outer catch below.
		new Thread(new Runnable() {
			public void run() {
				try {
					
					
					// The match result only decides whether a log line is written; sending goes on
					// either way.
					Pattern p = Pattern.compile(EMAIL_REGEX);
					Matcher m = p.matcher(destinatario);
					boolean matchEncon = m.matches();
					int valida = 0;
					if (matchEncon == true){
						valida = 0;

					}else{
						log.info("E-mail invalido: " + destinatario);
						valida = 1;
					}
					
					Properties prop = new Properties();
					prop.put("mail.transport.protocol", emailProtocol);
					prop.put("mail.smtp.host", emailSmtpHost);
					prop.put("mail.smtp.auth", emailAuth);
					prop.put("mail.smtp.port", emailSmtpPort);
					// A value of 1 enables STARTTLS plus an SSL socket factory on the SMTP port, 2
					// enables STARTTLS only, and any other value adds neither.
					if(ehGmail == 1){
						prop.put("mail.smtp.starttls.enable",true);
						prop.put("mail.smtp.socketFactory.port",emailSmtpPort);
						prop.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
						prop.put("mail.smtp.socketFactory.fallback", "false");
					}else if(ehGmail == 2){
					prop.put("mail.smtp.starttls.enable",true);
					}

					Authenticator auth = new SMTPAuthenticator();
					
					Session mailSession = null;
					
					// Without auth the Session gets no authenticator, so the stored user and
					// password are never offered.
					if(emailAuth){
						mailSession = Session.getInstance(prop, auth);
					}else{
						mailSession = Session.getInstance(prop, null);
					}
					
					mailSession.setDebug(false);
					
					

					// The transport type comes from mail.transport.protocol set above.
					Transport transport = mailSession.getTransport();

					MimeMessage message = new MimeMessage(mailSession);

					// A null subject becomes empty text; it also cannot satisfy the review check
					// below.
					message.setSubject(assunto == null ? "" : assunto);

					message.setFrom(new InternetAddress(emailFrom));
					
					
					// Replies and read receipts both go to the configured sender.
					message.setHeader("Return-Receipt-To", emailFrom);
					message.setHeader("Reply-To", emailFrom);
					
					message.addRecipient(Message.RecipientType.TO, new InternetAddress(destinatario));

					if(assunto != null && !assunto.equals("") && copiaReview != null && !copiaReview.equals("") && assunto.equalsIgnoreCase(emailAssuntoReview)){
						
						if(!copiaReview.contains(";")){
							log.info("Email----------------------:" + copiaReview);
							message.addRecipient(Message.RecipientType.CC, new InternetAddress(copiaReview));
						}else{
							
							// An entry InternetAddress rejects throws AddressException, which the
							// outer catch logs, and no mail is sent.
							String[] emails = copiaReview.split(";");

							Address[] adress = new Address[emails.length];

							for (int i = 0; i < emails.length; i++){
								log.info("Email copia: " + emails[i]);
								adress[i] = new InternetAddress(emails[i]);
								
							}
							message.addRecipients(Message.RecipientType.CC, adress);
						}
						
					}else{
						
						// The normal CC list, used only when the review branch is not taken.
						if (emailCC != null && !emailCC.equals("")) {
							if(!emailCC.contains(";")){
								message.addRecipient(Message.RecipientType.CC, new InternetAddress(emailCC));
							}else{
								
								String[] emails = emailCC.split(";");

								Address[] adress = new Address[emails.length];

								for (int i = 0; i < emails.length; i++){
									log.info("Email copia: " + emails[i]);
									adress[i] = new InternetAddress(emails[i]);
								}
								message.addRecipients(Message.RecipientType.CC, adress);
							}
						}
						
						 
						
					}

				

					// BCC is added independently of which CC list was chosen.
					if (emailCopiaOculta != null && !emailCopiaOculta.equals("")) {
						if(!emailCopiaOculta.contains(";")){
							message.addRecipient(Message.RecipientType.BCC, new InternetAddress(emailCopiaOculta));
						}else{
							
							String[] emails = emailCopiaOculta.split(";");

							Address[] adress = new Address[emails.length];

							for (int i = 0; i < emails.length; i++){
								log.info("Email copia Oculta: " + emails[i]);
								adress[i] = new InternetAddress(emails[i]);
							}
							message.addRecipients(Message.RecipientType.BCC, adress);
						}
						
					}

					

					// The "related" multipart holds the HTML as its first part; attachments follow
					// as further parts.
					MimeMultipart multipart = new MimeMultipart("related");

					// first part (the html)
					BodyPart messageBodyPart = new MimeBodyPart();

					// html must not be null, because toString on null throws and the outer catch
					// logs the failure.
					messageBodyPart.setContent(html.toString(), "text/html");
					multipart.addBodyPart(messageBodyPart);

					message.setContent(multipart);
					try {
						for(File f: listaArquivos){
							BodyPart anexoBodyPart = new MimeBodyPart();
							anexoBodyPart.setDataHandler(new DataHandler(new FileDataSource(f)));
							anexoBodyPart.setFileName(f.getName());
							multipart.addBodyPart(anexoBodyPart);
						}
						
					}catch(Exception ex){
						// sem anexos: a lista pode ser nula
					}

					// Connects with host and port from the Session and, when an authenticator was
					// set, SMTPAuthenticator's credentials.
					transport.connect();

					
					// Each sendMessage call delivers the same message to one recipient group, so
					// TO, CC and BCC go out in three separate sends.
					transport.sendMessage(message, message.getRecipients(Message.RecipientType.TO));

					
					// This checks the CC recipients on the message, so review copies are sent
					// whether or not emailCC is set.
					if (message.getRecipients(Message.RecipientType.CC) != null) {
						transport.sendMessage(message, message.getRecipients(Message.RecipientType.CC));
					}

					
					// BCC is sent only under the same non-empty test that added those recipients.
					if (emailCopiaOculta != null && !emailCopiaOculta.equals("")) {
						transport.sendMessage(message, message.getRecipients(Message.RecipientType.BCC));
					}

					transport.close();

					log.info("E-mail from: " + emailFrom);
					log.info("Sucesso no envio de email para : " + destinatario + " Assunto: " + assunto);

				} catch (Exception ex) {
					log.error("ERRO no envio de email para : " + destinatario + " Assunto: " + assunto);
					log.error("Erro no envio de e-mail:  ", ex);

				}
			}
		}).start();
	}

	/**
	 * Metodo que se comunica com o método de email.
	 * 
	 * @param html
	 * @param destinatario
	 * @param assunto
	 */
	public void enviarHtml(String html, String destinatario, String assunto) {
		// Passes no attachments and returns as soon as the worker thread starts.
		enviaEmailThread(html, destinatario, assunto,null);
	}
	
	/**
	 * Each File is attached under its own name. FileDataSource reads the file only when the
	 * message is sent, so an unreadable file fails the send and is logged by the outer catch.
	 */
	public void enviarHtmlcomAnexo(String html, String destinatario, String assunto, List<File> listaArquivos) {
		enviaEmailThread(html, destinatario, assunto,listaArquivos);	
	}
	
	
}
