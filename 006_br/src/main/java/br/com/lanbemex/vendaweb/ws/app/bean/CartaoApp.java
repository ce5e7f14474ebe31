package br.com.lanbemex.vendaweb.ws.app.bean;

/**
 * Card block of the app sale request; the shop reads no field of it.
 */
public class CartaoApp {
}
