/*
 * Turns the Corrida records of a trip search into ResumoViagem summaries, one for each direct trip
 * or first leg of a connection. popularResumoViagem drives the work. It fills each summary with
 * times, seats, cleaned company and brand names, a group code and prices. For first legs it then
 * finds the later legs that share conexionGrupo and grupoCorridas. With isConexaoIlimitada each
 * later leg becomes a ResumoViagemConexao plus a ServicoConexao, built by
 * popularResumoViagemConexao and toServicoConexaoDinamica; otherwise only a leg with secuencia 2
 * is folded into a Conexao, and the first leg's Corrida is changed in place.
 */
package br.com.lanbemex.acessoxml.driver.ctrl;

import br.com.lanbemex.acessoxml.bean.Chegada;
import br.com.lanbemex.acessoxml.bean.Conexao;
import br.com.lanbemex.acessoxml.bean.Consulta;
import br.com.lanbemex.acessoxml.bean.ResumoViagem;
import br.com.lanbemex.acessoxml.bean.ResumoViagemConexao;
import br.com.lanbemex.acessoxml.bean.Saida;
import br.com.lanbemex.acessoxml.bean.ServicoConexao;
import br.com.lanbemex.acessoxml.totalbus.ws.Corrida;
import br.com.lanbemex.acessoxml.totalbus.ws.CorridaConexao;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.log4j.Logger;

/**
 * 		Efetua funcionalidades relacionadas a consulta :
 */
public class ConsultaCtrl 
{
	private static Logger log = Logger.getLogger(ConsultaCtrl.class);
	/**
	 * Milliseconds in one day, 86,400,000, the same value diferencaDeDias computes locally.
	 */
	public static Integer DIA = 1000 * 60 * 60 * 24;
	
	/**
	 * The formatters are instance state shared by every call on this object, and SimpleDateFormat
	 * is not thread-safe, so one ConsultaCtrl must not run conversions on several threads at once.
	 * sdf reads back the "dd/MM/yyyy HH:mm" strings written by formataDataHoraSaidaChegada, and
	 * sdfSomenteHora extracts "HH:mm" from them.
	 */
	private final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
	private final SimpleDateFormat sdfSomenteData = new SimpleDateFormat("dd/MM/yyyy");
	private final SimpleDateFormat sdfSomenteHora = new SimpleDateFormat("HH:mm");
	
	/**
	 * <b>Metodo:</b> popularResumoViagem </br>
	 * <b>Descrição:</b> Popula a lista de servicos direta </br>
	 */
	public ArrayList<ResumoViagem> popularResumoViagem(Consulta consulta,
								List<Corrida> lsCorridas, 
								boolean isConexaoIlimitada) 
	{
		// Holds one summary for each accepted Corrida, in the order of lsCorridas; a Corrida whose
		// processing throws is left out rather than ending the whole call.
		ArrayList<ResumoViagem> lsResumoViagens = new ArrayList<ResumoViagem>();
		ResumoViagem resumoViagem = null;
		
		//Inicio de todas as corridas
		for(Corrida corrida : lsCorridas)
		{
			// Only Corridas with no secuencia (direct trips) or with secuencia 1 (first legs)
			// start a summary. Later legs are reached only through the connection scans below, so
			// they never appear as separate entries.
			if(corrida.getSecuencia() != null)
				if(corrida.getSecuencia() != 1)continue;
			
			try 
			{
				// A fresh summary for each Corrida, so the one built for a failing Corrida is
				// simply dropped when the outer catch runs.
				resumoViagem = new ResumoViagem();				
				resumoViagem.setClasseServicoId(corrida.getClaseServicioId());
				resumoViagem.setClasse(corrida.getDescripcionClaseServicio());
				resumoViagem.setServico(String.valueOf(corrida.getCorridaId()));
				resumoViagem.setRutaId(corrida.getRutaId());
				resumoViagem.setMarcaId(corrida.getMarcaId());
				resumoViagem.setMensagemServico(corrida.getInfoCorrida());
				// The departure time is built from two padded parts, e.g. hour 7 and minute 5 give
				// "07:05"; the first Saida argument is always "0".
				resumoViagem.setSaida(new Saida("0", converterDataHora(corrida.getFechorSalida().getHour()) + ":" + converterDataHora(corrida.getFechorSalida().getMinute())));
				
				//Datas _____________________________________________
				Date saida = corrida.getFechorSalida().toGregorianCalendar().getTime();
				Date chegada = corrida.getFechorLlegada().toGregorianCalendar().getTime();
				// Both instants are stored as "dd/MM/yyyy HH:mm" strings, which
				// toServicoConexaoDinamica later parses back with sdf.
				resumoViagem.setDataHoraSaida(formataDataHoraSaidaChegada(saida));
				resumoViagem.setDataHoraChegada(formataDataHoraSaidaChegada(chegada));
				
				resumoViagem.setAssentosLivres(corrida.getDisponibilidad());
				resumoViagem.setAssentosTotal(corrida.getAsientos() == null ? null : corrida.getAsientos().toString());
				resumoViagem.setEmpresaId(corrida.getEmpresaId());
				
				// Retira caracteres especiais do nome da empresa :
				String empresa = java.text.Normalizer.normalize(corrida.getDescripcionEmpresa().trim(), java.text.Normalizer.Form.NFD);
		        // NFD splits accented letters into a base letter plus a mark, and the regex keeps
		        // only ASCII letters, digits and spaces, so "São João" becomes "Sao Joao". A null
		        // company description throws and the Corrida is skipped.
		        empresa = empresa.replaceAll("[^a-zA-Z 0-9 ]","");
				resumoViagem.setEmpresa(empresa);
				
				resumoViagem.setEmpresaId(corrida.getEmpresaId());
				
				String marcaNome = java.text.Normalizer.normalize(corrida.getNombreMarca().trim(), java.text.Normalizer.Form.NFD);
		        // Same cleaning as the company name, then spaces become underscores, e.g. "Viação
		        // Sul" gives "Viacao_Sul".
		        marcaNome = marcaNome.replaceAll("[^a-zA-Z 0-9 ]","").replace(" ", "_");
				resumoViagem.setMarcaNome(marcaNome);
				
		        // The group code comes from the brand name with digits also removed. Two fixed
		        // pairs of names map to fixed codes. Any other name of five or more characters
		        // loses its spaces ("Abc Def" gives "AbcDef"), a four-character name gets a "V"
		        // prefix ("Abcd" gives "VAbcd"), and shorter names pass through unchanged; the
		        // length tests count spaces.
		        String grupo = java.text.Normalizer.normalize(corrida.getNombreMarca().trim(), java.text.Normalizer.Form.NFD);
		        grupo = grupo.replaceAll("[^a-zA-Z ]","");
		        if (grupo.equalsIgnoreCase("UTIL") || grupo.equalsIgnoreCase("BRISA"))
		        	resumoViagem.setGrupo("VUTIL");
		        else if (grupo.equalsIgnoreCase("RAPIDO FEDERAL") || grupo.equalsIgnoreCase("REAL EXPRESSO"))
		        	resumoViagem.setGrupo("REALE");
		        else if (grupo.length() >= 5)
		        	resumoViagem.setGrupo(grupo.replace(" ", ""));
		        else if (grupo.length() == 4)
		        	resumoViagem.setGrupo("V".concat(grupo));
		        else
		        	resumoViagem.setGrupo(grupo);
		        
		        // A non-empty grupo sent with the Corrida overrides whatever the brand-name
		        // mapping produced.
		        if (corrida.getGrupo() != null && !corrida.getGrupo().equals("")) {
		        	log.info("Grupo TotalBus: " + corrida.getGrupo());
		        	resumoViagem.setGrupo(corrida.getGrupo());
		        }
		        
		        // The Chegada carries the number of calendar days between departure and arrival
		        // plus the padded arrival time, e.g. leaving at 23:00 and arriving at 01:00 the
		        // next day gives "1" and "01:00".
		        resumoViagem.setChegada(new Chegada(String.valueOf(diferencaDeDias(saida, chegada)), converterDataHora(corrida.getFechorLlegada().getHour()) + ":" + converterDataHora(corrida.getFechorLlegada().getMinute())));
		        
		        // The price is rounded to two decimals with HALF_UP, so 45.555 becomes "45.56",
		        // and toPlainString keeps exponent notation out of the string. Any failure here,
		        // such as a null precioBase, is rethrown as a bare Exception so that the outer
		        // catch drops this Corrida.
		        try {
		        	resumoViagem.setPreco(corrida.getPrecioBase().setScale(2, RoundingMode.HALF_UP).toPlainString());
		        	resumoViagem.setVlrOutros(corrida.getVlrOutros());
					resumoViagem.setVlrPedagio(corrida.getVlrPedagio());
					resumoViagem.setVlrSeguro(corrida.getVlrSeguro());
					resumoViagem.setVlrTaxaEmbarque(corrida.getVlrTaxaEmbarque());
					resumoViagem.setTarifa();
				} catch (Exception e) {
					log.error("POPULAR RESUMO VIAGEM - Erro ao popular valores no resumo da viagem");
					throw new Exception();
				}
				
				resumoViagem.setCorridaId(String.valueOf(corrida.getCorridaId())); 
				
                //  VARIAVEIS MUITO IMPORTANTES PRA CONTINUAR A PESQUISA
                resumoViagem.setOrigem( consulta.getOrigem() );
                // Origin and destination come from the Consulta rather than the Corrida, so a
                // connection summary reports the searched endpoints, not the first leg's.
                resumoViagem.setDestino(consulta.getDestino() );
                
                try
                {
                	// The flag is inverted: null or false gives vende true, and true gives false.
                	// A NullPointerException here is only logged, which leaves vende unset, and
                	// the summary is still kept.
                	resumoViagem.setVende( corrida.isIndApenasconsultavendaweb() == null ? true : (corrida.isIndApenasconsultavendaweb() ? false : true) );			// Invertendo logica vinda do TotalBus
                }
                catch(NullPointerException ne)
                {
                	log.error("POPULAR RESUMO VIAGEM - Erro ao definir campo 'vende'", ne);
                }
                
                // Builds "year-MM-DD" from the trip date with ajustaDataHora padding, e.g. month 3
                // and day 7 give "-03-07" after the year.
                resumoViagem.setData( corrida.getFechaCorrida().getYear() + "-" + ConsultaCtrl.ajustaDataHora( corrida.getFechaCorrida().getMonth() ) + "-" + ConsultaCtrl.ajustaDataHora( corrida.getFechaCorrida().getDay() ) );    //AAAA-MM-DD 
                
				// Connection handling needs both secuencia and grupoCorridas; direct trips keep
				// the single-leg values set above. The inner secuencia == 1 test always holds
				// here, because the loop already skipped every other non-null secuencia.
				if((corrida.getSecuencia() != null) && (corrida.getGrupoCorridas() != null))
				{
					if(corrida.getSecuencia() == 1)
					{
						// The flag chooses between the full leg list built below and the two-leg
						// Conexao built in the else branch.
						if(isConexaoIlimitada)
						{
							// Envio de lista de servicos (principalmente para controle de conexao dinamica)
							int contador = 1;
							
							// The two lists stay parallel: each leg added to lsResumoViagemConexao
							// has its ServicoConexao at the same index, starting with the first
							// leg itself.
							ArrayList<ResumoViagemConexao> lsResumoViagemConexao = new ArrayList<ResumoViagemConexao>();
							ArrayList<ServicoConexao> lsServicosConexaoDinamica = new ArrayList<ServicoConexao>();
							
							// getConexionCtrlId, getSecuencia and getConexionGrupo must be
							// non-null; a null throws, and the outer catch drops the whole trip.
							resumoViagem.setIdControleConexao(corrida.getConexionCtrlId().toString());
							resumoViagem.setSequencia(corrida.getSecuencia().toString());
							resumoViagem.setGrupoConexao(corrida.getConexionGrupo().toString());
							resumoViagem.setGrupoCorridas( corrida.getGrupoCorridas() );
							resumoViagem.setConexao(new Conexao());
							
							resumoViagem.setChegada(new Chegada(String.valueOf(diferencaDeDias(saida, chegada)), converterDataHora(corrida.getFechorLlegada().getHour()) + ":" + converterDataHora(corrida.getFechorLlegada().getMinute())));
							
							// Popula resumo de viagens de conexao
							ResumoViagemConexao resumoViagemConexao = new ResumoViagemConexao();
							
							// Any failure inside popularResumoViagemConexao arrives as a bare
							// Exception and also drops the whole trip.
							popularResumoViagemConexao(resumoViagemConexao, corrida);
							
							lsResumoViagemConexao.add(resumoViagemConexao);
							// A ResumoViagemConexao can be passed where toServicoConexaoDinamica
							// expects a ResumoViagem because it is a subtype; the conversion reads
							// back the strings just stored on it.
							lsServicosConexaoDinamica.add(this.toServicoConexaoDinamica(resumoViagemConexao));
								
							CorridaConexao corridaConexao = null;
							// The running total starts from the first leg's rounded price string,
							// e.g. "50.00".
							BigDecimal precoFinalConexao = new BigDecimal(resumoViagem.getPreco());
							
							// Popula resumo de viagens que possuem o mesmo grupoConexao e grupoCorridas
							for(Corrida corridaConexaoAuxiliar : lsCorridas)
							{
								// The scan reads the whole list again, including the first leg
								// itself, whose secuencia 1 never exceeds the counter, so that leg
								// is not added twice.
								if(corridaConexaoAuxiliar.getSecuencia() != null && 
									corrida.getConexionGrupo().equals(corridaConexaoAuxiliar.getConexionGrupo()) && 
									corrida.getGrupoCorridas().equals(corridaConexaoAuxiliar.getGrupoCorridas()))
								{
									// A leg is accepted only if its secuencia exceeds the count so
									// far, and the count then rises by one, so legs must appear in
									// ascending order. With legs listed as 1, 2, 3, all are taken.
									// With legs listed as 1, 3, 2, leg 3 is taken and the counter
									// moves to 2; leg 2 is then rejected, since 2 is not greater
									// than 2.
									if(corridaConexaoAuxiliar.getSecuencia() > contador)
									{
										contador++;
										
										resumoViagemConexao = new ResumoViagemConexao();
										
										popularResumoViagemConexao(resumoViagemConexao, corridaConexaoAuxiliar);
										
										lsResumoViagemConexao.add(resumoViagemConexao);
										lsServicosConexaoDinamica.add(this.toServicoConexaoDinamica(resumoViagemConexao));
										
										// The first accepted leg is combined with the first-leg
										// Corrida and each later leg with the previous
										// CorridaConexao. The price fields below are therefore
										// read from the chained object covering all legs so far.
										corridaConexao = new CorridaConexao(corridaConexao == null ? corrida : corridaConexao, corridaConexaoAuxiliar);
										
										try {
											resumoViagem.setPreco(corridaConexao.getPrecioBase().setScale(2, RoundingMode.HALF_UP).toPlainString());
											resumoViagem.setVlrOutros(corridaConexao.getVlrOutros());
											resumoViagem.setVlrPedagio(corridaConexao.getVlrPedagio());
											resumoViagem.setVlrSeguro(corridaConexao.getVlrSeguro());
											resumoViagem.setVlrTaxaEmbarque(corridaConexao.getVlrTaxaEmbarque());
											chegada = corridaConexaoAuxiliar.getFechorLlegada().toGregorianCalendar().getTime();
											// The closed price adds each accepted leg's rounded
											// price, e.g. 50.00 + 30.50 + 20.25 = 100.75. This
											// total is kept apart from the preco read from the
											// chained CorridaConexao.
											precoFinalConexao = precoFinalConexao.add(new BigDecimal(resumoViagemConexao.getPreco()));
										} catch (Exception e) {
											log.error("POPULAR RESUMO VIAGEM - Erro ao popular valores no resumo da viagem do conjunto de conexao");
											throw new Exception();
										}
										
										// The summary's arrival moves to the latest accepted leg,
										// with the day count still measured from the first leg's
										// departure.
										resumoViagem.setChegada(new Chegada(String.valueOf(diferencaDeDias(saida, chegada)), converterDataHora(corridaConexaoAuxiliar.getFechorLlegada().getHour()) + ":" + converterDataHora(corridaConexaoAuxiliar.getFechorLlegada().getMinute())));
									}
								}
							}
							
							resumoViagem.setPrecoFechadoConexao(precoFinalConexao);
							
							resumoViagem.getConexao().setLsResumoViagemConexao(lsResumoViagemConexao);
							resumoViagem.getConexao().setLsServicoConexao(lsServicosConexaoDinamica);
						}
						else
						{
							// Envio de lista de servicos encapsulada na viagem principal ('resumoViagem')
							for(Corrida corridaConexao : lsCorridas)
							{
								if(corridaConexao.getSecuencia() != null && 
									corrida.getConexionGrupo().equals(corridaConexao.getConexionGrupo()) && 
									corrida.getGrupoCorridas().equals(corridaConexao.getGrupoCorridas()))
								{
									// Without unlimited connections only a leg with secuencia 2 in
									// the same group is used, and legs 3 and beyond are ignored.
									// If several such legs match, each one rewrites the Conexao
									// and arrival, so the last one wins, while every match adds
									// its price to the first leg.
									if(corridaConexao.getSecuencia() == 2)
									{
										Date date = toDate(corrida.getFechorSalida());
										Date dateD1 = toDate(corridaConexao.getFechorSalida());
										
										// dia counts calendar days between the two departures,
										// e.g. a first leg leaving at 22:00 and a second leaving
										// at 06:00 the next day give 1.
										Integer dia = diferencaDeDias(date, dateD1);
										
										Conexao conexao = new Conexao(corridaConexao.getCorridaId().toString(), "0", corrida.getDestinoId().toString(), null);
										conexao.setDia(String.valueOf(dia));
										conexao.setMensagemServicoConexao(corridaConexao.getInfoCorrida());
										conexao.setPrimeiroTrechoClasse(corrida.getDescripcionClaseServicio());
										// Dates are written as "DD/MM/year" with padded day and
										// month, but the hour in the Hora fields is not padded, so
										// 7:05 is stored as "7:05".
										conexao.setPrimeiroTrechoDataSaida(ConsultaCtrl.ajustaDataHora(corrida.getFechorSalida().getDay()) + "/" + ConsultaCtrl.ajustaDataHora(corrida.getFechorSalida().getMonth()) + "/" + corrida.getFechorSalida().getYear());
										conexao.setPrimeiroTrechoHoraSaida(corrida.getFechorSalida().getHour() + ":" + ConsultaCtrl.ajustaDataHora(corrida.getFechorSalida().getMinute()));
										conexao.setPrimeiroTrechoDataChegada(ConsultaCtrl.ajustaDataHora(corrida.getFechorLlegada().getDay()) + "/" + ConsultaCtrl.ajustaDataHora(corrida.getFechorLlegada().getMonth()) + "/" + corrida.getFechorLlegada().getYear());
										conexao.setPrimeiroTrechoHoraChegada(corrida.getFechorLlegada().getHour() + ":" + ConsultaCtrl.ajustaDataHora(corrida.getFechorLlegada().getMinute()));
										conexao.setPrimeiroTrechoPreco(corrida.getPrecioBase().setScale(2, RoundingMode.HALF_UP).toPlainString());
										conexao.setSegundoTrechoClasse(corridaConexao.getDescripcionClaseServicio());
										conexao.setSegundoTrechoDataSaida(ConsultaCtrl.ajustaDataHora(corridaConexao.getFechorSalida().getDay()) + "/" + ConsultaCtrl.ajustaDataHora(corridaConexao.getFechorSalida().getMonth()) + "/" + corridaConexao.getFechorSalida().getYear());
										conexao.setSegundoTrechoHoraSaida(corridaConexao.getFechorSalida().getHour() + ":" + ConsultaCtrl.ajustaDataHora(corridaConexao.getFechorSalida().getMinute()));
										conexao.setSegundoTrechoDataChegada(ConsultaCtrl.ajustaDataHora(corridaConexao.getFechorLlegada().getDay()) + "/" + ConsultaCtrl.ajustaDataHora(corridaConexao.getFechorLlegada().getMonth()) + "/" + corridaConexao.getFechorLlegada().getYear());
										conexao.setSegundoTrechoHoraChegada(corridaConexao.getFechorLlegada().getHour() + ":" + ConsultaCtrl.ajustaDataHora(corridaConexao.getFechorLlegada().getMinute()));
										
										// Redefinindo as horas da viagem principal em funcao dos servicos de conexao
										chegada = corridaConexao.getFechorLlegada().toGregorianCalendar().getTime();
										// The main summary's arrival becomes the second leg's
										// arrival, with the day count measured from the first
										// leg's departure.
										resumoViagem.setChegada(new Chegada(String.valueOf(diferencaDeDias(saida, chegada)), converterDataHora(corridaConexao.getFechorLlegada().getHour()) + ":" + converterDataHora(corridaConexao.getFechorLlegada().getMinute())));
										
										conexao.setSegundoTrechoPreco(corridaConexao.getPrecioBase().setScale(2, RoundingMode.HALF_UP).toPlainString());
										conexao.setDiaConexao(dia.toString());
										
										conexao.setPoltronasLivres(Integer.valueOf(corridaConexao.getDisponibilidad()));
										
										// Same NFD cleaning as the main company name.
										String empresaConexao = java.text.Normalizer.normalize(corridaConexao.getDescripcionEmpresa().trim(), java.text.Normalizer.Form.NFD);
								        empresaConexao = empresaConexao.replaceAll("[^a-zA-Z 0-9 ]","");
										conexao.setEmpresa(empresaConexao);
										
										conexao.setEmpresaId(corridaConexao.getEmpresaId());
										conexao.setRutaId(corridaConexao.getRutaId());
										conexao.setClaseServicioId(corridaConexao.getClaseServicioId());
										
										conexao.setDataCorridaConexao(corridaConexao.getFechaCorrida().getYear() + "-" + ConsultaCtrl.ajustaDataHora(corridaConexao.getFechaCorrida().getMonth()) + "-" + ConsultaCtrl.ajustaDataHora(corridaConexao.getFechaCorrida().getDay()) );    //AAAA-MM-DD 
										
										// Next, the first leg's precioBase is overwritten in the
										// Corrida object itself, e.g. 50.00 + 30.50 = 80.50, so
										// callers holding lsCorridas see the combined value
										// afterwards. Only preco and precoFechadoConexao follow
										// this sum; the fee fields and the tarifa set earlier keep
										// the first leg's values.
										resumoViagem.setConexao(conexao);
										
										// Recalculando preco da viagem principal
										corrida.setPrecioBase(corrida.getPrecioBase().add(corridaConexao.getPrecioBase()));
										
										try {
											resumoViagem.setPreco(corrida.getPrecioBase().setScale(2, RoundingMode.HALF_UP).toPlainString());
										} catch (Exception e) {
											log.error("POPULAR RESUMO VIAGEM - Erro ao popular valores no resumo da viagem da conexao simples");
											throw new Exception();
										}
										
										// The first leg's arrival is also replaced in place by the
										// second leg's arrival.
										corrida.setFechorLlegada(corridaConexao.getFechorLlegada());
										
										// O preco base da corrida principal ja inclui o trecho de conexao
										resumoViagem.setPrecoFechadoConexao(corrida.getPrecioBase());
										resumoViagem.setIdControleConexao(corrida.getConexionCtrlId().toString());
										resumoViagem.setSequencia(corrida.getSecuencia().toString());
										resumoViagem.setGrupoConexao(corrida.getConexionGrupo().toString());
									}
								}
							}
						}
					}
				}
				
				// The flex fields are set for every accepted Corrida, whichever path was taken
				// above.
				resumoViagem.setIsFlexBus(corrida.getIsFlexBus());
				resumoViagem.setStatusFlexBus(corrida.getStatusFlexBus());
				
				// Conjunto de viagens
				lsResumoViagens.add(resumoViagem);
			} 
			catch (Exception e) 
			{
				// The failure is logged with the Corrida id and the loop moves on, so one bad
				// record does not stop the others from being returned.
				log.error("POPULAR RESUMO VIAGEM - Erro ao popular Corida corridaId:" + corrida.getCorridaId(), e);
			}
		}
		
		return lsResumoViagens;
	}
	
	/**
	 * <b>Metodo:</b> montaResumoViagemDireta </br>
	 * <b>Descrição:</b> Monta Resumo de Viagem </br>
	 */
	private ResumoViagem montaResumoViagemDireta(Corrida corrida) 
	{
        // Builds a single-leg summary the same way popularResumoViagem does, with two differences:
        // origin and destination come from the Corrida's own ids, and price failures are not
        // caught, so any exception reaches the caller.
        ResumoViagem resumoViagem = new ResumoViagem();                
        resumoViagem.setClasseServicoId(corrida.getClaseServicioId());
		resumoViagem.setClasse(corrida.getDescripcionClaseServicio());
        resumoViagem.setServico(String.valueOf(corrida.getCorridaId()));
		resumoViagem.setRutaId(corrida.getRutaId());
		resumoViagem.setMarcaId(corrida.getMarcaId());
		resumoViagem.setMensagemServico(corrida.getInfoCorrida());
		resumoViagem.setSaida(new Saida("0", converterDataHora(corrida.getFechorSalida().getHour()) + ":" + converterDataHora(corrida.getFechorSalida().getMinute())));
		
		Date saida = corrida.getFechorSalida().toGregorianCalendar().getTime();
		Date chegada = corrida.getFechorLlegada().toGregorianCalendar().getTime();
		
		resumoViagem.setDataHoraSaida(formataDataHoraSaidaChegada(saida));
		resumoViagem.setDataHoraChegada(formataDataHoraSaidaChegada(chegada));
		
		resumoViagem.setAssentosLivres(corrida.getDisponibilidad());
		resumoViagem.setAssentosTotal(corrida.getAsientos() == null ? null : corrida.getAsientos().toString());
		resumoViagem.setEmpresaId(corrida.getEmpresaId());
		
		// Retira caracteres especiais do nome da empresa :
		String empresa = java.text.Normalizer.normalize(corrida.getDescripcionEmpresa().trim(), java.text.Normalizer.Form.NFD);
        empresa = empresa.replaceAll("[^a-zA-Z 0-9 ]","");
		resumoViagem.setEmpresa(empresa);
		
		resumoViagem.setEmpresaId(corrida.getEmpresaId());
		
		String marcaNome = java.text.Normalizer.normalize(corrida.getNombreMarca().trim(), java.text.Normalizer.Form.NFD);
        marcaNome = marcaNome.replaceAll("[^a-zA-Z 0-9 ]","").replace(" ", "_");
		resumoViagem.setMarcaNome(marcaNome);

        String grupo = java.text.Normalizer.normalize(corrida.getNombreMarca().trim(), java.text.Normalizer.Form.NFD);
        grupo = grupo.replaceAll("[^a-zA-Z ]","");
        if (grupo.equalsIgnoreCase("UTIL") || grupo.equalsIgnoreCase("BRISA"))
        	resumoViagem.setGrupo("VUTIL");
        else if (grupo.equalsIgnoreCase("RAPIDO FEDERAL") || grupo.equalsIgnoreCase("REAL EXPRESSO"))
        	resumoViagem.setGrupo("REALE");
        else if (grupo.length() >= 5)
        	resumoViagem.setGrupo(grupo.replace(" ", ""));
        else if (grupo.length() == 4)
        	resumoViagem.setGrupo("V".concat(grupo));
        else
        	resumoViagem.setGrupo(grupo);
        
        if (corrida.getGrupo() != null && !corrida.getGrupo().equals("")) {
        	log.info("Grupo TotalBus: " + corrida.getGrupo());
        	resumoViagem.setGrupo(corrida.getGrupo());
        }
        
        resumoViagem.setChegada(new Chegada(String.valueOf(diferencaDeDias(saida, chegada)), converterDataHora(corrida.getFechorLlegada().getHour()) + ":" + converterDataHora(corrida.getFechorLlegada().getMinute())));
        resumoViagem.setPreco(corrida.getPrecioBase().setScale(2, RoundingMode.HALF_UP).toPlainString());
        resumoViagem.setVlrOutros(corrida.getVlrOutros());
		resumoViagem.setVlrPedagio(corrida.getVlrPedagio());
		resumoViagem.setVlrSeguro(corrida.getVlrSeguro());
		resumoViagem.setVlrTaxaEmbarque(corrida.getVlrTaxaEmbarque());
		resumoViagem.setTarifa();
		resumoViagem.setCorridaId(String.valueOf(corrida.getCorridaId())); 
                
        // getOrigenId and getDestinoId must be non-null, or toString throws.
        resumoViagem.setOrigem(corrida.getOrigenId().toString());
        resumoViagem.setDestino(corrida.getDestinoId().toString());
        
        try
        {
        	// Same inversion as in popularResumoViagem: null or false gives true.
        	resumoViagem.setVende( corrida.isIndApenasconsultavendaweb() == null ? true : (corrida.isIndApenasconsultavendaweb() ? false : true) );			// Invertendo logica vinda do TotalBus 
        }
        catch(NullPointerException ne)
        {
        	log.error("POPULAR RESUMO VIAGEM - Erro ao definir campo 'vende'", ne);
        }
        resumoViagem.setData( corrida.getFechaCorrida().getYear() + "-" + ConsultaCtrl.ajustaDataHora( corrida.getFechaCorrida().getMonth() ) + "-" + ConsultaCtrl.ajustaDataHora( corrida.getFechaCorrida().getDay() ) );    //AAAA-MM-DD 
        
        return resumoViagem;
	}
	
	/**
	 * <b>Metodo:</b> montaResumoViagemConexao </br>
	 * <b>Descrição:</b> Monta Resumo de Viagem Conexao </br>
	 */
	private ResumoViagem montaResumoViagemConexao(Corrida corrida) 
	{
		ResumoViagem resumoViagemConexao = null;
		
		return resumoViagemConexao;
	}
	
	/**
	 * <b>Metodo:</b> diferencaDeDias </br>
	 * <b>Descrição:</b> Faz a diferença de datas em dias </br>
	 */
	public Integer diferencaDeDias(Date dIni, Date dFim)
	{
		// Calendar.getInstance uses the default time zone, so day boundaries are those of the
		// running JVM.
		Calendar calIni = Calendar.getInstance();
		Calendar calFim = Calendar.getInstance();
		
		calIni.setTime(dIni);
		// Hour, minute and second are zeroed so that only the calendar day counts. Without this,
		// 23:00 to 01:00 the next day would span two hours and truncate to 0.
		calIni.set(Calendar.HOUR_OF_DAY, 0);
		
		calIni.set(Calendar.MINUTE, 0);
		calIni.set(Calendar.SECOND, 0);
		
		calFim.setTime(dFim);
		calFim.set(Calendar.HOUR_OF_DAY, 0);
		
		calFim.set(Calendar.MINUTE, 0);
		calFim.set(Calendar.SECOND, 0);
		
		int MILLIS_IN_DAY = 1000 * 60 * 60 * 24;
		// The division truncates toward zero, and an end before the start gives a negative count,
		// e.g. one day earlier gives -1.
		Long diferenca = (calFim.getTimeInMillis() - calIni.getTimeInMillis()) / MILLIS_IN_DAY; 
		
		return diferenca.intValue();
	}
	
	/**
	 * <b>Metodo:</b> toDate</br>
	 * <b>Descrição:</b> Converte XMLGregorianCalendar em Date </br>
	 */
	public static Date toDate(XMLGregorianCalendar calendar)
	{
		// A null calendar gives null instead of throwing.
		if(calendar == null)
			return null;
		
		return calendar.toGregorianCalendar().getTime();
	}

	/**
	 * <b>Metodo:</b> ajustaDataHora</br>
	 * <b>Descrição:</b> Completa com zero a esquerda valores de um digito </br>
	 */
	public static String ajustaDataHora(Integer valor)
	{
		// Pads by string length, so 7 gives "07" and 12 stays "12"; a null valor throws a
		// NullPointerException.
		if(valor.toString().length() == 1)
		{
			return "0".concat(String.valueOf(valor));
		}	
		
		return String.valueOf(valor);
	}
	
	/**
	 * <b>Metodo:</b> converterDataHora
	 * <b>Descrição:</b> Formata hora/minuto com dois digitos
	 */
	private static String converterDataHora(Integer dataHora)
	{
		// 0 gives "00", 1 to 9 get a leading zero (5 gives "05"), and 10 and above are unchanged;
		// a null argument throws on unboxing.
		if(dataHora == 0)
		{
			return "00";
		} 
		else if(dataHora < 10)
		{
			return "0"+dataHora;
		}
		else
		{
			return dataHora.toString();
		}
	}
	
	/**
	 * Uses the same pattern as sdf, which toServicoConexaoDinamica relies on to parse these
	 * strings back. A new formatter for each call means this method shares no SimpleDateFormat
	 * instance.
	 */
	public String formataDataHoraSaidaChegada(Date data)
	{
		SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		return sf.format(data);
	}

	/**
	 * <b>Metodo:</b> popularResumoViagemConexao </br>
	 * <b>Descrição:</b> Vai preenchendo as lista de servicos </br>
	 */
	private void popularResumoViagemConexao(ResumoViagemConexao resumoViagem,
			Corrida corrida) throws Exception
	{
		// Fills a connection leg like a direct summary. It also adds the connection ids, the trip
		// date, and the leg's own origin and destination ids, which toServicoConexaoDinamica later
		// reads. Any exception is replaced by a bare Exception, so neither the log line nor the
		// caller sees the cause.
		try {
			resumoViagem.setClasseServicoId(corrida.getClaseServicioId());
			resumoViagem.setClasse(corrida.getDescripcionClaseServicio());
			resumoViagem.setServico(String.valueOf(corrida.getCorridaId()));
			resumoViagem.setRutaId(corrida.getRutaId());
			resumoViagem.setMarcaId(corrida.getMarcaId());
			resumoViagem.setSaida(new Saida("0", converterDataHora(corrida.getFechorSalida().getHour()) + ":" + converterDataHora(corrida.getFechorSalida().getMinute())));

			//Datas _____________________________________________
			Date saida = corrida.getFechorSalida().toGregorianCalendar().getTime();
			Date chegada = corrida.getFechorLlegada().toGregorianCalendar().getTime();
			resumoViagem.setDataHoraSaida(formataDataHoraSaidaChegada(saida));
			resumoViagem.setDataHoraChegada(formataDataHoraSaidaChegada(chegada));

			resumoViagem.setAssentosLivres(corrida.getDisponibilidad());
			resumoViagem.setAssentosTotal(corrida.getAsientos() == null ? null : corrida.getAsientos().toString());
			resumoViagem.setEmpresaId(corrida.getEmpresaId());

			// Retira caracteres especiais do nome da empresa :
			String empresa = java.text.Normalizer.normalize(corrida.getDescripcionEmpresa().trim(), java.text.Normalizer.Form.NFD);
			empresa = empresa.replaceAll("[^a-zA-Z 0-9 ]","");
			resumoViagem.setEmpresa(empresa);

			resumoViagem.setEmpresaId(corrida.getEmpresaId());

			String marcaNome = java.text.Normalizer.normalize(corrida.getNombreMarca().trim(), java.text.Normalizer.Form.NFD);
			marcaNome = marcaNome.replaceAll("[^a-zA-Z 0-9 ]","").replace(" ", "_");
			resumoViagem.setMarcaNome(marcaNome);

			String grupo = java.text.Normalizer.normalize(corrida.getNombreMarca().trim(), java.text.Normalizer.Form.NFD);
			grupo = grupo.replaceAll("[^a-zA-Z ]","");
			if (grupo.equalsIgnoreCase("UTIL") || grupo.equalsIgnoreCase("BRISA"))
				resumoViagem.setGrupo("VUTIL");
			else if (grupo.equalsIgnoreCase("RAPIDO FEDERAL") || grupo.equalsIgnoreCase("REAL EXPRESSO"))
				resumoViagem.setGrupo("REALE");
			else if (grupo.length() >= 5)
				resumoViagem.setGrupo(grupo.replace(" ", ""));
			else if (grupo.length() == 4)
				resumoViagem.setGrupo("V".concat(grupo));
			else
				resumoViagem.setGrupo(grupo);
        
			if (corrida.getGrupo() != null && !corrida.getGrupo().equals("")) {
				log.info("Grupo TotalBus: " + corrida.getGrupo());
				resumoViagem.setGrupo(corrida.getGrupo());
			}
				
			// These ids must be non-null, or toString throws and the enclosing trip is dropped.
			resumoViagem.setIdControleConexao(corrida.getConexionCtrlId().toString());
			resumoViagem.setSequencia(corrida.getSecuencia().toString());
			resumoViagem.setGrupoConexao(corrida.getConexionGrupo().toString());
			resumoViagem.setGrupoCorridas( corrida.getGrupoCorridas() );
			
			resumoViagem.setChegada(new Chegada(String.valueOf(diferencaDeDias(saida, chegada)), converterDataHora(corrida.getFechorLlegada().getHour()) + ":" + converterDataHora(corrida.getFechorLlegada().getMinute())));
			
			resumoViagem.setData( corrida.getFechaCorrida().getYear() + "-" + ConsultaCtrl.ajustaDataHora( corrida.getFechaCorrida().getMonth() ) + "-" + ConsultaCtrl.ajustaDataHora( corrida.getFechaCorrida().getDay() ) );    //AAAA-MM-DD 
			
			resumoViagem.setPreco(corrida.getPrecioBase().setScale(2, RoundingMode.HALF_UP).toPlainString());
			resumoViagem.setVlrOutros(corrida.getVlrOutros());
			resumoViagem.setVlrPedagio(corrida.getVlrPedagio());
			resumoViagem.setVlrSeguro(corrida.getVlrSeguro());
			resumoViagem.setVlrTaxaEmbarque(corrida.getVlrTaxaEmbarque());
			resumoViagem.setTarifa();
			resumoViagem.setCorridaId(String.valueOf(corrida.getCorridaId())); 
	
			// Stored as the leg's own ids, unlike the main summary, whose origin and destination
			// come from the Consulta.
			resumoViagem.setOrigemConexao( corrida.getOrigenId() );
			resumoViagem.setDestinoConexao( corrida.getDestinoId() );
		}
		catch(Exception e)
		{
			log.error("POPULAR RESUMO VIAGEM - Erro ao popular valores no resumo da viagem Conexao");
			
			throw new Exception();
		}		
	}
	
	/**
	 * Atualizar novos campos de conexao das listagens do servicos de conexao
	 */
	private ServicoConexao toServicoConexaoDinamica(ResumoViagem corridaConexao)
	{
		// origemDestinoId is never assigned, so ServicoConexao receives null for it.
		Integer origemDestinoId = null;
		String codServico = corridaConexao.getServico();
		
		Date dataPartida = null;
		Date dataChegada = null;
		String horaPartida = "";
		String horaChegada = "";
		
		try {
			// The strings were written with the same minute-precision pattern, so parsing recovers
			// departure and arrival down to the minute.
			dataPartida = sdf.parse(corridaConexao.getDataHoraSaida());
			dataChegada = sdf.parse(corridaConexao.getDataHoraChegada());
			
			horaPartida = sdfSomenteHora.format(dataPartida);
			horaChegada = sdfSomenteHora.format(dataChegada);
		} catch (ParseException e) {
			// On a parse failure the error is logged, and conversion goes on with null dates and
			// empty hour strings.
			log.error("Erro conexao dinamica: ", e);
		}
		
		// The two-decimal price string, e.g. "80.50", becomes the Double 80.5.
		Double preco = Double.valueOf(corridaConexao.getPreco());
		String empresa = corridaConexao.getEmpresa();
		String classe = corridaConexao.getClasseDescricao();
		String grupo = corridaConexao.getGrupo();
		String mensagemServico = corridaConexao.getMensagemServico();
		String poltronasLivre = corridaConexao.getAssentosLivres();
		
		ServicoConexao servicoConexao = new ServicoConexao(null, origemDestinoId, codServico, dataPartida, dataChegada, horaPartida, horaChegada, preco, empresa, classe, grupo, 
				mensagemServico, poltronasLivre);
		
		// origemConexao and destinoConexao must have been set, as popularResumoViagemConexao does,
		// or toString throws.
		servicoConexao.setCodOrigem(corridaConexao.getOrigemConexao().toString());
		servicoConexao.setCodDestino(corridaConexao.getDestinoConexao().toString());
		
		return servicoConexao;
	}
}
