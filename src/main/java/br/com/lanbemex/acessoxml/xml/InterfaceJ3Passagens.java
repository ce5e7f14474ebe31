/*
 * Declares the ticket operations a J3 client calls. The client first calls conecta with
 * credentials, endpoint and price program, then calls query and sale operations that name a trip
 * by origin, destination, date, service and group and answer with beans of the acessoxml package.
 * Amounts travel as BigDecimal, except the Double preco of devolucao and the text precioBase and
 * totalComSeguro. Dates and hours travel as text.
 */
package br.com.lanbemex.acessoxml.xml;

import br.com.lanbemex.acessoxml.bean.Cancelamento;
import br.com.lanbemex.acessoxml.bean.Confirmacao;
import br.com.lanbemex.acessoxml.bean.Consulta;
import br.com.lanbemex.acessoxml.bean.Devolucao;
import br.com.lanbemex.acessoxml.bean.Ocupacao;
import br.com.lanbemex.acessoxml.bean.Percurso;
import br.com.lanbemex.acessoxml.bean.Preco;
import br.com.lanbemex.acessoxml.bean.Reserva;
import br.com.lanbemex.acessoxml.bean.Saida;
import br.com.lanbemex.acessoxml.bean.StatusBilhete;
import br.com.lanbemex.acessoxml.bean.Viagem;

import java.math.BigDecimal;
import java.text.ParseException;

/**
	* Ticket operations of the SRVP back-end reached through the J3 facade (AcessoDriverSRVPJ3).
	*/
public interface InterfaceJ3Passagens {

	/**
	 * Returns whether the connection succeeded; apart from consultarStatusBilhete, no method here
	 * takes an endpoint or password of its own.
	 */
	boolean conecta(String usuario, String senha, String endpoint, String programaPreco);

	Percurso percurso(String origem, String destino, String data, String servico, String grupo);

	Cancelamento cancelamento(String idTransacao, String grupo, String servico, String poltrona);

	Preco preco(String origem, String destino, String data, String servico, String grupo);

	/**
	 * The only operation that carries its own usuario, senha, ip and pwd400 values instead of
	 * relying on what conecta received.
	 */
	StatusBilhete consultarStatusBilhete(String data, String numBilhete, String servico, String poltrona, String usuario, String senha, String ip, String pwd400);

	/**
	 * The only method here that declares a checked exception: ParseException, tied to the date and
	 * hora text it takes.
	 */
	Consulta consulta(String origem, String destino, String data, String hora, String agencia, String usuarioLogado) throws ParseException;

	Viagem viagem(String origem, String destino, String data, String servico, String grupo, String empresa, String usuarioLogado, String conexao);

	Ocupacao ocupacao(String origem, String destino, String data, String servico, String grupo, String assento);

	Devolucao devolucao(String origem, String destino, String servico, String data, String grupo, String assento, String numBilhete, String usuarioLogado, boolean lancaMulta, Double preco, String empresa);

	Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado);

	/**
	 * Repeats the trip keys that reserva takes (origin, destination, date, seat, service, group,
	 * empresa) and adds payment data (fpag, NSU, host, authorization and card numbers, parcelas)
	 * and the fare breakdown; idTransacao names the transaction being confirmed.
	 */
	Confirmacao confirma(String idTransacao, String nomePax, String documento, String fpag, String grupo, String seguro, String segurow2i, String categoria, String cliente, String numNsu, String numHost, String numAutorizacao, String numCartao, Integer parcelas, String desconto, String origem, String destino, String agencia, String data, String assento, String servico, String totalComSeguro, Saida saida, Integer rutaId, String pricingAplicado, Integer marcaId, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, BigDecimal taxaConveniencia, String empresa);

	Confirmacao consultarBilhete(String numBilhete);
}
