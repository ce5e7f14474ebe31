package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.validator.I18nMessage;
import br.com.caelum.vraptor.view.Results;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.CategoriaVendaPoltrona;
import br.com.lanbemex.vendaweb.bean.Fileira;
import br.com.lanbemex.vendaweb.bean.MapaAssento;
import br.com.lanbemex.vendaweb.bean.Passageiro;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

@Resource
public class PoltronasController {

	private final CarrinhoDeCompras carrinhoDeCompras;
	private final Passagens passagens;
	private final Result result;
	private final Validator validator;
	private final MapaAssento mapaAssento;

	private static Logger log = Logger.getLogger(PoltronasController.class);

	@Autowired(required = false)
	private ParametrosService parametrosService;


	@Post("/poltronas/limparReservas")
	public void limparReservas(Boolean vendaAberto) {
		log.info("Limpando Reservas!");

		// Each cancelaReserva call is expected to remove the head ticket from the list. If it
		// fails (exceptions are only logged there), the head stays in place and this loop never
		// ends.
		while(passagens.getPassagemIda().size() > 0) {
			// Se for uma venda aberto, vamos remover todas as passagens de uma vez, por hora.
			if(vendaAberto) {
				removeTodasReservasIda();
				continue;
			}

			String poltrona =  passagens.getPassagemIda().get(0).getPassageiro().getPoltrona();
			cancelaReserva(poltrona, "IDA", passagens.getPassagemIda().get(0).getIdTransacao());
		}

		while(passagens.getPassagemVolta().size() > 0) {
			if(vendaAberto) {
				removeTodasReservasVolta();
				continue;
			}

			String poltrona =  passagens.getPassagemVolta().get(0).getPassageiro().getPoltrona();	
			cancelaReserva(poltrona, "VOLTA", passagens.getPassagemVolta().get(0).getIdTransacao());
		}
	}


	// Metodo chamado para cancelar todas as reservas de um sentido(IDA/VOLTA)
	@Post("/poltronas/cancelar-todas-reserva/")
	public void cancelaTodasReserva(String sentidoSelecionado) {
		List<Passagem> lsPassagem = new ArrayList<Passagem>();

		if (sentidoSelecionado.toUpperCase().equals("IDA")) {
			lsPassagem = passagens.getPassagemIda();
		} else {
			lsPassagem = passagens.getPassagemVolta();
		}

		// The loop relies on cancelaReserva shrinking lsPassagem, which is the live list held by
		// passagens. If the ida removal is refused by validaSePermiteRemoverReservaIda, the list
		// never shrinks.
		while(lsPassagem.size() > 0) {
			String poltrona =  lsPassagem.get(0).getPassageiro().getPoltrona();
			cancelaReserva(poltrona, sentidoSelecionado, lsPassagem.get(0).getIdTransacao());
		}

		// After the chosen direction is cleared, any remaining return tickets are cleared too.
		// When the call was already for "VOLTA", the list is empty by now, so the recursion stops.
		if (carrinhoDeCompras.getVolta() != null && !passagens.getPassagemVolta().isEmpty()) {
			String sentido = "VOLTA";
			cancelaTodasReserva("VOLTA");
		}
	}

	// Metodo chamado para remover uma reserva de acordo com o sentido informado(IDA/VOLTA)
	@Post("/poltronas/cancelar-reserva/")
	public void cancelaReserva(String poltrona, String sentidoSelecionado, String idTransacao) {
		StringBuilder builder = new StringBuilder();

		builder.append("----- CANCELAR RESERVA AJAX: ").append(carrinhoDeCompras.getHashId()).append("-----");
		builder.append(" Poltrona: ").append(poltrona).append("|");
		builder.append(" ID: ").append(idTransacao).append("|");
		builder.append(" Sentido: ").append(sentidoSelecionado).append("|");

		String infoCancelamentoReserva	= builder.toString();

		log.info(infoCancelamentoReserva);

		try {
			// IDA and VOLTA are matched exactly, while the connection cases match by substring.
			// IDA_CONEXAO therefore does not fall into the first branch.
			if (sentidoSelecionado.toUpperCase().equals("IDA")) {
				//Se a configuração "Não permitir a remoção da passagem de ida quando existir uma passagem da volta simultânea" está ativa, deve-se mostrar a seguinte mensagem de erro quando usuário tentar remover passagem de ida de uma volta já reservada

				//Valida se será removido a reserva de Ida
				boolean validaRemoverReserva = validaSePermiteRemoverReservaIda();

				// The ida ticket can be kept because of the parameter. The error is sent as JSON,
				// and the counters and flags below stay unchanged.
				if(!validaRemoverReserva) {
					I18nMessage msqgErro = new I18nMessage("erro", "erro.nao.permite.passagem.volta.sem.ida.quando.ida.volta");
					ResourceBundle resource = ResourceBundle.getBundle("messages", new Locale("pt", "BR"));
					validator.add(msqgErro);
					validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
					return;
				}

				removeReservaIda(poltrona, idTransacao);
			} else if (sentidoSelecionado.toUpperCase().contains("IDA_CONEXAO")) {
				if(!carrinhoDeCompras.getConexaoDinamica() && !carrinhoDeCompras.isConexaoIlimitada()) {
					removeReservaIdaConexao(poltrona, idTransacao);
				} else {
					removeReservaConexaoAlternativa(poltrona, idTransacao,sentidoSelecionado);
				}
			} else if (sentidoSelecionado.toUpperCase().equals("VOLTA")) {
				removeReservaVolta(poltrona, idTransacao);
			} else if (sentidoSelecionado.toUpperCase().contains("VOLTA_CONEXAO")) {
				if(!carrinhoDeCompras.getConexaoDinamica() && !carrinhoDeCompras.isConexaoIlimitada()) {
					removeReservaVoltaConexao(poltrona, idTransacao);
				} else {
					removeReservaConexaoAlternativa(poltrona, idTransacao,sentidoSelecionado);
				}
			}

			//Se não for de conexão e não possuir bilhetes ilimitados
			if(!sentidoSelecionado.toUpperCase().contains("CONEXAO")
					&& ObjectUtil.isNotNull(carrinhoDeCompras.getQtdBilhetesDisponiveis())) {

				//Atualiza a variavel qtdBilhetesDisponiveis
				carrinhoDeCompras.setQtdBilhetesDisponiveis(carrinhoDeCompras.getQtdBilhetesDisponiveis() + 1);
				log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Quantidade de bilhetes disponiveis: " + carrinhoDeCompras.getQtdBilhetesDisponiveis() ));
			}

			// The idoso and RioCard flags are cleared once no outbound tickets remain, so a new
			// selection starts without them.
			if(ObjectUtil.isNotNull(carrinhoDeCompras.getIdoso()) 
					&& carrinhoDeCompras.getIdoso() 
					&& (ObjectUtil.isNull(passagens.getPassagemIda()) || passagens.getPassagemIda().isEmpty())) {
				carrinhoDeCompras.setIdoso(false);
			}

			if(ObjectUtil.isNotNull(carrinhoDeCompras.getCompraRioCard()) 
					&& carrinhoDeCompras.getCompraRioCard() 
					&& (ObjectUtil.isNull(passagens.getPassagemIda()) || passagens.getPassagemIda().isEmpty())) {

				carrinhoDeCompras.setCompraRioCard(false);
			}

			result.use(Results.json()).withoutRoot().from("").serialize();
		} catch (Exception e) {
			log.error("Erro ao cancelar reserva: ",e);
		}
	}

	/*
	 * Se a configuração "Não permitir a remoção da passagem de ida quando existir uma passagem da volta simultânea" 
	 * está ativa, deve-se mostrar a seguinte mensagem de erro quando usuário tentar remover passagem de ida de uma volta já reservada
	 * 
	 * Valida se será removido a reserva de Ida
	 * */
	private boolean validaSePermiteRemoverReservaIda() {
		boolean isNaoPermiteVoltasemIda = parametrosService.isParametroValorAtivo("nao_permite_passagem_volta_sem_ida_quando_ida_volta");	

		//se Não permitir a remoção da passagem de ida quando existir uma passagem da volta simultânea está ativa, deve-se mostrar a mensagem de erro quando usuário tentar remover passagem de ida de uma volta já reservada
		boolean isPermiteRemoverReserva = (isNaoPermiteVoltasemIda && passagens.getPassagemVolta().isEmpty()) || (!isNaoPermiteVoltasemIda);	

		return isPermiteRemoverReserva;
	}


	public List<CategoriaVendaPoltrona> preecherCategorias(String[] categoriasPoltronas) {
		try {
			List<CategoriaVendaPoltrona> lsCategorias = new ArrayList<CategoriaVendaPoltrona>();
			// The input alternates category id and quantity, for example ["3","2","7","1"] gives
			// category 3 with 2 seats and category 7 with 1. An odd length throws on i+1, and the
			// method returns null.
			for (int i = 0; i < categoriasPoltronas.length; i+=2) {
				CategoriaVendaPoltrona cat = new CategoriaVendaPoltrona();
				cat.setCategoriaId(Integer.parseInt(categoriasPoltronas[i]));
				cat.setQuantidadePoltronas(Integer.parseInt(categoriasPoltronas[i+1]));
				log.info("PREENCHENDO CATEGORIAS PARA RESERVA");
				log.info("CATEGORIA ID - "+cat.getCategoriaId());
				log.info("QUANTIDADE POLTRONAS - "+cat.getQuantidadePoltronas());
				lsCategorias.add(cat);
			}
			return lsCategorias;
		} catch (Exception e) {
			log.info(" ERRO AO MONTAR AS CATEGORIAS DE ACORDO COM A QUANTIDADE DE POLTRONAS ");
		}
		return null;
	}

	/**
	 * This builds one ticket per seat requested, each carrying only its category id. For example,
	 * ["3","2","7","1"] gives 3 tickets: 3, 3, 7.
	 */
	public List<Passagem> preecherCategoriaPassageiro(String[] categoriasPoltronas) {
		try {
			List<Passagem> lsPassagens = new ArrayList<Passagem>();			
			for (int i = 0; i < categoriasPoltronas.length; i+=2) {
				int quantidadePoltronas = Integer.parseInt(categoriasPoltronas[i+1]);
				for (int z = 0; z < quantidadePoltronas; z++) {
					Passagem passagem = new Passagem();
					Passageiro passageiro = new Passageiro();
					passageiro.setCategoriaId(Integer.parseInt(categoriasPoltronas[i]));
					passagem.setPassageiro(passageiro);
					lsPassagens.add(passagem);
				}		
			}
			return lsPassagens;
		} catch (Exception e) {
			log.info(" ERRO AO MONTAR AS CATEGORIAS DE ACORDO COM A QUANTIDADE DE POLTRONAS ");
		}
		return null;
	}

	/**
	 * recebe um array String categoriasPoltronas com os IDS das categorias e a quantidade de cada categoria
	 * @throws Exception 
	 * 
	 * */

	@Post("/poltronas/reservar-assento-sequencial")
	public void reservaSequencial(String[] categoriasPoltronas, int numeroPoltrona,String sentidoSelecionadoIdaOuVolta) throws Exception {
		// passa por todas as poltronas buscando um  assento livre
		List<Fileira> lsFileira = new ArrayList<Fileira>();

		//IDA
		if(sentidoSelecionadoIdaOuVolta.toUpperCase().startsWith("IDA")){
			lsFileira = mapaAssento.getFileirasIda();
		}else{
			lsFileira = mapaAssento.getFileirasVolta();
		}

		// The requested total is compared with the number of existing seats, not free ones.
		// Passing this check does not guarantee that enough free seats exist.
		if (somarQuantidadePoltronas(categoriasPoltronas) > contarPoltronas(lsFileira)) {
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("--- QUANTIDADE DE POLTRONAS SUPERIOR AO MAPA DE ASSENTOS --"));
			result.use(Results.json()).withoutRoot().from("erro").recursive().serialize();
			return;
		}

		// This is null if any quantity fails to parse, which makes lsPassagem.size() throw.
		List<Passagem> lsPassagem  = preecherCategoriaPassageiro(categoriasPoltronas);
		int qtdPoltronas = lsPassagem.size();

		Boolean par = false;
		Boolean encontrouPoltronasSequenciais = false;

		// There is one slot per ticket. Slots left null after both scans are still iterated below
		// and get assigned as a null seat.
		String[] stringPoltronas = new String[qtdPoltronas];

		// For an even party, runs must not start on seat 4 or 2, as enforced in the loop below.
		if (qtdPoltronas %2 == 0) {
			par = true;
		}

		log.info(numeroPoltrona);		

		String poltString = String.valueOf(numeroPoltrona);
		if(numeroPoltrona < 10){
			poltString="0".concat(poltString);
		}

		Integer contador = 0;

		// Rows are scanned in reverse order. The list comes straight from the seat map and is
		// reversed in place, so the fallback scan below and any later reader of the map see it
		// reversed too. A second call flips it back.
		Collections.reverse(lsFileira);
		// Each row is visited as seat 5, 4, 1, 2, and contador counts consecutive free seats
		// across rows. Any taken or missing seat resets the run to zero. For example, with
		// qtdPoltronas = 3, free 5 and 4 followed by a taken seat 1 discard both.
		for (Fileira f : lsFileira) {
			if((f.getPoltrona5() != null) && f.getPoltrona5().getClasse().equalsIgnoreCase("libre")) {
				stringPoltronas[contador] = f.getPoltrona5().getNumero();
				contador++;
				if (contador == qtdPoltronas) {
					encontrouPoltronasSequenciais = true;
					numeroPoltrona = 0;
					break;
				}
			}else{
				stringPoltronas = new String[qtdPoltronas];
				contador = 0;
			}
			if ((f.getPoltrona4() != null) && f.getPoltrona4().getClasse().equalsIgnoreCase("libre")) {
				// For an even party, a run may not start on seat 4 or seat 2, so pairs begin on
				// seat 5 or seat 1. The seat is skipped and the run stays at zero.
				if (contador == 0 && par) {
					stringPoltronas = new String[qtdPoltronas];
					contador = 0;
				}else {
					stringPoltronas[contador] = f.getPoltrona4().getNumero();
					contador++;
					if (contador == qtdPoltronas) {
						encontrouPoltronasSequenciais = true;
						numeroPoltrona = 0;
						break;
					}

				}
			}else{
				stringPoltronas = new String[qtdPoltronas];
				contador = 0;
			}

			if ((f.getPoltrona1() != null) && f.getPoltrona1().getClasse().equalsIgnoreCase("libre")) {
				stringPoltronas[contador] = f.getPoltrona1().getNumero();
				contador++;
				if (contador == qtdPoltronas) {
					encontrouPoltronasSequenciais = true;
					numeroPoltrona = 0;
					break;			
				}
			}else {
				stringPoltronas = new String[qtdPoltronas];
				contador = 0;
			}
			if((f.getPoltrona2() != null ) && f.getPoltrona2().getClasse().equalsIgnoreCase("libre")) {
				if (contador == 0 && par) {
					stringPoltronas = new String[qtdPoltronas];
					contador = 0;
				}else {
					stringPoltronas[contador] = f.getPoltrona2().getNumero();
					contador++;
					if (contador == qtdPoltronas) {
						encontrouPoltronasSequenciais = true;
						numeroPoltrona = 0;
						break;
					}
				}
			}else {
				stringPoltronas = new String[qtdPoltronas];
				contador = 0;
			}
		}	


		// caso não encontre as poltronas sequenciais 
		// alimenta o vetor com as poltronas livres na sequencia
		if (!encontrouPoltronasSequenciais) {
			for (Fileira fileira : lsFileira) {
				if (ObjectUtil.isNotNull(fileira.getPoltrona5()) && fileira.getPoltrona5().getClasse().equalsIgnoreCase("libre")) {
					stringPoltronas[contador] = fileira.getPoltrona5().getNumero();
					contador++;
					if (contador == qtdPoltronas) {
						encontrouPoltronasSequenciais = true;
						numeroPoltrona = 0;
						break;
					}
				}
				if(ObjectUtil.isNotNull(fileira.getPoltrona4()) && fileira.getPoltrona4().getClasse().equalsIgnoreCase("libre")) {
					stringPoltronas[contador] = fileira.getPoltrona4().getNumero();
					contador++;
					if (contador == qtdPoltronas) {
						encontrouPoltronasSequenciais = true;
						numeroPoltrona = 0;
						break;
					}
				}
				if(ObjectUtil.isNotNull(fileira.getPoltrona1()) && fileira.getPoltrona1().getClasse().equalsIgnoreCase("libre")) {
					stringPoltronas[contador] = fileira.getPoltrona1().getNumero();
					contador++;
					if (contador == qtdPoltronas) {
						encontrouPoltronasSequenciais = true;
						numeroPoltrona = 0;
						break;
					}
				}
				if(ObjectUtil.isNotNull(fileira.getPoltrona2()) && fileira.getPoltrona2().getClasse().equalsIgnoreCase("libre")) {
					stringPoltronas[contador] = fileira.getPoltrona2().getNumero();
					contador++;
					if (contador == qtdPoltronas) {
						encontrouPoltronasSequenciais = true;
						numeroPoltrona = 0;
						break;
					}
				}
			}
		}

		for (String poltrona : stringPoltronas) {
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("--------------------------:"));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("---   Poltrona  : "+poltrona+" --"));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("---RESERVA SEQUENCIAL --"));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("--------------------------:"));
			// Each seat goes to the first ticket that has no seat yet, so the seat order follows
			// the ticket order built from the category pairs. A failed reservation is only logged,
			// and the response is still "sucesso".
			for (Passagem passagem : lsPassagem) {
				if(ObjectUtil.isNull(passagem.getPassageiro().getPoltrona()) ){
					passagem.getPassageiro().setPoltrona(poltrona);
					if (!reservarSequencial(passagem.getPassageiro(), sentidoSelecionadoIdaOuVolta)) {
						log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("--- ERRO RESERVA SEQUENCIAL :"+poltrona+" --"));
					}
					break;
				}
			}
		}
		result.use(Results.json()).withoutRoot().from("sucesso").recursive().serialize();
	}

	private long somarQuantidadePoltronas(String[] categoriasPoltronas) {
		long total = 0;
		try {
			for (int i = 0; i < categoriasPoltronas.length; i+=2) {
				// The odd positions hold quantities, and negatives count as zero. Any parse error
				// or missing pair makes the whole sum 0, which always passes the capacity check
				// above.
				total += Math.max(0, Integer.parseInt(categoriasPoltronas[i+1]));
			}
		} catch (Exception e) {
			return 0;
		}
		return total;
	}

	private int contarPoltronas(List<Fileira> lsFileira) {
		int total = 0;
		if (lsFileira == null) {
			return total;
		}
		for (Fileira f : lsFileira) {
			if (f.getPoltrona1() != null) total++;
			if (f.getPoltrona2() != null) total++;
			if (f.getPoltrona4() != null) total++;
			if (f.getPoltrona5() != null) total++;
		}
		return total;
	}

	/**
	 * Verifica se o cliente possui o status idoso ativo.
	 * 
	 */
	@Get("/poltronas/status-idoso/")
	public void statusIdoso() {
		// A RioCard customer whose cart flag is not set gets "erro", and so does a non-RioCard
		// customer without idoso. In both cases "sucesso" is serialized afterwards as well.
		if (ObjectUtil.isNotNull(carrinhoDeCompras.getCliente().getCompraRioCard()) 
				&&  carrinhoDeCompras.getCliente().getCompraRioCard()) {
			if (ObjectUtil.isNull(carrinhoDeCompras.getCompraRioCard()) 
					|| !carrinhoDeCompras.getCompraRioCard()) {
				carrinhoDeCompras.setCompraRioCard(Boolean.FALSE);
				result.use(Results.json()).withoutRoot().from("erro").recursive().serialize();
			}
		} else if (ObjectUtil.isNull(carrinhoDeCompras.getIdoso()) 
				|| !carrinhoDeCompras.getIdoso()) {
			carrinhoDeCompras.setIdoso(Boolean.FALSE);
			result.use(Results.json()).withoutRoot().from("erro").recursive().serialize();
		}
		result.use(Results.json()).withoutRoot().from("sucesso").recursive().serialize();
	}
}
