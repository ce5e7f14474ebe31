/*
 * Adapts the ticketing interface of XMLPassagensAnterior to a sales host reached through
 * AS400Comm, covering search, prices, reservations, confirmations, cancellations, refunds, seat
 * transfers and open-date sales. Most operations follow the same steps. They parse the date into a
 * midnight Calendar, map the group with corrigirGrupo and open a session with conectar or
 * conectarOperador. They then drive the host transaction in a fixed order and close it with
 * desconecta in finally. The session lives in the fields as400Comm and usuariosessao, replaced on
 * each connect, so conecta must run first. Host errors mostly end as a null result or an error
 * flag on the returned bean.
 */
package br.com.lanbemex.acessoxml.driver.srvp;

import br.com.lanbemex.acessoxml.bean.AssentoConfirmacao;
import br.com.lanbemex.acessoxml.bean.Bilhete;
import br.com.lanbemex.acessoxml.bean.Cancelamento;
import br.com.lanbemex.acessoxml.bean.Chegada;
import br.com.lanbemex.acessoxml.bean.Codigo;
import br.com.lanbemex.acessoxml.bean.CodigoEmpresa;
import br.com.lanbemex.acessoxml.bean.CodigoItem;
import br.com.lanbemex.acessoxml.bean.Conexao;
import br.com.lanbemex.acessoxml.bean.Confirmacao;
import br.com.lanbemex.acessoxml.bean.ConfirmacaoParametrosRequest;
import br.com.lanbemex.acessoxml.bean.Consulta;
import br.com.lanbemex.acessoxml.bean.DadosCliente;
import br.com.lanbemex.acessoxml.bean.Devolucao;
import br.com.lanbemex.acessoxml.bean.DevolucaoDesconto;
import br.com.lanbemex.acessoxml.bean.IdTransacao;
import br.com.lanbemex.acessoxml.bean.Ocupacao;
import br.com.lanbemex.acessoxml.bean.Parada;
import br.com.lanbemex.acessoxml.bean.Percurso;
import br.com.lanbemex.acessoxml.bean.Preco;
import br.com.lanbemex.acessoxml.bean.Reserva;
import br.com.lanbemex.acessoxml.bean.ResumoViagem;
import br.com.lanbemex.acessoxml.bean.Saida;
import br.com.lanbemex.acessoxml.bean.SeguroW2iTotalBus;
import br.com.lanbemex.acessoxml.bean.StatusBilhete;
import br.com.lanbemex.acessoxml.bean.TransferenciaPoltronaResponse;
import br.com.lanbemex.acessoxml.bean.Viagem;
import br.com.lanbemex.acessoxml.conexao.ConexaoSrvp;
import br.com.lanbemex.acessoxml.driver.constroller.ReservaCtrl;
import br.com.lanbemex.acessoxml.driver.srvp.util.IdTransacaoUtils;
import br.com.lanbemex.acessoxml.driver.srvp.util.ViagemSRVPCtrl;
import br.com.lanbemex.acessoxml.xml.InterfaceXMLPassagens;
import br.com.lanbemex.acessoxml.xml.XMLPassagensAnterior;

import com.lanbemex.srvp.comm.AS400Comm;
import com.lanbemex.srvp.comm.enums.Modalidade;
import com.lanbemex.srvp.comm.enums.TipoDesconto;
import com.lanbemex.srvp.comm.enums.TipoDevolucao;
import com.lanbemex.srvp.comm.enums.TipoDevolucaoSeguroOpcional;
import com.lanbemex.srvp.comm.enums.TipoMovimentoFinanceiro;
import com.lanbemex.srvp.comm.enums.TipoPessoa;
import com.lanbemex.srvp.comm.enums.TipoVenda;
import com.lanbemex.srvp.comm.exceptions.AS400Exception;
import com.lanbemex.srvp.comm.exceptions.AS400MensagemException;
import com.lanbemex.srvp.comm.exceptions.AS400TimeOutException;
import com.lanbemex.srvp.comm.returns.transporte.ClienteDetalhado;
import com.lanbemex.srvp.comm.returns.transporte.ConfirmacaoDespesaReceita;
import com.lanbemex.srvp.comm.returns.transporte.ConfirmacaoDevolucaoPassagem;
import com.lanbemex.srvp.comm.returns.transporte.ConfirmacaoVendaReservaPassagem;
import com.lanbemex.srvp.comm.returns.transporte.Deshas;
import com.lanbemex.srvp.comm.returns.transporte.DespesaReceita;
import com.lanbemex.srvp.comm.returns.transporte.DigitoVerificadorMod11;
import com.lanbemex.srvp.comm.returns.transporte.Empresa;
import com.lanbemex.srvp.comm.returns.transporte.FormaPagamento;
import com.lanbemex.srvp.comm.returns.transporte.InformacaoDevolucaoPassagem;
import com.lanbemex.srvp.comm.returns.transporte.ItemAlterarServico;
import com.lanbemex.srvp.comm.returns.transporte.Localidade;
import com.lanbemex.srvp.comm.returns.transporte.MovimentoFinanceiro;
import com.lanbemex.srvp.comm.returns.transporte.SeguroOpcionalImprimir;
import com.lanbemex.srvp.comm.returns.transporte.ServicoDetalhado;
import com.lanbemex.srvp.comm.returns.transporte.ServicoInternet;
import com.lanbemex.srvp.comm.returns.transporte.ServicosInternet;
import com.lanbemex.srvp.comm.returns.transporte.UsuarioSessao;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Holds one host session at a time in instance fields, together with shared SimpleDateFormat
 * objects, so calls on one instance must not overlap.
 */
public class AcessoDriverSRVP extends XMLPassagensAnterior {
    
    /**
     * Request dates arrive as yyyy-MM-dd; this formatter parses them and formats dates back into
     * results. SimpleDateFormat keeps mutable state, which is one more reason an instance must not
     * serve overlapping calls.
     */
    private final SimpleDateFormat sfyyyyMMdd = new SimpleDateFormat("yyyy-MM-dd");

    private final SimpleDateFormat sfddMMyyyy = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Parses the six-character yyMMdd date held in a decrypted transaction id, the same part that
     * encriptarFicha receives when a reservation builds the id.
     */
    private final SimpleDateFormat sfyyMMdd = new SimpleDateFormat("yyMMdd");

    private final SimpleDateFormat sfHHmm = new SimpleDateFormat("HH:mm");

    /**
     * Session returned by the last successful logar; it supplies the agency for each transaction
     * and the default group. A later failed login leaves the previous value in place, because the
     * assignment only happens when logar returns.
     */
    private UsuarioSessao usuariosessao;

    /**
     * Login, password and host[:port] stored by conecta and read by conectar and codigoEmpresa.
     */
    private String usuario;

    private String senha;

    private String endpoint;

    private static String pontoDeVendaConsultaStatusBilhete = "GM1001";

    private static String usuarioConsultaStatusBilhete = "usuario_status";

    private static String senhaStatusBilhete = "SENHA_PLACEHOLDER";

    /**
     * Point-of-sale identifiers and application version fields sent with every logar call from
     * conectar and conectarOperador.
     */
    private static String pontoDeVendaCodigo = "GM6699";

    private static String pontoDeVendaNBR = "752379638";

    private static String appMaior = "6";

    private static String appMenor = "3";

    private static String appVersao = "6";

    private static String appEmpresa = "0";

    /**
     * Price program chosen in conecta. Its suffix decides which price parts the reservation
     * methods charge, and it is passed to the service search in consulta.
     */
    private String programaPreco;

    /**
     * Suffixes compared with endsWith against programaPreco. The normal program charges every
     * part, while the others drop the insurance, the boarding fee or both.
     */
    private static String programaPrecoNormal = "PCD000";

    private static String programaPrecoSemSeguro = "CD0SS";

    private static String programaPrecoSemTaxaEmbarque = "CD0ST";

    private static String programaPrecoSemSeguroSemTaxaEmbarque = "CD0TP";

    private static Logger log = Logger.getLogger(AcessoDriverSRVP.class);

    /**
     * Host connection for the current call, created fresh by each connect helper and closed by
     * desconecta.
     */
    private AS400Comm as400Comm;

    /**
     * Reference number passed to atribuirTransacaoVendaWeb and the payment line when reserving,
     * and again to consultarInformacoesConfirmacaoReserva in confirma, so confirmation looks the
     * reservation up with the same value it was stored under.
     */
    private static String numDocReserva = "              1";

    // tipo de valor usado na devolucao de passagem
    private static String DEVOLUCAO_VALOR = " ";

    /**
     * Only stores the login, password, endpoint and price program. No host contact happens here,
     * so it returns true even for a bad endpoint. A null programaPreco falls back to the normal
     * program, which matches none of the reduced suffixes and so charges every price part.
     */
    public boolean conecta(String usuario, String senha, String endpoint, String programaPreco) {
        this.usuario = usuario;
        this.senha = senha;
        this.endpoint = endpoint;
        this.programaPreco = (programaPreco != null ? programaPreco : programaPrecoNormal);

        return true;
    }

    /**
     * Opens a session like conectar but logs in with the operator credentials passed in, and
     * reports the outcome. Returns false when the socket connect fails or anything throws. In the
     * throw case the partial session is closed before returning.
     */
    private boolean conectarOperador(String usuario, String senha){       

        try {
            // The endpoint is host or host:port. Without a colon the port is 1119, while host:2000
            // gives host and port 2000. A non-numeric port throws NumberFormatException, which the
            // catch turns into false.
            String ip = endpoint;
            int porta = 1119;
            if (endpoint.contains(":")) {
                ip = endpoint.split(":")[0];
                porta = Integer.valueOf(endpoint.split(":")[1]);
            }
            as400Comm = new AS400Comm();
            Boolean conectou = as400Comm.conectar(ip, porta);
            
            log.info(" *** Driver : Login Operador/APP : "+usuario);
            if(!conectou)
            	return false;
          
            this.usuariosessao = as400Comm.logar(usuario, senha, pontoDeVendaCodigo, pontoDeVendaNBR, appMaior, appMenor, appVersao, appEmpresa);
        } catch (Exception e) {
            log.error(" *** Driver : Falha no login OPERADOR/MOBILE/APP (IP : "+endpoint+" - "+usuario+") - ", e);
            desconecta();
            return false;
        }
        return true;
        
        
    }
    
    /**
     * Connects with the login saved by conecta. Failures are logged and the session closed, but
     * nothing is returned, so a failed login surfaces at the first host call that follows.
     */
    private void conectar() {
        try {
            String ip = endpoint;
            int porta = 1119;
            if (endpoint.contains(":")) {
                ip = endpoint.split(":")[0];
                porta = Integer.valueOf(endpoint.split(":")[1]);
            }
            as400Comm = new AS400Comm();
            Boolean conectou = as400Comm.conectar(ip, porta);
            // logar runs only when the socket opened; otherwise usuariosessao keeps whatever the
            // previous session left there.
            if (conectou) {
                this.usuariosessao = as400Comm.logar(usuario, senha, pontoDeVendaCodigo, pontoDeVendaNBR, appMaior, appMenor, appVersao,
                        appEmpresa);
                log.info("");
            }
        } catch (Exception e) {
            log.error(" *** Driver : Falha no login (IP : " + endpoint + " - " + usuario + ") - ", e);
            desconecta();
        }
    }

    /**
     * Plain lookup of one service, with no connection leg and the default sequence.
     */
    @Override
    public Viagem viagem(String origem, String destino, String data, String servico, String grupo, String empresa, String usuarioLogado) {
        return viagem(origem, destino, data, servico, grupo, empresa, usuarioLogado, null, null, null);
    }
    
    /**
     * Sequence-aware variant without a second leg; the last three connection arguments are passed
     * as null.
     */
    @Override
    public Viagem viagem(String origem, String destino, String data, String servico, String grupo, String empresa, String usuarioLogado, String idControleConexao, String grupoConexao, String sequencia) {
        return viagem(origem, destino, data, servico, grupo, empresa, usuarioLogado, idControleConexao, grupoConexao, sequencia, null, null, null);
    }

    /**
     * Fetches the service details for one leg. When servicoConexaoSrvp is set, it also fetches a
     * second leg from destino to codDestinoFinalConexao on dataConexaoSrvp, in the same session
     * with sequence 2. A host message error returns a Viagem flagged with its message. Other
     * failures before the first query returns make the result null, while a failure on the second
     * leg keeps the first leg without a connection.
     */
    @Override
    public Viagem viagem(String origem, String destino, String data, String servico, String grupo, String empresa, String usuarioLogado, String idControleConexao, String grupoConexao, String sequencia, String dataConexaoSrvp, String servicoConexaoSrvp, String codDestinoFinalConexao) {
        Viagem viagem = new Viagem();        
        
        // consulta servico detalhado
        ServicoDetalhado servicosDetalhado = null;
        ServicoDetalhado servicosDetalhadoConexao = null;
        try {
            // Only yyyy-MM-dd is accepted here. A ParseException skips the host query, and the
            // method then returns null.
            Calendar dataHora = Calendar.getInstance();

            dataHora.setTime(sfyyyyMMdd.parse(data));
            dataHora.set(Calendar.HOUR_OF_DAY, 0);
            dataHora.set(Calendar.MINUTE, 0);

            grupo = corrigirGrupo(grupo);
            
            // A null sequence becomes 0, the value the other single-leg lookups in this class
            // pass.
            sequencia = (sequencia == null ? "0" : sequencia);
            
            log.info(" >>> Sequencia : "+sequencia+" "+origem+" x "+destino);
            
            conectar();
            servicosDetalhado = as400Comm.consultarServicoDetalhado(Integer.valueOf(origem), Integer.valueOf(destino), Integer.valueOf(servico), dataHora, Modalidade.VendaNormal, (grupo == null ? usuariosessao.getGrupo() : grupo), sequencia);
            if(servicoConexaoSrvp != null) {                
                Calendar dataHora2 = Calendar.getInstance();
                
                dataHora2.setTime(sfyyyyMMdd.parse(dataConexaoSrvp));
                dataHora2.set(Calendar.HOUR_OF_DAY, 0);
                dataHora2.set(Calendar.MINUTE, 0); 
                // The second leg starts at this leg's destination and ends at
                // codDestinoFinalConexao, using the connection's own date and service.
                servicosDetalhadoConexao = as400Comm.consultarServicoDetalhado(Integer.valueOf(destino), Integer.valueOf(codDestinoFinalConexao), Integer.valueOf(servicoConexaoSrvp), dataHora2, Modalidade.VendaNormal, (grupo == null ? usuariosessao.getGrupo() : grupo), "2");                     
            }
            
            as400Comm.liberarServico();

        } catch (ParseException e1) {
            e1.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (AS400MensagemException e) {
        	
        	// Host message errors are the only ones reported back to the caller; the flagged
        	// Viagem returns after finally has closed the session.
        	viagem.setErro(Boolean.TRUE);
        	viagem.setMensagemErro(e.getMessage());
			e.printStackTrace();
			return viagem;
		} catch (AS400Exception e) {
			e.printStackTrace();
		} catch (AS400TimeOutException e) {
			e.printStackTrace();
		} finally {
            desconecta();
        }
        // Parse, number or host failures on the first query leave servicosDetalhado null, and the
        // whole search yields null.
        if (servicosDetalhado == null) {
            return null;
        }

        viagem.setOrigem(origem);
        viagem.setDestino(destino);
        viagem.setData(data);
        viagem.setServico(servico);
        viagem.setGrupo(grupo);
        viagem.setExtra(""); // sem implementacao
        viagem.setSaida(new Saida("0", servicosDetalhado.getBuscaOrigemHora()));
        viagem.setChegada(new Chegada(String.valueOf(servicosDetalhado.getDiasAcrescentarSaida()), servicosDetalhado.getBuscaDestinoHora()));
        viagem.setEmpresa(servicosDetalhado.getNomeEmpresa());
        
        viagem.setEmpresaSigla(servicosDetalhado.getCodigoEmpresaServico());
        
        // Overwrites the requested destination with the destination code reported by the host.
        viagem.setDestino(String.valueOf(servicosDetalhado.getBuscaDestino()));
        viagem.setMoeda("R$");
        viagem.setOrgao(servicosDetalhado.getOrgaoConcedente());
        viagem.setLinha(servicosDetalhado.getCodigoLinha());
        viagem.setClasseServico(servicosDetalhado.getDescricaoClasse());
        viagem.setTipoCarro(servicosDetalhado.getTipoCarro() == null ? "" : servicosDetalhado.getTipoCarro());
        viagem.setMensagemservico(servicosDetalhado.getDescricaoLinha());

        // Total price is fare + fee + toll + insurance + other, e.g. 50.00 + 5.00 + 3.50 + 1.20 +
        // 0.30 = 60.00. The optional insurance is not part of it and goes separately into
        // segurow2i as text.
        BigDecimal totalPassagem = BigDecimal.ZERO;
        totalPassagem = totalPassagem.add(servicosDetalhado.getValorTarifa());
        totalPassagem = totalPassagem.add(servicosDetalhado.getValorTaxa());
        totalPassagem = totalPassagem.add(servicosDetalhado.getValorPedagio());
        totalPassagem = totalPassagem.add(servicosDetalhado.getValorSeguro());
        totalPassagem = totalPassagem.add(servicosDetalhado.getValorOutros());

        viagem.setImporteSeguro(servicosDetalhado.getValorSeguro());
        viagem.setPreco(totalPassagem.toPlainString());
        viagem.setSegurow2i(String.valueOf(servicosDetalhado.getValorSeguroOpcional()));

        ViagemSRVPCtrl viagemCtrl = new ViagemSRVPCtrl();
        viagemCtrl.popularViagem(viagem, servicosDetalhado);
        
        // The connection leg is built the same way into its own Viagem, priced on its own, and
        // attached to the first leg.
        if(servicosDetalhadoConexao != null) {
            Viagem viagemConexao = new Viagem();        
            
            viagemConexao.setOrigem(destino);
            viagemConexao.setDestino(codDestinoFinalConexao);
            viagemConexao.setData(dataConexaoSrvp);
            viagemConexao.setServico(servicoConexaoSrvp);
            viagemConexao.setGrupo(grupo);
            viagemConexao.setExtra(""); // sem implementacao
            viagemConexao.setSaida(new Saida("0", servicosDetalhadoConexao.getBuscaOrigemHora()));
            viagemConexao.setChegada(new Chegada(String.valueOf(servicosDetalhadoConexao.getDiasAcrescentarSaida()), servicosDetalhadoConexao.getBuscaDestinoHora()));
            viagemConexao.setEmpresa(servicosDetalhadoConexao.getNomeEmpresa());
            
            viagemConexao.setEmpresaSigla(servicosDetalhadoConexao.getCodigoEmpresaServico());
            viagemConexao.setMensagemservico(servicosDetalhadoConexao.getDescricaoLinha());
            
            viagemConexao.setDestino(String.valueOf(servicosDetalhadoConexao.getBuscaDestino()));
            viagemConexao.setMoeda("R$");
            viagemConexao.setOrgao(servicosDetalhadoConexao.getOrgaoConcedente());
            viagemConexao.setLinha(servicosDetalhadoConexao.getCodigoLinha());
            viagemConexao.setClasseServico(servicosDetalhadoConexao.getDescricaoClasse());
            viagemConexao.setTipoCarro(servicosDetalhadoConexao.getTipoCarro() == null ? "" : servicosDetalhadoConexao.getTipoCarro());
            viagemConexao.setMensagemservico(servicosDetalhadoConexao.getDescricaoLinha());
            
            BigDecimal totalPassagemCnx = BigDecimal.ZERO;
            totalPassagemCnx = totalPassagemCnx.add(servicosDetalhadoConexao.getValorTarifa());
            totalPassagemCnx = totalPassagemCnx.add(servicosDetalhadoConexao.getValorTaxa());
            totalPassagemCnx = totalPassagemCnx.add(servicosDetalhadoConexao.getValorPedagio());
            totalPassagemCnx = totalPassagemCnx.add(servicosDetalhadoConexao.getValorSeguro());
            totalPassagemCnx = totalPassagemCnx.add(servicosDetalhadoConexao.getValorOutros());
            
            viagemConexao.setImporteSeguro(servicosDetalhadoConexao.getValorSeguro());
            viagemConexao.setPreco(totalPassagemCnx.toPlainString());
            viagemConexao.setSegurow2i(String.valueOf(servicosDetalhadoConexao.getValorSeguroOpcional()));
            
            viagemCtrl.popularViagem(viagemConexao, servicosDetalhadoConexao);
            
            viagem.setViagemConexao(viagemConexao);
        }
        
        return viagem;
    }

    /**
     * Lists the stops of a service's itinerary from the origin on the given date. Any parse,
     * number or host failure leaves the itinerary null and returns null.
     */
    @Override
    public Percurso percurso(String origem, String destino, String data, String servico, String grupo) {

        Map<Integer, List<String>> lsItinerario = null;
        String grupoAuxiliar = grupo;        
        try {
            Calendar dataHora = Calendar.getInstance();            
            // A slash in the date selects dd/MM/yyyy; anything else is parsed as yyyy-MM-dd.
            dataHora.setTime(data.contains("/") ? sfddMMyyyy.parse(data) : sfyyyyMMdd.parse(data));
            dataHora.set(Calendar.HOUR_OF_DAY, 0);
            dataHora.set(Calendar.MINUTE, 0);

            grupo = corrigirGrupo(grupo);
            conectar();
            lsItinerario = as400Comm.consultarItinerario(Integer.valueOf(servico), dataHora, Integer.valueOf(origem), grupo);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (AS400Exception e) {
            e.printStackTrace();
        } catch (AS400TimeOutException e) {
            e.printStackTrace();
        } catch (AS400MensagemException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        } finally {
            desconecta();
        }
        if (lsItinerario == null) {
            return null;
        }

        Percurso percurso = new Percurso();

        // A caller group of mileu goes back unchanged, since corrigirGrupo would otherwise report
        // it as COMET.
        if(grupoAuxiliar.equalsIgnoreCase("mileu")) {
            percurso.setGrupo(grupoAuxiliar);
        } else { 
            percurso.setGrupo(grupo);    
        }         
        percurso.setServico(servico);
        percurso.setData(data);
        percurso.setExtra("");

        List<Parada> lsParadas = new ArrayList<Parada>();

        // Reads map keys 1 through size - 1. Each row holds the code, city, hour, stay and
        // distance at indexes 0 to 4 and the day at index 6.
        for (int i = 1; i < lsItinerario.size(); i++) {

            List<String> itemItinerario = lsItinerario.get(i);

            Parada p = new Parada();
            try {
                // The stop code passes through Integer to drop leading zeros, e.g. 00123 becomes
                // 123. Rows whose code is not numeric are skipped.
                p.setCodigo(String.valueOf(Integer.valueOf(itemItinerario.get(0))));
            } catch (NumberFormatException e) {
                continue;
            }
            p.setDia(itemItinerario.get(6));
            p.setDistancia(itemItinerario.get(4));
            p.setHora(itemItinerario.get(2));
            p.setPermanencia(itemItinerario.get(3));
            p.setCidade(itemItinerario.get(1));

            lsParadas.add(p);
        }
        percurso.setLsParadas(lsParadas);
        return percurso;
    }

    @Override
    public Codigo codigo(String filtropesquisa) {
        return null;
    }

    /**
     * Reads the company table over JDBC instead of the session protocol. A session is opened only
     * to learn the user's group, which names the library VTA plus group in the URL, and it is
     * closed before JDBC connects. Each row yields an id, a name and a short code taken from the
     * last three characters of the name, so a name ending in ABC gives ABC.
     */
    @Override
    public CodigoEmpresa codigoEmpresa() {
        CodigoEmpresa cod = new CodigoEmpresa();
        cod.setLsItem(new ArrayList<CodigoItem>());
        String ip = endpoint;
        int porta = 1119;
        if (endpoint.contains(":")) {
            ip = endpoint.split(":")[0];
            porta = Integer.valueOf(endpoint.split(":")[1]);
        }
        conectar();

        Connection con = null;
        // A few fixed hosts are swapped for other hosts before the JDBC URL is built; the port
        // stays the one from the endpoint.
        if (ip.equals("203.0.113.40"))
            ip = "203.0.113.42";
        else if (ip.equals("203.0.113.41"))
            ip = "203.0.113.38";
        else if (ip.equals("203.0.113.44"))
            ip = "203.0.113.45";

        // socket timeout and prompt=false are properties of the AS/400 JDBC driver; prompt=false
        // keeps the driver from asking for a login interactively.
        String url = "jdbc:as400://" + ip + ":" + porta + "/VTA" + usuariosessao.getGrupo() + ";socket timeout=100;prompt=false";
        String driver = "com.ibm.as400.access.AS400JDBCDriver";
        String user = usuario;
        String pass = senha;

        desconecta();

        try {
            Class.forName("com.ibm.as400.access.AS400JDBCDriver");
            log.info("URL As400 - " + url);
            log.info("User: " + user);

            Properties props = new Properties();
            props.setProperty("user", user);
            props.setProperty("password", pass);
            con = DriverManager.getConnection(url, props);
            con.setAutoCommit(true);
            StringBuilder sb;
            sb = new StringBuilder("select EMCOD,EMNOM,EMREA from empre");

            PreparedStatement ps = null;
            ps = con.prepareStatement(sb.toString());

            ResultSet rs = ps.executeQuery();

            while (rs.next()) {
                CodigoItem codItem = new CodigoItem();
                codItem.setId(rs.getString("EMCOD"));
                codItem.setNomEmpresa(rs.getString("EMNOM"));
                // A name shorter than three characters throws here. The catch below then ends the
                // loop, so the result holds only the companies read before it.
                codItem.setSigla(codItem.getNomEmpresa().substring(codItem.getNomEmpresa().length() - 3, codItem.getNomEmpresa().length()));
                cod.getLsItem().add(codItem);
            }

            rs.close();
            ps.close();

        } catch (Exception e) {
            System.out.println(e);
        } finally {
            if (con != null) {
                try {
                    con.close();
                } catch (SQLException e) {
                    log.error("", e);
                }
            }
        }
        return cod;

    }

    @Override
    public Ocupacao ocupacao(String origem, String destino, String data, String servico, String grupo, String assento) {
        return null;
    }

    /**
     * Voids a reservation identified by the encrypted transaction id. Origin, destination,
     * service, date and seat all come from decriptarFicha, not from the parameters. A Cancelamento
     * is returned only when both the refund query and devolverPassagem produced a result;
     * otherwise the method returns null.
     */
    @Override
    public Cancelamento cancelamento(String idTransacao, String grupo, String servico, String poltrona) {
        // chama classe para desencriptar a ficha e a data
        IdTransacaoUtils id = new IdTransacaoUtils();
        id.decriptarFicha(idTransacao);
        String grupoAuxiliar = grupo;
        Calendar dataHora = Calendar.getInstance();

        // variaveis para busca as informacoes de cancelamento
        ConfirmacaoDevolucaoPassagem devolucaoPassagem = null;
        InformacaoDevolucaoPassagem informacaoDevolucaoPassagem = null;
        try {
            // The date inside a decrypted id is yyMMdd.
            dataHora.setTime(sfyyMMdd.parse(id.data));
            dataHora.set(Calendar.HOUR_OF_DAY, 0);
            dataHora.set(Calendar.MINUTE, 0);

            grupo = corrigirGrupo(grupo);
            conectar();

            // Ticket number 0 with TipoDevolucao.Anulada and LiberarOcuparPoltrona queries the
            // seat as a void rather than a ticket refund, under the session agency and the
            // corrected group. devolverPassagem then completes it on the same session.
            devolucaoPassagem = as400Comm.consultarInformacoesDevolucao(Integer.valueOf(id.origem), Integer.valueOf(id.destino), Integer.valueOf(id.servico), dataHora, id.poltrona, "0", usuariosessao.getAgencia(),
                    TipoDevolucao.Anulada, Modalidade.LiberarOcuparPoltrona, grupo);

            informacaoDevolucaoPassagem = as400Comm.devolverPassagem(DEVOLUCAO_VALOR);
            
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (AS400Exception e) {
            e.printStackTrace();
        } catch (AS400MensagemException e) {
            e.printStackTrace();
        } catch (AS400TimeOutException e) {
            e.printStackTrace();
        } finally {
            desconecta();
        }

        if (devolucaoPassagem != null && informacaoDevolucaoPassagem != null) {

            Cancelamento cancelamento = null;
            cancelamento = new Cancelamento();
            cancelamento.setIdtransacao(idTransacao);
            AssentoConfirmacao assento = new AssentoConfirmacao();
            // A caller group of kaiowa is echoed back as given; any other group is reported as the
            // session group, since corrigirGrupo rewrote the request value.
            assento.setGrupo((grupoAuxiliar.equalsIgnoreCase("kaiowa") ? grupoAuxiliar : usuariosessao.getGrupo()  ) );
            assento.setData(sfyyyyMMdd.format(dataHora.getTime()));
            assento.setOrigem(id.origem);
            assento.setDestino(id.destino);
            assento.setServico(id.servico);
            assento.setAssento(id.poltrona);

            cancelamento.setAssento(assento);
            return cancelamento;
        }

        return null;
    }

    /**
     * Same void flow as cancelamento, but the session logs in with the operator credentials passed
     * in. If that login fails, the host calls that follow fail and the method returns null.
     */
    @Override
    public Cancelamento cancelamentoOperador(String idTransacao, String grupo, String servico, String poltrona, String usuarioOperador,
        String senhaOperador, String agenciaOperador) {   
        // chama classe para DESEncriptar a ficha e a data
        IdTransacaoUtils id = new IdTransacaoUtils();
        id.decriptarFicha(idTransacao);
        String grupoAuxiliar = grupo;
        Calendar dataHora = Calendar.getInstance();

        // variaveis para busca as informacoes de cancelamento
        ConfirmacaoDevolucaoPassagem devolucaoPassagem = null;
        InformacaoDevolucaoPassagem informacaoDevolucaoPassagem = null;
        try {
            dataHora.setTime(sfyyMMdd.parse(id.data));
            dataHora.set(Calendar.HOUR_OF_DAY, 0);
            dataHora.set(Calendar.MINUTE, 0);

            grupo = corrigirGrupo(grupo);
            conectarOperador(usuarioOperador, senhaOperador);
            
            devolucaoPassagem = as400Comm.consultarInformacoesDevolucao(Integer.valueOf(id.origem), Integer.valueOf(id.destino)
                ,Integer.valueOf(id.servico), dataHora, id.poltrona, "0",
                usuariosessao.getAgencia(),  TipoDevolucao.Anulada, Modalidade.LiberarOcuparPoltrona, grupo);

            informacaoDevolucaoPassagem = as400Comm.devolverPassagem(DEVOLUCAO_VALOR);
            
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (AS400Exception e) {
            e.printStackTrace();
        } catch (AS400MensagemException e) {
            e.printStackTrace();
        } catch (AS400TimeOutException e) {
            e.printStackTrace();
        } finally {
            desconecta();
        }

        if (devolucaoPassagem != null && informacaoDevolucaoPassagem != null) {
            Cancelamento cancelamento = null;
            cancelamento = new Cancelamento();
            cancelamento.setIdtransacao(idTransacao);
            AssentoConfirmacao assento = new AssentoConfirmacao();
            
            assento.setGrupo((grupoAuxiliar.equalsIgnoreCase("kaiowa") ? grupoAuxiliar : usuariosessao.getGrupo()  ) );
            assento.setData(sfyyyyMMdd.format(dataHora.getTime()));
            assento.setOrigem(id.origem);
            assento.setDestino(id.destino);
            assento.setServico(id.servico);
            assento.setAssento(id.poltrona);
            cancelamento.setAssento(assento);
            
            return cancelamento;
        }

        return null;
       
    }

    /**
     * Quotes a service by opening a reservation-mode transaction with a placeholder passenger and
     * then reading the service details. ReservaCtrl builds the Preco from fare, fee, others, toll
     * and insurance. Any exception gives null, and the session is closed in finally either way.
     */
    @Override
    public Preco preco(String origem, String destino, String data, String servico, String grupo) {

        try {

            Calendar dataHora = Calendar.getInstance();
            dataHora.setTime(sfyyyyMMdd.parse(data));
            dataHora.set(Calendar.HOUR_OF_DAY, 0);
            dataHora.set(Calendar.MINUTE, 0);

            grupo = corrigirGrupo(grupo);
            conectar();

            // The quote runs inside a reservation-mode transaction for this service under the
            // session agency. The placeholder passenger fills the required passenger fields, with
            // the group repeated in the remaining slots.
            as400Comm.getTransacao().iniciarProcesso(Modalidade.Reserva, servico, usuariosessao.getAgencia());

            as400Comm.getTransacao().atribuirPassageiroProxyObrigatorio(null, "VendaWeb", "RG", "000000000", null, grupo, null, grupo,
                    grupo, grupo, grupo, grupo, grupo, grupo, grupo, 0l);

            ServicoDetalhado servicosDetalhado = null;
            servicosDetalhado = as400Comm.consultarServicoDetalhado(Integer.valueOf(origem), Integer.valueOf(destino),
                    Integer.valueOf(servico), dataHora, Modalidade.VendaNormal, grupo, "0");

            BigDecimal totalPassagem = BigDecimal.ZERO;
            totalPassagem = totalPassagem.add(servicosDetalhado.getValorTarifa());
            totalPassagem = totalPassagem.add(servicosDetalhado.getValorTaxa());
            totalPassagem = totalPassagem.add(servicosDetalhado.getValorPedagio());
            totalPassagem = totalPassagem.add(servicosDetalhado.getValorSeguro());
            totalPassagem = totalPassagem.add(servicosDetalhado.getValorOutros());

            ReservaCtrl reservaCtrl = new ReservaCtrl();
            Preco preco = reservaCtrl.popularPrecoSrvp(new Preco(), servicosDetalhado.getValorTarifa(), servicosDetalhado.getValorTaxa(),
                    servicosDetalhado.getValorOutros(), servicosDetalhado.getValorPedagio(), servicosDetalhado.getValorSeguro());

            return preco;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            desconecta();
        }
        return null;

    }

    /**
     * Variant without a password; the full method then logs in with conectar rather than as the
     * operator.
     */
    @Override
    public Devolucao devolucao(String origem, String destino, String servico, String data, String grupo, String assento,
            String idTransacao, String usuarioLogado, boolean lancaMulta, Double preco, String empresa, String agenciaLogada,
            String estacaoLogada) {
        return devolucao(origem, destino, servico, data, grupo, assento, idTransacao, usuarioLogado, lancaMulta, preco, empresa,
                agenciaLogada, estacaoLogada, null);
    }
    
    /**
     * Minimal variant with agency, station and password all null.
     */
    @Override
    public Devolucao devolucao(String origem, String destino, String servico, String data, String grupo, String assento,
            String idTransacao, String usuarioLogado, boolean lancaMulta, Double preco, String empresa) {
        return devolucao(origem, destino, servico, data, grupo, assento, idTransacao, usuarioLogado, lancaMulta, preco, empresa,
            null, null, null);
    }
    
    /**
     * Refunds a sold ticket in several steps. It asks the host for refund information, checks the
     * host's ticket number against numBilhete and runs devolverPassagem. It can then return the
     * optional insurance and book the penalty. When the refund data or the refund itself is
     * missing, it scans the service's change list to report a ticket that was already printed.
     * Caught failures come back as an error flag and message on the Devolucao.
     */
    @Override
    public Devolucao devolucao(String origem, String destino, String servico, String data, String grupo, String assento,
            String numBilhete, String usuarioLogado, boolean lancaMulta, Double preco, String empresa, String agenciaLogada,
            String estacaoLogada, String senhaUsuarioLogado) {
        ConfirmacaoDevolucaoPassagem devolucaoPassagem = null;
        InformacaoDevolucaoPassagem informacaoDevolucaoPassagem = null;
        Devolucao devolucao = new Devolucao();
        String grupoAuxiliar = grupo;
        try {
            Calendar dataHora = Calendar.getInstance();
            try {
                // A slash selects dd/MM/yyyy, otherwise yyyy-MM-dd. When parsing fails, the same
                // parse is tried once more; if it fails again, dataHora keeps the current date and
                // time.
                dataHora.setTime(data.contains("/") ? sfddMMyyyy.parse(data) : sfyyyyMMdd.parse(data));
                dataHora.set(Calendar.HOUR_OF_DAY, 0);
                dataHora.set(Calendar.MINUTE, 0);
                log.info("DEVOLUCAO: ".concat(numBilhete).concat(" cData : ").concat(sfyyMMdd.format(dataHora.getTime())));
                
            } catch (ParseException e) {
                log.error("DEVOLUCAO: Nao foi possivel converter a data ("+data+") - contains (/): "+ String.valueOf(data.contains("/") ? true : false));
                
                try {
                    dataHora.setTime(data.contains("/") ? sfddMMyyyy.parse(data) : sfyyyyMMdd.parse(data));
                    dataHora.set(Calendar.HOUR_OF_DAY, 0);
                    dataHora.set(Calendar.MINUTE, 0);
                    log.info("DEVOLUCAO 2 : ".concat(numBilhete).concat(" cData 2 : ").concat(sfyyMMdd.format(dataHora.getTime())));
                } catch (ParseException e1) {
                    log.error("DEVOLUCAO 2 : Nao foi possivel converter a data ("+data+") - contains (/): "+ String.valueOf(data.contains("/") ? true : false));
                }
            }

            grupo = corrigirGrupo(grupo);
            // conecta com login repassado pelo WEB
            if(usuarioLogado != null && senhaUsuarioLogado != null) {            
                //Obriga a conexao no login do operador
                boolean conectou = conectarOperador(usuarioLogado, senhaUsuarioLogado);
                // A failed operator login gets a second attempt with the same operator and the
                // password stored by conecta.
                if(!conectou) {
                    log.info("*** Driver : Falha no login OP - Tentativa 2");
                    conectarOperador(usuarioLogado, senha);
                }                            
            } else {
                conectar();
            }         

            // numBilhete may carry a certificate as bilhete|certificado, e.g. 123|C9 gives ticket
            // 123 and certificate C9. The certificate is used only when returning the optional
            // insurance.
            String certificado = "";
            if (numBilhete.contains("|")) {
                certificado = numBilhete.split("\\|")[1];
                numBilhete = numBilhete.split("\\|")[0];
            }

            // Refund data is queried under the session agency with TipoDevolucao.Devolucao and
            // normal-sale mode.
            devolucaoPassagem = as400Comm.consultarInformacoesDevolucao(Integer.valueOf(origem), Integer.valueOf(destino), Integer
                .valueOf(servico), dataHora, assento, numBilhete, usuariosessao.getAgencia(), TipoDevolucao.Devolucao,
                    Modalidade.VendaNormal, grupo);

            // The comparison is numeric, so 000123 and 123 match. A different number stops the
            // method before devolverPassagem with the message below, while a non-numeric ticket
            // throws NumberFormatException and ends as an error flag.
            if(devolucaoPassagem != null && !Integer.valueOf(devolucaoPassagem.getNumeroPassagem()).equals(Integer.valueOf(numBilhete))) {
                devolucao.setErro(Boolean.TRUE);
                devolucao.setMensagemErro("Passagem nao disponivel para cancelamento via web, favor entrar em contato em um de nossos canais de atendimento.");
                return devolucao;
            }
            informacaoDevolucaoPassagem = as400Comm.devolverPassagem(DEVOLUCAO_VALOR);
            
            // The optional insurance is returned only when the penalty is being applied and the
            // host reports such insurance; its failures are logged and do not stop the refund.
            if (lancaMulta && devolucaoPassagem != null && devolucaoPassagem.getPossuiSeguroOpcional()) {
                try {
                    log.info(" Comando DS devolve w2i Bilhete : " + numBilhete + " Certificado : " + certificado);
                    // The insurance return sends the certificate split off numBilhete, the normal
                    // return type and the fixed code 7778.
                    as400Comm.devolverSeguroOpcional(false, certificado, numBilhete,
                        TipoDevolucaoSeguroOpcional.Normal, 7778);
                } catch (AS400MensagemException e) {
                    log.error("Falha na devolucao do Seguro W2i SRVP MSG: " + e);                
                }catch (Exception e) {
                    log.error("Falha na devolucao do Seguro W2i");
                }
            }

            log.info(" Comando MC - Lanca Multa (" + lancaMulta + ") % desconto : " + (devolucaoPassagem == null ? null : devolucaoPassagem.getPercentualDescontoValor()));
            // Penalty = price × whole percent / 100, rounded half-up to cents. For example, price
            // 80.0 with 12.5 percent uses 12 and gives 9.60. It is booked as revenue with code
            // 9998 for the ticket's company while this session is still open.
            if (lancaMulta && devolucaoPassagem != null && devolucaoPassagem.getPercentualDescontoValor().intValue() > 0) {
                log.info(" MC lanca multa : " + devolucaoPassagem.getPercentualDescontoValor());
                BigDecimal vlr = new BigDecimal((preco * devolucaoPassagem.getPercentualDescontoValor().intValue()) / 100.0);
                comandoDiferencaTrocaMultaSeguro(devolucaoPassagem.getEmpresa(), vlr.setScale(2, RoundingMode.HALF_UP), "9998", true);
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
            devolucao.setErro(Boolean.TRUE);
            devolucao.setMensagemErro(e.getMessage());
        } catch (AS400Exception e) {
            e.printStackTrace();
            devolucao.setErro(Boolean.TRUE);
            devolucao.setMensagemErro(e.getMessage());
        } catch (AS400MensagemException e) {
            e.printStackTrace();
            devolucao.setErro(Boolean.TRUE);
            devolucao.setMensagemErro(e.getMessage());
        } catch (AS400TimeOutException e) {
            e.printStackTrace();
            devolucao.setErro(Boolean.TRUE);
            devolucao.setMensagemErro(e.getMessage());
        } finally {
            desconecta();
        }

        if (devolucaoPassagem == null || informacaoDevolucaoPassagem == null) {
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
            grupo = corrigirGrupo(grupo);
            conectar();
            try {
                List<ItemAlterarServico> lsItemAlterarServico = as400Comm.consultaAlterarServico(Integer.valueOf(servico),
                        sf.parse(data), grupo);
                ItemAlterarServico bil = null;
                for (ItemAlterarServico item : lsItemAlterarServico) {
                    try {
                        // These lines only write to the log; a NullPointerException while building
                        // them is ignored so the search goes on.
                        log.info(" >>>>> Bilhete        : " + (item.getNumeroPassagem() == null ? "" : item.getNumeroPassagem()));
                        log.info(" >>>>> Nome Doc       : " + item.getNome() + item.getDocumento());
                        log.info(" >>>>> Tipo Movimento : " + (item.getTipoMov() == null ? "" : item.getTipoMov()));
                        log.info(" >>>>> Cx             : " + (item.getCaixa() == null ? "" : item.getCaixa()));
                        log.info(" >>>>> Ag             : " + (item.getAgencia() == null ? "" : item.getAgencia()));
                        log.info(" >>>>> TM             : " + (item.getTipoMovEnum() == null ? "" : item.getTipoMovEnum().getTipo()));
                    } catch (NullPointerException e) {

                    }
                    // Numeric comparison again; an item without a numeric ticket number throws
                    // NumberFormatException, which ends the scan through the catch below.
                    if (Integer.valueOf(item.getNumeroPassagem()).equals(Integer.valueOf(numBilhete))) {
                        if (item.getTipoMov().equals("I")) {
                            log.info(" >>>>> Passagem Ja Impressa");
                            devolucao.setErro(Boolean.TRUE);
                            devolucao.setMensagemErro("PASSAGEM JA FOI IMPRESSA");
                            return devolucao;
                        }
                        log.info(" >>> ACHOU " + item.getNumeroPassagem() + " NTra: " + item.getNtra());
                        bil = item;
                        break;
                    }
                }

            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (AS400Exception e) {
                e.printStackTrace();
            } catch (AS400TimeOutException e) {
                e.printStackTrace();
            } catch (AS400MensagemException e) {
                e.printStackTrace();
            } catch (ParseException e) {
                e.printStackTrace();
            } finally {
                desconecta();
            }
        }

        // Success needs both host results. The discount field carries the host's refund percentage
        // as text, and a kaiowa caller group is echoed back while other groups report the
        // corrected value.
        if (devolucaoPassagem != null && informacaoDevolucaoPassagem != null) {
            devolucao.setOrigem(origem);
            devolucao.setDestino(destino);
            devolucao.setServico(servico);
            devolucao.setData(data);
            devolucao.setAssento(assento);
            devolucao.setGrupo((grupoAuxiliar.equalsIgnoreCase("kaiowa") ? grupoAuxiliar : grupo ) );
            DevolucaoDesconto devolucaoDesconto = new DevolucaoDesconto();
            devolucaoDesconto.setValor(String.valueOf(devolucaoPassagem.getPercentualDescontoValor()));
            devolucao.setDesconto(devolucaoDesconto);
            devolucao.setErro(Boolean.FALSE);

            // The result is serialized with XStream only to write it to the log.
            XStream xstream = new XStream(new DomDriver());
            log.info(xstream.toXML(devolucao));

            return devolucao;
        }

        return devolucao;
    }


    /**
     * Refund without the penalty, insurance or printed-ticket steps, taking the date as yyMMdd and
     * the ticket number in idTransacao. Nothing is returned, so the outcome shows only in the log.
     */
    public void devolucaoForcadaSRVP(String origem, String destino, String servico, String data, String grupo, String assento,
            String idTransacao) {
        ConfirmacaoDevolucaoPassagem devolucaoPassagem = null;
        InformacaoDevolucaoPassagem informacaoDevolucaoPassagem = null;
        Devolucao devolucao = new Devolucao();
        String grupoAuxiliar = grupo;
        
        try {
            Calendar dataHora = Calendar.getInstance();
            dataHora.setTime(sfyyMMdd.parse(data));
            dataHora.set(Calendar.HOUR_OF_DAY, 0);
            dataHora.set(Calendar.MINUTE, 0);
            log.info("DEVOLUCAO: ".concat(idTransacao));
            grupo = corrigirGrupo(grupo);
            conectar();

            log.info("Devolucao : "+origem+" x "+destino+" - "+servico+" - "+idTransacao);
            
            devolucaoPassagem = as400Comm.consultarInformacoesDevolucao(Integer.valueOf(origem), Integer.valueOf(destino), Integer
                .valueOf(servico), dataHora, assento, idTransacao, usuariosessao.getAgencia(), TipoDevolucao.Devolucao,
                    Modalidade.VendaNormal, grupo);
            
            // Same numeric ticket check as devolucao; a mismatch is logged and stops before
            // devolverPassagem.
            if(devolucaoPassagem != null && !Integer.valueOf(devolucaoPassagem.getNumeroPassagem()).equals(Integer.valueOf(idTransacao))) {
                devolucao.setErro(Boolean.TRUE);
                devolucao.setMensagemErro("Passagem nao disponivel para cancelamento via web, favor entrar em contato em um de nossos canais de atendimento.");
                log.info("Devolucao FAIL: "+origem+" x "+destino+" - "+servico+" - "+idTransacao);
                return;
            }
            
            informacaoDevolucaoPassagem = as400Comm.devolverPassagem(DEVOLUCAO_VALOR);
            
            log.info("Devolucao OK: "+origem+" x "+destino+" - "+servico+" - "+idTransacao);
            
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (AS400Exception e) {
            e.printStackTrace();
            devolucao.setErro(Boolean.TRUE);
            devolucao.setMensagemErro(e.getMessage());
        } catch (AS400MensagemException e) {
            e.printStackTrace();
            devolucao.setErro(Boolean.TRUE);
            devolucao.setMensagemErro(e.getMessage());
        } catch (AS400TimeOutException e) {
            e.printStackTrace();
        }
        finally {
            desconecta();
        }
    }
    
    // lanca uma receita (ou despesa) no SRVP para a empresa informada
    private void comandoDiferencaTrocaMultaSeguro(String empresa, BigDecimal setScale, String codigo, boolean receita) {
        // Books the entry on the session the caller opened, so it must run before the caller's
        // desconecta. The description carries the code (9998 from devolucao, 9995 from confirma),
        // the company and the value already scaled to cents, and receita picks RECEITAS or
        // DESPESAS. Host errors are printed and not rethrown, so the caller's flow continues.
        try {
            log.info("entrei comando lanca receita");
            MovimentoFinanceiro movimentoFinanceiro = new MovimentoFinanceiro();

            movimentoFinanceiro.setMCTESP("0");
            movimentoFinanceiro.setMCCOAG("N");
            movimentoFinanceiro.setCodigo(codigo);

            DespesaReceita despesaReceita = new DespesaReceita();
            despesaReceita.setTipo(receita ? TipoMovimentoFinanceiro.RECEITAS : TipoMovimentoFinanceiro.DESPESAS);
            Empresa empresaAs = new Empresa();
            empresaAs.setCodigo(empresa);
            despesaReceita.setEmpresa(empresaAs);
            despesaReceita.setDescricao(movimentoFinanceiro);
            despesaReceita.setValor(setScale);
            DigitoVerificadorMod11 digito = new DigitoVerificadorMod11();
            despesaReceita.setDigitoVerificadorMod11(digito);

            ConfirmacaoDespesaReceita confirmacaoDespesaReceita = as400Comm.confirmaDespesasReceitas(despesaReceita, "", "R");

            log.info("resultado do envio:" + confirmacaoDespesaReceita.getCtaCte());
        } catch (AS400MensagemException e) {
            e.printStackTrace();
        } catch (AS400Exception e) {
            e.printStackTrace();
        } catch (AS400TimeOutException e) {
            e.printStackTrace();
        }
    }

    /**
     * Metodo busca dados do cliente
     * 
     */
    @Override
    public DadosCliente dadosCliente(String origem, String destino, String data, String servico, String grupo, String cliente,
            String categoria) {
        // Forwards with no company.
        return dadosCliente(origem, destino, data, servico, grupo, cliente, categoria, null);
    }
        
    /**
     * Loads a registered customer for the given trip through the host's internet-sale lookup,
     * keyed by customer and category. The discount comes back as the customer's percentage in
     * plain notation, e.g. 10.00, and any failure yields null.
     */
    @Override
    public DadosCliente dadosCliente(String origem, String destino, String data, String servico, String grupo, String cliente, String categoria, String empresa) {
        ClienteDetalhado clienteDetalhado = null;
        try {
            Calendar dataHora = Calendar.getInstance();
            dataHora.setTime(sfyyyyMMdd.parse(data));
            dataHora.set(Calendar.HOUR_OF_DAY, 0);
            dataHora.set(Calendar.MINUTE, 0);

            grupo = corrigirGrupo(grupo);
            
            log.info(" >> Dados Cliente : "+cliente+" - "+categoria);
            
            conectar();
            clienteDetalhado = as400Comm.carregarClienteDetalhadoVendaInternet(cliente, categoria, Integer.valueOf(origem),
                    Integer.valueOf(destino), Integer.valueOf(servico), dataHora, grupo);
            
              
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (AS400Exception e) {
            e.printStackTrace();
        } catch (AS400MensagemException e) {
            e.printStackTrace();
        } catch (AS400TimeOutException e) {
            e.printStackTrace();
        } finally {
            desconecta();
        }
        if (clienteDetalhado == null) {
            return null;
        }
        
        log.info(" >> Dados Cliente : "+clienteDetalhado.getNome()+" - "+clienteDetalhado.getDtoDouble().toPlainString()+" %");

        DadosCliente dc = new DadosCliente();
        dc.setNome(clienteDetalhado.getNome());
        dc.setDocumento(clienteDetalhado.getNumDoc());
        dc.setTipodoc(clienteDetalhado.getTipoDoc());
        dc.setDesconto(clienteDetalhado.getDtoDouble().toPlainString());
        return dc;
    }

    /**
     * Maps request group codes to the ones sent to the host. MILEU and 1001 become COMET, anything
     * starting with KAIOW in any case becomes MARIN, and STANA becomes SANTA, so kaiowa gives
     * MARIN. Any other value passes through unchanged, and a null group throws
     * NullPointerException. Callers that must echo the original keep it in grupoAuxiliar.
     */
    private String corrigirGrupo(String grupo) {
        if (grupo.equalsIgnoreCase("MILEU")) {
            grupo = "COMET";
        }

        if (grupo.equalsIgnoreCase("1001")) {
            grupo = "COMET";
        }

        if (grupo.toUpperCase().startsWith("KAIOW")) {
            grupo = "MARIN";
        }

        if (grupo.equalsIgnoreCase("STANA")) {
            grupo = "SANTA";
        }

        return grupo;
    }

    /**
     * Places a reservation for a web sale through a full transaction: seat, passenger, price
     * composition, mode, web reference, one payment line and the internet reservation call. The
     * amount charged follows programaPreco, but the Reserva returned carries an all-zero price.
     * Returns null for a bad date, or when the host gives no confirmation or no service details.
     */
    public Reserva reservaInternet(String origem, String destino, String data, String servico, String grupo, String empresa,
            String assento, String duracao, String opSeguro, Integer rutaId, Integer marcaId, String pricingAplicado,
            String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro,
            BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado) {

        Reserva reserva = new Reserva();
        // A date that is not yyyy-MM-dd returns null before any host contact.
        Calendar dataHora = java.util.Calendar.getInstance();
        try {
            dataHora.setTime(sfyyyyMMdd.parse(data));
        } catch (ParseException e1) {
            log.info(" *** Driver : Data invalida");
            return null;
        }
        dataHora.set(Calendar.HOUR_OF_DAY, 0);
        dataHora.set(Calendar.MINUTE, 0);
        // seguro, taxae taxas
        Boolean cobraSeguroOpcional = true;
        // Optional insurance is charged in every case here. The insurance and fee flags start
        // true, and the program suffix below clears them, with the first matching suffix winning.
        Boolean cobraSeguroFacultativo = true;
        Boolean cobraTaxaDeEmbarque = true;
        // Programas de preco PCD000, CD0SS(sem seguro), CD0ST(sem taxa
        // embarque), CD0TP(sem as 2)
        if (programaPreco.endsWith(programaPrecoSemSeguro)) {
            cobraSeguroFacultativo = false;
        } else if (programaPreco.endsWith(programaPrecoSemTaxaEmbarque)) {
            cobraTaxaDeEmbarque = false;
        } else if (programaPreco.endsWith(programaPrecoSemSeguroSemTaxaEmbarque)) {
            cobraSeguroFacultativo = false;
            cobraTaxaDeEmbarque = false;
        }

        IdTransacaoUtils id = new IdTransacaoUtils();

        // yyyy-MM-dd without dashes is yyyyMMdd, and characters 2 to 8 give yyMMdd. The seat is
        // left-padded to two digits, so 7 becomes 07. The group in the ficha is the caller's,
        // before corrigirGrupo.
        String dataFormatada = data.replaceAll("-", "");
        String ficha = id.encriptarFicha(origem, destino, dataFormatada.substring(2, 8), servico, grupo, StringUtils.leftPad(assento, 2, "0"));

        // variaveis pra buscar o servico detalhado
        ServicoDetalhado servicosDetalhado = null;
        ConfirmacaoVendaReservaPassagem confirmacaoReservaPassagem = null;
        try {
            conectar();

            as400Comm.getTransacao().iniciarProcesso(Modalidade.Reserva, servico, usuariosessao.getAgencia());
            as400Comm.getTransacao().atribuirPoltrona("BilheteEletronico", StringUtils.leftPad(assento, 2, "0"));

            // A passenger given as LOC|NAME is reduced to NAME before it reaches the transaction.
            usuarioLogado = this.retirarLocalizadorReserva(usuarioLogado);
            
            as400Comm.getTransacao().atribuirPassageiroProxyObrigatorio("", null, usuarioLogado, "RG", numOperacionTotalBus, ficha, null,
                    ficha, ficha, ficha, ficha, ficha, ficha, ficha, ficha, new Long(0));
            
            grupo = corrigirGrupo(grupo);

            servicosDetalhado = as400Comm.consultarServicoDetalhado(Integer.valueOf(origem), Integer.valueOf(destino), Integer.valueOf(
                servico), dataHora, Modalidade.VendaNormal, grupo, "0");
            // Total = fare + fee (if charged) + insurance (if charged) + toll + other. With the
            // no-insurance program, 50 + 5 + 3 + 0 = 58, and a 2.00 insurance is left out.
            BigDecimal totalPassagem = BigDecimal.ZERO;
            totalPassagem = totalPassagem.add(servicosDetalhado.getValorTarifa());
            
            if (cobraTaxaDeEmbarque) {
                totalPassagem = totalPassagem.add(servicosDetalhado.getValorTaxa());
            }

            if (cobraSeguroFacultativo) {
                totalPassagem = totalPassagem.add(servicosDetalhado.getValorSeguro());
            }

            totalPassagem = totalPassagem.add(servicosDetalhado.getValorPedagio());
            totalPassagem = totalPassagem.add(servicosDetalhado.getValorOutros());

            as400Comm.getTransacao().atribuirComposicaoValorProxyObrigatorio(cobraSeguroOpcional, cobraSeguroFacultativo,
                    cobraTaxaDeEmbarque, Integer.valueOf(1), Double.valueOf(totalPassagem.doubleValue()));
           
            // atribuirModo receives the caller's duration string, and the boarding place is
            // cleared right after.
            as400Comm.getTransacao().atribuirModo(false, false, false, duracao);
            as400Comm.getTransacao().getPassageiro().setLocalEmbarque("");

            // Call order this method keeps: web reference with the ficha, finalizarProcesso, one
            // payment line of 100 percent of the total under numDocReserva, then finalizarProcesso
            // again before reserving.
            as400Comm.getTransacao().atribuirTransacaoVendaWeb(ficha, numDocReserva);
            as400Comm.getTransacao().finalizarProcesso();
            as400Comm.getTransacao().adicionarFormaPagamento(" ", Double.valueOf("100"), new Double(totalPassagem.toString()),
                    Double.valueOf(0), "0", "0", TipoPessoa.getByVal("F"), numDocReserva, Calendar.getInstance().getTime());
            as400Comm.getTransacao().finalizarProcesso();

            // A null reply or an exception here leads to a null result after the session closes.
            confirmacaoReservaPassagem = as400Comm.reservarPassagemInternet(false);

            as400Comm.liberarServico();

        } catch (AS400Exception e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (AS400MensagemException e) {
            e.printStackTrace();
        } catch (AS400TimeOutException e) {
            e.printStackTrace();
        } finally {
            desconecta();
        }

        if (confirmacaoReservaPassagem == null || servicosDetalhado == null) {
            return null;
        }

        reserva.setOrigem(origem);
        reserva.setDestino(destino);
        reserva.setData(data);
        reserva.setServico(servico);
        reserva.setGrupo(grupo);
        reserva.setAssento(assento);
        reserva.setDuracao(duracao);

        ReservaCtrl reservaCtrl = new ReservaCtrl();
        BigDecimal vlrSeguro = servicosDetalhado.getValorSeguro();
        BigDecimal vlrTaxa = servicosDetalhado.getValorTaxa();

        if(!cobraSeguroFacultativo) {
            vlrSeguro = BigDecimal.ZERO;
        }

        if(!cobraTaxaDeEmbarque) {
            vlrTaxa = BigDecimal.ZERO;
        }
        
        log.info(servicosDetalhado.getBuscaDestinoData());
        log.info(servicosDetalhado.getBuscaDestinoHora());

        reserva.setData_viagem(sfyyyyMMdd.format(servicosDetalhado.getBuscaOrigemData()));
        reserva.setHora_viagem(servicosDetalhado.getBuscaOrigemHora());
        reserva.setCodEmpresaServico(servicosDetalhado.getCodigoEmpresaServico());
        // The Reserva reports zero for every price part; confirma later reads the real values back
        // from the host reservation.
        reserva.setPreco(reservaCtrl.popularPrecoSrvp(new Preco(), new BigDecimal("0"), new BigDecimal("0"),
                new BigDecimal("0"), new BigDecimal("0"), new BigDecimal("0")));

        IdTransacao idTransacao = new IdTransacao();
        // The id handed back is the ficha with its fixed prefix removed; confirma prepends the
        // same prefix when it looks the reservation up.
        idTransacao.setValor(ficha.replace("SABRE",""));

        reserva.setIdtransacao(idTransacao);

        XStream xstream = new XStream(new DomDriver());
        log.info(xstream.toXML(reserva));

        return reserva;
    }
    
    /**
     * Variant of reservaInternet that confirma uses for payment type RESERVA. It logs in with a
     * fixed operator, places the seat under the given category and passes percentualDesconto into
     * the price composition. It adds no payment line and uses the passenger name as given. Results
     * and failures follow reservaInternet.
     */
    public Reserva reservaInternetIdoso(String origem, String destino, String data, String servico, String grupo, String empresa,
            String assento, String duracao, String opSeguro, Integer rutaId, Integer marcaId, String pricingAplicado,
            String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro,
            BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String formaPagamento,
            String categoria, Double percentualDesconto) {

        Reserva reserva = new Reserva();
        Calendar dataHora = java.util.Calendar.getInstance();
        try {
            dataHora.setTime(sfyyyyMMdd.parse(data));
        } catch (ParseException e1) {
            log.info(" *** Driver : Data invalida");
            return null;
        }
        dataHora.set(Calendar.HOUR_OF_DAY, 0);
        dataHora.set(Calendar.MINUTE, 0);
        // seguro, taxae taxas
        Boolean cobraSeguroOpcional = true;
        Boolean cobraSeguroFacultativo = true;
        Boolean cobraTaxaDeEmbarque = true;
        // Programas de preco PCD000, CD0SS(sem seguro), CD0ST(sem taxa
        // embarque), CD0TP(sem as 2)
        if (programaPreco.endsWith(programaPrecoSemSeguro)) {
            cobraSeguroFacultativo = false;
        } else if (programaPreco.endsWith(programaPrecoSemTaxaEmbarque)) {
            cobraTaxaDeEmbarque = false;
        } else if (programaPreco.endsWith(programaPrecoSemSeguroSemTaxaEmbarque)) {
            cobraSeguroFacultativo = false;
            cobraTaxaDeEmbarque = false;
        }

        IdTransacaoUtils id = new IdTransacaoUtils();

        String dataFormatada = data.replaceAll("-", "");
        String ficha = id.encriptarFicha(origem, destino, dataFormatada.substring(2, 8), servico, grupo, StringUtils.leftPad(assento, 2, "0"));

        // variaveis pra buscar o servico detalhado
        ServicoDetalhado servicosDetalhado = null;
        ConfirmacaoVendaReservaPassagem confirmacaoReservaPassagem = null;
        try {
            conectarOperador("usuario_idoso", "SENHA_PLACEHOLDER");

            as400Comm.getTransacao().iniciarProcesso(Modalidade.Reserva, servico, usuariosessao.getAgencia());
            // The seat goes under the category passed in by confirma instead of the fixed category
            // reservaInternet uses.
            as400Comm.getTransacao().atribuirPoltrona(categoria, StringUtils.leftPad(assento, 2, "0"));

            as400Comm.getTransacao().atribuirPassageiroProxyObrigatorio("", null, usuarioLogado, "RG", numOperacionTotalBus, ficha, null,
                    ficha, ficha, ficha, ficha, ficha, ficha, ficha, ficha, new Long(0));
            grupo = corrigirGrupo(grupo);

            servicosDetalhado = as400Comm.consultarServicoDetalhado(Integer.valueOf(origem), Integer.valueOf(destino), Integer.valueOf(
                servico), dataHora, Modalidade.VendaNormal, grupo, "0");
            BigDecimal totalPassagem = BigDecimal.ZERO;
            totalPassagem = totalPassagem.add(servicosDetalhado.getValorTarifa());
            
            if (cobraTaxaDeEmbarque) {
                totalPassagem = totalPassagem.add(servicosDetalhado.getValorTaxa());
            }

            if (cobraSeguroFacultativo) {
                totalPassagem = totalPassagem.add(servicosDetalhado.getValorSeguro());
            }

            totalPassagem = totalPassagem.add(servicosDetalhado.getValorPedagio());
            totalPassagem = totalPassagem.add(servicosDetalhado.getValorOutros());

            as400Comm.getTransacao().atribuirComposicaoValorProxyObrigatorio(cobraSeguroOpcional, cobraSeguroFacultativo,
                    cobraTaxaDeEmbarque, Integer.valueOf(1), Double.valueOf(totalPassagem.doubleValue()), percentualDesconto);
           
            as400Comm.getTransacao().atribuirModo(false, false, false, duracao);
            as400Comm.getTransacao().getPassageiro().setLocalEmbarque("");

            as400Comm.getTransacao().atribuirTransacaoVendaWeb(ficha, numDocReserva);
            as400Comm.getTransacao().finalizarProcesso();

            confirmacaoReservaPassagem = as400Comm.reservarPassagemInternet(false);

            as400Comm.liberarServico();

        } catch (AS400Exception e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (AS400MensagemException e) {
            e.printStackTrace();
        } catch (AS400TimeOutException e) {
            e.printStackTrace();
        } finally {
            desconecta();
        }

        if (confirmacaoReservaPassagem == null || servicosDetalhado == null) {
            return null;
        }

        reserva.setOrigem(origem);
        reserva.setDestino(destino);
        reserva.setData(data);
        reserva.setServico(servico);
        reserva.setGrupo(grupo);
        reserva.setAssento(assento);
        reserva.setDuracao(duracao);

        ReservaCtrl reservaCtrl = new ReservaCtrl();
        BigDecimal vlrSeguro = servicosDetalhado.getValorSeguro();
        BigDecimal vlrTaxa = servicosDetalhado.getValorTaxa();

        if(!cobraSeguroFacultativo) {
            vlrSeguro = BigDecimal.ZERO;
        }

        if(!cobraTaxaDeEmbarque) {
            vlrTaxa = BigDecimal.ZERO;
        }
        
        log.info(servicosDetalhado.getBuscaDestinoData());
        log.info(servicosDetalhado.getBuscaDestinoHora());

        reserva.setData_viagem(sfyyyyMMdd.format(servicosDetalhado.getBuscaOrigemData()));
        reserva.setHora_viagem(servicosDetalhado.getBuscaOrigemHora());
        reserva.setCodEmpresaServico(servicosDetalhado.getCodigoEmpresaServico());
        reserva.setPreco(reservaCtrl.popularPrecoSrvp(new Preco(), new BigDecimal("0"), new BigDecimal("0"),
                new BigDecimal("0"), new BigDecimal("0"), new BigDecimal("0")));

        IdTransacao idTransacao = new IdTransacao();
        idTransacao.setValor(ficha.replace("SABRE",""));

        reserva.setIdtransacao(idTransacao);

        XStream xstream = new XStream(new DomDriver());
        log.info(xstream.toXML(reserva));

        return reserva;
    }
    
    /**
     * Returns the adjustment, not the new price, that moves the last digit to the nearest 0 or 5.
     * Digits 1 and 6 give -0.01, 2 and 7 give -0.02, 3 and 8 give +0.02, 4 and 9 give +0.01, and 0
     * and 5 give 0. For example, 42.13 gives +0.02, for 42.15. The digit read is the last
     * character of toPlainString, so with 42.1 it is the tenths digit and the result is still
     * -0.01.
     */
    private BigDecimal arredondaPreco(BigDecimal preco) {
        if(preco.toPlainString().endsWith("0")) {
            return new BigDecimal("0"); 
        } else if (preco.toPlainString().endsWith("1")) {
            return new BigDecimal("-0.01");
        } else if (preco.toPlainString().endsWith("2")) { 
            return new BigDecimal("-0.02");
        } else if (preco.toPlainString().endsWith("3")) {
            return new BigDecimal("0.02");
        } else if (preco.toPlainString().endsWith("4")) {
            return new BigDecimal("0.01");
        } else if (preco.toPlainString().endsWith("5")) {
            return new BigDecimal("0"); 
        } else if (preco.toPlainString().endsWith("6")) {
            return new BigDecimal("-0.01");
        } else if (preco.toPlainString().endsWith("7")) {
            return new BigDecimal("-0.02");
        } else if (preco.toPlainString().endsWith("8")) {
            return new BigDecimal("0.02");
        } else if (preco.toPlainString().endsWith("9")) {
            return new BigDecimal("0.01");
        }
        
        return preco;
    }
    
    /**
     * Truncates to at most pos characters, and null gives an empty string. For example, 1234567
     * with 6 gives 123456, while 123 stays 123.
     */
    private static String subString(String val, Integer pos) {
        if(val == null) 
            return "";
        
        if (val.length() > pos)
            return val.substring(0, pos);
        
        return val;
    }

    /**
     * Logs out, then closes the connection. Host exceptions from either step are logged and
     * swallowed, so the finally blocks that call it do not replace the method's own result.
     */
    private void desconecta() {
        try {
            as400Comm.deslogar();
            as400Comm.desconectar();
        } catch (AS400Exception e) {
            log.error("AS400Exception: ", e);
        } catch (AS400TimeOutException e) {
            log.error("AS400TimeOutException: ", e);
        }

    }

    private void conectarStatusBilhete() {
        try {
            String ip = endpoint;
            int porta = 1119;
            if (endpoint.contains(":")) {
                ip = endpoint.split(":")[0];
                porta = Integer.valueOf(endpoint.split(":")[1]);
            }
            as400Comm = new AS400Comm();
            Boolean conectou = as400Comm.conectar(ip, porta);
            if (conectou) {
                this.usuariosessao = as400Comm.logar(usuarioConsultaStatusBilhete, senhaStatusBilhete, pontoDeVendaConsultaStatusBilhete, "233834053", "7",
                        "6", "4", "0");
                
                this.usuariosessao = as400Comm.logar("usuario_teste", "SENHA_PLACEHOLDER", "GM6699", "752379638", "7", "6", "4", "0");
            }
        } catch (Exception e) {
            log.error(" *** Driver : Falha no login (IP : " + endpoint + " - " + usuario + ") - ", e);
            desconecta();
        }
    }

    /**
     * Queries one ticket's status over JDBC through ConexaoSrvp and SrvpDao, with the credentials
     * and host passed in. The result holds a list with zero or one ticket, and any exception is
     * logged and returns null.
     */
    @Override
    public StatusBilhete consultarStatusBilhete(String data, String numBilhete, String servico, String poltrona, String usuario, String senha, String ip, String pwd400) {

        ConexaoSrvp conexao = new ConexaoSrvp();
        try {
            Connection conAS400 = conexao.getConnectionAS400(usuario, senha, ip, pwd400);
            // SrvpDao looks the ticket up by number, service, seat and date; the connection is
            // closed right after the read.
            SrvpDao srvpDao     = new SrvpDao(conAS400);
            List<Bilhete> lsBilhetes = new ArrayList<Bilhete>();
            Bilhete bil = srvpDao.obterStatusBilhete(numBilhete, servico, poltrona, data);
            conAS400.close();
            
            if(bil != null)
                lsBilhetes.add(bil);
            
            StatusBilhete sb = new StatusBilhete();
            sb.setLsBilhete(lsBilhetes);
            
            return sb;
            
        } catch (SQLException ex) {
            log.error("", ex);
        }catch (Exception ex) {
            log.error("", ex);
        }

        return null;
    }

    @Override
    public Boolean lancarReceitaDespesa(String empresaId, String numOperacao, Double vlrTaxaConveniencia) {

        return null;
    }

    /**
     * Moves a ticket to another service, date and seat. The ticket is found in the change list of
     * its current service and date, and a printed ticket is refused with status Impressa. The move
     * runs as two transferirPoltrona commands, 2 then 1, on the ticket's transaction number, and a
     * true return from either gives status Erro. A ticket that is not found, or any exception,
     * also gives Erro.
     */
    @Override
    public TransferenciaPoltronaResponse transferirPoltrona(String data, String dataParaTransferir, String origem, String destino,
    		String grupo, String bilhete, String servico, String servicoNovo, String poltrona, String poltronaNova) {
    	
    	Boolean erroAotransferir = false;
        Boolean transferiu2 = false;
        
        TransferenciaPoltronaResponse tp = new TransferenciaPoltronaResponse();
        try {
        	
        	Calendar dataHora = Calendar.getInstance();
            dataHora.setTime(sfyyyyMMdd.parse(data));
            dataHora.set(Calendar.HOUR_OF_DAY, 0);
            dataHora.set(Calendar.MINUTE, 0);
            
            Calendar dataNova = Calendar.getInstance();
            dataNova.setTime(sfyyyyMMdd.parse(dataParaTransferir));
            dataNova.set(Calendar.HOUR_OF_DAY, 0);
            dataNova.set(Calendar.MINUTE, 0);
            
        	conectar();
        	// The group goes to the host as given, without corrigirGrupo.
        	List<ItemAlterarServico> lsItemAlterarServico = as400Comm.consultaAlterarServico(Integer.valueOf(servico), dataHora.getTime(), grupo);
        	ItemAlterarServico bil = null;
        	for (ItemAlterarServico item : lsItemAlterarServico) {
                try {
                    log.info(" >>>>> Bilhete        : " + (item.getNumeroPassagem() == null ? "" : item.getNumeroPassagem()));
                    log.info(" >>>>> Nome Doc       : " + item.getNome() + item.getDocumento());
                    log.info(" >>>>> Tipo Movimento : " + (item.getTipoMov() == null ? "" : item.getTipoMov()));
                    log.info(" >>>>> Cx             : " + (item.getCaixa() == null ? "" : item.getCaixa()));
                    log.info(" >>>>> Ag             : " + (item.getAgencia() == null ? "" : item.getAgencia()));
                    log.info(" >>>>> TM             : " + (item.getTipoMovEnum() == null ? "" : item.getTipoMovEnum().getTipo()));
                } catch (NullPointerException e) {

                }
                // Numeric comparison, so zero-padded numbers match; a printed ticket ends the
                // method with status Impressa before any transfer command.
                if (Integer.valueOf(item.getNumeroPassagem()).equals(Integer.valueOf(bilhete))) {
                    if (item.getTipoMov().equals("I")) {
                        log.info(" >>>>> Passagem Ja Impressa");                                         
                        tp.setTransferiu(false);
                        tp.setStatus("Impressa");
                        return tp;
                    }
                    log.info(" >>> ACHOU " + item.getNumeroPassagem() + " NTra: " + item.getNtra());
                    bil = item;
                    break;
                }
            }
            
        	// A transfer needs a non-empty change list and a matching ticket; otherwise the
        	// session is closed and the status is Erro.
        	if (lsItemAlterarServico != null && !lsItemAlterarServico.isEmpty() && bil != null) {
                // Queries the target service on the new date before the transfer commands, falling
                // back to the session group when grupo is null; the return value is not used.
                as400Comm.consultarServicoDetalhado(Integer.valueOf(origem), Integer.valueOf(destino), 
                    Integer.valueOf(servicoNovo), dataNova, Modalidade.VendaNormal, (grupo == null ? usuariosessao.getGrupo(): grupo), "0");
                
                String numeroTransacao = bil.getNtra();
                // Left-pads the transaction number with zeros to nine characters, e.g. 4567
                // becomes 000004567.
                while (numeroTransacao.length() < 9) {
                    numeroTransacao = "0".concat(numeroTransacao);
                }               
                
                log.info(" >>> TRANSFERIR POLTRONA Bilhete: "+bilhete+" DE: "+poltrona+" PARA "+poltronaNova+" SERVICO : "+servico);                
                
                // Command 2 runs first, and its error log says it occupies the destination seat.
                // When it returns true the method stops before command 1, whose error log says it
                // releases the origin seat.
                erroAotransferir = as400Comm.transferirPoltrona("2", numeroTransacao, Integer.valueOf(servicoNovo), dataNova.getTime(), poltronaNova, poltrona, "00");
                
                if (erroAotransferir) {
                	log.error("Erro na transferencia: Comando 2 - Ocupa a poltrona no destino!");
                	tp.setTransferiu(false);
                	tp.setStatus("Erro");
                	return tp;
                }
                
                transferiu2 = as400Comm.transferirPoltrona("1", numeroTransacao, Integer.valueOf(servicoNovo), dataNova.getTime(), poltronaNova, poltrona, "00");
                
                as400Comm.liberarServico();
                
                log.info("Transferiu 1 : " + erroAotransferir);
                log.info("Transferiu 2 : " + transferiu2);
                
                if (transferiu2) {
                    log.error("Erro na transferencia: Comando 1 - Libera a poltrona na origem!");
                    tp.setTransferiu(false);
                    tp.setStatus("Erro");
                    return tp;
                }
                
                tp.setTransferiu(true);
                
                return tp;
            } else {
            	log.info(" Bilhete nao localizado");
                desconecta();                
            	tp.setTransferiu(false);
            	tp.setStatus("Erro");
                return tp;
            }
                   
		} catch (ParseException e1) {
			e1.printStackTrace();
			
		} catch (NumberFormatException e) {
			e.printStackTrace();
			
		} catch (AS400MensagemException e) {
			e.printStackTrace();

		} catch (AS400Exception e) {
			
			e.printStackTrace();
		} catch (AS400TimeOutException e) {
			
			e.printStackTrace();
		} finally {
            desconecta();
        }        
        
		tp.setTransferiu(false);		
		tp.setStatus("Erro");
		return tp;    	
    }
    
    /**
     * Prices an open-date ticket by line and class instead of by a dated service. A host message
     * means there is no open sale for that route and is logged. Any failure returns null, and the
     * Viagem carries each price part and their sum.
     */
    @Override
    public Viagem buscarPrecoVendaAberto(Integer origem, Integer destino, Integer linha, String classe) {
        ServicoDetalhado servicoAberto = null;
        try {
            conectar();
            servicoAberto = as400Comm.consultarPrecoPassagemAberto(origem, destino, linha, classe);
        } catch (AS400MensagemException e) {
            log.error(" *** Driver : Sem venda em aberto (" + origem + " " + destino + " linha " + linha + ") - " + e.getMessage());
        } catch (AS400Exception e) {
            e.printStackTrace();
        } catch (AS400TimeOutException e) {
            e.printStackTrace();
        } finally {
            desconecta();
        }
        if (servicoAberto == null) {
            return null;
        }

        Viagem viagem = new Viagem();
        viagem.setOrigem(String.valueOf(origem));
        viagem.setDestino(String.valueOf(destino));
        // The group comes from the session object still held after desconecta.
        viagem.setGrupo(usuariosessao.getGrupo());
        viagem.setEmpresa(servicoAberto.getNomeEmpresa());
        viagem.setEmpresaSigla(servicoAberto.getCodigoEmpresaServico());
        viagem.setMoeda("R$");
        viagem.setLinha(servicoAberto.getCodigoLinha());
        viagem.setClasseServico(servicoAberto.getDescricaoClasse());
        viagem.setMensagemservico(servicoAberto.getDescricaoLinha());
        viagem.setImporteTarifa(servicoAberto.getValorTarifa());
        viagem.setImporteTaxaEmbarque(servicoAberto.getValorTaxa());
        viagem.setImportePedagio(servicoAberto.getValorPedagio());
        viagem.setImporteSeguro(servicoAberto.getValorSeguro());
        viagem.setImporteOutros(servicoAberto.getValorOutros());
        viagem.setPreco(servicoAberto.getValorTarifa().add(servicoAberto.getValorTaxa()).add(servicoAberto.getValorPedagio())
                .add(servicoAberto.getValorSeguro()).add(servicoAberto.getValorOutros()).toPlainString());
        viagem.setSegurow2i(String.valueOf(servicoAberto.getValorSeguroOpcional()));
        return viagem;
    }

    /**
     * Sells an open-date ticket in one session. It prices the ticket, then runs a normal-sale
     * transaction with service 0, the passenger, a composition that charges everything and one
     * payment line for the whole total, followed by finalizarProcesso and venderPassagemAberto.
     * Errors fill mensagemErro, and without a sale the flagged Confirmacao is returned. A
     * passenger given as LOC|NAME yields LOC as the seat's localizador.
     */
    @Override
    public Confirmacao realizarVendaAberto(String origem, String destino, String linha, String grupo, String classe,
            String usuarioLogado, String documento, String formaDepagamento, String nomePax) {
        Confirmacao confirmacao = new Confirmacao();
        ConfirmacaoVendaReservaPassagem venda = null;
        BigDecimal totalPassagem = BigDecimal.ZERO;
        try {
            conectar();
            ServicoDetalhado servicoAberto = as400Comm.consultarPrecoPassagemAberto(Integer.valueOf(origem), Integer.valueOf(destino),
                    Integer.valueOf(linha), classe);
            totalPassagem = totalPassagem.add(servicoAberto.getValorTarifa()).add(servicoAberto.getValorTaxa())
                    .add(servicoAberto.getValorPedagio()).add(servicoAberto.getValorSeguro()).add(servicoAberto.getValorOutros());

            // No dated service is chosen for an open-date sale, so the transaction is opened with
            // service 0 under the session agency.
            as400Comm.getTransacao().iniciarProcesso(Modalidade.VendaNormal, "0", usuariosessao.getAgencia());
            as400Comm.getTransacao().atribuirPassageiroProxyObrigatorio(null, nomePax, "RG", documento, null);
            as400Comm.getTransacao().atribuirComposicaoValorProxyObrigatorio(true, true, true, Integer.valueOf(1), totalPassagem.doubleValue());
            as400Comm.getTransacao().adicionarFormaPagamento(formaDepagamento, Double.valueOf("100"), totalPassagem.doubleValue(),
                    Double.valueOf(0), "0", "0", TipoPessoa.getByVal("F"), "", Calendar.getInstance().getTime());
            as400Comm.getTransacao().finalizarProcesso();
            venda = as400Comm.venderPassagemAberto(Integer.valueOf(origem), Integer.valueOf(destino), Integer.valueOf(linha), classe);
        } catch (AS400MensagemException e) {
            confirmacao.setMensagemErro(e.getMessage());
        } catch (AS400Exception e) {
            confirmacao.setMensagemErro(e.getMessage());
        } catch (AS400TimeOutException e) {
            confirmacao.setMensagemErro(e.getMessage());
        } catch (NumberFormatException e) {
            // A non-numeric origin, destination or line lands here; the message names only the
            // line.
            confirmacao.setMensagemErro("Venda em aberto sem linha: " + linha);
        } finally {
            desconecta();
        }
        if (venda == null) {
            log.error(" *** Driver : Venda em aberto nao realizada - " + confirmacao.getMensagemErro());
            confirmacao.setErro(Boolean.TRUE);
            return confirmacao;
        }

        AssentoConfirmacao assento = new AssentoConfirmacao();
        assento.setBilhete(venda.getNumeroPassagemGeradoSRVP());
        assento.setOrigem(origem);
        assento.setDestino(destino);
        assento.setGrupo(grupo);
        assento.setLocalizador(nomePax != null && nomePax.contains("|") ? nomePax.split("\\|")[0] : "");
        confirmacao.setAssento(assento);
        confirmacao.setNome(nomePax);
        confirmacao.setDocumento(documento);
        confirmacao.setFp(formaDepagamento);
        confirmacao.setPreco(totalPassagem.toPlainString());
        confirmacao.setLocalizador("");
        confirmacao.setErro(Boolean.FALSE);
        confirmacao.setMensagemErro("");
        return confirmacao;
    }

    /**
     * Assigns an existing open-date ticket to a dated service and seat. The service is selected
     * with consultarServicoDetalhado, then marcarPassagemAberto books the seat for the ticket.
     * Without a result, the flagged Confirmacao returns with any host message.
     */
    @Override
    public Confirmacao confirmarVendaAberto(String origem, String destino, String servico, Date dataViagem, Date dataVenda,
            String assento, String bilhete, String grupo, String bocct, String nomePassageiro, String documentoPassageiro,
            boolean cobraSeguroOpcional, boolean cobraSeguroFacultativo, boolean cobraTaxaDeEmbarque) {
        Confirmacao confirmacao = new Confirmacao();
        ConfirmacaoVendaReservaPassagem marcacao = null;
        Calendar dataHora = Calendar.getInstance();
        try {
            dataHora.setTime(dataViagem);
            dataHora.set(Calendar.HOUR_OF_DAY, 0);
            dataHora.set(Calendar.MINUTE, 0);

            log.info(" >>> VENDA EM ABERTO Bilhete: " + bilhete + " (venda " + dataVenda + ") SERVICO " + servico + " "
                    + sfyyyyMMdd.format(dataHora.getTime()) + " POLTRONA " + assento);
            conectar();
            as400Comm.consultarServicoDetalhado(Integer.valueOf(origem), Integer.valueOf(destino), Integer.valueOf(servico), dataHora,
                    Modalidade.VendaNormal, corrigirGrupo(grupo), "0");
            // marcarPassagemAberto works on the service selected by the query just before it, in
            // the same session.
            marcacao = as400Comm.marcarPassagemAberto(bilhete, assento);
            as400Comm.liberarServico();
        } catch (AS400MensagemException e) {
            confirmacao.setMensagemErro(e.getMessage());
        } catch (AS400Exception e) {
            confirmacao.setMensagemErro(e.getMessage());
        } catch (AS400TimeOutException e) {
            confirmacao.setMensagemErro(e.getMessage());
        } finally {
            desconecta();
        }
        if (marcacao == null) {
            confirmacao.setErro(Boolean.TRUE);
            return confirmacao;
        }

        AssentoConfirmacao assentoConfirmacao = new AssentoConfirmacao();
        assentoConfirmacao.setBilhete(marcacao.getNumeroPassagemGeradoSRVP());
        assentoConfirmacao.setAssento(assento);
        assentoConfirmacao.setServico(servico);
        assentoConfirmacao.setData(sfyyyyMMdd.format(dataHora.getTime()));
        assentoConfirmacao.setOrigem(origem);
        assentoConfirmacao.setDestino(destino);
        assentoConfirmacao.setGrupo(grupo);
        confirmacao.setAssento(assentoConfirmacao);
        // o passageiro da passagem vem como na venda: "localizador|nome"
        String nomePax = marcacao.getTransacao().getPassageiro().getNome();
        confirmacao.setNome(nomePassageiro);
        confirmacao.setDocumento(documentoPassageiro);
        // When the stored name has no pipe, the localizador is empty.
        confirmacao.setLocalizador(nomePax != null && nomePax.contains("|") ? nomePax.split("\\|")[0] : "");
        confirmacao.setErro(Boolean.FALSE);
        confirmacao.setMensagemErro("");
        return confirmacao;
    }

    @Override
    public List<Localidade> recuperaLocalidades() {
        return null;
    }

    @Override
    public Consulta consulta(String origem, String destino, String data, String hora, String agencia, String usuarioLogado) {
        return consulta(origem, destino, data, hora, agencia, usuarioLogado, null, null);
    }
    
    /**
     * Lists the services between two places for a date and an optional HH:mm time. Each host entry
     * becomes a ResumoViagem with times, free seats, prices and any connection, and services whose
     * arrival day is J are left out. Returns null when the host query fails.
     */
    @Override
    public Consulta consulta(String origem, String destino, String data, String hora, String agencia, String usuarioLogado,
            String agenciaLogada, String Senha) {
        Calendar dataHora = Calendar.getInstance();

        // Only yyyy-MM-dd is parsed. A failed parse is logged, and the search then runs on today's
        // date at midnight or at the given hour.
        try {
            log.debug("AcessoDriverSRVP: "+data);
            dataHora.setTime(sfyyyyMMdd.parse(data));
            dataHora.set(Calendar.HOUR_OF_DAY, 0);
            dataHora.set(Calendar.MINUTE, 0);
        } catch (NumberFormatException e1) {
            log.error("AcessoDriverSRVP ERRO: "+data);
            try {
                log.debug("AcessoDriverSRVP 2 : "+data);
                dataHora.setTime(sfyyyyMMdd.parse(data));
                dataHora.set(Calendar.HOUR_OF_DAY, 0);
                dataHora.set(Calendar.MINUTE, 0);                
            }  catch (ParseException e2) {
                log.error("AcessoDriverSRVP 2 ERRO: "+data);
            }
            
        } catch (ParseException e1) {
            log.error("AcessoDriverSRVP ERRO: "+data);
        }
        dataHora.set(Calendar.HOUR_OF_DAY, 0);
        dataHora.set(Calendar.MINUTE, 0);        
        // hora as HH:mm sets the time of the search moment, so 14:30 gives hour 14 and minute 30.
        // A value without a colon keeps midnight, and a non-numeric part throws
        // NumberFormatException out of the method.
        if (hora != null && !hora.equals("") && hora.contains(":")) {
            String[] horaSplit = hora.split(":");
            dataHora.set(Calendar.HOUR_OF_DAY, Integer.valueOf(horaSplit[0]));
            dataHora.set(Calendar.MINUTE, Integer.valueOf(horaSplit[1]));
        }

        ServicosInternet servicos = null;
        try {
            conectar();
            // The same Calendar is passed for both date arguments. The group is the session's, not
            // a request value.
            servicos = as400Comm.consultarServicosInternet(Integer.valueOf(origem), Integer.valueOf(destino), dataHora, dataHora,
                    Modalidade.VendaNormal, usuariosessao.getGrupo(), programaPreco);
        } catch (AS400Exception e) {
            e.printStackTrace();
        } catch (AS400TimeOutException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (AS400MensagemException e) {
            e.printStackTrace();
        } finally {
            desconecta();
        }
        if (servicos == null) {
            log.info(" *** Driver : Sem servicos para o trecho selecionado - ("+origem+" "+destino+" "+data+")");
            return null;
        }

        Consulta consulta = new Consulta();

        consulta.setOrigem(origem);
        consulta.setDestino(destino);
        consulta.setData(data);
        consulta.setAgencia(agencia);
        ArrayList<ResumoViagem> lsResumoViagem = new ArrayList<ResumoViagem>();
        // Each host entry that passes the J check becomes one ResumoViagem marked as sellable; the
        // others are only logged.
        for (ServicoInternet servico : servicos.getResumoViagem()) {
            ResumoViagem rv = new ResumoViagem();

            // nao vende servicos com dia de chegada J
            if (servico.getDiaChegada() == null || !servico.getDiaChegada().equals("J")) {

                rv.setServico(servico.getServico());
                rv.setGrupo(servico.getGrupo());
                rv.setData(data);
                rv.setOrigem(origem);
                rv.setDestino(destino);
                rv.setSaida(new Saida("0", servico.getHoraSaida()));
                rv.setChegada(new Chegada(servico.getDiaChegada(), servico.getHoraChegada()));
                rv.setAssentosLivres(servico.getAssentosDisponiveis());
                rv.setEmpresa(servico.getEmpresa());
                // Host prices use a decimal comma, e.g. 45,90 becomes 45.90.
                rv.setPreco(servico.getPreco().replaceAll(",", "."));
                rv.setPrecoVolta(servico.getPrecoVolta().replaceAll(",", "."));
                rv.setClasse(servico.getClasse());
                // A connection keeps its service, day and via; the last Conexao field stays null.
                if (servico.getConexao() != null) {
                    rv.setConexao(new Conexao(servico.getConexao().getServicoConexao(), servico.getConexao().getDia(), servico.getConexao().getVia(), null));
                }
                rv.setVende(true);
                rv.setMensagemServico(servico.getMensagemServico() == null ? "" : servico.getMensagemServico());
                
                // servicos COMET da empresa MAC sao apresentados como MILEU
                if(rv.getGrupo().equalsIgnoreCase("COMET")  && rv.getEmpresa().equalsIgnoreCase("MAC")){
                    rv.setGrupo("MILEU");   
                }
                
                //Gera data.hora de saida e chegada
                try {
                    // Builds dd/MM/yyyy HH:mm strings from the request date, the time and the day
                    // offset. A null or non-numeric offset is only logged, and any field not yet
                    // set stays unset.
                    String dSaida = this.formataDataSaidaChegada(rv.getData().concat(" ").concat(rv.getSaida().getHora()), rv.getSaida().getDia());
                    rv.setDataHoraSaida(dSaida);
                    String dChegada = this.formataDataSaidaChegada(rv.getData().concat(" ").concat(rv.getChegada().getHora()), rv.getChegada().getDia());
                    rv.setDataHoraChegada(dChegada);
                } catch (Exception e){
                    log.info("Erro ao montar data saida e chegada da viagem ");
                }
                
                lsResumoViagem.add(rv);
            } else
                log.error(" ***** Servico Errado : " + servico.getServico() + " - " + servico.getGrupo() + " J ");
        }

        consulta.setLsResumoViagens(lsResumoViagem);

        return consulta;

    }

    /**
     * First of a chain of convenience overloads. This one adds a null agency and password, and the
     * next adds null student fields. The third ends in the full method with no connection leg and
     * isVolta false.
     */
    public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento,
            String duracao, String opSeguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase,
            BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro,
            BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado) {
        return this.reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, opSeguro, rutaId, marcaId,
                pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque,
                numOperacionTotalBus, usuarioLogado, null, null, null, (String) null);
    }
    
    public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento,
            String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase,
            BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro,
            BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String agenciaLogada, String senha) {
        
        return this.reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro, rutaId, marcaId,
                pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque,
                numOperacionTotalBus, usuarioLogado, agenciaLogada, senha, null, (String) null);  
    }
    
    public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento,
            String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase,
            BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro,
            BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String agenciaLogada, String senha, 
            String codEstudante, String estudanteCategoriaId) {
        
        return this.reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro, rutaId, marcaId, pricingAplicado,
                precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, numOperacionTotalBus,
                usuarioLogado, agenciaLogada, senha, null, null, (String) null, false);
    }

    /**
     * Reserves a seat for a one-leg or connecting trip, logging in as the operator when a user and
     * password are given and with the stored login otherwise. For a connection, cnxServico1 runs
     * from cnxOrigem to origem on cnxData1 as sequence 1, and this service runs as sequence 2
     * whose details drive the price. The total follows programaPreco, a return leg takes
     * precioBase instead, and some sessions round it.
     */
    public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa,
        String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado,
        String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio,
        BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque,
        String numOperacionTotalBus, String usuarioLogado, String agenciaLogada, String senha,
        String cnxServico1, String cnxData1,    String cnxOrigem, boolean isVolta) {
    	
        Reserva reserva = new Reserva();
        Calendar dataHora = java.util.Calendar.getInstance();
        try {
            dataHora.setTime(sfyyyyMMdd.parse(data));
        } catch (ParseException e1) {
            log.info(" *** Driver : Data invalida");
            return null;
        }
        dataHora.set(Calendar.HOUR_OF_DAY, 0);
        dataHora.set(Calendar.MINUTE, 0);
        // seguro, taxae tax
        Boolean cobraSeguroOpcional = true;
        Boolean cobraSeguroFacultativo = true;
        Boolean cobraTaxaDeEmbarque = true;

        if (programaPreco.endsWith(programaPrecoSemSeguro))
            cobraSeguroFacultativo = false;
        else if (programaPreco.endsWith(programaPrecoSemTaxaEmbarque))
            cobraTaxaDeEmbarque = false;
        else if (programaPreco.endsWith(programaPrecoSemSeguroSemTaxaEmbarque)) {
            cobraSeguroFacultativo = false;
            cobraTaxaDeEmbarque = false;
        }

        // Responsavel por encriptar a ficha
        IdTransacaoUtils id = new IdTransacaoUtils();

        String dataFormatada = data.replaceAll("-", "");
        // Unlike reservaInternet, the seat goes into the ficha without padding; the group is still
        // the caller's, before corrigirGrupo.
        String ficha = id.encriptarFicha(origem, destino, dataFormatada.substring(2, 8), servico, grupo, assento);

        ServicoDetalhado servicosDetalhado = null;
        
        ServicoDetalhado servicosDetalhadoCNX1 = null;        
        ServicoDetalhado servicosDetalhadoCNX2 = null;
        
        ConfirmacaoVendaReservaPassagem confirmacaoReservaPassagem = null;
        BigDecimal totalPassagem = BigDecimal.ZERO;
        BigDecimal arredondamento = BigDecimal.ZERO;
        
        try {
            if (usuarioLogado != null && senha != null) {
                log.info("RESERVA - OPERADOR/APP LOGADO: "+usuarioLogado);
                conectarOperador(usuarioLogado, senha);
            } else {
                log.info("RESERVA - OPERADOR NAO LOGADO: "+usuarioLogado);   
                conectar();
            }
            // The transaction is opened for this service under the agency of whichever login was
            // used.
            as400Comm.getTransacao().iniciarProcesso(Modalidade.Reserva, servico, usuariosessao.getAgencia());
            as400Comm.getTransacao().atribuirPoltrona("", assento);
            // A placeholder passenger is set at reservation time; confirma later assigns the
            // cleaned real name and document in its own transaction.
            as400Comm.getTransacao().atribuirPassageiroProxyObrigatorio(null, "VendaWeb", "RG", "000000000", null, null, null, null,
                    null, null, null, null, null, null, null, new Long(0));
            grupo = corrigirGrupo(grupo);
            
                                    
            if(cnxServico1 != null) {
                Calendar dataHora2 = java.util.Calendar.getInstance();
                try {
                    // A bad connection date is printed, and the first leg is then queried with
                    // today's date at midnight.
                    dataHora2.setTime(sfyyyyMMdd.parse(cnxData1));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                dataHora2.set(Calendar.HOUR_OF_DAY, 0);
                dataHora2.set(Calendar.MINUTE, 0); 
                
                log.info(" >>> CONEXAO SRV 1 "+cnxServico1+" SRV 2 : "+servico);             
                                                        
                servicosDetalhadoCNX1 = as400Comm.consultarServicoDetalhado(Integer.valueOf(cnxOrigem), Integer.valueOf(origem), 
                  Integer.valueOf(cnxServico1), dataHora2, Modalidade.VendaNormal , grupo, "1");                      
                
                servicosDetalhadoCNX2 = as400Comm.consultarServicoDetalhado(Integer.valueOf(origem), Integer.valueOf(destino), 
                  Integer.valueOf(servico), dataHora, Modalidade.VendaNormal, grupo, "2");                     
                
                if(servicosDetalhadoCNX2 !=  null) {
                    servicosDetalhado = servicosDetalhadoCNX2;
                }  
            
            } else {
                servicosDetalhado = as400Comm.consultarServicoDetalhado(Integer.valueOf(origem), Integer.valueOf(destino), 
                  Integer.valueOf(servico), dataHora, Modalidade.VendaNormal, grupo, "0");                      
            } 
            
            
            // Fee and insurance depend on the program, and the fare is added last unless this is a
            // return leg, where precioBase replaces the whole total. For example, fee 5, insurance
            // 2, toll 3, other 0 and fare 50 give 60, while a return leg with precioBase 55 gives
            // 55. precioBase must be a numeric string whenever isVolta is true.
            if (cobraTaxaDeEmbarque) {
                totalPassagem = totalPassagem.add(servicosDetalhado.getValorTaxa());
            }

            if (cobraSeguroFacultativo) {
                totalPassagem = totalPassagem.add(servicosDetalhado.getValorSeguro());
            }

            totalPassagem = totalPassagem.add(servicosDetalhado.getValorPedagio());
            totalPassagem = totalPassagem.add(servicosDetalhado.getValorOutros());
            boolean precoIdaVolta = false;
            if(isVolta) {               
                precoIdaVolta = true;
                log.info("------------------------- ");
                log.info("Preco da Volta : "+precioBase);
                log.info("------------------------- ");                
                totalPassagem = new BigDecimal(precioBase);
            } else {
                totalPassagem = totalPassagem.add(servicosDetalhado.getValorTarifa());
            }
            
            // Applies for sessions whose D2D25 is S or whose group is DANUB or ADAMA, and only
            // when getOrgaoConcedente is 1. The whole total is nudged by arredondaPreco, so 60.13
            // becomes 60.15.
            if((usuariosessao.getD2D25() != null && usuariosessao.getD2D25().equals("S")) || usuariosessao.getGrupo().equals("DANUB") || usuariosessao.getGrupo().equals("ADAMA")) {
                if(servicosDetalhado.getOrgaoConcedente().equals("1")) {
                    arredondamento = arredondaPreco(totalPassagem);
                    totalPassagem  = totalPassagem.add(arredondamento);
                    log.info("Arredondamento : "+arredondamento.toPlainString()+" Preco: "+totalPassagem.toPlainString());
                }                  
            }
            // Applies for D2D25 = S or group AGUIA when getOrgaoConcedente is E. The adjustment is
            // computed from the fare alone, and removing and re-adding the fare leaves the total
            // plus that adjustment, so fare 42.13 and total 52.13 give 52.15. The two blocks
            // cannot both apply, since the code cannot be both 1 and E.
            if((usuariosessao.getD2D25() != null && usuariosessao.getD2D25().equals("S")) || usuariosessao.getGrupo().equals("AGUIA")) {
                if(servicosDetalhado.getOrgaoConcedente().equals("E")) {
                    log.info("Arredondamento Aguia (E) Tarifa : "+servicosDetalhado.getValorTarifa()+" total: "+totalPassagem.toPlainString());
                    
                    totalPassagem = totalPassagem.subtract(servicosDetalhado.getValorTarifa());
                    arredondamento = arredondaPreco(servicosDetalhado.getValorTarifa());
                    totalPassagem  = totalPassagem.add(servicosDetalhado.getValorTarifa()).add(arredondamento);
                    log.info("Tarifa : "+servicosDetalhado.getValorTarifa()+" + arredondamento : "+arredondamento.toPlainString()+" "+" = Total: "+totalPassagem.toPlainString()); 
                }                  
            }
            
            // precoIdaVolta is true only on a return leg and goes into the composition together
            // with the total.
            as400Comm.getTransacao().atribuirComposicaoValorProxyObrigatorio(cobraSeguroOpcional, cobraSeguroFacultativo, cobraTaxaDeEmbarque, Integer.valueOf(1),
                    Double.valueOf(totalPassagem.doubleValue()), precoIdaVolta);
            
            as400Comm.getTransacao().atribuirModo(false, false, true, duracao);            
            
            as400Comm.getTransacao().atribuirTransacaoVendaWeb(ficha, numDocReserva);
            as400Comm.getTransacao().finalizarProcesso();
            // Unlike the internet variants, this path adds no payment line before
            // reservarPassagem.
            confirmacaoReservaPassagem = as400Comm.reservarPassagem(true);
            as400Comm.liberarServico();
        } catch (AS400Exception e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (AS400MensagemException e) {
            e.printStackTrace();
        } catch (AS400TimeOutException e) {
            e.printStackTrace();
        } finally {
            desconecta();
        }

        if (confirmacaoReservaPassagem == null || servicosDetalhado == null) {
            return null;
        }

        reserva.setOrigem(origem);
        reserva.setDestino(destino);
        reserva.setData(data);
        reserva.setServico(servico);
        reserva.setGrupo(grupo);
        reserva.setAssento(assento);
        reserva.setDuracao(duracao);

        ReservaCtrl reservaCtrl = new ReservaCtrl();
        BigDecimal vlrSeguro = servicosDetalhado.getValorSeguro();
        BigDecimal vlrTaxa = servicosDetalhado.getValorTaxa();

        if (!cobraSeguroFacultativo)
            vlrSeguro = BigDecimal.ZERO;

        if (!cobraTaxaDeEmbarque) {
            vlrTaxa = BigDecimal.ZERO;
        }

        log.info(servicosDetalhado.getBuscaDestinoData());
        log.info(servicosDetalhado.getBuscaDestinoHora());

        reserva.setData_viagem(sfyyyyMMdd.format(servicosDetalhado.getBuscaOrigemData()));
        reserva.setHora_viagem(servicosDetalhado.getBuscaOrigemHora());
        reserva.setCodEmpresaServico(servicosDetalhado.getCodigoEmpresaServico());
        
        // For a return leg the fare is backed out of precioBase by removing the charged fee and
        // insurance, the toll and other. For example, 55 with fee 5, insurance 2 and toll 3 gives
        // 45. It replaces the service fare only when the host's unpromoted fare is higher, such as
        // 50 against 45.
        if(isVolta) {
            BigDecimal pBase = new BigDecimal(precioBase);
            if (cobraTaxaDeEmbarque) {
                pBase = pBase.subtract(servicosDetalhado.getValorTaxa());
            }
            if (cobraSeguroFacultativo) {
                pBase = pBase.subtract(servicosDetalhado.getValorSeguro());
            }

            pBase = pBase.subtract(servicosDetalhado.getValorPedagio());
            pBase = pBase.subtract(servicosDetalhado.getValorOutros());
                        
            if(isVolta && confirmacaoReservaPassagem.getTarifaSemPromocao() > pBase.doubleValue()) {                    
                log.info(">>> "+pBase+" <<<");
                servicosDetalhado.setValorTarifa(pBase);
            } 
        }
        
        // Any rounding adjustment is reported inside the fare; fee and insurance show zero when
        // the program does not charge them.
        reserva.setPreco(reservaCtrl.popularPrecoSrvp(new Preco(), servicosDetalhado.getValorTarifa().add(arredondamento),
            vlrTaxa, servicosDetalhado.getValorOutros(), servicosDetalhado.getValorPedagio(),
            vlrSeguro));

        IdTransacao idTransacao = new IdTransacao();
        idTransacao.setValor(ficha.replace("SABRE","")); // retirando o prefixo SABRE

        reserva.setIdtransacao(idTransacao);

        XStream xstream = new XStream(new DomDriver());
        log.info(xstream.toXML(reserva));

        return reserva;
    }

    /**
     * First of the confirma overloads. Each one adds nulls for the next group of arguments until
     * the 39-argument method that does the work; this one supplies no operator login.
     */
    public Confirmacao confirma(String idTransacao, String nomePax, String documento, String fpag, String grupo, String seguro,
            String segurow2i, String categoria, String cliente, String numSequenciaNsu, String numHost, String numAutorizacao,
            String numCartao, Integer parcelas, String desconto, String origem, String destino, String agencia, String data,
            String assento, String servico, String totalComSeguro, Saida saida, Integer rutaId, String pricingAplicado,
            Integer marcaId, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePedagio, BigDecimal importeSeguro,
            BigDecimal importeTaxaEmbarque, BigDecimal taxaConveniencia, String empresa) {
        return this.confirma(idTransacao, nomePax, documento, fpag, grupo, seguro, segurow2i, categoria, cliente, numSequenciaNsu,
                numHost, numAutorizacao, numCartao, parcelas, desconto, origem, destino, agencia, data, assento, servico, totalComSeguro,
                saida, rutaId, pricingAplicado, marcaId, importeTarifa, importeOutros, importePedagio, importeSeguro, importeTaxaEmbarque, taxaConveniencia, empresa, null, null);
    }

    @Override
    public Confirmacao confirma(String idTransacao, String nomePax, String documento, String fpag, String grupo, String seguro,
            String segurow2i, String categoria, String cliente, String numSequenciaNsu, String numHost, String numAutorizacao,
            String numCartao, Integer parcelas, String desconto, String origem, String destino, String agencia, String data,
            String assento, String servico, String totalComSeguro, Saida saida, Integer rutaId, String pricingAplicado,
            Integer marcaId, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePedagio, BigDecimal importeSeguro,
            BigDecimal importeTaxaEmbarque, BigDecimal taxaConveniencia, String empresa, String usuarioLogado,
            String senha) {
        return this.confirma(idTransacao, nomePax, documento, fpag, grupo, seguro, segurow2i, categoria, cliente, numSequenciaNsu,
                numHost, numAutorizacao, numCartao, parcelas, desconto, origem, destino, agencia, data, assento, servico, totalComSeguro,
                saida, rutaId, pricingAplicado, marcaId, importeTarifa, importeOutros, importePedagio, importeSeguro, importeTaxaEmbarque, taxaConveniencia, empresa,
                usuarioLogado, senha, null);
    }

    public Confirmacao confirma(String idTransacao, String nomePax, String documento, String fpag, String grupo, String seguro,
            String segurow2i, String categoria, String cliente, String numSequenciaNsu, String numHost, String numAutorizacao,
            String numCartao, Integer parcelas, String desconto, String origem, String destino, String agencia, String data,
            String assento, String servico, String totalComSeguro, Saida saida, Integer rutaId, String pricingAplicado,
            Integer marcaId, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePedagio, BigDecimal importeSeguro,
            BigDecimal importeTaxaEmbarque, BigDecimal taxaConveniencia, String empresa, String usuarioLogado,
            String senha, BigDecimal vlrDesconto) {
        return this.confirma(idTransacao, nomePax, documento, fpag, grupo, seguro, segurow2i, categoria, cliente, numSequenciaNsu,
                numHost, numAutorizacao, numCartao, parcelas, desconto, origem, destino, agencia, data, assento, servico, totalComSeguro,
                saida, rutaId, pricingAplicado, marcaId, importeTarifa, importeOutros, importePedagio, importeSeguro, importeTaxaEmbarque, taxaConveniencia, empresa,
                usuarioLogado, senha, vlrDesconto, null, null, null);
    }

    /**
     * Forwards only the shared arguments to the main confirma, with the operator login, discount
     * value and request extras all null.
     */
    @Override
    public Confirmacao confirma(String idTransacao, String nomePax, String documento, String fpag, String grupo, String seguro,
            String segurow2i, String categoria, String cliente, String numNsu, String numHost, String numAutorizacao, String numCartao,
            Integer parcelas, String desconto, String origem, String destino, String agencia, String data, String assento,
            String servico, String totalComSeguro, Saida saida, Integer rutaId, String pricingAplicado, Integer marcaId,
            BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePedagio, BigDecimal importeSeguro,
            BigDecimal importeTaxaEmbarque, BigDecimal taxaConveniencia, String empresa, String controleTransacao, String compra, String nomeCliente,
            String dataNascimento, String dataCadastro, String estado, String cidade, String bairro, String rua, String numero,
            String complemento, String cep, String telefone, String cpfCnpj, String tipoCliente, String email, String valorPagamento,
            String autorizacaoCartao, String badeira) {
        return this.confirma(idTransacao, nomePax, documento, fpag, grupo, seguro, segurow2i, categoria, cliente, numNsu, numHost,
                numAutorizacao, numCartao, parcelas, desconto, origem, destino, agencia, data, assento, servico, totalComSeguro,
                saida, rutaId, pricingAplicado, marcaId, importeTarifa, importeOutros, importePedagio, importeSeguro, importeTaxaEmbarque, 
                taxaConveniencia, empresa, null, null, null, null, null, null);
    }

    /**
     * Confirms a reservation made by reserva or reservaInternet. Payment type IC re-creates the
     * reservation with reservaInternet, and RESERVA re-creates it with reservaInternetIdoso; both
     * return without selling. Any other type decrypts the id, finds the reservation on the host,
     * recomputes the total from the host's values, adds one payment line and calls
     * confirmarReserva. After that the insurance and convenience fee are booked, card types FC, FD
     * and FS get a print block, and the result carries the ticket number and server date and time.
     */
    @Override
    public Confirmacao confirma(String idTransacao, String nomePax, String documento, String fpag, String grupo, String seguro,
            String segurow2i, String categoria, String cliente, String numSequenciaNsu, String numHost, String numAutorizacao,
            String numCartao, Integer parcelas, String descontoPercentual, String origem, String destino, String agencia,
            String data, String assento, String servico, String totalComSeguro, Saida saida, Integer rutaId, String pricingAplicado,
            Integer marcaId, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePedagio, BigDecimal importeSeguro,
            BigDecimal importeTaxaEmbarque, BigDecimal taxaConveniencia, String empresa, String usuarioLogado, String senha,
            BigDecimal vlrDesconto, SeguroW2iTotalBus seguroW2iTotalBus, String auxiliar, ConfirmacaoParametrosRequest confirmacaoRequest) {
        if (fpag.equals("IC")) {

            // Duration string sent with the new reservation; FACIL trips from or to place 12 send
            // a different value.
            String duracao = "0030000";
            if (grupo.equals("FACIL")) {
                if (origem.equals("12") || destino.equals("12"))
                    duracao = "2400000";
            }
            // Devolucao da Reserva
            this.cancelamento(idTransacao, grupo, servico, assento);
            // Refaz a Reserva
            Reserva reserva = this.reservaInternet(origem, destino, data, servico, grupo, null, assento, duracao, null, rutaId, marcaId, pricingAplicado,
                    null, importeTarifa, importeOutros, null, importeSeguro, importeTaxaEmbarque, documento, nomePax);

            if (reserva == null)
                return null;

            // The returned Confirmacao keeps the original id, reports price 0 and carries no
            // ticket number.
            Confirmacao confirmacao = new Confirmacao();
            confirmacao.setIdtransacao(idTransacao);
            AssentoConfirmacao assen = new AssentoConfirmacao();
            assen.setAssento(assento);
            confirmacao.setAssento(assen);
            confirmacao.setAutorizacao(numAutorizacao);
            confirmacao.setDocumento(documento);
            confirmacao.setFp(fpag);
            confirmacao.setNome(nomePax);
            confirmacao.setPreco("0");
            confirmacao.setLocalizador("");
            return confirmacao;
        } else if (fpag.equals("RESERVA")) {
            try {

                this.cancelamento(idTransacao, grupo, servico, assento);
                // descontoPercentual becomes a Double here; null or non-numeric text throws and
                // the catch below returns null.
                Reserva reserva = this.reservaInternetIdoso(origem, destino, data, servico, grupo, null, assento, "0030000",
                        null, rutaId, marcaId, pricingAplicado, null, importeTarifa, importeOutros, null, importeSeguro,
                        importeTaxaEmbarque, documento, nomePax, fpag, categoria, new Double(descontoPercentual));

                if (reserva == null)
                    return null;

                Confirmacao confirmacao = new Confirmacao();

                // The new reservation's id replaces the original one and is also reported as the
                // ticket.
                confirmacao.setIdtransacao(reserva.getIdtransacao().getValor());
                AssentoConfirmacao assen = new AssentoConfirmacao();
                assen.setBilhete(reserva.getIdtransacao().getValor());
                assen.setAssento(assento);
                confirmacao.setAssento(assen);
                confirmacao.setAutorizacao(numAutorizacao);
                confirmacao.setDocumento(documento);
                confirmacao.setFp(fpag);
                confirmacao.setNome(nomePax);
                confirmacao.setPreco("0");
                confirmacao.setLocalizador("");
                return confirmacao;

            } catch (Exception e) {
                return null;
            }
        }

        // tratar id/fp
        if ((fpag != null && fpag.contains("|"))) {
            // fpag may arrive as type|extra, e.g. CR|5 keeps CR.
            String[] keys = fpag.split("\\|");
            fpag = keys[0];
        }

        // Upper-casing first makes corrigirGrupo's exact-match checks case-blind on this path as
        // well.
        grupo = grupo.toUpperCase();
        grupo = corrigirGrupo(grupo);
        // Prepano nome sem caracteres especiais
        if (nomePax != null) {
            if (nomePax.contains("|")) {
                String[] auxNome = nomePax.split("\\|");
                // With LOC|NAME the localizador is kept as it is and only the name is cleaned. NFD
                // splits accents off letters, and everything but ASCII letters and spaces is
                // dropped, so LOC|São Luís becomes LOC|Sao Luis.
                nomePax = auxNome[0].concat("|").concat(Normalizer.normalize(auxNome[1], Normalizer.Form.NFD).replaceAll("[^a-zA-Z ]", ""));
            } else {
                nomePax = Normalizer.normalize(nomePax, Normalizer.Form.NFD).replaceAll("[^a-zA-Z ]", "");
            }
        }

        // Preparando o documento sem caracteres especiais
        if (documento != null) {
            // Documents keep ASCII letters, digits and spaces only, e.g. 12.345.678-9 becomes
            // 123456789.
            documento = Normalizer.normalize(documento, Normalizer.Form.NFD).replaceAll("[^a-zA-Z 0-9]", "");
        }

        // desencriptando o idtransacao
        ConfirmacaoDevolucaoPassagem confirmacaoReserva = null;
        IdTransacaoUtils id = new IdTransacaoUtils();
        id.decriptarFicha(idTransacao);

        Calendar dataHora = Calendar.getInstance();
        try {
            // A bad date inside the id is printed and dataHora keeps the current time; the date is
            // parsed again before the print block below.
            dataHora.setTime(sfyyMMdd.parse(id.data));
            dataHora.set(Calendar.HOUR_OF_DAY, 0);
            dataHora.set(Calendar.MINUTE, 0);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }

        // passo 0: inicializando variaveis
        ConfirmacaoVendaReservaPassagem confirmacaoReservaPassagem = new ConfirmacaoVendaReservaPassagem();
        ConfirmacaoVendaReservaPassagem confirmacaoSrvp = null;

        // A null or empty discount percentage becomes 0 before it is parsed as a Double for the
        // price composition.
        if (descontoPercentual == null || descontoPercentual.equals("")){
            descontoPercentual = "0";
        }

        // seguro must not be null, and 1 asks for the price-table insurance. segurow2i, when set,
        // is parsed as a number, e.g. 3.5.
        Boolean seguroFacultativo = seguro.equals("1");
        BigDecimal vlrSeguroW2i = BigDecimal.ZERO;
        if (segurow2i != null && !segurow2i.equals("")) {
            vlrSeguroW2i = BigDecimal.valueOf(Double.valueOf(segurow2i));
        }

        // REFERENTE AO SEGURO W2I
        DespesaReceita despesaReceita = new DespesaReceita();
        // Prepared before the sale and sent only after a ticket number exists. It is a revenue
        // entry for the optional insurance at its full value, paid with the sale's payment type.
        if (vlrSeguroW2i.doubleValue() > 0) {
            despesaReceita.setFp1_fp(fpag);
            despesaReceita.setValor(vlrSeguroW2i);
            despesaReceita.setTipo(TipoMovimentoFinanceiro.RECEITAS);
            despesaReceita.setTpcf1_percentual("100");
            despesaReceita.setDescricao(new MovimentoFinanceiro("7777", "", "", false, "", "", "1", "N"));
            FormaPagamento drFp = new FormaPagamento();
            drFp.setCodigo("@-");
            despesaReceita.setFormaPagamento(drFp);
        }

        Confirmacao confirmacao = new Confirmacao();
        String certificado = "";
        // inicio do processamento
        try {
            // A failed operator login is tried once more with the same credentials.
            if (usuarioLogado != null && senha != null) {
                //Obriga a conexao no login do operador
                boolean conectou = conectarOperador(usuarioLogado, senha);
                if(!conectou) {
                    log.info("*** Driver : Falha no login - Tentativa 2");
                    conectarOperador(usuarioLogado, senha);
                }
            } else {
                conectar();
            }

            // Service and seat come from the decrypted id. The seat goes under the customer's
            // category only when a customer code is given.
            as400Comm.getTransacao().iniciarProcesso(Modalidade.Reserva, id.servico, usuariosessao.getAgencia());

            if (cliente != null && !cliente.equals("")) {
                as400Comm.getTransacao().atribuirPoltrona(categoria, id.poltrona);
            } else {
                as400Comm.getTransacao().atribuirPoltrona("", id.poltrona);
            }

            // The cleaned name and document become the ticket's passenger.
            as400Comm.getTransacao().atribuirPassageiroProxyObrigatorio(null, nomePax, "RG", documento, null);

            as400Comm.getTransacao().atribuirModo(false, true);

            as400Comm.getTransacao().finalizarProcesso();
            if (cliente != null && !cliente.equals("")) {
                // A registered customer is attached after finalizarProcesso, with the cleaned name
                // and document.
                as400Comm.getTransacao().atribuirPassageiro(cliente, nomePax, new Date(), "", "", "", "", "", "", "", "RG", documento, "",
                        "", "", new Long(0));
            }

            // The reservation is found by numDocReserva and by the id with its fixed prefix put
            // back, the same values the reservation methods stored through
            // atribuirTransacaoVendaWeb.
            confirmacaoReserva = as400Comm.consultarInformacoesConfirmacaoReserva(id.servico, grupo, numDocReserva, "SABRE".concat(idTransacao));

            log.info("-----RESERVA--------");
            log.info("STATUS RESERVA : " + confirmacaoReserva.getCodigoTipoVenda() + " (CodigoTipoVenda) ");
            log.info("Pre : " + confirmacaoReserva.getPreco());
            log.info("Tax : " + confirmacaoReserva.getValorTaxa());
            log.info("Ped : " + confirmacaoReserva.getValorPedagio());
            log.info("W2i : " + confirmacaoReserva.getValorSeguroOpcional());
            log.info("Seg : " + confirmacaoReserva.getValorSeguro());
            log.info("Out : " + confirmacaoReserva.getValorOutros());
            log.info("-----DETALHADO------");
            log.info("----------------");

            // verificando o total preco
            BigDecimal totalPassagem = BigDecimal.ZERO;
            // Total = host price + fee + toll + other. It adds the optional insurance when
            // segurow2i is positive, or else the table insurance when seguro is 1, then subtracts
            // vlrDesconto when positive. For example, 50 + 5 + 3 + 0 + 1.5 - 4.5 = 55.
            totalPassagem = totalPassagem.add(BigDecimal.valueOf(confirmacaoReserva.getPreco()));
            totalPassagem = totalPassagem.add(BigDecimal.valueOf(confirmacaoReserva.getValorTaxa()));
            totalPassagem = totalPassagem.add(BigDecimal.valueOf(confirmacaoReserva.getValorPedagio()));
            totalPassagem = totalPassagem.add(BigDecimal.valueOf(confirmacaoReserva.getValorOutros()));
            if (vlrSeguroW2i.doubleValue() > 0) {
                log.info(" *** Driver : SRVP: Seguro w2i : " + vlrSeguroW2i.doubleValue());
                totalPassagem = totalPassagem.add(BigDecimal.valueOf(confirmacaoReserva.getValorSeguroOpcional()));
            } else {
                if (seguro.equals("1")) {
                    log.info(" *** Driver : SRVP: Seguro Tabela Preco : " + confirmacaoReserva.getValorSeguro());
                    totalPassagem = totalPassagem.add(BigDecimal.valueOf(confirmacaoReserva.getValorSeguro()));
                }
            }

            if (vlrDesconto != null && vlrDesconto.doubleValue() > 0) {
                log.info(" *** Driver : SRVP: vlrDesconto: "+vlrDesconto);
                totalPassagem = totalPassagem.subtract(vlrDesconto);
            }

            log.info(" *** Driver : SRVP: Total : " + totalPassagem.doubleValue() + " - " + descontoPercentual + "%");
            
            confirmacaoReservaPassagem.setTransacao(as400Comm.getTransacao());
            // The optional insurance is charged when its value is positive, and the table
            // insurance is then left out. The discount percentage goes in as TipoDesconto.Cliente,
            // and the sale type is ConfRes.
            confirmacaoReservaPassagem.getTransacao().atribuirComposicaoValor(vlrSeguroW2i.doubleValue() > 0, vlrSeguroW2i.doubleValue() > 0 ? false : seguroFacultativo, true, false, true, 1, 
                    0, TipoDesconto.Cliente, Double.valueOf(descontoPercentual), totalPassagem.doubleValue(), new Double(0), parcelas, new Double(0), TipoVenda.ConfRes, "",	false);

            // formas de pagamento
            //Recupera o NSU
            String nsu = "";
            // numSequenciaNsu may be sequence|nsu. The document is the first 6 characters of the
            // sequence followed by the first 9 of the authorization. For example, 1234567|N9 with
            // authorization 9876543210 gives document 123456987654321 and NSU N9.
            if(numSequenciaNsu != null && !numSequenciaNsu.equals("")) {                    
                if (numSequenciaNsu.contains("|")) {
                    String[] keys = numSequenciaNsu.split("\\|");
                    numSequenciaNsu = keys[0];
                    nsu = keys[1];
                    
                    numSequenciaNsu = subString(numSequenciaNsu, 6);
                    numAutorizacao = subString(numAutorizacao, 9);
                    
                    String numeroDocumento = numSequenciaNsu.concat(numAutorizacao);
                    
                    confirmacaoReservaPassagem.getTransacao().adicionarFormaPagamento(fpag, Double.valueOf("100"), Double.valueOf(totalPassagem.doubleValue()), 
                            Double.valueOf(0), "0", "0", TipoPessoa.getByVal("F"), numeroDocumento, Calendar.getInstance().getTime(), nsu);
                } else {
                    numSequenciaNsu = subString(numSequenciaNsu, 6);
                    numAutorizacao = subString(numAutorizacao, 9);
                    
                    String numeroDocumento = numSequenciaNsu.concat(numAutorizacao);
                    
                    confirmacaoReservaPassagem.getTransacao().adicionarFormaPagamento(fpag, Double.valueOf("100"), Double.valueOf(totalPassagem.doubleValue()), 
                            Double.valueOf(0), "0", "0", TipoPessoa.getByVal("F"), numeroDocumento, Calendar.getInstance().getTime());
                }
            } else {
                // Without a sequence number the payment line has an empty document.
                confirmacaoReservaPassagem.getTransacao().adicionarFormaPagamento(fpag, Double.valueOf("100"), Double.valueOf(totalPassagem.doubleValue()), 
                            Double.valueOf(0), "0", "0", TipoPessoa.getByVal("F"), "", Calendar.getInstance().getTime());
            }
            
            // confirmarReserva issues the ticket; its number, company, series and server date and
            // time feed every step below.
            confirmacaoSrvp = as400Comm.confirmarReserva();
        
            // The insurance entry and the convenience fee are booked only once the host has issued
            // a ticket number, on the same session.
            if(confirmacaoSrvp.getNumeroPassagemGeradoSRVP() != null) {
                if (vlrSeguroW2i.doubleValue() > 0) {
                    DigitoVerificadorMod11 drD11 = new DigitoVerificadorMod11();
                    drD11.setTPvDV(false);
                    despesaReceita.setDigitoVerificadorMod11(drD11);
                    despesaReceita.setNumero(confirmacaoSrvp.getNumeroPassagemGeradoSRVP());
                    despesaReceita.setEmpresa(
                            new Empresa(confirmacaoSrvp.getCodigoEmpresa(), "", "", "", "", "", "", ""));
                    despesaReceita.setSerie(confirmacaoSrvp.getSerie());
                    despesaReceita.setSubSerie(confirmacaoSrvp.getSubSerie());
                    // The insurance holder name is the NAME part of LOC|NAME.
                    String nomeDespesaReceita = nomePax;
                    if (nomePax.contains("|")) {
                        String[] auxNome = nomePax.split("\\|");
                        nomeDespesaReceita = auxNome[1];
                    }

                    SeguroOpcionalImprimir seguroOpcionalImprimir = new SeguroOpcionalImprimir();
                    seguroOpcionalImprimir.setRgPassageiro(documento);
                    seguroOpcionalImprimir.setNomeEstipulante(nomeDespesaReceita);

                    try {
                        SimpleDateFormat drDdf1 = new SimpleDateFormat("dd/MM/yyyy");
                        SimpleDateFormat drDdf2 = new SimpleDateFormat("yyMMdd");
                        // The entry comment is the server date turned from yyMMdd into dd/MM/yyyy;
                        // a bad value only leaves the comment out.
                        despesaReceita.setComentario(drDdf1.format(drDdf2.parse(confirmacaoSrvp.getDataServidor())));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    try {
                        ConfirmacaoDespesaReceita confirmacaoDespesaReceita = as400Comm.confirmaDespesasReceitas(despesaReceita,
                                seguroOpcionalImprimir, "", "", "");
                        // The insurance certificate from this booking goes back in the result;
                        // host and null failures are logged and leave it empty.
                        if (confirmacaoDespesaReceita != null)
                            certificado = confirmacaoDespesaReceita.getCtaCte();
                    } catch (AS400Exception e) {
                        log.error("Erro comando MC (seguro w2i) : " + e.getMessage());

                    } catch (NullPointerException e) {
                        log.error("Erro comando MC (seguro w2i) : " + e.getMessage());
                    }
                }

                // Lancando a taxa de taxaConveniencia
                if (taxaConveniencia != null){                    
                    // The convenience fee is booked as revenue for the ticket's company, rounded
                    // half-up to cents, e.g. 2.345 becomes 2.35.
                    log.info("Lanca taxa de taxaConveniencia SRVP Valor :"+taxaConveniencia);
                    comandoDiferencaTrocaMultaSeguro(confirmacaoSrvp.getCodigoEmpresa(),
                            taxaConveniencia.setScale(2, RoundingMode.HALF_UP), "9995", true);
                }
            } 
        } catch (AS400MensagemException e) {
            // Host errors return a flagged Confirmacao with the message, and anything else returns
            // null; finally closes the session in both cases.
            e.printStackTrace();
            confirmacao.setMensagemErro(e.getMessage());
            confirmacao.setErro(Boolean.TRUE);
            return confirmacao;
        } catch (AS400Exception e) {
            e.printStackTrace();
            confirmacao.setMensagemErro(e.getMessage());
            confirmacao.setErro(Boolean.TRUE);
            return confirmacao;
        } catch (AS400TimeOutException e) {
            e.printStackTrace();
            confirmacao.setMensagemErro(e.getMessage());
            confirmacao.setErro(Boolean.TRUE);
            return confirmacao;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            desconecta();
        }

        // Without a ticket number there is no sale, and the result is null even when no exception
        // occurred.
        if (confirmacaoSrvp == null || confirmacaoSrvp.getNumeroPassagemGeradoSRVP() == null) {
            return null;
        }
        // For payment types FC, FD and FS the new ticket gets a print block through
        // bloqueioImpressao, which opens its own session; the date is parsed again from the id
        // first.
        if (fpag.equals("FC") || fpag.equals("FD") || fpag.equals("FS")) {
            try {
                dataHora.setTime(sfyyMMdd.parse(id.data));
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
            dataHora.set(Calendar.HOUR_OF_DAY, 0);
            dataHora.set(Calendar.MINUTE, 0);
            
            this.bloqueioImpressao(Integer.parseInt(id.origem), Integer.parseInt(id.destino), Integer.parseInt(id.servico), dataHora,
                    assento, confirmacaoSrvp.getNumeroPassagemGeradoSRVP(), grupo, true);
        }
        
        confirmacao.setIdtransacao(idTransacao);
        confirmacao.setDocumento(documento);

        AssentoConfirmacao assentoConfirmacao = new AssentoConfirmacao();
        assentoConfirmacao.setCertificado(certificado);
        confirmacao.setAutorizacao(numAutorizacao);
        confirmacao.setFp(fpag);
        confirmacao.setNome(nomePax);
        // The price reported is the caller's totalComSeguro, not the total computed above.
        confirmacao.setPreco(totalComSeguro);
        confirmacao.setSaida(saida);
        confirmacao.setAgencia(agencia);

        String dataVendaServidor = "";
        String horaVendaServidor = "";
        log.info(" >>> "+confirmacaoSrvp.getDataServidor());
        log.info(" >>> "+confirmacaoSrvp.getHoraServidor());
        // Server date yyMMdd becomes 20yy-MM-dd, and time HHmm becomes HH:mm, e.g. 1430 gives
        // 14:30. A missing value leaves an empty string.
        if (confirmacaoSrvp.getDataServidor() != null)
            dataVendaServidor = "20".concat(confirmacaoSrvp.getDataServidor().substring(0, 2)).concat("-")
                    .concat(confirmacaoSrvp.getDataServidor().substring(2, 4)).concat("-")
                    .concat(confirmacaoSrvp.getDataServidor().substring(4, 6));

        if (confirmacaoSrvp.getHoraServidor() != null)
            horaVendaServidor = confirmacaoSrvp.getHoraServidor().substring(0, 2).concat(":")
                    .concat(confirmacaoSrvp.getHoraServidor().substring(2, 4));

        assentoConfirmacao.setDataVendaServidor(dataVendaServidor);
        assentoConfirmacao.setHoraVendaServidor(horaVendaServidor);
        assentoConfirmacao.setBilhete(confirmacaoSrvp.getNumeroPassagemGeradoSRVP());

        // The localizador is the part before the pipe; without a pipe it is empty.
        if (nomePax.contains("|")) {
            String[] localizador = nomePax.split("\\|");
            assentoConfirmacao.setLocalizador(localizador[0]);
        } else {
            assentoConfirmacao.setLocalizador("");
        }

        confirmacao.setErro(false);
        confirmacao.setMensagemErro("");

        confirmacao.setAssento(assentoConfirmacao);

        XStream xstream = new XStream(new DomDriver());
        log.info(xstream.toXML(confirmacao));

        return confirmacao;
    }

    /**
     * Reads one service in the given operator's session with sequence 0, taking the date from
     * data2. Host exceptions propagate to the caller.
     */
    @Override
    public ServicoDetalhado consultarServico(Integer servico, String data, String usuario, String senha, Integer origem, Integer destino,
            Calendar data2, String grupo) throws AS400MensagemException, AS400Exception, AS400TimeOutException {
        this.conectarOperador(usuario, senha);
        ServicoDetalhado serv = as400Comm.consultarServicoDetalhado(origem, destino, servico, data2, Modalidade.VendaNormal, grupo, "0");

        this.desconecta();
        return serv;
    }

    /**
     * Sets or clears the print block of a ticket on its service, date and seat, in a session of
     * its own. The group is mapped with corrigirGrupo, the host's reply is not returned, and
     * errors are printed.
     */
    @Override
    public void bloqueioImpressao(Integer origem, Integer destino, Integer servico, Calendar dataHora, String poltrona, String numeroPassagem,
            String grupo, Boolean bloqueio) {
        try {
            grupo = corrigirGrupo(grupo);

            String resultado = null;

            conectar();
            try {
                // The fixed value 99999 is sent with the call. An IOException from it is printed,
                // and the session still closes in finally.
                resultado = as400Comm.bloqueioImpressao(origem, destino, servico, dataHora, poltrona, numeroPassagem, 99999, grupo,
                        bloqueio);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (AS400Exception e) {
            e.printStackTrace();
        } catch (AS400MensagemException e) {
            e.printStackTrace();
        } catch (AS400TimeOutException e) {
            e.printStackTrace();
        } finally {
            desconecta();
        }
    }

    @Override
    public String preConfirma(String idTransacao, String grupo, String nome, String documento, String name,
            String nascimentoString, String string, String estado, String cidade, String rua, String bairro,
            String numero, String complemento, String cep, String telefone, String documento2, String tipoCliente,
            String email) {
        return null;
    }
    
    public static void main2(String[] args) {
        AcessoDriverSRVP srvp = new AcessoDriverSRVP();

        srvp.conecta("usuario_demo", "SENHA_PLACEHOLDER", "203.0.113.38:1119", AcessoDriverSRVP.programaPrecoNormal);
        
        srvp.conectar();
        
        try {
            List<Deshas> lsDeshas = srvp.as400Comm.ObterDeshas();
            
            for (Deshas deshas : lsDeshas) {
                    System.out.println("origem:"+deshas.getCodOrigem() +" destino:"+deshas.getCodDestino());
            }
            
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (AS400Exception e) {
            e.printStackTrace();
        } catch (AS400MensagemException e) {
            e.printStackTrace();
        } catch (AS400TimeOutException e) {
            e.printStackTrace();
        } finally {
            srvp.desconecta();
        }
    }

    /**
     * Returns the origin and destination pairs the host reports. The list starts empty, so a
     * failure returns an empty list rather than null.
     */
    @Override
    public List<Deshas> obterOrigemDestino(String idEmpresa) {
        
        List<Deshas> lsDeshas = new ArrayList<Deshas>();
        
        conectar();
        
        try {
            lsDeshas = as400Comm.ObterDeshas();            
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (AS400Exception e) {
            e.printStackTrace();
        } catch (AS400MensagemException e) {
            e.printStackTrace();
        } catch (AS400TimeOutException e) {
            e.printStackTrace();
        } finally {
            desconecta();
        }
        
        return lsDeshas;
    }
    
    public static void main(String[] args){
        
        String idTransacao = "111|222";
        String args2[] = idTransacao.split("\\|");
        
        System.out.println(args2[0]);
        System.out.println(args2[1]);
        
        
    }
    
    /**
     * Adds whole days through Calendar, so month and year roll over; a negative count goes back.
     */
    public Date somarDia(Date d, Integer dia){
        Calendar calendarData = Calendar.getInstance();
        calendarData.setTime(d);
        calendarData.add(Calendar.DATE, dia);
        Date d1 = calendarData.getTime();
        return d1;
    }
    
    /**
     * Metodo utilizado para concatenar data saida ou chegada ao lado da hora
     * 
     * @param data data e hora no formato yyyy-MM-dd HH:mm
     * @param dia dias a somar
     * @return data no formato dd/MM/yyyy HH:mm
     * @throws ParseException 
     */
    public String formataDataSaidaChegada(String data, String dia) throws ParseException{
        
        // A yyyy-MM-dd 23:40 input with dia 1 comes out as the next day in dd/MM/yyyy 23:40. A dia
        // that is null or not a number throws NumberFormatException, which consulta catches.
        DateFormat fmt = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date d = sf.parse(data);
                
        d = this.somarDia(d, Integer.parseInt(dia));
        
        data = fmt.format(d);
        
        return data;
    }
    
    /**
     * Returns the part after the first pipe, e.g. LOC|NAME gives NAME. Without a pipe the name
     * comes back unchanged, and a null name throws.
     */
    public String retirarLocalizadorReserva(String nomePassageiro){
        String[] keys = nomePassageiro.split("\\|");
        if (keys.length > 1)
            nomePassageiro = keys[1];
        return nomePassageiro;
    }
    

    /**
     * Forwards origin, destination, date, service, group and nomeEmpresa to the basic search.
     */
    @Override
    public Viagem viagem(String origem, String destino, String data, String servico, String grupo, String dataSaidaServico, String horaSaida, String diaChegada, String horaChegada, String nomeEmpresa, String preco) {
        return this.viagem(origem, destino, data, servico, grupo, nomeEmpresa, null);
    }

    @Override
    public Viagem viagem(String origem, String destino, String data, String servico, String grupo, String empresa, String usuarioLogado, String idControleConexao, String grupoConexao, String sequencia, boolean isVolta) {
        return this.viagem(origem, destino, data, servico, grupo, empresa, usuarioLogado, idControleConexao, grupoConexao, sequencia);
    }

    @Override
    public Viagem viagem(String origem, String destino, String data, String servico, String grupo, String empresa, String usuarioLogado, String idControleConexao, String grupoConexao, String sequencia, String dataConexaoSrvp, String servicoConexaoSrvp, String codDestinoFinalConexao, boolean isVolta) {
        return this.viagem(origem, destino, data, servico, grupo, empresa, usuarioLogado, idControleConexao, grupoConexao, sequencia, dataConexaoSrvp, servicoConexaoSrvp, codDestinoFinalConexao);
    }

    /**
     * These interface overloads accept pricing, discount and connection-control arguments and
     * forward the shared reservation fields to the overloads above.
     */
    @Override
    public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String agenciaLogada, String senha, Integer pricingEspecifico) {
        return this.reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro, rutaId, marcaId, pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, numOperacionTotalBus, usuarioLogado, agenciaLogada, senha);
    }

    @Override
    public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String agenciaLogada, String senha, String cnxServico1, String cnxData1, String cnxOrigem, boolean isVolta, Integer pricingEspecifico) {
        return this.reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro, rutaId, marcaId, pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, numOperacionTotalBus, usuarioLogado, agenciaLogada, senha, cnxServico1, cnxData1, cnxOrigem, isVolta);
    }

    @Override
    public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String agenciaLogada, String senha, String cnxServico1, String cnxData1, String cnxOrigem, boolean isVolta, Integer pricingEspecifico, String descontoPorcentagem, String codCliente) {
        return this.reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro, rutaId, marcaId, pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, numOperacionTotalBus, usuarioLogado, agenciaLogada, senha, cnxServico1, cnxData1, cnxOrigem, isVolta);
    }

    @Override
    public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String agenciaLogada, String senha, String codEstudante, String estudanteCategoriaId, Integer pricingEspecifico, boolean isVolta, Long idPricingPoltrona, BigDecimal porcentagemPricingPoltrona) {
        return this.reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro, rutaId, marcaId, pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, numOperacionTotalBus, usuarioLogado, agenciaLogada, senha, codEstudante, estudanteCategoriaId);
    }

    @Override
    public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String agenciaLogada, String senha, String codEstudante, String estudanteCategoriaId, Integer pricingEspecifico, boolean isVolta, Long idPricingPoltrona, BigDecimal porcentagemPricingPoltrona, boolean isGratuidadeCrianca, Integer conexionCtrlId, Integer conexionGrupo, Integer sequencia) {
        return this.reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro, rutaId, marcaId, pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, numOperacionTotalBus, usuarioLogado, agenciaLogada, senha, codEstudante, estudanteCategoriaId);
    }

    @Override
    public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String agenciaLogada, String senha, String codEstudante, String estudanteCategoriaId, Integer pricingEspecifico) {
        return this.reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro, rutaId, marcaId, pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, numOperacionTotalBus, usuarioLogado, agenciaLogada, senha, codEstudante, estudanteCategoriaId);
    }

    @Override
    public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String agenciaLogada, String senha, String codEstudante, String estudanteCategoriaId, Integer pricingEspecifico, boolean isVolta) {
        return this.reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro, rutaId, marcaId, pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, numOperacionTotalBus, usuarioLogado, agenciaLogada, senha, codEstudante, estudanteCategoriaId);
    }

    @Override
    public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String agenciaLogada, String senha, String codEstudante, String estudanteCategoriaId, Integer pricingEspecifico, boolean isVolta, Integer conexionCtrlId, Integer conexionGrupo, Integer sequencia) {
        return this.reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro, rutaId, marcaId, pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, numOperacionTotalBus, usuarioLogado, agenciaLogada, senha, codEstudante, estudanteCategoriaId);
    }

    /**
     * These confirma overloads forward 36 arguments, which reach the main confirma with the
     * insurance and request extras null.
     */
    @Override
    public Confirmacao confirma(String idTransacao, String nomePax, String documento, String fpag, String grupo, String seguro, String segurow2i, String categoria, String cliente, String numNsu, String numHost, String numAutorizacao, String numCartao, Integer parcelas, String desconto, String origem, String destino, String agencia, String data, String assento, String servico, String totalComSeguro, Saida saida, Integer rutaId, String pricingAplicado, Integer marcaId, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, BigDecimal taxaConveniencia, String empresa, String usuarioLogado, String senha, BigDecimal vlrDesconto, String clienteId, SeguroW2iTotalBus seguroW2iTotalBus, String auxiliar, ConfirmacaoParametrosRequest confirmacaoRequest, boolean impressaoPosterior) {
        return this.confirma(idTransacao, nomePax, documento, fpag, grupo, seguro, segurow2i, categoria, cliente, numNsu, numHost, numAutorizacao, numCartao, parcelas, desconto, origem, destino, agencia, data, assento, servico, totalComSeguro, saida, rutaId, pricingAplicado, marcaId, importeTarifa, importeOutros, importePedagio, importeSeguro, importeTaxaEmbarque, taxaConveniencia, empresa, usuarioLogado, senha, vlrDesconto);
    }

    @Override
    public Confirmacao confirma(String idTransacao, String nomePax, String documento, String fpag, String grupo, String seguro, String segurow2i, String categoria, String cliente, String numNsu, String numHost, String numAutorizacao, String numCartao, Integer parcelas, String desconto, String origem, String destino, String agencia, String data, String assento, String servico, String totalComSeguro, Saida saida, Integer rutaId, String pricingAplicado, Integer marcaId, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, BigDecimal taxaConveniencia, String empresa, String usuarioLogado, String senha, BigDecimal vlrDesconto, String clienteId, SeguroW2iTotalBus seguroW2iTotalBus, String auxiliar, ConfirmacaoParametrosRequest confirmacaoRequest, Boolean indRutaInternacional, String paisResidencia, String dataNascimento, String nacionalidade, String sexo, String estadoCivilId, String tipoOcupacaoId) {
        return this.confirma(idTransacao, nomePax, documento, fpag, grupo, seguro, segurow2i, categoria, cliente, numNsu, numHost, numAutorizacao, numCartao, parcelas, desconto, origem, destino, agencia, data, assento, servico, totalComSeguro, saida, rutaId, pricingAplicado, marcaId, importeTarifa, importeOutros, importePedagio, importeSeguro, importeTaxaEmbarque, taxaConveniencia, empresa, usuarioLogado, senha, vlrDesconto);
    }

    /**
     * Forwards every argument of the main confirma except impressaoPosterior.
     */
    @Override
    public Confirmacao confirma(String idTransacao, String nomePax, String documento, String formaDepagamento, String grupo, String seguro, String segurow2i, String categoria, String cliente, String numSequenciaNsu, String numHost, String numAutorizacao, String numCartao, Integer parcelas, String descontoPercentual, String origem, String destino, String agencia, String data, String assento, String servico, String totalComSeguro, Saida saida, Integer rutaId, String pricingAplicado, Integer marcaId, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, BigDecimal taxaConveniencia, String empresa, String usuarioLogado, String senha, BigDecimal vlrDesconto, SeguroW2iTotalBus seguroW2iTotalBus, String auxiliar, ConfirmacaoParametrosRequest confirmacaoRequest, boolean impressaoPosterior) {
        return this.confirma(idTransacao, nomePax, documento, formaDepagamento, grupo, seguro, segurow2i, categoria, cliente, numSequenciaNsu, numHost, numAutorizacao, numCartao, parcelas, descontoPercentual, origem, destino, agencia, data, assento, servico, totalComSeguro, saida, rutaId, pricingAplicado, marcaId, importeTarifa, importeOutros, importePedagio, importeSeguro, importeTaxaEmbarque, taxaConveniencia, empresa, usuarioLogado, senha, vlrDesconto, seguroW2iTotalBus, auxiliar, confirmacaoRequest);
    }

    @Override
    public Confirmacao confirma(String idTransacao, String nomePax, String documento, String fpag, String grupo, String seguro, String segurow2i, String categoria, String cliente, String numSequencia, String numHost, String numAutorizacao, String numCartao, Integer parcelas, String desconto, String origem, String destino, String agencia, String data, String assento, String servico, String totalComSeguro, Saida saida, Integer rutaId, String pricingAplicado, Integer marcaId, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, BigDecimal taxaConveniencia, String empresa, String usuarioLogado, String senha, BigDecimal vlrDesconto, String clienteId, SeguroW2iTotalBus seguroW2iTotalBus, String auxiliar, ConfirmacaoParametrosRequest confirmacaoRequest) {
        return this.confirma(idTransacao, nomePax, documento, fpag, grupo, seguro, segurow2i, categoria, cliente, numSequencia, numHost, numAutorizacao, numCartao, parcelas, desconto, origem, destino, agencia, data, assento, servico, totalComSeguro, saida, rutaId, pricingAplicado, marcaId, importeTarifa, importeOutros, importePedagio, importeSeguro, importeTaxaEmbarque, taxaConveniencia, empresa, usuarioLogado, senha, vlrDesconto);
    }

    /**
     * Variant without an agency; it forwards with agenciaLogada null.
     */
    @Override
    public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String senha, String codEstudante, String estudanteCategoriaId, Integer pricingEspecifico) {
        return this.reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro, rutaId, marcaId, pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, numOperacionTotalBus, usuarioLogado, null, senha, codEstudante, estudanteCategoriaId);
    }
}
