package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Resource;
import br.com.lanbemex.acessoxml.bean.Consulta;
import br.com.lanbemex.acessoxml.bean.EstudanteTotalBus;
import br.com.lanbemex.acessoxml.bean.ResumoViagem;
import br.com.lanbemex.acessoxml.bean.Viagem;
import br.com.lanbemex.acessoxml.totalbus.ws.Disponibilidad;
import br.com.lanbemex.acessoxml.xml.InterfaceXMLPassagens;
import br.com.lanbemex.vendaweb.bean.Fileira;
import br.com.lanbemex.vendaweb.bean.MapaAssento;
import br.com.lanbemex.vendaweb.bean.Poltrona;
import br.com.lanbemex.vendaweb.bean.ViagemSelecionada;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.entidades.OrigemDestino;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.service.LocalidadeService;
import br.com.lanbemex.vendaweb.service.OrigemDestinoService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.DriverUtil;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.ws.app.bean.Onibus;
import java.util.List;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

@Resource
public class PoltronasController {
 
	private final MapaAssento mapaAssento;
    private static Logger log = Logger.getLogger(PoltronasController.class);

    private Viagem buscarViagem(String servico, String localidadeConexao,
	    String servicoConexao, String diaConexao, String grupoAtual,
	    String idGrupoConexao, String sequenciaConexao,
	    String idControleConexao, String empresa, InterfaceXMLPassagens xml,
	    OrigemDestino origemDestino, OrigemDestino origemDestinoConexao,
	    String stringDataConexao, String dataViagem, boolean isVolta, String usuarioAgencia) {
	Viagem viagem;
	// A connection trip needs all three of locality, service and day; if any is null the trip is
	// treated as direct.
	if (ObjectUtil.isNotNull(localidadeConexao)
		&& ObjectUtil.isNotNull(servicoConexao)
		&& ObjectUtil.isNotNull(diaConexao)) {
	    viagem = xml.viagem(
		    origemDestino.getCodCidadeEmpresaOrigem(),
		    origemDestino.getCodCidadeEmpresaDestino(), dataViagem,
		    servico, grupoAtual, empresa, usuarioAgencia,
		    idControleConexao, idGrupoConexao, sequenciaConexao,
		    stringDataConexao, servicoConexao,
		    origemDestinoConexao.getCodCidadeEmpresaDestino(), isVolta);

	    // The second leg is requested only when the first call did not already fill in the
	    // connection. It reuses dataViagem, not the connection date.
	    if (ObjectUtil.isNull(viagem.getViagemConexao())) {
		sequenciaConexao = "2";
		viagem.setViagemConexao(xml.viagem(
			origemDestinoConexao.getCodCidadeEmpresaDestino(),
			origemDestino.getCodCidadeEmpresaDestino(), dataViagem, 
			servicoConexao, grupoAtual, empresa, usuarioAgencia, idControleConexao,
			idGrupoConexao, sequenciaConexao, stringDataConexao,
			servicoConexao, null));
	    }
	} else {
	    viagem = xml.viagem(origemDestino.getCodCidadeEmpresaOrigem(),
		    origemDestino.getCodCidadeEmpresaDestino(), dataViagem,
		    servico, grupoAtual, empresa, usuarioAgencia, null, null, null, isVolta);
	}
	return viagem;
    }
    
    private Viagem buscarViagemAcessoDriver(String servico, String localidadeConexao,
    	    String servicoConexao, String diaConexao, String grupoAtual,
    	    String idGrupoConexao, String sequenciaConexao,
    	    String idControleConexao, String empresa, InterfaceXMLPassagens xml,
    	    OrigemDestino origemDestino, OrigemDestino origemDestinoConexao,
    	    String stringDataConexao, String dataViagem, boolean isVolta, String usuarioAgencia) {
    	Viagem viagem;
    	if (ObjectUtil.isNotNull(localidadeConexao)
    		&& ObjectUtil.isNotNull(servicoConexao)
    		&& ObjectUtil.isNotNull(diaConexao)) {
    	    // Unlike buscarViagem, the first leg here ends at the connection city instead of the
    	    // final destination.
    	    viagem = xml.viagem(
    		    origemDestino.getCodCidadeEmpresaOrigem(),
    		    origemDestinoConexao.getCodCidadeEmpresaDestino(), dataViagem,
    		    servico, grupoAtual, empresa, usuarioAgencia,
    		    idControleConexao, idGrupoConexao, sequenciaConexao,
    		    stringDataConexao, servicoConexao,
    		    origemDestinoConexao.getCodCidadeEmpresaDestino(), isVolta);

    	    // When the driver returns no connection leg, the second leg is fetched separately. It
    	    // runs from the connection city to the final destination on the connection date, with
    	    // sequence "2".
    	    if (ObjectUtil.isNull(viagem.getViagemConexao())) {
    		sequenciaConexao = "2";
    		viagem.setViagemConexao(xml.viagem(
    			origemDestinoConexao.getCodCidadeEmpresaDestino(),
    			origemDestino.getCodCidadeEmpresaDestino(), stringDataConexao, 
    			servicoConexao, grupoAtual, empresa, usuarioAgencia, idControleConexao,
    			idGrupoConexao, sequenciaConexao, null,
    			null, null));
    	    }
    	} else {
    	    viagem = xml.viagem(origemDestino.getCodCidadeEmpresaOrigem(),
    		    origemDestino.getCodCidadeEmpresaDestino(), dataViagem,
    		    servico, grupoAtual, empresa, usuarioAgencia, null, null, null, isVolta);
    	}
    	return viagem;
    }
    
    private String buscarClasseDeServicoSrvp(ViagemSelecionada viagemSelecionada) {
    	try {
    		InterfaceXMLPassagens xml = DriverUtil.getInstance(this.getClass(), viagemSelecionada.getGrupo());
    		
    		Consulta consulta = xml.consulta(
    				viagemSelecionada.getOrigem().getCodigo(), viagemSelecionada.getDestino().getCodigo(), viagemSelecionada.getDataViagem(), null, null, null);
    		
    		// The first summary whose service equals the selected one gives the class. A summary
    		// with a null service throws, and that is swallowed below like any other error,
    		// yielding null.
    		for (ResumoViagem rv : consulta.getLsResumoViagens()) {
    			if (rv.getServico().equals(viagemSelecionada.getServico())) {
    				return rv.getClasse();
    			}
    		}
    		return null;
    	} catch (Exception e) {
    		log.error(e.getMessage(), e);
    		e.printStackTrace();
    		return null;
    	}
    }
    
    private EstudanteTotalBus selecionarViagemTotalBus(Viagem viagem) {
    	ParametrosService parametrosService = ApplicationContextHolder.getContext()
    			.getBean(ParametrosService.class);
    	
    	Parametros categoriaEstudanteTotalBus = parametrosService.buscarPorChave("categoria_estudante_totalbus");
    	
    	if (categoriaEstudanteTotalBus != null && StringUtils.isNotBlank(categoriaEstudanteTotalBus.getValor()) && viagem.getLsTotalBusDisponibilidade() != null) {
    		for(Disponibilidad disp : viagem.getLsTotalBusDisponibilidade()) {
    			// The parameter value must parse as an integer; a non-numeric value throws
    			// NumberFormatException out of this method. The first availability whose category
    			// equals it is the one used.
    			if(disp.getCategoriaId().intValue() == Integer.valueOf(categoriaEstudanteTotalBus.getValor()).intValue()){
    				EstudanteTotalBus estudante = new EstudanteTotalBus();
    				estudante.setCategoriaId(disp.getCategoriaId());
    				estudante.setImporteOutros(disp.getImporteOutros());
    				estudante.setImportePedagio(disp.getImportePedagio());
    				estudante.setImporteSeguro(disp.getImporteSeguro());
    				estudante.setImporteTarifa(disp.getImporteTarifa());
    				estudante.setImporteTaxaEmbarque(disp.getImporteTaxaEmbarque());
    				
    				return estudante;
    			}
    		}
    		// When the student category is configured but no availability carries it, the result
    		// is null, even if the trip has its own student fare.
    		return null;
    	} else {
    		// Without a configured category or an availability list, this falls back to the
    		// student data already on the trip.
    		return viagem.getEstudanteTotalBus();
    	}
    }
    
    private String buscarCategoriaIdPoltronaFeminina() {
    	ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);

    	Parametros paramCategoriaMulherTotalBus = parametrosService.buscarPorChave("categoria_mulher_totalbus");

    	if (ObjectUtil.isNotNull(paramCategoriaMulherTotalBus)) {
    		String listaIdsCategoriaMulher = paramCategoriaMulherTotalBus.getValor();
    		return listaIdsCategoriaMulher;
    	}
    	return null;
    }
    
    /**
     * Every leg list of the seat map is marked: outbound, its connections, return and the return
     * connection. A null list is skipped.
     */
    private void verificaPoltronasMulherNoMapaAssento() {
    	verificaPoltronasMulherPorFileira(mapaAssento.getFileirasIda());
    	verificaPoltronasMulherPorFileira(mapaAssento.getFileirasIdaConexao());
    	verificaPoltronasMulherPorFileira(mapaAssento.getFileirasIdaConexao1());
    	verificaPoltronasMulherPorFileira(mapaAssento.getFileirasIdaConexao2());
    	verificaPoltronasMulherPorFileira(mapaAssento.getFileirasIdaConexao3());
    	verificaPoltronasMulherPorFileira(mapaAssento.getFileirasVolta());
    	verificaPoltronasMulherPorFileira(mapaAssento.getFileirasVoltaConexao());
    }
    
    /**
     * Each row exposes exactly thirteen seat positions, 0 to 12; positions beyond these are not
     * checked.
     */
    private void verificaPoltronasMulherPorFileira(List<Fileira> fileiras) {
    	if(ObjectUtil.isNull(fileiras)) {
    		return;
    	}
    	
    	for(Fileira fileira : fileiras) {
    		isPoltronaCategoriaMulher(fileira.getPoltrona0());
    		isPoltronaCategoriaMulher(fileira.getPoltrona1());
    		isPoltronaCategoriaMulher(fileira.getPoltrona2());
    		isPoltronaCategoriaMulher(fileira.getPoltrona3());
    		isPoltronaCategoriaMulher(fileira.getPoltrona4());
    		isPoltronaCategoriaMulher(fileira.getPoltrona5());
    		isPoltronaCategoriaMulher(fileira.getPoltrona6());
    		isPoltronaCategoriaMulher(fileira.getPoltrona7());
    		isPoltronaCategoriaMulher(fileira.getPoltrona8());
    		isPoltronaCategoriaMulher(fileira.getPoltrona9());
    		isPoltronaCategoriaMulher(fileira.getPoltrona10());
    		isPoltronaCategoriaMulher(fileira.getPoltrona11());
    		isPoltronaCategoriaMulher(fileira.getPoltrona12());
    	}
    }
    
    private void isPoltronaCategoriaMulher(Poltrona poltrona) {
    	if(ObjectUtil.isNull(poltrona)) {
    		return;
    	}
    	// The parameter is looked up again for every seat, so a map with many rows makes one
    	// lookup per non-null seat.
    	String valorParametroCategoriaMulher = buscarCategoriaIdPoltronaFeminina();
    	
    	String categoriaPoltrona = poltrona.getCategoria();
    	
    	boolean isPoltronaEspacoMulher = verificaValorComParametro(categoriaPoltrona, valorParametroCategoriaMulher);
    	poltrona.setCategoriaEspacoMulher(isPoltronaEspacoMulher);
    }
    
    // true when valor appears as a whole word inside valorParametro
    private Boolean verificaValorComParametro(String valor, String valorParametro) {
    	// The value is inserted into the regex unescaped, so characters such as "." or "+" in a
    	// category keep their regex meaning. Example: category "3" against parameter "1,3,7"
    	// matches, but against "13" it does not, because \b needs a word boundary.
    	String valorPattern = String.format(".*\\b%s\\b.*", valor);
    	return ObjectUtil.isNotNull(valorParametro) ? valorParametro.matches(valorPattern) : false;
    }
    
    public Object reservaJCAWS(Localidade origem, Localidade destino,
    		String data, String servico, String grupo, String poltrona,
    		String estudanteId, String localidadeConexao, String servicoConexao,
    		String sequenciaConexao, String idPontoVenda) {

    	// sequenciaConexao must not be null here; the toString and equals calls below dereference
    	// it.
    	Onibus onibus = 
    			(Onibus) poltronasJCAWS(origem, destino, data, servico, grupo, localidadeConexao, servicoConexao, sequenciaConexao.toString());
    	
    	OrigemDestinoService origemDestinoService = ApplicationContextHolder
    			.getContext().getBean(OrigemDestinoService.class);
    	LocalidadeService localidadeService = ApplicationContextHolder
    			.getContext().getBean(LocalidadeService.class);
    	OrigemDestino origemDestinoTotal = origemDestinoService
    			.buscarOrigemDestino(grupo, origem, destino);

    	// localidadeConexao must be a numeric id; Integer.valueOf throws on null or non-numeric
    	// text before any reservation is tried.
    	Localidade conexao = localidadeService.buscarPorId(Integer
    			.valueOf(localidadeConexao));

    	// Sequence "1" reserves the leg from origin to the connection and "2" from the connection
    	// to the destination. Any other value keeps the full origin-to-destination route.
    	if (sequenciaConexao.equals("1")) {
    		origemDestinoTotal = origemDestinoService.buscarOrigemDestino(grupo,
    				origem, conexao);
    	} else if (sequenciaConexao.equals("2")) {
    		origemDestinoTotal = origemDestinoService.buscarOrigemDestino(grupo,
    				conexao, destino);
    	}

    	try {
    		// The date, service and group come from the bus returned by the seat query, not from
    		// the request parameters.
    		return reservaApp(origemDestinoTotal.getLocalidadeOrigem(),
					origemDestinoTotal.getLocalidadeDestino(),
					onibus.getData(), onibus.getServico(),
					onibus.getGrupo(), poltrona, estudanteId, false,
					sequenciaConexao, idPontoVenda);
	    
		} catch (Exception e) {
	    	return null;
		}
    }
    
}
