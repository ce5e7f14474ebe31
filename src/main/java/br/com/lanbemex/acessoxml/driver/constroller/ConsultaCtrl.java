/*
 * Converts the trips returned by a web-service search (Corrida) into the ResumoViagem summaries
 * for one Consulta. Each summary carries ids, times, prices, a company name and a group code. When
 * a trip is the first leg (secuencia 1) of a connection, the same list is scanned for its second
 * leg (secuencia 2, same conexionGrupo). A Conexao describing both legs is built, and the second
 * leg's price and arrival are folded into the first leg's Corrida. Second legs are built but left
 * out of the result. The static helpers pad numbers and count days.
 */
package br.com.lanbemex.acessoxml.driver.constroller;

import br.com.lanbemex.acessoxml.bean.Chegada;
import br.com.lanbemex.acessoxml.bean.Conexao;
import br.com.lanbemex.acessoxml.bean.Consulta;
import br.com.lanbemex.acessoxml.bean.ResumoViagem;
import br.com.lanbemex.acessoxml.bean.Saida;
import br.com.lanbemex.acessoxml.totalbus.ws.Corrida;

import java.math.RoundingMode;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.log4j.Logger;

public class ConsultaCtrl {

	private static Logger log = Logger.getLogger(ConsultaCtrl.class); 
	
	/**
	 * Milliseconds in one day (24 × 60 × 60 × 1000). Used as the divisor in both day-count
	 * methods.
	 */
	public static Integer DIA = 86400000;
	
	/**
	 * The result keeps the order of lsCorridas, minus the second legs. First-leg Corrida objects
	 * are changed in place (price and arrival), so running this again on the same list would add
	 * the second-leg price a second time.
	 */
	public ArrayList<ResumoViagem> popularResumoViagem(Consulta consulta,
			List<Corrida> lsCorridas) {
		ArrayList<ResumoViagem> lsResumoViagens = new ArrayList<ResumoViagem>();
		ResumoViagem resumoViagem = null;
		for(Corrida corrida : lsCorridas) {
			
			resumoViagem = new ResumoViagem();
			resumoViagem.setClasseServicoId(corrida.getClaseServicioId());
			resumoViagem.setClasse(corrida.getDescripcionClaseServicio());
			resumoViagem.setServico(String.valueOf(corrida.getCorridaId()));
			resumoViagem.setRutaId(corrida.getRutaId());
			resumoViagem.setMarcaId(corrida.getMarcaId());
			// The hour and minute come from the XML calendar's own fields, unconverted. The
			// dataHoraSaida/dataHoraChegada strings below go through Date and SimpleDateFormat in
			// the JVM default zone, so the two can differ when the zones differ.
			resumoViagem.setSaida(new Saida("0", this.converterDataHora(corrida.getFechorSalida().getHour()) 
							+ ":" + this.converterDataHora(corrida.getFechorSalida().getMinute())));
			
			Date saida = corrida.getFechorSalida().toGregorianCalendar().getTime();
			Date chegada = corrida.getFechorLlegada().toGregorianCalendar().getTime(); 
					
			resumoViagem.setDataHoraSaida(formataDataHoraSaidaChegada(saida));
			resumoViagem.setDataHoraChegada(formataDataHoraSaidaChegada(chegada));
					
			// Arrival day offset is the number of calendar days from departure to arrival, e.g.
			// depart 22:00 day 1, arrive 06:00 day 2 gives 1.
			resumoViagem.setChegada(new Chegada(String.valueOf(diasDeCalendario(saida,chegada)), 
							this.converterDataHora(corrida.getFechorLlegada().getHour()) 
							+ ":" + this.converterDataHora(corrida.getFechorLlegada().getMinute())));
					
			resumoViagem.setAssentosLivres(corrida.getDisponibilidad());
			
			//java.text.Normalizer.Form  é a forma de como a string deve ser decomposta podendo ser NFC ou NFD
			String empresa = Normalizer.normalize(corrida.getDescripcionEmpresa().trim(), Normalizer.Form.NFD);
			
			// aqui a parte 2 podemos tirar todos os diacríticos das palavras
			empresa = empresa.replaceAll("[^a-zA-Z ]", "");
			// After NFD decomposition, replaceAll keeps only ASCII letters and spaces. For
			// example, "Expresso São Luiz" becomes "Expresso Sao Luiz"; digits, dots and hyphens
			// are dropped as well.
			resumoViagem.setEmpresa(empresa);
			resumoViagem.setEmpresaId(corrida.getEmpresaId());
			
			String grupo = Normalizer.normalize(corrida.getNombreMarca().trim(), Normalizer.Form.NFD);
			
			// aqui a parte 2 podemos tirar todos os diacríticos das palavras
			grupo = grupo.replaceAll("[^a-zA-Z ]", "");
			
			// Preenchimento grupo
			
			if (grupo.equalsIgnoreCase("UTIL") || grupo.equalsIgnoreCase("BRISA")){
				// Case-insensitive group mapping. Two fixed pairs of names share a code. Any other
				// name of five or more characters has its spaces removed. A four-character name
				// gets a "V" prefix ("ABCD" gives "VABCD"). Shorter names pass through unchanged.
				resumoViagem.setGrupo("VUTIL");
			}else if(grupo.equalsIgnoreCase("RAPIDO FEDERAL") || grupo.equalsIgnoreCase("REAL EXPRESSO")){
				resumoViagem.setGrupo("REALE");
			}else if (grupo.length() >= 5){
				if (grupo != null) {
					resumoViagem.setGrupo(grupo.replace(" ", ""));
				}
			}else if(grupo.length() == 4){
				resumoViagem.setGrupo("V".concat(grupo));
			}else{
				resumoViagem.setGrupo(grupo);
			} 
			
			
			// A non-empty grupo supplied by the trip itself overrides the code derived from the
			// brand name.
			if (corrida.getGrupo() != null && !corrida.getGrupo().equals("")) {
				log.info("Grupo TotalBus: " + corrida.getGrupo());
				resumoViagem.setGrupo(corrida.getGrupo());
			}
	
			// Pairing needs a non-null secuencia and grupoCorridas and secuencia 1. Only then is
			// every list entry with the same conexionGrupo and secuencia 2 taken as the second
			// leg.
			if (corrida.getSecuencia() != null){
				
				Integer retornoDias;
				if (corrida.getGrupoCorridas() != null){
					if ((corrida.getSecuencia()) == 1){
						Corrida corridaConexao;
						for (Iterator iterator = lsCorridas.iterator(); iterator.hasNext();) {
							corridaConexao = (Corrida) iterator.next();
							if(corridaConexao.getSecuencia() != null){
								if (corrida.getConexionGrupo().equals(corridaConexao.getConexionGrupo())){
									if ((corridaConexao.getSecuencia()) == 2){
										Date date = ConsultaCtrl.toDate(corrida.getFechaCorrida());
										Date dateD1 = ConsultaCtrl.toDate(corridaConexao.getFechaCorrida());
										// Second leg's fechaCorrida minus the first leg's, in
										// whole days, truncated by long division. Legs 30 hours
										// apart give 1.
										retornoDias = this.diferencaDeDias(dateD1, date);
										System.out.println("id: " + corrida.getCorridaId().toString() + " Mesmo dia: " + " idDestino " + corrida.getDestinoId().toString());
										// The second leg's corridaId is paired with the first
										// leg's destinoId, which is the transfer point.
										Conexao conexao = new Conexao(corridaConexao.getCorridaId().toString(),"0",corrida.getDestinoId().toString(),null);
										conexao.setDia(String.valueOf(retornoDias));
										conexao.setPrimeiroTrechoClasse(corrida.getDescripcionClaseServicio());
										// Dates are dd/MM/yyyy with zero-padded day and month. The
										// hours on the time lines are not padded, so 9:05 prints
										// as "9:05".
										conexao.setPrimeiroTrechoDataSaida(this.ajustaDataHora(corrida.getFechorSalida().getDay()) +"/"+ 
																			this.ajustaDataHora(corrida.getFechorSalida().getMonth()) +"/"+ 
																			corrida.getFechorSalida().getYear());
										conexao.setPrimeiroTrechoHoraSaida(corrida.getFechorSalida().getHour() + ":" + this.ajustaDataHora(corrida.getFechorSalida().getMinute()));
										conexao.setPrimeiroTrechoDataChegada(this.ajustaDataHora(corrida.getFechorLlegada().getDay()) +"/"+
																				this.ajustaDataHora(corrida.getFechorLlegada().getMonth()) + "/" +
																				corrida.getFechorLlegada().getYear());
										conexao.setPrimeiroTrechoHoraChegada(corrida.getFechorLlegada().getHour() + ":"+ this.ajustaDataHora(corrida.getFechorLlegada().getMinute()));
										// Each leg's price is rounded HALF_UP to two places, so
										// 12.345 becomes "12.35".
										conexao.setPrimeiroTrechoPreco(corrida.getPrecioBase().setScale(2, RoundingMode.HALF_UP).toPlainString());
										conexao.setSegundoTrechoClasse(corridaConexao.getDescripcionClaseServicio());
										conexao.setSegundoTrechoDataSaida(this.ajustaDataHora(corridaConexao.getFechorSalida().getDay()) +"/"+
																			this.ajustaDataHora(corridaConexao.getFechorSalida().getMonth()) + "/" +
																			corridaConexao.getFechorSalida().getYear());
										conexao.setSegundoTrechoHoraSaida(corridaConexao.getFechorSalida().getHour() + ":" + this.ajustaDataHora(corridaConexao.getFechorSalida().getMinute()));
										conexao.setSegundoTrechoDataChegada(this.ajustaDataHora(corridaConexao.getFechorLlegada().getDay()) + "/" +
																				this.ajustaDataHora(corridaConexao.getFechorLlegada().getMonth()) + "/" +
																				corridaConexao.getFechorLlegada().getYear());
										conexao.setSegundoTrechoHoraChegada(corridaConexao.getFechorLlegada().getHour() + ":" + this.ajustaDataHora(corridaConexao.getFechorLlegada().getMinute()));
										
										conexao.setSegundoTrechoPreco(corridaConexao.getPrecioBase().setScale(2, RoundingMode.HALF_UP).toPlainString());
								    
										conexao.setDiaConexao(corridaConexao.getDiaLlegada().toString());
										resumoViagem.setConexao(conexao);
										// From here on, corrida holds the combined price and the
										// second leg's arrival, so preco below shows the total.
										// The Chegada and dataHoraChegada set earlier still show
										// the first leg's arrival.
										corrida.setPrecioBase(corrida.getPrecioBase().add(corridaConexao.getPrecioBase()));
										corrida.setFechorLlegada(corridaConexao.getFechorLlegada());
										// Computed after the line above changed the base price, so
										// it already holds both legs.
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
			}
			
			resumoViagem.setPreco(corrida.getPrecioBase().setScale(2, RoundingMode.HALF_UP).toPlainString());
			try{
				// precoOriginal is "0" when absent. Any exception is swallowed and the field is
				// left unset.
				resumoViagem.setPrecoOriginal(corrida.getPrecioOriginal() != null ?  corrida.getPrecioOriginal().setScale(2, RoundingMode.HALF_UP).toPlainString() : "0");
			}catch(Exception e){
				
			}
			resumoViagem.setCorridaId(String.valueOf(corrida.getCorridaId()));
			resumoViagem.setOrigem(consulta.getOrigem());
			resumoViagem.setDestino(consulta.getDestino());
			//SETANDO A VENDA WEB
			
			try{
				// vende is true when the web-only flag is null, otherwise its negation. A
				// NullPointerException leaves vende unset.
				resumoViagem.setVende(corrida.isIndApenasconsultavendaweb() == null ? true : (!corrida.isIndApenasconsultavendaweb()));
			}
			catch(NullPointerException nulo){
				
			}
			
			// Formatted as yyyy-MM-dd from fechaCorrida. Month and day are padded; the year is
			// printed as is.
			resumoViagem.setData(corrida.getFechaCorrida().getYear() + "-"
					+ ajustaDataHora(corrida.getFechaCorrida().getMonth()) + "-"
					+ ajustaDataHora(corrida.getFechaCorrida().getDay()));
			
			// o segundo trecho de uma conexão não entra na lista
			if (corrida.getSecuencia() != null && corrida.getSecuencia() == 2){
				
			}else{
			
				// Only entries that are not second legs reach the result; a second leg's summary
				// is built and then discarded.
				lsResumoViagens.add(resumoViagem);
			}
		}
		return lsResumoViagens;
	}
	
	/**
	 * Calendar days from de to ate, ignoring the time of day.
	 */
	private int diasDeCalendario(Date de, Date ate) {
		// Both instants are cut to midnight in the default zone and the difference is rounded. A
		// 23-hour day at a daylight-saving change gives 0.958, which rounds to 1.
		Calendar c1 = Calendar.getInstance();
		c1.setTime(de);
		Calendar c2 = Calendar.getInstance();
		c2.setTime(ate);
		for (Calendar c : new Calendar[] {c1, c2}) {
			c.set(Calendar.HOUR_OF_DAY, 0);
			c.set(Calendar.MINUTE, 0);
			c.set(Calendar.SECOND, 0);
			c.set(Calendar.MILLISECOND, 0);
		}
		return (int) Math.round((c2.getTimeInMillis() - c1.getTimeInMillis()) / (double) DIA);
	}
	
/**
 * Returns (d − d1) in whole days, truncated, and positive when d is later. Unlike
 * diasDeCalendario, the time of day counts: 3 Jan 10:00 minus 2 Jan 12:00 is 22 hours, giving 0.
 * Both dates are logged at debug as ddMMyyyy.
 */
public Integer diferencaDeDias(Date d, Date d1){
		
		SimpleDateFormat sf = new SimpleDateFormat("ddMMyyyy");
		
		Calendar calendarD = Calendar.getInstance();
		calendarD.setTime(d);
		
		
		Calendar calendarD1 = Calendar.getInstance();
		calendarD1.setTime(d);
		
		log.debug("Data Hoje : " + sf.format(d));
		log.debug("Data cons : " + sf.format(d1));
		
		Long diferenca = ((d.getTime() - d1.getTime() )/ ConsultaCtrl.DIA);
		
		return diferenca.intValue();
	}
	
	
	/**
	 * Null in gives null out; otherwise the instant is taken from the calendar's own time zone.
	 */
	public static Date toDate(XMLGregorianCalendar calendar){
	    if(calendar == null) {
	        return null;
	    }
	    return calendar.toGregorianCalendar().getTime();
	}
	

	/**
	 * Pads by string length, so 7 gives "07" and 12 gives "12". A null argument throws
	 * NullPointerException.
	 */
	public static String ajustaDataHora(Integer arg){
		
		if (arg.toString().length() == 1){
			return "0".concat(String.valueOf(arg));
		}else{
			return String.valueOf(arg);
		}
		
	}
	
	/**
	 * Gives the same two-digit text as ajustaDataHora for 0 to 99 (5 gives "05"). A null argument
	 * throws on unboxing.
	 */
	private String converterDataHora(Integer dataHora) {
		
		String hora_minuto = "";	
		
		if (dataHora == 0) {
			hora_minuto += "00";
		}
		else
			if (dataHora < 10) {
				hora_minuto += "0" + dataHora;
			} else {
				hora_minuto += "" + dataHora;
			}		
		
		return hora_minuto;
	}
	
	/**
	 * A new formatter is made per call, so no formatter state is shared. The output uses the JVM
	 * default time zone, e.g. "05/03/2024 22:10".
	 */
	public String formataDataHoraSaidaChegada(Date data){
		// Método para output saída e chegada
		
		SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		
		return sf.format(data);
	}
	
}
