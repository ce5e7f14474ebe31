// Stand-in for the fiscal-printer model library: an item with a code and a description.
package br.com.lanbemex.rjfx.model;

public interface IHasCodeAndDescription<T> {

	T getCodigo();

	String getDescription();
}
