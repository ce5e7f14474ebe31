/*
 * Implements the passenger-ticket interface on top of an AS400Comm session: route lookup, price,
 * service search, trip detail, reservation, confirmation of sale, refund, cancellation and print
 * blocking. Each request becomes a sequence of session commands, and the returned objects are
 * mapped into the interface's beans. conecta only stores credentials. Each operation that calls
 * conectar (or bloqueioImpressao, which connects itself) builds a fresh as400Comm and
 * usuariosessao and pairs the connect with desconecta in a finally block, so calls on one instance
 * must not overlap. reserva encodes the trip into a transaction id that confirma and cancelamento
 * decode. consultarStatusBilhete uses a JDBC connection through SrvpDao instead of the session.
 */
package br.com.lanbemex.acessoxml.driver.srvp;

import br.com.lanbemex.acessoxml.bean.AssentoConfirmacao;
import br.com.lanbemex.acessoxml.bean.Bilhete;
import br.com.lanbemex.acessoxml.bean.Cancelamento;
import br.com.lanbemex.acessoxml.bean.Chegada;
import br.com.lanbemex.acessoxml.bean.Conexao;
import br.com.lanbemex.acessoxml.bean.Confirmacao;
import br.com.lanbemex.acessoxml.bean.ConfirmacaoParametrosRequest;
import br.com.lanbemex.acessoxml.bean.Consulta;
import br.com.lanbemex.acessoxml.bean.DaBpe;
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
import br.com.lanbemex.acessoxml.bean.StatusBilhete;
import br.com.lanbemex.acessoxml.bean.TaxaEmbarqueW2i;
import br.com.lanbemex.acessoxml.bean.Viagem;
import br.com.lanbemex.acessoxml.conexao.ConexaoSrvp;
import br.com.lanbemex.acessoxml.driver.constroller.ReservaCtrl;
import br.com.lanbemex.acessoxml.driver.srvp.util.IdTransacaoUtils;
import br.com.lanbemex.acessoxml.driver.srvp.util.ViagemSRVPCtrl;
import br.com.lanbemex.acessoxml.xml.InterfaceJ3Passagens;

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
import com.lanbemex.srvp.comm.returns.transporte.ConfirmacaoDespesaReceita;
import com.lanbemex.srvp.comm.returns.transporte.ConfirmacaoDevolucaoPassagem;
import com.lanbemex.srvp.comm.returns.transporte.ConfirmacaoVendaReservaPassagem;
import com.lanbemex.srvp.comm.returns.transporte.DespesaReceita;
import com.lanbemex.srvp.comm.returns.transporte.DigitoVerificadorMod11;
import com.lanbemex.srvp.comm.returns.transporte.Empresa;
import com.lanbemex.srvp.comm.returns.transporte.FormaPagamento;
import com.lanbemex.srvp.comm.returns.transporte.InformacaoDevolucaoPassagem;
import com.lanbemex.srvp.comm.returns.transporte.ItemAlterarServico;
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

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class AcessoDriverSRVPJ3 implements InterfaceJ3Passagens {

    /**
     * yyyy-MM-dd is the main request date format, and dd/MM/yyyy is accepted where a method checks
     * for a slash. yyMMdd is the six-character date carried inside transaction ids and server
     * replies.
     */
    private final SimpleDateFormat sfyyyyMMdd = new SimpleDateFormat("yyyy-MM-dd");
    private final SimpleDateFormat sfddMMyyyy = new SimpleDateFormat("dd/MM/yyyy");
    private final SimpleDateFormat sfyyMMdd = new SimpleDateFormat("yyMMdd");
    
    /**
     * Replaced on every login. It supplies the agency and group sent with most commands, and the
     * D2D25 flag and group that reserva checks when rounding prices.
     */
    private UsuarioSessao usuariosessao;
	/**
	 * usuario, senha and endpoint are set only by conecta and read on every later connect.
	 * endpoint is either "host" or "host:port".
	 */
	private String usuario;
	private String senha;
	private String endpoint;
	/**
	 * Usado para consulta do status do bilhete
	 */
	private static String pontoDeVendaConsultaStatusBilhete = "GM1001";
	private static String usuarioConsultaStatusBilhete = "play";
	private static String senhaStatusBilhete = "<SENHA_STATUS_BILHETE>";
	// Fim consulta Bilhete
	private static String pontoDeVendaCodigo = "GM6699";    
	private static String pontoDeVendaNBR = "752379638";
	private static String appMaior = "6";    
	private static String appMenor = "3";
	private static String appVersao = "6";
	private static String appEmpresa = "0";
	
	/**
	 * Set by conecta, defaulting to programaPrecoNormal. It is sent to consultarServicosInternet,
	 * and in reserva its suffix decides whether facultative insurance and boarding tax are
	 * charged.
	 */
	private String programaPreco;
	private static String programaPrecoNormal = "PCD000";
	/**
	 * These three are compared with endsWith against programaPreco, so a configured program only
	 * has to end with one of them.
	 */
	private static String programaPrecoSemSeguro = "CD0SS";
	private static String programaPrecoSemTaxaEmbarque = "CD0ST";
	private static String programaPrecoSemSeguroSemTaxaEmbarque = "CD0TP";
	
	
	private static  Logger log 					= Logger.getLogger(AcessoDriverSRVP.class);
	/**
	 * Replaced by each connect method and closed by desconecta. Every session command in this
	 * class goes through whichever instance was created last.
	 */
	private AS400Comm as400Comm;
	
	/**
	 * Utilizada para formar o id da transacao.
	 * Preencher com espacos * 14 + sequencia numerica
	 */
	private static String numDocReserva = "              1"; 
	/**
	 * The same value is handed to devolverPassagem by both cancelamento and devolucao.
	 */
	private static String DEVOLUCAO_VALOR = " ";
	
	/**
	 * Only records credentials, endpoint and price program; no network call happens here, so it
	 * always returns true. A bad endpoint or login only surfaces when an operation calls conectar.
	 */
	@Override
	public boolean conecta(String usuario, String senha, String endpoint, String programaPreco) {
		this.usuario = usuario;
		this.senha = senha;
		this.endpoint = endpoint;
		this.programaPreco = programaPreco != null ? programaPreco : programaPrecoNormal;
		return true;
	}
	
	/**
	 * Opens a session with the given credentials instead of the stored ones, and reports failure
	 * through the return value. On any exception it calls desconecta and returns false.
	 */
	private boolean conectarOperador(String usuario, String senha) {
		
		try {
			String ip = endpoint;
			// The port defaults to 1119 unless endpoint contains a colon. For example "host:2000"
			// gives ip "host" and port 2000. A non-numeric port throws NumberFormatException,
			// which the catch below turns into false.
			int porta = 1119;
			if (endpoint.contains(":")) {
				ip = endpoint.split(":")[0];
    			porta = Integer.valueOf(endpoint.split(":")[1]);	
			}
			
			as400Comm = new AS400Comm();
			Boolean conectou = as400Comm.conectar(ip, porta);
			
			log.info(" *** Driver : Login Operador/APP : " + usuario);
    		
    		if (!conectou) {
    			return false;
    		}
    		
    		// Overwrites the shared session, so later commands run as this operator rather than as
    		// the stored usuario.
    		usuariosessao = as400Comm.logar(usuario, senha, pontoDeVendaCodigo, pontoDeVendaNBR, appMaior, appMenor, appVersao, appEmpresa);
    		return true;
		} catch (Exception e) {
			log.error(" *** Driver : Falha no login OPERADOR/MOBILE/APP (IP : " + endpoint + " - " + usuario + ") - ", e);
			desconecta();
			return false;
		}
	}
	
	/**
	 * Same endpoint parsing as conectarOperador, but it uses the stored usuario and senha and
	 * returns nothing. Failures are only logged, so callers learn of a failed session only when
	 * their next command throws.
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
			
			if (conectou) {
    			usuariosessao = as400Comm.logar(usuario, senha, pontoDeVendaCodigo, pontoDeVendaNBR, appMaior, appMenor, appVersao, appEmpresa);
    			log.info("");
    		}
		} catch (Exception e) {
			log.error(" *** Driver : Falha no login (IP : " + endpoint + " - " + usuario + ") - ", e);
			desconecta();
		}
	}

	/**
	 * Parses the date to midnight and fetches the itinerary for the service with the corrected
	 * group. Every itinerary row with a numeric stop code becomes a Parada. It returns null when
	 * the itinerary could not be fetched; every exception is printed and swallowed.
	 */
	@Override
	public Percurso percurso(String origem, String destino, String data, String servico, String grupo) {

		Map<Integer, List<String>> lsItinerario = null;
    	String grupoAuxiliar = grupo;
        try {
            Calendar dataHora = Calendar.getInstance();
            // A value containing "/" is read day-first and any other value year-first, so both
            // request formats are accepted here.
            dataHora.setTime(data.contains("/") ? this.sfddMMyyyy.parse(data) : this.sfyyyyMMdd.parse(data));
            dataHora.set(Calendar.HOUR_OF_DAY, 0);
            dataHora.set(Calendar.MINUTE, 0);

            grupo = corrigirGrupo(grupo);
            this.conectar();
            // A non-numeric servico throws NumberFormatException here. It is caught, the itinerary
            // stays null and the method returns null.
            lsItinerario = as400Comm.consultarItinerario(Integer.valueOf(servico), dataHora, 0, grupo);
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
            this.desconecta();
        }

        if (lsItinerario == null) {
            return null;
        }

        Percurso percurso = new Percurso();
        // corrigirGrupo turns "mileu" into "COMET", so the caller's spelling is kept in the result
        // for that group; every other group is reported in its corrected form.
        if (grupoAuxiliar.equalsIgnoreCase("mileu")) {
            percurso.setGrupo(grupoAuxiliar);
        } else {
            percurso.setGrupo(grupo);
        }
        
        
        percurso.setServico(servico);
        percurso.setData(data);
        percurso.setExtra("");

        List<Parada> lsParadas = new ArrayList<Parada>();
        // Reads the rows under keys 1 through size()-1 with map.get(i). Key 0 and any key at or
        // above size() are never read; with keys 0..4, for example, rows 1..4 are used.
        for (int i = 1; i < lsItinerario.size(); i++) {
            List<String> itemItinerario = lsItinerario.get(i);

            Parada p = new Parada();

            try {
                // Rows whose first column is not an integer are skipped. The integer round trip
                // also drops leading zeros, so "0042" becomes "42".
                p.setCodigo(String.valueOf(Integer.valueOf(itemItinerario.get(0))));
            } catch (NumberFormatException e) {
                continue;
            }

            // Fixed column positions: 1 city, 2 time, 3 stay, 4 distance, 6 day. Column 5 is not
            // read.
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

	/**
	 * The trip to cancel comes from decoding idTransacao, not from the servico and poltrona
	 * arguments. It runs an Anulada devolution query that frees the seat, then devolverPassagem in
	 * the same session. It returns null unless both steps produced a result.
	 */
	@Override
	public Cancelamento cancelamento(String idTransacao, String grupo, String servico, String poltrona) {
		
		IdTransacaoUtils id = new IdTransacaoUtils();
			 id.decriptarFicha(idTransacao);
		 
		String grupoAuxiliar = grupo;
		Calendar dataHora = Calendar.getInstance();
		
		ConfirmacaoDevolucaoPassagem devolucaoPassagem = null;
		InformacaoDevolucaoPassagem informacaoDevolucaoPassagem = null;
		 
		try {
			// id.data is the yyMMdd date that reserva placed in the transaction id. If parsing
			// fails, dataHora keeps the current date.
			dataHora.setTime(sfyyMMdd.parse(id.data));
			dataHora.set(Calendar.HOUR_OF_DAY, 0);
			dataHora.set(Calendar.MINUTE, 0);
			
			grupo = corrigirGrupo(grupo);
			this.conectar();
			
			// Consulta informacoes devolucao
			devolucaoPassagem = as400Comm.consultarInformacoesDevolucao(Integer.valueOf(id.origem), Integer.valueOf(id.destino), Integer.valueOf(id.servico), dataHora, id.poltrona, "0", usuariosessao.getAgencia(), TipoDevolucao.Anulada, Modalidade.LiberarOcuparPoltrona, grupo);
			
			// Devolver Passagem
			informacaoDevolucaoPassagem = as400Comm.devolverPassagem(DEVOLUCAO_VALOR);
			
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (com.lanbemex.srvp.comm.exceptions.AS400Exception e) {
			e.printStackTrace();
		} catch (AS400MensagemException e) {
			e.printStackTrace();
		} catch (AS400TimeOutException e) {
			e.printStackTrace();
		} finally {
			this.desconecta();
		}
		
		if (devolucaoPassagem == null || informacaoDevolucaoPassagem == null) {
			return null;
		}
		
		Cancelamento cancelamento = null;
		cancelamento = new Cancelamento();
		cancelamento.setIdtransacao(idTransacao);

		AssentoConfirmacao assento = new AssentoConfirmacao();
		// Only a caller group of "kaiowa" is echoed back; otherwise the group of the session that
		// just ran is reported.
		assento.setGrupo(grupoAuxiliar.equalsIgnoreCase("kaiowa") ? grupoAuxiliar : usuariosessao.getGrupo());
		// The date is re-emitted in yyyy-MM-dd form, for example yyMMdd "xx0415" becomes
		// "20xx-04-15".
		assento.setData(sfyyyyMMdd.format(dataHora.getTime()));
		assento.setOrigem(id.origem);
		assento.setDestino(id.destino);
		assento.setServico(id.servico);
		assento.setAssento(id.poltrona);
		cancelamento.setAssento(assento);

		return cancelamento;
	}

	/**
	 * Accepts only a year-first date. It opens a reservation process with a placeholder passenger
	 * so the detailed-service query can be priced, then builds Preco from the five value
	 * components. Any exception, including a parse error or a null component, yields null after
	 * disconnecting.
	 */
	@Override
	public Preco preco(String origem, String destino, String data, String servico, String grupo) {

		try {
            Calendar dataHora = Calendar.getInstance();
            dataHora.setTime(this.sfyyyyMMdd.parse(data));
            dataHora.set(Calendar.HOUR_OF_DAY, 0);
            dataHora.set(Calendar.MINUTE, 0);
            
            grupo = corrigirGrupo(grupo);
            this.conectar();

            as400Comm.getTransacao().iniciarProcesso(Modalidade.Reserva,
                    servico,
                    usuariosessao.getAgencia());
            
            // The corrected group string fills most optional passenger fields, with localizer 0.
            // Only the fixed name, document type and document mark the passenger.
            as400Comm.getTransacao()
                    .atribuirPassageiroProxyObrigatorio(
                            null, //cidade origem
                            "VendaWeb",
                            "RG",
                            "000000000",
                            null, //cidade destino
                            grupo, //Grupo
                            null, //linha
                            grupo, //fone
                            grupo, //email
                            grupo, //data nasc
                            grupo, //tipoDocumentoPassageiro2
                            grupo, //documentoPass2
                            grupo, //campo FILLER 
                            grupo, //convênio
                            grupo, //CAMPO Para uso futuro
                            0L); //localizador reserva
            
            ServicoDetalhado servicosDetalhado = as400Comm.consultarServicoDetalhado(
            		Integer.valueOf(origem), 
                    Integer.valueOf(destino),
                    Integer.valueOf(servico) , 
                    dataHora, 
                    Modalidade.VendaNormal, 
                    grupo,
                    "0");
            
            BigDecimal totalPassagem = BigDecimal.ZERO;
            
            totalPassagem = totalPassagem.add(servicosDetalhado.getValorTarifa());
            totalPassagem = totalPassagem.add(servicosDetalhado.getValorTaxa());
            totalPassagem = totalPassagem.add(servicosDetalhado.getValorPedagio());
            totalPassagem = totalPassagem.add(servicosDetalhado.getValorSeguro());
            totalPassagem = totalPassagem.add(servicosDetalhado.getValorOutros());
            
            ReservaCtrl reservaCtrl = new ReservaCtrl();
            // popularPrecoSrvp receives the components in the order tarifa, taxa, outros, pedagio,
            // seguro, which differs from the order of the getter calls above.
            Preco preco = reservaCtrl.popularPrecoSrvp(new Preco(),
                    servicosDetalhado.getValorTarifa(),
                    servicosDetalhado.getValorTaxa(),
                    servicosDetalhado.getValorOutros(),
                    servicosDetalhado.getValorPedagio(),
                    servicosDetalhado.getValorSeguro());
            return preco;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.desconecta();
        }
        return null;
	}
	
	/**
	 * Maps group codes before they go to the server, comparing case-insensitively: "MILEU" and
	 * "1001" become "COMET", anything starting with "KAIOW" becomes "MARIN", and "STANA" becomes
	 * "SANTA". Other values pass through with their case unchanged. None of the replacements
	 * matches a later check, so the order of the checks does not matter. A null group throws
	 * NullPointerException.
	 */
	private String corrigirGrupo(String grupo){
		if (grupo.equalsIgnoreCase("MILEU") || grupo.equalsIgnoreCase("1001")) {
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
	 * Returns an adjustment, not a price, chosen by the last cent digit; the caller adds it.
	 * Digits 0 and 5 give 0, digits 1, 2, 6 and 7 move down and 3, 4, 8 and 9 move up, so the sum
	 * ends in 0 or 5 cents. For example 12.37 gives -0.02, making 12.35, and 12.38 gives +0.02,
	 * making 12.40.
	 */
	private BigDecimal arredondaPrecoARTESP(BigDecimal preco){
		// setScale(2) without a rounding mode throws ArithmeticException when the value has
		// non-zero digits beyond the cents.
		preco = preco.setScale(2);
		
		if (preco.toPlainString().endsWith("0")) {
			return new BigDecimal("0");
		} 
		if (preco.toPlainString().endsWith("1")) {
			return new BigDecimal("-0.01");
		}
		if (preco.toPlainString().endsWith("2")) {
			return new BigDecimal("-0.02");
		}
		if (preco.toPlainString().endsWith("3")) {
			return new BigDecimal("0.02");
		}
		if (preco.toPlainString().endsWith("4")) {
			return new BigDecimal("0.01");
		}
		if (preco.toPlainString().endsWith("5")) {
			return new BigDecimal("0");
		}
		if (preco.toPlainString().endsWith("6")) {
			return new BigDecimal("-0.01");
		}
		if (preco.toPlainString().endsWith("7")) {
			return new BigDecimal("-0.02");
		}
		if (preco.toPlainString().endsWith("8")) {
			return new BigDecimal("0.02");
		}
		if (preco.toPlainString().endsWith("9")) {
			return new BigDecimal("0.01");
		}
		
		return preco;
	}
	
	/**
	 * Also returns an adjustment by the last cent digit, but 1, 2 and 3 drop to 0, 4 rises to 5,
	 * and 6 to 9 rise to the next 0. For example 10.43 gives -0.03 (10.40), 10.44 gives +0.01
	 * (10.45) and 10.46 gives +0.04 (10.50).
	 */
	private BigDecimal arredondaPrecoES(BigDecimal preco){
		preco = preco.setScale(2);
		
		if (preco.toPlainString().endsWith("0")) {
			return new BigDecimal("0");
		} 
		if (preco.toPlainString().endsWith("1")) {
			return new BigDecimal("-0.01");
		}
		if (preco.toPlainString().endsWith("2")) {
			return new BigDecimal("-0.02");
		}
		if (preco.toPlainString().endsWith("3")) {
			return new BigDecimal("-0.03");
		}
		if (preco.toPlainString().endsWith("4")) {
			return new BigDecimal("0.01");
		}
		if (preco.toPlainString().endsWith("5")) {
			return new BigDecimal("0");
		}
		if (preco.toPlainString().endsWith("6")) {
			return new BigDecimal("0.04");
		}
		if (preco.toPlainString().endsWith("7")) {
			return new BigDecimal("0.03");
		}
		if (preco.toPlainString().endsWith("8")) {
			return new BigDecimal("0.02");
		}
		if (preco.toPlainString().endsWith("9")) {
			return new BigDecimal("0.01");
		}
		
		return preco;
	}
	
	/**
	 * Cuts [ini, fim) and trims only when the text is longer than fim; shorter text is returned
	 * whole and untrimmed. Null gives "". An IndexOutOfBoundsException is logged and the original
	 * text is returned.
	 */
	private static String subStringLocal(String txt, Integer ini, Integer fim) {
		if (txt == null) {
			return "";
		}
		try {
			if (txt.length() > fim) {
				txt = txt.substring(ini, fim).trim();
			}
				
		} catch (IndexOutOfBoundsException e) {
			log.error(txt + " " + ini + " " + fim + " " + e.getMessage());
		}
		return txt;
	}
	/**
	 * Truncates to the first pos characters. Null gives "", and shorter values are returned as
	 * they are.
	 */
	private static String subString(String val, Integer pos) {
		if (val == null) {
			return "";
		}
		if (val.length() > pos) {
			val = val.substring(0, pos);
			return val;
		} else {
			return val;
		}
	}
	
	/**
	 * Encerra operacoes
	 */
	private void  desconecta() {
		
		// Logs out before disconnecting. as400Comm must already have been created by a connect
		// method; a null one throws NullPointerException out of here, because only the two AS400
		// exception types are caught.
		try {
			as400Comm.deslogar();
			as400Comm.desconectar();
		} catch (com.lanbemex.srvp.comm.exceptions.AS400Exception e) {
			log.error("AS400Exception: ", e);
		} catch (AS400TimeOutException e) {
			log.error("AS400TimeOutException: ", e);
		}
	}
	
	/**
	 * Connects to the stored endpoint but logs in with the fixed status-query accounts instead of
	 * usuario and senha. The last logar call determines usuariosessao.
	 */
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
				usuariosessao = as400Comm.logar(
						usuarioConsultaStatusBilhete, 
						senhaStatusBilhete, 
						pontoDeVendaConsultaStatusBilhete, 
						"233834053",
						"7",
						"6",
						"4",
						"0");
				usuariosessao = as400Comm.logar("xmlx", "<SENHA_XMLX>", "GM6699", "752379638", "7", "6", "4", "0");
    		}
		} catch (Exception e) {
			log.error(" *** Driver : Falha no login (IP : " + endpoint + " - " + usuario + ") - ", e);
			desconecta();
		}
	}

	/**
	 * Opens a JDBC connection with the caller's credentials through ConexaoSrvp and asks SrvpDao
	 * for one ticket. The result has a list holding that ticket, or an empty list when none is
	 * found. Any exception is logged and returns null.
	 */
	@Override
	public StatusBilhete consultarStatusBilhete(String data, String numBilhete, String servico, String poltrona, String usuario, String senha, String ip, String pwd400) {
		
		ConexaoSrvp conexao = new ConexaoSrvp();
		try {
			Connection conAS400 = conexao.getConnectionAS400(usuario, senha, ip, pwd400);
			SrvpDao srvpDao = new SrvpDao(conAS400);
			List<Bilhete> lsBilhetes = new ArrayList<Bilhete>();
			
			Bilhete bilhete = srvpDao.obterStatusBilhete(numBilhete, servico, poltrona, data);
			conAS400.close();
			if (bilhete != null) {
				lsBilhetes.add(bilhete);
			}
			StatusBilhete sb = new StatusBilhete();
			sb.setLsBilhete(lsBilhetes);
			return sb;
			
		} catch (SQLException ex) {
			log.error("", ex);
		} catch (Exception ex) {
			log.error("", ex);
		}
		
		return null;
	}
	
	/**
	 * Calendar handles month and year rollover, so the last day of a month plus 1 gives the first
	 * day of the next month. A negative dia subtracts days.
	 */
	public Date somarDia(Date d, Integer dia) {
        Calendar calendarData = Calendar.getInstance();
        calendarData.setTime(d);
        calendarData.add(Calendar.DAY_OF_MONTH, dia);
        Date d1 = calendarData.getTime();
        return d1;
	}
	
	/**
	 * Reads "yyyy-MM-dd HH:mm", adds dia days and writes "dd/MM/yyyy HH:mm". For example date D at
	 * "23:30" with dia "1" gives the day after D at 23:30. A non-numeric dia throws
	 * NumberFormatException, and bad date text throws ParseException.
	 */
	public String formataDataSaidaChegada(String data, String dia) throws ParseException {
		
		DateFormat fmt = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		
		Date d = sf.parse(data);
		d = somarDia(d, Integer.parseInt(dia));
		
		data = fmt.format(d);
		
		return data;
	}
	
	/**
	 * Returns the part after the first "|", matching the "localizer|name" shape that confirma
	 * handles. A name without "|" throws ArrayIndexOutOfBoundsException.
	 */
	public String retirarLocalizadorReserva(String nomePassageiro) {
		String[] keys = nomePassageiro.split("\\|");
		nomePassageiro = keys[1];
		return nomePassageiro;
	}
	
	/**
	 * Compares the times as HHmm integers: "22:00" against "06:15" is 2200 >= 615, giving "1"
	 * (arrives next day). Equal times also give "1". Times that are not digits after removing ":"
	 * throw NumberFormatException.
	 */
	public String validaDiaChegada(String horaSaida, String horaChegada) {
		
		Integer hSaida = Integer.parseInt(horaSaida.replace(":", ""));
		Integer hChegada = Integer.parseInt(horaChegada.replace(":", ""));
		
		if (hSaida >= hChegada) {
			return "1";
		} else {
			return "0";
		}
	}
	
	/**
	 * Searches services for one origin, destination and date (optionally from a given time) with
	 * the session group and programaPreco. Each returned service becomes a ResumoViagem. It
	 * returns null when the search produced nothing, since every server and number error is
	 * swallowed.
	 */
	@Override
	public Consulta consulta(String origem, String destino, String data, String hora, String agencia,String usuarioLogado) throws ParseException {

		Calendar dataHora = Calendar.getInstance();
		try {
			log.debug("AcessoDriverSRVPJ3: " + data);
			dataHora.setTime(sfyyyyMMdd.parse(data));
			dataHora.set(Calendar.HOUR_OF_DAY, 0);
			dataHora.set(Calendar.MINUTE, 0);
		} catch (NumberFormatException e1) {
			log.error("AcessoDriverSRVPJ3 ERRO: " + data);
			try {
				log.debug("AcessoDriverSRVPJ3 2 : " + data);
				dataHora.setTime(sfyyyyMMdd.parse(data));
				dataHora.set(Calendar.HOUR_OF_DAY, 0);
				dataHora.set(Calendar.MINUTE, 0);
			} catch (ParseException e) {
				log.error("AcessoDriverSRVPJ3 2 ERRO: " + data);
			}
		} catch (ParseException e1) {
			log.error("AcessoDriverSRVPJ3 ERRO: " + data);
		}
		
		// Zeroed again so that when both parse attempts fail, dataHora still holds today's date at
		// midnight instead of the current time.
		dataHora.set(Calendar.HOUR_OF_DAY, 0);
		dataHora.set(Calendar.MINUTE, 0);
		
		// "08:30" sets hour 8 and minute 30. A hora without ":" leaves the search at midnight, and
		// a non-numeric part throws NumberFormatException outside any catch.
		if (hora != null && !hora.equals("") && hora.contains(":")) {
	        	String[] horaSplit = hora.split(":");
	        	dataHora.set(Calendar.HOUR_OF_DAY, Integer.valueOf(horaSplit[0]));
				dataHora.set(Calendar.MINUTE, Integer.valueOf(horaSplit[1]));
	        }
		
		ServicosInternet servicos = null;
        try {
            this.conectar();
            // The same Calendar is passed as both date arguments, so start and end share one date
            // and time.
            servicos = as400Comm.consultarServicosInternet(
            		Integer.valueOf(origem), 
            		Integer.valueOf(destino), 
            		dataHora,
            		dataHora, 
            		Modalidade.VendaNormal, 
            		usuariosessao.getGrupo(),
            		programaPreco);
        } catch (AS400Exception e) {
        } catch (AS400TimeOutException e) {
        } catch (NumberFormatException e) {
        } catch (AS400MensagemException e) {
		} finally {
			this.desconecta();
		}
        if (servicos == null) {
        	log.info(" *** Driver : Sem servicos para o trecho selecionado - (" + origem + " " + destino + " " + data + ")");
            return null;
        }
        
        Consulta consulta = new Consulta();
        consulta.setOrigem(origem);
        consulta.setDestino(destino);
        consulta.setData(data);
        consulta.setAgencia(agencia);

        
        ArrayList<ResumoViagem> lsResumoViagem = new ArrayList<ResumoViagem>();
        ResumoViagem rv;
        for (ServicoInternet servico : servicos.getResumoViagem()) {
        	rv = new ResumoViagem();
        	// A service whose arrival day is "J" is logged and left out of the list instead of
        	// being mapped.
        	if (servico.getDiaChegada() != null && servico.getDiaChegada().equals("J")) {
        		log.error(" ***** Servico Errado : " + servico.getServico() + " - " + servico.getGrupo() + " J ");
        	} else {
	            rv.setServico(servico.getServico());
	            rv.setGrupo(servico.getGrupo());
	            rv.setData(data);
	            rv.setOrigem(origem);
	            rv.setDestino(destino);
	            rv.setSaida(new Saida("0", servico.getHoraSaida()));
	            
	            // A missing or "0" server arrival day is recomputed from the times, so an overnight
	            // trip shows "1".
	            String diaChegada = (servico.getDiaChegada() == null || servico.getDiaChegada().equals("0")) ? validaDiaChegada(servico.getHoraSaida(), servico.getHoraChegada()) : servico.getDiaChegada();
	            rv.setChegada(new Chegada(diaChegada, servico.getHoraChegada()));
	            
	            rv.setLinha(servico.getCodLinha());
	            rv.setAssentosLivres(servico.getAssentosDisponiveis());
	            rv.setEmpresa(servico.getEmpresa());
	            // Prices arrive with a decimal comma and are rewritten with a dot, e.g. "45,90" to
	            // "45.90".
	            rv.setPreco(servico.getPreco().replaceAll(",", "."));
	            rv.setPrecoVolta(servico.getPrecoVolta().replaceAll(",", "."));
	            rv.setClasse(servico.getClasse());
	            if (servico.getConexao() != null) {
	            	rv.setConexao(new Conexao(servico.getConexao().getServicoConexao(), servico.getConexao().getDia(), servico.getConexao().getVia(), null));
	            }
	            rv.setVende(Boolean.TRUE);
	            rv.setMensagemServico(servico.getMensagemServico() == null ? "" : servico.getMensagemServico());
	            
	            // Reverses corrigirGrupo for display: a COMET service run by company MAC is
	            // reported under MILEU.
	            if(rv.getGrupo().equalsIgnoreCase("COMET") && rv.getEmpresa().equalsIgnoreCase("MAC")){
	            	rv.setGrupo("MILEU");
	            }
	            
	            try{
	            	// Departure day is always "0", so dataHoraSaida is the request date at the
	            	// departure time, while arrival adds diaChegada days. For example date D with
	            	// arrival "06:15" and day "1" gives the day after D at 06:15. A failure is
	            	// only logged, and the service is still added without these two fields.
	            	String dSaida = formataDataSaidaChegada(rv.getData().concat(" ").concat(rv.getSaida().getHora()), rv.getSaida().getDia());
	            	rv.setDataHoraSaida(dSaida);	
	            	
	            	String dChegada = formataDataSaidaChegada(rv.getData().concat(" ").concat(rv.getChegada().getHora()), rv.getChegada().getDia());
	            	rv.setDataHoraChegada(dChegada);		
	            }catch(Exception e){
	            	log.info("Erro ao montar data saida e chegada da viagem ");
	            }
	            
	            lsResumoViagem.add(rv);
        	}
        }
        consulta.setLsResumoViagens(lsResumoViagem);
		
		return consulta;
	}

	/**
	 * Fetches the detailed service with the corrected group and then releases the service. An
	 * AS400MensagemException returns a Viagem flagged with the server message; other errors make
	 * the method return null.
	 */
	@Override
	public Viagem viagem(String origem, String destino, String data, String servico, String grupo, String empresa,String usuarioLogado, String conexao) {

		Viagem viagem = new Viagem();
        
        ServicoDetalhado servicosDetalhado = null;
        
        try {
        	
        	Calendar dataHora = Calendar.getInstance();
        	dataHora.setTime(sfyyyyMMdd.parse(data));
        	dataHora.set(Calendar.HOUR_OF_DAY, 0);
			dataHora.set(Calendar.MINUTE, 0);
			grupo = corrigirGrupo(grupo);
			String sequencia = "0";
			
            this.conectar();
            servicosDetalhado = as400Comm.consultarServicoDetalhado(
            		Integer.valueOf(origem), 
            		Integer.valueOf(destino),
            		Integer.valueOf(servico), 
            		dataHora, 
            		Modalidade.VendaNormal, 
            		grupo == null ? usuariosessao.getGrupo() : grupo,
            		"0");
            
            as400Comm.liberarServico();
            
        } catch (ParseException e1) {
			e1.printStackTrace();
        } catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (AS400MensagemException e) {
			viagem.setErro(Boolean.TRUE);
			viagem.setMensagemErro(e.getMessage());
			return viagem;
		} catch (AS400Exception e) {
			e.printStackTrace();
        } catch (AS400TimeOutException e) {
            e.printStackTrace();
        } finally {
        	this.desconecta();
        }
        
        if (servicosDetalhado == null) {
        	return null;
        }
        
        viagem.setOrigem(origem);
        viagem.setDestino(destino);
        viagem.setData(data);
        viagem.setServico(servico);
        viagem.setGrupo(grupo);
        viagem.setExtra("");
        viagem.setSaida(new Saida("0", servicosDetalhado.getBuscaOrigemHora()));
        
        // A server day offset of 0 is replaced by one computed from the two times, so an overnight
        // trip reports "1".
        String diaChegada = String.valueOf(servicosDetalhado.getDiasAcrescentarSaida()).equals("0") ? validaDiaChegada(String.valueOf(servicosDetalhado.getBuscaOrigemHora()), String.valueOf(servicosDetalhado.getBuscaDestinoHora())) : String.valueOf(servicosDetalhado.getDiasAcrescentarSaida());
        viagem.setChegada(new Chegada(diaChegada, servicosDetalhado.getBuscaDestinoHora()));
        viagem.setEmpresa(servicosDetalhado.getNomeEmpresa());
        viagem.setEmpresaSigla(servicosDetalhado.getCodigoEmpresaServico());
        // Replaces the caller's destination with the server's destination code.
        viagem.setDestino(String.valueOf(servicosDetalhado.getBuscaDestino()));
        viagem.setMoeda("R$");
        viagem.setOrgao(servicosDetalhado.getOrgaoConcedente());
        viagem.setLinha(servicosDetalhado.getCodigoLinha());
        viagem.setClasseServico(servicosDetalhado.getDescricaoClasse());
        viagem.setTipoCarro(servicosDetalhado.getTipoCarro() == null ? "" : servicosDetalhado.getTipoCarro());
        viagem.setMensagemservico(servicosDetalhado.getDescricaoLinha());
        
        // preco is the sum of tarifa, taxa, pedagio, seguro and outros; for example 50.00 + 5.00 +
        // 2.50 + 1.00 + 0.00 gives "58.50". The optional insurance is reported separately in
        // segurow2i and is not added.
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
        // Runs after the fields above are set, so anything popularViagem writes takes precedence
        // over them.
        viagemCtrl.popularViagem(viagem, servicosDetalhado);
        
        return viagem;
	}

	@Override
	public Ocupacao ocupacao(String origem, String destino, String data, String servico, String grupo, String assento) {
		return null;
	}

	/**
	 * Refunds an issued ticket in one session: it checks the refund data, requires the server's
	 * ticket number to match, returns the ticket, optionally refunds the optional insurance and
	 * posts a penalty. If the refund did not complete, a second session scans the service's items
	 * so an already printed ticket is reported. Errors set erro and mensagemErro instead of
	 * throwing.
	 */
	@Override
	public Devolucao devolucao(String origem, String destino, String servico,String data, String grupo, String assento, String numBilhete, String usuarioLogado, boolean lancaMulta, Double preco, String empresa) {
		
		ConfirmacaoDevolucaoPassagem devolucaoPassagem = null;
		InformacaoDevolucaoPassagem informacaoDevolucaoPassagem = null;
		Devolucao devolucao = new Devolucao();
		String grupoAuxiliar = grupo;
		try{
	   		Calendar dataHora = Calendar.getInstance();
	   		try{
	   			dataHora.setTime(data.contains("/") ? sfddMMyyyy.parse(data) : sfyyyyMMdd.parse(data));
	   			dataHora.set(Calendar.HOUR_OF_DAY, 0);
	   			dataHora.set(Calendar.MINUTE, 0);
	   			log.info("DEVOLUCAO: ".concat(numBilhete).concat(" cData : ").concat(sfyyMMdd.format(dataHora.getTime())));
	   		}catch(ParseException e){
	   			log.error("DEVOLUCAO: Nao foi possivel converter a data (" + data + ") - contains (/): " + data.contains("/"));
	   			try{
	   				dataHora.setTime(data.contains("/") ? sfddMMyyyy.parse(data) : sfyyyyMMdd.parse(data));
	   				dataHora.set(Calendar.HOUR_OF_DAY, 0);
	   				dataHora.set(Calendar.MINUTE, 0);
	   				log.info("DEVOLUCAO 2 : ".concat(numBilhete).concat(" cData 2 : ").concat(sfyyMMdd.format(dataHora.getTime())));
	   			}catch(ParseException e2){
	   				log.error("DEVOLUCAO 2 : Nao foi possivel converter a data (" + data + ") - contains (/): " + data.contains("/"));
	   			}
	   		}
	   		
	   		grupo = corrigirGrupo(grupo);
	   		// Consulta informacoes devolucao
	   		this.conectar();
	   		String certificado = "";
	   		
	   		// numBilhete may carry "ticket|certificate", for example "123456|ABC" gives ticket
	   		// "123456" and certificate "ABC". Without "|" the certificate stays "".
	   		if (numBilhete.contains("|")) {
	   			certificado = numBilhete.split("\\|")[1];
	   			numBilhete = numBilhete.split("\\|")[0];
	   		}
	   		
	   		devolucaoPassagem = as400Comm.consultarInformacoesDevolucao(
	   				Integer.valueOf(origem), 
	   				Integer.valueOf(destino), 
	   				Integer.valueOf(servico), 
	   				dataHora, 
	   				assento, 
	   				numBilhete, 
					usuariosessao.getAgencia(), 
					TipoDevolucao.Devolucao,
					Modalidade.VendaNormal, 
					grupo);
	   		 
	   		if (devolucaoPassagem != null) {
		   		// The numeric comparison ignores leading zeros ("000123" equals "123"). On a
		   		// mismatch the error is returned before devolverPassagem, so nothing is refunded;
		   		// the finally block still disconnects.
		   		if (!Integer.valueOf(devolucaoPassagem.getNumeroPassagem()).equals( Integer.valueOf(numBilhete))) {
		   			devolucao.setErro(Boolean.TRUE);
		   			devolucao.setMensagemErro("Passagem nao disponivel para cancelamento via web, favor entrar em contato em um de nossos canais de atendimento.");
		   			return devolucao;
		   		}
	   		}
			
			// Devolver Passagem
			informacaoDevolucaoPassagem = as400Comm.devolverPassagem(DEVOLUCAO_VALOR);
			
			// The optional insurance is refunded only when lancaMulta is true and the ticket has
			// it. Failures are logged and do not undo the refund that already happened.
			if (lancaMulta && devolucaoPassagem != null && devolucaoPassagem.getPossuiSeguroOpcional()) {
				try {
					log.info(" Comando DS devolve w2i Bilhete : " + numBilhete + " Certificado : " + certificado);
					as400Comm.devolverSeguroOpcional(
							Boolean.FALSE, 
							certificado, 
							numBilhete, 
							TipoDevolucaoSeguroOpcional.Normal, 
							7778);
				} catch (AS400MensagemException e) {
					log.error("Falha na devolucao do Seguro W2i SRVP MSG: " + e);
				} catch (Exception e) {
					log.error("Falha na devolucao do Seguro W2i");
				}
			}
			
			log.info(" Comando MC - Lanca Multa (" + lancaMulta + ") % desconto : " + (devolucaoPassagem == null ? null : devolucaoPassagem.getPercentualDescontoValor()));
			// The penalty is preco times the integer part of the percentage, divided by 100 and
			// rounded HALF_UP to cents. For example preco 100.0 at 12.7% uses 12 and posts 12.00
			// as revenue code 9998, in the same session before desconecta.
			if(lancaMulta && devolucaoPassagem != null && devolucaoPassagem.getPercentualDescontoValor().intValue() > 0D){
				log.info(" MC lanca multa : " + devolucaoPassagem.getPercentualDescontoValor());
				BigDecimal vlr = new BigDecimal((preco * devolucaoPassagem.getPercentualDescontoValor().intValue()) / 100d);
				comandoDiferencaTrocaMultaSeguro(devolucaoPassagem.getEmpresa(), vlr.setScale(2, RoundingMode.HALF_UP), "9998", true, null, null, null, 0);
			}
			
		}catch(NumberFormatException e){
			e.printStackTrace();
			devolucao.setErro(Boolean.TRUE);
			devolucao.setMensagemErro(e.getMessage());
		}catch(com.lanbemex.srvp.comm.exceptions.AS400Exception e){
			e.printStackTrace();
			devolucao.setErro(Boolean.TRUE);
			devolucao.setMensagemErro(e.getMessage());
		}catch(AS400MensagemException e){
			e.printStackTrace();
			devolucao.setErro(Boolean.TRUE);
			devolucao.setMensagemErro(e.getMessage());
		}catch(AS400TimeOutException e){
			e.printStackTrace();
			devolucao.setErro(Boolean.TRUE);
			devolucao.setMensagemErro(e.getMessage());
		} finally{
			this.desconecta();
		}
		
		
		 
		// Runs only when the query or the refund produced nothing. It opens a new session, lists
		// the service's items for the date (year-first format only) and looks for this ticket. An
		// item of type "I" returns the printed-ticket error; otherwise the method falls through
		// with any error already set.
		if (devolucaoPassagem == null || informacaoDevolucaoPassagem == null) {
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		   
		   grupo = corrigirGrupo(grupo);
		   this.conectar();
		   try {
			   List<ItemAlterarServico> lsItemAlterarServico = as400Comm.consultaAlterarServico(Integer.valueOf(servico), sf.parse(data), grupo);
			   for(ItemAlterarServico item  : lsItemAlterarServico){
				   
				   try {
					   
					   log.info(" >>>>> Bilhete        : " + (item.getNumeroPassagem() == null ? "" : item.getNumeroPassagem()));
					   log.info(" >>>>> Nome Doc       : " + item.getNome() + item.getDocumento());
					   log.info(" >>>>> Tipo Movimento : " + (item.getTipoMov() == null ? "" : item.getTipoMov()));
					   log.info(" >>>>> Cx             : " + (item.getCaixa() == null ? "" : item.getCaixa()));
					   log.info(" >>>>> Ag             : " + (item.getAgencia() == null ? "" : item.getAgencia()));
					   log.info(" >>>>> TM             : " + (item.getTipoMovEnum() == null ? "" : item.getTipoMovEnum().getTipo()));
				   	} catch (NullPointerException e) { }
				   
				   // Items for other tickets are skipped. An item without a ticket number throws
				   // NumberFormatException, which ends the scan through the catch below.
				   if ( !Integer.valueOf(item.getNumeroPassagem()).equals( Integer.valueOf(numBilhete))){
					   continue;
				   }
				   
				   if (item.getTipoMov().equals("I")) {
					   log.info(" >>>>> Passagem Ja Impressa");
					   devolucao.setErro(Boolean.TRUE);
					   devolucao.setMensagemErro("PASSAGEM JA FOI IMPRESSA");
					   return devolucao;
				   }
				   
				   log.info(" >>> ACHOU " + item.getNumeroPassagem() + " NTra: " + item.getNtra());
				   break;
			   }
		   } catch (NumberFormatException e) {
			   e.printStackTrace();
		   }catch(com.lanbemex.srvp.comm.exceptions.AS400Exception e){
			   e.printStackTrace();
		   }catch(AS400TimeOutException e){
			   e.printStackTrace();
		   }catch(AS400MensagemException e){
			   e.printStackTrace();
		   }catch (ParseException e) {
			   e.printStackTrace();
		   } finally {
			   this.desconecta();
		   }
		}
		
		// Still null means the refund did not happen. devolucao is returned carrying whatever
		// error state was set above.
		if (devolucaoPassagem == null || informacaoDevolucaoPassagem == null) {
			return devolucao;
		}
		
		devolucao.setOrigem(origem);
		devolucao.setDestino(destino);
		devolucao.setServico(servico);
		devolucao.setData(data);
		devolucao.setAssento(assento);
		// grupo here is the corrected group; only "kaiowa" is echoed in the caller's form.
		devolucao.setGrupo(grupoAuxiliar.equalsIgnoreCase("kaiowa") ? grupoAuxiliar : grupo);

		DevolucaoDesconto devolucaoDesconto = new DevolucaoDesconto();
		// The discount percentage reported by the refund query is returned as text.
		devolucaoDesconto.setValor(String.valueOf(devolucaoPassagem.getPercentualDescontoValor()));
		devolucao.setDesconto(devolucaoDesconto);
        
        devolucao.setErro(Boolean.FALSE);
        
        XStream xstream = new XStream(new DomDriver());
        log.info(xstream.toXML(devolucao));
		
		return devolucao;
	}

	/**
	 * Reserves one seat and returns its price and transaction id. The session steps run in a fixed
	 * order: start a Reserva process, set seat and placeholder passenger, price the service, set
	 * value composition, mode and web transaction, finish the process, reserve, then release the
	 * service. It returns null on an invalid date, a server error or a missing result.
	 */
	@Override
	public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado) {

		Reserva reserva = new Reserva();
		Calendar dataHora = Calendar.getInstance();
		
		try {
			dataHora.setTime(sfyyyyMMdd.parse(data));
		} catch (ParseException e1) {
			log.info(" *** Driver : Data invalida");
			return null;
		}

		dataHora.set(Calendar.HOUR_OF_DAY, 0);
		dataHora.set(Calendar.MINUTE, 0);
		
		// cobraSeguroOpcional stays true; only the facultative insurance and the boarding tax
		// depend on the price program.
		Boolean cobraSeguroOpcional = Boolean.TRUE;
		Boolean cobraSeguroFacultativo = Boolean.TRUE;
		Boolean cobraTaxaDeEmbarque = Boolean.TRUE;
		
		// Only the first matching suffix applies: the SS suffix drops the insurance, ST drops the
		// boarding tax, and TP drops both.
		if (programaPreco.endsWith(programaPrecoSemSeguro)) {
			cobraSeguroFacultativo = Boolean.FALSE;
		} else if (programaPreco.endsWith(programaPrecoSemTaxaEmbarque)) {
			cobraTaxaDeEmbarque = Boolean.FALSE;
		} else if (programaPreco.endsWith(programaPrecoSemSeguroSemTaxaEmbarque)) {
			cobraSeguroFacultativo = Boolean.FALSE;
			cobraTaxaDeEmbarque = Boolean.FALSE;
		}
		
		IdTransacaoUtils id = new IdTransacaoUtils();
		// "yyyy-MM-dd" without dashes is yyyyMMdd, and characters 2 to 7 are yyMMdd, the form
		// cancelamento and confirma parse back with sfyyMMdd.
		String dataFormatada = data.replaceAll("-", "");
		// The id is built with the caller's group, before corrigirGrupo runs below.
		String ficha = id.encriptarFicha(origem, destino, dataFormatada.substring(2, 8), servico, grupo, assento);

		ServicoDetalhado servicosDetalhado = null;
		ConfirmacaoVendaReservaPassagem confirmacaoReservaPassagem = null;
		
		BigDecimal totalPassagem = BigDecimal.ZERO;
		BigDecimal arredondamento = BigDecimal.ZERO;
		try {
			this.conectar();
			as400Comm.getTransacao().iniciarProcesso(Modalidade.Reserva,
					servico,
					usuariosessao.getAgencia());
			as400Comm.getTransacao().atribuirPoltrona("", assento);
			as400Comm.getTransacao()
					.atribuirPassageiroProxyObrigatorio(
							null, //cidade origem
							"VendaWeb",
							"RG",
							"000000000",
							null, //cidade destino
							null, //Grupo
							null, //linha
							null, //fone
							null, //email
							null, //data nasc
							null, //tipoDocumentoPassageiro2
							null, //documentoPass2
							null, //campo FILLER 
							null, //convênio
							null, //CAMPO Para uso futuro
							new Long(0)); //localizador reserva
			
			grupo = corrigirGrupo(grupo);
			
			servicosDetalhado = as400Comm.consultarServicoDetalhado(
					Integer.valueOf(origem), 
					Integer.valueOf(destino),
					Integer.valueOf(servico) , 
					dataHora, 
					Modalidade.VendaNormal, 
					grupo,
					"0");
			
			// total is taxa (if charged) + seguro (if charged) + pedagio + outros + tarifa. For
			// example 4.50 + 1.20 + 2.00 + 0.00 + 40.00 gives 47.70.
			if (cobraTaxaDeEmbarque) {
				totalPassagem = totalPassagem.add(servicosDetalhado.getValorTaxa());
			}
			
			if (cobraSeguroFacultativo) {
				totalPassagem = totalPassagem.add(servicosDetalhado.getValorSeguro());
			}
			
			totalPassagem = totalPassagem.add(servicosDetalhado.getValorPedagio());
			totalPassagem = totalPassagem.add(servicosDetalhado.getValorOutros());
			boolean precoIdaVolta = false;
			
			totalPassagem = totalPassagem.add(servicosDetalhado.getValorTarifa());
			
			/*
			 * Arredondamento ARTESP
			 */
			if (
					((usuariosessao.getD2D25() != null && usuariosessao.getD2D25().equals("S")) || (usuariosessao.getGrupo().equals("DANUB") || usuariosessao.getGrupo().equals("ADAMA"))) 
					&& servicosDetalhado.getOrgaoConcedente().equals("1")) {
				arredondamento = arredondaPrecoARTESP(totalPassagem);
				totalPassagem = totalPassagem.add(arredondamento);
				log.info("Arredondamento : " + arredondamento.toPlainString() + " Preco: " + totalPassagem.toPlainString());
			}

			/*
			 * Arredondamento ES
			 */
			if ( 
					((usuariosessao.getD2D25() != null && usuariosessao.getD2D25().equals("S")) || (usuariosessao.getGrupo().equals("AGUIA") || usuariosessao.getGrupo().equals("PLANE")) ) 
					&& servicosDetalhado.getOrgaoConcedente().equals("E")) {
				log.info("Arredondamento Aguia (E) Tarifa : " + servicosDetalhado.getValorTarifa() + " total: " + totalPassagem.toPlainString());
				totalPassagem = totalPassagem.subtract(servicosDetalhado.getValorTarifa());
				arredondamento = arredondaPrecoES(servicosDetalhado.getValorTarifa());
				totalPassagem = totalPassagem.add(servicosDetalhado.getValorTarifa()).add(arredondamento);
				log.info("Tarifa : " + servicosDetalhado.getValorTarifa() + " + arredondamento : " + arredondamento.toPlainString() + "  = Total: " + totalPassagem.toPlainString());
			}
			
			// The rounded total goes to the server as a double for one passenger, along with the
			// three charge flags.
			as400Comm.getTransacao().atribuirComposicaoValorProxyObrigatorio(
					cobraSeguroOpcional.booleanValue(),
					cobraSeguroFacultativo.booleanValue(),
					cobraTaxaDeEmbarque.booleanValue(),
					Integer.valueOf(1),
					Double.valueOf(totalPassagem.doubleValue()),
					false);
			as400Comm.getTransacao().atribuirModo(false, false, true, duracao);
			// The transaction id and numDocReserva registered here are what confirma later uses to
			// find this reservation.
			as400Comm.getTransacao().atribuirTransacaoVendaWeb(ficha, numDocReserva);
			as400Comm.getTransacao().finalizarProcesso();
			confirmacaoReservaPassagem = as400Comm.reservarPassagem(Boolean.TRUE);
			as400Comm.liberarServico();
		} catch (com.lanbemex.srvp.comm.exceptions.AS400Exception e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (AS400MensagemException e) {
			e.printStackTrace();
		} catch (AS400TimeOutException e) {
			e.printStackTrace();
		} finally {
			this.desconecta();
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
		// The returned price zeroes the components that were not charged, so it matches the total
		// sent to the server.
		if (!cobraSeguroFacultativo) {
			vlrSeguro = BigDecimal.ZERO;
		}
		if (!cobraTaxaDeEmbarque) {
			vlrTaxa = BigDecimal.ZERO;
		}
		log.info(servicosDetalhado.getBuscaDestinoData());
		log.info(servicosDetalhado.getBuscaDestinoHora());
		
		reserva.setData_viagem(sfyyyyMMdd.format(servicosDetalhado.getBuscaOrigemData()));
		reserva.setHora_viagem(servicosDetalhado.getBuscaOrigemHora());
		reserva.setCodEmpresaServico(servicosDetalhado.getCodigoEmpresaServico());
		// The rounding adjustment is folded into the fare, so the returned components add up to
		// the total sent. With ES rounding the fare itself was rounded, so this also holds.
		reserva.setPreco(reservaCtrl.popularPrecoSrvp(
				new Preco(),
				servicosDetalhado.getValorTarifa().add(arredondamento),
				vlrTaxa,
				servicosDetalhado.getValorOutros(),
				servicosDetalhado.getValorPedagio(),
				vlrSeguro));
		
		IdTransacao idTransacao = new IdTransacao();
		// The id handed back has a fixed prefix removed; confirma prepends the same prefix when it
		// looks the reservation up.
		idTransacao.setValor(ficha.replace("SABRE", ""));
		reserva.setIdtransacao(idTransacao);
		
        XStream xstream = new XStream(new DomDriver());
        log.info(xstream.toXML(reserva));
		
		return reserva;
	}

	/**
	 * Turns a reservation into a sale. It decodes the transaction id, rebuilds the process for the
	 * same seat, totals the reservation's values, sets composition and payment, and confirms. When
	 * a ticket number comes back it posts optional insurance, convenience fee and boarding tax.
	 * After disconnecting it may block printing in a new session, then builds the Confirmacao.
	 * Server errors return a flagged Confirmacao; other failures return null.
	 */
	@Override
	public Confirmacao confirma(String idTransacao, String nomePax,String documento, String fpag, String grupo, String seguro,String segurow2i, String 	categoria, String cliente, String 	numNsu, String numHost, String numAutorizacao, String 	numCartao,Integer parcelas, String 	desconto, String 	origem, String destino, String 	agencia, String 	data, String 	assento, String 	servico, String 	totalComSeguro,Saida saida, Integer rutaId, String 	pricingAplicado, Integer 	marcaId, BigDecimal 	importeTarifa, BigDecimal importeOutros, BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal 	importeTaxaEmbarque,BigDecimal taxaConveniencia, String 	empresa) {
		
		// Only the payment code before "|" is kept, e.g. "FC|x" gives "FC".
		if (fpag != null && fpag.contains("|")) {
			String[] keys = fpag.split("\\|");
			fpag = keys[0];
		}
		
		// Uppercased first so corrigirGrupo's comparisons and the value sent to the server agree.
		grupo = grupo.toUpperCase();
		grupo = corrigirGrupo(grupo);
		
		if (nomePax != null) {
			// Retira caracter especial do nome
			if (nomePax.contains("|")) {
				String[] auxNome = nomePax.split("\\|");
				// The localizer before "|" is kept untouched. NFD splits accented letters into a
				// base letter plus a mark, and everything but ASCII letters and spaces is removed,
				// so "Ação" becomes "Acao"; digits and hyphens in the name are dropped too.
				nomePax = auxNome[0].concat("|").concat(Normalizer.normalize(auxNome[1], Normalizer.Form.NFD).replaceAll("[^a-zA-Z ]",""));	
			} else {
				nomePax = Normalizer.normalize(nomePax, Normalizer.Form.NFD).replaceAll("[^a-zA-Z ]","");
			}
		}
		 if (documento != null) {
			// Retira caracter especial do documento
			 documento = Normalizer.normalize(documento, Normalizer.Form.NFD).replaceAll("[^a-zA-Z 0-9]","");	 
		 }
		 
		
		ConfirmacaoDevolucaoPassagem confirmacaoReserva = null;
		IdTransacaoUtils id = new IdTransacaoUtils();
			 id.decriptarFicha(idTransacao);
		Calendar dataHora = Calendar.getInstance();
		
		try {
			// On a parse failure dataHora keeps today's date, which is later used for the
			// boarding-tax service lookup.
			dataHora.setTime(sfyyMMdd.parse(id.data));
			dataHora.set(Calendar.HOUR_OF_DAY, 0);
			dataHora.set(Calendar.MINUTE, 0);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		
		ConfirmacaoVendaReservaPassagem confirmacaoReservaPassagem = new ConfirmacaoVendaReservaPassagem();
		ConfirmacaoVendaReservaPassagem confirmacaoSrvp = null;
		
		// seguro "1" selects the price-table insurance. It is ignored when an optional-insurance
		// value is given.
		Boolean seguroFacultativo = seguro.equals("1");
		// segurow2i
		BigDecimal vlrSeguroW2i = BigDecimal.ZERO;
		if (segurow2i != null && !segurow2i.equals("")) {
			// segurow2i is parsed as a double, e.g. "3.5" becomes 3.5. An empty or null value
			// means no optional insurance.
			vlrSeguroW2i = BigDecimal.valueOf(Double.valueOf(segurow2i));	
		}
		
		DespesaReceita despesaReceita = new DespesaReceita();
		// The revenue record for the optional insurance is prepared only for a positive value, and
		// it is completed and sent only after the sale yields a ticket number.
		if (vlrSeguroW2i.doubleValue() > 0D) {
			despesaReceita.setFp1_fp(fpag);
			despesaReceita.setValor(vlrSeguroW2i);
			despesaReceita.setTipo(TipoMovimentoFinanceiro.RECEITAS);
			despesaReceita.setTpcf1_percentual("100");
			despesaReceita.setDescricao(new MovimentoFinanceiro("7777", "", "", Boolean.valueOf(false), "", "", "1", "N"));
			FormaPagamento drFp = new FormaPagamento();
			drFp.setCodigo("@-");
			despesaReceita.setFormaPagamento(drFp);
		}
		Confirmacao confirmacao = new Confirmacao();
		
		String certificado = "";
		
		try {
			this.conectar();
			as400Comm.getTransacao().iniciarProcesso(Modalidade.Reserva, id.servico, usuariosessao.getAgencia());
			if (cliente != null && !cliente.equals("")) {
				as400Comm.getTransacao().atribuirPoltrona(categoria, id.poltrona);		
			} else {
				as400Comm.getTransacao().atribuirPoltrona(categoria == null ? "" : categoria, id.poltrona);
			}
			
			// A new request bean, so the e-mail and second-document values passed below are
			// whatever defaults it holds.
			ConfirmacaoParametrosRequest confirmacaoRequest = new ConfirmacaoParametrosRequest();
        
	        as400Comm.getTransacao().atribuirPassageiro(
	                null, // Cliente
	                nomePax, // Nome
	                new Date(), // Data Nascimento
	                "", // Cidade Origem
	                "", // Cidade Destino
	                "", // Grupo
	                "", // Linha
	                "", // Fone
	                "", // Email
	                confirmacaoRequest.getEmailCliente(), 
	                "RG", // Tipo Documento
	                documento, // Documento
	                confirmacaoRequest.getTipoDocumentoPassageiro2(), // tipoDocumentoPassageiro2
	                confirmacaoRequest.getDocumentoPassageiro2(), // DocumentoPassageiro2
	                "", // Campo Filler
	                new Long(0));// Localizador
	                // Fim Dados Passageiro
	                as400Comm.getTransacao().atribuirModo(false, true);
	                as400Comm.getTransacao().finalizarProcesso();
	                // With a client code the passenger is set a second time, after
	                // finalizarProcesso, now carrying the client.
	                if (cliente != null && !cliente.equals("")) {
	                	log.info("Cliente: " + cliente + " Categoria: " + categoria);
	                	as400Comm.getTransacao().atribuirPassageiro(
	    	                cliente, // Cliente
	    	                nomePax, // Nome
	    	                new Date(), // Data Nascimento
	    	                "", // Cidade Origem
	    	                "", // Cidade Destino
	    	                "", // Grupo
	    	                "", // Linha
	    	                "", // Fone
	    	                "", // Email
	    	                confirmacaoRequest.getEmailCliente(), 
	    	                "RG", // Tipo Documento
	    	                documento, // Documento
	    	                confirmacaoRequest.getTipoDocumentoPassageiro2(), // tipoDocumentoPassageiro2
	    	                confirmacaoRequest.getDocumentoPassageiro2(), // DocumentoPassageiro2
	    	                "", // Campo Filler
	    	                new Long(0));// Localizador
	                }
				// Must use the same numDocReserva and the prefixed transaction id that reserva
				// registered, or the reservation is not found.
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
				// total is preco + taxa + pedagio + outros, plus either the optional insurance
				// (when given) or the table insurance (when seguro is "1"), never both. For
				// example 40 + 4.5 + 2 + 0 + 1.2 with seguro "1" gives 47.70.
				BigDecimal totalPassagem = BigDecimal.ZERO;
				totalPassagem = totalPassagem.add(BigDecimal.valueOf(confirmacaoReserva.getPreco()));
				totalPassagem = totalPassagem.add(BigDecimal.valueOf(confirmacaoReserva.getValorTaxa()));
				totalPassagem = totalPassagem.add(BigDecimal.valueOf(confirmacaoReserva.getValorPedagio()));
				totalPassagem = totalPassagem.add(BigDecimal.valueOf(confirmacaoReserva.getValorOutros()));
				
				if (vlrSeguroW2i.doubleValue() > 0D) {
					log.info(" *** Driver : SRVP: Seguro w2i : " + vlrSeguroW2i.doubleValue());
					totalPassagem = totalPassagem.add(BigDecimal.valueOf(confirmacaoReserva.getValorSeguroOpcional()));
				} else if (seguro.equals("1")) {
					log.info(" *** Driver : SRVP: Seguro Tabela Preco : " + confirmacaoReserva.getValorSeguro());
					totalPassagem = totalPassagem.add(BigDecimal.valueOf(confirmacaoReserva.getValorSeguro()));
				}
				
				String descontoPercentual = "0";
				log.info(" *** Driver : SRVP: Total : " + totalPassagem.doubleValue() + " - " + descontoPercentual.toString() + "%");
				confirmacaoReservaPassagem.setTransacao(as400Comm.getTransacao());
				// The two insurance flags follow the same choice as the total: a positive optional
				// insurance turns the facultative one off. The total is passed at the argument
				// commented as the toll value, with a 0% discount and the caller's parcelas.
				confirmacaoReservaPassagem.getTransacao()
						.atribuirComposicaoValor(
								vlrSeguroW2i.doubleValue() > 0D,
								// Cobranca de Seguro Facultativo
								vlrSeguroW2i.doubleValue() > 0D ? false : seguroFacultativo,
								// Cobranca Taxa Embarque
								true,
								// Utiliza Cupom
								false,
								// Cobranca Pedagio
								true,
								// Quantidade de Passagem
								1,
								// Quantidade de Bagagem
								0,
								// Desconto PCD
								TipoDesconto.Cliente,
								// Percentual Desconto
								Double.valueOf("0"),
								// Valor Pedagio
								totalPassagem.doubleValue(),
								// Valor Multa
								new Double(0),
								// Quantidade de Parcelas
								parcelas,
								// Percentual Pedagio
								new Double(0),
								// Tipo Venda
								TipoVenda.ConfRes,
								// Forma Pagamento
								"",
								// HomeOffice
								false);
				
				String nsu = "";
				String numSequenciaNsu = "";
				// Dados pagamento (Venda)
				if (numSequenciaNsu != null && !numSequenciaNsu.equals("")) {
					if (numSequenciaNsu.contains("|")) {
						String[] keys = numSequenciaNsu.split("\\|");
						numSequenciaNsu = keys[0];
						nsu = keys[1];
						numSequenciaNsu = subString(numSequenciaNsu,6);
						numAutorizacao = subString(numAutorizacao,9);
						String numeroDocumento = numSequenciaNsu.concat(numAutorizacao);
						
						confirmacaoReservaPassagem.getTransacao().adicionarFormaPagamento(fpag,
								// Participacao
									Double.valueOf("100"),
								// Valor
									Double.valueOf(totalPassagem.doubleValue()),
								// Troco
									Double.valueOf(0),
								// Rede
									"0",
								// CTF Codigo
									"0",
								// CTF Tipo Pessoa
									TipoPessoa.getByVal("F"),
								// CTF Numero Documento
									numeroDocumento,
								// CTF Data
									Calendar.getInstance().getTime(),
						nsu);
						
					} else {
						numSequenciaNsu = subString(numSequenciaNsu,6);
						numAutorizacao = subString(numAutorizacao,9);
						String numeroDocumento = numSequenciaNsu.concat(numAutorizacao);
						confirmacaoReservaPassagem.getTransacao().adicionarFormaPagamento(fpag,
								// Participacao
									Double.valueOf("100"),
								// Valor
									Double.valueOf(totalPassagem.doubleValue()),
								// Troco
									Double.valueOf(0),
								// Rede
									"0",
								// CTF Codigo
									"0",
								// CTF Tipo Pessoa
									TipoPessoa.getByVal("F"),
								// CTF Numero Documento
									numeroDocumento,
								// CTF Data
									Calendar.getInstance().getTime());
					}
				} else {
					// Registers fpag as 100% of the total, with no change and an empty document
					// number.
					confirmacaoReservaPassagem.getTransacao().adicionarFormaPagamento(fpag,
							// Participacao
								Double.valueOf("100"),
							// Valor
								Double.valueOf(totalPassagem.doubleValue()),
							// Troco
								Double.valueOf(0),
							// Rede
								"0",
							// CTF Codigo
								"0",
							// CTF Tipo Pessoa
								TipoPessoa.getByVal("F"),
							// CTF Numero Documento
								"",
							// CTF Data
								Calendar.getInstance().getTime());
				}
				
				
				
				// The ticket number returned here drives every later step. Without one the method
				// returns null after disconnecting.
				confirmacaoSrvp = as400Comm.confirmarReserva();
				
				if (confirmacaoSrvp.getNumeroPassagemGeradoSRVP() != null) {
					
					// Completes the optional-insurance revenue with the new ticket's number,
					// company, series and the server date rewritten from yyMMdd to dd/MM/yyyy. The
					// insured name is the part after "|". The certificate comes back in getCtaCte
					// and is returned to the caller. Failures are logged and the sale stands.
					if (vlrSeguroW2i.doubleValue() > 0D) {
						
						DigitoVerificadorMod11 drD11 = new DigitoVerificadorMod11();
						drD11.setTPvDV(false);
						despesaReceita.setDigitoVerificadorMod11(drD11);
						despesaReceita.setNumero(confirmacaoSrvp.getNumeroPassagemGeradoSRVP());
						despesaReceita.setEmpresa(new Empresa(
								confirmacaoSrvp.getCodigoEmpresa(), "", "", "", "", "", "", ""));
						despesaReceita.setSerie(confirmacaoSrvp.getSerie());
						despesaReceita.setSubSerie(confirmacaoSrvp.getSubSerie());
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
							despesaReceita.setComentario(drDdf1.format(drDdf2.parse(confirmacaoSrvp.getDataServidor())));
						} catch (ParseException e) {
							e.printStackTrace();
						}
						try {
							despesaReceita.setTpcf1_percentual("100");
							despesaReceita.setFp1_fp(fpag);
							despesaReceita.setFp1_numAutorizacao(numSequenciaNsu.concat(numAutorizacao));
							despesaReceita.setParcelas(parcelas);
							// resgatar certificado w2i
							ConfirmacaoDespesaReceita confirmacaoDespesaReceita = as400Comm.confirmaDespesasReceitas(
									despesaReceita, seguroOpcionalImprimir, "", "", "");
							if (confirmacaoDespesaReceita != null)
								certificado = confirmacaoDespesaReceita.getCtaCte();
						} catch (com.lanbemex.srvp.comm.exceptions.AS400Exception e) {
							log.error("Erro comando MC (seguro w2i) : " + e.getMessage());
						} catch (NullPointerException e) {
							log.error("Erro comando MC (seguro w2i) : " + e.getMessage());
						}
					}

					// A convenience fee is posted as revenue code 9995, rounded HALF_UP to cents,
					// with the same payment code and authorization.
					if (taxaConveniencia != null) {
						log.info("Lanca taxa de taxaConveniencia SRVP Valor :" + taxaConveniencia + " Autorizacao " + numSequenciaNsu.concat(numAutorizacao));
						comandoDiferencaTrocaMultaSeguro(confirmacaoSrvp.getCodigoEmpresa(), taxaConveniencia.setScale(2, RoundingMode.HALF_UP), "9995", true, fpag, "100", numSequenciaNsu.concat(numAutorizacao), parcelas);
					}
					
					// The boarding-tax command needs the granting body, so the detailed service is
					// fetched again and released. The reservation's time and line prefix are used,
					// and the trip date is given twice. Any failure is logged without undoing the
					// sale.
					if (confirmacaoSrvp.getTaxaW2i()) { // inicio taxa w2i
						try {
							 ServicoDetalhado servicosDetalhado = as400Comm.consultarServicoDetalhado(
		 	            		Integer.valueOf(origem), 
		 	            		Integer.valueOf(destino),
		 	            		Integer.valueOf(servico) , 
		 	            		dataHora, 
		 	            		Modalidade.VendaNormal, 
		 	            		usuariosessao.getGrupo(),
		 	            		"0");
		 	              as400Comm.liberarServico();
		 	              
		 	              String orgaoConcedente = servicosDetalhado.getOrgaoConcedente();
		 	  			  String hora =  confirmacaoReserva.getHoraViagem();
		 	  			  String codLinha = confirmacaoReserva.getPrefixoLinha();
		 	  			  SimpleDateFormat drDdf1 = new SimpleDateFormat("yyyy-MM-dd");
		 	  			  Calendar c = Calendar.getInstance();
		 	  			  c.setTime(drDdf1.parse(data));
		 	              Empresa emp = new Empresa(confirmacaoReserva.getEmpresa(), "", "", "", "", "", "", "");
		 	              String retornoComando = as400Comm.taxaW2i(
		 	            		  Integer.valueOf(servico), 
		 	            		  c, 
		 	            		  Integer.valueOf(origem), 
		 	            		  Integer.valueOf(destino), 
		 	            		  assento,
		 	            		  confirmacaoSrvp.getNumeroPassagemGeradoSRVP(),
		 	            		  emp,
		 	            		  BigDecimal.valueOf(confirmacaoReserva.getValorTaxa()),
		 	            		  orgaoConcedente,
		 	            		  hora,
		 	            		  codLinha,
		 	            		  c,
		 	            		  "RG",
		 	            		  documento); 
		 	            
		 	              // A blank reply or one containing "SEM ESTOQUE" leaves the tax fields
		 	              // unset. Otherwise fixed positions are read: [2,22) number, [22,28)
		 	              // concessionaire, [28,34) terminal, [34,51) abbreviated fare.
		 	              // subStringLocal only cuts when the reply is longer than the end
		 	              // position, so a short reply returns the whole text for that field.
		 	              if (StringUtils.isNotBlank(retornoComando) && !retornoComando.contains("SEM ESTOQUE")) {
		 	            	  confirmacaoSrvp.setTaxaNumero(subStringLocal(retornoComando, 2, 22));
		 	            	  confirmacaoSrvp.setTaxaConcessionaria(subStringLocal(retornoComando, 22, 28));
		 	            	  confirmacaoSrvp.setTaxaTerminal(subStringLocal(retornoComando,28 , 34));
		 	            	  confirmacaoSrvp.setTaxaTarifaAbreviada(subStringLocal(retornoComando,34 , 51));
		 	            	 
		 	            	  // The reservation's tax is reported with two decimals, e.g. 4.5
		 	            	  // becomes "4.50".
		 	            	  confirmacaoSrvp.setTaxaValor(BigDecimal.valueOf(confirmacaoReserva.getValorTaxa()).setScale(2, RoundingMode.HALF_UP).toPlainString());
		 	            	  log.info("Taxa de Embarque Numero : " + confirmacaoSrvp.getTaxaNumero() + " - (" + retornoComando + ")");
		 	              }
	 	        } catch (Exception e) {
	 	        	log.error("Erro ao inserir taxa w2i : ", e);
	 	        }
					} // Fim Taxa w2i
				}
		} catch (com.lanbemex.srvp.comm.exceptions.AS400MensagemException e1) {
			e1.printStackTrace();
			confirmacao.setMensagemErro(e1.getMessage());
			confirmacao.setErro(Boolean.TRUE);
			return confirmacao;
		} catch (com.lanbemex.srvp.comm.exceptions.AS400Exception e1) {
			e1.printStackTrace();
			confirmacao.setMensagemErro(e1.getMessage());
			confirmacao.setErro(Boolean.TRUE);
			return confirmacao;
		} catch (AS400TimeOutException e1) {
			e1.printStackTrace();
			confirmacao.setMensagemErro(e1.getMessage());
			confirmacao.setErro(Boolean.TRUE);
			return confirmacao;
		} catch (Exception e) {
			e.printStackTrace();
			
			return null;
		} finally {
			this.desconecta();
		}
		
		if (confirmacaoSrvp == null || confirmacaoSrvp.getNumeroPassagemGeradoSRVP() == null) {
			return null;
		}
		
		// Payments FC, FD and FS block printing of the new ticket. bloqueioImpressao opens its own
		// session, which is why it runs after desconecta.
		if (fpag.equals("FC") || fpag.equals("FD") || fpag.equals("FS")) {
			try {
				dataHora.setTime(sfyyMMdd.parse(id.data));
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
			dataHora.set(Calendar.HOUR_OF_DAY, 0);
			dataHora.set(Calendar.MINUTE, 0);
			bloqueioImpressao(Integer.parseInt(id.origem), Integer.parseInt(id.destino), Integer.parseInt(id.servico), dataHora, assento, confirmacaoSrvp.getNumeroPassagemGeradoSRVP(), grupo, true);
		}
		
		confirmacao.setIdtransacao(idTransacao);
		confirmacao.setDocumento(documento);
		
		AssentoConfirmacao assentoConfirmacao = new AssentoConfirmacao();
		assentoConfirmacao.setCertificado(certificado);
		confirmacao.setAutorizacao(numAutorizacao);
		confirmacao.setFormaPagamento(fpag);
		confirmacao.setNome(nomePax);
		// The price is echoed from totalComSeguro rather than from the total computed above.
		confirmacao.setPreco(totalComSeguro);
		confirmacao.setSaida(saida);
		confirmacao.setAgencia(agencia);
		String dataVendaServidor = "";
		String horaVendaServidor = "";
		
		log.info(" >>> " + confirmacaoSrvp.getDataServidor());
		log.info(" >>> " + confirmacaoSrvp.getHoraServidor());
		
		if (confirmacaoSrvp.getDataServidor() != null) {
			// A yyMMdd server date becomes "20yy-MM-dd", and an HHmm... time becomes "HH:mm".
			// Shorter values throw StringIndexOutOfBoundsException, which is not caught here.
			dataVendaServidor = "20".concat(confirmacaoSrvp.getDataServidor().substring(0, 2)).concat("-").concat(confirmacaoSrvp.getDataServidor().substring(2, 4)).concat("-").concat(confirmacaoSrvp.getDataServidor().substring(4, 6));
		}
		if (confirmacaoSrvp.getHoraServidor() != null) {
			horaVendaServidor = confirmacaoSrvp.getHoraServidor().substring(0, 2).concat(":").concat(confirmacaoSrvp.getHoraServidor().substring(2, 4));
		}
		
		assentoConfirmacao.setDataVendaServidor(dataVendaServidor);
		assentoConfirmacao.setHoraVendaServidor(horaVendaServidor);
		assentoConfirmacao.setBilhete(confirmacaoSrvp.getNumeroPassagemGeradoSRVP());
		
		// The localizer is the part of the name before "|"; it is empty when there is none.
		if (nomePax.contains("|")) {
			String[] localizador = nomePax.split("\\|");
			assentoConfirmacao.setLocalizador(localizador[0]);
		} else {
			assentoConfirmacao.setLocalizador("");
		}
		
		confirmacao.setErro(Boolean.FALSE);
		confirmacao.setMensagemErro("");
		confirmacao.setAssento(assentoConfirmacao);
		try{
			DaBpe daBpe = new DaBpe();
			// Electronic-ticket data is copied only when the server flags it. The same QR value
			// fills both QR fields, and any error is logged without failing the sale.
			if(confirmacaoSrvp.getBpe()){
				daBpe.setChaveBpe(confirmacaoSrvp.getBpeChave());
				daBpe.setQrcode(confirmacaoSrvp.getBpeQrCode());
				daBpe.setQrcodeBpe(confirmacaoSrvp.getBpeQrCode());
				daBpe.setProtocoloAutorizacao(confirmacaoSrvp.getBpeProtocolo());
				confirmacao.setBpe(daBpe);
			}	
		}catch(Exception e){
			log.error("Erro no retorno BPE");
		}
		
		try{
			// Reports the boarding-tax fields parsed earlier; they stay null when the reply was
			// blank or out of stock.
			if(confirmacaoSrvp.getTaxaW2i()){
				TaxaEmbarqueW2i txW2i = new TaxaEmbarqueW2i();
			    txW2i.setNumeroBilheteEmbarque(confirmacaoSrvp.getTaxaNumero());
			    txW2i.setOrgaoRegulador(confirmacaoSrvp.getTaxaConcessionaria());
			    txW2i.setTarifaAbreviada(confirmacaoSrvp.getTaxaTarifaAbreviada());
			    txW2i.setTipoTaxaEmbarque("w2i");
			    confirmacao.setTaxaEmbarqueW2i(txW2i);
			}
		} catch (Exception e){
			log.error("Erro no retorno BPE");
		}
		
        XStream xstream = new XStream(new DomDriver());
        log.info("SRVP - CONFIRMA -   ---------CONFIRMA RESPONSE----------");
        log.info(xstream.toXML(confirmacao));
        log.info("SRVP - CONFIRMA -   ---------CONFIRMA RESPONSE----------");
		
		return confirmacao;
	}

	/**
	 * Opens its own session, corrects the group and sends the print block or unblock with a fixed
	 * machine code. Every error is printed and swallowed, and the session is always closed.
	 */
	public void bloqueioImpressao(final Integer origem, final Integer destino, final Integer servico, final Calendar dataHora, final String poltrona, final String numeroPassagem, String grupo, final Boolean bloqueio) {
        
        try {
        	
        	final Integer cdMaquina = Integer.valueOf(99999);
        	grupo = this.corrigirGrupo(grupo);
        	this.conectar();
            try {
                as400Comm.bloqueioImpressao(origem, destino, servico, dataHora, poltrona, numeroPassagem, cdMaquina, grupo, bloqueio);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (com.lanbemex.srvp.comm.exceptions.AS400Exception e) {
            e.printStackTrace();
        } catch (AS400MensagemException e) {
            e.printStackTrace();
        } catch (AS400TimeOutException e) {
            e.printStackTrace();
        } finally {
            this.desconecta();
        }
    }
	
	/**
	 * Posts a revenue or expense entry on the session already open; callers invoke it between
	 * their connect and desconecta. setScale is the amount to post. The optional payment fields
	 * are set only when non-null. The three AS400 exception types are printed and swallowed.
	 */
	private void comandoDiferencaTrocaMultaSeguro(String empresa, BigDecimal setScale, String codigo, boolean receita, String fpag, String percentual, String numAutorizacao, Integer parcelas) {
		try {
			
			log.info("entrei comando lanca receita");
			MovimentoFinanceiro movimentoFinanceiro = new MovimentoFinanceiro();
			movimentoFinanceiro.setMCTESP("0"); //casas decimais
			movimentoFinanceiro.setMCCOAG("N"); // Considerar na apuracao da agencia
			movimentoFinanceiro.setCodigo(codigo); 
			
			DespesaReceita despesaReceita = new DespesaReceita();
			despesaReceita.setTipo(receita? TipoMovimentoFinanceiro.RECEITAS : TipoMovimentoFinanceiro.DESPESAS);
			Empresa empresaAs = new Empresa();
			empresaAs.setCodigo(empresa);
			despesaReceita.setEmpresa(empresaAs);
			despesaReceita.setDescricao(movimentoFinanceiro);
			despesaReceita.setValor(setScale); //valor a ser lancado
			DigitoVerificadorMod11 digito = new DigitoVerificadorMod11();
			despesaReceita.setDigitoVerificadorMod11(digito);
			
			if (fpag != null) {
				despesaReceita.setFp1_fp(fpag);
			}
			if (percentual != null) {
				despesaReceita.setTpcf1_percentual(percentual);
			}
			if (numAutorizacao != null) {
				despesaReceita.setFp1_numAutorizacao(numAutorizacao);
			}
			if (parcelas != null) {
				despesaReceita.setParcelas(parcelas);
			}
			
			ConfirmacaoDespesaReceita confirmacaoDespesaReceita = as400Comm.confirmaDespesasReceitas(despesaReceita, "", null);
			log.info("resultado do envio:" + confirmacaoDespesaReceita.getCtaCte());
			
			
		} catch (AS400MensagemException e) {
			e.printStackTrace();
		} catch (com.lanbemex.srvp.comm.exceptions.AS400Exception e) {
			e.printStackTrace();
		} catch (AS400TimeOutException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Not implemented here; it always returns null.
	 */
	@Override
	public Confirmacao consultarBilhete(String numBilhete) {
		return null;
	}

	
}
