package br.com.lanbemex.vendaweb.bean;

import br.com.caelum.vraptor.ioc.Component;
import br.com.caelum.vraptor.ioc.SessionScoped;

/**
 * Session component injected into the payment controller; it holds no data of its own.
 */
@Component
@SessionScoped
public class DetailsBean {
}
