/*
 * Builds a payment request for an external card processor from the sale confirmation and hands it
 * to AcessoRodosoft, which chooses its environment from isProducao. Account and project
 * credentials arrive as pipe-separated pairs in chave and senha. The amount sent is transaction
 * plus convenience fee in cents, and the item count is the number of outbound plus return tickets.
 * The confirmation is returned unchanged, and any exception becomes a BusinessException carrying
 * its message.
 */
package br.com.lanbemex.vendaweb.pagamento;

import br.com.lanbemex.rodosoft.AcessoRodosoft;
import br.com.lanbemex.rodosoft.PagamentoRodoSoft;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.DateUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Sistema de bilhetagem de passagens
 * Classe para pagamento para sistema terceiro
 */

public class PagamentoRodosoft {

	private static Logger log = Logger.getLogger(PagamentoRodosoft.class);

	/**
	 * Iniciar pagamento recebendo o objeto da confirmação
	 * 
	 * 
	 * 
	 * @param confirmacaoDePagamento
	 * @return
	 * @throws BusinessException
	 */

	public ConfirmacaoDePagamento efetuarPagamento(ConfirmacaoDePagamento confirmacaoDePagamento, String chave,
			String senha, Boolean isProducao) throws BusinessException {

		try {

			String contachave = "";
			String projetoChave = "";
			String conta = "";
			String projeto = "";
			
			// chave is read as account key, then project key, separated by a pipe; without a pipe
			// both keep their initial values, and a null chave fails the payment through the catch
			// below.
			if(chave.contains("|")){
			
				String keys[] = chave.split("\\|");
			
				contachave = keys[0];
				projetoChave = keys[1];
			}
			
			

			// senha is split the same way into account and project.
			if(senha.contains("|")){
			
				String keys[] = senha.split("\\|");
			
				conta = keys[0];
				projeto = keys[1];
			}

			PagamentoRodoSoft p = new PagamentoRodoSoft();			
			
			p.setConta(conta);
			p.setContaChave(contachave);
			p.setProjeto(projeto);
			p.setProjetoChave(projetoChave);
			// Payment method and form codes are fixed for every request built here.
			p.setMeioPagamento("18");
			p.setFormaPagamento("70");
			Double vlrTransacao = confirmacaoDePagamento.getVlrTotalTransacao() + confirmacaoDePagamento.getVlrTaxaConveniencia();
			// Example: 100.0 + 5.5 = 105.5, set to scale 2 with HALF_UP as 105.50, and removing
			// the dot gives 10550, the amount in cents.
			p.setValorTotal(String.valueOf(BigDecimal.valueOf(vlrTransacao).setScale(2, RoundingMode.HALF_UP)).replace(".", ""));
			p.setCodigoSeguranca(confirmacaoDePagamento.getCvv());

			p.setNome(confirmacaoDePagamento.getCliente().getNome());
			p.setEmail(confirmacaoDePagamento.getCliente().getEmail());
			p.setTelefone(confirmacaoDePagamento.getTelefone());
			p.setIp(confirmacaoDePagamento.getIp());

			// The order number is the client id joined with DateUtil's numeric form of the current
			// moment, so it varies from call to call for the same client.
			p.setNumeroPedido(confirmacaoDePagamento.getCliente().getClienteId() + new DateUtil().retornaDataEmNumeral(new Date()));
			
			// Tickets are counted by walking both lists; a null list throws and fails the payment.
			int contadorItens = 0;
			
			for (Passagem pa : confirmacaoDePagamento.getLsPassagemIda()){
				contadorItens++;
			}
			
			for (Passagem pa : confirmacaoDePagamento.getLsPassagemVolta()){
				contadorItens++;
			}
			
			p.setQtdeItens(String.valueOf(contadorItens));			
			
						
			// The request is sent only after every field is set; the method reads no result back
			// from this call.
			AcessoRodosoft acessoRodosoft = new AcessoRodosoft(isProducao);
			acessoRodosoft.efetuarPagamento(p);

			
			return confirmacaoDePagamento;

		}catch (Exception e){
			log.error("Erro no pagamento RODOSOFT: ", e);
			throw new BusinessException("RODOSOFT: " + e.getMessage());
		}

	}
	

}
