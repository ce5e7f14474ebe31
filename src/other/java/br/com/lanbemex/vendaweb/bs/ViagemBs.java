package br.com.lanbemex.vendaweb.bs;

import br.com.lanbemex.acessoxml.bean.DadosCliente;
import br.com.lanbemex.acessoxml.bean.Preco;
import br.com.lanbemex.acessoxml.bean.Viagem;
import br.com.lanbemex.acessoxml.xml.InterfaceXMLPassagens;
import br.com.lanbemex.fidelidade.rjintegra.Parada;
import br.com.lanbemex.fidelidade.rjintegra.RjIntegra;
import br.com.lanbemex.vendaweb.util.DriverUtil;
import br.com.lanbemex.vendaweb.util.ManipulationJson;
import br.com.lanbemex.vendaweb.util.PropertiesUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Gateway to the ticket driver and to the RjIntegra service. Every driver call builds a fresh
 * driver through DriverUtil; no instance is kept between calls.
 */
public class ViagemBs {

	private String RESOURCE_VIAGEM = "/rest/fidelidade/viagem?cliente=";
	private String RESOURCE_VIAGEM_EMPRESA = "/rest/fidelidade/viagem/byEmpresa/";
	
	private static final String CATEGORIA_FIDELIDADE = "FIDELIDADE";
	
	private static Logger log = Logger.getLogger(ViagemBs.class);
	
	
	/**
	 * Fixed at true; nothing here reads it from configuration.
	 */
	public boolean buscaParametrovende(){
		//Parametro para direcionar a consulta para VENDEI;
		return true;
	}
	
	/**
	 * Fixed at false; nothing here reads it from configuration.
	 */
	public boolean buscaParametrovendeConexao(){
		//Parametro para direcionar a consulta para VENDEI;
		return false;
	}
	
	/**
	 *  Busca de Viagens para realizar a Ida do Passageiro
	 *  
	 * @param origem- Origem do Passageiro
	 * @param destino - Destino do Passageiro
	 * @param data - Data da Viagem
	 * @param servico - ID Servico
	 * @param grupo  - Grupo
	 * @param empresa - Id da Empresa 
	 * @param idControleConexao - Se for Consulta de Conexão ele vem preenchido com o Controle Conexão
	 * @param grupoConexao - Se for Consulta de Conexão ele vem preenchido com o Grupo Conexão
	 * @param sequencia - Se for Consulta de Conexão ele ira representar a sequencia da consulta
	 * @return a viagem encontrada, ou null se não houver ou em caso de erro
	 */
	public Viagem viagemIda(Parada origem, Parada destino,String data, String servico, String grupo,String empresa, String idControleConexao, String grupoConexao, String sequencia) {
		
		InterfaceXMLPassagens xmlIda = null;
		try {
			xmlIda = DriverUtil.criaInstanceAcessoDriver();
		} catch (Exception e) {
			log.error(grupo, e);
			e.printStackTrace();
		}
		// Stops are sent as the text of their ids. viagemConexao and the price and client lookups
		// send the Parada's own toString() instead.
		Viagem v =  xmlIda.viagem(origem.getId().toString(),destino.getId().toString(), data,servico, grupo, empresa, CATEGORIA_FIDELIDADE, idControleConexao, grupoConexao, sequencia);
		
		if(v == null)return null;
		// A result flagged as an error reaches the caller the same way as no result: null.
		if(v.isErro() == Boolean.TRUE)return null;
		
		return v;
	}
	
	/**
	 *  Busca de Viagens para realizar a Volta do Passageiro
	 *  
	 * @param origem- Origem do Passageiro  - Para Retorno se torna Destino
	 * @param destino - Destino do Passageiro - Para Retorno se torna Origem
	 * @param data - Data da Viagem
	 * @param servico - ID Servico
	 * @param grupo  - Grupo
	 * @param empresa - Id da Empresa 
	 * @param idControleConexao - Se for Consulta de Conexão ele vem preenchido com o Controle Conexão
	 * @param grupoConexao - Se for Consulta de Conexão ele vem preenchido com o Grupo Conexão
	 * @param sequencia - Se for Consulta de Conexão ele ira representar a sequencia da consulta
	 * @return a viagem encontrada, ou null se não houver ou em caso de erro
	 */
	
	public Viagem viagemVolta(Parada origem, Parada destino,String data, String servico, String grupo,String empresa, String idControleConexao, String grupoConexao, String sequencia) {
		
		InterfaceXMLPassagens xmlVolta = null;
		//TODO : PARAMETRIZAR DRIVER
		try {
			xmlVolta = DriverUtil.criaInstanceAcessoDriver();
		} catch (Exception e) {
			log.error(e.getMessage(),e);
			e.printStackTrace();
		}
		// Same call as viagemIda. The caller swaps origin and destination for the return leg; this
		// method does not.
		Viagem v = xmlVolta.viagem(origem.getId().toString(),destino.getId().toString(),data,servico, grupo,empresa, CATEGORIA_FIDELIDADE, idControleConexao, grupoConexao, sequencia);
	
		if(v == null)return null;
		if(v.isErro() == Boolean.TRUE)return null;
		return v;
	}
	
	/**
	 *  Busca de Viagens Conexão para realizar a Ida do Passageiro
	 *  
	 * @param origem- Origem do Passageiro
	 * @param destino - Destino do Passageiro
	 * @param data - Data da Viagem
	 * @param servico - ID Servico
	 * @param grupo  - Grupo
	 * @param empresa - Id da Empresa 
	 * @param idControleConexao - Se for Consulta de Conexão ele vem preenchido com o Controle Conexão
	 * @param grupoConexao - Se for Consulta de Conexão ele vem preenchido com o Grupo Conexão
	 * @param sequencia - Se for Consulta de Conexão ele ira representar a sequencia da consulta
	 * @return a viagem encontrada, ou null se não houver ou em caso de erro
	 */

	public Viagem viagemConexao(Parada origem, Parada destino,String data, String servico, String grupo,String empresa, String idControleConexao, String grupoConexao, String sequencia) {
		
		InterfaceXMLPassagens xml = null;
		try {
			xml = DriverUtil.criaInstanceAcessoDriver();
		} catch (Exception e) {
			log.error(grupo, e);
			e.printStackTrace();
		}
		//TODO - CATEGORIA CONFIGURAIVEL
		Viagem v = xml.viagem(origem.toString(),destino.toString(), data,servico, grupo, empresa, CATEGORIA_FIDELIDADE, idControleConexao, grupoConexao, sequencia);
		
		if(v == null)return null;
		if(v.isErro() == Boolean.TRUE)return null;
		
		
		return v;
	}

	/**
	 * Serviço para realizar uma simulação de Preço Para Conexão
	 * @param origem
	 * @param destino
	 * @param data
	 * @param servico
	 * @param grupo
	 * @return
	 */
	public Preco buscarPrecoConexao(Parada origem, Parada destino, String data, String servico, String grupo){

		log.info("PRECO CONEXAO : " + origem +" - "+ destino + " - " + data + " - " + servico + " - "+grupo);
		InterfaceXMLPassagens xml = null;
		try {
			xml = DriverUtil.criaInstanceAcessoDriver();
		} catch (Exception e) {
			log.error(grupo, e);
			e.printStackTrace();
		}
		
		// The price comes back as the driver gives it, with no null or error filtering like the
		// viagem methods have.
		return xml.preco(origem.toString(), destino.toString(), data, servico, grupo);
	}
	
	/**
	 * Cancelar a reserva da Passagem
	 */
	public void cancelamento(String id, String grupo, String servico,
			String poltrona) {
		InterfaceXMLPassagens xmlCancelamento = null;
		try {
			xmlCancelamento = DriverUtil.criaInstanceAcessoDriver();
		} catch (Exception e) {
			log.error(e.getMessage(),e);
			e.printStackTrace();
		}
		xmlCancelamento.cancelamento(id, grupo, servico, poltrona);
		
	}
	
	
	public DadosCliente dadosCliente(Parada origem, Parada destino,String data, String servico, String grupo,String codCliente,String codCategoria, String empresaId){
		
		InterfaceXMLPassagens xml = null;
		
		//TODO : PARAMETRIZAR DRIVER
		try {
			xml = DriverUtil.criaInstanceAcessoDriver();
		} catch (Exception e) {
			log.error(e.getMessage(),e);
			e.printStackTrace();
		}
	
		// The codCategoria argument is not forwarded; the driver receives null in that position.
		return xml.dadosCliente(origem.toString(), destino.toString(), data, servico, grupo, codCliente, null, empresaId);
		
	}
	
	public List<br.com.lanbemex.fidelidade.rjintegra.Viagem> buscarViagemPorCliente(Integer clienteId) {
		
		RjIntegra rjIntegra = new RjIntegra();
		// Example: clienteId 42 gives "/rest/fidelidade/viagem?cliente=42". A null clienteId
		// becomes the text "null".
		String resourceViagem = RESOURCE_VIAGEM.concat(String.valueOf(clienteId));
		String idEmpresa = PropertiesUtil.getKey("cadastrobs.empresaId");
		
		// Any value under cadastrobs.empresaId selects the byEmpresa path. Example: client 42 and
		// empresa 7 give "/rest/fidelidade/viagem/byEmpresa/42/7".
		boolean isBuscaByEmpresa = idEmpresa != null;
		String resourceViagemEmpresa = RESOURCE_VIAGEM_EMPRESA;
		if(isBuscaByEmpresa)
			resourceViagemEmpresa = RESOURCE_VIAGEM_EMPRESA.concat(String.valueOf(clienteId).concat("/").concat(idEmpresa)); 
			
		
		log.info("BUSCANDO HISTORICO POR CLIENTE: "+ clienteId);
		List<br.com.lanbemex.fidelidade.rjintegra.Viagem> viagens = new ArrayList<br.com.lanbemex.fidelidade.rjintegra.Viagem>();

		
		// When RjIntegra parameters are not configured, no request is made and the empty list
		// created above is returned.
		if(rjIntegra.isParametrosRjIntegraConfigurados()){
				String json = isBuscaByEmpresa ? rjIntegra.executGet(resourceViagemEmpresa) : rjIntegra.executGet(resourceViagem);
				viagens = new ManipulationJson().jsonToArrayViagens(json, br.com.lanbemex.fidelidade.rjintegra.Viagem[].class);	
		}
		
		return viagens;
	}
	
	
	
	
}
