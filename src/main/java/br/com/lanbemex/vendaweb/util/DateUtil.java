package br.com.lanbemex.vendaweb.util;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Datas do sistema. As datas de viagem chegam como "yyyy-MM-dd" (padrão americano) ou
 * "dd/MM/yyyy" (padrão brasileiro), às vezes seguidas da hora.
 */
public class DateUtil {

	private static final String AMERICANO = "yyyy-MM-dd";
	private static final String BRASILEIRO = "dd/MM/yyyy";

	private static String formatar(Date data, String formato) {
		// Null in gives null out. A new SimpleDateFormat per call, since instances are not
		// thread-safe.
		return data == null ? null : new SimpleDateFormat(formato).format(data);
	}

	/** Lê "yyyy-MM-dd[ HH:mm[:ss]]", "yyyy-MM-ddTHH:mm[:ss]" ou "dd/MM/yyyy[ HH:mm[:ss]]". */
	private static Date ler(String data) throws ParseException {
		if (data == null) {
			throw new ParseException("data nula", 0);
		}
		// Replacing 'T' lets the ISO form share the space-separated pattern. Every 'T' in the text
		// is replaced.
		String d = data.trim().replace('T', ' ');
		// A dash at index 4 means year first. Anything else is read as dd/MM/yyyy.
		String formato = d.indexOf('-') == 4 ? AMERICANO : BRASILEIRO;
		// Length picks the time part: 10 characters is the date only, up to 16 adds HH:mm, and
		// longer adds HH:mm:ss. Anything past 19 characters, such as fractions or a zone, is cut
		// off.
		if (d.length() > 16) {
			formato += " HH:mm:ss";
		} else if (d.length() > 10) {
			formato += " HH:mm";
		}
		SimpleDateFormat sf = new SimpleDateFormat(formato);
		// Strict parsing makes month 13 or day 32 fail instead of rolling over.
		sf.setLenient(false);
		return sf.parse(d.length() > 19 ? d.substring(0, 19) : d);
	}

	private static Date lerOuNull(String data) {
		try {
			return ler(data);
		} catch (ParseException e) {
			// Null and unparseable input both become null, which formatar passes through as null.
			return null;
		}
	}

	public static String converteDataHoraParaFormatoPT_BR(String data) {
		return formatar(lerOuNull(data), BRASILEIRO + " HH:mm");
	}

	public static String converteDataParaFormatoPT_BR(String data) {
		return formatar(lerOuNull(data), BRASILEIRO);
	}

	public static String converteDataParaFormatoSimples(String data) {
		return formatar(lerOuNull(data), BRASILEIRO);
	}

	public static String converteHoraParaFormato(String dataHora) {
		return formatar(lerOuNull(dataHora), "HH:mm");
	}

	/** Data da viagem no código do QR de taxa de embarque. */
	public static String dataTaxaEmbarqueFormat(Date data) {
		return formatar(data, "yyyyMMdd");
	}

	public static Integer diferencaDeHoras(Date inicio, Date fim) {
		// Whole hours truncated toward zero: 90 minutes gives 1, and -90 minutes gives -1.
		return (int) ((fim.getTime() - inicio.getTime()) / 3600000L);
	}

	public long diferencaDeDias(Date inicio, Date fim) {
		// 86,400,000 ms per day, truncated, so 47 hours gives 1.
		return (fim.getTime() - inicio.getTime()) / 86400000L;
	}

	/** Idade em anos completos de quem nasceu na data. */
	public static int diferencaEmAnos(Date nascimento) {
		Calendar nasc = Calendar.getInstance();
		nasc.setTime(nascimento);
		Calendar hoje = Calendar.getInstance();
		int anos = hoje.get(Calendar.YEAR) - nasc.get(Calendar.YEAR);
		// month*100+day compares month first, then day (month index 5, day 3 gives 503). One year
		// is subtracted until this year's birthday is reached.
		if (hoje.get(Calendar.MONTH) * 100 + hoje.get(Calendar.DAY_OF_MONTH) < nasc.get(Calendar.MONTH) * 100 + nasc.get(Calendar.DAY_OF_MONTH)) {
			anos--;
		}
		return anos;
	}

	/** Nascimento aceito: não é futuro e a idade não passa de 120 anos. */
	public static boolean isIdadeValida(Date nascimento) {
		// Null is rejected here rather than reaching diferencaEmAnos.
		return nascimento != null && !nascimento.after(new Date()) && diferencaEmAnos(nascimento) <= 120;
	}

	public static String formataDataCadastro(Date data) {
		return formatar(data, AMERICANO + " HH:mm:ss");
	}

	public static Date formataDataComAnoYYYY(String data) {
		return lerOuNull(data);
	}

	public static Date formataDataNascimento(String data) throws ParseException {
		return ler(data);
	}

	public static Date formataDataReserva24Horas(String data) throws ParseException {
		return ler(data);
	}

	public static Date formataDataSrvpString(String data) {
		return lerOuNull(data);
	}

	public Date formataData(String data) {
		try {
			return ler(data);
		} catch (ParseException e) {
			throw new IllegalArgumentException("Data inv\u00e1lida: " + data, e);
		}
	}

	public Date parseDataViagem(String dataHora) throws ParseException {
		return ler(dataHora);
	}

	public String formataDataHoraSaidaChegada(Date data) {
		return formatar(data, BRASILEIRO + " HH:mm");
	}

	public static String formatarDataPadraoAmericano(Date data) {
		return formatar(data, AMERICANO);
	}

	public static String formatarDataPadraoAmericano(String data) {
		return formatar(lerOuNull(data), AMERICANO);
	}

	public static String formatarDataPadraoBrasileiro(Date data) {
		return formatar(data, BRASILEIRO);
	}

	/** Data de nascimento vinda do RJIntegra em "dd/MM/yyyy" para o padrão americano. */
	public String formatarDataNascimento(String data) {
		// Only text without a year-first dash is converted. Unparseable text becomes null.
		return data == null || data.indexOf('-') == 4 ? data : formatarDataPadraoAmericano(data);
	}

	/** Data de nascimento vinda do RJIntegra para a tela de cadastro ("dd/MM/yyyy"). */
	public String formatarDataNascimentoCadastro(String data) {
		Date d = lerOuNull(data);
		// Unparseable input is returned unchanged.
		return d == null ? data : formatar(d, BRASILEIRO);
	}

	/** Data de cadastro vinda do RJIntegra com a hora, regravada como "yyyy-MM-dd HH:mm:ss". */
	public String gambiarraParaAcertarDataCadastro(String data) {
		Date d = lerOuNull(data);
		// Unparseable or null input falls back to the current time.
		return d == null ? formataDataCadastro(new Date()) : formataDataCadastro(d);
	}

	public String formataDataUltimoLogin() {
		return formataDataCadastro(new Date());
	}

	public String formatarDataResgateTrecho(Date data) {
		return formatar(data, AMERICANO);
	}

	public static String formatarParaDataHora(LocalDateTime data) {
		return data.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
	}

	/** Minutos de agora até a data. */
	public static String formatarParaMinutos(LocalDateTime data) {
		// A past date gives 0. Partial minutes are truncated.
		return String.valueOf(Math.max(0, ChronoUnit.MINUTES.between(LocalDateTime.now(), data)));
	}

	public static boolean mesmoDia(Date d1, Date d2) {
		return d1 != null && d2 != null && compararDiaDoAno(d1, d2) == 0;
	}

	/** Compara só o dia (ano, mês e dia): negativo, zero ou positivo. */
	public static int compararDiaDoAno(Date d1, Date d2) {
		// Fixed-width yyyyMMdd digits sort as strings in date order. A null date throws here, and
		// mesmoDia guards against that.
		return formatar(d1, "yyyyMMdd").compareTo(formatar(d2, "yyyyMMdd"));
	}

	public static Date mudarHorasEMinutos(Date data, Integer horas, int minutos) {
		Calendar c = Calendar.getInstance();
		c.setTime(data);
		// horas is boxed, so null throws NullPointerException on unboxing.
		c.set(Calendar.HOUR_OF_DAY, horas);
		c.set(Calendar.MINUTE, minutos);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	public static int obterNumeroMesAtual() {
		return Calendar.getInstance().get(Calendar.MONTH) + 1;
	}

	/** Primeiro instante do mês atual (inicio) ou último (fim). */
	public Date obterDataIncioFimMes(boolean inicio) {
		Calendar c = Calendar.getInstance();
		// getActualMaximum gives 28 to 31, depending on the current month.
		c.set(Calendar.DAY_OF_MONTH, inicio ? 1 : c.getActualMaximum(Calendar.DAY_OF_MONTH));
		c.set(Calendar.HOUR_OF_DAY, inicio ? 0 : 23);
		c.set(Calendar.MINUTE, inicio ? 0 : 59);
		c.set(Calendar.SECOND, inicio ? 0 : 59);
		c.set(Calendar.MILLISECOND, inicio ? 0 : 999);
		return c.getTime();
	}

	/** Dia da semana como Calendar.DAY_OF_WEEK (1 = domingo ... 7 = sábado). */
	public int obterDiaDaSemana(Date data) {
		Calendar c = Calendar.getInstance();
		c.setTime(data);
		return c.get(Calendar.DAY_OF_WEEK);
	}

	/** Data e hora como número (yyyyMMddHHmmssSSS), para ids únicos. */
	public String retornaDataEmNumeral(Date data) {
		// Unique only down to the millisecond.
		return formatar(data, "yyyyMMddHHmmssSSS");
	}

	/** Troca "dd/MM/yyyy" por "yyyy-MM-dd" e vice-versa. */
	public static String retornaDataInversa(String data) {
		Date d = lerOuNull(data);
		if (d == null) {
			return data;
		}
		// Direction follows the input's shape. Unparseable input is returned unchanged.
		return formatar(d, data.indexOf('-') == 4 ? BRASILEIRO : AMERICANO);
	}

	public static Date somarDia(Date data, int dias) {
		// Calendar.add carries into month and year, so one day after the last day of a month is
		// the 1st of the next.
		return somar(data, Calendar.DAY_OF_MONTH, dias);
	}

	public static Date somarHora(Date data, int horas) {
		return somar(data, Calendar.HOUR_OF_DAY, horas);
	}

	public static Date somarMinutos(Date data, int minutos) {
		return somar(data, Calendar.MINUTE, minutos);
	}

	private static Date somar(Date data, int campo, int quantidade) {
		Calendar c = Calendar.getInstance();
		c.setTime(data);
		c.add(campo, quantidade);
		return c.getTime();
	}

	/** Hoje menos os dias, em "yyyy-MM-dd". */
	public String subtrairDias(Integer dias) {
		// A null dias throws on unboxing.
		return formatar(somarDia(new Date(), -dias), AMERICANO);
	}

	/** Data de consulta aceita: "dd/MM/yyyy" válida. */
	public static boolean validaDataConsulta(String data) {
		try {
			SimpleDateFormat sf = new SimpleDateFormat(BRASILEIRO);
			sf.setLenient(false);
			sf.parse(data);
			// parse reads only a prefix and accepts single-digit parts, so the length check
			// rejects trailing text and forms like 1/2/yyyy.
			return data.length() == 10;
		} catch (ParseException e) {
			return false;
		}
	}

	/** "MM/yyyy", como o gateway pede a validade do cartão. */
	public String dataValidadeCartao(Integer ano, Integer mes) {
		// mes is padded to two digits. A two-digit ano has 2000 added.
		return String.format("%02d/%04d", mes, ano < 100 ? ano + 2000 : ano);
	}

	/** Uma notificação só aparece para o cliente que já era cadastrado quando ela foi enviada. */
	public boolean isValidDataRecebimentoNotificacao(Date dataCadastro, Date dataEnvio) {
		// A missing date on either side means the notification is shown. The same instant counts
		// as already registered.
		return dataCadastro == null || dataEnvio == null || !dataCadastro.after(dataEnvio);
	}

	/** Nome curto do dia da semana no idioma ("pt", "es", ...). */
	public String preencheSemana(String idioma, Date data) {
		// Language-only locale, with null defaulting to Portuguese. The abbreviations come from
		// the JDK's locale data.
		Locale locale = new Locale(idioma == null ? "pt" : idioma);
		return new SimpleDateFormat("EEE", DateFormatSymbols.getInstance(locale)).format(data);
	}

	/** Dia e mês abreviado no idioma, ex.: "12 dez". */
	public String preencheDiaMes(String idioma, Date data) {
		Locale locale = new Locale(idioma == null ? "pt" : idioma);
		return new SimpleDateFormat("dd MMM", DateFormatSymbols.getInstance(locale)).format(data);
	}
}
