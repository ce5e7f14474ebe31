package br.com.lanbemex.vendaweb.controller;
import br.com.caelum.vraptor.Resource;
import br.com.lanbemex.vendaweb.bean.ViagemSelecionada;
import br.com.lanbemex.vendaweb.entidades.Operador;
import br.com.lanbemex.vendaweb.service.IteraAgenciaCentralService;
import br.com.lanbemex.vendaweb.service.ParametrosService;

import java.io.IOException;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

@Resource
public class PoltronasController {

    private static Logger log = Logger.getLogger(PoltronasController.class);

    /**
     * Optional injection; if either service is absent the lookup method throws
     * NullPointerException on its first use.
     */
    @Autowired(required = false)
    private ParametrosService parametrosService;

    @Autowired(required = false)
    private IteraAgenciaCentralService iteraAgenciaCentralService;

    /**
     * Agencia Central - consulta o WS para validar se o passageiro
     * pode ter a categoria de Estudante.
     *
     * @param documentoPassageiro documento do passageiro
     * @return Categoria de Passagem do Estudante no TotalBus ou NULL
     */
    private String verificaCategoriaPassagemEstudanteAgenciaCentral(String documentoPassageiro) {

        //Agencia Central - Desconto Estudante
        boolean executaChamadaWS = parametrosService.isParametroValorAtivo("agencia_central_executa_ws_desconto_estudante");
        // When the parameter is inactive the web service is never called, so no student category
        // is offered.
        if (!executaChamadaWS) {
            return null;
        }

        // Stays false if the call fails, though the IOException path already returns null before
        // it is read.
        boolean temDesconto = false;
        try {
            temDesconto = iteraAgenciaCentralService.temDescontoEstudante(documentoPassageiro);
        } catch (IOException e) {
            log.error("Agencia Central - WS Itera - erro ao consulta desconto para Estudante", e);
            return null;
        }

        if (temDesconto) {
            String catEstudante = parametrosService.buscarValorPorChave("categoria_estudante_totalbus");
            // The discount alone is not enough: with categoria_estudante_totalbus empty or unset
            // the method still returns null.
            if (StringUtils.isNotEmpty(catEstudante)) {
                return catEstudante;
            }
        }

        return null;
    }

    /**
     * Holds the SRVP login (user, password, agency) for one operator; the no-arg constructor
     * leaves all three fields null.
     */
    class OperadorSRVP {
        String usuario;
        String senha;
        String agencia;

        OperadorSRVP(){}

        OperadorSRVP(String usuario, String senha, String agenciaId){
            this.usuario = usuario;
            this.senha = senha;
            this.agencia = agenciaId;
        }

        /**
         * A null operator is accepted and yields an object with every field null, not an
         * exception.
         */
        OperadorSRVP(Operador operador){
            if (operador != null) {
                this.usuario = operador.getOperadorSrvpUsuario();
                this.senha = operador.getOperadorSrvpSenha();
                this.agencia = operador.getOperadorSvpAgenciaId();
            }
        }

        public void setUsuarioAndAgencia(String usuario, String agencia){
            this.usuario = usuario;
            this.agencia = agencia;
        }

        public String getUsuario() {
            return usuario;
        }

        public void setUsuario(String usuario) {
            this.usuario = usuario;
        }

        public String getSenha() {
            return senha;
        }

        public void setSenha(String senha) {
            this.senha = senha;
        }

        public String getAgencia() {
            return agencia;
        }

        /**
         * Writes the agencia field despite the "AgenciaId" name, matching the constructor
         * argument.
         */
        public void setAgenciaId(String agenciaId) {
            this.agencia = agenciaId;
        }
    }

    class ConexaoSRV {
        String servico;
        String data;
        String origem;

        ConexaoSRV(String servico, String data, String origem){
            this.servico = servico;
            this.data = data;
            this.origem = origem;
        }

        /**
         * Reads only the outbound leg (getConexaoSrvIda); the viagem and its outbound connection
         * must be non-null or this throws NullPointerException.
         */
        ConexaoSRV(ViagemSelecionada viagem){

            servico = viagem.getConexaoSrvIda().getServicoConexao();
            data = viagem.getConexaoSrvIda().getDia();
            origem = viagem.getConexaoSrvIda().getVia();

        }

        public String getServico() {
            return servico;
        }

        public void setServico(String servico) {
            this.servico = servico;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getOrigem() {
            return origem;
        }

        public void setOrigem(String origem) {
            this.origem = origem;
        }
    }

}
