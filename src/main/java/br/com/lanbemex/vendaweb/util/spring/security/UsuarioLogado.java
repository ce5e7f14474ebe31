/*
 * Static helpers over the Spring Security context held by SecurityContextHolder, where the
 * logged-in user is stored as the Authentication object itself, either a Cliente or an Operador.
 * setUsuarioLogado puts one of those objects into the context, and the getters then test the
 * stored object's type. Depending on that type they return the client (for an operator, the
 * operator principal's client), the operator, its name, or a login flag.
 */
package br.com.lanbemex.vendaweb.util.spring.security;

import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.Operador;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;

public class UsuarioLogado {
	
	/**
	 * Returns null when nothing is stored or the stored Authentication is neither a Cliente nor an
	 * Operador; the Cliente test runs first.
	 */
	public static Cliente getUsuarioLogado(){
		SecurityContext sc = SecurityContextHolder.getContext();
		if (sc != null) {
            Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
            
            if (authentication instanceof Cliente) {
            	Cliente c = (Cliente) authentication.getPrincipal();
            	return c;
            }
            if (authentication instanceof Operador) {
            	Cliente c = ((Operador) authentication.getPrincipal()).getCliente();
            	return c;
            }
            return null;
		} else {
			return null;
		}
	}
	//Colocar cliente e operador de usuários logados
	public static void setUsuarioLogado(Object c){
		SecurityContext sc = SecurityContextHolder.getContext();
		if(c instanceof Cliente) sc.setAuthentication((Cliente) c);
		else if(c instanceof Operador) sc.setAuthentication((Operador) c);
	}
	
	public static boolean isLogado(){
		if(SecurityContextHolder.getContext().getAuthentication() == null) return false;
		else return true;
	}
	
	/**
	 * Dereferences the Authentication without a null check, so it expects a user to be logged in;
	 * check isLogado first.
	 */
	public static String getNome(){
		return SecurityContextHolder.getContext().getAuthentication().getName();
	}

	/**
	 * Unlike getUsuarioLogado, this returns the stored Authentication object itself, not its
	 * principal.
	 */
	public static Operador getOperadorLogado() {
		Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
		if (authentication instanceof Operador) {
			return (Operador) authentication;
		} else {
			return null;
		}
	}
	
	public static boolean isOperadoLogado() {
		Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
		if (authentication instanceof Operador) {
			return true;
		} else {
			return false;
		}
	}
}
