package br.com.lanbemex.vendaweb.controller;
import br.com.caelum.vraptor.Resource;
import br.com.lanbemex.acessoxml.bean.Preco;
import br.com.lanbemex.acessoxml.bean.ResumoViagemConexao;
import br.com.lanbemex.acessoxml.bean.Viagem;
import br.com.lanbemex.vendaweb.bean.AuxiliarTotalBus;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.MapaAssento;
import br.com.lanbemex.vendaweb.bean.ViagemSelecionada;
import br.com.lanbemex.vendaweb.bs.ViagemBs;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.entidades.OrigemDestino;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.service.LocalidadeService;
import br.com.lanbemex.vendaweb.service.OrigemDestinoService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * This controller is a VRaptor resource. The cart and the shared seat map are final fields that
 * both builders change in place.
 */
@Resource
public class PoltronasController {

    private final CarrinhoDeCompras carrinhoDeCompras;
    private final MapaAssento mapaAssento;

    //Log
    private static org.apache.log4j.Logger log = Logger.getLogger(PoltronasController.class);
    
    /**
     * The service fields are optional injections. The builders call parametrosService on every
     * leg, and origemDestinoService outside the RJ API mode, so a missing bean causes
     * NullPointerException there.
     */
    @Autowired(required = false)
    private ParametrosService parametrosService;
    
    @Autowired(required = false)
    private OrigemDestinoService origemDestinoService;
    
    @Autowired(required = false)
	private LocalidadeService localidadeService;

    /**
     * This builds one ViagemSelecionada per connection leg, in the order of the list, each with
     * its own price, auxiliary totals and seat map. An empty list gives an empty result, and the
     * cart flags are still updated. The first leg whose locality, pair or trip cannot be found
     * stops the run with BusinessException.
     */
    private List<ViagemSelecionada> buscarMapaIdaConexaoIlimitada(List<ResumoViagemConexao> listaConexoes, ViagemSelecionada viagemSelecionada) throws BusinessException {
        ViagemBs viagemBs = new ViagemBs();
        boolean parametroSerguroW2i = viagemBs.buscaParametroSeguroW2i();
        // The cart flags are reset before any leg is processed. If a later leg throws
        // BusinessException, these flags stay changed even though no list is returned.
        carrinhoDeCompras.setVende(viagemBs.buscarParametroVende());
        carrinhoDeCompras.setProcessandoTransacao(Boolean.FALSE);
        carrinhoDeCompras.setPermiteNomeSobrenome(viagemBs.buscarParametroPermiteNomeSobrenomePassageiro());

        //totaLBus
        mapaAssento.setCategoriaMulherTotabus(buscarCategoriaIdPoltronaFeminina());

        List<ViagemSelecionada> lsConexaoDinamica = new ArrayList<>();

        /** Percorrer lista de conexões */
        for (ResumoViagemConexao resumoViagemConexao : listaConexoes) {

            // The service is fetched from the Spring context on every pass, and this local
            // variable shadows the autowired field of the same name.
            LocalidadeService localidadeService = ApplicationContextHolder.getContext().getBean(LocalidadeService.class);
            Localidade origemConexao = null;

            // The mode decides how the stored value is read. In the RJ API mode it is used
            // directly as an id. Otherwise its toString() is used as a locality code, so a null
            // origin throws NullPointerException here instead of the BusinessException below.
            if(parametrosService.usaRjApi()) {
                origemConexao = localidadeService.buscarPorId(resumoViagemConexao.getOrigemConexao());
            } else {
                /** buscar origem e destino da conexão */
                origemConexao = localidadeService.buscarLocalidadePorCodigo(resumoViagemConexao.getOrigemConexao().toString(), null);
            }

            // The message reports the summary's origin locality id, which is not necessarily the
            // value that was looked up.
            if (ObjectUtil.isNull(origemConexao)) {
                throw new BusinessException(">>> CONEXAO "
                        + " >>> LOCALIDADE CONEXAO NAO CADSATRADA NA ORIGEM DESTINO"
                        + " Cod :" + resumoViagemConexao.getLocalidadeOrigemId()
                        + " Grupo: "
                        + " <<< "
                        + " CONEXAO <<<");
            }

            Localidade destinoConexao = null;

            if(parametrosService.usaRjApi()) {
                destinoConexao = localidadeService.buscarPorId(resumoViagemConexao.getDestinoConexao());
            } else {
                destinoConexao = localidadeService.buscarLocalidadePorCodigoDestino(resumoViagemConexao.getDestinoConexao().toString(), null);
            }

            // An unknown destination locality aborts every leg that follows. The message reports
            // the summary's destination locality id, not the value that was looked up.
            if (ObjectUtil.isNull(destinoConexao)) {
                throw new BusinessException(" >>> CONEXAO <<< >>> LOCALIDADE CONEXAO NAO CADASTRADA NA ORIGEM DESTINO"
                        + " Cod : " + resumoViagemConexao.getLocalidadeDestinoId()
                        + " Grupo: "
                        + " <<<");
            }

            /** buscar o grupo da conexao por origem e destino origem fim da conexao para conexao*/
            OrigemDestino odConexao = new OrigemDestino();

            // In the RJ API mode no lookup is made. The origin and destination pair is built in
            // memory from the two localities and their codes, and its group is left as a new
            // OrigemDestino has it. Only the other mode can produce null and trip the check below.
            if(parametrosService.usaRjApi()) {
                odConexao.setLocalidadeOrigem(origemConexao);
                odConexao.setLocalidadeDestino(destinoConexao);
                odConexao.setCodCidadeEmpresaOrigem(origemConexao.getCodigo());
                odConexao.setCodCidadeEmpresaDestino(destinoConexao.getCodigo());
            } else {
                odConexao = origemDestinoService.buscarOrigemDestino(origemConexao, destinoConexao);
            }

            if (ObjectUtil.isNull(odConexao)) {
                throw new BusinessException(">>> CONEXAO - OrigemDestino CNX-DESTINO-FIM nao encontrada : "
                        + "GRUPO: "
                        + " ORIGEM: " + origemConexao
                        + " DESTINO: " + destinoConexao);
            }

            // The group found for each leg overwrites the group on the caller's selected trip.
            // After the loop, the caller's trip therefore holds the group of the last leg, and
            // each leg below reads the group back from that trip.
            viagemSelecionada.setGrupo(odConexao.getGrupo());
            String grupoViagemSelecionada = viagemSelecionada.getGrupo();

            Viagem viagemConexao = null;

            // The leg sequence is passed twice, for both sequence arguments. The three trailing
            // arguments are always null here.
            viagemConexao = viagemBs.viagemConexao(origemConexao, destinoConexao,
                    resumoViagemConexao.getData(), resumoViagemConexao.getCorridaId(), grupoViagemSelecionada,
                    resumoViagemConexao.getEmpresa(), resumoViagemConexao.getIdControleConexao(),
                    resumoViagemConexao.getGrupoConexao(), resumoViagemConexao.getSequencia(),
                    resumoViagemConexao.getSequencia(), null, null, null);

            // A null trip for a leg aborts the whole list. The message names the group, the
            // localities and the run id.
            if (ObjectUtil.isNull(viagemConexao)) {
                throw new BusinessException(">>> CONEXAO - Viagem nao realizada : "
                        + "GRUPO: " + grupoViagemSelecionada
                        + " ORIGEM: " + origemConexao
                        + " DESTINO: " + destinoConexao
                        + " SERVICO: " + resumoViagemConexao.getCorridaId());
            }

            /** monta o preco da conexao */
            Preco precoConexao = new Preco();

            // A null toll is stored as the string "0". Any other toll is stored as its toString()
            // text.
            precoConexao.setPedagio(viagemConexao.getImportePedagio() == null ? "0" : viagemConexao.getImportePedagio().toString());
            precoConexao.setTotalsemseguro(viagemConexao.getPreco());
            // The leg price is parsed as a decimal string, so a price that is not numeric throws
            // NumberFormatException and aborts the whole list. The insurance amount is added to
            // it. Example: a price of "100.00" plus insurance of 5.50 stores "105.50".
            precoConexao.setTotalcomseguro(new BigDecimal(viagemConexao.getPreco()).add(viagemConexao.getImporteSeguro()).
                toString());

            precoConexao.setImposto("0");

            ViagemSelecionada idaConexao = new ViagemSelecionada();

            // The service class of the trip wins. The class from the connection summary is used
            // only when the trip has none.
            idaConexao.setClasse(ObjectUtil.isNull(viagemConexao.getClasseServico()) ? resumoViagemConexao.getClasse() : viagemConexao.getClasseServico());
            //Grupo da viagem selecionada
            idaConexao.setGrupo(grupoViagemSelecionada);
            idaConexao.setEmpresa(viagemConexao.getEmpresa());
            idaConexao.setEmpresaId(resumoViagemConexao.getEmpresaId());
            idaConexao.setOrgao(viagemConexao.getOrgao());

            log.info(" >> CNX EMP : " + viagemConexao.getEmpresa() + " sigla: " + viagemConexao.getEmpresaSigla() + " cod: " + viagemConexao.getEmpresaCod());

            // A blank or null company abbreviation on the leg falls back to the abbreviation of
            // the caller's selected trip.
            idaConexao.setEmpresaSigla(
                    StringUtils.isNotBlank( viagemConexao.getEmpresaSigla() ) ?
                    		viagemConexao.getEmpresaSigla() :
                    			viagemSelecionada.getEmpresaSigla());

            idaConexao.setPartida(viagemConexao.getSaida().getHora());
            idaConexao.setChegada(viagemConexao.getChegada().getHora());
            idaConexao.setServico(viagemConexao.getServico());
            idaConexao.setSequenciaConexao(viagemConexao.getSequencia());
            idaConexao.setMarcaId(viagemConexao.getMarcaId());
            idaConexao.setRutaId(resumoViagemConexao.getRutaId());
            idaConexao.setClaseServicioId(resumoViagemConexao.getClasseServicoId());

            // This setting is read on every pass of the loop, once per leg. When the key is
            // absent, or its value is anything but "1", the else branch runs. Because the tax is
            // always set to "0" above, both branches currently give the same number. Example: a
            // total with insurance of 120.50 and a leg discount of 10 gives a value of 110.5.
            Parametros pVendeTaxaNaConexao = parametrosService.buscarPorChave("vende_taxa_na_conexao");
            if(ObjectUtil.isNotNull(pVendeTaxaNaConexao) && pVendeTaxaNaConexao.getValor().equals("1")) {
            	// The value is computed in double and stored as its String.valueOf text. It can
            	// therefore carry binary rounding digits and is not scaled to two decimals the way
            	// the BigDecimal totals are.
            	idaConexao.setValor(
                    String.valueOf(
                    		Double.valueOf(precoConexao.getTotalcomseguro()) -
                    			carrinhoDeCompras.getDescontoConexaoIda().doubleValue() ));
            } else {
                idaConexao.setValor(
                    String.valueOf(
                            Double.valueOf(precoConexao.getTotalcomseguro()) -
                                carrinhoDeCompras.getDescontoConexaoIda().doubleValue() -
                                Double.valueOf(precoConexao.getImposto()) ));
            }

            idaConexao.setValorSeguro(precoConexao.getSeguro());
            idaConexao.setValorSegurow2i(viagemConexao.getSegurow2i());
            idaConexao.setOrigem(origemConexao);
            idaConexao.setDestino(destinoConexao);

            // A date that fails to parse is swallowed. The leg then keeps whatever travel date
            // ViagemSelecionada starts with, and processing goes on.
            try {
                idaConexao.setDataViagem(viagemConexao.getData());
            } catch (ParseException ignored) {
            }

            idaConexao.setDiaChegada(viagemConexao.getChegada().getDia());
            idaConexao.setDataViagemTotalBus(viagemConexao.getFecCorrida());

            AuxiliarTotalBus auxiliarTotalBus = new AuxiliarTotalBus();
            auxiliarTotalBus.setImporteOutros(viagemConexao.getImporteOutros());
            auxiliarTotalBus.setImportePedagio(viagemConexao.getImportePedagio());
            // When the W2i insurance parameter is on, the regular insurance amount is zeroed in
            // the auxiliary data. The W2i optional values are still copied below, so the insurance
            // is carried by those fields instead.
            auxiliarTotalBus.setImporteSeguro(
            		parametroSerguroW2i ? BigDecimal.ZERO : viagemConexao.getImporteSeguro());

            auxiliarTotalBus.setImporteTarifa(viagemConexao.getImporteTarifa());
            auxiliarTotalBus.setImporteTaxaEmbarque(viagemConexao.getImporteTaxaEmbarque());
            auxiliarTotalBus.setPricingAplicado(viagemConexao.getPricingAplicado());
            auxiliarTotalBus.setPricingEspecifico(viagemConexao.getPricingEspecifico());
            auxiliarTotalBus.setData(viagemConexao.getFecCorrida());
            auxiliarTotalBus.setServico(viagemConexao.getServico());
            auxiliarTotalBus.setSeguroW2iOpcionalValor(viagemConexao.getSegurow2i());
            auxiliarTotalBus.setSeguroW2iOpcionalId(viagemConexao.getSegurow2iId());
            auxiliarTotalBus.setSeguroW2iOpcionalKm(viagemConexao.getSegurow2iKm());
            auxiliarTotalBus.setMarcaId(viagemConexao.getMarcaId());

            idaConexao.setAuxiliarTotalBus(auxiliarTotalBus);

            //Monta layout da viagem
            MapaAssento mapaAssentoIdaConexao = new MapaAssento();
            // Only the outbound-connection rows and trip are filled on this new map. The flag true
            // is passed through to the vertical layout builder. The layout, section and item list
            // must all be non-null, or this throws NullPointerException.
            mapaAssentoIdaConexao.setFileirasIdaConexao(
                    PoltronasController.montaMapaAssentoVertical(
                            viagemConexao.getLayout().getSecao().getLsItens(), true));
            // This checks the women's seats on the shared seat map field, not on the per-leg map
            // built just above. It is called once per leg.
            verificaPoltronasMulherNoMapaAssento();

            mapaAssentoIdaConexao.setViagemIdaConexao(viagemConexao);
            idaConexao.setMapaAssento(mapaAssentoIdaConexao);

            lsConexaoDinamica.add(idaConexao);
        }

        return lsConexaoDinamica;
    }

    /**
     * This mirrors the outbound builder for the return legs. It fills the return-connection rows
     * and trip on each leg's seat map.
     */
    private List<ViagemSelecionada> buscarMapaVoltaConexaoIlimitada(
            List<ResumoViagemConexao> listaConexoes, ViagemSelecionada viagemSelecionada)
            throws BusinessException {

        ViagemBs viagemBs = new ViagemBs();
        boolean parametroSerguroW2i = viagemBs.buscaParametroSeguroW2i();

        carrinhoDeCompras.setVende(viagemBs.buscarParametroVende());
        carrinhoDeCompras.setProcessandoTransacao(Boolean.FALSE);
        carrinhoDeCompras.setPermiteNomeSobrenome(viagemBs.buscarParametroPermiteNomeSobrenomePassageiro());

        //totaLBus
        mapaAssento.setCategoriaMulherTotabus(buscarCategoriaIdPoltronaFeminina());

        List<ViagemSelecionada> lsConexaoDinamica = new ArrayList<>();

        /** Percorrer lista de conexões */
        for (ResumoViagemConexao resumoViagemConexao : listaConexoes) {

            LocalidadeService localidadeService = ApplicationContextHolder.getContext().getBean(LocalidadeService.class);
            Localidade origemConexao = null;

            if(parametrosService.usaRjApi()) {
                origemConexao = localidadeService.buscarPorId(resumoViagemConexao.getOrigemConexao());
            } else {
                /** buscar origem e destino da conexão */
                origemConexao = localidadeService.buscarLocalidadePorCodigo(resumoViagemConexao.getOrigemConexao().toString(), null);
            }



            if (ObjectUtil.isNull(origemConexao)) {
                throw new BusinessException(">>> CONEXAO "
                        + " >>> LOCALIDADE CONEXAO NAO CADSATRADA NA ORIGEM DESTINO"
                        + " Cod :" + resumoViagemConexao.getLocalidadeOrigemId()
                        + " Grupo: "
                        + " <<< "
                        + " CONEXAO <<<");
            }

            Localidade destinoConexao = null;

            if(parametrosService.usaRjApi()) {
                destinoConexao = localidadeService.buscarPorId(resumoViagemConexao.getDestinoConexao());
            } else {
                destinoConexao = localidadeService.buscarLocalidadePorCodigoDestino(resumoViagemConexao.getDestinoConexao().toString(), null);
            }


            if (ObjectUtil.isNull(destinoConexao)) {
                throw new BusinessException(" >>> CONEXAO <<< >>> LOCALIDADE CONEXAO NAO CADASTRADA NA ORIGEM DESTINO"
                        + " Cod : " + resumoViagemConexao.getLocalidadeDestinoId()
                        + " Grupo: "
                        + " <<<");
            }

            /** buscar o grupo da conexao por origem e destino origem fim da conexao para conexao*/

            OrigemDestino odConexao = new OrigemDestino();

            if(parametrosService.usaRjApi()) {
                odConexao.setLocalidadeOrigem(origemConexao);
                odConexao.setLocalidadeDestino(destinoConexao);
                odConexao.setCodCidadeEmpresaOrigem(origemConexao.getCodigo());
                odConexao.setCodCidadeEmpresaDestino(destinoConexao.getCodigo());
            } else {
                odConexao = origemDestinoService.buscarOrigemDestino(origemConexao, destinoConexao);
            }

            if (ObjectUtil.isNull(odConexao)) {
                throw new BusinessException(">>> CONEXAO - OrigemDestino CNX-DESTINO-FIM nao encontrada : "
                        + "GRUPO: "
                        + " ORIGEM: " + origemConexao
                        + " DESTINO: " + destinoConexao);
            }

            // This overwrites the group on the caller's trip for each leg, so it ends up holding
            // the group of the last leg.
            viagemSelecionada.setGrupo(odConexao.getGrupo());
            String grupoViagemSelecionada = viagemSelecionada.getGrupo();

            Viagem viagemConexao = null;

            viagemConexao = viagemBs.viagemConexao(origemConexao, destinoConexao,
                    resumoViagemConexao.getData(), resumoViagemConexao.getCorridaId(), grupoViagemSelecionada,
                    resumoViagemConexao.getEmpresa(), resumoViagemConexao.getIdControleConexao(),
                    resumoViagemConexao.getGrupoConexao(), resumoViagemConexao.getSequencia(),
                    resumoViagemConexao.getSequencia(), null, null, null);

            if (ObjectUtil.isNull(viagemConexao)) {
                throw new BusinessException(">>> CONEXAO - Viagem nao realizada : "
                        + "GRUPO: " + grupoViagemSelecionada
                        + " ORIGEM: " + origemConexao
                        + " DESTINO: " + destinoConexao
                        + " SERVICO: " + resumoViagemConexao.getCorridaId());
            }

            /** monta o preco da conexao */
            Preco precoConexao = new Preco();

            precoConexao.setPedagio(viagemConexao.getImportePedagio() == null ? "0" : viagemConexao.getImportePedagio().toString());
            precoConexao.setTotalsemseguro(viagemConexao.getPreco());
            precoConexao.setTotalcomseguro(new BigDecimal(viagemConexao.getPreco()).add(viagemConexao.getImporteSeguro()).
                    toString());
            precoConexao.setImposto("0");

            ViagemSelecionada voltaConexao = new ViagemSelecionada();

            voltaConexao.setClasse(ObjectUtil.isNull(viagemConexao.getClasseServico()) ? resumoViagemConexao.getClasse() : viagemConexao.getClasseServico());
            //Grupo da viagem selecionada
            voltaConexao.setGrupo(grupoViagemSelecionada);
            voltaConexao.setEmpresa(viagemConexao.getEmpresa());
            voltaConexao.setEmpresaId(resumoViagemConexao.getEmpresaId());
            voltaConexao.setOrgao(viagemConexao.getOrgao());

            log.info(" >> CNX EMP : " + viagemConexao.getEmpresa() + " sigla: " + viagemConexao.getEmpresaSigla() + " cod: " + viagemConexao.getEmpresaCod());

            voltaConexao.setEmpresaSigla(
                    StringUtils.isNotBlank( viagemConexao.getEmpresaSigla() ) ?
                    		viagemConexao.getEmpresaSigla() :
                    			viagemSelecionada.getEmpresaSigla());

            voltaConexao.setPartida(viagemConexao.getSaida().getHora());
            voltaConexao.setChegada(viagemConexao.getChegada().getHora());
            voltaConexao.setServico(viagemConexao.getServico());
            voltaConexao.setSequenciaConexao(viagemConexao.getSequencia());
            voltaConexao.setMarcaId(viagemConexao.getMarcaId());
            voltaConexao.setRutaId(resumoViagemConexao.getRutaId());
            voltaConexao.setClaseServicioId(resumoViagemConexao.getClasseServicoId());

            // As with the outbound legs, this parameter is looked up once per leg.
            Parametros pVendeTaxaNaConexao = parametrosService.buscarPorChave("vende_taxa_na_conexao");
            if(ObjectUtil.isNotNull(pVendeTaxaNaConexao) && pVendeTaxaNaConexao.getValor().equals("1")) {
            	voltaConexao.setValor(
                    String.valueOf(
                            Double.valueOf(precoConexao.getTotalcomseguro()) -
                             carrinhoDeCompras.getDescontoConexaoIda().doubleValue() ));
            } else {
                // This is the return-leg counterpart of the outbound calculation: the leg discount
                // is subtracted from the total, and then the tax, which is always "0" here.
                voltaConexao.setValor(
                    String.valueOf(
                            Double.valueOf(precoConexao.getTotalcomseguro()) -
                                carrinhoDeCompras.getDescontoConexaoIda().doubleValue() -
                                Double.valueOf(precoConexao.getImposto()) ));
            }
            voltaConexao.setValorSeguro(precoConexao.getSeguro());
            voltaConexao.setValorSegurow2i(viagemConexao.getSegurow2i());
            voltaConexao.setOrigem(origemConexao);
            voltaConexao.setDestino(destinoConexao);

            // A parse failure is swallowed, and the leg keeps its default travel date.
            try {
                voltaConexao.setDataViagem(viagemConexao.getData());
            } catch (ParseException ignored) {
            }

            voltaConexao.setDiaChegada(viagemConexao.getChegada().getDia());
            voltaConexao.setDataViagemTotalBus(viagemConexao.getFecCorrida());

            AuxiliarTotalBus auxiliarTotalBus = new AuxiliarTotalBus();
            auxiliarTotalBus.setImporteOutros(viagemConexao.getImporteOutros());
            auxiliarTotalBus.setImportePedagio(viagemConexao.getImportePedagio());
            auxiliarTotalBus.setImporteSeguro(
            		parametroSerguroW2i ? BigDecimal.ZERO : viagemConexao.getImporteSeguro());
            auxiliarTotalBus.setImporteTarifa(viagemConexao.getImporteTarifa());
            auxiliarTotalBus.setImporteTaxaEmbarque(viagemConexao.getImporteTaxaEmbarque());
            auxiliarTotalBus.setPricingAplicado(viagemConexao.getPricingAplicado());
            auxiliarTotalBus.setPricingEspecifico(viagemConexao.getPricingEspecifico());
            auxiliarTotalBus.setData(viagemConexao.getFecCorrida());
            auxiliarTotalBus.setServico(viagemConexao.getServico());
            auxiliarTotalBus.setSeguroW2iOpcionalValor(viagemConexao.getSegurow2i());
            auxiliarTotalBus.setSeguroW2iOpcionalId(viagemConexao.getSegurow2iId());
            auxiliarTotalBus.setSeguroW2iOpcionalKm(viagemConexao.getSegurow2iKm());
            auxiliarTotalBus.setMarcaId(viagemConexao.getMarcaId());

            voltaConexao.setAuxiliarTotalBus(auxiliarTotalBus);

            //Monta layout da viagem
            MapaAssento mapaAssentoVoltaConexao = new MapaAssento();
            // This fills only the return-connection rows and trip. The same non-null layout chain
            // is required as on the outbound side.
            mapaAssentoVoltaConexao.setFileirasVoltaConexao(
                    PoltronasController.montaMapaAssentoVertical(
                            viagemConexao.getLayout().getSecao().getLsItens(), true));
            // This acts on the shared seat map field, not on the per-leg map built just above.
            verificaPoltronasMulherNoMapaAssento();

            mapaAssentoVoltaConexao.setViagemVoltaConexao(viagemConexao);
            voltaConexao.setMapaAssento(mapaAssentoVoltaConexao);

            lsConexaoDinamica.add(voltaConexao);
        }

        return lsConexaoDinamica;
    }

}
