package br.com.lanbemex.vendaweb.util;

import br.com.caelum.vraptor.deserialization.Deserializes;
import br.com.caelum.vraptor.deserialization.JsonDeserializer;
import br.com.caelum.vraptor.http.ParameterNameProvider;
import br.com.caelum.vraptor.interceptor.TypeNameExtractor;
import br.com.caelum.vraptor.serialization.xstream.VRaptorXStream;
import br.com.caelum.vraptor.serialization.xstream.XStreamBuilder;

import com.thoughtworks.xstream.XStream;

/**
 * JSON recebido pelos metodos @Consumes("application/json") com os objetos aninhados (endereco do
 * cliente do RJ Integra, cartao e ids da venda do app): sem "recursive" o XStream do VRaptor so le
 * os campos simples.
 */
@Deserializes({ "application/json", "json" })
public class JsonDeserializerVendaweb extends JsonDeserializer {

	public JsonDeserializerVendaweb(ParameterNameProvider provider, TypeNameExtractor extractor, XStreamBuilder builder) {
		super(provider, extractor, builder);
	}

	@Override
	protected XStream getXStream() {
		// The cast assumes the builder yields a VRaptorXStream; any other XStream subtype makes
		// this throw ClassCastException.
		VRaptorXStream xstream = (VRaptorXStream) super.getXStream();
		// Recursion is switched on before the instance is returned, because the request body is
		// read with that returned instance.
		xstream.getVRaptorMapper().getSerializee().setRecursive(true);
		return xstream;
	}
}
