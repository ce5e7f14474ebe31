/*
 * Applies loyalty-point discounts to tickets and manages a customer's favourite trips through the
 * RJ API services. aplicarPontuacaoFidelidadeNaPassagem attaches a PontuacaoFidelidade to one
 * Passagem, and it stays on that object. Later, aplicaDescontoPontuacaoFidelidade reads those
 * objects from the outbound and return lists of a ConfirmacaoDePagamento and subtracts their
 * discounts from its total, so the same Passagem instances must reach both calls. Favourite trips
 * are saved, listed and removed for the logged-in user's customer id, with service classes matched
 * by description against the catalogue.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.acessoxml.totalbus.ws.DetalleDiagrama;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.PontuacaoFidelidade;
import br.com.lanbemex.vendaweb.rjapi.RjApiException;
import br.com.lanbemex.vendaweb.rjapi.beans.ClasseServico;
import br.com.lanbemex.vendaweb.rjapi.servicos.catalogo.ConsultarClassesServicorjApiService;
import br.com.lanbemex.vendaweb.rjapi.servicos.fidelidade.BuscarViagensFavoritasRjApiService;
import br.com.lanbemex.vendaweb.rjapi.servicos.fidelidade.FavoritarViagemRjApiService;
import br.com.lanbemex.vendaweb.rjapi.servicos.fidelidade.FidelidadeRjApiService;
import br.com.lanbemex.vendaweb.rjapi.servicos.fidelidade.PontoRjApiService;
import br.com.lanbemex.vendaweb.rjapi.servicos.fidelidade.RequestBodyFavoritarViagem;
import br.com.lanbemex.vendaweb.rjapi.servicos.fidelidade.ResponseBodyBuscarViagensFavoritas;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.collections4.Predicate;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("fidelidadeService")
public class FidelidadeService {

    @Autowired
    private FavoritarViagemRjApiService favoritarViagemRjApiService;

    @Autowired
    private FidelidadeRjApiService fidelidadeRjApiService;

    @Autowired
    private ConsultarClassesServicorjApiService consultarClassesServicorjApiService;

    @Autowired
    private BuscarViagensFavoritasRjApiService buscarViagensFavoritasRjApiService;

    @Autowired
    private PontoRjApiService pontoRjApiService;

    private static Logger log = Logger.getLogger(FidelidadeService.class);

    /**
     * Este metodo procura a passagem por id transação e aplica o valor da
     * pontuacao fidelidade na passagem encontrada.
     *
     * @param idTransacao    da passagem a se aplicar pontuacao fidelidade
     */
    public PontuacaoFidelidade aplicarPontuacaoFidelidadeNaPassagem(List<Passagem> passagens, String idTransacao, Integer numeroPontos) throws BusinessException, RjApiException {
        log.info("Aplicando pontuação do fidelidade na passagem");
        Passagem passagem = buscaPassagemPeloIdTransacao(passagens, idTransacao);
        PontuacaoFidelidade pontuacaoFidelidade = new PontuacaoFidelidade();

        // A ticket takes points once: a second call for the same transaction fails instead of
        // stacking discounts.
        if(passagem.getPontuacaoFidelidade() != null){
            throw new BusinessException("Pontuação de fidelidade já foi aplicada nessa passagem.");
        }

        // The minimum is fetched from the RJ API on every call, so the check needs that service to
        // answer.
        if ( numeroPontos < pontoRjApiService.buscarValorMinimoDeResgate() ) {
            throw new BusinessException("Quantidade de pontos inferior ao saldo minimo para resgates.");
        }

        // Points come off the price one for one in currency units: a price of 80.00 with 100
        // points gives -20, which is clamped to zero below.
        BigDecimal precoDaPassagemComDesconto = new BigDecimal(passagem.getPreco()).subtract(new BigDecimal(numeroPontos));

        if (precoDaPassagemComDesconto.compareTo(BigDecimal.ZERO) < 0) {
            precoDaPassagemComDesconto = BigDecimal.ZERO;
        }

        pontuacaoFidelidade.setValorPassagemComPontuacaoAplicada(precoDaPassagemComDesconto);
        pontuacaoFidelidade.setPontuacaoAplicada(numeroPontos);
        pontuacaoFidelidade.setValorPassagemSemPontuacaoAplicada(new BigDecimal(passagem.getPreco()));
        // The discount is taken from the clamped price. In the example above it is 80.00, not 100,
        // while the recorded points stay at 100.
        BigDecimal desconto = pontuacaoFidelidade.getValorPassagemSemPontuacaoAplicada().subtract(precoDaPassagemComDesconto);
        pontuacaoFidelidade.setDesconto(desconto);
        pontuacaoFidelidade.setAplicado(true);
        // Stored on the passagem so that aplicaDescontoPontuacaoFidelidade can find it later.
        passagem.setPontuacaoFidelidade(pontuacaoFidelidade);

        return passagem.getPontuacaoFidelidade();
    }

    /**
     * Sums the discounts stored on every outbound and return ticket and writes the transaction
     * total minus that sum back as a double. Tickets without a PontuacaoFidelidade add nothing,
     * and an exception while adding a discount is logged and that ticket is skipped. Example: a
     * total of 150.00 with one ticket discounted 40.00 becomes 110.00. Nothing marks the discounts
     * as used, so this must run once per confirmation.
     */
    public void aplicaDescontoPontuacaoFidelidade(ConfirmacaoDePagamento confirmacaoDePagamento) {

        List<Passagem> passagens = new ArrayList<>();
        passagens.addAll(confirmacaoDePagamento.getLsPassagemIda());
        passagens.addAll(confirmacaoDePagamento.getLsPassagemVolta());
        PontuacaoFidelidade pontuacaoFidelidade;

        BigDecimal descontoTotal = BigDecimal.ZERO;

        for (Passagem passagem : passagens) {
            pontuacaoFidelidade = passagem.getPontuacaoFidelidade();
            if (ObjectUtil.isNull(pontuacaoFidelidade)) continue;

            log.info("VERIFICANDO APLICACAO DE PONTUAÇÃO FIDELIDADE DE DESCONTO: BoletoId: " + passagem.getIdTransacao() + ", PONTOS: " + pontuacaoFidelidade.getPontuacaoAplicada());
            try {
                if (ObjectUtil.isNotNull(pontuacaoFidelidade)) {
                    BigDecimal desconto = pontuacaoFidelidade.getDesconto();
                    descontoTotal =  descontoTotal.add(desconto);
                }
            } catch (Exception e) {
                log.info("ERRO AO APLICAR PONTUAÇÃO FIDELIDADE ", e);
            }
        }

        log.info("DESCONTO CALCULADO: R$ " + descontoTotal);

        BigDecimal valorTotalTransacao = new BigDecimal(confirmacaoDePagamento.getVlrTotalTransacao());
        BigDecimal valorFinal = valorTotalTransacao.subtract(descontoTotal);

        confirmacaoDePagamento.setVlrTotalTransacao(valorFinal.doubleValue());
    }

    /**
     * IterableUtils.find returns the first ticket whose idTransacao equals the given id, or null
     * when none matches.
     */
    private Passagem buscaPassagemPeloIdTransacao(List<Passagem> passagens, String idTransacao){
        Passagem passagem =
                IterableUtils.find(
                        passagens,
                        new Predicate<Passagem>() {
                            @Override
                            public boolean evaluate(Passagem object) {
                                return idTransacao.equals(object.getIdTransacao());
                            }
                        });
        return passagem;
    }

    /**
     * Sends a favourite-trip request for the logged-in customer. Seat position and location are
     * fixed to "janela" and "meio", and the turno comes from the time part of horarioViagem.
     */
    public void favoritarViagem(Long servicoId, Long origemId, Long destinoId, String horarioViagem, Integer poltrona, String classe) throws RjApiException {

        Integer clienteId = UsuarioLogado.getUsuarioLogado().getClienteId();

        // Extrai a hora diretamente da String horarioViagem
        String[] dataHoraArray = horarioViagem.split(" ");
        // horarioViagem must hold a space followed by at least five characters. For example, a
        // time part of "07:45:00" gives "07:45", which determinarTurno maps to "manha".
        String hora = dataHoraArray[1].substring(0, 5); // Mantém apenas o formato HH:mm

        Integer classeDeServicoId = determinarClasseServico(classe);
        String posicaoAssento = "janela";
        String localizacao = "meio";
        String turno = determinarTurno(hora);

        RequestBodyFavoritarViagem requestBodyFavoritarViagem =
                new RequestBodyFavoritarViagem(clienteId, classeDeServicoId, origemId, destinoId, turno, localizacao, posicaoAssento);

        favoritarViagemRjApiService.favoritarViagem(requestBodyFavoritarViagem);
    }
    /**
     * Compares the description exactly and case-sensitively against a catalogue list fetched on
     * every call. Returns the first matching id, or null when no description matches.
     */
    private Integer determinarClasseServico(String classe) {
        List<ClasseServico> consultarClassesServico = consultarClassesServicorjApiService.consultarClassesServico();
        Integer idConvencionalTeste = null;
        for (ClasseServico classeServico : consultarClassesServico) {
            if (classe.equals(classeServico.getDescclasseservicio())) {
                return classeServico.getClasseservicioId();
            }
        }
        return idConvencionalTeste;
    }

    /**
     * Pads the seat number to two digits (7 becomes "07") to match the asiento values. An even
     * fila gives "janela", an odd one gives "corredor", and a seat that is not found gives
     * "janela".
     */
    private String determinarPosicaoAssento(List<DetalleDiagrama> mapaPoltrona, Integer poltrona) {
        String poltronaStr = String.format("%02d", poltrona);
        for (DetalleDiagrama detalleDiagrama : mapaPoltrona) {
            if(detalleDiagrama.getAsiento().equals(poltronaStr)) {
                return detalleDiagrama.getFila() % 2 == 0 ? "janela" : "corredor";
            }
        }
        return "janela";
    }

    /**
     * Splits the seats into thirds with integer division. With 46 seats valor is 15, so seats 1–15
     * are "frente", 16–30 are "meio" and 31 onward are "atras".
     */
    private String determinarLocalizacao(int tamanhoMapaPoltrona, int numeroPoltrona) {
        int valor = tamanhoMapaPoltrona / 3;
        if (numeroPoltrona <= valor) {
            return "frente";
        } else if (numeroPoltrona <= 2 * valor) {
            return "meio";
        } else {
            return "atras";
        }
    }

    /**
     * String comparison follows time order only because "HH:mm" is zero-padded. Upper bounds are
     * inclusive: "06:00" is madrugada, "06:01" manha, "18:00" tarde and "18:01" noite.
     */
    private String determinarTurno(String hora) {
        if (hora.compareTo("06:00") <= 0) {
            return "madrugada";
        } else if (hora.compareTo("12:00") <= 0) {
            return "manha";
        } else if (hora.compareTo("18:00") <= 0) {
            return "tarde";
        } else {
            return "noite";
        }
    }

    /**
     * Fills each favourite's class name by matching ids as long values against the catalogue,
     * stopping at the first match. A favourite with no matching class keeps its name unset.
     */
    public List<ResponseBodyBuscarViagensFavoritas> buscarViagensFavoritas() throws RjApiException {
        Integer clienteId = UsuarioLogado.getUsuarioLogado().getClienteId();
        List<ResponseBodyBuscarViagensFavoritas> lsViagensFavoritas =
                buscarViagensFavoritasRjApiService.buscarViagensFavoritasPeloClienteId(clienteId);

        List<ClasseServico> lsClassesServico = consultarClassesServicorjApiService.consultarClassesServico();

        for (ResponseBodyBuscarViagensFavoritas viagem : lsViagensFavoritas) {
            for (ClasseServico classeServico : lsClassesServico) {
                if (classeServico.getClasseservicioId().longValue() == viagem.getClasseDeServicoId().longValue()) {
                    viagem.setNomeClasseServico(classeServico.getDescclasseservicio());
                    break;
                }
            }
        }

        return lsViagensFavoritas;
    }

    public void desfavoritarViagem(Long preferenciaId) throws RjApiException {
        fidelidadeRjApiService.desfavoritarViagem(preferenciaId);
    }

    /**
     * Returns the same minimum that aplicarPontuacaoFidelidadeNaPassagem checks against.
     */
    public int buscarSaldoMinimoDeResgates() throws RjApiException {
        return pontoRjApiService.buscarValorMinimoDeResgate();
    }

}
