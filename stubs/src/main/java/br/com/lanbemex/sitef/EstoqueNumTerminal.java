// Stand-in (no network) for the SiTef internet card client library: terminal number of this instance of the shop.
package br.com.lanbemex.sitef;

public final class EstoqueNumTerminal {

	private static Integer terminal;

	private EstoqueNumTerminal() {
	}

	public static synchronized void defineTerminal(Integer numero) { terminal = numero; }
	public static synchronized String numTerminalDisponivel() { return terminal == null ? null : String.format("%08d", terminal); }
}
