// Stand-in of the bus-position SOAP service (SIGLA_Posicionamento), published inside the shop (WEB-INF/sun-jaxws.xml)
// where app_gps_url points. For a service of the ticket back-end's timetable (leaving at a hhmm of Retaguarda.SAIDAS) on a
// route of the shop's tables between the two places asked (sigla_cidade), it answers where the bus is on the day
// asked: at the origin before departure (NAO_INICIADA), on the straight line between the two places in proportion to
// the time run (INICIADA), at the destination after arrival (ENCERRADA); each service of a day keeps the vehicle it
// was first given. The credentials are the shop's app_gps_usuario and app_gps_senha. Unknown service or route: null.
package br.com.lanbemex.standin.gps;

import br.com.lanbemex.standin.Retaguarda;
import br.com.lanbemex.vendaweb.ws.app.gps.PosicionamentoServico;
import br.com.lanbemex.vendaweb.ws.app.gps.SIGLAPosicionamentoSoap;
import br.com.lanbemex.vendaweb.ws.app.gps.Status;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.jws.WebService;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.ws.WebServiceException;

@WebService(serviceName = "SIGLA_Posicionamento", portName = "SIGLA_PosicionamentoSoap", targetNamespace = "http://tempuri.org/",
		endpointInterface = "br.com.lanbemex.vendaweb.ws.app.gps.SIGLAPosicionamentoSoap")
public class PosicionamentoGPS implements SIGLAPosicionamentoSoap {

	/** Where the places the service knows lie (latitude, longitude), by city code. */
	private static final Map<String, double[]> LOCAIS = new HashMap<String, double[]>();
	static {
		LOCAIS.put("SAO", new double[] { -23.5505, -46.6333 });
		LOCAIS.put("RIO", new double[] { -22.9068, -43.1729 });
		LOCAIS.put("BHZ", new double[] { -19.9167, -43.9345 });
		LOCAIS.put("CPQ", new double[] { -22.9099, -47.0626 });
	}
	/** Vehicle (prefix) of each service of a day: service|yyyyMMdd -> prefix. */
	private static final Map<String, Integer> VEICULOS = new ConcurrentHashMap<String, Integer>();
	private static final AtomicInteger FROTA = new AtomicInteger(1000);

	@Override
	public PosicionamentoServico getPosicionamentoServico(String usuario, String senha, XMLGregorianCalendar dataOperacao, String servico,
			String origem, String destino) {
		if (!String.valueOf(usuario).equals(parametro("app_gps_usuario")) || !String.valueOf(senha).equals(parametro("app_gps_senha"))) {
			throw new WebServiceException("Usuario ou senha invalidos");
		}
		int saida = servico == null || !servico.matches("\\d{1,9}") ? -1 : Integer.parseInt(servico) % 10000;
		double[] de = LOCAIS.get(origem), para = LOCAIS.get(destino);
		if (dataOperacao == null || !Arrays.stream(Retaguarda.SAIDAS).anyMatch(s -> s == saida) || de == null || para == null
				|| Retaguarda.jdbc().queryForObject("select count(*) from origem_destino od join localidade o on o.codigo = od.cod_cidade_empresa_origem"
						+ " join localidade d on d.codigo = od.cod_cidade_empresa_destino where o.sigla_cidade = ? and d.sigla_cidade = ?",
						Integer.class, origem, destino) == 0) {
			return null;
		}
		XMLGregorianCalendar partida = Retaguarda.hora(dataOperacao, saida, 0);
		long inicio = partida.toGregorianCalendar().getTimeInMillis(), duracao = Retaguarda.DURACAO_MINUTOS * 60000L;
		long agora = System.currentTimeMillis();
		double percorrido = Math.max(0, Math.min(1, (agora - inicio) / (double) duracao));

		String dia = new SimpleDateFormat("yyyyMMdd").format(partida.toGregorianCalendar().getTime());
		int prefixo = VEICULOS.computeIfAbsent(servico + "|" + dia, v -> FROTA.incrementAndGet());

		PosicionamentoServico p = new PosicionamentoServico();
		p.setLatitudeVeiculo(String.format("%.6f", de[0] + (para[0] - de[0]) * percorrido).replace(',', '.'));
		p.setLongitudeVeiculo(String.format("%.6f", de[1] + (para[1] - de[1]) * percorrido).replace(',', '.'));
		long restante = Math.min(duracao, Math.max(0, inicio + duracao - agora)) / 60000;
		p.setTempoEstimadoDestino(String.format("%02d:%02d", restante / 60, restante % 60));
		p.setStatus(agora < inicio ? Status.NAO_INICIADA : percorrido < 1 ? Status.INICIADA : Status.ENCERRADA);
		p.setPlaca(String.format("VWB%dA%02d", prefixo % 10, prefixo % 100));
		p.setPrefixo(String.valueOf(prefixo));
		p.setDataHoraUltimaPosicao(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date(agora)));
		return p;
	}

	private static String parametro(String chave) {
		return Retaguarda.jdbc().queryForObject("select max(valor) from parametros where chave = ?", String.class, chave);
	}
}
