/*
 * Turns XML response text into this package's root wrapper beans with JAXB, one public method per
 * response kind, each reading through a StAX reader from leitor with external entity support
 * turned off. Every method builds a new JAXBContext and Unmarshaller per call, expects a root
 * element named root, and returns the wrapper, except dadosDoCliente, which returns the inner row.
 * Any JAXBException, including a wrapped stream error, is printed to standard error and becomes a
 * null return, so callers must check for null.
 */
package br.com.lanbemex.acessoxml.cruzeirodosul;

import java.io.StringReader;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.apache.log4j.Logger;

public class CruzeiroDoSulXMLToBean {
	
	 private static Logger log = Logger.getLogger(CruzeiroDoSulXMLToBean.class);
	 
	 // Leitor que nao resolve entidades externas
	 private XMLStreamReader leitor(String xml) throws JAXBException {
			try{
				// A new factory per call keeps the property below local to this one reader.
				XMLInputFactory factory = XMLInputFactory.newInstance();
				factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
				return factory.createXMLStreamReader(new StringReader(xml));
			} catch (XMLStreamException e){
				// Wrapping as JAXBException lets every caller handle reader and unmarshalling
				// failures in one catch. A null xml is not caught anywhere: the StringReader
				// constructor throws NullPointerException, which escapes the public methods.
				throw new JAXBException(e);
			}
		}
	 
	 public DadosDoCliente dadosDoCliente(String xml){
			try{
				// Only ListDadosDoCliente is registered as a root here, so a document whose top
				// element is not root fails with an UnmarshalException and the method returns
				// null.
				JAXBContext context = JAXBContext.newInstance(ListDadosDoCliente.class);
				Unmarshaller unmarshaller = context.createUnmarshaller();
				
				ListDadosDoCliente lista =(ListDadosDoCliente)unmarshaller
			            .unmarshal(leitor(xml));

				// A null result here means either a parse failure or a root with no row child.
				return lista.getRow();


			} catch (JAXBException e){
				e.printStackTrace();

			}
			return null;
		}
	 
	 public ListLocalidadeCruzeiroDoSul listaOrigens(String xml){
			try{
				JAXBContext context = JAXBContext.newInstance(ListLocalidadeCruzeiroDoSul.class);
				Unmarshaller unmarshaller = context.createUnmarshaller();
				
				// A document that parses but lacks the lsRows element yields a non-null wrapper
				// whose list is null.
				ListLocalidadeCruzeiroDoSul lista =(ListLocalidadeCruzeiroDoSul)unmarshaller
			            .unmarshal(leitor(xml));
				
				return lista;


			} catch (JAXBException e){
				e.printStackTrace();

			}
			return null;
		}
	 
	 public ListaHorariosCruzeiroDoSul consulta(String xml){
			try{
				JAXBContext context = JAXBContext.newInstance(ListaHorariosCruzeiroDoSul.class);
				Unmarshaller unmarshaller = context.createUnmarshaller();
				
				ListaHorariosCruzeiroDoSul lista =(ListaHorariosCruzeiroDoSul)unmarshaller
			            .unmarshal(leitor(xml));
				
				return lista;


			} catch (JAXBException e){
				e.printStackTrace();

			}
			return null;
		}
	 
	 public ListBloqueiaPoltronaCruzeiroDoSul bloqueiaDesbloqueia(String xml){
			try{
				JAXBContext context = JAXBContext.newInstance(ListBloqueiaPoltronaCruzeiroDoSul.class);
				Unmarshaller unmarshaller = context.createUnmarshaller();
				
				ListBloqueiaPoltronaCruzeiroDoSul lista =(ListBloqueiaPoltronaCruzeiroDoSul)unmarshaller
			            .unmarshal(leitor(xml));
				
				return lista;


			} catch (JAXBException e){
				e.printStackTrace();

			}
			return null;
		}
	 
	 public ListaDevolucaoCruzeiroDoSul devolver(String xml){
			try{
				JAXBContext context = JAXBContext.newInstance(ListaDevolucaoCruzeiroDoSul.class);
				Unmarshaller unmarshaller = context.createUnmarshaller();
				
				ListaDevolucaoCruzeiroDoSul lista =(ListaDevolucaoCruzeiroDoSul)unmarshaller
			            .unmarshal(leitor(xml));
				
				return lista;


			} catch (JAXBException e){
				e.printStackTrace();

			}
			return null;
		}
	 
	 public ListaPoltronasCruzeiroDoSul viagem(String xml){
			try{
				JAXBContext context = JAXBContext.newInstance(ListaPoltronasCruzeiroDoSul.class);
				Unmarshaller unmarshaller = context.createUnmarshaller();
				
				ListaPoltronasCruzeiroDoSul lista =(ListaPoltronasCruzeiroDoSul)unmarshaller
			            .unmarshal(leitor(xml));
				
				return lista;


			} catch (JAXBException e){
				e.printStackTrace();

			}
			return null;
		}
	 
	 public ListItinerariosCruzeiroDoSul percurso(String xml){
			try{
				JAXBContext context = JAXBContext.newInstance(ListItinerariosCruzeiroDoSul.class);
				Unmarshaller unmarshaller = context.createUnmarshaller();
				
				ListItinerariosCruzeiroDoSul lista =(ListItinerariosCruzeiroDoSul)unmarshaller
			            .unmarshal(leitor(xml));
				
				return lista;


			} catch (JAXBException e){
				e.printStackTrace();

			}
			return null;
		}
}
