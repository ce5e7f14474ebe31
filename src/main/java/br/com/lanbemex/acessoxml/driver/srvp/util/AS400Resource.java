/*
 * Holds, in static state shared by the whole application, the AS400 login credentials, the session
 * from the last PROAMPCL login, and lazily filled lists of reference records. logaUsuario must run
 * first, because it stores the credentials that every later fixed-machine login reuses. Each list
 * getter or description lookup loads its list only while it is empty: it connects, logs in as the
 * fixed machine with the stored credentials, runs one query, then logs out and disconnects. Later
 * calls are served from memory, and lookups scan the list linearly for a matching code.
 */
package br.com.lanbemex.acessoxml.driver.srvp.util;

import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

import com.lanbemex.srvp.comm.AS400Comm;
import com.lanbemex.srvp.comm.exceptions.AS400Exception;
import com.lanbemex.srvp.comm.exceptions.AS400MensagemException;
import com.lanbemex.srvp.comm.exceptions.AS400TimeOutException;
import com.lanbemex.srvp.comm.returns.transporte.Agencia;
import com.lanbemex.srvp.comm.returns.transporte.Classe;
import com.lanbemex.srvp.comm.returns.transporte.Empresa;
import com.lanbemex.srvp.comm.returns.transporte.FormaPagamento;
import com.lanbemex.srvp.comm.returns.transporte.Linha;
import com.lanbemex.srvp.comm.returns.transporte.Localidade;
import com.lanbemex.srvp.comm.returns.transporte.TipoPassagem;
import com.lanbemex.srvp.comm.returns.transporte.UsuarioSessao;

import java.util.ArrayList;
import java.util.List;

public final class AS400Resource {

    /**
     * Empty until logaUsuario or setUsuarioLogin sets it, and the fixed-machine logins send
     * whatever value is here.
     */
    public static String usuarioLogin = "";
    public static String senhaLogin = "";
    public static final String usuario = "<usuario>";
    public static final String senha = "<senha>";
    /**
     * These version numbers and spawnEmp are passed unchanged to every login call below.
     */
    public static String appMajor = "6";
    public static String appMinor = "3";
    public static String appRevision = "6";
    public static String spawnEmp = "0";
	public static final String pontoVendaCodigo = "GM1001";
	public static final String pontoVendaNBR = "886074511";

    /**
     * Replaced by logaUsuario and conectaLogaMaquinaFixaPROAMPCL; conectaLogaMaquinaFixaPC2000
     * leaves it unchanged.
     */
    private static UsuarioSessao usuarioLogado = new UsuarioSessao();
    /**
     * An empty list means not loaded yet. Each list is reassigned to what its query returns, so a
     * query that returns no records leaves it empty and the next call queries again.
     */
    private static List<Localidade> localidades = new ArrayList<>();
    private static List<Localidade> localidades2 = new ArrayList<>();
    private static List<Linha> linhas = new ArrayList<>();
    private static List<Empresa> empresas = new ArrayList<>();
    private static List<Classe> classes = new ArrayList<>();
    private static List<Agencia> agencias = new ArrayList<>();
    private static List<TipoPassagem> tiposPassagem = new ArrayList<>();
    private static List<FormaPagamento> formasPagamento = new ArrayList<>();

    public static UsuarioSessao getUsuarioLogado() {
        return usuarioLogado;
    }

    /**
     * Private, so the class is used only through its static members.
     */
    private AS400Resource() {

    }

    public static String getUsuarioLogin() {
        return usuarioLogin;
    }

    public static void setUsuarioLogin(String usuarioLogi) {
        usuarioLogin = usuarioLogi;
    }

    public static String getSenhaLogin() {
        return senhaLogin;
    }

    public static void setSenhaLogin(String senhaLogi) {
        senhaLogin = senhaLogi;
    }

    /**
     * Connects to the AS400 server of the setting as400_servidor ("ip:porta").
     */
    private static void conectar() throws AS400Exception {
        // The setting is read on every connect. Only the first two parts of the split are used; a
        // value without a port throws ArrayIndexOutOfBoundsException, and a non-numeric port
        // throws NumberFormatException.
        String[] servidor = ApplicationContextHolder.getContext().getBean(ParametrosService.class).buscarPorChave("as400_servidor").getValor().split(":");
        AS400Comm.getInstance().conectar(servidor[0], Integer.valueOf(servidor[1]));
    }

    /**
     * Logs in with the given credentials and stores the session and the credentials only after the
     * login returns. It then logs out and disconnects, so no connection is open on return; if the
     * login throws, the credentials stored earlier stay in place.
     */
    public static void logaUsuario(String usuario, String senha) throws AS400Exception, AS400MensagemException, AS400TimeOutException {
        conectar();
        usuarioLogado = AS400Comm.getInstance().logarPROAMPCL(usuario, senha, pontoVendaCodigo, pontoVendaNBR, appMajor, appMinor, appRevision, spawnEmp);
        senhaLogin = senha;
        usuarioLogin = usuario;
        desconectaDesloga();
    }

    /**
     * Logs in as the fixed machine with the stored credentials but discards the login result and
     * leaves the connection open. The list loaders call it and then close with desconectaDesloga.
     */
    public static void conectaLogaMaquinaFixaPC2000() throws AS400Exception, AS400MensagemException, AS400TimeOutException {
        conectar();
        AS400Comm.getInstance().logarMaquinaFixa(getUsuarioLogin(), getSenhaLogin(), pontoVendaCodigo, pontoVendaNBR, appMajor, appMinor, appRevision, spawnEmp);
    }

    /**
     * Like the PC2000 login, but keeps the returned session in usuarioLogado; it does not
     * disconnect, so the caller must call desconectaDesloga afterwards.
     */
    public static void conectaLogaMaquinaFixaPROAMPCL() throws AS400Exception, AS400MensagemException, AS400TimeOutException {
        conectar();
        usuarioLogado = AS400Comm.getInstance().logarPROAMPCL(getUsuarioLogin(), getSenhaLogin(), pontoVendaCodigo, pontoVendaNBR, appMajor, appMinor, appRevision, spawnEmp);
    }

    /**
     * Logs out of the session and then closes the connection, in that order, and every loader
     * below ends with it.
     */
    public static void desconectaDesloga() throws AS400Exception, AS400MensagemException, AS400TimeOutException {
        AS400Comm.getInstance().deslogar();
        AS400Comm.getInstance().desconectar();
    }

    /**
     * Static synchronized, so it locks on the class and all lookups and list loads run one at a
     * time. Codes are compared through toString(), so an id of "5" matches a class whose code
     * prints as 5; unknown ids give an empty string.
     */
    public static synchronized String getDescricaoClasse(String id) throws AS400Exception, AS400MensagemException, AS400TimeOutException{
        if (classes.size() == 0) {
            conectaLogaMaquinaFixaPC2000();
            // If the query throws, the exception skips desconectaDesloga and the list stays empty,
            // so the next call retries the whole load.
            classes = AS400Comm.getInstance().getComandosSF().consultarClasses();
            desconectaDesloga();
        }

        for (Classe classe : classes) {
            if (classe.getCodigo().toString().equals(id)) {
                return classe.getDescription();
            }
        }
        return "";
    }

    /**
     * Unlike the class lookup, the code is compared to the id with equals and no conversion, so
     * the id's text must match the stored code exactly.
     */
    public static synchronized String getDescricaoEmpresa(String id) throws AS400Exception, AS400MensagemException, AS400TimeOutException {
        if (empresas.size() == 0) {
            conectaLogaMaquinaFixaPC2000();
            empresas = AS400Comm.getInstance().getComandosSF().consultarEmpresas();
            desconectaDesloga();
        }
        for (Empresa empresa : empresas) {
            if (empresa.getCodigo().equals(id)) {
                return empresa.getDescription();
            }
        }
        return "";
    }

    public static synchronized String getDescricaoFormaPagamento(String id) throws AS400Exception, AS400MensagemException, AS400TimeOutException {
        if (formasPagamento.size() == 0) {
            conectaLogaMaquinaFixaPC2000();
            formasPagamento = AS400Comm.getInstance().getComandosSF().consultarFormasPagamento();
            desconectaDesloga();
        }
        for (FormaPagamento formaPagamento : formasPagamento) {
            if (formaPagamento.getCodigo().equals(id)) {
                return formaPagamento.getDescription();
            }
        }
        return "";
    }

    /**
     * The list is loaded before the zero check, so even an id of "0" triggers the first load.
     * Because the id is parsed as an integer, "0" and "00" both give "Todas", a non-numeric id
     * throws NumberFormatException, and an unknown code gives "Localidade não existente" instead
     * of an empty string.
     */
    public static synchronized String getDescricaoLocalidade(String id) throws AS400Exception, AS400MensagemException, AS400TimeOutException {
        if (localidades.size() == 0) {
            conectaLogaMaquinaFixaPC2000();
            localidades = AS400Comm.getInstance().getComandosSF().consultarLocalidades();
            desconectaDesloga();
        }
        if (Integer.parseInt(id) == 0) {
            return "Todas";
        }
        for (Localidade localidade : localidades) {
            if (localidade.getCodigo().equals(Integer.parseInt(id))) {
                return localidade.getDescription();
            }
        }
        return "Localidade não existente";

    }

    /**
     * Same as getDescricaoLocalidade but over the list from consultarLocalidades2, with no special
     * case for zero and an empty string for unknown codes.
     */
    public static synchronized String getDescricaoLocalidade2(String id) throws AS400Exception, AS400MensagemException, AS400TimeOutException {
        if (localidades2.size() == 0) {
            conectaLogaMaquinaFixaPC2000();
            localidades2 = AS400Comm.getInstance().getComandosSF().consultarLocalidades2();
            desconectaDesloga();
        }
        for (Localidade localidade : localidades2) {
            if (localidade.getCodigo().equals(Integer.parseInt(id))) {
                return localidade.getDescription();
            }
        }
        return "";
    }

    public static synchronized String getDescricaoLinha(String id) throws AS400Exception, AS400MensagemException, AS400TimeOutException {
        if (linhas.size() == 0) {
            conectaLogaMaquinaFixaPC2000();
            linhas = AS400Comm.getInstance().getComandosSF().consultarLinhas();
            desconectaDesloga();
        }
        if (id.equalsIgnoreCase("0")) {
            return "Todos";
        }
        for (Linha linha : linhas) {
            if (linha.getCodigo().equals(Integer.parseInt(id))) {
                return linha.getDescription();
            }
        }
        return "";
    }

    /**
     * Parses the id as an integer, so a non-numeric id throws NumberFormatException, and an
     * unknown code gives an empty string.
     */
    public static synchronized String getDescricaoAgencia(String id) throws AS400Exception, AS400MensagemException, AS400TimeOutException {
        if (agencias.size() == 0) {
            conectaLogaMaquinaFixaPC2000();
            agencias = AS400Comm.getInstance().getComandosSF().consultarAgencias();
            desconectaDesloga();
        }
        for (Agencia agencia : agencias) {
            if (agencia.getCodigo().equals(Integer.parseInt(id))) {
                return agencia.getDescription();
            }
        }
        return "";
    }

    /**
     * Compares the code with the id string using equals, and reads getDescricao rather than
     * getDescription from each record.
     */
    public static synchronized String getDescricaoTipoPassagem(String id) throws AS400Exception, AS400MensagemException, AS400TimeOutException {
        if (tiposPassagem.size() == 0) {
            conectaLogaMaquinaFixaPC2000();
            tiposPassagem = AS400Comm.getInstance().getComandosSF().consultarTiposPassagem();
            desconectaDesloga();
        }
        for (TipoPassagem tipoPassagem : tiposPassagem) {
            if (tipoPassagem.getCodigo().equals(id)) {
                return tipoPassagem.getDescricao();
            }
        }
        return "";
    }

    /**
     * Returns the cached list object itself, not a copy, so a caller's changes alter what every
     * later lookup sees.
     */
    public static synchronized List<Localidade> getLocalidades() throws AS400Exception, AS400MensagemException, AS400TimeOutException {
        if (localidades.size() == 0) {
            conectaLogaMaquinaFixaPC2000();
            localidades = AS400Comm.getInstance().getComandosSF().consultarLocalidades();
            desconectaDesloga();
        }
        return localidades;
    }

    public static synchronized List<Localidade> getLocalidades2() throws AS400Exception, AS400MensagemException, AS400TimeOutException {
        if (localidades2.size() == 0) {
            conectaLogaMaquinaFixaPC2000();
            localidades2 = AS400Comm.getInstance().getComandosSF().consultarLocalidades2();
            desconectaDesloga();
        }
        return localidades2;
    }

    public static synchronized List<Linha> getLinhas() throws AS400Exception, AS400MensagemException, AS400TimeOutException {
        if (linhas.size() == 0) {
            conectaLogaMaquinaFixaPC2000();
            linhas = AS400Comm.getInstance().getComandosSF().consultarLinhas();
            desconectaDesloga();
        }
        return linhas;
    }

    public static synchronized List<Empresa> getEmpresas() throws AS400Exception, AS400MensagemException, AS400TimeOutException {
        if (empresas.size() == 0) {
            conectaLogaMaquinaFixaPC2000();
            empresas = AS400Comm.getInstance().getComandosSF().consultarEmpresas();
            desconectaDesloga();
        }
        return empresas;
    }

    public static synchronized List<Classe> getClasses() throws AS400Exception, AS400MensagemException, AS400TimeOutException {
        if (classes.size() == 0) {
            conectaLogaMaquinaFixaPC2000();
            classes = AS400Comm.getInstance().getComandosSF().consultarClasses();
            desconectaDesloga();
        }
        return classes;
    }

    public static synchronized List<Agencia> getAgencias() throws AS400Exception, AS400MensagemException, AS400TimeOutException {
        if (agencias.size() == 0) {
            conectaLogaMaquinaFixaPC2000();
            agencias = AS400Comm.getInstance().getComandosSF().consultarAgencias();
            desconectaDesloga();
        }
        return agencias;
    }

    public static synchronized List<TipoPassagem> getTiposPassagem() throws AS400Exception, AS400MensagemException, AS400TimeOutException {
        if (tiposPassagem.size() == 0) {
            conectaLogaMaquinaFixaPC2000();
            tiposPassagem = AS400Comm.getInstance().getComandosSF().consultarTiposPassagem();
            desconectaDesloga();
        }
        return tiposPassagem;
    }

    public static synchronized List<FormaPagamento> getFormasPagamento() throws AS400Exception, AS400MensagemException, AS400TimeOutException {
        if (formasPagamento.size() == 0) {
            conectaLogaMaquinaFixaPC2000();
            formasPagamento = AS400Comm.getInstance().getComandosSF().consultarFormasPagamento();
            desconectaDesloga();
        }
        return formasPagamento;
    }
}
