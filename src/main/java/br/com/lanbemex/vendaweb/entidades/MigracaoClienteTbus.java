/*
 * Persists the outcome of one client migration attempt as a row of migracao_cliente: the client
 * id, a message and whether the attempt succeeded, stamped with the time the object was built. The
 * status-based constructor is the usual path. It copies a StatusCadastroClienteApi result into a
 * new unsaved row, and the database fills the id on insert.
 */
package br.com.lanbemex.vendaweb.entidades;

import br.com.lanbemex.vendaweb.bean.StatusCadastroClienteApi;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "migracao_cliente")
public class MigracaoClienteTbus implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "migracao_cliente_id")
	private Integer id;

	@Column(name = "cliente_id")
	private Integer clienteId;

	@Column(name = "mensagem")
	private String mensagem;

	/**
	 * Primitive boolean, so a row built with the no-argument constructor reads false until it is
	 * set.
	 */
	@Column(name = "migrado")
	private boolean migrado;
	
	@Column(name = "data_migracao")
	private Date dataMigracao;
	
	public MigracaoClienteTbus(){
		// The time is set at construction, not at insert, so a row built early and saved later
		// keeps the earlier time.
		this.dataMigracao = new Date();
	}
	
	public MigracaoClienteTbus(StatusCadastroClienteApi status){
		this.dataMigracao = new Date();
		// status must not be null. Its success flag, not a separate field, becomes migrado.
		this.clienteId = status.getClienteId();
		this.mensagem = status.getMensagem();
		this.migrado = status.isSucesso();
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getClienteId() {
		return clienteId;
	}

	public void setClienteId(Integer clienteId) {
		this.clienteId = clienteId;
	}

	public String getMensagem() {
		return mensagem;
	}

	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}

	public boolean isMigrado() {
		return migrado;
	}

	public void setMigrado(boolean migrado) {
		this.migrado = migrado;
	}

}
