/*
 * Enumerates the 40 operation codes the app can request, each constant paired with its code
 * string. getByVal turns an incoming code into a constant with an exact, case-sensitive scan over
 * values() and returns null on no match. Lookup goes by code, not by constant name. For example,
 * getByVal("editar") gives EditarCadastro, while valueOf("editar") would throw because no constant
 * is named that way.
 */
package br.com.lanbemex.vendaweb.ws.app.bean;

public enum Operacao {

	BuscaCorrida("buscaCorrida"), 
	BuscaOnibus("buscaOnibus"), 
	BloquearPoltrona("bloquearPoltrona"), 
	ConfirmaVenda("confirmaVenda"), 
	ConfirmaParametros("confirmaParametros"), 
	BuscaItinerario("buscaItinerario"), 
	DadosPagamento("dadosPagamento"), 
	BuscaPassagensCarrinho("buscaPassagensCarrinho"), 
	AvaliaViagem("avaliaViagem"), 
	BuscaOrigem("buscaOrigem"), 
	BuscaDestino("buscaDestino"), 
	CancelaPoltrona("cancelaPoltrona"), 
	DevolveVenda("devolveVenda"), 
	/**
	 * Here the constant name is the same as its code, starting with a lower-case letter, as it is
	 * for the last four constants.
	 */
	devolucao("devolucao"),
	BuscarCupons("buscarCupons"), 
	BuscarEstudante("buscarEstudante"), 
	BuscarCupomDesconto("buscarCupomDesconto"), 
	BuscaNotificacoes("buscaNotificacoes"), 
	Percurso("percurso"), 
	Codigo("codigo"), 
	Ocupacao("ocupacao"), 
	Preco("preco"), 
	AtivarCadastro("ativarCadastro"), 
	GerarNovoSms("gerarNovoSms"), 
	Login("login"), 
	LoginRedeSocial("loginRedeSocial"),
	LoginApple("loginApple"),
	LoginFidelidade("loginFidelidade"),
	Cadastrar("cadastrar"),
	RecuperarSenha("recuperarSenha"),
	/**
	 * The only constant whose code differs from its name apart from the case of the first letter.
	 */
	EditarCadastro("editar"), 
	BuscarComprasHistorico("buscarComprasHistorico"), 
	BuscarComprasFuturas("buscarComprasFuturas"), 
	Historico("historico"), 
	PosicionamentoGPS("posicionamentoGPS"), 
	BuscaDadosEmpresa("buscaDadosEmpresa"), 
	VerificaVersaoApp("verificaVersaoApp"), 
	envioEmail("envioEmail"), 
	limparCarrinho("limparCarrinho"), 
	buscarNumerosDaSorte("buscarNumerosDaSorte" );
	
	private final String val;

    Operacao(String v) {
        val = v;
    }

    public String getCodigo() { return this.val; }

    /**
     * Null input matches nothing and returns null, because equals(null) is false.
     */
    public static Operacao getByVal(String aVal) {
        for (Operacao e : Operacao.values())
            if (e.val.equals(aVal)) return e;
        return null;
    }
}
