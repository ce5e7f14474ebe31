/*
 * Converts XML strings into Gontijo beans and back with JAXB. Each instance method makes a fresh
 * JAXBContext for a single root class, unmarshals the string and casts the result. A JAXBException
 * is printed and turned into a null result. The two static marshaller overloads write
 * ListaPassageiros or ValidaDevolucaoGontijo to a string the same way. No state is kept between
 * calls.
 */
package br.com.lanbemex.acessoxml.gontijo.util;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

public class GontijoXMLToBean {

	/**
	 * The context knows only ConsultaGontijo, so XML with another root element fails to unmarshal
	 * and gives null. A null xml makes StringReader throw NullPointerException, which is not
	 * caught.
	 */
	public ConsultaGontijo consulta(String xml) {

		JAXBContext context;
		try {
			context = JAXBContext.newInstance(ConsultaGontijo.class);
			Unmarshaller unmarshaller = context.createUnmarshaller();

			ConsultaGontijo lista = (ConsultaGontijo) unmarshaller.unmarshal(new StringReader(xml));

			return lista;
		} catch (JAXBException e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Same unmarshal-or-null pattern, bound only to ViagemGontijo.
	 */
	public ViagemGontijo viagem(String xml) {

		JAXBContext context;
		try {
			context = JAXBContext.newInstance(ViagemGontijo.class);
			Unmarshaller unmarshaller = context.createUnmarshaller();

			ViagemGontijo lista = (ViagemGontijo) unmarshaller.unmarshal(new StringReader(xml));

			return lista;
		} catch (JAXBException e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Same pattern, bound only to ReservaGontijo.
	 */
	public ReservaGontijo reserva(String xml) {

		JAXBContext context;
		try {
			context = JAXBContext.newInstance(ReservaGontijo.class);
			Unmarshaller unmarshaller = context.createUnmarshaller();

			ReservaGontijo lista = (ReservaGontijo) unmarshaller.unmarshal(new StringReader(xml));

			return lista;
		} catch (JAXBException e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Unmarshals into ConfirmacaoGontijo, where agente stays "J3" if the XML lacks that attribute.
	 */
	public ConfirmacaoGontijo confirma(String xml) {

		JAXBContext context;
		try {
			context = JAXBContext.newInstance(ConfirmacaoGontijo.class);
			Unmarshaller unmarshaller = context.createUnmarshaller();

			ConfirmacaoGontijo lista = (ConfirmacaoGontijo) unmarshaller.unmarshal(new StringReader(xml));

			return lista;
		} catch (JAXBException e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Same pattern, bound only to CancelamentoGontijo.
	 */
	public CancelamentoGontijo cancelamento(String xml) {

		JAXBContext context;
		try {
			context = JAXBContext.newInstance(CancelamentoGontijo.class);
			Unmarshaller unmarshaller = context.createUnmarshaller();

			CancelamentoGontijo lista = (CancelamentoGontijo) unmarshaller.unmarshal(new StringReader(xml));

			return lista;
		} catch (JAXBException e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Same pattern, bound only to PercursoGontijo, returning the cast result directly.
	 */
	public PercursoGontijo percurso(String xml) {

		JAXBContext context;
		try {
			context = JAXBContext.newInstance(PercursoGontijo.class);
			Unmarshaller unmarshaller = context.createUnmarshaller();

			return (PercursoGontijo) unmarshaller.unmarshal(new StringReader(xml));

		} catch (JAXBException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Uses default Marshaller settings, so the output is unformatted and starts with an XML
	 * declaration. Returns null if marshalling fails.
	 */
	public static String marshaller(ListaPassageiros listaPassageiros) {
		
		try {
			JAXBContext jaxbContext = JAXBContext.newInstance(ListaPassageiros.class);
			Marshaller marshaller = jaxbContext.createMarshaller();
			 
			StringWriter stringWriter = new StringWriter();
			marshaller.marshal(listaPassageiros, stringWriter);
			
			return stringWriter.toString();
		
		} catch (JAXBException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Gives a response whose lsPassagens holds one entry per "passagem" element.
	 */
	public ConfirmaLoteGontijoResponse confirmaLote(String xml) {

		JAXBContext context;
		try {
			context = JAXBContext.newInstance(ConfirmaLoteGontijoResponse.class);
			Unmarshaller unmarshaller = context.createUnmarshaller();

			ConfirmaLoteGontijoResponse lista = (ConfirmaLoteGontijoResponse) unmarshaller.unmarshal(new StringReader(xml));

			return lista;
		} catch (JAXBException e) {
			e.printStackTrace();
		}
		return null;

	}
	
/**
 * Overload picked by the compile-time type of the argument. It writes ValidaDevolucaoGontijo with
 * the same default settings.
 */
public static String marshaller(ValidaDevolucaoGontijo devolucao) {
		
		try {
			JAXBContext jaxbContext = JAXBContext.newInstance(ValidaDevolucaoGontijo.class);
			Marshaller marshaller = jaxbContext.createMarshaller();
			 
			StringWriter stringWriter = new StringWriter();
			marshaller.marshal(devolucao, stringWriter);
			
			return stringWriter.toString();
		
		} catch (JAXBException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Same unmarshal-or-null pattern, bound only to ValidaDevolucaoGontijoResponse.
	 */
	public ValidaDevolucaoGontijoResponse validaDevolucaoLote(String xml) {

		JAXBContext context;
		try {
			context = JAXBContext.newInstance(ValidaDevolucaoGontijoResponse.class);
			Unmarshaller unmarshaller = context.createUnmarshaller();

			ValidaDevolucaoGontijoResponse lista = (ValidaDevolucaoGontijoResponse) unmarshaller.unmarshal(new StringReader(xml));

			return lista;
		} catch (JAXBException e) {
			e.printStackTrace();
		}
		return null;

	}


	
}
