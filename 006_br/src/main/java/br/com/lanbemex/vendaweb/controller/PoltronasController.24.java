package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Resource;
import br.com.lanbemex.acessoxml.bean.Assento;
import br.com.lanbemex.acessoxml.bean.Consulta;
import br.com.lanbemex.acessoxml.bean.DadosCliente;
import br.com.lanbemex.acessoxml.bean.Item;
import br.com.lanbemex.acessoxml.bean.ResumoViagem;
import br.com.lanbemex.acessoxml.bean.Viagem;
import br.com.lanbemex.acessoxml.driver.AcessoDriverI;
import br.com.lanbemex.acessoxml.driver.srvp.AcessoDriverSRVP;
import br.com.lanbemex.acessoxml.xml.InterfaceXMLPassagens;
import br.com.lanbemex.vendaweb.bean.AppCarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.AuxiliarTotalBus;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.bean.ViagemSelecionada;
import br.com.lanbemex.vendaweb.bs.ViagemBs;
import br.com.lanbemex.vendaweb.entidades.Empresa;
import br.com.lanbemex.vendaweb.entidades.LimiteCompraMensal;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.entidades.OrigemDestino;
import br.com.lanbemex.vendaweb.service.CarrinhoService;
import br.com.lanbemex.vendaweb.service.EmpresaService;
import br.com.lanbemex.vendaweb.service.OrigemDestinoService;
import br.com.lanbemex.vendaweb.util.DriverUtil;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.ws.app.bean.DadosClienteApp;
import br.com.lanbemex.vendaweb.ws.app.bean.ErroApp;
import br.com.lanbemex.vendaweb.ws.app.bean.Onibus;
import br.com.lanbemex.vendaweb.ws.app.bean.PoltronaApp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Predicate;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

@Resource
public class PoltronasController {

	private final CarrinhoDeCompras carrinhoDeCompras;
	private final AppCarrinhoDeCompras appCarrinhoDeCompras;
	private final Passagens passagens;
	private static Logger log = Logger.getLogger(PoltronasController.class);
	/***Injetado automaticamente***/
	@Autowired(required = false)
	private OrigemDestinoService origemDestinoService;
	@Autowired(required = false)
	private CarrinhoService carrinhoService;
	
	/**
	 * Returns the number of the free seat on this trip closest to the requested one, or null when
	 * no other seat is free.
	 */
	private String buscarProximaPoltronaDisponivel(String poltronaSelecionada, Viagem viagem){
		// The chosen seat number is compared with equals inside the predicate, so a null
		// poltronaSelecionada fails as soon as the first item is evaluated.
		List<Item> poltronas = viagem.getLayout().getSecao().getLsItens();
		List<Item> poltronasDisponiveis = new ArrayList<Item>();
    	
	    @SuppressWarnings("unchecked")
	    Predicate predicate = new Predicate() {            
            @Override
            public boolean evaluate(Object object) {
                
                Item itemOnibus = (Item) object;
                Assento assento = itemOnibus.getAssento();
                String numAssento = assento.getNumero();
                
                // A seat is a candidate only when it is free, has a number and is not the chosen
                // seat itself, so the result never echoes the requested seat back.
                return (assento.isDisponivel() && StringUtils.isNotEmpty(numAssento) && !poltronaSelecionada.equals(numAssento));
            }
        };
    	
    	CollectionUtils.select(poltronas, predicate, poltronasDisponiveis);
    	
    	if(poltronasDisponiveis.isEmpty()){
    		return null;
    	}else{
    		// Seat numbers are parsed as integers here and in the comparator, so a non-numeric
    		// seat label makes this throw NumberFormatException; the filter above only guarantees
    		// the label is non-empty.
    		final Integer numPoltronaSelecionada = Integer.valueOf(poltronaSelecionada);
    		
    		/***Compara a disponibilidade da poltrona mais proxima da selecionada***/
    		Collections.sort(poltronasDisponiveis, new Comparator<Item>() {

    		    @Override
    		    public int compare(Item o1, Item o2) {
    		    	Assento assento1 = o1.getAssento();
    		    	Integer numAssento1 = Integer.valueOf(assento1.getNumero());
    		    	Integer delta1 = Math.abs(numPoltronaSelecionada - numAssento1);
    		    	
    		    	Assento assento2 = o2.getAssento();
    		    	Integer numAssento2 = Integer.valueOf(assento2.getNumero());
    		    	Integer delta2 = Math.abs(numPoltronaSelecionada - numAssento2);
    		    	
    		        return delta1.compareTo(delta2);
    		    }
    		});
    		
    		String numMelhorPoltronaDisponivel = poltronasDisponiveis.get(0).getAssento().getNumero();
    		
    		return numMelhorPoltronaDisponivel;
    	}
	}
		
	/**
	 * True when confirmed transactions this month plus the outbound and return tickets in the
	 * current purchase exceed the monthly limit. A total equal to the limit is still allowed: with
	 * a limit of 4, 3 confirmed plus 1 ticket passes and 3 plus 2 fails.
	 */
	private boolean isExcedeuLimite(LimiteCompraMensal limite){
		//Quantidade de transações no mês + passagens de ida e de volta
		int qtdTransacoesMes = carrinhoService.buscarTransacaoConfirmadaMensal(carrinhoDeCompras.getCliente());
			qtdTransacoesMes += passagens.getPassagemIda().size() + passagens.getPassagemVolta().size();
		
		if(qtdTransacoesMes > limite.getQuantidadeBilhetes()){
			return true;
		}else{		
			return false;
		}
	}

	/**
	 * Checks the requested seat on both legs of a connection trip and returns the seat to use on
	 * the second leg. That is the same number when it is free there, otherwise the nearest free
	 * seat. Returns null when the first-leg seat is taken, no second-leg seat is free, or any
	 * lookup fails. Both legs are added to the app cart as a side effect.
	 */
	public String buscaPoltronaDisponivelServicosConexao(
            Localidade origem,
            Localidade destino,
            String data,
            String servico,
            String grupo,
            String poltrona,
            Localidade localidadeConexao,
            String servicoConexao, String dataConexao) {
                // Keeps the original service code for the cart lookup below, because the
                // parameters are reused for the connection leg.
                String serv = servico;
                String idGrupoConexao = null, sequenciaConexao = null, idControleConexao = null, empresa = null;
                Onibus onibusPrimeiroServico = new Onibus();
                Onibus onibusSegundoServico = new Onibus();
                ErroApp erro = new ErroApp();
                erro.setOcorreuAlerta(Boolean.FALSE);
                erro.setOcorreuErro(Boolean.FALSE);
                erro.setDescricaoAlerta("");
                erro.setDescricaoErro("");
                erro.setSessionValid(Boolean.TRUE);
                try {
                        InterfaceXMLPassagens xml = null;
				try {
					// A failure here leaves xml null; the instanceof checks then skip the TBUS
					// branches, and the later xml.viagem call throws into the outer catch, which
					// returns null.
					xml = DriverUtil.getInstance(this.getClass(), grupo);
				} catch (Exception e) {
					log.error(e.getMessage(), e);
					e.printStackTrace();
				}
				// This local lookup shadows the injected field, which is optional and may be
				// absent.
				OrigemDestinoService origemDestinoService = ApplicationContextHolder.getContext().getBean(OrigemDestinoService.class);
				OrigemDestino od = origemDestinoService.buscarOrigemDestino(grupo, origem, destino);
                if(od == null) {
                        erro.setOcorreuErro(Boolean.TRUE);
                        erro.setDescricaoErro("TRECHO NAO LOCALIZADO");
                        onibusPrimeiroServico.setErro(erro);
                        // The ErroApp filled in on these early returns stays inside the local
                        // Onibus objects, so the caller only sees null.
                        return null;
                }
                /***Para o 1º Trecho by TBUS***/
                AuxiliarTotalBus auxiliarTotalBus = new AuxiliarTotalBus();
                ViagemSelecionada viagemSelecionada = new ViagemSelecionada();
                Consulta consultaTotalBus = null;
                // Only this driver type needs the summary query. It supplies the trip date and the
                // connection identifiers (group, sequence, control id, company) that the
                // second-leg request below depends on.
                if(xml instanceof AcessoDriverI) {
                	consultaTotalBus = xml.consulta(od.getCodCidadeEmpresaOrigem(), od.getCodCidadeEmpresaDestino(), data, null, null, null);
                	for(ResumoViagem rv : consultaTotalBus.getLsResumoViagens()) {
                		if(rv.getServico().equals(servico)) {
                			viagemSelecionada.setDataViagemTotalBus(rv.getData());
                			idControleConexao = rv.getIdControleConexao();
                			idGrupoConexao = rv.getGrupoConexao();
                			sequenciaConexao = rv.getSequencia();
                			empresa = rv.getEmpresa();
                			break;
                		}
                	}
                }
                // These two lookups are not null-checked; a missing route for either leg throws on
                // use and ends in the outer catch.
                OrigemDestino origemDestinoPrimeiroTrecho = origemDestinoService.buscarOrigemDestino(grupo, origem, localidadeConexao);
                OrigemDestino origemDestinoSegundoTrecho = origemDestinoService.buscarOrigemDestino(grupo, localidadeConexao, destino);
                //origem local / local conexao
                Viagem viagemPrimeiroTrecho = xml.viagem(od.getCodCidadeEmpresaOrigem(), origemDestinoPrimeiroTrecho.getCodCidadeEmpresaDestino(), ObjectUtil.isNotNull(viagemSelecionada.getDataViagemTotalBus()) ? viagemSelecionada.getDataViagemTotalBus() : data, servico, grupo, null, null, null, null, null, dataConexao, servicoConexao, od.getCodCidadeEmpresaDestino());
                if(ObjectUtil.isNull(viagemPrimeiroTrecho)) {
                        erro.setOcorreuErro(Boolean.TRUE);
                        erro.setDescricaoErro("SERVICO NAO LOCALIZADO");
                        onibusPrimeiroServico.setErro(erro);
                        return null;
                }
                // Asks for the second leg separately only when the first-leg response did not
                // already embed it.
                if(ObjectUtil.isNull(viagemPrimeiroTrecho.getViagemConexao())) {
                        //local conexao / destino
                        viagemPrimeiroTrecho.setViagemConexao(xml.viagem(origemDestinoSegundoTrecho.getCodCidadeEmpresaOrigem(), origemDestinoSegundoTrecho.getCodCidadeEmpresaDestino(), ObjectUtil.isNotNull(dataConexao) ? dataConexao : data, servicoConexao, grupo, empresa, null, idControleConexao, idGrupoConexao, sequenciaConexao, null, servicoConexao, null));
                }
                if(viagemPrimeiroTrecho.isErro()){
					erro.setOcorreuAlerta(Boolean.TRUE);
					erro.setDescricaoAlerta(viagemPrimeiroTrecho.getMensagemErro());
					onibusPrimeiroServico.setErro(erro);
					return null;
				}
                viagemSelecionada.setOrigem(od.getLocalidadeOrigem());
				viagemSelecionada.setDestino(localidadeConexao);
				viagemSelecionada.setDataViagem(data);
				viagemSelecionada.setServico(viagemPrimeiroTrecho.getServico());
				viagemSelecionada.setEmpresa(viagemPrimeiroTrecho.getEmpresa());
				viagemSelecionada.setEmpresaSigla(viagemPrimeiroTrecho.getEmpresa());
				viagemSelecionada.setGrupo(grupo);
				viagemSelecionada.setOrgao(viagemPrimeiroTrecho.getOrgao());
				viagemSelecionada.setValorSegurow2i("0");
				// For the TBUS driver the company, times, price and fare breakdown come from the
				// summary entry that matches the service, and dataConexao is overwritten with that
				// entry's connection date.
				if(xml instanceof AcessoDriverI) {
					for(ResumoViagem rv : consultaTotalBus.getLsResumoViagens()) {
                	
						if(rv.getServico().equals(servico)) {
							viagemSelecionada.setEmpresa(rv.getEmpresa());
		                    viagemSelecionada.setEmpresaSigla(rv.getEmpresa());
		                    viagemSelecionada.setPartida(rv.getSaida().getHora());
		                    viagemSelecionada.setChegada(rv.getChegada().getHora());
		                    viagemSelecionada.setValor(rv.getPreco());
		                    viagemSelecionada.setDiaChegada(rv.getChegada().getDia());
		                    
		                    auxiliarTotalBus.setImporteOutros(viagemPrimeiroTrecho.getImporteOutros());
		                    auxiliarTotalBus.setImportePedagio(viagemPrimeiroTrecho.getImportePedagio());
		                    auxiliarTotalBus.setImporteSeguro(viagemPrimeiroTrecho.getImporteSeguro());
		                    auxiliarTotalBus.setImporteTarifa(viagemPrimeiroTrecho.getImporteTarifa());
		                    auxiliarTotalBus.setImporteTaxaEmbarque(viagemPrimeiroTrecho.getImporteTaxaEmbarque());
		                    auxiliarTotalBus.setPricingAplicado(viagemPrimeiroTrecho.getPricingAplicado());
		                    auxiliarTotalBus.setPricingEspecifico(viagemPrimeiroTrecho.getPricingEspecifico());
		                    auxiliarTotalBus.setData(viagemPrimeiroTrecho.getData());
		                    auxiliarTotalBus.setTotalComSeguro(rv.getPreco());
		                    // The optional w2i insurance fields are copied on a best-effort basis;
		                    // a failure is only logged so the leg is still added to the cart.
		                    try {
		                            auxiliarTotalBus.setSeguroW2iOpcionalValor(viagemPrimeiroTrecho.getSegurow2i());
		                            auxiliarTotalBus.setSeguroW2iOpcionalId(viagemPrimeiroTrecho.getSegurow2iId());
		                            auxiliarTotalBus.setSeguroW2iOpcionalKm(viagemPrimeiroTrecho.getSegurow2iKm());
		                    } catch(Exception e) {
		                    	log.error("APP - TBUS Erro w2i");
		                    }
		                    dataConexao = rv.getConexao().getDataCorridaConexao();
		                    viagemSelecionada.setAuxiliarTotalBus(auxiliarTotalBus);
		                    break;
						}
					}
				} else {
					EmpresaService empService = ApplicationContextHolder.getContext().getBean(
							EmpresaService.class);
					// Looks the company up first by its short code and then by its numeric code,
					// falling back to the values on the trip itself when neither matches.
					Empresa emp = empService.buscarEmpresaPorCodigo(grupo, viagemPrimeiroTrecho.getEmpresaSigla());
					if(ObjectUtil.isNull(emp)) 
						emp = empService.buscarEmpresaPorCodigo(grupo, viagemPrimeiroTrecho.getEmpresaCod());
					viagemSelecionada.setEmpresa(ObjectUtil.isNull(emp) ? viagemPrimeiroTrecho.getEmpresa() : emp.getNome());
                    viagemSelecionada.setEmpresaSigla(ObjectUtil.isNull(emp)  ? viagemPrimeiroTrecho.getEmpresaSigla() : emp.getSigla());
					viagemSelecionada.setPartida(viagemPrimeiroTrecho.getSaida().getHora());
					viagemSelecionada.setChegada(viagemPrimeiroTrecho.getChegada().getHora());
					viagemSelecionada.setValor(viagemPrimeiroTrecho.getPreco());
					viagemSelecionada.setDiaChegada(viagemPrimeiroTrecho.getChegada().getDia());
					viagemSelecionada.setValorSegurow2i(viagemPrimeiroTrecho.getSegurow2i() == null ? "0" : viagemPrimeiroTrecho.getSegurow2i());

				}
                // Adds the first leg to the cart only if the same run (date, service, group,
                // origin, destination) is not already there, so repeated calls do not duplicate
                // it.
                if(!this.appCarrinhoDeCompras.existeCorrida(data, serv, grupo, viagemSelecionada.getOrigem().getLocalidadeId(), viagemSelecionada.getDestino().getLocalidadeId())){
					List<Passagem> lsPassagem = appCarrinhoDeCompras.getLsPassagem();
					Passagem passagem = new Passagem();
					passagem.setViagem(viagemSelecionada);
					lsPassagem.add(passagem);
					appCarrinhoDeCompras.setLsPassagem(lsPassagem); 
				}
				//**Ida configuração
                SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                SimpleDateFormat sf2 = new SimpleDateFormat("yyyy-MM-dd");
                Calendar saida = Calendar.getInstance();
                
                //**Trecho 1 Ida setar nesta configuração
                montaOnibusApp(data,onibusPrimeiroServico,viagemSelecionada,viagemPrimeiroTrecho);

                //**Conexao 2 Ida
                Viagem viagemTrechoConexao = viagemPrimeiroTrecho.getViagemConexao();
        				// From here on viagemTrechoConexao is assumed non-null; a missing
        				// connection leg throws and the method returns null through the catch.
        				onibusSegundoServico.setData(viagemTrechoConexao.getData());
        				onibusSegundoServico.setServico(viagemTrechoConexao.getServico());
        				onibusSegundoServico.setGrupo(viagemTrechoConexao.getGrupo());
        				onibusSegundoServico.setEmpresa(viagemSelecionada.getEmpresa());
        				if(ObjectUtil.isNotNull(viagemTrechoConexao.getSaida())){
        					// Expects the time as "HH:mm". The date portion always comes from the
        					// requested date, not the connection date. The result is stored as the
        					// first bus's departure, overwriting the value montaOnibusApp set.
        					String[] hora = viagemTrechoConexao.getSaida().getHora().split(":");
        					saida.setTime(sf2.parse(data));
        					saida.set(Calendar.HOUR_OF_DAY, Integer.valueOf(hora[0]));
        					saida.set(Calendar.MINUTE, Integer.valueOf(hora[1]));
        					saida.set(Calendar.SECOND, 0);
                	onibusPrimeiroServico.setSaida(sf.format(saida.getTime()));
        				}
        				if(ObjectUtil.isNotNull(viagemTrechoConexao.getChegada())){
                	Calendar chegada = Calendar.getInstance();
        					String[] horaChegada = viagemTrechoConexao.getChegada().getHora().split(":");
        					chegada.setTime(sf2.parse(data));
        					chegada.set(Calendar.HOUR_OF_DAY, Integer.valueOf(horaChegada[0]));
        					chegada.set(Calendar.MINUTE, Integer.valueOf(horaChegada[1]));
        					chegada.set(Calendar.SECOND, 0);
        					// Shifts the arrival by the day offset the trip reports, so an offset
        					// of "1" with 06:30 on 2024-05-10 gives "2024-05-11 06:30".
        					chegada.add(Calendar.DATE, Integer.parseInt(viagemTrechoConexao.getChegada().getDia()));
        					onibusSegundoServico.setChegada(sf.format(chegada.getTime()));
        				}
        				// The SRVP driver supplies the connection date on the leg itself, so it
        				// takes precedence over the value passed in or read from the summary.
        				if(xml instanceof AcessoDriverSRVP) //SETAR DATA DE CONEXAO AO USAR SRVP
        					dataConexao = viagemTrechoConexao.getData();
        				ViagemSelecionada viagemSelecionadaConexao = popularViagemSelecionada(viagemTrechoConexao, dataConexao, consultaTotalBus, xml, servico, servicoConexao);
        				if(ObjectUtil.isNotNull(viagemSelecionadaConexao.getAuxiliarTotalBus())) {
        					viagemSelecionadaConexao.getAuxiliarTotalBus().setData(viagemTrechoConexao.getData());
        				}
        				// Same duplicate guard as for the first leg, keyed on the connection date
        				// and service.
        				if(!this.appCarrinhoDeCompras.existeCorrida(dataConexao, servicoConexao, grupo, viagemSelecionadaConexao.getOrigem().getLocalidadeId(), viagemSelecionadaConexao.getDestino().getLocalidadeId())){
        					List<Passagem> lsPassagem = appCarrinhoDeCompras.getLsPassagem();
        					Passagem passagemConexao = new Passagem();
        					passagemConexao.setViagem(viagemSelecionadaConexao);
        					lsPassagem.add(passagemConexao);
        					appCarrinhoDeCompras.setLsPassagem(lsPassagem); 
        				}
        				onibusSegundoServico.setMoeda("R$");
        				onibusSegundoServico.setPreco(viagemTrechoConexao.getPreco());
        				onibusSegundoServico.setMapaPoltrona(new ArrayList<PoltronaApp>());
                	for (Item it : viagemTrechoConexao.getLayout().getSecao().getLsItens()) {
                		PoltronaApp po = new PoltronaApp();
                		// A seat counts as free only when its occupied flag is exactly "0"; any
                		// other value, including an empty one, marks it taken.
                		po.setDisponivel(it.getAssento().getOcupado().equals("0") ? true : false);
                		po.setNumero(it.getAssento().getNumero());
                		po.setX(it.getX());
                		po.setY(it.getY());
                		onibusSegundoServico.getMapaPoltrona().add(po);
                		}

                	onibusPrimeiroServico.setErro(erro);
                
                	boolean poltrona1Disponivel = false;
                	for(PoltronaApp pol1 : onibusPrimeiroServico.getMapaPoltrona()) {
                		// The first-leg map is the one montaOnibusApp built; the seat must exist
                		// there and be free, with no substitution.
                		if(pol1.getNumero().equals(poltrona) && pol1.getDisponivel()) {
                			poltrona1Disponivel = true;
                			break;
                		}
                	}
                	
                	String poltronaServicoConexao = poltrona;
                	boolean poltrona2Disponivel = false;
                	for(PoltronaApp pol2 : onibusSegundoServico.getMapaPoltrona()) {
                		if(pol2.getNumero().equals(poltronaServicoConexao) && pol2.getDisponivel()) {
                			poltrona2Disponivel = true;
                			 break;
                		}
                	}
                	// Only the second leg may be moved to another seat; the search excludes the
                	// requested number itself.
                	if(!poltrona2Disponivel){
						//Escolher melhor assento mais proximo e disponivel
						poltronaServicoConexao = buscarProximaPoltronaDisponivel(poltrona,viagemTrechoConexao);
						poltrona2Disponivel = ObjectUtil.isNotNull(poltronaServicoConexao);
					}
                	if(poltrona1Disponivel && poltrona2Disponivel) 
                		return poltronaServicoConexao;
                	else
                		return null;

                } 
                catch (Exception e) {
                	erro.setOcorreuErro(Boolean.TRUE);
                	erro.setDescricaoErro("SERVICO NAO LOCALIZADO");
                	e.printStackTrace();
                	return null;

                }
        }

	/**
	 * Looks up the student customer for the trip and returns the client data, with alerts placed
	 * in its ErroApp instead of throwing.
	 */
	public Object poltronasEstudanteApp(Localidade locOrigem, Localidade locDestino, String data, 
			String servico, String grupo, String localidadeConexao, String servicoConexao, String diaConexao, Integer plataforma, String versao, String estudanteId, boolean isVolta) {
		DadosClienteApp dadosCliente = new DadosClienteApp();
		ErroApp erro = new ErroApp();
		erro.setSessionValid(Boolean.TRUE);
		erro.setOcorreuAlerta(Boolean.FALSE);
		erro.setOcorreuErro(Boolean.FALSE);
		erro.setDescricaoAlerta("");
		erro.setDescricaoErro("");
		dadosCliente.setErro(erro);
		
		// If the trip is not yet cached in the session, loading the seat map first is expected to
		// store it; a second miss is reported as an invalid session.
		Passagem passagem = appCarrinhoDeCompras.recuperarAuxiliarSessao(data,servico,grupo,locOrigem.getCidade(),locDestino.getCidade());
		if(passagem == null){
			poltronasApp(locOrigem, locDestino, data, servico, grupo, null, null, null, null, null, isVolta);
			passagem = appCarrinhoDeCompras.recuperarAuxiliarSessao(data,servico,grupo,locOrigem.getCidade(),locDestino.getCidade());
			if(passagem == null){
				erro.setSessionValid(Boolean.FALSE);
				dadosCliente.setErro(erro);
				return dadosCliente;
			}
		}
		
		ViagemSelecionada aux = passagem.getViagem();
		// passagem cannot be null at this point, so only aux decides this branch.
		if(passagem != null && aux != null){
			ViagemBs viagem = new ViagemBs();
			// aux.getEmpresaId() is dereferenced with no check, so a null company id throws here.
			DadosCliente dc = viagem.dadosCliente(locOrigem, locDestino, data, servico, grupo, estudanteId, null, aux.getEmpresaId().toString());
			if(dc != null && dc.getClienteId() != null){
				log.info("APP Busca Cliente: " + estudanteId + " - " + dc.getNome());
				//DADOS estudante
				dadosCliente.setNome(dc.getNome());
				dadosCliente.setDocumento(dc.getDocumento());
				dadosCliente.setCodigoFidelidade(estudanteId);
				// The client id is returned by getClienteId() and converted with Integer.valueOf
				// before it is stored.
				dadosCliente.setClienteId(Integer.valueOf(dc.getClienteId()));
			}else{
				dadosCliente.getErro().setOcorreuAlerta(Boolean.TRUE);
				dadosCliente.getErro().setDescricaoAlerta("Cliente n&atilde;o localizado ou n&atilde;o"
						+ " habilitado para realizar compra nessa viagem.");
			}
		}else {
			dadosCliente.getErro().setOcorreuAlerta(Boolean.TRUE);
			dadosCliente.getErro().setDescricaoAlerta("Viagem iagem.");
		}
		return dadosCliente;
	}
}
