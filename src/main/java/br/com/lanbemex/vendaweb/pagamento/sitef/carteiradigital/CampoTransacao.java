/*
 * Lists SiTef field codes, each enum constant pairing a numeric code with a text describing what
 * that field carries in a transaction. Callers read both through the getters, or go from a code
 * back to its constant with valueOfCodigo, which scans every constant.
 */
package br.com.lanbemex.vendaweb.pagamento.sitef.carteiradigital;

/**
 * Classe com os códigos dos campos para identificação da operação,
 * conforme documentação do SiTef.
 */
public enum CampoTransacao {
	/**
	 * Constant names are the code with a leading underscore, since a Java identifier cannot start
	 * with a digit; the number passed to the constructor is the value getCodigo returns.
	 */
	_106(106, "I.D da carteira digital selecionada (ver item 10)"),
	_107(107, "Nome da carteira digital selecionada 108 Bandeira do cartão selecionado"), 
	_109(109, "Valor aprovado no produto escolhido "),
	_148(148, "Valor aprovado com desconto, em centavos "),
	_502(502, "CPF do cliente "),
	_503(503, "CNPJ do cliente "), 
	_522(522, "Telefone do cliente"),
	_545(545, "Tipo do produto – Retornado pelo autorizador pra identificar o tipo da carteira digital, com base na tabela abaixo : Tipo:Descrição[01:Crédito, 02:Débito, 04:Pré-Pago, 05:Frota, 09:Não definido]"),
	_546(546, "Tipo do produto Voucher – Retornado pelo autorizador pra identificar o tipo do Voucher, com base na tabela abaixo : Tipo:Descrição[01:Alimentação, 02:Refeição, 03:Cultura, 04:Premium, 05:Benefício, 06:Farmácia, 07:Múltiplos, 99:Outros, 00:Não é voucher]"), 
	_584(584, "QR Code do Estabelecimento "), 
	_585(585, "Token da aplicação do cliente "), 
	_624(624, "Código de barras da aplicação do cliente "), 
	_723(723, "Identificação do Cliente "), 
	_740(740, "QR Code do Cliente (gerado pelo aplicativo do Cliente a ser coletado pela automação) "), 
	_1025(1025, "Descrição do produto "), 
	_1026(1026, "Código do produto "), 
	_1027(1027, "Quantidade do produto com separador decimal (“,”) "), 
	_1115(1115, "Lista de produtos para cartão combustível Sintaxe: item1;item2;...;itemn; onde cada item é da forma: <CodProd>,<DescProd>,<Qtd>,<ValorTotal> O separador entre itens é ; "), 
	/**
	 * Declaration order is not numeric (1323 comes before 1126, 2062 before 2061); nothing depends
	 * on it, because lookup checks the codes one by one and no two constants share a code.
	 */
	_1323(1323, "Lista de produtos não frota/combustível Sintaxe: item1<#>item2<#>...<#>itemn<#> onde cada item é da forma: Id=<CodProd>,d=<DescProd>,Q=<Qtd>,VU=<ValorUn>,T=<TipoCodProd>,TQ=<TipoQuantidade> O separador entre itens é <#> "), 
	_1126(1126, "Número de casas decimais da quantidade de produto "), 
	_2062(2062, "Coleta de string alfanumérica, com descritivo e indicador de tamanho mínimo e máximo "), 
	_2061(2061, "Coleta de string numérica, com descritivo e indicador de tamanho mínimo e máximo "), 
	_2083(2083, "Valor total do produto com separador decimal (“,”) e duas casas decimais após a virgula "), 
	_2972(2972, "Código do Convênio da Carteira Digital "), 
	_4029(4029, "Valor do desconto, em centavos "), 
	_4058(4058, "Valor do produto aprovado com desconto "), 
	_4128(4128, "Mensagem de rodapé para QRCode - é devolvida para o PDV exibir na tela (comando 52) caso haja lugar para sua exibição, para permitir ao operador saber que o PDV não está travado. "), 
	_4153(4153, "Código do PSP (Prestador de Serviços de Pagamento). Pode ser opcionalmente informado e deve ser montado internamente pelo PDV. "), 
	_4154(4154, "Solicitação ao Pagador Pix. Vide item Solicitação ao Pagador Pix "), 
	_4155(4155, "Resposta Solicitação ao Pagador Pix. Este campo é retornado à automação com o conteúdo da resposta do cliente à Solicitação ao Pagador (campo 4154). "), 
	_4156(4156, "Campos Adicionais Pix. Vide item Campos Adicionais Pix "), 
	_4157(4157, "Lista de Informações de Produtos. Vide item Lista de Informações de Produtos");
	
	/**
	 * Boxed Integer, so comparisons with it must use equals, as valueOfCodigo does, rather than
	 * ==, which would compare object identity for codes such as 4128.
	 */
	private Integer codigo;
	private String descricao;
	
	private CampoTransacao(Integer codigoCampo, String descCampo) {
		this.codigo = codigoCampo;
		this.descricao = descCampo;
	}
	
	public Integer getCodigo() {
		return codigo;
	}

	public String getDescricao() {
		return descricao;
	}
	
	/**
	 * Linear search over values(): returns the constant whose code equals codigoCampo by value,
	 * for example 4128 gives _4128, and returns null for an unknown code or a null argument, since
	 * equals never matches null. Being an instance method, it must be called on some constant, but
	 * the result does not depend on which one.
	 */
	public CampoTransacao valueOfCodigo(Integer codigoCampo){
        for (CampoTransacao campo : values()) {
            if (campo.getCodigo().equals(codigoCampo)) {
                return campo;
            }
        }
        return null;
    }
}
