package br.com.lanbemex.vendaweb.bs;

import br.com.lanbemex.acessoxml.bean.Viagem;
import br.com.lanbemex.vendaweb.bean.AuxiliarTotalBus;
import br.com.lanbemex.vendaweb.bean.Passageiro;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.ViagemSelecionada;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.entidades.VendaEmAberto;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.service.VendaEmAbertoService;
import br.com.lanbemex.vendaweb.util.ObjectUtil;

import java.math.BigDecimal;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class VendaEMAbertoBs {

	/**
	 * Método responsável por pegar um objeto de {@link VendaEmAberto} e gerar
	 * um objeto de passagem, para auxiliar a emissão da mesma.
	 * 
	 * @param vendaEmAberto
	 * @param passageiro
	 * @param sentido
	 * @return
	 */
	public Passagem gerarPassagemEmAberto(final VendaEmAberto vendaEmAberto, final Passageiro passageiro,
			final String sentido) {
		final ViagemBs viagemBs = new ViagemBs();

		// The trip is looked up again for the requested direction, so prices and company data come
		// from the current lookup and not from anything stored in vendaEmAberto.
		final Viagem viagemEmAberto = retornarViagemPeloSentido(vendaEmAberto, sentido);

		final ViagemSelecionada viagemSelecionadaEmAberto = popularViagemSelecionadaEmAberto(vendaEmAberto
				.getOrigemDestino().getLocalidadeOrigem(), vendaEmAberto.getOrigemDestino().getLocalidadeDestino(),
				viagemEmAberto, sentido);

		final Passagem passagemEmAberto = popularPassagemEmAberto(viagemEmAberto, viagemSelecionadaEmAberto, passageiro);

		return passagemEmAberto;
	}

	/**
	 * Popula o objeto {@link Passagem}
	 * 
	 * @param viagemEmAberto
	 * @param viagemSelecionadaEmAberto
	 * @param passageiro
	 * @return {@link Passagem}
	 */
	private Passagem popularPassagemEmAberto(final Viagem viagemEmAberto,
			final ViagemSelecionada viagemSelecionadaEmAberto, final Passageiro passageiro) {
		final Passagem passagemEmAberto = new Passagem();

		passagemEmAberto.setPreco(viagemEmAberto.getPreco());

		passagemEmAberto.setPassageiro(passageiro);

		final Double passagemEmAbertoTotal = StringUtils.isNotBlank(viagemSelecionadaEmAberto.getValor()) ? Double
				.valueOf(viagemSelecionadaEmAberto.getValor()) : 0D;
		// ViagemSelecionada is populated with setValorSegurow2i and never with valorSeguro, so for
		// a passagem built here this reads whatever default ViagemSelecionada has and usually
		// falls back to 0.
		final Double passagemEmAbertoSeguro = StringUtils.isNotBlank(viagemSelecionadaEmAberto.getValorSeguro()) ? Double
				.valueOf(viagemSelecionadaEmAberto.getValorSeguro()) : 0D;
		// Gives the price without insurance; for example, valor "100.50" with valorSeguro "5.50"
		// gives 95.0. A blank string counts as 0, but a non-numeric string makes Double.valueOf
		// throw NumberFormatException.
		final Double passagemEmAbertoTotalSemSeguro = passagemEmAbertoTotal - passagemEmAbertoSeguro;

		// A null fare becomes 0 so that setTarifa receives "0" and not a NullPointerException;
		// importeTarifa still goes into AuxiliarTotalBus as is, possibly null.
		final BigDecimal tarifa = ObjectUtil.isNull(viagemEmAberto.getImporteTarifa()) ? new BigDecimal(0)
				: viagemEmAberto.getImporteTarifa();

		// Double.toString always gives a decimal form, such as "95.0" or "0.0", and never an
		// integer form like "95".
		passagemEmAberto.setPrecoSemSeguro(passagemEmAbertoTotalSemSeguro.toString());

		passagemEmAberto.setTarifa(tarifa.toString());

		passagemEmAberto.setViagem(viagemSelecionadaEmAberto);

		passagemEmAberto.setIsVendaEmAberto(true);

		// This fixed transaction id, together with the isVendaEmAberto flag, marks the passagem as
		// an open sale and not one tied to a real transaction.
		passagemEmAberto.setIdTransacao("VendaAberto.");
		return passagemEmAberto;
	}

	/**
	 * Método responsável por popular o objeto viagem selecionada em aberto
	 * 
	 * @param origem
	 * @param destino
	 * @param viagemEmAberto
	 * @param sentido
	 * @return
	 */
	private ViagemSelecionada popularViagemSelecionadaEmAberto(final Localidade origem, final Localidade destino,
			final Viagem viagemEmAberto, final String sentido) {
		final ViagemSelecionada viagemSelecionadaEmAberto = new ViagemSelecionada();

		viagemSelecionadaEmAberto.setEmpresa(viagemEmAberto.getEmpresa());
		viagemSelecionadaEmAberto.setEmpresaSigla(viagemEmAberto.getEmpresaSigla());
		viagemSelecionadaEmAberto.setOrgao(viagemEmAberto.getOrgao());
		// For any direction other than "ida" the localities are swapped, so "volta" and unknown
		// values both end up reversed. This differs from retornarViagemPeloSentido, which only
		// reverses for "volta".
		viagemSelecionadaEmAberto.setOrigem(sentido.equalsIgnoreCase("ida") ? origem : destino);
		viagemSelecionadaEmAberto.setDestino(sentido.equalsIgnoreCase("ida") ? destino : origem);
		viagemSelecionadaEmAberto.setGrupo(viagemEmAberto.getGrupo());
		viagemSelecionadaEmAberto.setClasse(viagemEmAberto.getClasseServico());
		final AuxiliarTotalBus auxiliarTotalBus = popularAuxiliarTotalBus(viagemEmAberto);
		viagemSelecionadaEmAberto.setAuxiliarTotalBus(auxiliarTotalBus);
		viagemSelecionadaEmAberto.setServico(viagemEmAberto.getServico());
		viagemSelecionadaEmAberto.setValor(viagemEmAberto.getPreco());
		viagemSelecionadaEmAberto.setValorSegurow2i(viagemEmAberto.getSegurow2i());
		viagemSelecionadaEmAberto.setMensagem(viagemEmAberto.getMensagemservico());
		viagemSelecionadaEmAberto.setLinha(viagemEmAberto.getLinha());

		return viagemSelecionadaEmAberto;
	}

	/**
	 * Método responsável por popular o objeto {@link AuxiliarTotalBus} a partir
	 * da viagem em aberto
	 * 
	 * @param viagemEmAberto
	 * @return
	 */
	private AuxiliarTotalBus popularAuxiliarTotalBus(final Viagem viagemEmAberto) {
		final AuxiliarTotalBus auxiliarTotalBus = new AuxiliarTotalBus();

		auxiliarTotalBus.setImporteOutros(viagemEmAberto.getImporteOutros());
		auxiliarTotalBus.setImportePedagio(viagemEmAberto.getImportePedagio());
		auxiliarTotalBus.setImporteSeguro(viagemEmAberto.getImporteSeguro());
		auxiliarTotalBus.setImporteTarifa(viagemEmAberto.getImporteTarifa());
		auxiliarTotalBus.setImporteTaxaEmbarque(viagemEmAberto.getImporteTaxaEmbarque());
		auxiliarTotalBus.setPricingAplicado(viagemEmAberto.getPricingAplicado());
		auxiliarTotalBus.setPricingEspecifico(viagemEmAberto.getPricingEspecifico());
		auxiliarTotalBus.setServico(viagemEmAberto.getServico());
		auxiliarTotalBus.setSeguroW2iOpcionalValor(viagemEmAberto.getSegurow2i());
		auxiliarTotalBus.setSeguroW2iOpcionalId(viagemEmAberto.getSegurow2iId());
		auxiliarTotalBus.setSeguroW2iOpcionalKm(viagemEmAberto.getSegurow2iKm());
		auxiliarTotalBus.setMarcaId(viagemEmAberto.getMarcaId());

		return auxiliarTotalBus;
	}

	/**
	 * Método responsável por retornar um objeto de viagem
	 * 
	 * @param vendaEmAberto
	 * @param sentido
	 * @return
	 */
	public Viagem retornarViagemPeloSentido(final VendaEmAberto vendaEmAberto, final String sentido) {
		final ViagemBs viagemBs = new ViagemBs();
		// The city codes and the line are stored as strings and must be numeric; a null or
		// non-numeric code throws NumberFormatException before any trip lookup runs.
		Integer origem = Integer.parseInt(vendaEmAberto.getOrigemDestino().getCodCidadeEmpresaOrigem());
		Integer destino = Integer.parseInt(vendaEmAberto.getOrigemDestino().getCodCidadeEmpresaDestino());

		// Only "volta", in any case, swaps the city codes. Any other value, including "ida", keeps
		// the sale's own origin and destination, which matches the "ida" test in
		// popularViagemSelecionadaEmAberto.
		if (sentido.equalsIgnoreCase("volta")) {
			origem = Integer.parseInt(vendaEmAberto.getOrigemDestino().getCodCidadeEmpresaDestino());
			destino = Integer.parseInt(vendaEmAberto.getOrigemDestino().getCodCidadeEmpresaOrigem());
		}

		return viagemBs.viagemVoltaEmAberto(origem, destino, Integer.parseInt(vendaEmAberto.getLinha()),
				vendaEmAberto.getClasse(), vendaEmAberto.getOrigemDestino().getGrupo());
	}

	/**
	 * Método para retornar <b>true</b> caso o limite de venda da venda em
	 * aberto tenha extrapolado.
	 * 
	 * @param quantidadeVendaEmAberto
	 * @param parametrosService
	 * @return
	 */
	public Boolean isLimiteVendaEmAbertoExtrapolado(final Integer quantidadeVendaEmAberto,
			final ParametrosService parametrosService) {
		final Parametros limiteVendaAbertoParametro = parametrosService.buscarPorChave("limite_compra_venda_em_aberto");

		if (ObjectUtil.isNotNull(limiteVendaAbertoParametro) && ObjectUtil.isNotNull(limiteVendaAbertoParametro.getValor())) {
			final Integer limiteVendaAberto = Integer.valueOf(limiteVendaAbertoParametro.getValor());
			// Any value at or above the configured limit counts as exceeded, so a limit of 4
			// blocks the fourth sale (quantity 3 passes, 4 fails). With no parameter row or a null
			// value the method always returns true, unlike limiteCompraVendaEmAberto, which falls
			// back to 6.
			if (quantidadeVendaEmAberto < limiteVendaAberto) {
				return Boolean.FALSE;
			}
		}

		return Boolean.TRUE;
	}

	/**
	 * Método responsável por retornar o parâmetro de limite de venda em
	 * aberto, caso o mesmo seja nulo, o sistema retornará o padrão: 6 vendas em
	 * aberto.
	 * 
	 * @return
	 */
	public Integer limiteCompraVendaEmAberto(final ParametrosService parametrosService) {
		final Parametros limiteVendaAbertoParametro = parametrosService.buscarPorChave("limite_compra_venda_em_aberto");

		if (ObjectUtil.isNotNull(limiteVendaAbertoParametro) && ObjectUtil.isNotNull(limiteVendaAbertoParametro.getValor())) {
			// A non-numeric parameter value throws NumberFormatException instead of falling back
			// to the default.
			return Integer.valueOf(limiteVendaAbertoParametro.getValor());
		}

		return 6;
	}
	
	/**
	 * Por padrão, efetuaremos divisao em 2 do limite para que possa ser alocado
	 * um limite para ida e outro para volta  
	 * @param parametrosService
	 * @return
	 */
	public int limiteCompraVendaEmAbertoPorSentido(final ParametrosService parametrosService) {
		// Integer division drops the remainder, so an odd limit loses one sale: the default 6
		// gives 3 per direction, while 7 also gives 3.
		return limiteCompraVendaEmAberto(parametrosService) / 2;
	}

	
	/**
	 * Lista todas as {@link VendaEmAberto}.
	 * @return
	 */
	public List<VendaEmAberto> buscaTodos(final VendaEmAbertoService vendaEmAbertoService) {
		return vendaEmAbertoService.buscaTodos();
	}


}
