/*
 * Serves location lookups, origin and destination lists and passenger-category data. Nearly every
 * method hands straight off to LocalidadeService. The origin and destination methods switch
 * between the two RJ API services depending on whether an id is given. ParametrosService supplies
 * the category map, and Jackson parses the category JSON. All collaborators are fetched from the
 * Spring context held by ApplicationContextHolder when the object is built, so that context must
 * be set before the first instance is created. Apart from those references the object holds no
 * state.
 */
package br.com.lanbemex.vendaweb.bs;

import br.com.lanbemex.vendaweb.bean.CategoriaSelecionada;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.rjapi.servicos.localidade.BuscaDestinoRjApiService;
import br.com.lanbemex.vendaweb.rjapi.servicos.localidade.BuscaOrigemRjApiService;
import br.com.lanbemex.vendaweb.service.LocalidadeService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

public class BuscaBs {
	private final LocalidadeService localidadeService;
    private BuscaOrigemRjApiService buscaOrigemRjApiService;
    private BuscaDestinoRjApiService buscaDestinoRjApiService;
    
	@Autowired(required=false)
	private ParametrosService parametrosService;

	private static Logger log = Logger.getLogger(BuscaBs.class);

	
    /**
     * Resolves each service by type from the held context. Spring's getBean throws if no matching
     * bean exists, so construction fails fast instead of leaving a null field.
     */
    public BuscaBs() {
        this.localidadeService = ApplicationContextHolder.getContext().getBean(LocalidadeService.class);
        this.buscaOrigemRjApiService = ApplicationContextHolder.getContext().getBean(BuscaOrigemRjApiService.class);
        this.buscaDestinoRjApiService = ApplicationContextHolder.getContext().getBean(BuscaDestinoRjApiService.class);
        // The field is also annotated for autowiring, but this explicit lookup is what fills it
        // when the object is created with new.
        this.parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
    }

    public List<Localidade> buscarPorNome(final String parteNome) {
        return localidadeService.buscaPorNome(parteNome);
    }

    public Localidade buscarPorNomeIgual(final String localidade) {
        return localidadeService.buscarPorNomeIgual(localidade);
    }

    public Localidade buscarLocalidadeAtivaPorNomeIgual(final String localidade) {
        return localidadeService.buscarLocalidadeAtivaPorNomeIgual(localidade);
    }

    public Localidade buscaLocalidadePorId(Integer localidade) {
        return localidadeService.buscaLocalidadePorId(localidade);
    }
    public Localidade buscarLocalidadeAtivaPorId(Integer localidade) {
        return localidadeService.buscarLocalidadeAtivaPorId(localidade);
    }
    
    public List<Localidade> buscarTodas() {
        return localidadeService.buscarTodas();
    }

    public List<Localidade> buscarTodasAtivas() {
        return localidadeService.buscarTodasAtivas();
    }

    public Localidade buscarLocalidadePorCodigo(final String codigo) {
        // Delegates to the two-argument overload with a null group, so both overloads end up in
        // the same service call.
        return buscarLocalidadePorCodigo(codigo, null);
    }
    
    public Localidade buscarLocalidadeAtivaPorCodigo(final String codigo) {
        // Goes straight to the service with a null group, since no active-only overload exists
        // here that takes a group.
        return localidadeService.buscarLocalidadeAtivaPorCodigo(codigo, null);
    }
    
    public Localidade buscarLocalidadePorCodigo(final String codigo, final String grupo) {
        return localidadeService.buscarLocalidadePorCodigo(codigo, grupo);
    }

    public List<Localidade> buscarDestinosDeshas(Localidade origem) {
        return localidadeService.buscarDestinoDeshas(origem);
    }
    
    public List<Localidade> buscarDestinosDeshas(Localidade origem, String destinoId) {
        return localidadeService.buscarDestinoDeshas(origem, destinoId);
    }

    public Localidade buscarLocalidadePorId(final String id){
        // The string id is converted before delegating. For example "42" becomes 42, while a null
        // or non-numeric id makes Integer.valueOf throw NumberFormatException to the caller.
        return localidadeService.buscarPorId(Integer.valueOf(id));
    }
    
    public List<Localidade> buscarPorNomeIguais(final String localidade){
        return localidadeService.buscarPorNomeIguais(localidade);
    }

    public List<Localidade> buscaPorNomeOrigem(final String nome){
    	return localidadeService.buscaPorNomeOrigem(nome);
    }

	public Localidade buscarLocalidadePorCodigoDeshas(String codigo) {
		return localidadeService.buscarLocalidadePorCodigoDeshas(codigo);
	}

	public Localidade buscarLocalidadePorCodigoDestino(String codigo, final String grupo) {
		return localidadeService.buscarLocalidadePorCodigoDestino(codigo, grupo);
	}

	public List<Localidade> buscarDestinosConexaoDinamica(Localidade origem) {
		return localidadeService.buscarDestinosConexaoDinamica(origem);
	}

	/**
	 * With an id, returns the destinations reachable from that origin. With null, returns the
	 * prioritised origin list. The result holds the API bean type, not the entity type used by the
	 * other methods.
	 */
	public List<br.com.lanbemex.vendaweb.rjapi.beans.Localidade> buscaOrigensEDestinosPrioritarios(Integer idOrigemPrioritaria) {
        if (ObjectUtil.isNotNull(idOrigemPrioritaria)) {
            return this.buscaDestinoRjApiService.buscaDestinos(idOrigemPrioritaria);
        }

        return this.buscaOrigemRjApiService.buscaOrigemPrioritaria();
    }


	/**
	 * Same switch as the prioritised variant, but the null case returns the full origin list from
	 * buscaOrigem.
	 */
	public List<br.com.lanbemex.vendaweb.rjapi.beans.Localidade> buscaOrigensEDestinos(Integer originaDestinoSelecionado) {
        if (ObjectUtil.isNotNull(originaDestinoSelecionado)) {
            return this.buscaDestinoRjApiService.buscaDestinos(originaDestinoSelecionado);
        }

        return this.buscaOrigemRjApiService.buscaOrigem();
    }


	/**
	 * Parses a JSON array of category objects. Null or empty input returns null without parsing,
	 * and a Jackson parse failure is logged and also yields null. A successful parse gives an
	 * Arrays.asList view, which is fixed-size, so add or remove calls on it throw
	 * UnsupportedOperationException.
	 */
	public List<CategoriaSelecionada> createListCategoriaSelecionada(String categoriasSelecionadas) {
		ObjectMapper objectMapper = new ObjectMapper();

		List<CategoriaSelecionada> lisCategoriaSelecionadas = null;
		if (StringUtils.isNotEmpty(categoriasSelecionadas)) {
			try {
				lisCategoriaSelecionadas = Arrays
						.asList(objectMapper.readValue(categoriasSelecionadas, CategoriaSelecionada[].class));
			} catch (IOException e) {
				log.error(("Erro ao criar ListaCategoriasSelecionada => ").concat(e.getMessage()), e);
			}
		}

		return lisCategoriaSelecionadas;
	}


	/**
	 * Builds a map from category name to numeric id out of seven parameter rows.
	 */
	public Map<String,Integer> consultarListaCategorias() {
		try {
			String parametroCategoriaAdulto = "api_categoria_id_adultos";
			String parametroCategoriaBebe = "api_categoria_id_bebes";
			String parametroCategoriaIdoso100 = "api_categoria_id_idosos_100";
			String parametroCategoriaIdoso50 = "api_categoria_id_idosos_50";
			String parametroCategoriaJovem100 = "api_categoria_id_jovem_100";
			String parametroCategoriaJovem50 = "api_categoria_id_jovem_50";
			String parametroCategoriaPdc100 = "api_categoria_id_pcd_100";
			
			List<Parametros> parametrosCategoriaApi =  parametrosService.buscarPorVariasChaves(
					parametroCategoriaAdulto, 
					parametroCategoriaBebe, 
					parametroCategoriaIdoso100, 
					parametroCategoriaIdoso50, 
					parametroCategoriaJovem100, 
					parametroCategoriaJovem50, 
					parametroCategoriaPdc100);
			
			log.info(parametrosCategoriaApi);

			Map<String,Integer> categoriasApiWeb = new HashMap<>();
			if (ObjectUtil.isNotNull(parametrosCategoriaApi)) {
				for (Parametros paramCategoria : parametrosCategoriaApi) {
					String valorParametro = paramCategoria.getValor();
					// Each parameter value must have the form name=id. For example "X=3" stores X
					// mapped to 3. A value without '=' fails on the index, and a non-numeric id
					// fails in parseInt. Both are caught below and make the method return null. If
					// two rows share a name, the later one overwrites the earlier.
					String[] listaValoresParametro = valorParametro.split("=");
					String nomeCategoria = listaValoresParametro[0];
					String idCategoria = listaValoresParametro[1];
					categoriasApiWeb.put(nomeCategoria, Integer.parseInt(idCategoria));
				}
			}
			return categoriasApiWeb;
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Null is reached only after an exception. When the lookup just finds no rows, the method
		// returns an empty map, so callers must handle both results.
		return null;
				
	}
}
