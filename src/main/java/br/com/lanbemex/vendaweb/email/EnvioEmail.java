/*
 * Sends HTML e-mails over SMTP, with optional attachments, using settings copied from the active
 * EmailParametros record when an instance is built. Each constructor loads those settings into
 * fields, and some overloads replace the SMTP login, the sender or the copy lists with caller
 * values. The public gerarEnviar methods hand off to one of two enviaEmailThread variants. Each
 * variant starts a background thread that builds the JavaMail session, fills TO, CC and BCC,
 * assembles a multipart body and sends it, logging failures instead of throwing them.
 * gerarPdfTermoViagemInternacional extracts a bundled PDF to a local file that callers can pass to
 * the attachment overload.
 */
package br.com.lanbemex.vendaweb.email;

import br.com.caelum.vraptor.Resource;
import br.com.lanbemex.vendaweb.entidades.EmailParametros;
import br.com.lanbemex.vendaweb.service.EmailParametrosService;
import br.com.lanbemex.vendaweb.util.GeraRelatorio;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.Address;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;

/**
 * Holds only configuration plus the mutable emailCC, so one instance can send many messages; each
 * send reads the fields when its thread runs.
 */
@Resource
public class EnvioEmail {


	/**
	 * Semicolon-separated BCC list; when non-empty it fills the BCC header and triggers a separate
	 * transmission to those addresses.
	 */
	private final String emailCopiaOculta;

	private final String emailCopia;

	private final String emailFrom;

	/**
	 * Fallback CC list, used only when the review-copy branch does not apply; it is the one
	 * address field setEmailCC can change after construction.
	 */
	private String emailCC;

	private final String emailProtocol;

	private final String emailAuth;

	/**
	 * Public so callers can pass the matching subject; emailAssuntoReview is also compared with
	 * the subject to route CC to copiaReview.
	 */
	public String emailAssuntoVoucher;
	public String emailAssuntoRecuperacao;
	public String emailAssuntoConfirmaCadastro;
	public String emailAssuntoCancelamento;
	public String emailAssuntoReview;
	/**
	 * Semicolon-separated CC list that replaces emailCC when the subject equals
	 * emailAssuntoReview, ignoring case.
	 */
	public String copiaReview;
	public String assuntoAlteracaoDadosCliente;
	public String emailDestinoAlteracaoDadosCliente;





	private final String emailSmtpHost;

	private final String emailSmtpPort;

	private final String emailSmtpUsuario;

	private final String emailSmtpSenha;
	
	/**
	 * Selects extra TLS settings in the send path: 1 adds STARTTLS plus an SSL socket factory on
	 * the SMTP port, 2 adds only STARTTLS, and any other value adds neither.
	 */
	private final Integer ehGmail;

	private static final Logger log = Logger.getLogger(EnvioEmail.class);

	private static final String EMAIL_REGEX = "^[\\w-]+(\\.[\\w-]+)*@([\\w-]+\\.)+[a-zA-Z]{2,7}$";

	/**
	 * Fetches EmailParametrosService from the context held by ApplicationContextHolder, so it
	 * depends on that holder already having a context; buscarAtivo supplies every setting.
	 */
	public EnvioEmail() {
		EmailParametrosService  emailParametrosService   = ApplicationContextHolder.getContext().getBean(EmailParametrosService.class);
		EmailParametros ep = emailParametrosService.buscarAtivo();

		ehGmail = ep.getGmail();
		emailAssuntoVoucher = ep.getAssuntoVoucher();
		emailAssuntoRecuperacao = ep.getAssuntoRecuperacaoSenha();
		emailAssuntoConfirmaCadastro = ep.getAssuntoConfirmaCadastro();
		emailAssuntoCancelamento = ep.getAssuntoCancelamentoPassagem();
		emailAssuntoReview = ep.getAssuntoReviewPassagem();
		emailFrom = ep.getFrom();
		emailCC = ep.getCopia();
		emailSmtpSenha = ep.getSenha();
		emailSmtpUsuario = ep.getUsuario();
		emailSmtpPort = ep.getSmtpPort();

		emailProtocol = ep.getProtocolo();
		emailSmtpHost = ep.getSmtpHost();
		emailAuth = ep.getAutenticacao();

		emailCopiaOculta = ep.getCopiaOculta();
		copiaReview = ep.getCopiaReview();
		emailCopia = ep.getCopia();
		assuntoAlteracaoDadosCliente = ep.getAssuntoAlteracaoDadosCliente();
		emailDestinoAlteracaoDadosCliente = ep.getEmailDestinoAlteracaoDadosCliente();

	}

	/**
	 * Same field mapping as the no-argument constructor, but the caller supplies the service
	 * instead of it being taken from the application context.
	 */
	public EnvioEmail(EmailParametrosService  emailParametrosService) {

		EmailParametros ep = emailParametrosService.buscarAtivo();

		ehGmail = ep.getGmail();
		emailAssuntoVoucher = ep.getAssuntoVoucher();
		emailAssuntoRecuperacao = ep.getAssuntoRecuperacaoSenha();
		emailAssuntoConfirmaCadastro = ep.getAssuntoConfirmaCadastro();
		emailAssuntoCancelamento = ep.getAssuntoCancelamentoPassagem();
		emailAssuntoReview = ep.getAssuntoReviewPassagem();
		emailFrom = ep.getFrom();
		emailCC = ep.getCopia();
		emailSmtpSenha = ep.getSenha();
		emailSmtpUsuario = ep.getUsuario();
		emailSmtpPort = ep.getSmtpPort();
		emailProtocol = ep.getProtocolo();
		emailSmtpHost = ep.getSmtpHost();
		emailAuth = ep.getAutenticacao();
		emailCopiaOculta = ep.getCopiaOculta();
		copiaReview = ep.getCopiaReview();
		emailCopia = ep.getCopia();
		assuntoAlteracaoDadosCliente =ep.getAssuntoAlteracaoDadosCliente();
		emailDestinoAlteracaoDadosCliente = ep.getEmailDestinoAlteracaoDadosCliente();
	}
	/**
	 * Uses usuario and senha as the SMTP login instead of the stored ones, and usuario also
	 * becomes the CC list; the sender stays the stored from address.
	 */
	public EnvioEmail(EmailParametrosService  emailParametrosService , String usuario, String senha) {
		EmailParametros ep = emailParametrosService.buscarAtivo();

		this.ehGmail = ep.getGmail();
		this.emailAssuntoVoucher = ep.getAssuntoVoucher();
		this.emailAssuntoRecuperacao = ep.getAssuntoRecuperacaoSenha();
		this.emailAssuntoConfirmaCadastro = ep.getAssuntoConfirmaCadastro();
		this.emailAssuntoCancelamento = ep.getAssuntoCancelamentoPassagem();
		this.emailAssuntoReview = ep.getAssuntoReviewPassagem();
		this.emailFrom = ep.getFrom();
		this.emailCC = usuario;
		this.emailSmtpSenha = senha;
		this.emailSmtpUsuario = usuario;
		this.emailSmtpPort = ep.getSmtpPort();
		this.emailProtocol = ep.getProtocolo();
		this.emailSmtpHost = ep.getSmtpHost();
		this.emailAuth = ep.getAutenticacao();
		this.emailCopiaOculta = ep.getCopiaOculta();
		this.copiaReview = ep.getCopiaReview();
		this.emailCopia = ep.getCopia();
	}

	/**
	 * Uses usuario as both sender and SMTP login, with senha as the password, and takes the BCC
	 * list from copiaEmailOculta; CC still comes from the stored copy setting.
	 */
	public EnvioEmail(EmailParametrosService  emailParametrosService , String usuario, String senha,
			String copiaEmailOculta, String copiaEmail) {
		EmailParametros ep = emailParametrosService.buscarAtivo();

		this.ehGmail = ep.getGmail();
		this.emailAssuntoVoucher = ep.getAssuntoVoucher();
		this.emailAssuntoRecuperacao = ep.getAssuntoRecuperacaoSenha();
		this.emailAssuntoConfirmaCadastro = ep.getAssuntoConfirmaCadastro();
		this.emailAssuntoCancelamento = ep.getAssuntoCancelamentoPassagem();
		this.emailAssuntoReview = ep.getAssuntoReviewPassagem();
		this.emailFrom = usuario;
		this.emailCC = ep.getCopia();
		this.emailSmtpSenha = senha;
		this.emailSmtpUsuario = usuario;
		this.emailSmtpPort = ep.getSmtpPort();
		this.emailProtocol = ep.getProtocolo();
		this.emailSmtpHost = ep.getSmtpHost();
		this.emailAuth = ep.getAutenticacao();
		this.emailCopiaOculta = copiaEmailOculta;
		this.copiaReview = ep.getCopiaReview();
		this.emailCopia = copiaEmail;
	}

	/**
	 * Passed to Session.getInstance only when emailAuth is "true"; it returns the login held in
	 * the outer fields, so the constructor chosen decides which credentials are sent.
	 */
	private class SMTPAuthenticator extends javax.mail.Authenticator {
		public PasswordAuthentication getPasswordAuthentication() {
			return new PasswordAuthentication(emailSmtpUsuario, emailSmtpSenha);
		}
	}

	public String getEmailCC() {
		return emailCC;
	}

	/**
	 * Replaces the fallback CC list; the send thread reads emailCC while it builds the message, so
	 * a change made right after a send call may or may not reach that message.
	 */
	public void setEmailCC(String email) {
		this.emailCC = email;
	}

	/**
	 * @param html
	 * @param destinatario
	 * @param assunto
	 * @param lsReports
	 */
	private void enviaEmailThread(final String html, final String destinatario, final String assunto,
			final List<DataSource> lsReports) {

		// Each call starts a new thread and returns at once, so the caller never learns whether
		// delivery worked; success and every exception are only logged inside run.
		new Thread(new Runnable() {
			@Override
			public void run() {

				try {

					// A destinatario that fails the pattern is only logged; the message is still
					// built and sent to it.
					Pattern p = Pattern.compile(EMAIL_REGEX);
					Matcher m = p.matcher(destinatario);
					boolean matchEncon = m.matches();

					if (!matchEncon)
						log.info("E-mail invalido: " + destinatario);

					// A fresh Properties and Session are built for each send, so concurrent send
					// threads share no JavaMail session state.
					Properties prop = new Properties();

					prop.put("mail.transport.protocol", emailProtocol);
					prop.put("mail.smtp.host", emailSmtpHost);
					prop.put("mail.smtp.auth", emailAuth);
					prop.put("mail.smtp.port", emailSmtpPort);

					// Hosts containing smtp.office365.com get STARTTLS limited to TLSv1.2, on top
					// of whatever the ehGmail branch adds below.
					if( ObjectUtil.isNotNull(emailSmtpHost) && emailSmtpHost.contains("smtp.office365.com") ) {
						prop.put("mail.smtp.starttls.enable","true");

						prop.put("mail.smtp.ssl.protocols", "TLSv1.2");
					}

					if( ehGmail == 1 ){
						prop.put("mail.smtp.starttls.enable",true);
						prop.put("mail.smtp.socketFactory.port",emailSmtpPort);
						prop.put("mail.smtp.socketFactory.class","javax.net.ssl.SSLSocketFactory");
						prop.put("mail.smtp.socketFactory.fallback", "false");
					}else if(ehGmail == 2){
						prop.put("mail.smtp.starttls.enable",true);

					}
					prop.put("mail.mime.charset", "UTF-8");
					Authenticator auth = new SMTPAuthenticator();

					Session mailSession = null;

					// Only the exact string "true" attaches the authenticator; any other emailAuth
					// value, including "TRUE", opens the session without credentials.
					if (!emailAuth.equals("true")) {
						mailSession = Session.getInstance(prop, null);
					} else {
						mailSession = Session.getInstance(prop, auth);
					}
					mailSession.setDebug(false);
					// The transport type comes from mail.transport.protocol, which was set above
					// from emailProtocol.
					Transport transport = mailSession.getTransport();

					MimeMessage message = new MimeMessage(mailSession);

					// A null subject becomes empty; the review-copy check below also tests the raw
					// assunto, so a null subject never routes CC to copiaReview.
					message.setSubject(ObjectUtil.isNull(assunto) ? "" : assunto);

					message.setFrom(new InternetAddress(emailFrom));
					message.setHeader("Return-Receipt-To", emailFrom);
					message.setHeader("Reply-To", emailFrom);
					message.addRecipient(Message.RecipientType.TO, new InternetAddress(destinatario));

					if (ObjectUtil.isNotNull(assunto) && !assunto.equals("") && ObjectUtil.isNotNull(copiaReview) && !copiaReview.equals("") && assunto.equalsIgnoreCase(emailAssuntoReview)){

						if (!copiaReview.contains(";")) {
							log.info("Email----------------------:"+copiaReview);
							message.addRecipient(Message.RecipientType.CC, new InternetAddress(copiaReview));
						} else {
							String[] emails = copiaReview.split(";");
							Address[] adress = new Address[emails.length];
							for (int i = 0; i < emails.length; i++) {
								log.info("Email copia: " + emails[i]);
								adress[i] = new InternetAddress(emails[i]);
							}
							message.addRecipients(Message.RecipientType.CC, adress);
						}
					}else if( ObjectUtil.isNotNull(emailCC) && !emailCC.equals("") ) {

						if (!emailCC.contains(";")) {
							message.addRecipient(Message.RecipientType.CC, new InternetAddress(emailCC));
						} else {
							String[] emails = emailCC.split(";");
							Address[] adress = new Address[emails.length];
							for (int i = 0; i < emails.length; i++) {
								log.info("Email copia: " + emails[i]);
								adress[i] = new InternetAddress(emails[i]);
							}
							message.addRecipients(Message.RecipientType.CC, adress);
						}
					}


					// BCC is filled independently of the CC choice, using the same
					// single-or-semicolon-list rule.
					if( ObjectUtil.isNotNull(emailCopiaOculta) && !emailCopiaOculta.equals("") ) {
						if( !emailCopiaOculta.contains(";") ) {
							message.addRecipient(Message.RecipientType.BCC, new InternetAddress(emailCopiaOculta));
						}else {
							String[] emails = emailCopiaOculta.split(";");
							Address[] adress = new Address[emails.length];
							for(int i=0;i<emails.length;i++) {
								log.info("Email copia Oculta: "+emails[i]);
								adress[i] = new InternetAddress(emails[i]);
							}
							message.addRecipients(Message.RecipientType.BCC, adress);
						}
					}

					MimeMultipart mp = new MimeMultipart();
					MimeBodyPart mbp = new MimeBodyPart();

					// Attachment failures are caught here, so the message still goes out with the
					// HTML body and any parts attached before the error.
					try {

						// A null or empty list sends the HTML body alone; otherwise each
						// DataSource becomes one part named by its getName.
						if(ObjectUtil.isNotNull(lsReports) && !lsReports.isEmpty()) {
							for(DataSource report : lsReports) {
								MimeBodyPart mbpAux = new MimeBodyPart();
								mbpAux.setDataHandler(new DataHandler(report));
								mbpAux.setFileName(report.getName());
								mp.addBodyPart(mbpAux);
							}
						}

					}catch (Exception e) {
						log.error("Anexar arquivo bp-e ao e-mail falhou: " + e.getMessage());
						e.printStackTrace();
					}

					// The HTML part is added after the attachments, so a send with two reports has
					// parts in the order report, report, HTML.
					mbp.setContent(html, "text/html");
					mp.addBodyPart(mbp);
					message.setContent(mp);
					// connect with no arguments takes the host and port from the session
					// properties and, when authentication is on, the login from SMTPAuthenticator.
					transport.connect();

					// The message is transmitted separately to each recipient group, so one
					// connection carries up to three sends: TO, then CC, then BCC.
					transport.sendMessage(message, message.getRecipients(Message.RecipientType.TO));

					// CC delivery follows whichever list filled the CC header.
					if(message.getRecipients(Message.RecipientType.CC) != null) {
						transport.sendMessage(message, message.getRecipients(Message.RecipientType.CC));
					}

					// Guarded by the same field test that filled the BCC header, so the header is
					// present whenever this send runs.
					if(ObjectUtil.isNotNull(emailCopiaOculta) && !emailCopiaOculta.equals("")) {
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
		}

				).start();;

	}

	/**
	 * @param html
	 * @param destinatario
	 * @param assunto
	 * @param lsReports
	 * @param docTermoViagemInternacional
	 */
	private void enviaEmailThread(final String html, final String destinatario, final String assunto,
			final List<DataSource> lsReports, final File docTermoViagemInternacional) {

		// Same flow as the variant above, with an optional file attached after the HTML part.
		new Thread(new Runnable() {
			@Override
			public void run() {

				try {

					Pattern p = Pattern.compile(EMAIL_REGEX);
					Matcher m = p.matcher(destinatario);
					boolean matchEncon = m.matches();

					if (!matchEncon)
						log.info("E-mail invalido: " + destinatario);

					Properties prop = new Properties();

					prop.put("mail.transport.protocol", emailProtocol);
					prop.put("mail.smtp.host", emailSmtpHost);
					prop.put("mail.smtp.auth", emailAuth);
					prop.put("mail.smtp.port", emailSmtpPort);

					if( ObjectUtil.isNotNull(emailSmtpHost) && emailSmtpHost.contains("smtp.office365.com") ) {
						// For office365 hosts this variant also forces the mail.smtp.auth property
						// to true, but the authenticator is still attached only when the emailAuth
						// field is "true".
						prop.put("mail.smtp.auth","true");
						prop.put("mail.smtp.starttls.enable","true");
						prop.put("mail.smtp.ssl.protocols", "TLSv1.2");
					}

					if( ehGmail == 1 ){
						prop.put("mail.smtp.starttls.enable",true);
						prop.put("mail.smtp.socketFactory.port",emailSmtpPort);
						prop.put("mail.smtp.socketFactory.class","javax.net.ssl.SSLSocketFactory");
						prop.put("mail.smtp.socketFactory.fallback", "false");
					}else if(ehGmail == 2){
						prop.put("mail.smtp.starttls.enable",true);
					}
					Authenticator auth = new SMTPAuthenticator();

					Session mailSession = null;

					if (!emailAuth.equals("true")) {
						mailSession = Session.getInstance(prop, null);
					} else {
						mailSession = Session.getInstance(prop, auth);
					}
					mailSession.setDebug(false);
					Transport transport = mailSession.getTransport();

					MimeMessage message = new MimeMessage(mailSession);

					message.setSubject(ObjectUtil.isNull(assunto) ? "" : assunto);

					message.setFrom(new InternetAddress(emailFrom));
					message.setHeader("Return-Receipt-To", emailFrom);
					message.setHeader("Reply-To", emailFrom);
					message.addRecipient(Message.RecipientType.TO, new InternetAddress(destinatario));

					if (ObjectUtil.isNotNull(assunto) && !assunto.equals("") && ObjectUtil.isNotNull(copiaReview) && !copiaReview.equals("") && assunto.equalsIgnoreCase(emailAssuntoReview)){

						if (!copiaReview.contains(";")) {
							log.info("Email----------------------:"+copiaReview);
							message.addRecipient(Message.RecipientType.CC, new InternetAddress(copiaReview));
						} else {
							String[] emails = copiaReview.split(";");
							Address[] adress = new Address[emails.length];
							for (int i = 0; i < emails.length; i++) {
								log.info("Email copia: " + emails[i]);
								adress[i] = new InternetAddress(emails[i]);
							}
							message.addRecipients(Message.RecipientType.CC, adress);
						}
					}else if( ObjectUtil.isNotNull(emailCC) && !emailCC.equals("") ) {

						if (!emailCC.contains(";")) {
							message.addRecipient(Message.RecipientType.CC, new InternetAddress(emailCC));
						} else {
							String[] emails = emailCC.split(";");
							Address[] adress = new Address[emails.length];
							for (int i = 0; i < emails.length; i++) {
								log.info("Email copia: " + emails[i]);
								adress[i] = new InternetAddress(emails[i]);
							}
							message.addRecipients(Message.RecipientType.CC, adress);
						}
					}


					if( ObjectUtil.isNotNull(emailCopiaOculta) && !emailCopiaOculta.equals("") ) {
						if( !emailCopiaOculta.contains(";") ) {
							message.addRecipient(Message.RecipientType.BCC, new InternetAddress(emailCopiaOculta));
						}else {
							String[] emails = emailCopiaOculta.split(";");
							Address[] adress = new Address[emails.length];
							for(int i=0;i<emails.length;i++) {
								log.info("Email copia Oculta: "+emails[i]);
								adress[i] = new InternetAddress(emails[i]);
							}
							message.addRecipients(Message.RecipientType.BCC, adress);
						}
					}

					MimeMultipart mp = new MimeMultipart();
					MimeBodyPart mbp = new MimeBodyPart();

					// Created before the try so it can be filled inside it and added after the
					// HTML part further down.
					MimeBodyPart termoViagemInternacional = new MimeBodyPart();

					try {

						if(ObjectUtil.isNotNull(lsReports) && !lsReports.isEmpty()) {
							for(DataSource report : lsReports) {
								MimeBodyPart mbpAux = new MimeBodyPart();
								mbpAux.setDataHandler(new DataHandler(report));
								mbpAux.setFileName(report.getName());
								mp.addBodyPart(mbpAux);
							}
						}
						// The file is wrapped in a FileDataSource and attached under its own file
						// name.
						if(ObjectUtil.isNotNull(docTermoViagemInternacional)) {
							DataSource termoViagem = new FileDataSource(docTermoViagemInternacional);
							termoViagemInternacional.setDataHandler(new DataHandler(termoViagem));
							termoViagemInternacional.setFileName(docTermoViagemInternacional.getName());
						}

					}catch (Exception e) {
						log.error("Anexar arquivo bp-e e termo de aceitação ao e-mail falhou: " + e.getMessage());
						e.printStackTrace();
					}

					// Part order here is reports, then HTML, then the term file; one report plus a
					// term file gives three parts.
					mbp.setContent(html, "text/html");
					mp.addBodyPart(mbp);
					// This part is added only when a term file was given.
					if(ObjectUtil.isNotNull(docTermoViagemInternacional)) {
						mp.addBodyPart(termoViagemInternacional);
					}
					message.setContent(mp);
					transport.connect();

					transport.sendMessage(message, message.getRecipients(Message.RecipientType.TO));

					if(message.getRecipients(Message.RecipientType.CC) != null) {
						transport.sendMessage(message, message.getRecipients(Message.RecipientType.CC));
					}

					if(ObjectUtil.isNotNull(emailCopiaOculta) && !emailCopiaOculta.equals("")) {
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
		}

				).start();;

	}
	
	/**
	 * Passes a null attachment list, which the send path treats as no attachments.
	 */
	public void gerarEnviarHtml(String html, String destinatario, String assunto) {

		enviaEmailThread(html, destinatario, assunto, null);

	}

	public void gerarEnviarHtmlComAnexo(String html, String destinatario, String assunto, final List<DataSource> lsReports) {
		enviaEmailThread(html, destinatario, assunto, lsReports);
	}

	/**
	 * Attaches the report list plus the given file, for example the one returned by
	 * gerarPdfTermoViagemInternacional.
	 */
	public void gerarEnviarHtmlComAnexo(String html, String destinatario, String assunto, final List<DataSource> lsReports, final File docTermoViagemInternacional) {
		enviaEmailThread(html, destinatario, assunto, lsReports, docTermoViagemInternacional);
	}

	/**
	 * Copies the classpath resource Termo_Viagem_Internacional.pdf to a file of the same name
	 * relative to the working directory and returns it; each call overwrites that file, and all
	 * calls write the same path.
	 */
	public File gerarPdfTermoViagemInternacional() throws IOException {

		String fileNameTermoViagem = "Termo_Viagem_Internacional.pdf";

		// Loaded through GeraRelatorio's class loader, so the PDF must sit at the root of that
		// loader's classpath.
		InputStream inputScream = GeraRelatorio.class.getClassLoader().getResourceAsStream(fileNameTermoViagem);

		byte[] byteArray = IOUtils.toByteArray(inputScream);

		File fileTermoViagemInternacional = new File(fileNameTermoViagem);
		FileUtils.writeByteArrayToFile(fileTermoViagemInternacional, byteArray);

		return fileTermoViagemInternacional;
	}

}
