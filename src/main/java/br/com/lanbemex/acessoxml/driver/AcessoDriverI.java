package br.com.lanbemex.acessoxml.driver;

/**
 * Marks the drivers that talk to the TotalBus sale service (SOAP or RJ API), which the shop's
 * controllers handle apart from the other back-ends.
 */
public interface AcessoDriverI {
}
