package br.com.lanbemex.vendaweb.controller;
import br.com.caelum.vraptor.Resource;
import br.com.lanbemex.acessoxml.bean.Reserva;
import br.com.lanbemex.acessoxml.driver.AcessoDriverI;
import br.com.lanbemex.acessoxml.xml.InterfaceXMLPassagens;
import br.com.lanbemex.vendaweb.bean.AppCarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.AuxiliarTotalBus;
import br.com.lanbemex.vendaweb.bean.Passageiro;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.ViagemSelecionada;
import br.com.lanbemex.vendaweb.bs.ViagemBs;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.entidades.OrigemDestino;
import br.com.lanbemex.vendaweb.service.LocalidadeService;
import br.com.lanbemex.vendaweb.service.OrigemDestinoService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.DriverUtil;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.ValidacaoUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.ws.app.bean.AgenciaUsuarioSenhaVenda;
import br.com.lanbemex.vendaweb.ws.app.bean.BloqueioPoltrona;
import br.com.lanbemex.vendaweb.ws.app.bean.BloqueioPoltronaConexao;
import br.com.lanbemex.vendaweb.ws.app.bean.ComposicaoPreco;
import br.com.lanbemex.vendaweb.ws.app.bean.ErroApp;
import java.util.ArrayList;
import java.util.List;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

@Resource
public class  PoltronasController {

    private final AppCarrinhoDeCompras appCarrinhoDeCompras;
    private static Logger log = Logger.getLogger(PoltronasController.class) ;

    public Object reservaConexaoApp(Localidade origem, Localidade destino, String data, String servico, String grupo, String poltrona, String localidadeConexao, String servicoConexao, String diaConexao, String idPontoVenda) throws Exception {

        DateUtil dateUtil = new DateUtil();

        BloqueioPoltronaConexao reservaJsonConexao = new BloqueioPoltronaConexao();
        List<BloqueioPoltrona> lsBloqueioPoltrona = new ArrayList<BloqueioPoltrona>();

        // One 20-character locator is shared by both legs as the connection cancellation id. It
        // links the two reservations so they can be cancelled together.
        String idCancelamento = ValidacaoUtil.gerarLocalizador(20);
        ErroApp erro = new ErroApp();
        erro.setSessionValid(true);
        erro.setOcorreuAlerta(false);
        erro.setOcorreuErro(false);
        erro.setDescricaoAlerta("");
        erro.setDescricaoErro("");

        reservaJsonConexao.setErro(erro);

        // The seat number is padded to two digits before any lookup or reservation, so "5" is sent
        // as "05". Longer values are left as they are, and a null poltrona throws
        // NullPointerException.
        poltrona = formatarPoltrona(poltrona);

        LocalidadeService localidadeService = ApplicationContextHolder.getContext().getBean(LocalidadeService.class);
        // The connection date is the travel date plus diaConexao days, reformatted to the American
        // pattern. A non-numeric diaConexao throws NumberFormatException before any seat is
        // checked.
        String stringDataConexao = dateUtil.formatarDataPadraoAmericano(dateUtil.somarDia(dateUtil.formataData(data), Integer.valueOf(diaConexao)));

        // localidadeConexao is first treated as a numeric id and then, if nothing is found, as a
        // code within the group. A non-numeric value throws before the code lookup is reached.
        Localidade locConexao = localidadeService.buscaLocalidadePorId(Integer.valueOf(localidadeConexao));
        if(ObjectUtil.isNull(locConexao)){
            locConexao = localidadeService.buscarLocalidadePorCodigo(localidadeConexao, grupo);
        }

        // The seat for the second leg can differ from the requested one. A null result means the
        // connection service has no free seat, and nothing has been reserved yet at that point.
        String poltronaServicoConexao = this.buscaPoltronaDisponivelServicosConexao(origem, destino, data, servico, grupo, poltrona, locConexao, servicoConexao, stringDataConexao);

        if (ObjectUtil.isNull(poltronaServicoConexao)) {
            erro.setSessionValid(true);
            erro.setOcorreuAlerta(true);
            erro.setOcorreuErro(false);
            erro.setDescricaoAlerta("NÃO HÁ POLTRONAS LIVRES DISPONÍVEIS NO OUTROS TRECHOS DA VIAGEM, PESQUISE OUTRO SERVIÇO OU DATA DE VIAGEM.");
            erro.setDescricaoErro("");
            reservaJsonConexao.setErro(erro);
            reservaJsonConexao.setLsBloqueioPoltrona(lsBloqueioPoltrona);
            return reservaJsonConexao;
        }

        OrigemDestinoService origemDestinoService = ApplicationContextHolder.getContext().getBean(OrigemDestinoService.class);
        ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);

        OrigemDestino origemDestinoPrimeiroTrecho = origemDestinoService.buscarOrigemDestino(grupo, origem, locConexao);
        OrigemDestino origemDestinoSegundoTrecho = origemDestinoService.buscarOrigemDestino(grupo, locConexao, destino);

        /**
         * Se o origemDestino de algum trecho for nulo quer dizer que, não foi localizado uma origem/destino/grupo necessário
         * para realizar a reserva da poltrona.
         */
        if (!ObjectUtil.isNull(origemDestinoPrimeiroTrecho) && !ObjectUtil.isNull(origemDestinoSegundoTrecho)) {

            try {

                // Always false here, so the duration is always looked up as a regular reservation,
                // never a senior-citizen one.
                boolean reservaIdoso = false;

                String tempoDuracaoReserva = buscarTempoDuracaoReserva(reservaIdoso);

                // The driver is chosen by the first leg's group and is reused for the second leg
                // as well.
                InterfaceXMLPassagens xmlConsulta = DriverUtil.getInstance(this.getClass(),origemDestinoPrimeiroTrecho.getGrupo());
                log.log(Level.INFO, "Enviando request para reservar poltrona primeiro trecho");
                Reserva reserva = reservarPassagemPrimeiroTrecho(origem, data, servico, grupo, poltrona, idPontoVenda, reservaJsonConexao,
						erro, locConexao, parametrosService, origemDestinoPrimeiroTrecho, tempoDuracaoReserva, xmlConsulta);

                // A null reservation also covers the driver path where the session trip has no
                // AuxiliarTotalBus.
                if (ObjectUtil.isNull(reserva)) {
                    erro.setOcorreuErro(true);
                    erro.setDescricaoErro("RESERVA NAO EFETUADA");
                    reservaJsonConexao.setErro(erro);
                    return reservaJsonConexao;
                }

                if (ObjectUtil.isNotNull(reserva.getErro()) && reserva.getErro()) {
                    erro.setOcorreuErro(true);
                    erro.setDescricaoErro(reserva.getMensagemErro());
                    reservaJsonConexao.setErro(erro);
                    return reservaJsonConexao;
                }

                // Aqui pronto, trecho 1 reservado...

                BloqueioPoltrona bloqueioPoltronaJson = buildBloqueioPoltrona(origem, data, servico, grupo, poltrona, idCancelamento,
						locConexao, tempoDuracaoReserva, reserva);

                // The first leg's block is added before the second leg is tried. If the second leg
                // fails, the early returns leave lsBloqueioPoltrona unset on the response, while
                // the first passagem stays in the cart and stays recorded by
                // gravarReservaPoltrona.
                lsBloqueioPoltrona.add(bloqueioPoltronaJson);

				log.log(Level.INFO, "Enviando request para reservar poltrona segundo trecho");
                Reserva reservaSegundoTrecho =  reservarPassagemSegundoTrecho(destino, data, servico, grupo, poltrona, servicoConexao, reservaJsonConexao,
						erro, locConexao, stringDataConexao, parametrosService, origemDestinoPrimeiroTrecho, origemDestinoSegundoTrecho, tempoDuracaoReserva,
						xmlConsulta);

                if (ObjectUtil.isNull(reservaSegundoTrecho)) {
                    erro.setOcorreuErro(true);
                    erro.setDescricaoErro("NAO FOI POSSIVEL RESERVAR A POLTRONA NO SEGUNDO TRECHO");
                    reservaJsonConexao.setErro(erro);
                    return reservaJsonConexao;
                }

                if (ObjectUtil.isNotNull(reservaSegundoTrecho.getErro()) && reservaSegundoTrecho.getErro()) {
                    erro.setOcorreuErro(true);
                    erro.setDescricaoErro(reservaSegundoTrecho.getMensagemErro());
                    reservaJsonConexao.setErro(erro);
                    return reservaJsonConexao;
                }

                // Aqui pronto, trecho 2 reservado...
                BloqueioPoltrona  bloqueioPoltronaJsonConexao = buildBloqueioPoltronaConexao(destino, data, grupo, poltronaServicoConexao,
						servicoConexao, idCancelamento, locConexao, stringDataConexao, tempoDuracaoReserva, reservaSegundoTrecho);

                lsBloqueioPoltrona.add(bloqueioPoltronaJsonConexao);

            } catch (Exception e) {
                erro.setOcorreuErro(true);
                erro.setDescricaoErro("OCORREU UM ERRO AO REALIZAR AS RESERVAS");
                e.printStackTrace();
                reservaJsonConexao.setErro(erro);
            }

            // This is also reached after a caught exception. In that case the list holds whichever
            // legs were booked before the failure, so the client can see and cancel them by
            // idCancelamento.
            reservaJsonConexao.setLsBloqueioPoltrona(lsBloqueioPoltrona);
            return reservaJsonConexao;

        }
        erro.setOcorreuErro(true);
        // Both trecho descriptions go into the same field, so the second overwrites the first and
        // only the Trecho 2 text is returned. Unlike the other paths, the bare ErroApp is returned
        // here, not the BloqueioPoltronaConexao wrapper.
        erro.setDescricaoErro("APP - CONEXAO TRECHO NAO LOCALIZADO Trecho 1 : "+grupo +" "+origem.getCidade()+" "+locConexao.getCidade());
        erro.setDescricaoErro("APP - CONEXAO TRECHO NAO LOCALIZADO Trecho 2 : "+grupo +" "+locConexao.getCidade()+" "+destino.getCidade());
        return erro;
    }

    private String formatarPoltrona(String poltrona) {
        if (poltrona.length() == 1) {
            poltrona = "0" + poltrona;
        }
        return poltrona;
    }

    private BloqueioPoltrona buildBloqueioPoltrona(Localidade origem, String data, String servico, String grupo, String poltrona, String idCancelamento,
			Localidade locConexao, String tempReserva, Reserva reserva) {
		Passagem passagem = buildPassagem(origem, data, servico, grupo, idCancelamento, locConexao, reserva);
		Passageiro passageiro = new Passageiro();
		passageiro.setPoltrona(poltrona);

		passagem.setPassageiro(passageiro);

		// The passagem must be in the cart before gravarReservaPoltrona runs, and later first-leg
		// reservations read localizadores back from this cart.
		appCarrinhoDeCompras.getLsPassagem().add(passagem);
		gravarReservaPoltrona(passagem);

		BloqueioPoltrona  bloqueioPoltronaJson=new BloqueioPoltrona();
		bloqueioPoltronaJson.setData(data);
		bloqueioPoltronaJson.setServico(servico);
		bloqueioPoltronaJson.setGrupo(grupo);
		bloqueioPoltronaJson.setAssento(poltrona);
		bloqueioPoltronaJson.setIdTransacao(reserva.getIdtransacao().getValor());
		// Only the first two characters of the reservation duration string are sent; a value
		// shorter than two characters throws StringIndexOutOfBoundsException.
		bloqueioPoltronaJson.setDuracao( tempReserva.substring(0,2));
		bloqueioPoltronaJson.setIdCancelamentoConexao(idCancelamento);

		ComposicaoPreco precoXML = buildComposicaoPreco(reserva);
		// The W2i insurance value is copied only when the parameter is on. The connection leg
		// never sets it.
		if(new ViagemBs().buscaParametroSeguroW2i()){
			precoXML.setSeguroW2i(reserva.getPreco().getSeguro());
		}
		precoXML.setPreco(reserva.getPreco().getTotalcomseguro());
		bloqueioPoltronaJson.setPreco(precoXML);
		return bloqueioPoltronaJson;
	}

    private BloqueioPoltrona buildBloqueioPoltronaConexao(Localidade destino, String data, String grupo, String poltrona, String servicoConexao, String idCancelamento,
			Localidade locConexao, String stringDataConexao, String tempReserva, Reserva reserva) {
		Passagem passagemConexao = buildPassagemConexao(destino, grupo, servicoConexao, idCancelamento, locConexao, stringDataConexao, reserva);
		Passageiro passageiroConexao = new Passageiro();
		passageiroConexao.setPoltrona(poltrona);
		passagemConexao.setPassageiro(passageiroConexao);

		appCarrinhoDeCompras.getLsPassagem().add(passagemConexao);
		gravarReservaPoltrona(passagemConexao);

		BloqueioPoltrona bloqueioPoltronaJson=new BloqueioPoltrona();
		// The date is taken from the session trip, because the connection leg travels on
		// stringDataConexao and not on the query date.
		bloqueioPoltronaJson.setData(passagemConexao.getDataViagemFromViagem());
		bloqueioPoltronaJson.setServico(servicoConexao);
		bloqueioPoltronaJson.setGrupo(grupo);
		bloqueioPoltronaJson.setAssento(poltrona);
		bloqueioPoltronaJson.setIdTransacao(reserva.getIdtransacao().getValor());
		bloqueioPoltronaJson.setDuracao(tempReserva.substring(0,2));
		bloqueioPoltronaJson.setIdCancelamentoConexao(idCancelamento);
		ComposicaoPreco composicaoPreco = buildComposicaoPrecoConexao(reserva);
		bloqueioPoltronaJson.setPreco(composicaoPreco);
		return bloqueioPoltronaJson;
	}

	private ComposicaoPreco buildComposicaoPreco(Reserva reserva) {
		ComposicaoPreco precoXML = new ComposicaoPreco();
		precoXML.setTarifa(reserva.getPreco().getBase());
		precoXML.setImposto(reserva.getPreco().getImposto());
		precoXML.setOutros(reserva.getPreco().getOutros());
		precoXML.setPedagio(reserva.getPreco().getPedagio());
		precoXML.setSeguro(reserva.getPreco().getSeguro());
		return precoXML;
	}

	private ComposicaoPreco buildComposicaoPrecoConexao(Reserva reserva) {
		ComposicaoPreco precoXMLConexao = buildComposicaoPreco(reserva);
		precoXMLConexao.setPreco(reserva.getPreco().getTotalcomseguro());
		return precoXMLConexao;
	}

	private Passagem buildPassagem(Localidade origem, String data, String servico, String grupo, String idCancelamento, Localidade locConexao,
			Reserva reserva) {
		Passagem passagem = new Passagem();
		// The trip comes from the session entry keyed by date, service, group and the
		// origin-to-connection cities. That entry must already exist from the search step.
		passagem.setViagem(appCarrinhoDeCompras.recuperarAuxiliarSessao(data, servico,
				grupo, origem.getCidade(), locConexao.getCidade()).getViagem());
		// The whole idtransacao object is stored here, while the connection passagem stores only
		// getValor().
		passagem.setIdTransacao(reserva.getIdtransacao());
		passagem.setLocalizador(reserva.getLocalizador());
		passagem.setNumOperacion(reserva.getNumOperacion());
		passagem.setIdTransacaoConexao(idCancelamento);
		passagem.setPreco(reserva.getPreco().getTotalcomseguro());
		passagem.setPrecoSemSeguro(reserva.getPreco().getTotalsemseguro());
		passagem.setTarifa(reserva.getPreco().getBase());
		return passagem;
	}

	private Passagem buildPassagemConexao(Localidade destino, String grupo, String servicoConexao, String idCancelamento, Localidade locConexao,
			String stringDataConexao, Reserva reserva) {
		Passagem passagemConexao = new Passagem();
		passagemConexao.setViagem(appCarrinhoDeCompras.recuperarAuxiliarSessao(stringDataConexao, servicoConexao,
				grupo, locConexao.getCidade(), destino.getCidade()).getViagem());
		passagemConexao.setIdTransacao(reserva.getIdtransacao().getValor());
		passagemConexao.setIdTransacaoConexao(idCancelamento);
		passagemConexao.setLocalizador(reserva.getLocalizador());
		passagemConexao.setNumOperacion(reserva.getNumOperacion());
		passagemConexao.setPreco(reserva.getPreco().getTotalcomseguro());
		passagemConexao.setPrecoSemSeguro(reserva.getPreco().getTotalsemseguro());
		passagemConexao.setTarifa(reserva.getPreco().getBase());
		return passagemConexao;
	}

	private Reserva reservarPassagemPrimeiroTrecho(Localidade origem, String data, String servico, String grupo, String poltrona, String idPontoVenda, BloqueioPoltronaConexao reservaJsonConexao, ErroApp erro, Localidade locConexao, ParametrosService parametrosService, OrigemDestino origemDestinoPrimeiroTrecho, String tempReserva, InterfaceXMLPassagens xmlConsulta) {
		AgenciaUsuarioSenhaVenda usuarioConfirmacao = parametrosService.getUsuarioVenda(xmlConsulta, origemDestinoPrimeiroTrecho.getGrupo());
		Reserva reserva;
		// These drivers price from the AuxiliarTotalBus cached in the session and book on its date
		// instead of the query date.
		if (xmlConsulta instanceof AcessoDriverI) {
			Passagem passagem = appCarrinhoDeCompras.recuperarAuxiliarSessao(data, servico,
					grupo, origem.getCidade(), locConexao.getCidade());
			ViagemSelecionada aux = passagem.getViagem();
			AuxiliarTotalBus auxiliarTotalBus = aux.getAuxiliarTotalBus();
			if(ObjectUtil.isNull(auxiliarTotalBus)){
				return null;
			}
			String numOperacionTotalBus = null;
			// The first passagem in the cart with a non-empty localizador supplies the operation
			// number, so every leg booked in the same cart shares it. On an empty cart it stays
			// null and the first reservation goes out without one.
			for(Passagem p : appCarrinhoDeCompras.getLsPassagem()){
				if(ObjectUtil.isNotNull(p.getLocalizador()) && !p.getLocalizador().isEmpty()){
					numOperacionTotalBus = p.getLocalizador();
					break;
				}
			}
			log.log(Level.INFO," TOTAL BUS - RESERVA - Data Consulta    : "+data);
			log.log(Level.INFO," TOTAL BUS - RESERVA - Data Viagem Tbus : "+auxiliarTotalBus.getData());
			log.log(Level.INFO," TOTAL BUS - RESERVA - Tarifa       : "+auxiliarTotalBus.getImporteTarifa().toPlainString());
			log.log(Level.INFO," TOTAL BUS - RESERVA - Outras       : "+auxiliarTotalBus.getImporteOutros().toPlainString());
			log.log(Level.INFO," TOTAL BUS - RESERVA - Pedagio      : "+auxiliarTotalBus.getImportePedagio().toPlainString());
			log.log(Level.INFO," TOTAL BUS - RESERVA - Seguro       : "+auxiliarTotalBus.getImporteSeguro().toPlainString());
			log.log(Level.INFO," TOTAL BUS - RESERVA - Taxa Embarque: "+auxiliarTotalBus.getImporteTaxaEmbarque().toPlainString());
			log.log(Level.INFO," TOTAL BUS - RESERVA - Pricing      : "+auxiliarTotalBus.getPricingAplicado());
			log.log(Level.INFO," TOTAL BUS - RESERVA - Pricing      : "+auxiliarTotalBus.getPricingEspecifico());
			log.log(Level.INFO," TOTAL BUS - RESERVA - NumOperacio  : "+(numOperacionTotalBus == null ? " null " : numOperacionTotalBus));
			// If the sale user and agency are both configured, they authenticate the booking.
			// Otherwise the request's point of sale is passed in the agency position with no user.
			if(ObjectUtil.isNotNull(usuarioConfirmacao.getUsuario()) && ObjectUtil.isNotNull(usuarioConfirmacao.getAgencia())){
				reserva = xmlConsulta.reserva(
						origemDestinoPrimeiroTrecho.getCodCidadeEmpresaOrigem(), origemDestinoPrimeiroTrecho.getCodCidadeEmpresaDestino(),
						auxiliarTotalBus.getData(),servico, grupo, "", poltrona, tempReserva, "S", null, null,
						auxiliarTotalBus.getPricingAplicado(), auxiliarTotalBus.getTotalComSeguro(),
						auxiliarTotalBus.getImporteTarifa(), auxiliarTotalBus.getImporteOutros(), auxiliarTotalBus.getImportePedagio(),
						auxiliarTotalBus.getImporteSeguro(), auxiliarTotalBus.getImporteTaxaEmbarque(),
						numOperacionTotalBus, usuarioConfirmacao.getUsuario(), usuarioConfirmacao.getAgencia(), null,
						auxiliarTotalBus.getPricingEspecifico());
			}else{
				reserva = xmlConsulta.reserva(
						origemDestinoPrimeiroTrecho.getCodCidadeEmpresaOrigem(), origemDestinoPrimeiroTrecho.getCodCidadeEmpresaDestino(),
						auxiliarTotalBus.getData(),servico, grupo, "", poltrona, tempReserva, "S", null, null,
						auxiliarTotalBus.getPricingAplicado(), auxiliarTotalBus.getTotalComSeguro(),
						auxiliarTotalBus.getImporteTarifa(), auxiliarTotalBus.getImporteOutros(), auxiliarTotalBus.getImportePedagio(),
						auxiliarTotalBus.getImporteSeguro(), auxiliarTotalBus.getImporteTaxaEmbarque(),
						numOperacionTotalBus, null, idPontoVenda, null,
						auxiliarTotalBus.getPricingEspecifico());
			}
			// The values the driver returns are written back into the session trip, so later steps
			// see the seat, route and service that were actually booked.
			if(ObjectUtil.isNotNull(reserva)){
				aux.getAuxiliarTotalBus().setAgencia(reserva.getAgencia());
				aux.getAuxiliarTotalBus().setAssento(reserva.getAssento());
				aux.getAuxiliarTotalBus().setDestino(reserva.getDestino());
				aux.getAuxiliarTotalBus().setOrigem(reserva.getOrigem());
				aux.getAuxiliarTotalBus().setServico(reserva.getServico());
			}
			return reserva;
		}
		// Other drivers receive credentials only when both the user and password are configured;
		// otherwise the shorter overload is called without credentials.
		if(ObjectUtil.isNotNull(usuarioConfirmacao.getUsuario()) && ObjectUtil.isNotNull(usuarioConfirmacao.getSenha())){
			reserva = xmlConsulta.reserva(
					origemDestinoPrimeiroTrecho.getCodCidadeEmpresaOrigem(), origemDestinoPrimeiroTrecho.getCodCidadeEmpresaDestino(),
					data,servico, grupo, "", poltrona, tempReserva,
					"S", null, null, null, null, null, null, null, null,
					null, null, usuarioConfirmacao.getUsuario(), null,
					usuarioConfirmacao.getSenha(), 0);
		}else{
			reserva = xmlConsulta.reserva(
					origemDestinoPrimeiroTrecho.getCodCidadeEmpresaOrigem(), origemDestinoPrimeiroTrecho.getCodCidadeEmpresaDestino(),
					data,servico, grupo, "", poltrona, tempReserva,
					"S", null, null, null, null, null, null, null, null,
					null, null, null, null);
		}
		return reserva;
	}

}
