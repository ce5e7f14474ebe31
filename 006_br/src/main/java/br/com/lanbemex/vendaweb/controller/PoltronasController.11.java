package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.validator.I18nMessage;
import br.com.caelum.vraptor.view.Results;
import br.com.lanbemex.acessoxml.bean.Reserva;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.Passageiro;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;
import java.math.BigDecimal;
import java.text.Normalizer;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

@Resource
public class PoltronasController {

	private final CarrinhoDeCompras carrinhoDeCompras;
	private final Passagens passagens;
	private final Validator validator;
	private static Logger log = Logger.getLogger(PoltronasController.class);

	@Autowired(required = false)
	private ParametrosService parametrosService;

	/**
	 * Any text that is not an integer, including null, is logged and mapped to 0 instead of
	 * throwing.
	 */
	public static int formataInt(String num) {
		int horaMinFormatado = 0;
		try {
			horaMinFormatado = Integer.parseInt(num);
		} catch (NumberFormatException e) {
			log.info("Erro formatacao: (" + num + ") nao inteiro");
			horaMinFormatado = 0;
		}
		return horaMinFormatado;
	}

	/**
	 * Books one seat for one leg and records it in the cart. It returns true only when a
	 * reservation came back. Validation failures may stop the flow through the Validator instead
	 * of returning.
	 */
	private boolean reservarSequencial(Passageiro passageiro, String sentidoSelecionado) throws Exception {

		// Tirar caracteres especiais do nome
		if (ObjectUtil.isNotNull(passageiro) && ObjectUtil.isNotNull(passageiro.getNome())
				&& carrinhoDeCompras.getPermiteNomeSobrenome()) {
			// A name with no space is rejected when first and last name are required. The error is
			// serialized as JSON, but the method carries on.
			if (passageiro.getNome().contains(" ")) {

				// Nao permitir 3 letras iguais seguidas (rabiscos no nome)
				Pattern p = Pattern.compile("(\\w)\\1{2}");
				Matcher m = p.matcher(passageiro.getNome());
				if (!m.find()) {
					passageiro.setNome(Normalizer.normalize(passageiro.getNome(), Normalizer.Form.NFD)
							.replaceAll("[^a-zA-Z ]", ""));
				} else {
					validator.add((new I18nMessage("erro", "reserva.passageiro.nome")));
					validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
				}
			} else {
				validator.add(new I18nMessage("erro", "N?o do Passageiro n?o ? valido"));
				validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
			}
		}
		// The document is reduced to ASCII letters, digits and spaces the same way, whatever the
		// name setting.
		if (ObjectUtil.isNotNull(passageiro) && ObjectUtil.isNotNull(passageiro.getDocumento())) {
			passageiro.setDocumento(Normalizer.normalize(passageiro.getDocumento(), Normalizer.Form.NFD)
					.replaceAll("[^a-zA-Z 0-9]", ""));
		}

		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("--------------------------:"));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("---RESERVA SEM PASSAGEIRO AJAX SEQUENCIAL"));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Sentido " + sentidoSelecionado));
		// These log lines dereference passageiro, so a null passenger fails here with a
		// NullPointerException.
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Nome " + passageiro.getNome()));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Documento " + passageiro.getDocumento()));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Categoria ou Fidelidade " + passageiro.getNumCategoria()));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Poltrona " + passageiro.getPoltrona()));

		Parametros permiteRepetirPassageiro = parametrosService.buscarPorChave("permite_repetir_passageiro");

		if (ObjectUtil.isNull(sentidoSelecionado)) {
			validator.add(new I18nMessage("erro", "Ocorreu um erro, por favor tente novamente."));
			validator.onErrorSendBadRequest();
			return false;
		}
		// Passenger repetition is checked only when the "permite_repetir_passageiro" parameter
		// exists and equals "1". Errors added in these loops do not stop the method, because only
		// onErrorSendBadRequest can interrupt the flow.
		if (ObjectUtil.isNotNull(permiteRepetirPassageiro) && permiteRepetirPassageiro.getValor().equals("1")) {

			// VALIDACAO DE NAO REPETIR PASSAGEIRO NA COMPRA
			if (sentidoSelecionado.toUpperCase().startsWith("IDA")) {
				for (Passagem passagen : passagens.getPassagemIda()) {
					if (passagen.getPassageiro().getNome().toUpperCase().equals(passageiro.getNome().toUpperCase())
							|| (passagen.getPassageiro().getDocumento().equals(passageiro.getDocumento())
									&& carrinhoDeCompras.getIda().getServico().equals(passagen.getViagem().getServico()))) {
						validator.add(new I18nMessage("erro", "reserva.poltrona.passageiro.selecionado"));
						validator.onErrorSendBadRequest();
					}
				}
			}
			else {
				// On the return leg a duplicate needs the same name, the same document and the
				// same service. The outbound check above also rejects a match on name alone.
				for (Passagem passagen : passagens.getPassagemVolta()) {
					if (passagen.getPassageiro().getNome().toUpperCase().equals(passageiro.getNome().toUpperCase())
							&& passagen.getPassageiro().getDocumento().equals(passageiro.getDocumento())
							&& carrinhoDeCompras.getVolta().getServico().equals(passagen.getViagem().getServico())) {
						validator.add(new I18nMessage("erro", "reserva.poltrona.passageiro.selecionado"));
						validator.onErrorSendBadRequest();
					}
				}
			}
		}

		// VALIDACAO DE QTD BILHETES
		if (ObjectUtil.isNotNull(carrinhoDeCompras.getQtdBilhetesDisponiveis())  
				&& ObjectUtil.isNull(UsuarioLogado.getOperadorLogado())
				&& !sentidoSelecionado.toUpperCase().contains("CONEXAO")) {
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Quantidade de bilhetes disponiveis: " + carrinhoDeCompras.getQtdBilhetesDisponiveis()));

			// The ticket quota is enforced only for customers without a logged-in operator and
			// only on non-connection legs. Each successful pass uses up one ticket before the
			// booking is attempted, so a failed booking below does not give the ticket back.
			if (carrinhoDeCompras.getQtdBilhetesDisponiveis().equals(0)) {
				validator.add(new I18nMessage("erro", "reserva.poltrona.bilhete.excedido"));
				validator.onErrorSendBadRequest();
				return false;
			} else {
				carrinhoDeCompras.setQtdBilhetesDisponiveis(carrinhoDeCompras.getQtdBilhetesDisponiveis() - 1);
			}
		}

		Passagem passagem = new Passagem();

		// Any direction other than "IDA", "IDA_CONEXAO" or "VOLTA", case-insensitively, falls
		// through to the return connection.
		passagem.setViagem(sentidoSelecionado.toUpperCase().equals("IDA") 
				? carrinhoDeCompras.getIda()
				: (sentidoSelecionado.toUpperCase().equals("IDA_CONEXAO")
					? carrinhoDeCompras.getIdaConexao()
					: sentidoSelecionado.toUpperCase().equals("VOLTA") 
						? carrinhoDeCompras.getVolta()
						: carrinhoDeCompras.getVoltaConexao()));
		passagem.setPassageiro(passageiro);
		
		Reserva reserva = null;
		String segurow2i = passagem.getViagem().getValorSegurow2i();


		// The total value passed is taken from the direct outbound or return trip, even for
		// connection legs. Only the trip data itself comes from the connection.
		if (sentidoSelecionado.toUpperCase().startsWith("IDA")) {

			reserva = reserva(
					passagem.getViagem().getOrigem(), 
					passagem.getViagem().getDestino(),
					DateUtil.formataDataSrvpString(passagem.getViagem().getDataViagem()), 
					passagem.getViagem().getServico(),
					passagem.getViagem().getGrupo(), 
					passagem.getPassageiro().getPoltrona(), 
					"30",
					"", // Observação
					carrinhoDeCompras.getIda().getValor() // Valor total da viagem
					, carrinhoDeCompras.getIda()
					, passageiro,
					false,
					false,
					false
					);
		}
		else {
			reserva = reserva(
				passagem.getViagem().getOrigem(), 
				passagem.getViagem().getDestino(),
				DateUtil.formataDataSrvpString(passagem.getViagem().getDataViagem()), 
				passagem.getViagem().getServico(),
				passagem.getViagem().getGrupo(), 
				passagem.getPassageiro().getPoltrona(), 
				"30",
				"", // Observação
				carrinhoDeCompras.getVolta().getValor() // Valor total da viagem
				, carrinhoDeCompras.getVolta()
				, passageiro,
				false,
				true,
				true
				);
		}

		if (ObjectUtil.isNotNull(reserva)) { 
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Reserva OK : " + reserva.getIdtransacao().getValor()));

			passagem.setIdTransacao(reserva.getIdtransacao());
			
			String preco = "0";
			String precoSemSeguro = "0";
			
			// For connection legs the boarding tax is removed unless "vende_taxa_na_conexao" is
			// "1". For example, a total of 100.0 with 5.0 tax gives a price of "95.0". The values
			// are rebuilt through Double, so "100" is stored as "100.0".
			if (sentidoSelecionado.toUpperCase().contains("CONEXAO")) {
				Parametros pVendeTaxaNaConexao = parametrosService.buscarPorChave("vende_taxa_na_conexao");
				
				if (ObjectUtil.isNotNull(pVendeTaxaNaConexao) 
						&& pVendeTaxaNaConexao.getValor().equals("1")){ 
					log.info("RESERVA CONEXAO - Vende Taxa de Embarque");
					//Aqui vende com taxa de embarque
					preco = String.valueOf(Double.valueOf(reserva.getPreco().getTotalcomseguro()));
					precoSemSeguro = String.valueOf(Double.valueOf(reserva.getPreco().getTotalsemseguro()));
				} else {
					log.info("RESERVA CONEXAO - NAO Vende Taxa de Embarque");
					// Aqui vende sem taxa de embarque
					preco = String.valueOf(Double.valueOf(reserva.getPreco().getTotalcomseguro()) - Double.valueOf(reserva.getPreco().getImposto()));
					precoSemSeguro = String.valueOf(Double.valueOf(reserva.getPreco().getTotalsemseguro()) - Double.valueOf(reserva.getPreco().getImposto()));
				}
				

				passagem.setPreco(preco);
				passagem.setPrecoSemSeguro(precoSemSeguro);
			} else {
				preco = reserva.getPreco().getTotalcomseguro();
				precoSemSeguro = reserva.getPreco().getTotalsemseguro();

				passagem.setPreco(preco);
				passagem.setPrecoSemSeguro(precoSemSeguro);
			}
			
			passagem.setTarifa(reserva.getPreco().getBase());
			passagem.setLocalizador(reserva.getLocalizador());
			passagem.setNumOperacion(reserva.getNumOperacion());
			passagem.getViagem().setValorSeguro(reserva.getPreco().getSeguro());

			// The reservation time is set only by the first successful booking in the cart. Later
			// seats keep that first time.
			if (ObjectUtil.isNull(carrinhoDeCompras.getDataHoraReserva())) {
				carrinhoDeCompras.setDataHoraReserva(new Date());
			}

			// Cart totals are accumulated as doubles. Every price string must therefore be
			// parseable by Double.valueOf, or a NumberFormatException is raised after the booking
			// already exists.
			passagens.setTotal(passagens.getTotal() + Double.valueOf(preco));
			passagens.setTotalSemSeguro(passagens.getTotalSemSeguro() + Double.valueOf(precoSemSeguro));
			
			// Despite its name, this value is the insurance portion, the price with insurance
			// minus the price without it. It is only logged.
			BigDecimal vlrTotalSemSeguro = BigDecimal.valueOf(Double.valueOf(passagem.getPreco())).subtract(BigDecimal.valueOf(Double.valueOf(passagem.getPrecoSemSeguro()))); 
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Reserva Preco             : " + preco));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Reserva Seguro            : " + vlrTotalSemSeguro.toString()));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Reserva Preco Sem Seguro  : " + precoSemSeguro));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Reserva Preco Segurw2i    : " + segurow2i));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("--------------------------:"));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Reservas TOTAL            : " + passagens.getTotal()));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Reservas TOTAL Sem Seguro : " + passagens.getTotalSemSeguro()));
			
			// A missing insurance value can arrive as an empty string or as the literal text
			// "null", so both are skipped along with a real null.
			if(ObjectUtil.isNotNull(segurow2i) && !segurow2i.equals("") && !segurow2i.equals("null")) {
				passagens.setTotalSeguroW2i(passagens.getTotalSeguroW2i() + Double.valueOf(segurow2i));
				log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Reservas TOTAL W2i        : " + passagens.getTotalSeguroW2i()));
			}
				
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("--------------------------:"));

			// The ticket is added to the leg list only after all totals are updated. Connection
			// legs go into the same list as their direction.
			if (sentidoSelecionado.toUpperCase().startsWith("IDA")) {
				passagens.getPassagemIda().add(passagem);
			} 
			else {
				passagens.getPassagemVolta().add(passagem);
			}

			return true;
		}

		log.error(carrinhoDeCompras.getHashId().concat(" - ").concat("Erro na reserva!"));
		validator.add(new I18nMessage("erro", "reserva.erro"));
		validator.onErrorSendBadRequest();

		return false;
	}
	
	private String buscarTempoDuracaoReservaIdoso() {
		 ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
		 
		 Parametros parametroTempoReservaIdoso = parametrosService.buscarPorChave("tempo_reserva_idoso");
		 String tempoReservaIdoso = "";
		 
		 if(ObjectUtil.isNull(parametroTempoReservaIdoso)) {
			 tempoReservaIdoso = "30";
		 }
		 else {
			 tempoReservaIdoso = parametroTempoReservaIdoso.getValor();
		 }
		 
		 return tempoReservaIdoso;
	}
	
	/**
	 * Returns the seat hold time as a string. The elderly branch returns the raw parameter value,
	 * or "30" by default.
	 */
	private String buscarTempoDuracaoReserva(boolean reservaIdoso) {
		 String tempoReserva = "";
		
		 if(reservaIdoso) {
			tempoReserva = buscarTempoDuracaoReservaIdoso();
			
			return tempoReserva;
		 }
		 
		 ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
		 Parametros parametroTempoReserva = parametrosService.buscarPorChave("reserva_duracao_poltrona");
		 
		 // Valor do parametro em segundos, convertido para milissegundos
		 if(ObjectUtil.isNull(parametroTempoReserva)) {
			
			 tempoReserva = "30000";
		 }
		 else {
			 // Appending "000" turns seconds into milliseconds as text, so "45" becomes "45000".
			 // The default is 30 seconds.
			 tempoReserva = parametroTempoReserva.getValor() + "000";
		 }
		
		 return tempoReserva;
	}

}
