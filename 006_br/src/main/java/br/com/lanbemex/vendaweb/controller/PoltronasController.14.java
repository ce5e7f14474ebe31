package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.view.Results;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.InformacoesCarrinho;
import br.com.lanbemex.vendaweb.bean.Passageiro;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.bean.ViagemSelecionada;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.service.LocalidadeService;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

@Resource
public class PoltronasController {

	private final CarrinhoDeCompras carrinhoDeCompras;
	private final Passagens passagens;
	private final Result result;

    @Autowired(required = false)
    private LocalidadeService localidadeService;
    private static Logger log = Logger.getLogger(PoltronasController.class);

	@Post("/poltronas/consultar-assentos/")
	public void consultaPoltronas(String sentidoSelecionado) throws NumberFormatException, Exception {
		log.info(carrinhoDeCompras.getHashId().concat(" -  ---CONSULTA POLTRONAS AJAX " +sentidoSelecionado));
		List<Passageiro> lsPassageiro = new ArrayList<Passageiro>();
		// Any direction without "CONEXAO" is treated as a direct leg; consultaAssentosViagem only
		// recognizes "ida" and treats every other value as the return leg.
		if (!sentidoSelecionado.toUpperCase().contains("CONEXAO")) {
			consultaAssentosViagem(sentidoSelecionado, lsPassageiro);
		} else if (carrinhoDeCompras.getConexaoDinamica()){
			consultaAssentosViagem("ida", lsPassageiro);
			consultaAssentosConexaoDinamica(carrinhoDeCompras.getIdaConexaoDinamica(), "ida_conexao",passagens.getPassagemIda(), lsPassageiro);
			consultaAssentosViagem("volta", lsPassageiro);
			consultaAssentosConexaoDinamica(carrinhoDeCompras.getVoltaConexaoDinamica(), "volta_conexao",passagens.getPassagemVolta(), lsPassageiro);
		} else if (carrinhoDeCompras.isConexaoIlimitada()) {
			// The last character of the direction is read as a 1-based leg number, so
			// "ida_conexao2" selects index 1; a non-digit suffix throws NumberFormatException and
			// a number past the list size throws IndexOutOfBoundsException.
			int contador = Integer.parseInt(sentidoSelecionado.substring(sentidoSelecionado.length()-1, sentidoSelecionado.length()))-1;
			ViagemSelecionada cnxViagem = sentidoSelecionado.toUpperCase().startsWith("IDA") ? carrinhoDeCompras.getIdaConexaoDinamica().get(contador) : carrinhoDeCompras.getVoltaConexaoDinamica().get(contador);
			for (Passagem passagem : sentidoSelecionado.toUpperCase().startsWith("IDA") ? passagens.getPassagemIda() : passagens.getPassagemVolta()) {
				if (passagem.getServicoFromViagem().equals(cnxViagem.getServico())) {
					// Clones are tagged with the requested direction so the client can tell the
					// segments apart without changing the passenger held by the shared ticket.
					Passageiro passageiroClone = (Passageiro) passagem.getPassageiro().clone();
					passageiroClone.setSentidoSelecionado(sentidoSelecionado);
					lsPassageiro.add(passageiroClone);
				}
			}
		} else {
			// Only an exact "IDA_CONEXAO" selects the outbound trip; any other connection label
			// falls back to the return trip.
			ViagemSelecionada viagemSelecionada = "IDA_CONEXAO".equalsIgnoreCase(sentidoSelecionado) ? carrinhoDeCompras.getIda() : carrinhoDeCompras.getVolta();
			if (ObjectUtil.isNotNull(viagemSelecionada) && ObjectUtil.isNotNull(viagemSelecionada.getConexao())) {
			    DateUtil dateUtil = new DateUtil();
			    // The connection date is the travel date shifted by the connection's day offset,
			    // for example a departure on the 10th with offset 1 gives the 11th, which is then
			    // compared in the American text format used by the tickets.
			    Date dataConexao = dateUtil.somarDia(sentidoSelecionado.toUpperCase().contains("IDA") ? carrinhoDeCompras.getDataIda() : carrinhoDeCompras.getDataVolta(), Integer.valueOf(viagemSelecionada.getDiaFromConexao()));
				for (Passagem passagem : "IDA_CONEXAO".equalsIgnoreCase(sentidoSelecionado) ? passagens.getPassagemIda() : passagens.getPassagemVolta()) {
					if (passagem.getServicoFromViagem().equals(viagemSelecionada.getServicoConexaoFromConexao())
					    && passagem.getDataViagemFromViagem().equals(dateUtil.formatarDataPadraoAmericano(dataConexao))) {
						// A ticket that itself carries a connection is counted only if the
						// connection's via locality is this trip's origin.
						if (ObjectUtil.isNotNull(passagem.getConexaoFromViagem())) {
							// Tem uma segunda conexao
							LocalidadeService localidadeService = ApplicationContextHolder.getContext().getBean(LocalidadeService.class);
                            // The via code is parsed to Integer and back to String, so leading
                            // zeros are removed before the lookup, for example "007" becomes "7".
                            Localidade locCnx = localidadeService.buscarLocalidadePorCodigo(String.valueOf(
                            		Integer.valueOf(viagemSelecionada.getViaFromConexao())), viagemSelecionada.getGrupo());
							if (locCnx.equals(viagemSelecionada.getOrigem())) {
								lsPassageiro.add(passagem.getPassageiro());
							}
						} else if (sentidoSelecionado.toUpperCase().startsWith("IDA")){
                            // Without a further connection, an outbound segment counts only when
                            // it starts where the cart starts, and a return segment only when it
                            // starts at the cart's destination.
                            if (carrinhoDeCompras.getOrigem().equals(viagemSelecionada.getOrigem())) {
                                lsPassageiro.add(passagem.getPassageiro());
                            }
						} else if (sentidoSelecionado.toUpperCase().startsWith("VOLTA")){
                            if (carrinhoDeCompras.getDestino().equals(viagemSelecionada.getOrigem())) {
                                lsPassageiro.add(passagem.getPassageiro());
                            }
						}
					}
				}
			}
		}
		log.info(carrinhoDeCompras.getHashId().concat(" -  Qtdade de poltronas no servico ("+ sentidoSelecionado +") : " + lsPassageiro.size()));
		result.use(Results.json()).withoutRoot().from(lsPassageiro).recursive().serialize();
	}

    private void consultaAssentosViagem(String sentidoSelecionado, List<Passageiro> lsPassageiro) {
        List<Passagem> lsPassagens = "IDA".equalsIgnoreCase(sentidoSelecionado) ? passagens.getPassagemIda() : passagens.getPassagemVolta();
        for (Passagem passagem : lsPassagens) {
        	// The selected trip depends only on the direction, so it is the same for every ticket
        	// in the loop.
        	ViagemSelecionada viagemSelecionada = "IDA".equalsIgnoreCase(sentidoSelecionado) ? carrinhoDeCompras.getIda() :  carrinhoDeCompras.getVolta();
            if (passagem.getServicoFromViagem().equals(viagemSelecionada.getServico()) 
            		&& passagem.getDataViagemFromViagem().equals(viagemSelecionada.getDataViagem())) {
                LocalidadeService localidadeService = ApplicationContextHolder.getContext().getBean(LocalidadeService.class);
                // In the static connection case, only tickets whose via locality matches the
                // trip's destination belong to the first segment.
                if (ObjectUtil.isNotNull(passagem.getConexaoFromViagem()) && !carrinhoDeCompras.getConexaoDinamica()) {
                	Localidade locCnx = localidadeService.buscarLocalidadePorCodigo(String.valueOf(Integer.valueOf(viagemSelecionada.getViaFromConexao())), viagemSelecionada.getGrupo());
                    if (locCnx.equals(viagemSelecionada.getDestino())) {
                        lsPassageiro.add(passagem.getPassageiro());
                    }
                } else if (carrinhoDeCompras.getConexaoDinamica() || ("IDA".equalsIgnoreCase(sentidoSelecionado) && carrinhoDeCompras.getDestino().equals(viagemSelecionada.getDestino()))
            		|| ("VOLTA".equalsIgnoreCase(sentidoSelecionado) && carrinhoDeCompras.getVendaEmAberto() ? carrinhoDeCompras.getDestino().equals(viagemSelecionada.getDestino())
            		: carrinhoDeCompras.getOrigem().equals(viagemSelecionada.getDestino()))) {
                    lsPassageiro.add(passagem.getPassageiro());
                }
            }
        }
    }

    public void consultaAssentosConexaoDinamica(List<ViagemSelecionada> viagensConexao, String sentidoSelecionado, List<Passagem> passagens, List<Passageiro> lsPassageiros) throws Exception {
        // Null or empty connection lists add nothing, so callers need not check before calling.
        if (ObjectUtil.isNull(viagensConexao) || (ObjectUtil.isNotNull(viagensConexao) && viagensConexao.isEmpty())) {
            return;
        }
        ViagemSelecionada cnxViagem1 = viagensConexao.get(0);
        // At most two connection segments are examined; a third entry in the list is ignored.
        ViagemSelecionada cnxViagem2 = viagensConexao.size() > 1 ? viagensConexao.get(1) : null;
		for (Passagem passagem : passagens) {
			if (passagem.getServicoFromViagem().equals(cnxViagem1.getServico())) {
                Passageiro passageiroClone = (Passageiro) passagem.getPassageiro().clone();
                // The suffix is the 1-based segment number, matching the number parsed from the
                // direction in consultaPoltronas.
                passageiroClone.setSentidoSelecionado(sentidoSelecionado + "1");
                lsPassageiros.add(passageiroClone);
			}
			if (ObjectUtil.isNotNull(cnxViagem2) && passagem.getServicoFromViagem().equals(cnxViagem2.getServico())) {
                Passageiro passageiroClone = (Passageiro) passagem.getPassageiro().clone();
                passageiroClone.setSentidoSelecionado(sentidoSelecionado + "2");
                lsPassageiros.add(passageiroClone);
			}
		}
    }

	@Post("/poltronas/consultarCarrinhoIda/")
	public void consultaCarrinho() {
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("---CONSULTA CARRINHO IDA AJAX "));
		List<InformacoesCarrinho> lsInformacoesCarrinho = new ArrayList<InformacoesCarrinho>();
		// The counter starts at 1, so the logged quantity is always one more than the number of
		// items listed.
		Integer qtdPassageiro = 1;
		// When no outbound ticket exists yet, a single preview row is built from the selected trip
		// so the cart is not empty; it carries no seat or transaction.
		if (passagens.getPassagemIda().isEmpty() && ObjectUtil.isNotNull(carrinhoDeCompras.getIda())) {
			InformacoesCarrinho ic1 = new InformacoesCarrinho();
			ic1.setOrigem(carrinhoDeCompras.getOrigem().getCidade());
			ic1.setDestino(carrinhoDeCompras.getDestino().getCidade());
			ic1.setDataFormatada(carrinhoDeCompras.getDatasFormatadasIda().getDia3());
			ic1.setDiaFormatado(carrinhoDeCompras.getDatasFormatadasIda().getSemana3());
			ic1.setPartida(carrinhoDeCompras.getIda().getPartida());
			ic1.setChegada(carrinhoDeCompras.getIda().getChegada());
			ic1.setValor(carrinhoDeCompras.getIda().getValor());
			lsInformacoesCarrinho.add(ic1);
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("---------------EMPTY----------------- " + qtdPassageiro));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(carrinhoDeCompras.getOrigem().getCidade()));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(carrinhoDeCompras.getDestino().getCidade()));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(carrinhoDeCompras.getIda().getServico()));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(carrinhoDeCompras.getIda().getPartida()));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(carrinhoDeCompras.getIda().getChegada()));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(carrinhoDeCompras.getIda().getValor()));
			qtdPassageiro++;
		}
		for (Passagem passagem : passagens.getPassagemIda()) {
			InformacoesCarrinho ic = new InformacoesCarrinho();
			ic.setOrigem(passagem.getViagem().getOrigem().getCidade());
			ic.setDestino(passagem.getViagem().getDestino().getCidade());
			ic.setDataFormatada(passagem.getViagem().getDataViagemFormatado());
			ic.setDiaFormatado(passagem.getViagem().getDiaViagemFormatado());
			ic.setPartida(passagem.getViagem().getPartida());
			ic.setChegada(passagem.getViagem().getChegada());
			ic.setValor(passagem.getPreco());
			ic.setPoltrona(passagem.getPassageiro().getPoltrona());
			ic.setIdTransacao(passagem.getIdTransacao());
			ic.setServico(passagem.getViagem().getServico());
			lsInformacoesCarrinho.add(ic);
			qtdPassageiro++;
		}
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Quantidade de itens no carrinho IDA : " +qtdPassageiro));
		result.use(Results.json()).withoutRoot().from(lsInformacoesCarrinho).recursive().serialize();
	}

	@Post("/poltronas/consultarCarrinhoVolta/")
	public void consultaCarrinhoVolta() {
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("---CONSULTA CARRINHO VOLTA Ajax "));
		List<InformacoesCarrinho> lsInformacoesCarrinho = new ArrayList<InformacoesCarrinho>();
		Integer qtdPassageiro = 1;
		// Mirrors the outbound preview for the return leg; unlike the outbound list, these rows
		// carry no service.
		if (passagens.getPassagemVolta().isEmpty() && ObjectUtil.isNotNull(carrinhoDeCompras.getVolta())) {
			InformacoesCarrinho ic1 = new InformacoesCarrinho();
			ic1.setOrigem(carrinhoDeCompras.getOrigem().getCidade());
			ic1.setDestino(carrinhoDeCompras.getDestino().getCidade());
			ic1.setDataFormatada(carrinhoDeCompras.getDatasFormatadasVolta().getDia3());
			ic1.setDiaFormatado(carrinhoDeCompras.getDatasFormatadasVolta().getSemana3());
			ic1.setPartida(carrinhoDeCompras.getVolta().getPartida());
			ic1.setChegada(carrinhoDeCompras.getVolta().getChegada());
			ic1.setValor(carrinhoDeCompras.getVolta().getValor());
			lsInformacoesCarrinho.add(ic1);
			qtdPassageiro++;
		}
		for (Passagem passagem : passagens.getPassagemVolta()) {
			InformacoesCarrinho ic = new InformacoesCarrinho();
			ic.setOrigem(passagem.getViagem().getOrigem().getCidade());
			ic.setDestino(passagem.getViagem().getDestino().getCidade());
			ic.setDataFormatada(passagem.getViagem().getDataViagemFormatado());
			ic.setDiaFormatado(passagem.getViagem().getDiaViagemFormatado());
			ic.setPartida(passagem.getViagem().getPartida());
			ic.setChegada(passagem.getViagem().getChegada());
			ic.setValor(passagem.getPreco());
			ic.setPoltrona(passagem.getPassageiro().getPoltrona());
			ic.setIdTransacao(passagem.getIdTransacao());
			lsInformacoesCarrinho.add(ic);
			qtdPassageiro++;
		}
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Quantidade de itens no carrinho de VOLTA : " + qtdPassageiro));
		result.use(Results.json()).withoutRoot().from(lsInformacoesCarrinho).recursive().serialize();
	}

	@Post("/poltronas/consultarPassagensCarrinho/")
	public void consultaConsultaIda() {
		List<InformacoesCarrinho> lsInformacoesCarrinho = new ArrayList<InformacoesCarrinho>();
		Integer qntPassagemIda = 0;
		// Outbound items are added before return items, so the JSON list keeps that order.
		for (Passagem passagem : passagens.getPassagemIda()) {
		    popularInformacoesCarrinho(lsInformacoesCarrinho, passagem, "ida");
			qntPassagemIda++;
		}
		
		Integer qntPassagemVolta = 0;
		for (Passagem passagem : passagens.getPassagemVolta()) {
		    popularInformacoesCarrinho(lsInformacoesCarrinho, passagem, "volta");
			qntPassagemVolta++;
		}

        StringBuilder builder = new StringBuilder();
        builder.append("----- CONSULTAR PASSAGENS CARRINHO: ").append(carrinhoDeCompras.getHashId()).append("-----");
        builder.append("Total passagens:");
        builder.append(" | IDA: ").append(qntPassagemIda).append(" |");
        builder.append(" VOLTA: ").append(qntPassagemVolta).append(" |");
        String infoPassagensCarrinho = builder.toString();
        log.info(infoPassagensCarrinho);

		result.use(Results.json()).withoutRoot().from(lsInformacoesCarrinho).recursive().serialize();
	}


}
