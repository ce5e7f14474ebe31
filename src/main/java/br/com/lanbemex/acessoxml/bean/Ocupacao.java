package br.com.lanbemex.acessoxml.bean;

/**
 * Answer of the back-end's "ocupacao" request; it carries no data the shop reads.
 */
public class Ocupacao {
}
