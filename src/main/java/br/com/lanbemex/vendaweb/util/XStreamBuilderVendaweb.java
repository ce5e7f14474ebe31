package br.com.lanbemex.vendaweb.util;

import br.com.caelum.vraptor.interceptor.TypeNameExtractor;
import br.com.caelum.vraptor.ioc.Component;
import br.com.caelum.vraptor.serialization.xstream.XStreamBuilderImpl;
import br.com.caelum.vraptor.serialization.xstream.XStreamConverters;

import com.thoughtworks.xstream.XStream;

/**
 * XStream (1.4.18 em diante) recusa todo tipo nao liberado: libera os beans da loja que os
 * metodos @Consumes("application/json") recebem (app, JCA).
 */
@Component
public class XStreamBuilderVendaweb extends XStreamBuilderImpl {

	public XStreamBuilderVendaweb(XStreamConverters converters, TypeNameExtractor extractor) {
		super(converters, extractor);
	}

	@Override
	public XStream configure(XStream xstream) {
		// The ** wildcard allows every class in this package and its subpackages; it is added
		// before the parent configuration runs.
		xstream.allowTypesByWildcard(new String[] { "br.com.lanbemex.vendaweb.**" });
		return super.configure(xstream);
	}
}
