package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.validator.I18nMessage;
import br.com.caelum.vraptor.view.Results;
import br.com.lanbemex.acessoxml.bean.Parada;
import br.com.lanbemex.acessoxml.bean.Percurso;
import br.com.lanbemex.acessoxml.driver.AcessoDriverI;
import br.com.lanbemex.acessoxml.gontijo.AcessoGontijoLote;
import br.com.lanbemex.acessoxml.xml.InterfaceXMLPassagens;
import br.com.lanbemex.acessoxml.xml.impl.XMLPassagens;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.ItinerarioBean;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.bean.ViagemSelecionada;
import br.com.lanbemex.vendaweb.bs.BuscaBs;
import br.com.lanbemex.vendaweb.bs.ConsultaBs;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.entidades.OrigemDestino;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.service.ClienteService;
import br.com.lanbemex.vendaweb.service.OrigemDestinoService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.DriverUtil;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

@Resource
public class PoltronasController {

	private final CarrinhoDeCompras carrinhoDeCompras;
	private final Passagens passagens;
	private final Result result;
	private final Validator validator;

	private static Logger log = Logger.getLogger(PoltronasController.class);

	@Autowired(required = false)
	private ClienteService clienteService;

	@Autowired(required = false)
	private ParametrosService parametrosService;
	
	@Autowired(required = false)
	private OrigemDestinoService origemDestinoService;

	@Post("/poltronas/validar-poltronas/")
	public void validarPoltronas() {
		boolean resposta = false;
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Validando poltronas"));

		// Se nao selecionou IDA entao mostrar mensagem...
		Boolean vendaEmAberto = carrinhoDeCompras.getVendaEmAberto();

		if ((passagens.getPassagemIda().isEmpty()) && 
				(!vendaEmAberto || (vendaEmAberto && carrinhoDeCompras.getSentidoVendaEmAbertoIda()) )) {
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Selecione uma ida"));
			validator.add(new I18nMessage("error", "reserva.erro.poltronasIda"));
		} else {

			// SE COMPRA SEM LOGIN E EXISTIR PARAMETRO COMPRA_LOGIN ENTAO PRECISA FORCAR ESSE LOGIN...
			Parametros compraLogin = parametrosService.buscarPorChave("compra_login");
			Parametros usuariosemLogin = parametrosService.buscarPorChave("usuario_senha_sem_login");
			if (ObjectUtil.isNotNull(compraLogin) && compraLogin.getValor().equals("1")) {
				UsuarioLogado.setUsuarioLogado(clienteService.buscarPeloNomeSenha(usuariosemLogin.getValor(), usuariosemLogin.getValor()));
				carrinhoDeCompras.setCliente(clienteService.buscarPeloNomeSenha(usuariosemLogin.getValor(), usuariosemLogin.getValor()));
				carrinhoDeCompras.setCompraLogin(false);
			} else {
				carrinhoDeCompras.setCompraLogin(true);
			}

			// se estiver logado verifica se o pagamento precisa atualizar o cadastro
			if (ObjectUtil.isNotNull(UsuarioLogado.getUsuarioLogado())) {
				Parametros atualizarCadastro = parametrosService.buscarPorChave("pagamento_atualizar_cadastro");
				if (ObjectUtil.isNotNull(atualizarCadastro) && atualizarCadastro.getValor().equals("1")
						&& (ObjectUtil.isNull(carrinhoDeCompras.getCliente().getTelefone())
								|| carrinhoDeCompras.getCliente().getTelefone().equals(""))) {
					result.redirectTo(CadastroController.class).cadastro();
				}
			}

			ViagemSelecionada viagemIda = carrinhoDeCompras.getIda();
			if (ObjectUtil.isNotNull(viagemIda)) {

				if (ObjectUtil.isNotNull(viagemIda.getConexao())) {

					if (carrinhoDeCompras.getConexaoDinamica()|| carrinhoDeCompras.isConexaoIlimitada()) {

						// Validar junto com conexao
						for (Passagem p : passagens.getPassagemIda()) {
							if (viagemIda.getServico().equals(p.getViagem().getServico())) {
								resposta = true;
								break;
							}
						}
						if (!resposta) {
							log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Selecione uma ida"));
							validator.add(new I18nMessage("error", "reserva.erro.poltronasIda"));
						}

						// Validar conexoes
						if (resposta) {
							for (ViagemSelecionada v : carrinhoDeCompras.getIdaConexaoDinamica()) {
								resposta = false;
								for (Passagem p : passagens.getPassagemIda()) {
									if (v.getServico().equals(p.getViagem().getServico())) {
										resposta = true;
										break;
									}
								}
								if (!resposta) {
									log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Selecione uma ida"));
									validator.add(new I18nMessage("error", "reserva.erro.poltronasIda"));
								}
							}
						}

					} else {
						String servicoConexao = carrinhoDeCompras.getIda().getConexao().getServicoConexao();
						Boolean poltronaConexaoPreenchida = false;
						for (Passagem p : passagens.getPassagemIda()) {
							if (p.getViagem().getServico().equals(servicoConexao)) {
								poltronaConexaoPreenchida = true;
							}
						}

						if (!poltronaConexaoPreenchida) {
							log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Selecione poltrona na conexao de Ida"));
							validator.add(new I18nMessage("error", "reserva.erro.poltronasIdaConexao"));
						}

						String servico = carrinhoDeCompras.getIda().getServico();
						Boolean poltronaPreenchida = false;
						for (Passagem p : passagens.getPassagemIda()) {
							if (p.getViagem().getServico().equals(servico)) {
								poltronaPreenchida = true;
							}
						}

						if (!poltronaPreenchida) {
							log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Selecione poltrona na conexao de Ida"));
							validator.add(new I18nMessage("error", "reserva.erro.poltronasIda"));
						}
					}

				}

			} else {
				log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Selecione uma ida"));
				validator.add(new I18nMessage("error", "reserva.erro.poltronasIda"));
			}

			// So valida volta se a data volta nao for == null
			if (ObjectUtil.isNotNull(carrinhoDeCompras.getDataVolta())) {
				// Se nao selecionou VOLTA entao mostrar mensagem...
				if (passagens.getPassagemVolta().isEmpty()) {
					log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Selecione uma volta"));
					validator.add(new I18nMessage("error", "reserva.erro.poltronasVolta"));
				} else {

					ViagemSelecionada viagemVolta = carrinhoDeCompras.getVolta();
					if (ObjectUtil.isNotNull(viagemVolta)) {

						if (ObjectUtil.isNotNull(viagemVolta.getConexao())) {
							if (carrinhoDeCompras.getConexaoDinamica() || carrinhoDeCompras.isConexaoIlimitada()) {

								// VALIDAR JUNTO COM CONEXOES
								resposta = false;
								for (Passagem p : passagens.getPassagemVolta()) {
									if (viagemVolta.getServico().equals(p.getViagem().getServico())) {
										resposta = true;
										break;
									}
								}
								if (!resposta) {
									log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Selecione uma ida"));
									validator.add(new I18nMessage("error", "reserva.erro.poltronasVolta"));
								}

								// VALIDAR CONEXOES
								if (resposta) {
									for (ViagemSelecionada v : carrinhoDeCompras.getVoltaConexaoDinamica()) {
										resposta = false;
										for (Passagem p : passagens.getPassagemVolta()) {
											if (v.getServico().equals(p.getViagem().getServico())) {
												resposta = true;
												break;
											}
										}
										if (!resposta) {
											log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Selecione uma ida"));
											validator.add(new I18nMessage("error", "reserva.erro.poltronasVolta"));
										}
									}
								}

							} else {

								String servicoConexao = carrinhoDeCompras.getVolta().getConexao().getServicoConexao();
								Boolean poltronaConexaoPreenchida = false;
								for (Passagem p : passagens.getPassagemVolta()) {
									if (p.getViagem().getServico().equals(servicoConexao)) {
										poltronaConexaoPreenchida = true;
									}
								}

								if (!poltronaConexaoPreenchida) {
									log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Selecione poltrona na conexao de Volta"));
									validator.add(new I18nMessage("error", "reserva.erro.poltronasVoltaConexao"));
								}

								String servico = carrinhoDeCompras.getVolta().getServico();
								Boolean poltronaPreenchida = false;
								for (Passagem p : passagens.getPassagemVolta()) {
									if (p.getViagem().getServico().equals(servico)) {
										poltronaPreenchida = true;
									}
								}

								if (!poltronaPreenchida) {
									log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Selecione poltrona na conexao de Volta"));
									validator.add(new I18nMessage("error", "reserva.erro.poltronasVolta"));
								}
							}
						}

					} else {
						log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Selecione uma volta"));
						validator.add(new I18nMessage("error", "reserva.erro.poltronasVolta"));
					}
				}

			}

		}

		validator.onErrorSendBadRequest();

		result.use(Results.json()).withoutRoot().from(Boolean.TRUE).recursive().serialize();

	}
	
	@Get("/poltronas/vende-idoso/")
	public void vendeIdoso() {
		Parametros orgaosReservaIdoso = parametrosService.buscarPorChave("reserva_idoso_orgaos");

		log.info(ObjectUtil.isNull(orgaosReservaIdoso) ? "RESERVA IDOSO - sem parametro (RESERVA_IDOSO_ORGAOS)" 
				: "RESERVA IDOSO - Orgaos Parametro(" + orgaosReservaIdoso.getValor() 
				+ ") - Orgao da compra (" + carrinhoDeCompras.getIda().getOrgao() + ")" );
		
		/* Verifica se o grupo da viagem permite a reserva de idoso com orgao nulo */
		String [] grupoTotalBusIdoso = {"GUANABARA", "JCA", "RAPIDORIBEIRAOPRETO", "VUTIL", "TERES", "CIDAD"};
		boolean habilitaTotalBusIdoso = Arrays.asList(grupoTotalBusIdoso).contains( carrinhoDeCompras.getIda().getGrupo());
		log.info("RESERVA IDOSO - GRUPO: " + carrinhoDeCompras.getIda().getGrupo() + "(habilitaTotalBusIdoso= " + habilitaTotalBusIdoso + ")");

		if ((ObjectUtil.isNotNull(orgaosReservaIdoso) && ObjectUtil.isNotNull(UsuarioLogado.getUsuarioLogado()))
				|| (ObjectUtil.isNotNull(orgaosReservaIdoso) && ObjectUtil.isNull(carrinhoDeCompras.getIda().getOrgao()) 
									&& habilitaTotalBusIdoso )) {
			
			Date idadeClienteDate = UsuarioLogado.getUsuarioLogado().getNascimento();
			if (ObjectUtil.isNotNull(idadeClienteDate)) {
				int idade = DateUtil.diferencaEmAnos( UsuarioLogado.getUsuarioLogado().getNascimento());
				log.info("RESERVA IDOSO - IDADE: " + idade);

				if (idade >= 65) {
					String[] orgaos = orgaosReservaIdoso.getValor().split(",");
					log.info("RESERVA IDOSO - VIAGEM ORIGEM: (" + carrinhoDeCompras.getIda().getOrigem().getEstado().trim()+ ")");
					log.info("RESERVA IDOSO - VIAGEM DESTINO: (" + carrinhoDeCompras.getIda().getDestino().getEstado().trim()+ ")");
					String ufRJ = "RJ";
					/*Se tiver habilitado o grupo para vender idoso para viagem sem orgão*/
					if (habilitaTotalBusIdoso && ObjectUtil.isNull(carrinhoDeCompras.getIda().getOrgao())
							&& ufRJ.equals(carrinhoDeCompras.getIda().getOrigem().getEstado().trim())
							&& ufRJ.equals(carrinhoDeCompras.getIda().getDestino().getEstado().trim()) ) {		
						result.use(Results.json()).withoutRoot().from(true).recursive().serialize();
						return;
					}
					
					for (String orgao : orgaos) {
						if (orgao.trim().equals(carrinhoDeCompras.getIda().getOrgao().trim())) {
							result.use(Results.json()).withoutRoot().from(true).recursive().serialize();
							return;
						}
					}
				}
			}
		}
		
		result.use(Results.json()).withoutRoot().from(false).recursive().serialize();

	}

	@Get("/poltronas/itinerario/")
	public void itinerario(String servico, String sentido) { 
		log.info("Itinerario Servico: " + servico);

		Percurso p = null;
		InterfaceXMLPassagens xml = null; 
		
		try {
			xml = DriverUtil.getInstance(this.getClass(), carrinhoDeCompras.getIda().getGrupo());
		} catch(Exception e) {
			log.error(e.getMessage(), e);
		} 
		
		String dataCorrida = getDataCorrida(sentido, servico);
		
		if (xml instanceof AcessoDriverI) {  
			String dataCorridaCurrent = (ObjectUtil.isNotNull(dataCorrida) ? dataCorrida : carrinhoDeCompras.getDataIdaSelecionada());
			p = xml.percurso(null, null, dataCorridaCurrent, servico, null);
		} 
		
		OrigemDestino od = origemDestinoService.buscarOrigemDestino(carrinhoDeCompras.getIda().getGrupo(), carrinhoDeCompras.getOrigem(), carrinhoDeCompras.getDestino());
		
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		
		if (sentido.toUpperCase().equals("IDA")) {
			
			InterfaceXMLPassagens xmlConsulta = null;
			try {
				xmlConsulta = DriverUtil.getInstance(this.getClass(), carrinhoDeCompras.getIda().getGrupo());
			} catch(Exception e) {
				log.error(e.getMessage(), e);
			} 
			
			p = xmlConsulta.percurso( 
					(ObjectUtil.isNull(od) ? carrinhoDeCompras.getOrigem().getCodigo() : od.getCodCidadeEmpresaOrigem()) , 
					( ObjectUtil.isNull(od) ? carrinhoDeCompras.getDestino().getCodigo() : od.getCodCidadeEmpresaDestino()) , 
					(ObjectUtil.isNotNull(dataCorrida) ? dataCorrida : sf.format(carrinhoDeCompras.getDataIda())) ,
					servico,
					carrinhoDeCompras.getIda().getGrupo());		
		} else {
			
			InterfaceXMLPassagens xmlConsulta = null;
			try {
				xmlConsulta = DriverUtil.getInstance(this.getClass(), carrinhoDeCompras.getVolta().getGrupo());
			} catch(Exception e) {
				log.error(e.getMessage(), e);
			}
			p = xmlConsulta.percurso( 
					(ObjectUtil.isNull(od) ? carrinhoDeCompras.getDestino().getCodigo() : od.getCodCidadeEmpresaDestino()) ,  
					(ObjectUtil.isNull(od) ? carrinhoDeCompras.getOrigem().getCodigo() : od.getCodCidadeEmpresaOrigem())  , 
					(ObjectUtil.isNotNull(dataCorrida) ? dataCorrida : sf.format(carrinhoDeCompras.getDataVolta())),
					servico,
					carrinhoDeCompras.getVolta().getGrupo()
					);
		}

		List<ItinerarioBean> lsItinerario = new ArrayList<ItinerarioBean>();
		BuscaBs buscaBs = new BuscaBs();
		
		for (Parada parada : p.getLsParadas()) {
			ItinerarioBean iti = new ItinerarioBean();
			
			if (sentido.toUpperCase().equals("IDA")) { 
				iti.setOrigem(carrinhoDeCompras.getIda().getOrigem().getCidade());
				iti.setDestino(carrinhoDeCompras.getIda().getDestino().getCidade()); 
			} else {
				iti.setOrigem(carrinhoDeCompras.getVolta().getOrigem().getCidade());
				iti.setDestino(carrinhoDeCompras.getVolta().getDestino().getCidade()); 
			}
			
			iti.setPermanencia(parada.getPermanencia());
			iti.setDistancia(parada.getDistancia());
			iti.setDia(parada.getDia());
			iti.setHora(parada.getHora());

			Localidade localidade = null;
			if (xml instanceof XMLPassagens || xml instanceof AcessoGontijoLote) {
				localidade = buscaBs.buscarLocalidadePorCodigoDeshas(parada.getCodigo()); 
			} else {
				localidade = buscaBs.buscarLocalidadePorCodigo(parada.getCodigo(),p.getGrupo()); 
			}	
			
			if (localidade == null) {
				log.info("Localidade nao existe : " + parada.getCodigo());
				continue;
			}
			
			iti.setCidade(localidade.getCidade());

			lsItinerario.add(iti);
			log.info("Itinerario Cod: " + parada.getCodigo() + " Cid: " + iti.getCidade() + " permanencia: " + parada.getDistancia() 
					+ " dia: " + parada.getDia() + " hora: " + parada.getHora());
		}

		result.use(Results.json()).withoutRoot().from(lsItinerario).recursive().serialize();
	}
	
	private String getDataCorrida(String sentido, String servico ) {
		ConsultaBs consultaBs = new ConsultaBs();
		String dataCorrida = "";
		
		if("IDA".equalsIgnoreCase(sentido)) {
			dataCorrida = consultaBs.getDataCorridaByServico(carrinhoDeCompras.getLsConsultaIda(), servico);
		} else {
			dataCorrida = consultaBs.getDataCorridaByServico(carrinhoDeCompras.getLsConsultaVolta(), servico);
		} 
		
		return dataCorrida;
	}
	
	@Get("/poltronas/conexao/")
	public void conexao(String servico, String sentido, String grupo, String mensagem) {
		log.info(" Servico de Conexao : " + servico + " sentido: " + sentido + " grupo: " + grupo ); 

		Percurso p = null; 
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");

		if (sentido.toUpperCase().equals("IDA")) { 			
			InterfaceXMLPassagens xmlConsulta = null;
			try {
				xmlConsulta = DriverUtil.getInstance(this.getClass(), grupo);
			} catch(Exception e) {
				log.error(e.getMessage(), e);
			}  
			p = xmlConsulta.percurso( carrinhoDeCompras.getOrigem().getCodigo() , 
					carrinhoDeCompras.getDestino().getCodigo() , 
					sf.format(carrinhoDeCompras.getDataIda()) ,
					servico,
					grupo);		 
		} else {
			
			InterfaceXMLPassagens xmlConsulta = null;
			try {
				xmlConsulta = DriverUtil.getInstance(this.getClass(), grupo);
			} catch(Exception e) {
				log.error(e.getMessage(), e);
			} 
			p = xmlConsulta.percurso( carrinhoDeCompras.getDestino().getCodigo() , 
					carrinhoDeCompras.getOrigem().getCodigo() , 
					sf.format(carrinhoDeCompras.getDataVolta()),
					servico,
					grupo);  
		}

		List<ItinerarioBean> lsItinerario = new ArrayList<>();

		if (p != null) {
			BuscaBs buscaBs = new BuscaBs();

			for (Parada parada : p.getLsParadas()) {
				ItinerarioBean iti = new ItinerarioBean();

				iti.setPermanencia(parada.getPermanencia());
				iti.setDistancia(parada.getDistancia());
				iti.setDia(parada.getDia());
				iti.setHora(parada.getHora());

				Localidade localidade = buscaBs.buscarLocalidadePorCodigo(parada.getCodigo(),p.getGrupo());

				if (localidade == null) {
					log.info("Localidade nao existe : " + parada.getCodigo());
					continue;
				}

				iti.setCidade(buscaBs.buscarLocalidadePorCodigo(parada.getCodigo(),p.getGrupo()).getCidade());

				lsItinerario.add(iti);
				log.info("Cod: " + parada.getCodigo() + " Cid: " + iti.getCidade() + " permanencia: " + parada.getDistancia() + " dia: " + parada.getDia()
						+ " hora: " + parada.getHora());
			}
		}

		result.use(Results.json()).withoutRoot().from(lsItinerario).recursive().serialize();
	}
}
