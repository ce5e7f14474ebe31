package br.com.lanbemex.acessoxml.bean;

/**
 * Answer of the back-end's "codigo" request; it carries no data the shop reads.
 */
public class Codigo {
}
