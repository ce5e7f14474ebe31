/*
 * Generic persistence contract for entity type T keyed by ID: list all, find by id, save, update,
 * delete and count by field.
 */
package br.com.lanbemex.j3driver.dao;

import java.util.List;

public interface GenericDAO<T, ID> {

	public List<T> buscarTodos();

	public T buscarPorId(ID id);

	public T salvar(T t);

	public T atualizar(T t);

	public void apagar(T t);

	public Long count(String fild, Object val);

}
