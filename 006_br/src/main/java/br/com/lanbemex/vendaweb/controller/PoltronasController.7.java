package br.com.lanbemex.vendaweb.controller;
import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.validator.I18nMessage;
import br.com.caelum.vraptor.view.Results;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.Passageiro;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.bean.ViagemSelecionada;
import br.com.lanbemex.vendaweb.service.ReservaIdosoService;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.MoneyHelper;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;
import java.math.BigDecimal;
import java.text.Normalizer;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Controller for seat reservations with the elderly discount; keeps the cart, the ticket list and
 * their running totals in step as each seat is reserved.
 */
@Resource
public class PoltronasController {

	private final CarrinhoDeCompras carrinhoDeCompras;
	private final Passagens passagens;
	private final Validator validator;

	private static Logger log = Logger.getLogger(PoltronasController.class);

	@Autowired(required = false)
	private ReservaIdosoService reservaIdosoService;

	@Post("/poltronas/reservar-assento-idoso/")
	public void reservaIdoso(Passageiro passageiro, String sentidoSelecionado, Boolean mobile) throws Exception {

		// The passenger's name and document are always replaced by the logged-in customer's, so
		// values posted by the client are never used here.
		passageiro.setDocumento(this.carrinhoDeCompras.getCliente().getDocumento());
		passageiro.setNome(this.carrinhoDeCompras.getCliente().getNome());

		if (ObjectUtil.isNotNull(passageiro) && ObjectUtil.isNotNull(passageiro.getNome()) && this.carrinhoDeCompras.getPermiteNomeSobrenome()) {
			if (passageiro.getNome().contains(" ")) {

				// Rejects names with the same character repeated three times in a row
				Pattern p = Pattern.compile("(\\w)\\1{2}");
			    Matcher m = p.matcher(passageiro.getNome());
			    
			    if(!m.find()){
			    	// NFD splits accents from their letters, and the filter then drops the marks,
			    	// so "José Ávila" becomes "Jose Avila". Digits and punctuation are removed as
			    	// well.
			    	passageiro.setNome(Normalizer.normalize(passageiro.getNome(), Normalizer.Form.NFD).replaceAll("[^a-zA-Z ]", ""));
			    }else{
			    	validator.add(new I18nMessage("erro", "reserva.passageiro.nome"));
    				validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
			    }

			} else {
				validator.add(new I18nMessage("erro", "Nome do Passageiro n?o ? valido"));
				validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
			}
		}
		
		if (ObjectUtil.isNotNull(passageiro) && ObjectUtil.isNotNull(passageiro.getDocumento())) {
			// The document keeps only letters, digits and spaces, for example "123.456.789-00"
			// becomes "12345678900".
			passageiro.setDocumento(Normalizer.normalize(passageiro.getDocumento(), Normalizer.Form.NFD).replaceAll("[^a-zA-Z 0-9]", ""));
		}
		
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("--------------------------:"));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("---RESERVA SEM PASSAGEIRO AJAX"));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Sentido " + sentidoSelecionado));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Nome " + passageiro.getNome()));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Documento " + passageiro.getDocumento()));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Categoria ou Fidelidade " + passageiro.getNumCategoria()));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Poltrona " + passageiro.getPoltrona()));
		if (ObjectUtil.isNull(sentidoSelecionado)) {
			validator.add(new I18nMessage("erro", "Ocorreu um erro, por favor tente novamente."));
			validator.onErrorSendBadRequest();
			return;
		}

		if (sentidoSelecionado.toUpperCase().startsWith("IDA")) {
			for (Passagem passagen : this.passagens.getPassagemIda()) {
				// A duplicate is the same name, ignoring case, and the same document on the same
				// service. A match adds an error but does not return here.
				if (passagen.getPassageiro().getNome().toUpperCase().equals(passageiro.getNome().toUpperCase()) && this.carrinhoDeCompras.getIda().getServico().equals(passagen.getViagem().getServico()) && passagen.getPassageiro().getDocumento().equals(passageiro.getDocumento())) {
					validator.add(new I18nMessage("erro", "reserva.poltrona.passageiro.selecionado"));
					validator.onErrorSendBadRequest();
				}
			}
		} else {
			for (Passagem passagen : this.passagens.getPassagemVolta()) {
				if (passagen.getPassageiro().getNome().toUpperCase().equals(passageiro.getNome().toUpperCase()) && this.carrinhoDeCompras.getVolta().getServico().equals(passagen.getViagem().getServico()) && passagen.getPassageiro().getDocumento().equals(passageiro.getDocumento())) {
					validator.add(new I18nMessage("erro", "reserva.poltrona.passageiro.selecionado"));
					validator.onErrorSendBadRequest();
				}
			}

		}
		
		// The ticket quota applies only to customers with no operator logged in, and never to
		// connection legs. One ticket is used before the reservation is made, so it is not given
		// back if the reservation fails later.
		if(ObjectUtil.isNotNull(this.carrinhoDeCompras.getQtdBilhetesDisponiveis()) && ObjectUtil.isNull(UsuarioLogado.getOperadorLogado()) && !UsuarioLogado.isOperadoLogado() && !sentidoSelecionado.toUpperCase().contains("CONEXAO")) {
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Quantidade de bilhetes disponiveis: " + this.carrinhoDeCompras.getQtdBilhetesDisponiveis()));
			if(this.carrinhoDeCompras.getQtdBilhetesDisponiveis().equals(0)) {
				validator.add(new I18nMessage("erro", "reserva.poltrona.bilhete.excedido"));
				validator.onErrorSendBadRequest();
				return;
			} else {
				this.carrinhoDeCompras.setQtdBilhetesDisponiveis(this.carrinhoDeCompras.getQtdBilhetesDisponiveis() - 1);
			}
		}
		Passagem passagem = null;

		if (!isHabilitaReserva24Horas(sentidoSelecionado)) {
			log.info("UNICA - Reserva de Passagem >> Origem: (" + this.carrinhoDeCompras.getIda().getOrigem() + " " + this.carrinhoDeCompras.getIda().getOrigem().getLocalidadeId()
					+ ") Destino: (" + this.carrinhoDeCompras.getIda().getDestino() + " " + this.carrinhoDeCompras.getIda().getDestino().getLocalidadeId() + ")");

			// Trips whose origin or destination has locality id 12 are refused with their own
			// message before any seat is reserved.
			if(this.carrinhoDeCompras.getIda().getOrigem().getLocalidadeId() == 12 || this.carrinhoDeCompras.getIda().getDestino().getLocalidadeId() == 12){
				log.error(new I18nMessage("erro", "reserva.poltrona.erro.cabofrio").toString());
				validator.add(new I18nMessage("erro", "reserva.poltrona.erro.cabofrio"));
				validator.onErrorSendBadRequest();
				return;
			}
			
			passagem = reservaPassageiro(passageiro, sentidoSelecionado, mobile);

		} else {

			validator.add(new I18nMessage("erro", "reserva.poltrona.erro.horario"));
			validator.onErrorSendBadRequest();
		}

		// A null ticket comes from either a blocked trip or a failed reservation. Later steps
		// dereference the ticket, so they rely on the validator stopping the request here.
		if (ObjectUtil.isNull(passagem)) {

			validator.add(new I18nMessage("erro", "reserva.erro"));
			validator.onErrorSendBadRequest();
		} else if (ObjectUtil.isNotNull(this.carrinhoDeCompras.getCliente().getCompraRioCard()) && this.carrinhoDeCompras.getCliente().getCompraRioCard()) {
			this.carrinhoDeCompras.setCompraRioCard(true);

		} else {

			this.carrinhoDeCompras.setIdoso(true);
		}

		// For a trip with a connection, the second leg is reserved under the direction plus
		// "_conexao". A failure there is only logged and the first leg's reservation stands.
		if (ObjectUtil.isNotNull(passagem.getViagem().getConexao()) && !sentidoSelecionado.equalsIgnoreCase("CONEXAO")) {
			log.info("Viagem com conexao - reservando segundo trecho");
			try {
				reservaPassageiro(passageiro, sentidoSelecionado.concat("_conexao"), mobile);
			} catch (Exception e) {
				log.error(e);
			}
		}

		// The discount is applied only when the purchase is not a RioCard one. The old price is
		// taken out of the total before the discount and the new price added after, so the total
		// moves by the difference alone. For example, a total of 200.00 with a 100.00 ticket at 50
		// percent becomes 150.00.
		if ((ObjectUtil.isNull(this.carrinhoDeCompras.getCliente().getCompraRioCard()) || !this.carrinhoDeCompras.getCliente().getCompraRioCard())) {
			
				passagem.setReservaIdoso(reservaIdosoService.buscarReservaIdosoPorNome(this.carrinhoDeCompras.getIda().getCategoriaIdoso()));
				this.passagens.setTotal(this.passagens.getTotal() - Double.valueOf(passagem.getPreco()));
				passagem.setPreco(String.valueOf(MoneyHelper.getValorDescontadoPercentual(new BigDecimal(passagem.getPreco()), new BigDecimal(passagem.getReservaIdoso().getPercentual().doubleValue()))));
				this.passagens.setTotal(this.passagens.getTotal() + Double.valueOf(passagem.getPreco()));
				
				// The total without insurance is adjusted the same way, using the ticket's price
				// without insurance.
				this.passagens.setTotalSemSeguro(this.passagens.getTotalSemSeguro() - Double.valueOf(passagem.getPrecoSemSeguro()));
				passagem.setPrecoSemSeguro(String.valueOf(MoneyHelper.getValorDescontadoPercentual(new BigDecimal(passagem.getPrecoSemSeguro()), new BigDecimal(passagem.getReservaIdoso().getPercentual().doubleValue()))));
				this.passagens.setTotalSemSeguro(this.passagens.getTotalSemSeguro() + Double.valueOf(passagem.getPrecoSemSeguro()));
				
		}

		// An empty "sucesso" message is added so the JSON answer always carries a result, and the
		// client reads that entry as success.
		validator.add(new I18nMessage("sucesso", ""));
		validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
	}

	
	/**
	 * Returns true when reservation must be blocked: the selected leg is in group FACIL and
	 * departs within 24 hours. Any failure reading the date or group also returns true, so an
	 * unreadable trip is blocked, not allowed.
	 */
	private boolean isHabilitaReserva24Horas(String sentidoSelecionado) throws Exception {

		// The direction string picks the leg; anything other than IDA, IDA_CONEXAO or VOLTA falls
		// through to the return connection leg. The leg is cloned before it is read.
		ViagemSelecionada viagemSelecionada = (ViagemSelecionada) (sentidoSelecionado.toUpperCase().equals("IDA") ? this.carrinhoDeCompras.getIda().clone()
				: sentidoSelecionado.toUpperCase().equals("IDA_CONEXAO") ? this.carrinhoDeCompras.getIdaConexao().clone()
						: sentidoSelecionado.toUpperCase().equals("VOLTA") ? this.carrinhoDeCompras.getVolta().clone() : this.carrinhoDeCompras.getVoltaConexao().clone());

		try {
			Date dataHoraAtual = new Date();
			Date dataViagem = DateUtil.formataDataReserva24Horas(viagemSelecionada.getDataViagem());
			int diferencaHoras = DateUtil.diferencaDeHoras(dataHoraAtual, dataViagem);

			log.info("Grupo: "+viagemSelecionada.getGrupo());
			log.info("Origem: "+viagemSelecionada.getOrigem().getCodigo()+" "+viagemSelecionada.getOrigem().getCidade());
			log.info("Destino: "+viagemSelecionada.getDestino().getCodigo()+" "+viagemSelecionada.getDestino().getCidade());
			log.info("Diferenca de Horas: "+diferencaHoras);

			// A trip 24 hours away still counts as inside the window, for example a departure
			// exactly 24 hours from now is blocked.
			if (diferencaHoras <= 24 && viagemSelecionada.getGrupo().equals("FACIL")) {
				log.info("Bloqueio ativado para reserva de todos os trechos");
				return true;
			}else {
				return false;
			}
		} catch (Exception e) {
			log.info("Erro ao validar data atual com data da viagem ",e);
			return true;
		}
	}

}
