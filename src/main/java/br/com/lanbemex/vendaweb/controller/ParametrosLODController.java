/*
 * Creates origin-destination route records from a configured group and locality codes. Each GET
 * handler returns the full locality list for its form view. Each POST handler reads the parameter
 * under the key "gerar_conexoes_grupo", whose value becomes the group of every lookup and new
 * record. It then resolves localities by code and saves an active OrigemDestino for each requested
 * leg not yet stored in that group. On success it redirects to the home page; on a missing
 * parameter, missing locality or any exception it redirects to the GET connection form.
 */
package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.entidades.OrigemDestino;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.service.LocalidadeService;
import br.com.lanbemex.vendaweb.service.OrigemDestinoService;
import br.com.lanbemex.vendaweb.service.ParametrosService;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

@Resource
public class ParametrosLODController {

	@Autowired(required=false)
	private LocalidadeService localidadeService;
	
	@Autowired(required=false)
	private OrigemDestinoService origemDestinoService;
	
	@Autowired(required=false)
	private ParametrosService parametrosService;

	private final Result result;
	
	/**
	 * One static log4j logger is shared by every instance; the info lines below trace which
	 * localities were found and how many records were saved.
	 */
	private static Logger log = Logger.getLogger(ParametrosLODController.class);

	public ParametrosLODController(Result result) {
		this.result = result;
	}
	
	/**
	 * The returned list is exposed to the view of this route, where the origin, connection and
	 * destination codes are chosen.
	 */
	@Get("/gerarConexao")
	public List<Localidade> gerarConexao() {
		
		return localidadeService.buscarTodas();				
	}
	
	/**
	 * A two-leg trip through conexaoCod needs up to three legs: origin to connection, connection
	 * to destination and the direct origin to destination.
	 */
	@Post("/gerarConexao")
	public void gerarConexao(Integer origemCod, Integer conexaoCod, Integer destinoCod) {
		
		try {
			// The parameter's value is the group shared by the three lookups and by every record
			// saved here.
			Parametros parametro_conexao = parametrosService.buscarPorChave("gerar_conexoes_grupo");
			
			Localidade localidadeOrigem = localidadeService.buscarLocCodigo(origemCod);
			Localidade localidadeConexao = localidadeService.buscarLocCodigo(conexaoCod);
			Localidade localidadeDestino = localidadeService.buscarLocCodigo(destinoCod);
					
			// All three existing-leg lookups run before the validity checks below, using the
			// parameter value directly.
			OrigemDestino origemConexao = origemDestinoService.buscarOrigemDestino(parametro_conexao.getValor(), localidadeOrigem, localidadeConexao);
			OrigemDestino conexaoDestino = origemDestinoService.buscarOrigemDestino(parametro_conexao.getValor(), localidadeConexao, localidadeDestino);
			OrigemDestino origemDestino = origemDestinoService.buscarOrigemDestino(parametro_conexao.getValor(), localidadeOrigem, localidadeDestino);
			
			// Records are created only when the parameter, its key and its value are all non-null.
			if(parametro_conexao != null && parametro_conexao.getChave() != null && parametro_conexao.getValor() != null){
				
				// All three codes must resolve to a locality; if any one fails nothing is saved.
				if(localidadeOrigem != null && localidadeConexao != null && localidadeDestino != null){
					
					log.info("Localidade(s) encontrada(s) para gerar conexão: "+ localidadeOrigem.getCodigo() +"-" +localidadeOrigem.getCidade() +" | "+ localidadeConexao.getCodigo() +"-"+ localidadeConexao.getCidade() +" | "+ localidadeDestino.getCodigo() +"-"+ localidadeDestino.getCidade());
					// Counts the records inserted, from 0 to 3; if only origin to connection
					// already exists, the two other blocks run and the log reports 2.
					int i = 0;
					if(origemConexao == null){
						OrigemDestino oc = new OrigemDestino();
						oc.setGrupo(parametro_conexao.getValor());
						// Locality codes are kept as text, so code 15 becomes "15", alongside the
						// entity references set below.
						oc.setCodCidadeEmpresaOrigem(String.valueOf(localidadeOrigem.getCodigo()));
						oc.setCodCidadeEmpresaDestino(String.valueOf(localidadeConexao.getCodigo()));
						oc.setLocalidadeOrigem(localidadeOrigem);
						oc.setLocalidadeDestino(localidadeConexao);
						// New legs are saved as active.
						oc.setStatus(true);
						origemDestinoService.salvar(oc);
						i++;
						log.info("Origem -> Conexão cadastrado com êxito!");
					}
					
					if(conexaoDestino == null){
						OrigemDestino cd = new OrigemDestino();
						cd.setGrupo(parametro_conexao.getValor());
						cd.setCodCidadeEmpresaOrigem(String.valueOf(localidadeConexao.getCodigo()));
						cd.setCodCidadeEmpresaDestino(String.valueOf(localidadeDestino.getCodigo()));
						cd.setLocalidadeOrigem(localidadeConexao);
						cd.setLocalidadeDestino(localidadeDestino);
						cd.setStatus(true);
						origemDestinoService.salvar(cd);
						i++;
						log.info("Conexão -> Destino cadastrado com êxito!");
					}
					
					if(origemDestino == null){
						OrigemDestino od = new OrigemDestino();
						od.setGrupo(parametro_conexao.getValor());
						od.setCodCidadeEmpresaOrigem(String.valueOf(localidadeOrigem.getCodigo()));
						od.setCodCidadeEmpresaDestino(String.valueOf(localidadeDestino.getCodigo()));
						od.setLocalidadeOrigem(localidadeOrigem);
						od.setLocalidadeDestino(localidadeDestino);
						od.setStatus(true);
						origemDestinoService.salvar(od);
						i++;
						log.info("Origem -> Destino cadastrado com êxito!");
					}
					
					log.info("O cadastro de conexões terminou! Registros inseridos: "+ i);
					
					// The redirect to the home page happens even when all three legs already
					// existed and the count is 0.
					result.redirectTo(IndexController.class).index();
					
				}else {
					log.info("Não foi possível localizar todas localidades para gerar as conexão!");
					// Sends the user back to the GET form, which reloads the locality list.
					result.redirectTo(ParametrosLODController.class).gerarConexao();			
				}
				
			}else{
				log.info("Parametro não definido e/ou não habilitado para gerar conexões. 'gerar_conexoes_grupo'");
				result.redirectTo(ParametrosLODController.class).gerarConexao();
			}
		
		}catch(Exception e){
			e.printStackTrace();
			result.redirectTo(ParametrosLODController.class).gerarConexao();
		}
	}	
	
	/**
	 * The batch form gets the same full locality list as the single form.
	 */
	@Get("/gerarConexaoLote")
	public List<Localidade> gerarConexaoLote() {
		return localidadeService.buscarTodas();				
	}
	
	@Get("/gerarTrecho")
	public List<Localidade> gerarTrecho() {
		return localidadeService.buscarTodas();				
	}
	
	/**
	 * Handles one direct leg, with the same parameter and locality checks as the connection
	 * handler but without a counter.
	 */
	@Post("/gerarTrecho")
	public void gerarTrecho(Integer origemCod, Integer destinoCod) {
		
		try {
			Parametros parametro_conexao = parametrosService.buscarPorChave("gerar_conexoes_grupo");
			
			Localidade localidadeOrigem = localidadeService.buscarLocCodigo(origemCod);
			Localidade localidadeDestino = localidadeService.buscarLocCodigo(destinoCod);
			
			
			// The existing pair is looked up before the parameter is checked, as in the connection
			// handler.
			OrigemDestino origemDestino = origemDestinoService.buscarOrigemDestino(parametro_conexao.getValor(), localidadeOrigem, localidadeDestino);
			
			if(parametro_conexao != null && parametro_conexao.getChave() != null && parametro_conexao.getValor() != null){
				
				if(localidadeOrigem != null && localidadeDestino != null){
					
					log.info("Localidade(s) encontrada(s) para gerar trecho: "+ localidadeOrigem.getCodigo() +"-" +localidadeOrigem.getCidade() +" | "+ localidadeDestino.getCodigo() +"-"+ localidadeDestino.getCidade());
					
					// An existing pair in the group is left untouched; only a missing one is
					// inserted, as active.
					if(origemDestino == null){
						OrigemDestino od = new OrigemDestino();
						od.setGrupo(parametro_conexao.getValor());
						od.setCodCidadeEmpresaOrigem(String.valueOf(localidadeOrigem.getCodigo()));
						od.setCodCidadeEmpresaDestino(String.valueOf(localidadeDestino.getCodigo()));
						od.setLocalidadeOrigem(localidadeOrigem);
						od.setLocalidadeDestino(localidadeDestino);
						od.setStatus(true);
						origemDestinoService.salvar(od);
						log.info("Origem -> Destino cadastrado com êxito!");
					}
					
					result.redirectTo(IndexController.class).index();
					
				}else {
					log.info("Não foi possível localizar todas localidades para gerar o trecho!");
					// Both failure branches and the catch return to the connection form route, not
					// to the trip form.
					result.redirectTo(ParametrosLODController.class).gerarConexao();			
				}
				
			}else{
				log.info("Parametro não definido e/ou não habilitado para gerar conexões. 'gerar_conexoes_grupo'");
				result.redirectTo(ParametrosLODController.class).gerarConexao();
			}
		
		}catch(Exception e){
			e.printStackTrace();
			result.redirectTo(ParametrosLODController.class).gerarConexao();
		}
	}	
	
	/**
	 * Returns the full locality list for the batch trip form view.
	 */
	@Get("/gerarTrechoLote")
	public List<Localidade> gerarTrechoLote() {
		return localidadeService.buscarTodas();				
	}	

}
