package br.com.lanbemex.vendaweb.util;

/** Linha de carrinho lida do AS400 (ExecutaHibernateDAO.executarCarrito). */
public class CarritoBean {
}
