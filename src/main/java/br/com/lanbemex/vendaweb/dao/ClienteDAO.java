/*
 * Declares lookups and updates for Cliente (Integer key): by login, document, e-mail,
 * social-network user ids, activation hash and status, plus token, pendente and external-id
 * updates. Among methods declared here, only atualizar and atualizarTokenCliente carry
 * method-level @Transactional, which makes them read-write. The rest run read-only with SUPPORTS
 * propagation.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.Cliente;

import java.util.Date;
import java.util.List;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
public interface ClienteDAO extends GenericDAO<Cliente, Integer> {

    /**
     * Returns a Cliente rather than a boolean, so the caller gets an entity back, not a flag.
     */
    Cliente existeDocumentoOuEmail(String documento, String email);

    List<Cliente> buscarPorLogin(String login);

    List<Cliente> buscarClientesPorDocumento(String documento);

    Cliente buscarPeloNomeSenha(String login, String senha);

    /**
     * Shares the signature (String documento, String email) and single-Cliente return with
     * buscarPorDocumentoEemail; only the implementation tells them apart.
     */
    Cliente buscarPorDocumentoOuEmail(String documento, String email);

    Cliente buscarPorEmail(String email);

    /**
     * The method-level annotation outranks the type-level readOnly=true.
     */
    @Transactional
    Cliente atualizar(Cliente cliente);

    Cliente existeLoginAtivo(String login);

    Cliente buscarPorDocumento(String documento);

    @Transactional
    void atualizarTokenCliente(Integer clienteId);

    Integer buscarQtdDeComprasPorDia(Integer clienteId);

    boolean buscarExisteCompraConfirmada(Integer clienteId);

    /**
     * isPodeNull is a boxed Boolean, so it can itself be null.
     */
    Cliente loginAppRedeSocial(String login, String senha, Boolean isPodeNull);

    List<Cliente> buscarPorNovosCadastros(Date data, String status);

    List<Cliente> buscarAniversariantesAtivo();

    Cliente buscarPorHashAtivacao(String hash);

    Cliente buscarPorIdFacebookOuEmail(String idFacebook, String email);

    Cliente buscarPorUserIdOuEmailFacebook(String userId, String email);

    Cliente buscarPorUserIdOuEmailGoogle(String userId, String email);

    /**
     * This check and the next one on e-mail both return primitive booleans and take one String.
     */
    boolean isExisteUsuarioCadastradoMigracaoBr5Documento(String documento);

    boolean isExisteUsuarioCadastradoMigracaoBr5Email(String email);

    boolean isCelularCadastrado(String celular);

    List<Cliente> buscarClientesEnvioNotificacaoApp();
    
    boolean isExisteEmailCliente(String email);

    /**
     * Neither this update nor atualizarPendente has a method-level annotation, so both run
     * read-only with SUPPORTS propagation.
     */
    void atualizarWelvaLorCliente(Integer id, String welvaLorId);
    
    void atualizarPendente(Integer id);
    
    List<Cliente> buscarClientePendente();

    Cliente buscarPorDocumentoEemail(String documento, String email);

    Cliente loginAppApple(String identificadorApple);
    
    /**
     * Paged listing: clients after idUltimoClienteMigrado, in id order; limit caps the number of rows.
     */
    List<Cliente> buscarClientesOrdenadosComLimit(Integer idUltimoClienteMigrado, Integer limit);
    
    /**
     * At most limit clients are returned out of the given id list.
     */
    List<Cliente> buscarClientesPeloId(List<Integer> clienteMigrado, Integer limit);
    
}
