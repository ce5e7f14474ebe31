package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.serialization.JSONSerialization;
import br.com.caelum.vraptor.validator.I18nMessage;
import br.com.caelum.vraptor.view.HttpResult;
import br.com.caelum.vraptor.view.Results;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.rjapi.pagamento.eventosExtra.EventoExtraFactory;
import br.com.lanbemex.vendaweb.rjapi.pagamento.eventosExtra.EventosExtra;
import br.com.lanbemex.vendaweb.rjapi.servicos.operativobolivariano.OperativoBolivarianoRjApiService;
import br.com.lanbemex.vendaweb.rjapi.servicos.operativobolivariano.ResponseAsistenciaDeViaje;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.servlet.http.HttpServletResponse;
import org.springframework.beans.factory.annotation.Autowired;

@Resource
public class PagamentoController {

	@Autowired(required = false)
	private ParametrosService parametrosService;

	@Autowired
	private OperativoBolivarianoRjApiService operativoBolivarianoRjApiService;

	private CarrinhoDeCompras carrinhoDeCompras;

	private final Passagens passagens;
	private final Result result;
	private final Validator validator;
	private final HttpServletResponse response;

	/***
	 * BANDEIRA ,DATA LIMITE CASH
	 * 
	 * EFECTY MENOR 4 HORAS 2 HORAS A PARTIR AGORA MAIOR 4 HORAS E MENOR 24 HORAS
	 * 1 HORA ANTES LIMITE DO DIA DA VIAGEM
	 * 
	 * OTHERS_CASH MENOR 4 HORAS 2 HORAS A PARTIR AGORA MAIOR 4 HORAS E MENOR 24
	 * HORAS 1 HORA ANTES LIMITE DO DIA DA VIAGEM
	 **/
	private LocalDateTime calculaTempoValidadePayu(String bandeira) {

		LocalDateTime dataPagamento = LocalDateTime.now();



		// Formato "dd/MM/yyyy HH:mm"
		DateTimeFormatter inputFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm");

		// Parse dos times strings para LocalDateTime (inclui horário)
		String dataViagemStr = passagens.getPassagemIda().get(0).getViagem().getDataViagem();
		LocalDateTime dataViagem = LocalDateTime.parse(dataViagemStr, inputFormatter);
		



		// Condição para EFECTY e OTHERS_CASH
		if ("EFECTY".equalsIgnoreCase(bandeira) || "OTHERS_CASH".equalsIgnoreCase(bandeira)) {

			long diferencaHoras = Duration.between(dataPagamento, dataViagem).toHours();

			if (diferencaHoras <= 4) {
				// Menor 4h: 2 horas a partir de agora
				return dataPagamento.plusHours(2);
			} else if (diferencaHoras > 4 && diferencaHoras < 24) {
				// Maior 4h e menor 24h: 1 hora antes do limite do dia da viagem
				return dataViagem.minusHours(1);
			} else {
				// Maior 24h: 23 horas após a data da compra
				return dataPagamento.plusHours(23);

			}
		}

		// Caso padrão: 60 minutos a partir da criação
		return dataPagamento.plusMinutes(60);
	}

	@Get("/assistenciaViagemDisponivel")
    public void verificarAssistenciaViagemDisponivel() {
        try {
            // Obtém a primeira passagem da lista de ida
            Integer empresaId = passagens.getPassagemIda().get(0).getEmpresaIdFromViagem();
            
            // Chama o serviço para obter a assistência de viagem
            ResponseAsistenciaDeViaje response = operativoBolivarianoRjApiService.obtenerAsistenciaDeViaje(empresaId);
            
            // Retorna a resposta como JSON sem raiz
            result.use(Results.json()).withoutRoot().from(response).serialize();
        } catch (Exception e) {
            // Retorna um erro com status 500 em caso de falha
            result.use(Results.http()).body(e.getMessage()).setStatusCode(500);
        }
    }
	
	@Post("/atualizarAssistenciaViagem")
public void atualizarAssistenciaViagem(String idTransacao, Boolean assistenciaSelecionada, BigDecimal assistenciaViagemTarifa) {
    List<Passagem> passagensList = new ArrayList<>();
    passagensList.addAll(passagens.getPassagemIda());
    passagensList.addAll(passagens.getPassagemVolta());

    Integer assistenciaViagemId = Integer.valueOf(parametrosService.buscarPorChave("evento_extra_assistencia_viagem_id").getValor());

    try {
        for (Passagem passagem : passagensList) {
            if (passagem.getIdTransacao().equals(idTransacao)) {
                if (assistenciaSelecionada) {
                    // Adiciona o evento extra na passagem
                    EventosExtra eventoExtra = EventoExtraFactory.criarAssistenciaViagemEventoExtra(assistenciaViagemId, assistenciaViagemTarifa, passagem);
                    passagem.addEventoExtra(eventoExtra);
                } else {
                    // Remove todos os eventos extras com o tipo informado
                    passagem.removerEventoExtraPorTipo(assistenciaViagemId);
                }
                break;
            }
        }
        result.nothing();
    } catch (Exception e) {
        // Adiciona mensagem de erro genérica
        validator.add(new I18nMessage("error-evento-extra", "Erro ao adicionar/remover evento extra na passagem"));
        validator.onErrorSendBadRequest(); // Retorna um status HTTP 400 (Bad Request)
    }
}
	
	

	private List<EventosExtra> gerarEventoExtra() {
		// Cria um mapa para armazenar os eventos agrupados por tipoEventoExtraId
		List<Passagem> lsPassagens = new ArrayList<>();
		lsPassagens.addAll(passagens.getPassagemIda());
		lsPassagens.addAll(passagens.getPassagemVolta());
		Map<Integer, EventosExtra> eventosAgrupados = new HashMap<>();

		for (Passagem passagem : lsPassagens) {
			// Obtém a lista de eventos extras da passagem
			List<EventosExtra> eventosDaPassagem = passagem.getLsEventosExtra();

			if (eventosDaPassagem != null) {
				for (EventosExtra evento : eventosDaPassagem) {
					int tipoEvento = evento.getTipoEventoExtraId();

					if (eventosAgrupados.containsKey(tipoEvento)) {
						// Se o tipo já existe, soma a quantidade e o valor
						EventosExtra eventoExistente = eventosAgrupados.get(tipoEvento);
						eventoExistente.setQuantidade(eventoExistente.getQuantidade() + evento.getQuantidade());
						eventoExistente.setValorEventoExtra(
								eventoExistente.getValorEventoExtra().add(evento.getValorEventoExtra()));
					} else {
						// Se o tipo não existe, cria um novo objeto
						EventosExtra novoEvento = new EventosExtra();
						novoEvento.setTipoEventoExtraId(tipoEvento);
						novoEvento.setQuantidade(evento.getQuantidade());
						novoEvento.setValorEventoExtra(evento.getValorEventoExtra());
						novoEvento.setEmpresaId(passagem.getEmpresaIdFromViagem());

						eventosAgrupados.put(tipoEvento, novoEvento);
					}
				}
			}
		}

		// Converte os valores do mapa para uma lista
		return new ArrayList<>(eventosAgrupados.values());

	}

	@Post("/atualizarTelefoneNequi")
	public void atualizarTelefoneNequi(String telefoneNequi) {

		Cliente cliente = carrinhoDeCompras.getCliente();

		// Valida o telefone
		if (telefoneNequi != null && telefoneNequi.matches("^3\\d{9}$")) {
			// Atualiza o telefoneNequi na sessão
			if (ObjectUtil.isNotNull(cliente)) {
				cliente.setTelefoneNequi(telefoneNequi);
			}
			result.use(Results.json()).from("Teléfono actualizado con éxito.", "sucesso").serialize();
		} else {
			result.use(Results.json())
					.from("Número de teléfono inválido. Debe comenzar con 3 y tener 10 dígitos.", "erro").serialize();
		}
	}

}
