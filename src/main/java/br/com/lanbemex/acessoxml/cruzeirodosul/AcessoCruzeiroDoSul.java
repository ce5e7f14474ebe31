/*
 * Connects the shared ticket-sale interface to a remote HTTP service that answers in XML. It
 * covers schedules, two-leg connections, seat data, itineraries, seat blocking, sale, unblocking
 * and refund. Every remote call goes through garcomExecute, which joins the base URL, the
 * endpoint, the query string and the credential suffix. CruzeiroDoSulXMLToBean then turns each
 * reply into beans. The service code built in consulta is the shared key: viagem, percurso,
 * reserva, cancelamento, devolucao and confirma cut the time, line, line origin and service type
 * back out of it at fixed offsets. A sale runs consulta, viagem, reserva (the seat block), then
 * confirma or cancelamento with the identifier reserva returned.
 */
package br.com.lanbemex.acessoxml.cruzeirodosul;

import br.com.lanbemex.acessoxml.bean.AssentoConfirmacao;
import br.com.lanbemex.acessoxml.bean.Cancelamento;
import br.com.lanbemex.acessoxml.bean.Chegada;
import br.com.lanbemex.acessoxml.bean.Codigo;
import br.com.lanbemex.acessoxml.bean.CodigoEmpresa;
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
import br.com.lanbemex.acessoxml.driver.constroller.ReservaCtrl;
import br.com.lanbemex.acessoxml.xml.InterfaceXMLPassagens;
import br.com.lanbemex.acessoxml.xml.XMLPassagensAnterior;

import com.lanbemex.srvp.comm.exceptions.AS400Exception;
import com.lanbemex.srvp.comm.exceptions.AS400MensagemException;
import com.lanbemex.srvp.comm.exceptions.AS400TimeOutException;
import com.lanbemex.srvp.comm.returns.transporte.Deshas;
import com.lanbemex.srvp.comm.returns.transporte.Localidade;
import com.lanbemex.srvp.comm.returns.transporte.ServicoDetalhado;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.apache.log4j.Logger;

public class AcessoCruzeiroDoSul
    extends XMLPassagensAnterior
{

    /**
     * Fixed values stamped on results and requests. empresa goes into each ResumoViagem and
     * Viagem, and grupo into each ResumoViagem from consulta. agencia is sent as the agency code
     * by viagem, cancelamento, devolucao, reserva and confirma. Method parameters with the same
     * names shadow these fields, hence the explicit this. in viagem and confirma.
     */
    private String empresa = "CRUZEIRO DO SUL";
    private String grupo = "CRUZS";
    private String agencia = "J3";
    /**
     * The login user doubles as the company code, sent as the empresa (or Empresa) parameter of
     * most requests after URL encoding.
     */
    private String codigoEmpresa;
    /**
     * Base address; garcomExecute appends endpoint names such as "WS_Horarios?" directly to it,
     * with no separator added.
     */
    private String url;
    /**
     * These formatters are instance fields reused by every call: sfyyyyMMdd and sfHHmm stamp the
     * sale date and time in confirma, and sfHHmm also formats arrival times in
     * calcularHoraChegada.
     */
    private SimpleDateFormat sfyyyyMMdd;
    private SimpleDateFormat sfddMMyyyy;
    private SimpleDateFormat sfHHmm;
    /**
     * Query suffix "&usuario=...&senha=..." appended after each method's own parameters; it can
     * start with "&" because every parameter string built here is non-empty.
     */
    private String autenticacao;
    private static Logger log = Logger.getLogger(AcessoCruzeiroDoSul.class);

    /**
     * Credentials are URL-encoded once here, and a null usuario or senha becomes the literal text
     * "null" because codifica applies String.valueOf first. The raw usuario, not the encoded one,
     * is kept as codigoEmpresa and encoded again at each use.
     */
    public AcessoCruzeiroDoSul(String endpoint, String usuario, String senha)
    {
        sfyyyyMMdd = new SimpleDateFormat("yyyy-MM-dd");
        sfddMMyyyy = new SimpleDateFormat("dd/MM/yyyy");
        sfHHmm = new SimpleDateFormat("HH:mm");
        url = endpoint;
        autenticacao = "&usuario=" + codifica(usuario) + "&senha=" + codifica(senha);
        codigoEmpresa = usuario;
    }

    /**
     * Opens no connection; each request authenticates through the suffix built in the constructor.
     */
    public boolean conecta(String usuario, String senha, String endpoint, String programaPreco)
    {
        return false;
    }

    /**
     * Searches departures for one origin, destination and date through WS_Horarios and maps each
     * row sold through self-service into a ResumoViagem. The hora, agencia and usuarioLogado
     * arguments are not sent, and the agency is always "J3". Any failure, including a null reply
     * from garcomExecute, is logged and yields null.
     */
    @Override
    public Consulta consulta(String origem, String destino, String data, String hora, String agencia, String usuarioLogado)
    {
        try
        {
            StringBuilder parametros = new StringBuilder();
            parametros.append("TipoVenda=1");
            parametros.append("&Agencia=J3");
            parametros.append("&Empresa=" + codifica(codigoEmpresa));
            parametros.append("&Origem=" + codifica(origem));
            parametros.append("&Destino=" + codifica(destino));
            parametros.append("&DataViagem=" + codifica(data));
            String xml = garcomExecute("WS_Horarios?", parametros.toString());
            CruzeiroDoSulXMLToBean xm = new CruzeiroDoSulXMLToBean();
            // Every <root> and </root> is rewritten so the rows sit inside an lsRows element
            // before parsing; a null reply makes this line throw, and the catch turns that into a
            // null result.
            xml = xml.replace("<root>", "<root><lsRows>");
            xml = xml.replace("</root>", "</lsRows></root>");
            log.info(xml.toString());
            ListaHorariosCruzeiroDoSul listaCruzeiroDoSul = xm.consulta(xml.toString());
            Consulta consulta = new Consulta();
            consulta.setOrigem(origem);
            consulta.setDestino(destino);
            consulta.setData(data);
            consulta.setAgencia("J3");
            consulta.setExtra("");
            consulta.setLsResumoViagens(new ArrayList<>());
            // When the parser returns null the Consulta is still returned, with origin,
            // destination and date set and an empty trip list.
            if(listaCruzeiroDoSul != null)
            {
                for(ConsultaCruzeiroDoSul viagem : listaCruzeiroDoSul.getLsResumoViagem())
                {
                    // Rows whose self-service flag is anything but "T" (in any case) are skipped
                    // and logged with their line number; a null flag would throw and end the whole
                    // search with null.
                    if(!viagem.getVendeAutoAtendimento().equalsIgnoreCase("T"))
                    {
                        log.info("CruzeiroDoSul - Servico nao disponivel para venda - " + viagem.getNrLinha());
                        continue;
                    }
                    ResumoViagem resumoViagem = new ResumoViagem();
                    Saida saida = new Saida();
                    // Departure day is always "0", the search date itself. hora arrives with
                    // seconds, so dropping its last three characters turns "14:30:00" into
                    // "14:30".
                    saida.setDia("0");
                    saida.setHora(viagem.getHora().substring(0, viagem.getHora().length() - 3));
                    resumoViagem.setSaida(saida);
                    Chegada chegada = new Chegada();
                    // Arrival day offset and time both start from the "HH:mm" departure and the
                    // elapsed-time field. For a 22:00 departure and elapsed "0530" the offset is
                    // "1" and the time "03:30". formataData first turns the yyyy-MM-dd travel date
                    // into dd/MM/yyyy, the form that calcularDiaChegada splits on "/".
                    chegada.setDia(calcularDiaChegada(formataData(viagem.getDataViagem()), viagem.getHora().substring(0, viagem.getHora().length() - 3), viagem.getDecorrido()));
                    chegada.setHora(calcularHoraChegada(viagem.getHora().substring(0, viagem.getHora().length() - 3), viagem.getDecorrido()));
                    resumoViagem.setChegada(chegada);
                    resumoViagem.setClasse(viagem.getClasse());
                    resumoViagem.setEmpresa(empresa);
                    resumoViagem.setGrupo(grupo);
                    // Price text uses a decimal comma, so "45,5" becomes 45.5 and prints as
                    // "45.50". setScale(2) without a rounding mode throws for a value needing more
                    // than two decimals, and the catch then returns null for the whole search.
                    resumoViagem.setPreco(BigDecimal.valueOf(Double.valueOf(viagem.getPrecoPassagem().replace(",", ".")).doubleValue()).setScale(2).toPlainString());
                    // The service code is fixed-width so that later methods can slice it.
                    // Characters 0-3 hold the departure as HHmm, 4-7 the line from formataLinha,
                    // 8-10 the zero-padded line origin, 11 the service type, 12-16 the departure
                    // "HH:mm" and 17-21 the arrival "HH:mm". Departure 14:30, line "12,3", origin
                    // "7", type "C" and arrival 18:45 give "14300123007C14:3018:45". These offsets
                    // hold only while the line has at most three digits plus a one-digit suffix
                    // and the origin has at most three digits.
                    StringBuilder sbSrv = new StringBuilder();
                    // horaViagem is cut to the length of hora minus two and stripped of colons;
                    // with both in "HH:mm:ss" form, "14:30:00" becomes "14:30:" and then "1430".
                    sbSrv.append(viagem.getHoraViagem().substring(0, viagem.getHora().length() - 2).replace(":", ""));
                    sbSrv.append(formataLinha(viagem.getNrLinha()));
                    sbSrv.append(formataOrigemLinha(viagem.getOrigLinha()));
                    sbSrv.append(viagem.getTpServico());
                    sbSrv.append(viagem.getHora().substring(0, viagem.getHora().length() - 3));
                    sbSrv.append(chegada.getHora());
                    resumoViagem.setServico(sbSrv.toString());
                    resumoViagem.setAssentosLivres(viagem.getPoltronasLivres());
                    resumoViagem.setOrigem(origem);
                    resumoViagem.setDestino(destino);
                    consulta.getLsResumoViagens().add(resumoViagem);
                }
            }

            return consulta;
        }
        catch(Exception ex)
        {
            log.error((new StringBuilder("Erro ao consultar XML CruzeiroDoSul Origem:")).append(origem).append("; Destino:").append(destino).append("; Mensagem:").append(ex).toString());
        }
        return null;
    }

    /**
     * Builds two-leg trips. The first leg runs from origemConexao to origem and the second from
     * origem to destino, both searched on the same date by the six-argument consulta. If either
     * search returns null, getLsResumoViagens throws and the catch yields null. The result's
     * origin is the connection origin, and its list holds only the pairs matched below.
     */
    @Override
    public Consulta consulta(String origem, String destino, String data, String hora, String agencia, String usuarioLogado, String agenciaLogada, String senha)
    {
        // o parametro senha traz a origem da conexao
        String origemConexao = senha;
        try
        {
            Consulta consultaOrigemConexao = consulta(origemConexao, origem, data, hora, agencia, usuarioLogado);
            Consulta consultaDestinoConexao = consulta(origem, destino, data, hora, agencia, usuarioLogado);
            Consulta consulta = new Consulta();
            consulta.setOrigem(origemConexao);
            consulta.setDestino(destino);
            consulta.setData(data);
            consulta.setAgencia("J3");
            consulta.setExtra("");
            consulta.setLsResumoViagens(new ArrayList<>());
            ArrayList<ResumoViagem> lsResumo = new ArrayList<>();
            for(ResumoViagem resumoOrigemConexao : consultaOrigemConexao.getLsResumoViagens())
            {
                // The loop stops at the first leg, in list order, whose arrival day is not "0"; no
                // leg after it is paired, even one that arrives the same day.
                if(!resumoOrigemConexao.getChegada().getDia().equals("0"))
                    break;
                for(ResumoViagem resumoDestinoConexao : consultaDestinoConexao.getLsResumoViagens())
                {
                    // A second leg qualifies when its departure is more than 60 minutes after the
                    // first leg's arrival, comparing clock times only. The first match is taken,
                    // and the inner break leaves at most one connection per first leg.
                    if(intervaloHoras(resumoOrigemConexao.getChegada().getHora(), resumoDestinoConexao.getSaida().getHora()))
                    {
                        ResumoViagem resulmoAuxiliar = new ResumoViagem();
                        // The freshly created object is discarded: resulmoAuxiliar now refers to
                        // the first-leg ResumoViagem from consultaOrigemConexao, so the setters
                        // below change that object in place.
                        resulmoAuxiliar = resumoOrigemConexao;
                        // Order matters here. The first leg's arrival and price are copied into
                        // the auxiliary fields before chegada and preco are overwritten with the
                        // second leg's arrival and the summed price; "45.50" plus "30.00" gives
                        // "75.50".
                        resulmoAuxiliar.setChegadaAuxiliar(resulmoAuxiliar.getChegada());
                        resulmoAuxiliar.setPrecoAuxliar((new BigDecimal(resulmoAuxiliar.getPreco())).setScale(2).toPlainString());
                        resulmoAuxiliar.setDestinoAuxiliar(origem);
                        resulmoAuxiliar.setChegada(resumoDestinoConexao.getChegada());
                        resulmoAuxiliar.setPreco((new BigDecimal(resulmoAuxiliar.getPreco())).add(new BigDecimal(resumoDestinoConexao.getPreco())).setScale(2).toPlainString());
                        // Conexao carries the second leg's service code, its arrival day, the
                        // transfer city and the second-leg ResumoViagem itself, so the combined
                        // trip still reaches the second leg's data.
                        resulmoAuxiliar.setConexao(new Conexao(resumoDestinoConexao.getServico(), resumoDestinoConexao.getChegada().getDia(), origem, resumoDestinoConexao));
                        lsResumo.add(resulmoAuxiliar);
                        break;
                    }
                }
            }
            consulta.setLsResumoViagens(lsResumo);
            return consulta;
        }
        catch(Exception ex)
        {
            log.error((new StringBuilder("Erro ao consultar XML CruzeiroDoSul Origem:")).append(origem).append("; Destino:").append(destino).append("; Mensagem:").append(ex).toString());
        }
        return null;
    }

    /**
     * Forwards with grupoConexao in the grupo slot, so the returned Viagem carries the connection
     * group; the other connection arguments are dropped.
     */
    @Override
    public Viagem viagem(String origem, String destino, String data, String servico, String grupo, String empresa,
            String usuarioLogado, String idControleConexao, String grupoConexao, String sequencia)
    {
        return viagem(origem, destino, data, servico, grupoConexao, empresa, usuarioLogado);
    }

    /**
     * Like the overload above, this passes grupoConexao as grupo and null as usuarioLogado, which
     * the seven-argument viagem does not read.
     */
    @Override
    public Viagem viagem(String origem, String destino, String data, String servico, String grupo, String empresa,
            String string, String idControleConexao, String grupoConexao, String sequencia, String dataConexaoSrvp,
            String servicoConexaoSrvp, String codCidadeEmpresaDestino2)
    {
        return viagem(origem, destino, data, servico, grupoConexao, empresa, null);
    }

    /**
     * Fetches fares and seat data for one trip through WS_DadosViagem, rebuilding the service's
     * parameters from the code consulta produced. The empresa and usuarioLogado arguments are not
     * read; the company name comes from the field. A failed request or parse is logged and yields
     * null.
     */
    @Override
    public Viagem viagem(String origem, String destino, String data, String servico, String grupo, String empresa, String usuarioLogado)
    {
        try
        {
        	SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
            StringBuilder parametros = new StringBuilder();
            // Characters 0-3 "1430" become "1430:00" and then "14:30:00", the hh:mm:ss time sent
            // as horarioviagem.
            String hrViagem = servico.substring(0, 4).concat(":00");          
            hrViagem =  hrViagem.substring(0, 2).concat(":").concat(hrViagem.substring(2, hrViagem.length()));            
            // Reverses formataLinha: "0120" ends in 0 and becomes "12", while "0123" becomes
            // "12,3". Because "12" and "12,0" both encode as "0120", both decode to "12".
            String cdLinha = servico.substring(4, 8);
            if (cdLinha.endsWith("0")){
            	cdLinha = String.valueOf(Integer.valueOf(cdLinha.substring(0,3)));
            }else{
            	cdLinha = String.valueOf(Integer.valueOf(cdLinha.substring(0,3))).concat(",").concat(String.valueOf(Integer.valueOf(cdLinha.substring(3,4))));
            }
            // Characters 8-10 hold the zero-padded line origin; Integer.valueOf strips the
            // padding, so "007" becomes "7".
            String partida = String.valueOf(Integer.valueOf(servico.substring(8,11)));
            String tpServico = servico.substring(11,12);
            parametros.append("empresa=" + codifica(codigoEmpresa));
            parametros.append("&linha=" + cdLinha);
            parametros.append("&partida=" + partida);
            parametros.append("&dataviagem=" + codifica(data));	
            parametros.append("&horarioviagem=" + codifica(hrViagem));
            parametros.append("&origem=" + codifica(origem));
            parametros.append("&destino=" + codifica(destino));
            // The sale date sent is today's date in yyyy-MM-dd, read from the local clock when the
            // request is built.
            parametros.append("&datavenda=" + sf.format(new Date()));
            parametros.append("&tiposervico=" + codifica(tpServico));
            parametros.append("&TipoVenda=1");
            parametros.append("&Agencia=" + agencia);            
            String xml = garcomExecute("WS_DadosViagem?", parametros.toString());
            log.info(xml.toString());
            CruzeiroDoSulXMLToBean xmlToBean = new CruzeiroDoSulXMLToBean();
            ListaPoltronasCruzeiroDoSul listaCruzeiro = xmlToBean.viagem(xml.toString());
            Viagem viagem = new Viagem();
            viagem.setOrigem(origem);
            viagem.setDestino(destino);
            viagem.setData(data);
            viagem.setServico(servico);
            viagem.setGrupo(grupo);
            viagem.setExtra("");
            viagem.setEmpresa(this.empresa);
            viagem.setMensagemservico("");
            viagem.setDestino(destino);
            viagem.setMoeda("R$");
            // Only the single reply row is read. Each amount uses a decimal comma, so "12,30"
            // becomes 12.30, and a null row or amount throws into the catch. valorBalsa is stored
            // as importeOutros.
            PoltronasOnibusCruzeiroDoSul linha = listaCruzeiro.getRow();
            viagem.setImportePedagio(BigDecimal.valueOf(Double.valueOf(linha.getValorPedagio().replace(",",".")).doubleValue()).setScale(2));
			viagem.setImporteSeguro(BigDecimal.valueOf(Double.valueOf(linha.getValorSeguro().replace(",",".")).doubleValue()).setScale(2));			
			viagem.setImporteTaxaEmbarque(BigDecimal.valueOf(Double.valueOf(linha.getValorTaxaEmbarque().replace(",",".")).doubleValue()).setScale(2));			
			viagem.setImporteTarifa(BigDecimal.valueOf(Double.valueOf(linha.getValorTarifa().replace(",",".")).doubleValue()).setScale(2));
			viagem.setImporteOutros(BigDecimal.valueOf(Double.valueOf(linha.getValorBalsa().replace(",",".")).doubleValue()).setScale(2));			
			ViagemCruzeiroDoSul viagemCtrl = new ViagemCruzeiroDoSul();
			String poltronas = listaCruzeiro.getRow().getPoltronasInferior();
			// Lower-deck seat strings longer than 84 characters are cut to their first 84, then
			// passed with getPoltronasOnibus() to ViagemCruzeiroDoSul.popularViagem along with
			// this Viagem.
			poltronas = poltronas.length() >84 ? poltronas.substring(0,84) : poltronas;
			viagemCtrl.popularViagem(viagem, poltronas, listaCruzeiro.getRow().getPoltronasOnibus());
			return viagem;
        }
        catch(Exception ex)
        {
            log.error((new StringBuilder("Erro  na viagem XML Cruzeiro do Sul Origem:")).append(origem).append("; Destino:").append(destino).append("; Mensagem:").append(ex).toString());
        }
        return null;
    }

    /**
     * Lists the stops of one trip through WS_Itinerario, slicing the service code as viagem does.
     * The same time is sent as horariolinha and horarioviagem, and the trip's origin and
     * destination are sent for both the trip and the stretch. Every stop gets day "0" and stay
     * "00:00"; failures are logged and yield null.
     */
    @Override
    public Percurso percurso(String origem, String destino, String data, String servico, String grupo)
    {
        try
        {
            String cdLinha = servico.substring(4, 8);
            if (cdLinha.endsWith("0")){
            	cdLinha = String.valueOf(Integer.valueOf(cdLinha.substring(0,3)));
            }else{
            	cdLinha = String.valueOf(Integer.valueOf(cdLinha.substring(0,3))).concat(",").concat(String.valueOf(Integer.valueOf(cdLinha.substring(3,4))));
            }
            String hrViagem = servico.substring(0, 4).concat(":00");          
            hrViagem =  hrViagem.substring(0, 2).concat(":").concat(hrViagem.substring(2, hrViagem.length()));
            String partida = String.valueOf(Integer.valueOf(servico.substring(8,11)));
            String pedido = String.valueOf((new Date()).getTime());
            pedido = pedido.substring(3, pedido.length());
            StringBuilder parametros = new StringBuilder();
            parametros.append("empresa=" + codifica(codigoEmpresa));
            parametros.append("&linha=" + cdLinha);
            parametros.append("&partida=" + partida);
            parametros.append("&horariolinha=" + codifica(hrViagem));
            parametros.append("&horarioviagem=" + codifica(hrViagem));
            parametros.append("&origemviagem=" + codifica(origem));
            parametros.append("&destinoviagem=" + codifica(destino));
            parametros.append("&dataviagem=" + codifica(data));
            parametros.append("&todosdias=" + "T");
            parametros.append("&origemtrecho=" + codifica(origem));
            parametros.append("&destinotrecho=" + codifica(destino));
            String xml = garcomExecute("WS_Itinerario?", parametros.toString());
            log.info(xml.toString());
            CruzeiroDoSulXMLToBean xmlToBean = new CruzeiroDoSulXMLToBean();
            ListItinerariosCruzeiroDoSul listItinerarios = xmlToBean.percurso(xml.toString());
            Percurso percurso = new Percurso();
            percurso.setGrupo(grupo);
            percurso.setServico(servico);
            percurso.setData(data);
            percurso.setExtra("");
            List<Parada> lsParadas = new ArrayList<>();
            for(ItinerarioCruzeiroDoSul i : listItinerarios.getLsItinerario())
            {
                Parada p = new Parada();
                p.setCodigo(i.getCdLocalidade());
                p.setCidade(i.getLocalidade());
                p.setDia("0");
                p.setDistancia(i.getMdDistanciaTotal());
                // hrTotalViagem comes as "HHmm" and is split after two characters, so "0215"
                // becomes "02:15"; a value shorter than two characters throws into the catch.
                p.setHora(i.getHrTotalViagem().substring(0, 2) + ":" + i.getHrTotalViagem().substring(2, i.getHrTotalViagem().length()));
                p.setPermanencia("00:00");
                lsParadas.add(p);
            }

            percurso.setLsParadas(lsParadas);
            return percurso;
        }
        catch(Exception ex)
        {
            log.error((new StringBuilder("Erro  no percurso XML Cruzeiro do Sul Origem:")).append(origem).append("; Destino:").append(destino).append("; Mensagem:").append(ex).toString());
        }
        return null;
    }

    @Override
    public Codigo codigo(String filtropesquisa)
    {
        return null;
    }

    @Override
    public CodigoEmpresa codigoEmpresa()
    {
        return null;
    }

    @Override
    public Ocupacao ocupacao(String origem, String destino, String data, String servico, String grupo, String assento)
    {
        return null;
    }

    /**
     * Releases a seat block through WS_DesbloquearPoltrona. idTransacao is sent as estacao, the
     * same parameter reserva filled with the value it returns as the transaction id. The poltrona
     * argument is not sent. Only a reply row with status "1" yields a Cancelamento; any other
     * reply or error yields null.
     */
    @Override
    public Cancelamento cancelamento(String idTransacao, String grupo, String servico, String poltrona)
    {
        try
        {
            // The partida is taken from position 10 of the service code, unlike the parsing in
            // reserva; the line is converted the same way as in reserva.
            String sentido = servico.substring(10, 11);
            String linha = servico.substring(4, 8);
            if (linha.endsWith("0")){
            	linha = String.valueOf(Integer.valueOf(linha.substring(0,3)));
            }else{
            	linha = String.valueOf(Integer.valueOf(linha.substring(0,3))).concat(",").concat(String.valueOf(Integer.valueOf(linha.substring(3,4))));
            }
            StringBuilder parametros = new StringBuilder();
            parametros.append("agencia=" + agencia);
            parametros.append("&estacao="+codifica(idTransacao));
            parametros.append("&empresa=" + codifica(codigoEmpresa));
            parametros.append("&linha=" + codifica(linha));
            parametros.append("&partida=" + codifica(sentido));
            String xml = garcomExecute("WS_DesbloquearPoltrona?", parametros.toString());
            log.info(xml.toString());
            CruzeiroDoSulXMLToBean xmlToBean = new CruzeiroDoSulXMLToBean();
            ListBloqueiaPoltronaCruzeiroDoSul listaBloqueio = xmlToBean.bloqueiaDesbloqueia(xml.toString());
            if(listaBloqueio == null || listaBloqueio.getRow() == null)
                return null;
            if(!listaBloqueio.getRow().getStatus().equals("1"))
                return null;
            Cancelamento cancelamento = new Cancelamento();
            cancelamento.setIdtransacao(idTransacao);
            return cancelamento;
        }
        catch(Exception ex)
        {
            log.error((new StringBuilder("Erro ao cancelar XML Cruzeiro do Sul ")).append(" Ficha:").append(idTransacao).append("; Mensagem:").toString(), ex);
        }
        return null;
    }

    @Override
    public Preco preco(String origem, String destino, String data, String servico, String grupo)
    {
        return null;
    }

    /**
     * Forwards to the eleven-argument devolucao with senhaUsuarioLogado in the usuarioLogado slot,
     * which that method does not read; agenciaLogada and estacaoLogada are dropped.
     */
    @Override
    public Devolucao devolucao(String origem, String destino, String servico, String data, String grupo, 
            String assento, String numBilhete, String usuarioLogado, boolean lancaMulta, Double preco, 
            String empresa, String agenciaLogada, String estacaoLogada, String senhaUsuarioLogado)
    {
        	return devolucao(origem, destino, servico, data, grupo, 
            	assento, numBilhete, senhaUsuarioLogado, lancaMulta, preco, 
            	empresa);
    }

    /**
     * Refunds a sold seat in two requests: WS_ExisteVenda finds the sale for the trip and seat,
     * then WS_CancelaVenda cancels the ticket number it returned. Each step must return a row with
     * status "1", otherwise null comes back; null after a successful lookup means only the cancel
     * step failed. The refund is reported with a zero discount, and numBilhete appears only in the
     * error log.
     */
    @Override
    public Devolucao devolucao(String origem, String destino, String servico, String data, String grupo, 
            String assento, String numBilhete, String usuarioLogado, boolean lancaMulta, Double preco, 
            String empresa)
    {
        try
        {
        	String hrViagem = servico.substring(0, 4).concat(":00");          
            hrViagem =  hrViagem.substring(0, 2).concat(":").concat(hrViagem.substring(2, hrViagem.length()));
            // As in cancelamento, partida is the single character at index 10, the last digit of
            // the padded line origin, here upper-cased.
            String sentido = servico.substring(10, 11).toUpperCase();
            String linha = servico.substring(4, 8);
            if (linha.endsWith("0")){
            	linha = String.valueOf(Integer.valueOf(linha.substring(0,3)));
            }else{
            	linha = String.valueOf(Integer.valueOf(linha.substring(0,3))).concat(",").concat(String.valueOf(Integer.valueOf(linha.substring(3,4))));
            }
            String hrSistema = servico.substring(0, 2).concat(":").concat(servico.substring(2, 4));
            NumberFormat numberFormat = DecimalFormat.getInstance(new Locale("pt", "BR"));   
            numberFormat.setMaximumFractionDigits(2);
            StringBuilder parametros = new StringBuilder();
            parametros.append("empresa=" + codifica(codigoEmpresa));
            parametros.append("&linha=" + linha);
            parametros.append("&partida=" + codifica(sentido));
            parametros.append("&dataPartida=" + codifica(data));
            parametros.append("&horarioPartida=" + codifica(hrViagem));
            parametros.append("&origem=" + codifica(origem));
            parametros.append("&destino=" + codifica(destino));
            parametros.append("&poltrona=" + codifica(assento));
            parametros.append("&AgenciaNetViagem=" + agencia);
            // The sale is looked up by company, line, departure date and time, stretch and seat
            // number; the ticket number in the reply row is what the cancel request needs.
            String xml = garcomExecute("WS_ExisteVenda?", parametros.toString());
            log.info(xml);
            CruzeiroDoSulXMLToBean xmlToBean = new CruzeiroDoSulXMLToBean();
                    ListaDevolucaoCruzeiroDoSul listaDevolucaoCruzeiroDoSul = xmlToBean.devolver(xml.toString());
                    if(listaDevolucaoCruzeiroDoSul == null || listaDevolucaoCruzeiroDoSul.getRow() == null)
                        return null;
                    if(!listaDevolucaoCruzeiroDoSul.getRow().getStatus().equals("1"))
                        return null;
                    parametros = new StringBuilder();
                    parametros.append("empresa=" + codifica(codigoEmpresa));
                    parametros.append("&numeroPassagem=" + codifica(listaDevolucaoCruzeiroDoSul.getRow().getNumeroPassagem())); 
                    // The cancel reply has the same status-row shape as the block reply, so the
                    // same parser reads it; a null reply throws into the catch and yields null.
                    xml = garcomExecute("WS_CancelaVenda?", parametros.toString());
                    ListBloqueiaPoltronaCruzeiroDoSul listaBloqueio = xmlToBean.bloqueiaDesbloqueia(xml.toString());
                    if(listaBloqueio == null || listaBloqueio.getRow() == null)
                        return null;
                    if(!listaBloqueio.getRow().getStatus().equals("1"))
                        return null;
                    Devolucao devolucao = new Devolucao();
                    devolucao.setOrigem(origem);
                    devolucao.setDestino(destino);
                    devolucao.setServico(servico);
                    devolucao.setData(data);
                    devolucao.setAssento(assento);
                    devolucao.setGrupo(grupo);                
                    DevolucaoDesconto devolucaoDesconto = new DevolucaoDesconto();
                    devolucaoDesconto.setValor("0");                
                    devolucao.setDesconto(devolucaoDesconto);
                    devolucao.setErro(Boolean.FALSE);
                    return devolucao;
        }
        catch(Exception ex)
        {
            log.error((new StringBuilder("Erro ao consultar XML Cruzeiro do Sul ")).append(" Ficha:").append(numBilhete).append("; Mensagem:").toString(), ex);
        }
        return null;
    }

    @Override
    public Devolucao devolucao(String origem, String destino, String servico, String data, String grupo, 
            String assento, String numBilhete, String usuarioLogado, boolean lancaMulta, Double preco, 
            String empresa, String agenciaLogada, String estacaoLogada)
    {
        return null;
    }

    @Override
    public DadosCliente dadosCliente(String origem, String destino, String data, String servico, String grupo, 
            String cliente, String categoria)
    {
        return null;
    }

    @Override
    public DadosCliente dadosCliente(String origem, String destino, String data, String servico, String grupo, 
            String cliente, String categoria, String empresa)
    {
        return null;
    }

	/**
	 * Forwards to the full reserva with no connection data and isVolta false; codEstudante and
	 * estudanteCategoriaId are dropped.
	 */
	public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa,
            String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado,
            String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio,
            BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado,
            String agenciaLogada, String senha, String codEstudante, String estudanteCategoriaId)
    { 
    	return reserva(origem, destino, data, servico, grupo, 
    			empresa, assento, duracao, seguro, 
    			rutaId, marcaId, pricingAplicado, 
    			precioBase, importeTarifa, importeOutros, 
    			importePegadio, importeSeguro, importeTaxaEmbarque, 
    			numOperacionTotalBus, usuarioLogado, agenciaLogada, senha, 
    			null, null, (String) null, false);
    }

	/**
	 * Same as above, with agenciaLogada and senha also null; the full reserva reads neither.
	 */
	public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa,
            String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado,
            String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio,
            BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado)
    { 
    	return reserva(origem, destino, data, servico, grupo, 
    			empresa, assento, duracao, seguro, 
    			rutaId, marcaId, pricingAplicado, 
    			precioBase, importeTarifa, importeOutros, 
    			importePegadio, importeSeguro, importeTaxaEmbarque, 
    			numOperacionTotalBus, usuarioLogado, null, null, 
    			null, null, (String) null, false);
    }
    
    /**
     * Forwards to the full reserva with null connection data and isVolta false.
     */
    public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa,
            String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado,
            String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio,
            BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado,
            String agenciaLogada, String senha)
    {
    	return reserva(origem, destino, data, servico, grupo, 
    			empresa, assento, duracao, seguro, 
    			rutaId, marcaId, pricingAplicado, 
    			precioBase, importeTarifa, importeOutros, 
    			importePegadio, importeSeguro, importeTaxaEmbarque, 
    			numOperacionTotalBus, usuarioLogado, agenciaLogada, senha, 
    			null, null, (String) null, false);
    }
    
    /**
     * Blocks the chosen seat through WS_BloquearPoltrona, slicing the service code as viagem does.
     * On a reply row with status "1" it returns a Reserva whose price ReservaCtrl.popularPrecoSrvp
     * builds from the caller's amounts. Errors and any other status yield null.
     */
    public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa,
            String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado,
            String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio,
            BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado,
            String agenciaLogada, String senha, String cnxServico1, String cnxData1, String cnxOrigem, boolean isVolta)
    {
        try
        {
            String cdLinha = servico.substring(4, 8);
            if (cdLinha.endsWith("0")){
            	cdLinha = String.valueOf(Integer.valueOf(cdLinha.substring(0,3)));
            }else{
            	cdLinha = String.valueOf(Integer.valueOf(cdLinha.substring(0,3))).concat(",").concat(String.valueOf(Integer.valueOf(cdLinha.substring(3,4))));
            }
            String hrViagem = servico.substring(0, 4).concat(":00");          
            hrViagem =  hrViagem.substring(0, 2).concat(":").concat(hrViagem.substring(2, hrViagem.length()));            
            String partida = String.valueOf(Integer.valueOf(servico.substring(8,11)));
            // The millisecond clock reading loses its first three characters, so a 13-digit value
            // keeps its last 10. This string is both the estacao sent with the block and the
            // transaction id returned. cancelamento and confirma send their idTransacao as
            // estacao, so they address this block only when given this value.
            String pedido = String.valueOf((new Date()).getTime());
            pedido = pedido.substring(3, pedido.length());
            IdTransacao idTransacao = new IdTransacao();
            Random rn = new Random();
            MD5(servico + assento + String.valueOf(rn.nextInt()));
            idTransacao.setValor(pedido);
            StringBuilder parametros = new StringBuilder();
            parametros.append("empresa=" + codifica(codigoEmpresa));
            parametros.append("&linha=" + cdLinha);
            parametros.append("&partida=" + partida);
            parametros.append("&dataPartida=" + codifica(data));
            parametros.append("&horarioPartida=" + codifica(hrViagem));
            parametros.append("&origem=" + codifica(origem));
            parametros.append("&destino=" + codifica(destino));
            // assento is sent as poltronasVender, with the fixed agency code and operator "1".
            parametros.append("&poltronasVender=" + codifica(assento));
            parametros.append("&agencia=" + agencia);
            parametros.append("&estacao=" + pedido);
            parametros.append("&operador=" + "1");
            String xml = garcomExecute("WS_BloquearPoltrona?", parametros.toString());
            log.info(xml.toString());
            CruzeiroDoSulXMLToBean xmlToBean = new CruzeiroDoSulXMLToBean();
            ListBloqueiaPoltronaCruzeiroDoSul listaBloqueio = xmlToBean.bloqueiaDesbloqueia(xml.toString());
            if(listaBloqueio == null || listaBloqueio.getRow() == null)
                return null;

            if(!listaBloqueio.getRow().getStatus().equals("1"))
                return null;
            Reserva reserva = new Reserva();
            reserva.setOrigem(origem);
            reserva.setDestino(destino);
            reserva.setData(data);
            reserva.setServico(servico);
            reserva.setGrupo(grupo);
            reserva.setAssento(assento);
            reserva.setDuracao(duracao);
            reserva.setData_viagem(data);
            reserva.setHora_viagem(hrViagem);            
			ReservaCtrl reservaCtrl = new ReservaCtrl();
	        // popularPrecoSrvp receives a new Preco and the amounts in the order tarifa, taxa de
	        // embarque, outros, pedágio, seguro, which differs from this method's parameter order.
	        reserva.setPreco(reservaCtrl.popularPrecoSrvp(new Preco(), importeTarifa, importeTaxaEmbarque, importeOutros, importePegadio, importeSeguro));
            reserva.setIdtransacao(idTransacao);
            return reserva;
        }
        catch(Exception ex)
        {
            log.error((new StringBuilder("Erro ao reservar XML Cruzeiro do sul")).append(" Origem:").append(origem).append("; Destino:").append(destino).append("; Mensagem:").append(ex).toString());
        }
        return null;
    }

    public Confirmacao confirma(String idTransacao, String nomePax, String documento, String fpag, String grupo,
            String seguro, String segurow2i, String categoria, String cliente, String numNsu, String numHost,
            String numAutorizacao, String numCartao, Integer parcelas, String desconto, String origem, String destino,
            String agencia, String data, String assento, String servico, String totalComSeguro, Saida saida,
            Integer rutaId, String pricingAplicado, Integer marcaId, BigDecimal importeTarifa, BigDecimal importeOutros,
            BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque,
            BigDecimal taxaConveniencia, String empresa) {
        return null;
    }

    @Override
    public Confirmacao confirma(String idTransacao, String nomePax, String documento, String fpag, String grupo,
            String seguro, String segurow2i, String categoria, String cliente, String numNsu, String numHost,
            String numAutorizacao, String numCartao, Integer parcelas, String desconto, String origem, String destino,
            String agencia, String data, String assento, String servico, String totalComSeguro, Saida saida,
            Integer rutaId, String pricingAplicado, Integer marcaId, BigDecimal importeTarifa, BigDecimal importeOutros,
            BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque,
            BigDecimal taxaConveniencia, String empresa, String usuarioLogado, String senha) {
        return null;
    }

    public Confirmacao confirma(String idTransacao, String nomePax, String documento, String fpag, String grupo,
            String seguro, String segurow2i, String categoria, String cliente, String numNsu, String numHost,
            String numAutorizacao, String numCartao, Integer parcelas, String desconto, String origem, String destino,
            String agencia, String data, String assento, String servico, String totalComSeguro, Saida saida,
            Integer rutaId, String pricingAplicado, Integer marcaId, BigDecimal importeTarifa, BigDecimal importeOutros,
            BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque,
            BigDecimal taxaConveniencia, String empresa, String usuarioLogado, String senha, BigDecimal vlrDesconto) {
        return null;
    }

    /**
     * Completes a sale in three requests. WS_DadosCliente registers the buyer and may return a
     * client code. WS_Vender sells the seat and alone decides the result. WS_Transacao then
     * reports the card payment. Failures of the first and third requests are only printed, so a
     * sale proceeds without a client code, and a confirmation is returned even if the payment
     * report fails.
     */
    @Override
    public Confirmacao confirma(String idTransacao, String nomePax, String documento, String fpag, String grupo,
            String seguro, String segurow2i, String categoria, String cliente, String numNsu, String numHost,
            String numAutorizacao, String numCartao, Integer parcelas, String desconto, String origem, String destino,
            String agencia, String data, String assento, String servico, String totalComSeguro, Saida saida,
            Integer rutaId, String pricingAplicado, Integer marcaId, BigDecimal importeTarifa, BigDecimal importeOutros,
            BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque,
            BigDecimal taxaConveniencia, String empresa, String controleTransacao, String compra, String nomeCliente,
            String dataNascimento, String dataCadastro, String estado, String cidade, String bairro, String rua,
            String numero, String complemento, String cep, String telefone, String cpfCnpj, String tipoCliente,
            String email, String valorPagamento, String autorizacaoCartao, String badeira) {
        CruzeiroDoSulXMLToBean xmlToBean = new CruzeiroDoSulXMLToBean();
        StringBuilder parametros = new StringBuilder();
        // Starts as an empty bean so the codCliente check below has an object when registration
        // throws before the assignment; dadosDoCliente may still replace it with null.
        DadosDoCliente dadosCliente = new DadosDoCliente();
        // cadastro do cliente; uma falha aqui nao impede a venda
        try {
            // URLEncoder.encode throws on a null nomeCliente, telefone, rua, bairro or cidade,
            // which lands in the catch below and skips registration; fields passed through
            // codifica turn null into "null" instead.
            parametros.append("nome=" + URLEncoder.encode(nomeCliente, "UTF-8"));
            parametros.append("&DsTratamento=" + "");
            parametros.append("&DtNascimento=" + codifica(dataNascimento));
            parametros.append("&NrRgCliente=" + "");
            parametros.append("&DsSexo=" + "");
            parametros.append("&DsEstadoCivil=" + "");
            parametros.append("&NrTelefone=" + URLEncoder.encode(telefone, "UTF-8"));
            parametros.append("&FlDesejaInformacao=" + "");
            parametros.append("&DsEmail=" + "");
            parametros.append("&DsEndereco=" + URLEncoder.encode(rua, "UTF-8"));
            parametros.append("&NrEndereco=" + codifica(numero));
            parametros.append("&NmBairro=" + URLEncoder.encode(bairro, "UTF-8"));
            parametros.append("&NrCep=" + codifica(cep));
            parametros.append("&NmLocalidade=" + URLEncoder.encode(cidade, "UTF-8"));
            // dataCadastro must start with a yyyy-MM-dd date of at least ten characters;
            // formataData reorders it into dd/MM/yyyy.
            parametros.append("&DtCadastro=" + codifica(formataData(dataCadastro)));
            // tipoCliente "1" sends the document as CPF and "2" as CNPJ, while any other value
            // sends both empty; a null tipoCliente throws and skips registration.
            if (tipoCliente.equals("1")) {
                parametros.append("&NrCpfCliente=" + codifica(cpfCnpj));
                parametros.append("&NrCnpjCliente=" + "");
            } else if (tipoCliente.equals("2")) {
                parametros.append("&NrCnpjCliente=" + codifica(cpfCnpj));
                parametros.append("&NrCpfCliente=" + "");
            } else {
                parametros.append("&NrCpfCliente=" + "");
                parametros.append("&NrCnpjCliente=" + "");
            }
            parametros.append("&NrInscEstadual=" + "");
            parametros.append("&DsComplemento=" + (complemento != null ? URLEncoder.encode(complemento, "UTF-8") : ""));
            parametros.append("&SiglaEstado=" + codifica(estado));
            String xml = garcomExecute("WS_DadosCliente?", parametros.toString());
            dadosCliente = xmlToBean.dadosDoCliente(xml.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // nomePax pode vir no formato "localizador|nome"
            String nome = nomePax;
            // With "X9|Nome" the name sent is "Nome". A value ending in "|" makes split return one
            // element, so auxNome[1] throws into the outer catch and the method returns null.
            if (nomePax.contains("|")) {
                String[] auxNome = nomePax.split("\\|");
                nome = auxNome[1];
            }
            String hrViagem = servico.substring(0, 4).concat(":00");
            hrViagem = hrViagem.substring(0, 2).concat(":").concat(hrViagem.substring(2, hrViagem.length()));
            // partida again comes from index 10, as in cancelamento and devolucao.
            String sentido = servico.substring(10, 11).toUpperCase();
            String linha = servico.substring(4, 8);
            if (linha.endsWith("0")) {
                linha = String.valueOf(Integer.valueOf(linha.substring(0, 3)));
            } else {
                linha = String.valueOf(Integer.valueOf(linha.substring(0, 3))).concat(",").concat(String.valueOf(Integer.valueOf(linha.substring(3, 4))));
            }
            String hrSistema = servico.substring(0, 2).concat(":").concat(servico.substring(2, 4));
            NumberFormat numberFormat = DecimalFormat.getInstance(new Locale("pt", "BR"));
            numberFormat.setMaximumFractionDigits(2);
            parametros = new StringBuilder();
            parametros.append("empresa=" + codifica(codigoEmpresa));
            parametros.append("&linha=" + linha);
            parametros.append("&partida=" + codifica(sentido));
            parametros.append("&dataPartida=" + codifica(data));
            parametros.append("&horarioPartida=" + codifica(hrViagem));
            parametros.append("&origem=" + codifica(origem));
            parametros.append("&destino=" + codifica(destino));
            // retornaTipoPagamento maps the brand and installment count to the service's payment
            // code; mastercard in 3 installments gives "13". A null brand throws into the outer
            // catch.
            parametros.append("&tipoPagamento=" + retornaTipoPagamento(badeira, parcelas));
            parametros.append("&operador=" + "1");
            parametros.append("&agencia=" + this.agencia);
            parametros.append("&estacao=" + codifica(idTransacao));
            // Amounts are formatted for pt-BR with at most two decimals and appended without URL
            // encoding, so 1234.5 is sent as "1.234,5", with a dot for thousands and a comma for
            // decimals. A null amount throws, and the sale request is not sent.
            parametros.append("&tarifa=" + numberFormat.format(Double.valueOf(importeTarifa.toString())));
            parametros.append("&seguro=" + numberFormat.format(Double.valueOf(importeSeguro.toString())));
            parametros.append("&pedagio=" + numberFormat.format(Double.valueOf(importePedagio.toString())));
            parametros.append("&taxaEmbarque=" + numberFormat.format(Double.valueOf(importeTaxaEmbarque.toString())));
            // Balsa and desconto are always sent as "0,00", whatever importeOutros, desconto or
            // vlrDesconto hold.
            parametros.append("&balsa=" + "0,00");
            parametros.append("&desconto=" + "0,00");
            parametros.append("&poltronasVender=" + codifica(assento));
            parametros.append("&cliente=" + URLEncoder.encode(nome, "UTF-8"));
            parametros.append("&rgCliente=" + codifica(documento));
            parametros.append("&horarioRef=" + "");
            parametros.append("&horarioTrecho=" + codifica(hrViagem));
            parametros.append("&dataTrecho=" + codifica(data));
            parametros.append("&plataforma=" + "");
            parametros.append("&flagVip=" + "N");
            parametros.append("&clienteVip=" + "");
            parametros.append("&cartaoVip=" + "");
            // Sale date and time come from the local clock at this moment; horaVenda appends ":00"
            // to the "HH:mm" text, e.g. "09:05:00".
            parametros.append("&dataVenda=" + sfyyyyMMdd.format(new Date()));
            parametros.append("&horaVenda=" + sfHHmm.format(new Date()) + ":00");
            parametros.append("&tipoVenda=" + "1");
            parametros.append("&tipoCartao=" + codifica(badeira.toUpperCase()));
            parametros.append("&transacaoFinanceira=" + "CREDITO");
            parametros.append("&controleTransacao=" + codifica(controleTransacao));
            parametros.append("&compra=" + codifica(compra));
            parametros.append("&nomeFavorecido=" + URLEncoder.encode(nome, "UTF-8"));
            parametros.append("&docFavorecido=" + codifica(documento));
            // The client code from registration is sent when present, otherwise codCliente is sent
            // empty.
            parametros.append("&codCliente=" + (dadosCliente != null && dadosCliente.getCodCliente() != null ? codifica(dadosCliente.getCodCliente()) : ""));
            String xml = garcomExecute("WS_Vender?", parametros.toString());
            // Only a status "1" row counts as a sale; anything else returns null before the
            // payment report is sent.
            ListBloqueiaPoltronaCruzeiroDoSul listaBloqueio = xmlToBean.bloqueiaDesbloqueia(xml.toString());
            if (listaBloqueio == null || listaBloqueio.getRow() == null)
                return null;
            if (!listaBloqueio.getRow().getStatus().equals("1"))
                return null;
            // The payment report's reply is not parsed, and any exception here is printed and
            // ignored, so the Confirmacao below is built once WS_Vender succeeds.
            try {
                parametros = new StringBuilder();
                parametros.append("controleTransacao=" + codifica(controleTransacao));
                parametros.append("&valor=" + codifica(valorPagamento));
                parametros.append("&codAutorizacaoCartao=" + codifica(autorizacaoCartao));
                parametros.append("&compra=" + codifica(compra));
                xml = garcomExecute("WS_Transacao?", parametros.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            Confirmacao confirmacao = new Confirmacao();
            confirmacao.setIdtransacao(idTransacao);
            confirmacao.setDocumento(documento);
            AssentoConfirmacao assentoConfirmacao = new AssentoConfirmacao();
            assentoConfirmacao.setCertificado("");
            confirmacao.setAutorizacao(numAutorizacao);
            confirmacao.setFp(fpag);
            confirmacao.setNome(nomePax);
            confirmacao.setPreco(totalComSeguro);
            confirmacao.setSaida(saida);
            // Here agencia is the method parameter, while the sale request sent the field's fixed
            // agency code.
            confirmacao.setAgencia(agencia);
            // The bilhete number is idTransacao itself. The localizador is the part of nomePax
            // before "|", or empty when there is none. setNome above keeps the whole nomePax,
            // separator included.
            assentoConfirmacao.setBilhete(idTransacao);
            if (nomePax.contains("|")) {
                String[] localizador = nomePax.split("\\|");
                assentoConfirmacao.setLocalizador(localizador[0]);
            } else {
                assentoConfirmacao.setLocalizador("");
            }
            confirmacao.setAssento(assentoConfirmacao);
            confirmacao.setErro(Boolean.FALSE);
            return confirmacao;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    @Override
    public StatusBilhete consultarStatusBilhete(String data, String numBilhete, String servico, String poltrona,
            String usuario, String senha, String ip, String biblioteca) {
    	return null;
    }

    @Override
    public Boolean lancarReceitaDespesa(String empresaId, String numOperacao, Double vlrTaxaConveniencia) {
    	return null;
    }
    
    @Override
    public TransferenciaPoltronaResponse transferirPoltrona(String dataViagemAtual, String dataViagemNova,
            String origem, String destino, String grupo, String numBilhete, String servico, String servicoNovo,
            String poltrona, String poltronaNova) {
		return null;
	}
    
    @Override
    public List<Localidade> recuperaLocalidades() {
    	return null;
	}
    
    public Reserva reservaInternet(String origem, String destino, String data, String servico, String grupo,
            String empresa, String assento, String duracao, String opSeguro, Integer rutaId, Integer marcaId,
            String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros,
            BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque,
            String numOperacionTotalBus, String usuarioLogado) {
    	return null;
    }

	@Override
	public ServicoDetalhado consultarServico(Integer servico, String data, String usuario, String senha, Integer origem,
			Integer destino, Calendar data2, String grupo)
			throws AS400MensagemException, AS400Exception, AS400TimeOutException {
		
		return null;
	}
	    
    /**
     * Sends one request and returns the whole reply as one string, or null after printing the
     * stack trace when the URL is malformed or the connection or read fails. Most callers turn
     * that null into a NullPointerException caught by their own handler, while listaOrigens and
     * listaDestinos let it propagate.
     */
    private String garcomExecute(String metodo, String parametros) {
    	
    	StringBuilder xml = new StringBuilder("");
    	// The credential suffix goes last in the URL, and the request log line below is built
    	// without it, so that line shows no user or password.
    	String url = this.url
                    .concat(metodo)
                    .concat(parametros)
                    .concat(this.autenticacao);
    	
    	log.info("Req  : " + this.url.concat(metodo).concat(parametros));
    	
    	String USER_AGENT = "Mozilla/5.0";

		try {
	
			URL urlConec = new URL(url);
			
			URLConnection connection = urlConec.openConnection();
	        connection.setDoOutput(true);
	        connection.setRequestProperty("User-Agent", USER_AGENT);
	        
			String linha;
	        // The reply is read as UTF-8 line by line and joined without line breaks, so the
	        // parsers receive a single line of text.
	        BufferedReader in = new BufferedReader(
	                new InputStreamReader(connection.getInputStream(), Charset.forName("UTF-8")));		         
	        
	        while ((linha = in.readLine()) != null) {
	        	xml.append(linha);
	        }
	        in.close();
	         
	        log.info("Resp : "+xml.toString());
	        
	        return xml.toString();
	     
	    } catch (MalformedURLException e) {
	        // Erro de URL
	    	e.printStackTrace();
	    } catch (IOException e) {
	        // Erro de Conexão
	    	e.printStackTrace();
	    }		
		return null;
    }
 

	/**
	 * Applies String.valueOf before encoding, so null becomes "null" and spaces become "+". UTF-8
	 * is a charset every Java platform must support, so the wrap into IllegalStateException is not
	 * expected to fire.
	 */
	private static String codifica(String valor) {
		try {
			return URLEncoder.encode(String.valueOf(valor), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Reorders "yyyy-MM-dd", or longer text starting with it, into "dd/MM/yyyy" by fixed positions
	 * without validation; input shorter than ten characters throws
	 * StringIndexOutOfBoundsException.
	 */
	public String formataData(String data) {
	    		log.info("data formatada: "+data.substring(8,10)+"/"+data.substring(5,7)+"/"+data.substring(0,4));
	    		return data.substring(8,10)+"/"+data.substring(5,7)+"/"+data.substring(0,4);
	}
	
	/**
	 * Returns how many calendar days after departure the trip arrives. Two calendars start at the
	 * departure date and time, the travel time is added to the second, both are set to 00:00, and
	 * diferencaDeDias counts whole days between them. A 22:00 departure plus "0530" lands at 03:30
	 * the next day, giving "1"; plus "0130" it gives "0".
	 */
	private String calcularDiaChegada(String dataViagem, String horaViagem, String tempoViagem) {

		String[] hr = horaViagem.split(":");

		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hr[0]));
		c.set(Calendar.MINUTE, Integer.parseInt(hr[1]));

		String[] dt = dataViagem.split("/");
		c.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dt[0]));
		c.set(Calendar.MONTH, Integer.parseInt(dt[1]));
		c.set(Calendar.YEAR, Integer.parseInt(dt[2]));

		// Arrival Date

		Calendar c1 = Calendar.getInstance();
		c1.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hr[0]));
		c1.set(Calendar.MINUTE, Integer.parseInt(hr[1]));
		c1.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dt[0]));
		c1.set(Calendar.MONTH, Integer.parseInt(dt[1]));
		c1.set(Calendar.YEAR, Integer.parseInt(dt[2]));

		// Travel time may come as "HHmm" or "HH:mm". The colon is inserted after the first two
		// characters, so "0530" becomes "05:30", and only the colon form allows more than two hour
		// digits.
		if (!tempoViagem.contains(":")) {
			tempoViagem = tempoViagem.substring(0, 2) + ":" + tempoViagem.substring(2, tempoViagem.length());
		}

		String[] tp = tempoViagem.split(":");
		c1.add(c1.HOUR_OF_DAY, Integer.parseInt(tp[0]));
		c1.add(c1.MINUTE, Integer.parseInt(tp[1]));

		// Zeroing hours and minutes on both calendars makes the result count midnights crossed
		// rather than elapsed 24-hour periods.
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);

		c1.set(Calendar.HOUR_OF_DAY, 0);
		c1.set(Calendar.MINUTE, 0);

		return String.valueOf(diferencaDeDias(c, c1));
	}

	/**
	 * Divides the millisecond gap by 86,400,000 and truncates toward zero, so only whole days
	 * count.
	 */
	private Integer diferencaDeDias(Calendar d, Calendar d1) {

		int MILLIS_IN_DAY = 1000 * 60 * 60 * 24;
		Long diferenca = (d1.getTimeInMillis() - d.getTimeInMillis()) / MILLIS_IN_DAY;
		return diferenca.intValue();
	}

	/**
	 * Adds the travel time to a calendar set to the departure hour and minute and formats the
	 * result as "HH:mm". Crossing midnight wraps, so 22:00 plus "0530" gives "03:30";
	 * calcularDiaChegada reports the day change separately.
	 */
	private String calcularHoraChegada(String hora, String tempoViagem) {

		String[] hr = hora.split(":");

		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hr[0]));
		c.set(Calendar.MINUTE, Integer.parseInt(hr[1]));

		if (!tempoViagem.contains(":")) {
			tempoViagem = tempoViagem.substring(0, 2) + ":" + tempoViagem.substring(2, tempoViagem.length());
		}

		String[] tp = tempoViagem.split(":");
		c.add(c.HOUR_OF_DAY, Integer.parseInt(tp[0]));
		c.add(c.MINUTE, Integer.parseInt(tp[1]));

		return sfHHmm.format(c.getTime());
	}
	
	/**
	 * Encodes a line number into the four characters used in the service code. The part before a
	 * comma is left-padded with zeros to three digits and the part after it appended, while a line
	 * without a comma gets "0" as its fourth character. "12,3" gives "0123" and "5" gives "0050";
	 * a main part of four or more digits is neither padded nor cut and lengthens the code.
	 */
	private String formataLinha(String linha){
	       String novaLinha = "";
	       if (linha.contains(",")){
	    	   String[] linhaArray = linha.split(",");
	    	   novaLinha = linhaArray[0];
	    	   while (novaLinha.length() < 3){
	    		   novaLinha = "0".concat(novaLinha);
	    	   }
	    	   novaLinha = novaLinha.concat(linhaArray[1]);
	    	   return novaLinha;
	       }else{
	    	   while (linha.length() < 3){
		    	     linha = "0".concat(linha);
		           }
		           linha = linha.concat("0");
		           return linha;
	       }
	    }
	    
	    /**
	     * Left-pads the line origin with zeros to three characters, so "7" becomes "007"; longer
	     * values are returned unchanged.
	     */
	    private String formataOrigemLinha(String linha){
	    	
		    while (linha.length() < 3){
		    	linha = "0".concat(linha);
		    }
		    return linha;
		 }
	    
	    /**
	     * Hex-encodes the MD5 digest of the text's bytes in the platform default charset. OR-ing
	     * each byte with 0x100 yields three hex digits, of which substring(1,3) keeps the last
	     * two, so 0x0A becomes "0a" and a result is 32 characters long. It returns null if the
	     * algorithm is unavailable.
	     */
	    private String MD5(String md5) {
	        try {
	            MessageDigest md = MessageDigest.getInstance("MD5");
	            byte[] array = md.digest(md5.getBytes());
	            StringBuffer sb = new StringBuffer();
	            for (int i = 0; i < array.length; ++i) {
	              sb.append(Integer.toHexString((array[i] & 0xFF) | 0x100).substring(1,3));
	           }
	            return sb.toString();
	        } catch (NoSuchAlgorithmException e) {
	        }
	        return null;
	    }
	    
	    /**
	     * Asks WS_Origem for the company's origins, wrapping the rows in lsRows as consulta does
	     * before parsing. There is no catch, so a null reply or a null parse result throws to the
	     * caller.
	     */
	    public List<LocalidadeCruzeiroDoSul> listaOrigens(){
	        StringBuilder parametros = new StringBuilder();
	        parametros.append("empresa=" + codifica(codigoEmpresa));
	        String xml = garcomExecute("WS_Origem?", parametros.toString());
	        CruzeiroDoSulXMLToBean xm = new CruzeiroDoSulXMLToBean();
	        xml = xml.replace("<root>", "<root><lsRows>");
	        xml = xml.replace("</root>", "</lsRows></root>");
	        log.info(xml.toString());
	        ListLocalidadeCruzeiroDoSul listaOrigens = xm.listaOrigens(xml.toString());
	        return listaOrigens.getLsOrigens();
	    }
	    
	    /**
	     * Same pattern for WS_Destino, filtered by one origin code, with the reply read by the
	     * same listaOrigens parser.
	     */
	    public List<LocalidadeCruzeiroDoSul> listaDestinos(String origem){
	        StringBuilder parametros = new StringBuilder();
	        parametros.append("empresa=" + codifica(codigoEmpresa));
	        parametros.append("&origem=" + codifica(origem));
	        String xml = garcomExecute("WS_Destino?", parametros.toString());
	        CruzeiroDoSulXMLToBean xm = new CruzeiroDoSulXMLToBean();
	        xml = xml.replace("<root>", "<root><lsRows>");
	        xml = xml.replace("</root>", "</lsRows></root>");
	        log.info(xml.toString());
	        ListLocalidadeCruzeiroDoSul listaOrigens = xm.listaOrigens(xml.toString());
	        return listaOrigens.getLsOrigens();
	    }
	    
	    /**
	     * Builds every origin-destination code pair by calling listaDestinos once per origin, so N
	     * origins cost N+1 requests. Each pair is logged with names and destination state, and any
	     * failure propagates and discards the pairs gathered so far.
	     */
	    public List<OrigemDestinoCruzeiroDoSul> origemDestino(){ 
	    	List<OrigemDestinoCruzeiroDoSul> lsDeshas = new ArrayList<OrigemDestinoCruzeiroDoSul>();
	    	List<LocalidadeCruzeiroDoSul> listaOrigens = listaOrigens();
	    	for(LocalidadeCruzeiroDoSul loc : listaOrigens){
	    		List<LocalidadeCruzeiroDoSul> listaDestinos = listaDestinos(loc.getCodigo());
	    		for(LocalidadeCruzeiroDoSul loc2 : listaDestinos){
	    			OrigemDestinoCruzeiroDoSul d = new OrigemDestinoCruzeiroDoSul();
	    			d.setOrigem(loc.getCodigo());
	    			d.setDestino(loc2.getCodigo());				
	    			log.info(" codigo origem: "+loc.getCodigo()+" origem: "+loc.getNome()+" x codigo destino: "+loc2.getCodigo()+" destino: "+loc2.getNome()+" estado destino: "+loc2.getEstado());
	    			lsDeshas.add(d);
	    		}
	    	}
	    	
	    	return lsDeshas;
	    }
	    
	    /**
	     * Compares "HH:mm" clock times as minutes since midnight and returns true only when
	     * departure is more than 60 minutes after arrival. Arrival 10:15 (615) with departure
	     * 11:20 (680) gives 65, so true; 11:15 gives 60, so false. A departure earlier on the
	     * clock, such as one after midnight, gives a negative gap and false.
	     */
	    private Boolean intervaloHoras(String chegada, String saida){
	    	
	    	Integer horaChegada = Integer.parseInt(chegada.substring(0,2));
			Integer minutosChegada = Integer.parseInt(chegada.substring(3,5));
			Integer horaSaida = Integer.parseInt(saida.substring(0,2));
			Integer minutosSaida = Integer.parseInt(saida.substring(3,5));			
			Integer valorChegada = (horaChegada*60) + minutosChegada;
			Integer valorSaida = (horaSaida*60)+minutosSaida;			
			Integer valorFinal = valorSaida-valorChegada;				
			if (valorFinal>60){				
				return true;
			}
			return false;		
		}
	
	/**
	 * Maps the card brand (in any case) and installment count to the service's payment code: visa
	 * n gives n, mastercard n gives 10+n and diners n gives 20+n, for n from 1 to 10. Any other
	 * brand or count returns an empty string. For the three listed brands parcelas is unboxed at
	 * each comparison, so null throws NullPointerException.
	 */
	private String retornaTipoPagamento(String bandeira, Integer parcelas) {
		
		String tipoPagamento = "";
		
		if (bandeira.equalsIgnoreCase("visa")) {
			
			if (parcelas == 1) {
				tipoPagamento = "1";
			} else if (parcelas == 2) {
				tipoPagamento = "2";
			} else if (parcelas == 3) {
				tipoPagamento = "3";
			} else if (parcelas == 4) {
				tipoPagamento = "4";
			} else if (parcelas == 5) {
				tipoPagamento = "5";
			} else if (parcelas == 6) {
				tipoPagamento = "6";
			} else if (parcelas == 7) {
				tipoPagamento = "7";
			} else if (parcelas == 8) {
				tipoPagamento = "8";
			} else if (parcelas == 9) {
				tipoPagamento = "9";
			} else if (parcelas == 10) {
				tipoPagamento = "10";
			}					
			
		} else if (bandeira.equalsIgnoreCase("mastercard")) {
			
			if (parcelas == 1) {
				tipoPagamento = "11";
			} else if (parcelas == 2) {
				tipoPagamento = "12";
			} else if (parcelas == 3) {
				tipoPagamento = "13";
			} else if (parcelas == 4) {
				tipoPagamento = "14";
			} else if (parcelas == 5) {
				tipoPagamento = "15";
			} else if (parcelas == 6) {
				tipoPagamento = "16";
			} else if (parcelas == 7) {
				tipoPagamento = "17";
			} else if (parcelas == 8) {
				tipoPagamento = "18";
			} else if (parcelas == 9) {
				tipoPagamento = "19";
			} else if (parcelas == 10) {
				tipoPagamento = "20";
			}					
			
		} else if (bandeira.equalsIgnoreCase("diners")) {
		
			if (parcelas == 1) {
				tipoPagamento = "21";
			} else if (parcelas == 2) {
				tipoPagamento = "22";
			} else if (parcelas == 3) {
				tipoPagamento = "23";
			} else if (parcelas == 4) {
				tipoPagamento = "24";
			} else if (parcelas == 5) {
				tipoPagamento = "25";
			} else if (parcelas == 6) {
				tipoPagamento = "26";
			} else if (parcelas == 7) {
				tipoPagamento = "27";
			} else if (parcelas == 8) {
				tipoPagamento = "28";
			} else if (parcelas == 9) {
				tipoPagamento = "29";
			} else if (parcelas == 10) {
				tipoPagamento = "30";
			}	
			
		}
		
		return tipoPagamento;
	}

	public Reserva reservaInternetIdoso(String origem, String destino, String data, String servico, String grupo,
			String empresa, String assento, String duracao, String opSeguro, Integer rutaId, Integer marcaId,
			String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros,
			BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque,
			String numOperacionTotalBus, String usuarioLogado, String formaPagamento, String categoria,
			Double percentualDesconto) {
		
		return null;
	}

	@Override
	public Cancelamento cancelamentoOperador(String idTransacao, String grupo, String servico, String poltrona,
			String usuarioOperador, String senhaOperador, String agenciaOperador) {
		return null;
	}

	@Override
	public void bloqueioImpressao(Integer origem, Integer destino, Integer servico, Calendar dataHora, String poltrona,
			String numeroPassagem, String grupo, Boolean bloqueio) {
	}
	
	@Override
	public String preConfirma(String idTransacao, String grupo, String nome, String documento, String name,
			String nascimentoString, String string, String estado, String cidade, String rua, String bairro,
			String numero, String complemento, String cep, String telefone, String documento2, String tipoCliente,
			String email) {
		
		return null;
	}

	@Override
	public List<Deshas> obterOrigemDestino(String idEmpresa) {
		
		return null;
	}
	
	@Override
	public Confirmacao confirma(String idTransacao, String nomePax, String documento, String fpag, String grupo,
			String seguro, String segurow2i, String categoria, String cliente, String numNsu, String numHost,
			String numAutorizacao, String numCartao, Integer parcelas, String desconto, String origem, String destino,
			String agencia, String data, String assento, String servico, String totalComSeguro, Saida saida,
			Integer rutaId, String pricingAplicado, Integer marcaId, BigDecimal importeTarifa, BigDecimal importeOutros,
			BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque,
			BigDecimal taxaConveniencia, String empresa, String usuarioLogado, String senha, BigDecimal vlrDesconto,
			SeguroW2iTotalBus seguroW2iTotalBus, String auxiliar, ConfirmacaoParametrosRequest confirmacaoRequest) {
		return null;
	}

    /**
     * Forwards dataSaidaServico and horaSaida into the empresa and usuarioLogado slots, which the
     * seven-argument viagem does not read; the arrival, company name and price arguments are
     * dropped.
     */
    @Override
    public Viagem viagem(String origem, String destino, String data, String servico, String grupo, String dataSaidaServico, String horaSaida, String diaChegada, String horaChegada, String nomeEmpresa, String preco) {
        return this.viagem(origem, destino, data, servico, grupo, dataSaidaServico, horaSaida);
    }

    /**
     * Forwards with the plain grupo, unlike the connection overloads at the top that pass
     * grupoConexao; the connection arguments and isVolta are dropped.
     */
    @Override
    public Viagem viagem(String origem, String destino, String data, String servico, String grupo, String empresa, String usuarioLogado, String idControleConexao, String grupoConexao, String sequencia, boolean isVolta) {
        return this.viagem(origem, destino, data, servico, grupo, empresa, usuarioLogado);
    }

    /**
     * Forwards with the plain grupo as well; the connection arguments, codDestinoFinalConexao and
     * isVolta are dropped.
     */
    @Override
    public Viagem viagem(String origem, String destino, String data, String servico, String grupo, String empresa, String usuarioLogado, String idControleConexao, String grupoConexao, String sequencia, String dataConexaoSrvp, String servicoConexaoSrvp, String codDestinoFinalConexao, boolean isVolta) {
        return this.viagem(origem, destino, data, servico, grupo, empresa, usuarioLogado);
    }

    /**
     * Forwards to the 22-argument reserva, which calls the full one with no connection data;
     * pricingEspecifico is dropped.
     */
    @Override
    public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String agenciaLogada, String senha, Integer pricingEspecifico) {
        return this.reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro, rutaId, marcaId, pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, numOperacionTotalBus, usuarioLogado, agenciaLogada, senha);
    }

    /**
     * Forwards to the full reserva with the connection data and isVolta intact, dropping
     * pricingEspecifico.
     */
    @Override
    public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String agenciaLogada, String senha, String cnxServico1, String cnxData1, String cnxOrigem, boolean isVolta, Integer pricingEspecifico) {
        return this.reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro, rutaId, marcaId, pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, numOperacionTotalBus, usuarioLogado, agenciaLogada, senha, cnxServico1, cnxData1, cnxOrigem, isVolta);
    }

    /**
     * Forwards to the full reserva, dropping pricingEspecifico, descontoPorcentagem and
     * codCliente.
     */
    @Override
    public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String agenciaLogada, String senha, String cnxServico1, String cnxData1, String cnxOrigem, boolean isVolta, Integer pricingEspecifico, String descontoPorcentagem, String codCliente) {
        return this.reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro, rutaId, marcaId, pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, numOperacionTotalBus, usuarioLogado, agenciaLogada, senha, cnxServico1, cnxData1, cnxOrigem, isVolta);
    }

    /**
     * Forwards to the 22-argument reserva; the student, pricing and seat-pricing arguments are
     * dropped, and isVolta becomes false on the way through.
     */
    @Override
    public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String agenciaLogada, String senha, String codEstudante, String estudanteCategoriaId, Integer pricingEspecifico, boolean isVolta, Long idPricingPoltrona, BigDecimal porcentagemPricingPoltrona) {
        return this.reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro, rutaId, marcaId, pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, numOperacionTotalBus, usuarioLogado, agenciaLogada, senha);
    }

    /**
     * Forwards to the 22-argument reserva; the child-gratuity, connection-control, pricing and
     * student arguments are dropped, and isVolta becomes false.
     */
    @Override
    public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String agenciaLogada, String senha, String codEstudante, String estudanteCategoriaId, Integer pricingEspecifico, boolean isVolta, Long idPricingPoltrona, BigDecimal porcentagemPricingPoltrona, boolean isGratuidadeCrianca, Integer conexionCtrlId, Integer conexionGrupo, Integer sequencia) {
        return this.reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro, rutaId, marcaId, pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, numOperacionTotalBus, usuarioLogado, agenciaLogada, senha);
    }

    /**
     * Forwards to the 22-argument reserva, dropping codEstudante, estudanteCategoriaId and
     * pricingEspecifico.
     */
    @Override
    public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String agenciaLogada, String senha, String codEstudante, String estudanteCategoriaId, Integer pricingEspecifico) {
        return this.reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro, rutaId, marcaId, pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, numOperacionTotalBus, usuarioLogado, agenciaLogada, senha);
    }

    /**
     * Forwards to the 22-argument reserva; the student and pricing arguments are dropped, and
     * isVolta becomes false.
     */
    @Override
    public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String agenciaLogada, String senha, String codEstudante, String estudanteCategoriaId, Integer pricingEspecifico, boolean isVolta) {
        return this.reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro, rutaId, marcaId, pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, numOperacionTotalBus, usuarioLogado, agenciaLogada, senha);
    }

    /**
     * Forwards to the 22-argument reserva; the student, pricing and connection-control arguments
     * are dropped, and isVolta becomes false.
     */
    @Override
    public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String agenciaLogada, String senha, String codEstudante, String estudanteCategoriaId, Integer pricingEspecifico, boolean isVolta, Integer conexionCtrlId, Integer conexionGrupo, Integer sequencia) {
        return this.reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro, rutaId, marcaId, pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, numOperacionTotalBus, usuarioLogado, agenciaLogada, senha);
    }

    /**
     * Forwards to the confirma overload ending in vlrDesconto, dropping clienteId,
     * seguroW2iTotalBus, auxiliar, confirmacaoRequest and impressaoPosterior.
     */
    @Override
    public Confirmacao confirma(String idTransacao, String nomePax, String documento, String fpag, String grupo, String seguro, String segurow2i, String categoria, String cliente, String numNsu, String numHost, String numAutorizacao, String numCartao, Integer parcelas, String desconto, String origem, String destino, String agencia, String data, String assento, String servico, String totalComSeguro, Saida saida, Integer rutaId, String pricingAplicado, Integer marcaId, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, BigDecimal taxaConveniencia, String empresa, String usuarioLogado, String senha, BigDecimal vlrDesconto, String clienteId, SeguroW2iTotalBus seguroW2iTotalBus, String auxiliar, ConfirmacaoParametrosRequest confirmacaoRequest, boolean impressaoPosterior) {
        return this.confirma(idTransacao, nomePax, documento, fpag, grupo, seguro, segurow2i, categoria, cliente, numNsu, numHost, numAutorizacao, numCartao, parcelas, desconto, origem, destino, agencia, data, assento, servico, totalComSeguro, saida, rutaId, pricingAplicado, marcaId, importeTarifa, importeOutros, importePedagio, importeSeguro, importeTaxaEmbarque, taxaConveniencia, empresa, usuarioLogado, senha, vlrDesconto);
    }

    /**
     * Forwards to the confirma overload ending in vlrDesconto, dropping clienteId, the three
     * arguments after it, indRutaInternacional and the personal-data arguments after that.
     */
    @Override
    public Confirmacao confirma(String idTransacao, String nomePax, String documento, String fpag, String grupo, String seguro, String segurow2i, String categoria, String cliente, String numNsu, String numHost, String numAutorizacao, String numCartao, Integer parcelas, String desconto, String origem, String destino, String agencia, String data, String assento, String servico, String totalComSeguro, Saida saida, Integer rutaId, String pricingAplicado, Integer marcaId, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, BigDecimal taxaConveniencia, String empresa, String usuarioLogado, String senha, BigDecimal vlrDesconto, String clienteId, SeguroW2iTotalBus seguroW2iTotalBus, String auxiliar, ConfirmacaoParametrosRequest confirmacaoRequest, Boolean indRutaInternacional, String paisResidencia, String dataNascimento, String nacionalidade, String sexo, String estadoCivilId, String tipoOcupacaoId) {
        return this.confirma(idTransacao, nomePax, documento, fpag, grupo, seguro, segurow2i, categoria, cliente, numNsu, numHost, numAutorizacao, numCartao, parcelas, desconto, origem, destino, agencia, data, assento, servico, totalComSeguro, saida, rutaId, pricingAplicado, marcaId, importeTarifa, importeOutros, importePedagio, importeSeguro, importeTaxaEmbarque, taxaConveniencia, empresa, usuarioLogado, senha, vlrDesconto);
    }

    /**
     * Forwards to the confirma overload ending in seguroW2iTotalBus, auxiliar and
     * confirmacaoRequest, dropping only impressaoPosterior.
     */
    @Override
    public Confirmacao confirma(String idTransacao, String nomePax, String documento, String formaDepagamento, String grupo, String seguro, String segurow2i, String categoria, String cliente, String numSequenciaNsu, String numHost, String numAutorizacao, String numCartao, Integer parcelas, String descontoPercentual, String origem, String destino, String agencia, String data, String assento, String servico, String totalComSeguro, Saida saida, Integer rutaId, String pricingAplicado, Integer marcaId, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, BigDecimal taxaConveniencia, String empresa, String usuarioLogado, String senha, BigDecimal vlrDesconto, SeguroW2iTotalBus seguroW2iTotalBus, String auxiliar, ConfirmacaoParametrosRequest confirmacaoRequest, boolean impressaoPosterior) {
        return this.confirma(idTransacao, nomePax, documento, formaDepagamento, grupo, seguro, segurow2i, categoria, cliente, numSequenciaNsu, numHost, numAutorizacao, numCartao, parcelas, descontoPercentual, origem, destino, agencia, data, assento, servico, totalComSeguro, saida, rutaId, pricingAplicado, marcaId, importeTarifa, importeOutros, importePedagio, importeSeguro, importeTaxaEmbarque, taxaConveniencia, empresa, usuarioLogado, senha, vlrDesconto, seguroW2iTotalBus, auxiliar, confirmacaoRequest);
    }

    /**
     * Forwards to the confirma overload ending in vlrDesconto, dropping clienteId and the three
     * arguments after it.
     */
    @Override
    public Confirmacao confirma(String idTransacao, String nomePax, String documento, String fpag, String grupo, String seguro, String segurow2i, String categoria, String cliente, String numSequencia, String numHost, String numAutorizacao, String numCartao, Integer parcelas, String desconto, String origem, String destino, String agencia, String data, String assento, String servico, String totalComSeguro, Saida saida, Integer rutaId, String pricingAplicado, Integer marcaId, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, BigDecimal taxaConveniencia, String empresa, String usuarioLogado, String senha, BigDecimal vlrDesconto, String clienteId, SeguroW2iTotalBus seguroW2iTotalBus, String auxiliar, ConfirmacaoParametrosRequest confirmacaoRequest) {
        return this.confirma(idTransacao, nomePax, documento, fpag, grupo, seguro, segurow2i, categoria, cliente, numSequencia, numHost, numAutorizacao, numCartao, parcelas, desconto, origem, destino, agencia, data, assento, servico, totalComSeguro, saida, rutaId, pricingAplicado, marcaId, importeTarifa, importeOutros, importePedagio, importeSeguro, importeTaxaEmbarque, taxaConveniencia, empresa, usuarioLogado, senha, vlrDesconto);
    }

    /**
     * This argument list has no agenciaLogada, so forwarding puts senha in the agenciaLogada slot
     * and codEstudante in senha. The reserva path reads neither, so the block request is
     * unaffected.
     */
    @Override
    public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String senha, String codEstudante, String estudanteCategoriaId, Integer pricingEspecifico) {
        return this.reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro, rutaId, marcaId, pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, numOperacionTotalBus, usuarioLogado, senha, codEstudante);
    }
}
