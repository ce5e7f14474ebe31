package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.view.Results;
import br.com.lanbemex.acessoxml.bean.Cancelamento;
import br.com.lanbemex.acessoxml.bean.DadosCliente;
import br.com.lanbemex.acessoxml.bean.Reserva;
import br.com.lanbemex.acessoxml.driver.AcessoDriverI;
import br.com.lanbemex.acessoxml.driver.srvp.AcessoDriverSRVP;
import br.com.lanbemex.acessoxml.xml.InterfaceXMLPassagens;
import br.com.lanbemex.acessoxml.xml.impl.XMLPassagens;
import br.com.lanbemex.vendaweb.bean.AppCarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.AuxiliarTotalBus;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.ViagemSelecionada;
import br.com.lanbemex.vendaweb.bs.ViagemBs;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.entidades.OrigemDestino;
import br.com.lanbemex.vendaweb.service.BlackListReservaPassageiroService;
import br.com.lanbemex.vendaweb.service.ClienteService;
import br.com.lanbemex.vendaweb.service.OrigemDestinoService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.service.ParametrosXmlService;
import br.com.lanbemex.vendaweb.util.DriverUtil;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.ws.app.bean.AgenciaUsuarioSenhaVenda;
import br.com.lanbemex.vendaweb.ws.app.bean.BloqueioPoltronaConexao;
import br.com.lanbemex.vendaweb.ws.app.bean.CancelamentoPoltrona;
import br.com.lanbemex.vendaweb.ws.app.bean.ErroApp;
import java.util.List;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

@Resource
public class PoltronasController {
	private final CarrinhoDeCompras carrinhoDeCompras;
	private final AppCarrinhoDeCompras appCarrinhoDeCompras;
	private final Result result;
	private static Logger log = Logger.getLogger(PoltronasController.class);
	@Autowired(required = false)
	private ClienteService clienteService;
	@Autowired(required = false)
	private BlackListReservaPassageiroService blackListReservaPassageiroService;

	private Reserva reservarPassagemSegundoTrecho(Localidade destino, String data, String servico, String grupo,
			String poltrona, String servicoConexao, BloqueioPoltronaConexao reservaJsonConexao, ErroApp erro,
			Localidade locConexao, String stringDataConexao, ParametrosService parametrosService,
			OrigemDestino origemDestinoPrimeiroTrecho, OrigemDestino origemDestinoSegundoTrecho, String tempReserva,
			InterfaceXMLPassagens xmlConsulta) {
		AgenciaUsuarioSenhaVenda usuarioConfirmacao = parametrosService.getUsuarioVenda(xmlConsulta,
				origemDestinoSegundoTrecho.getGrupo());
		Reserva reserva;
		if (xmlConsulta instanceof AcessoDriverI) {
			// *******************************************************************************************************************
			// SE O OPERADOR FOR TOTALBUS RECUPERAR DADOS DA SESSAO E UTILIZAR O METODO RESERVA
			// *******************************************************************************************************************
			Passagem passagemConexao = appCarrinhoDeCompras.recuperarAuxiliarSessao(stringDataConexao, servicoConexao,
					grupo, locConexao.getCidade(), destino.getCidade());
			ViagemSelecionada viagemSelecionadaAux = passagemConexao.getViagem();
			AuxiliarTotalBus auxiliarTotalBus = viagemSelecionadaAux.getAuxiliarTotalBus();

			if (ObjectUtil.isNull(auxiliarTotalBus)) {
				return null;
			}

			String numOperacionTotalBus = null;

			for (Passagem p : appCarrinhoDeCompras.getLsPassagem()) {
				if (ObjectUtil.isNotNull(p.getLocalizador()) && !p.getLocalizador().isEmpty()) {
					numOperacionTotalBus = p.getLocalizador();
					break;
				}
			}
			log.info(" TOTAL BUS - RESERVA - Data Consulta    : " + data);
			log.info(" TOTAL BUS - RESERVA - Data Viagem Tbus : " + auxiliarTotalBus.getData());
			log.info(" TOTAL BUS - RESERVA - Tarifa       : " + auxiliarTotalBus.getImporteTarifa().toPlainString());
			log.info(" TOTAL BUS - RESERVA - Outras       : " + auxiliarTotalBus.getImporteOutros().toPlainString());
			log.info(" TOTAL BUS - RESERVA - Pedagio      : " + auxiliarTotalBus.getImportePedagio().toPlainString());
			log.info(" TOTAL BUS - RESERVA - Seguro       : " + auxiliarTotalBus.getImporteSeguro().toPlainString());
			log.info(" TOTAL BUS - RESERVA - Taxa Embarque: "
					+ auxiliarTotalBus.getImporteTaxaEmbarque().toPlainString());
			log.info(" TOTAL BUS - RESERVA - Pricing      : " + auxiliarTotalBus.getPricingAplicado());
			log.info(" TOTAL BUS - RESERVA - Pricing      : " + auxiliarTotalBus.getPricingEspecifico());
			log.info(" TOTAL BUS - RESERVA - NumOperacio  : " + (numOperacionTotalBus == null ? " null "
					: numOperacionTotalBus));
			if (ObjectUtil.isNotNull(usuarioConfirmacao.getUsuario())
					&& ObjectUtil.isNotNull(usuarioConfirmacao.getAgencia())) {
				reserva = xmlConsulta.reserva(origemDestinoSegundoTrecho.getCodCidadeEmpresaOrigem(),
						origemDestinoSegundoTrecho.getCodCidadeEmpresaDestino(), auxiliarTotalBus.getData(),
						servicoConexao, grupo, "", poltrona, tempReserva, "S", null, null,
						auxiliarTotalBus.getPricingAplicado(), auxiliarTotalBus.getTotalComSeguro(),
						auxiliarTotalBus.getImporteTarifa(), auxiliarTotalBus.getImporteOutros(),
						auxiliarTotalBus.getImportePedagio(), auxiliarTotalBus.getImporteSeguro(),
						auxiliarTotalBus.getImporteTaxaEmbarque(), numOperacionTotalBus,
						usuarioConfirmacao.getUsuario(), usuarioConfirmacao.getAgencia(), null,
						auxiliarTotalBus.getPricingAplicado(), null);
			} else {
				reserva = xmlConsulta.reserva(origemDestinoSegundoTrecho.getCodCidadeEmpresaOrigem(),
						origemDestinoSegundoTrecho.getCodCidadeEmpresaDestino(), auxiliarTotalBus.getData(),
						servicoConexao, grupo, "", poltrona, tempReserva, "S", null, null,
						auxiliarTotalBus.getPricingAplicado(), auxiliarTotalBus.getTotalComSeguro(),
						auxiliarTotalBus.getImporteTarifa(), auxiliarTotalBus.getImporteOutros(),
						auxiliarTotalBus.getImportePedagio(), auxiliarTotalBus.getImporteSeguro(),
						auxiliarTotalBus.getImporteTaxaEmbarque(), numOperacionTotalBus, null,
						auxiliarTotalBus.getPricingEspecifico());
			}

			if (ObjectUtil.isNotNull(reserva)) {
				viagemSelecionadaAux.getAuxiliarTotalBus().setAgencia(reserva.getAgencia());
				viagemSelecionadaAux.getAuxiliarTotalBus().setAssento(reserva.getAssento());
				viagemSelecionadaAux.getAuxiliarTotalBus().setDestino(reserva.getDestino());
				viagemSelecionadaAux.getAuxiliarTotalBus().setOrigem(reserva.getOrigem());
				viagemSelecionadaAux.getAuxiliarTotalBus().setServico(reserva.getServico());
			}

		} else {
			if (ObjectUtil.isNotNull(usuarioConfirmacao.getUsuario())
					&& ObjectUtil.isNotNull(usuarioConfirmacao.getSenha())) {
				reserva = xmlConsulta.reserva(origemDestinoSegundoTrecho.getCodCidadeEmpresaOrigem(),
						origemDestinoSegundoTrecho.getCodCidadeEmpresaDestino(), stringDataConexao, servicoConexao, grupo,
						"", poltrona, tempReserva, "S", null, null, null, null, null, null, null, null, null, null,
						usuarioConfirmacao.getUsuario(), null, usuarioConfirmacao.getSenha(), null, null);
			} else {

				reserva = xmlConsulta.reserva(origemDestinoPrimeiroTrecho.getCodCidadeEmpresaDestino(),
						origemDestinoSegundoTrecho.getCodCidadeEmpresaDestino(), stringDataConexao, servicoConexao, grupo,
						"", poltrona, tempReserva, "S", null, null, null, null, null, null, null, null, null, null, null,
						null, null, servico, data, origemDestinoPrimeiroTrecho.getCodCidadeEmpresaOrigem(), false, null,
						null, null);
			}
		}
		return reserva;
	}

	public Object reservaCancelarApp(Localidade origem, Localidade destino, String data, String servico, String grupo,
			String idtransacao) {
		CancelamentoPoltrona assento = new CancelamentoPoltrona();
		ErroApp erro = new ErroApp(Boolean.FALSE, "", Boolean.FALSE, "", Boolean.TRUE);
		String grupoAtual = grupo;
		ParametrosXmlService parametrosXmlService = ApplicationContextHolder.getContext()
				.getBean(ParametrosXmlService.class);
		if (parametrosXmlService.buscarParametros("j3") != null) {
			grupoAtual = "J3";
		}

		ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
		OrigemDestinoService origemDestinoService = ApplicationContextHolder.getContext()
				.getBean(OrigemDestinoService.class);
		OrigemDestino origemDestino = origemDestinoService.buscarOrigemDestino(grupoAtual, origem, destino);
		if (origemDestino == null) {
			erro.setOcorreuErro(Boolean.TRUE);
			erro.setDescricaoErro("TRECHO NAO LOCALIZADO");
			assento.setErro(erro);
			return assento;
		}
		if (idtransacao == null) {
			erro.setOcorreuErro(Boolean.TRUE);
			erro.setDescricaoErro("ID NAO LOCALIZADO");
			assento.setErro(erro);
			return assento;
		}

		log.info("APP - CANCELA RESERVA " + origemDestino.getCodCidadeEmpresaOrigem() + " x "
				+ origemDestino.getCodCidadeEmpresaDestino() + " " + data + " " + servico + " " + grupo + " "
				+ idtransacao);

		List<Passagem> lsPassagemConexao = appCarrinhoDeCompras.recuperarPoltronasConexao(idtransacao);
		if (!lsPassagemConexao.isEmpty()) {
			for (Passagem p : lsPassagemConexao) {
				try {
					InterfaceXMLPassagens xml = DriverUtil.getInstance(getClass(), p.getViagem().getGrupo());

					Cancelamento cancelamento = null;

					AgenciaUsuarioSenhaVenda usuarioConfirmacao = parametrosService.getUsuarioVenda(xml,
							p.getViagem().getGrupo());

					if (usuarioConfirmacao.getUsuario() != null && usuarioConfirmacao.getSenha() != null
							&& xml instanceof AcessoDriverSRVP) {
						cancelamento = xml.cancelamentoOperador(p.getIdTransacao(), p.getViagem().getGrupo(),
								p.getViagem().getServico(), "", usuarioConfirmacao.getUsuario(),
								usuarioConfirmacao.getSenha(), null);
					} else {
						if (xml instanceof XMLPassagens) {
							cancelamento = xml.cancelamento(p.getIdTransacao(), grupoAtual, p.getViagem().getServico(),
									"");
						} else {
							cancelamento = xml.cancelamento(p.getIdTransacao(), p.getViagem().getGrupo(),
									p.getViagem().getServico(), "");
						}
					}

					if (cancelamento == null) {
						erro.setOcorreuErro(Boolean.TRUE);
						erro.setDescricaoErro("ERRO AO CANCELAR POLTRONA");
						assento.setStatus(Boolean.FALSE);
					} else {
						assento.setStatus(true);
						appCarrinhoDeCompras.removerReserva(p.getIdTransacao());
					}
				} catch (Exception e) {
					erro.setOcorreuErro(Boolean.TRUE);
					erro.setDescricaoErro("ERRO AO CANCELAR POLTRONA");
					e.printStackTrace();
					assento.setErro(erro);
					assento.setStatus(Boolean.FALSE);
				}
			}
		} else {

			try {
				InterfaceXMLPassagens xml = DriverUtil.getInstance(getClass(), origemDestino.getGrupo());
				Cancelamento cancelamento = xml.cancelamento(idtransacao, grupo, servico, "");
				assento.setStatus(cancelamento != null);
				if (assento.isStatus()) {
					appCarrinhoDeCompras.removerReserva(idtransacao);
				}
			} catch (Exception e) {
				erro.setOcorreuErro(Boolean.TRUE);
				erro.setDescricaoErro("ERRO AO CANCELAR POLTRONA");
				e.printStackTrace();
				assento.setErro(erro);
				assento.setStatus(Boolean.FALSE);
			}
		}

		assento.setErro(erro);
		return assento;

	}

	@Post("/poltronas/buscar-estudante")
	public void buscarEstudanteTotalBus(String id, String codCategoria, String sentido) {
		log.info("Buscando cliente Total Bus Id: " + id);

		if (StringUtils.isBlank(id) || StringUtils.isBlank(sentido)) {
			result.use(Results.json()).withoutRoot().from(new DadosCliente()).serialize();
			return;
		}

		ViagemSelecionada viagemSelecionada = sentido.equalsIgnoreCase("IDA") ? carrinhoDeCompras.getIda()
				: carrinhoDeCompras.getVolta();
		Localidade origem = viagemSelecionada.getOrigem();
		Localidade destino = viagemSelecionada.getDestino();
		String data = viagemSelecionada.getDataViagem();
		String grupo = viagemSelecionada.getGrupo();
		String servico = viagemSelecionada.getServico();
		String empresaId = viagemSelecionada.getEmpresaId() == null ? null
				: viagemSelecionada.getEmpresaId().toString();

		ViagemBs viagem = new ViagemBs();
		DadosCliente dadosCliente = viagem.dadosCliente(origem, destino, data, servico, grupo, id.trim(),
				codCategoria, empresaId);
		if (dadosCliente != null && dadosCliente.getClienteId() != null) {
			if (viagemSelecionada.getEstudanteTotalBus() != null) {
				viagemSelecionada.getEstudanteTotalBus().setDadosCliente(dadosCliente);
				dadosCliente.setIsErro(Boolean.FALSE);
			} else {
				log.info(" *** Trecho nao habilitado para venda estudante!");
				dadosCliente.setIsErro(Boolean.TRUE);
				dadosCliente.setMsgErro("Trecho nao habilitado para venda estudante");
			}
		}
		result.use(Results.json()).withoutRoot().from(dadosCliente).recursive().serialize();
	}

	@Post("/poltronas/buscar-cpf-fidelidade")
	public void buscarCpfFidelidade(String id) {
		log.info("Buscando cliente Total Bus Id: " + id);
		Cliente cli = this.clienteService.buscarPeloDocumento(id);
		DadosCliente dc = new DadosCliente();
		if (cli != null) {
			dc.setDocumento(cli.getDocumento());
			dc.setNome(cli.getNome());
		}
		result.use(Results.json()).withoutRoot().from(dc).recursive().serialize();
	}

	public Boolean verificaOrgaoIdoso() {
		if (this.carrinhoDeCompras.getIda().getClasse().equalsIgnoreCase("SELETIVO A")) {
			this.carrinhoDeCompras.getIda().setCategoriaIdoso("municipal");
			return this.carrinhoDeCompras.getCliente().getIdosoIntermunicipal();
		}
		if ("072|073|074|075|077|079".contains(this.carrinhoDeCompras.getIda().getLinha())) {
			this.carrinhoDeCompras.getIda().setCategoriaIdoso("estadual");
			return this.carrinhoDeCompras.getCliente().getIdosoInterestadual();
		}
		return false;
	}

	public Boolean verificaBlackListNomePassageiro(String nome) {
		return this.blackListReservaPassageiroService.existeNomePassageiroBlackList(nome);
	}

	public Boolean verificaBlackListDocumentoPassageiro(String documento) {
		return this.blackListReservaPassageiroService.existeDocumentoPassageiroBlackList(documento);
	}

}
