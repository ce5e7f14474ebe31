/*
 * Builds the seat-map view of one bus trip. It resolves the route for a company group from the
 * local route table and asks that group's XML driver for the trip. It then converts the result
 * into an Onibus with origin and destination localities, departure and arrival timestamps, net
 * price and per-seat availability. Every failure comes back as an Erro return value rather than an
 * exception, so callers must check which of the two types they received.
 */
package br.com.lanbemex.j3driver.controller;

import br.com.lanbemex.acessoxml.bean.Item;
import br.com.lanbemex.acessoxml.bean.Viagem;
import br.com.lanbemex.acessoxml.xml.InterfaceXMLPassagens;
import br.com.lanbemex.j3driver.entidades.OrigemDestino;
import br.com.lanbemex.j3driver.service.OrigemDestinoService;
import br.com.lanbemex.j3driver.service.ParametrosXmlService;
import br.com.lanbemex.j3driver.util.DriverUtilConsulta;
import br.com.lanbemex.j3driver.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaws.bean.Erro;
import br.com.lanbemex.vendaws.bean.Localidade;
import br.com.lanbemex.vendaws.bean.Onibus;
import br.com.lanbemex.vendaws.bean.Poltrona;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.log4j.Logger;

public class BuscaOnibusController {
	
	private ParametrosXmlService parametrosXmlService;

	private OrigemDestinoService origemDestinoService;
	
	private static Logger log = Logger.getLogger(BuscaOnibusController.class);

	/**
	 * Both services are pulled from the Spring context at construction time, so the context must
	 * already be initialized before this controller is created.
	 */
	public BuscaOnibusController(){
		ParametrosXmlService parametrosXmlService = ApplicationContextHolder.getContext().getBean(ParametrosXmlService.class);
		this.parametrosXmlService = parametrosXmlService;
		
		OrigemDestinoService origemDestinoService = ApplicationContextHolder.getContext().getBean(OrigemDestinoService.class);
		this.origemDestinoService = origemDestinoService;
	}
	
	public Object viagem(String origem, String destino,  String data, String servico, String grupo, String remoteUser) {
	
		
		log.info(("VIAGEM: ").concat(origem).concat(" x ").concat(destino).concat(" ").concat(data).concat(" ").concat(servico).concat(" ").concat(grupo));
		
		// A null here means the requested origin and destination are not registered for this
		// group, which is answered with code BO-02.
		OrigemDestino origemDestino = origemDestinoService.buscarOrigemDestino(grupo, origem, destino);
		
		if(origemDestino==null){
			Erro erro = new Erro();
			erro.setCodigo("BO-02");
			erro.setMensagem("TRECHO NAO LOCALIZADO");
			return erro;
		}
		
		Onibus onibus = new Onibus();
		try {
			// The driver receives the company's own city codes from the route record, not the
			// identifiers the caller passed.
			InterfaceXMLPassagens xmlConsulta = DriverUtilConsulta.criaInstance(origemDestino.getGrupo());
			Viagem viagem = xmlConsulta.viagem(origemDestino.getCodCidadeEmpresaOrigem(), origemDestino.getCodCidadeEmpresaDestino(), data, servico, grupo, "", null);
			
			if (viagem == null) {
				Erro erro = new Erro();
				erro.setCodigo("BO-03");
				erro.setMensagem("SERVICO NAO LOCALIZADO");
				return erro;
			}
			
			Localidade locOri = new Localidade();
			locOri.setCidade(origemDestino.getLocalidadeOrigem().getCidade());
			locOri.setId(origemDestino.getLocalidadeOrigem().getLocalidadeId());
			locOri.setUf(origemDestino.getLocalidadeOrigem().getEstado());
			
			Localidade locDes = new Localidade();
			locDes.setCidade(origemDestino.getLocalidadeDestino().getCidade());
			locDes.setId(origemDestino.getLocalidadeDestino().getLocalidadeId());
			locDes.setUf(origemDestino.getLocalidadeDestino().getEstado());
			
			
			onibus.setOrigem(locOri);
			onibus.setDestino(locDes);
			onibus.setData(data);
			onibus.setServico(servico);
			onibus.setGrupo(grupo);
			onibus.setEmpresa(viagem.getEmpresa());
			// Times arrive as HH:mm and are placed on the given yyyy-MM-dd date, and arrival also
			// adds its day offset: a 22:30 departure with arrival 06:15 and dia 1 gives arrival at
			// 06:15 on the following day.
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			SimpleDateFormat sf2 = new SimpleDateFormat("yyyy-MM-dd");
			Calendar saida = Calendar.getInstance();
			String[] hora = viagem.getSaida().getHora().split(":");
			saida.setTime(sf2.parse(data));
			saida.set(Calendar.HOUR_OF_DAY, Integer.valueOf(hora[0]));
			saida.set(Calendar.MINUTE, Integer.valueOf(hora[1]));
			saida.set(Calendar.SECOND, 0);
			onibus.setSaida(sf.format(saida.getTime()));

			Calendar chegada = Calendar.getInstance();
			String[] horaChegada = viagem.getChegada().getHora().split(":");
			chegada.setTime(sf2.parse(data));
			chegada.set(Calendar.HOUR_OF_DAY, Integer.valueOf(horaChegada[0]));
			chegada.set(Calendar.MINUTE, Integer.valueOf(horaChegada[1]));
			chegada.set(Calendar.SECOND, 0);
			chegada.add(Calendar.DAY_OF_MONTH, Integer.parseInt(viagem.getChegada().getDia()));
			onibus.setChegada(sf.format(chegada.getTime()));
	
			
			onibus.setMoeda("R$");
			// The insurance amount, when present, is removed from the fare: a price of 150.00 with
			// 10.00 insurance is reported as 140.00.
			onibus.setPreco(new BigDecimal(viagem.getPreco()).subtract(viagem.getImporteSeguro() == null ? BigDecimal.ZERO : viagem.getImporteSeguro()).toPlainString());
			onibus.setLinha(viagem.getLinha());
			onibus.setMapaPoltrona(new ArrayList<Poltrona>());
			for(Item i : viagem.getLayout().getSecao().getLsItens()){
				Poltrona p = new Poltrona();
				// A seat is available only when its occupied flag is exactly "0"; any other value
				// marks it taken, and a null flag throws and ends in BO-01.
				p.setDisponivel(i.getAssento().getOcupado().equals("0") ? true : false);
				p.setNumero(i.getAssento().getNumero());
				p.setX(i.getX());
				p.setY(i.getY());
				
				onibus.getMapaPoltrona().add(p);
			}
		} catch (Exception e) {
			// Any exception, including a malformed time, a missing layout or an unparsable price,
			// becomes code BO-01 with its stack trace printed.
			Erro erro = new Erro();
			erro.setCodigo("BO-01");
			erro.setMensagem("OCORREU UM ERRO NAO IDENTIFICADO");
			
			e.printStackTrace();
			return erro;
		}
		
		return onibus;
	}
}
