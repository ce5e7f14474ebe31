/*
 * Converts a sold ticket (Passagem) to and from a persisted ReservaPoltrona seat-reservation row.
 * gravarReservaPoltrona copies trip, passenger and price data into a new entity and saves it
 * through the DAO. It also copies the AuxiliarTotalBus breakdown when one is present.
 * buscarPorIdTransacao loads the row for a transaction id and rebuilds a Passagem, wiring a fresh
 * ViagemSelecionada, Passageiro and AuxiliarTotalBus together. Dates go through DateUtil in each
 * direction, and prices become Double on save and strings or BigDecimal on load.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.bean.AuxiliarTotalBus;
import br.com.lanbemex.vendaweb.bean.Passageiro;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.ViagemSelecionada;
import br.com.lanbemex.vendaweb.dao.ReservaPoltronaDAO;
import br.com.lanbemex.vendaweb.entidades.ReservaPoltrona;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.ObjectUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.util.Date;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("reservaPoltronaService")
public class ReservaPoltronaService {

	@Autowired
	private ReservaPoltronaDAO reservaPoltronaDAO;

	private static Logger log = Logger.getLogger(ReservaPoltronaService.class);

	/**
	 * Builds the entity field by field from passagem, its viagem and its passageiro. Any
	 * exception, including one from a null viagem or passageiro, is caught, printed and logged, so
	 * the method returns normally whether or not the save happened.
	 */
	public void gravarReservaPoltrona(Passagem passagem) {
		try {
			ReservaPoltrona reserva = new ReservaPoltrona();

			DateUtil dateUtil = new DateUtil();

			reserva.setOrigem(passagem.getViagem().getOrigem());
			reserva.setDestino(passagem.getViagem().getDestino());
			reserva.setDataReserva(new Date());
			// The trip date is stored through DateUtil.formataData; buscarPorIdTransacao reads it
			// back with formatarDataPadraoAmericano.
			reserva.setDataViagem(dateUtil.formataData(passagem.getViagem().getDataViagem()));
			reserva.setHoraSaida(passagem.getViagem().getPartida());
			reserva.setHoraChegada(passagem.getViagem().getChegada());
			reserva.setDiaChegada(passagem.getViagem().getDiaChegada());
			reserva.setServico(passagem.getViagem().getServico());
			reserva.setGrupo(passagem.getViagem().getGrupo());
			reserva.setTransacaoId(passagem.getIdTransacao());
			reserva.setLocalizador(passagem.getLocalizador());
			reserva.setPoltrona(passagem.getPassageiro().getPoltrona());
			reserva.setCategoria(passagem.getPassageiro().getCodCategoria());
			reserva.setNumEstudante(passagem.getPassageiro().getNumCategoria()); //guarda o numero de documento quando for estudante
			reserva.setPreco(Double.valueOf(passagem.getPreco()));
			reserva.setPrecoSemSeguro(Double.valueOf(passagem.getPrecoSemSeguro()));
			reserva.setEmpresa(passagem.getViagem().getEmpresa());
			reserva.setEmpresaSigla(passagem.getViagem().getEmpresaSigla());
			reserva.setEmpresaId(passagem.getViagem().getEmpresaId());
			reserva.setClasse(passagem.getViagem().getClasse());
			reserva.setCodigoLinha(passagem.getViagem().getLinha());
			
			/*auxiliarTotalBus */
			if (passagem.getViagem().getAuxiliarTotalBus() != null) {
				reserva.setDataViagemTotalBus(passagem.getViagem().getAuxiliarTotalBus() != null ? dateUtil.formataData(passagem.getViagem().getAuxiliarTotalBus().getData()) : null );
				// Each amount is rounded to two decimals, half-up, before becoming a double; for
				// example 12.345 becomes 12.35 and 12.344 becomes 12.34.
				reserva.setTarifa(passagem.getViagem().getAuxiliarTotalBus().getImporteTarifa().setScale(2, RoundingMode.HALF_UP).doubleValue());
				reserva.setImporteOutros(passagem.getViagem().getAuxiliarTotalBus().getImporteOutros().setScale(2, RoundingMode.HALF_UP).doubleValue());
				reserva.setImportePedagio(passagem.getViagem().getAuxiliarTotalBus().getImportePedagio().setScale(2, RoundingMode.HALF_UP).doubleValue());
				reserva.setImporteSeguro(passagem.getViagem().getAuxiliarTotalBus().getImporteSeguro().setScale(2, RoundingMode.HALF_UP).doubleValue());
				reserva.setImporteTaxaEmbarque(passagem.getViagem().getAuxiliarTotalBus().getImporteTaxaEmbarque().setScale(2, RoundingMode.HALF_UP).doubleValue());
				reserva.setSeguroW2iId(passagem.getViagem().getAuxiliarTotalBus().getSeguroW2iOpcionalId());
				reserva.setSeguroW2iKm(passagem.getViagem().getAuxiliarTotalBus().getSeguroW2iOpcionalKm());
				reserva.setSeguroW2iValor(passagem.getViagem().getAuxiliarTotalBus().getSeguroW2iOpcionalValor());
			}

			// This runs for every ticket, outside the TotalBus block. A null or non-numeric value
			// makes Double.valueOf throw, which jumps to the catch and skips the save.
			reserva.setPrecoSeguroW2i(Double.valueOf(passagem.getViagem().getValorSegurow2i()));
			reserva.setSequenciaConexao(passagem.getViagem().getSequenciaConexao());
			reserva.setGrupoConexao(passagem.getViagem().getGrupoConexao());
			reserva.setOrgaoResponsavelCorrida(passagem.getViagem().getOrgao());

			reservaPoltronaDAO.salvar(reserva);

		} catch (Exception e) {
			e.printStackTrace();
			
			log.error("gravarReservaPoltrona: " + e.getMessage());
		}

	}

	/**
	 * Rebuilds a Passagem from the row stored for idTransacao. If the DAO returns null for an
	 * unknown id, the first reserva getter throws NullPointerException.
	 */
	public Passagem buscarPorIdTransacao(String idTransacao) {
		log.info("Buscar transacao por ID: " + idTransacao);

		ReservaPoltrona reserva = reservaPoltronaDAO.buscarPorIdTransacao(idTransacao);
		DateUtil dateUtil = new DateUtil();
		Passagem passagem = new Passagem();
		ViagemSelecionada viagem = new ViagemSelecionada();
		AuxiliarTotalBus auxilizarTotalBus = new AuxiliarTotalBus();
		Passageiro passageiro = new Passageiro();

		// A ParseException from either conversion is swallowed; if the first one throws, the
		// TotalBus date is not set either.
		try {
			viagem.setDataViagem(dateUtil.formatarDataPadraoAmericano(reserva.getDataViagem()));
			viagem.setDataViagemTotalBus(dateUtil.formatarDataPadraoAmericano(reserva.getDataViagemTotalBus()));
		} catch (ParseException e) {
		}

		viagem.setOrigem(reserva.getOrigem());
		viagem.setDestino(reserva.getDestino());
		// The auxiliary date is filled from the regular dataViagem, not from the stored
		// dataViagemTotalBus.
		auxilizarTotalBus.setData(dateUtil.formatarDataPadraoAmericano(reserva.getDataViagem()));
		viagem.setServico(reserva.getServico());
		viagem.setGrupo(reserva.getGrupo());
		viagem.setPartida(reserva.getHoraSaida());
		viagem.setChegada(reserva.getHoraChegada());
		viagem.setDiaChegada(reserva.getDiaChegada());
		passagem.setIdTransacao(reserva.getTransacaoId());
		passagem.setLocalizador(reserva.getLocalizador());
		passageiro.setPoltrona(reserva.getPoltrona());
		passageiro.setCodCategoria(reserva.getCategoria());
		passageiro.setNumCategoria(reserva.getNumEstudante()); //aqui caso a pessoa seja estudante retornar o numero de documento
		// Prices come back as text through String.valueOf, so a stored 12.5 becomes "12.5".
		passagem.setPreco(String.valueOf(reserva.getPreco()));
		passagem.setPrecoSemSeguro(String.valueOf(reserva.getPrecoSemSeguro()));
		passagem.setTarifa(String.valueOf(reserva.getTarifa()));
		// Null amounts become BigDecimal.ZERO. Otherwise new BigDecimal(double) takes the exact
		// binary value of the double, so a stored 12.35 comes back as a long decimal close to
		// 12.35 rather than exactly 12.35 with scale 2.
		auxilizarTotalBus.setImporteTarifa(ObjectUtil.isNull(reserva.getTarifa()) ? BigDecimal.ZERO : new BigDecimal(reserva.getTarifa()));
		auxilizarTotalBus.setImporteOutros(ObjectUtil.isNull(reserva.getImporteOutros()) ? BigDecimal.ZERO : new BigDecimal(reserva.getImporteOutros()));
		auxilizarTotalBus.setImportePedagio(ObjectUtil.isNull(reserva.getImportePedagio()) ? BigDecimal.ZERO : new BigDecimal(reserva.getImportePedagio()));
		auxilizarTotalBus.setImporteSeguro(ObjectUtil.isNull(reserva.getImporteSeguro()) ? BigDecimal.ZERO : new BigDecimal(reserva.getImporteSeguro()));
		auxilizarTotalBus.setImporteTaxaEmbarque(ObjectUtil.isNull(reserva.getImporteTaxaEmbarque()) ? BigDecimal.ZERO : new BigDecimal(reserva.getImporteTaxaEmbarque()));
		viagem.setEmpresa(reserva.getEmpresa());
		viagem.setEmpresaSigla(reserva.getEmpresaSigla());
		viagem.setEmpresaId(reserva.getEmpresaId());
		viagem.setClasse(reserva.getClasse());
		viagem.setLinha(reserva.getCodigoLinha());
		viagem.setSequenciaConexao(reserva.getSequenciaConexao());
		viagem.setGrupoConexao(reserva.getGrupoConexao());
		viagem.setValorSegurow2i(String.valueOf(reserva.getPrecoSeguroW2i()));
		auxilizarTotalBus.setSeguroW2iOpcionalId(reserva.getSeguroW2iId());
		auxilizarTotalBus.setSeguroW2iOpcionalKm(reserva.getSeguroW2iKm());
		auxilizarTotalBus.setSeguroW2iOpcionalValor(reserva.getSeguroW2iValor());
		// The brand id reuses the stored company id.
		auxilizarTotalBus.setMarcaId(reserva.getEmpresaId());
		viagem.setAuxiliarTotalBus(auxilizarTotalBus);
		
		// Unlike the passagem price above, viagem.valor falls back to 0.0 when the stored price is
		// null, which gives the text "0.0".
		Double precoReserva = ObjectUtil.isNotNull(reserva.getPreco()) ? reserva.getPreco() : 0.0;
		
		viagem.setValor(precoReserva.toString()); //verificar onde esta utilizando esse valor e se realmente e necessario.
		viagem.setOrgao(reserva.getOrgaoResponsavelCorrida());
		
		passagem.setPassageiro(passageiro);
		passagem.setViagem(viagem);

		return passagem;
	}

}
