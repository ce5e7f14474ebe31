/*
 * Holds one flat record of several hundred values and maps it to and from XML through JAXB, under
 * the schema type name boletoAImprimir. JAXB binds each protected field directly and writes the
 * child elements in the order fixed by propOrder. Each element is named after its field unless an
 * @XmlElement annotation gives it an underscore form such as bolven_id. Every method only reads or
 * assigns its own field, with no checks, conversions or side effects. The exception is the three
 * list getters, which create their list on first call and return the live list for callers to
 * fill. No method touches another method's field, so get and set calls may come in any order.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "boletoAImprimir", propOrder = {
    "abrevMarca",
    "agencia",
    "anttDiferenca",
    "anttMulta",
    "anttMultaDescFormaPago",
    "anttMultaFormaPagoId",
    "bairroInscricaoEstadual",
    "bairroPuntoVenta",
    "bandeiraCartaoBoletoOriginal",
    "bilheteOriginalVenda",
    "boletoEntregaId",
    "boletoGratuidadeId",
    "boletoOriginalNaoFiscal",
    "bolvenId",
    "cajaId",
    "cambiarTitularidad",
    "cargosExtras",
    "categoriaGrupo",
    "categoriaId",
    "ccf",
    "ccfOriginal",
    "cepInscricaoEstadual",
    "chBPe",
    "cidadeInscricaoEstadual",
    "cidadePassageiro",
    "cidadePuntoVenta",
    "claseServicioId",
    "codanttDestino",
    "codanttOrigen",
    "codigoDescontoBPe",
    "codigoDescontoMonotrip",
    "codigoMonitriipBPe",
    "codigoPuntoVenta",
    "complementoInscricaoEstadual",
    "convenioId",
    "coo",
    "corridaExtra",
    "corridaIdBoletoOriginal",
    "corridaId",
    "cpf",
    "cuponRaspaCtrlId",
    "cveCiberViaje",
    "cveClaseServicio",
    "cveDestino",
    "cveDestinoCorrida",
    "cveDestinoOriginal",
    "cveOrigen",
    "cveOrigenCorrida",
    "cveOrigenOriginal",
    "cvePuntoVenta",
    "cveTipoBoleto",
    "cveTipoVenta",
    "cveUsuario",
    "dadosFiscalBairro",
    "dadosFiscalCEP",
    "dadosFiscalCGCMFCliente",
    "dadosFiscalCNPJ",
    "dadosFiscalCNPJCliente",
    "dadosFiscalCNPJContador",
    "dadosFiscalCPFContador",
    "dadosFiscalCRCContador",
    "dadosFiscalContato",
    "dadosFiscalContatoCliente",
    "dadosFiscalEmailCliente",
    "dadosFiscalEmailContador",
    "dadosFiscalEndereco",
    "dadosFiscalEnderecoCliente",
    "dadosFiscalEnderecoClienteBairro",
    "dadosFiscalEnderecoClienteCep",
    "dadosFiscalEnderecoClienteComplemento",
    "dadosFiscalEnderecoClienteNumero",
    "dadosFiscalEnderecoContador",
    "dadosFiscalEnderecoContadorBairro",
    "dadosFiscalEnderecoContadorCep",
    "dadosFiscalEnderecoContadorComplemento",
    "dadosFiscalEnderecoContadorNumero",
    "dadosFiscalFaxCliente",
    "dadosFiscalFaxContador",
    "dadosFiscalIBGECliente",
    "dadosFiscalIBGEContador",
    "dadosFiscalInscricaoEstadual",
    "dadosFiscalInscricaoEstadualCliente",
    "dadosFiscalInscricaoMunicipal",
    "dadosFiscalInscricaoMunicipalCliente",
    "dadosFiscalMD5",
    "dadosFiscalMunicipioCliente",
    "dadosFiscalNomeCliente",
    "dadosFiscalNomeContador",
    "dadosFiscalNomeExecutavel",
    "dadosFiscalNomeSistema",
    "dadosFiscalNumeroLaudo",
    "dadosFiscalNumeroPafEcf",
    "dadosFiscalRazaoSocial",
    "dadosFiscalRazaoSocial1",
    "dadosFiscalTelefone",
    "dadosFiscalTelefoneCliente",
    "dadosFiscalTelefoneContador",
    "dadosFiscalUfCliente",
    "dadosFiscalVersao",
    "dataCriacaoBoletoOriginal",
    "dataEmissao",
    "dataOriginalVenda",
    "dataServico",
    "datahoraVendaEmbarcada",
    "desClaseServicio",
    "descAmparado",
    "descAmparadoOutros",
    "descAmparadoPedagio",
    "descAmparadoSeguro",
    "descAmparadoTaxaEmbarque",
    "descBoleto",
    "descCorreo",
    "descDestino",
    "descDestinoCorrida",
    "descDestinoCorridaBoletoOriginal",
    "descEmpresa",
    "descFormaPago1",
    "descFormaPago2",
    "descFormaPago3",
    "descImpresionExtra",
    "descImpresionGratuidade",
    "descLevante",
    "descOrigen",
    "descOrigenCorrida",
    "descOrigenCorridaBoletoOriginal",
    "descProcon",
    "descRazonSocial",
    "descTipoBoleto",
    "descTipoDoc",
    "descTipoDoc2",
    "descViajeRedondo",
    "descdesembarque",
    "descembarque",
    "desconto",
    "destinoId",
    "dhRecbto",
    "diaspagarOCD",
    "documento1ClienteComprador",
    "documento2ClienteComprador",
    "documentoPassageiro",
    "documentoPassageiro2",
    "documentoPassageiroBoletoOriginal",
    "dscConvenio",
    "ehVendaManualECF",
    "empresaBairro",
    "empresaCiudad",
    "empresaCnpj",
    "empresaComplemento",
    "empresaCorridaId",
    "empresaId",
    "empresaLogradouro",
    "empresaNumero",
    "empresaPuntoVenta",
    "empresaRodId",
    "empresaTelefone",
    "empresaTelefoneSac",
    "enderecoPasajero",
    "entregaBoleto",
    "entregaBoletoId",
    "excessoBagagemBPeEnviado",
    "fecHorAct",
    "fecHorChegada",
    "fecHorSal",
    "fecHorSalBoletoOriginal",
    "fecHorViaje",
    "fecPagarOCDTransferencia",
    "fecPagarOCDTroca",
    "fecVentaOriginal",
    "fecVigencia",
    "fecpagarOCD",
    "formaPagamentoOriginalVenda",
    "formaPago1Valor",
    "formaPago1Id",
    "formaPago2Valor",
    "formaPago2Id",
    "formaPago3Valor",
    "formaPago3Id",
    "formaPagoOriginal1",
    "formaPagoOriginal2",
    "formaPagoOriginal3",
    "horaServico",
    "icms",
    "idDestinoCorrida",
    "idLinha",
    "idOrigemCorrida",
    "importeOutros",
    "importePedagio",
    "importeSeguro",
    "importeTaxaEmbarque",
    "importepedagioAlias",
    "importetaxaembarque",
    "importetaxaembarqueAlias",
    "impressoBoleto",
    "imprime2ViasCupomEmbarqueOrgaoConcedente",
    "imprimeDescembarqueCupom",
    "imprimePrecio",
    "incProgConcessaoCredito",
    "indBPeEmpresa",
    "indBPeEstacao",
    "indBPeUF",
    "indCodBarCpEmbarque",
    "indContingencia",
    "indEmiteCupomFiscalRemarcacao",
    "indEmiteSomenteCupomEmbarque",
    "indExibeDiferencaMenorTrocaCupomEmbarqueEcf",
    "indExisteOcdTroca",
    "indNaoImprimirPoliticasConsumidor",
    "indQrcodeCatracaRodEAN13",
    "indRutaInternacional",
    "indiceIcms",
    "infoCorrida",
    "infoPasajero",
    "isSegundaVia",
    "isTaxaEmbarque",
    "km",
    "leyendaPagoDiferencia",
    "leyendaPrecio",
    "linha",
    "listDatosPagoTarjeta",
    "listDatosVariasPagoTarjeta",
    "listProdServ",
    "localizadorOCDTransferencia",
    "localizadorOCDTroca",
    "logradouroInscricaoEstadual",
    "logradouroPuntoVenta",
    "marcaIdBoletoOriginalOCDTroca",
    "marcaId",
    "mensagemBilheteIntransferivel",
    "msgError",
    "msgValidarNaopermitevdamesmodocviagem",
    "nomWifi",
    "nombClienteComprador",
    "nombMarca",
    "nombPasajero",
    "nombPasajeroBoletoOriginal",
    "nombPuntoVentaBoletoOriginal",
    "nombreRecibidor",
    "novoBoletoIdCriancaGratuidade",
    "nsu",
    "nsuHost",
    "numApolice",
    "numAsientoBoletoOriginal",
    "numBpe",
    "numCNPJInscricaoEstadual",
    "numCNPJPuntoVenta",
    "numCartao",
    "numCce",
    "numDIV",
    "numDIVSubs",
    "numDav",
    "numFidelidade",
    "numFolioOriginal",
    "numFolioOriginalOCDTroca",
    "numFolioSistemaOriginalVenda",
    "numIEInscricaoEstadual",
    "numIEPuntoVenta",
    "numIdentificacion",
    "numPiso",
    "numTarjetaSA",
    "numeAnden",
    "numeAsiento",
    "numeAsientoVinculado",
    "numeAutobus",
    "numeCupon",
    "numeFolio",
    "numeOperacion",
    "numeOperacionDiversos",
    "numeOrdenServSed",
    "numePreimpreso",
    "numePuerta",
    "numeroBilheteEmbarcada",
    "numeroInscricaoEstadual",
    "numeroPuntoVenta",
    "numpuntoventa",
    "numruta",
    "orgaoConcedenteId",
    "orgaoEmissor",
    "origenId",
    "outrosTributos",
    "passWifi",
    "penalizacionValor",
    "plataforma",
    "porcDescuento",
    "porccategoria",
    "porcentagemMultaTroca",
    "porctributo",
    "possuiSeguroOpcional",
    "precio",
    "precioAlias",
    "precioBase",
    "precioCompleto",
    "precioOriginalTarifa",
    "precioOriginalTarifaAlias",
    "precioPricing",
    "prefixo",
    "prefixoAuxiliar",
    "promocionRaspaGana",
    "promocionId",
    "puntoVentaId",
    "puntosAcumulados",
    "qtdeViasCupomEmbarque",
    "rangoDia",
    "rangoMadrugada",
    "rangoNoche",
    "rangoTarde",
    "razonSocial",
    "razonSocialPuntoVenta",
    "remarcacao",
    "rfc",
    "saldoTarjetaSA",
    "seguroOpcionalId",
    "seguroOpcionalImprimir",
    "sequenciaRod",
    "serie",
    "serieImpFiscal",
    "serieImpFiscalOriginal",
    "seriePreimpresa",
    "siteAcesso",
    "taxaConveniencia",
    "taxaEmbarqueId",
    "taxaEmbarqueImprimir",
    "telefoneClienteComprador",
    "telefonePassageiro",
    "telefono",
    "tipoCanalVenta",
    "tipoCarteiraDigital1",
    "tipoCarteiraDigital2",
    "tipoCarteiraDigital3",
    "tipoCorrida",
    "tipoFormapago1",
    "tipoFormapago2",
    "tipoFormapago3",
    "tipoIdentificacion",
    "tipoServico",
    "tipoSistema",
    "tipoSubstituicao",
    "tipoVentaOriginalId",
    "tipoVentaId",
    "tpAmb",
    "tributaPedagio",
    "tributaTarifa",
    "tributaTaxaEmbarque",
    "troco",
    "ufCidadePassageiro",
    "ufInscricaoEstadual",
    "ufOrigemCorrida",
    "ufPuntoVenta",
    "urlConsulta",
    "valorCargosAdicionales",
    "valorFormaPago1",
    "valorFormaPago2",
    "valorFormaPago3",
    "valorIVA",
    "valorPagarOCDTransferencia",
    "valorPagarOCDTransferenciaCartao",
    "valorPagarOCDTroca",
    "valorPagarOCDTrocaCartao",
    "valorPago",
    "valorTotalBilheteOriginal",
    "valorTotalCreditoBoletoOriginal",
    "valorTotalDescuentoConvenio",
    "valorTotalFormPagCartao",
    "xmlRegular",
    "cStat",
    "nProt",
    "nProtEvento",
    "xMotiv"
})
public class BoletoAImprimir {

    // With field access, a null reference field produces no element on output, and an element
    // absent from the input leaves its field null. An element that is present but empty reads back
    // as an empty String, which is distinct from null. Text is carried verbatim, with no trimming,
    // length limit or format check anywhere in the class.
    protected String abrevMarca;
    protected String agencia;
    // anttDiferenca and anttMulta use Double, which holds about 15 to 16 significant digits, while
    // most other amounts here are Float, which holds about 7. Casting a Double value into one of
    // the Float fields can round it: 1234567.89 becomes 1234567.875 as a float, because floats of
    // that size are spaced 0.125 apart.
    protected Double anttDiferenca;
    protected Double anttMulta;
    // anttMultaDescFormaPago and anttMultaFormaPagoId are independent elements. Nothing here
    // derives the text from the id or checks that the two agree, so a caller that changes one must
    // set the other as well.
    protected String anttMultaDescFormaPago;
    protected Integer anttMultaFormaPagoId;
    protected String bairroInscricaoEstadual;
    protected String bairroPuntoVenta;
    // bandeiraCartaoBoletoOriginal and bilheteOriginalVenda are separate from any current-record
    // field of similar name; no method copies values between them.
    protected String bandeiraCartaoBoletoOriginal;
    protected String bilheteOriginalVenda;
    // The Long id fields need long values at the call site. setBoletoEntregaId(7) does not
    // compile, because an int literal does not box to Long; 7L does.
    protected Long boletoEntregaId;
    protected Long boletoGratuidadeId;
    // A Boolean wrapper has three states: TRUE, FALSE, or null when the element was absent from
    // the input or was never set. Its is-accessor returns the wrapper unchanged, so using the
    // result directly in an if throws NullPointerException in the null case;
    // Boolean.TRUE.equals(value) treats null as false.
    protected Boolean boletoOriginalNaoFiscal;
    // The XML element is bolven_id while the field, its accessors and its propOrder entry use
    // bolvenId. Only text handled outside JAXB, such as hand-built XML or XPath queries, needs the
    // underscore spelling.
    @XmlElement(name = "bolven_id")
    protected Long bolvenId;
    // cajaId is a Long, so values above 2147483647 fit without overflow. A missing element leaves
    // it null rather than 0.
    protected Long cajaId;
    protected Boolean cambiarTitularidad;
    protected String cargosExtras;
    // categoriaGrupo and categoriaId are bound as two separate Integer elements. The class never
    // checks that they agree, and neither is derived from the other.
    protected Integer categoriaGrupo;
    protected Integer categoriaId;
    protected String ccf;
    // ccfOriginal is its own element; setting ccf never fills it. The same holds for the other
    // fields ending in Original: callers fill each one explicitly.
    protected String ccfOriginal;
    protected String cepInscricaoEstadual;
    // chBPe is kept as text, so leading zeros and the full length of the value survive a round
    // trip unchanged. A numeric type would drop leading zeros.
    protected String chBPe;
    protected String cidadeInscricaoEstadual;
    protected String cidadePassageiro;
    protected String cidadePuntoVenta;
    // claseServicioId, cveClaseServicio and desClaseServicio are three independent elements with
    // different types. Setting one leaves the other two untouched.
    protected Integer claseServicioId;
    // codanttDestino and codanttOrigen are Integers, so leading zeros are not preserved. Input
    // text 0042 reads back as 42 and is written out again as 42.
    protected Integer codanttDestino;
    protected Integer codanttOrigen;
    // codigoDescontoBPe, codigoDescontoMonotrip and codigoMonitriipBPe are plain text elements,
    // bound separately and never compared with each other.
    protected String codigoDescontoBPe;
    protected String codigoDescontoMonotrip;
    protected String codigoMonitriipBPe;
    // The sale point appears under several independent fields: the Integers codigoPuntoVenta and
    // puntoVentaId, and the Strings cvePuntoVenta, numeroPuntoVenta and numpuntoventa. The class
    // never cross-checks them.
    protected Integer codigoPuntoVenta;
    protected String complementoInscricaoEstadual;
    // Written and read as convenio_id. The Integer type means non-numeric text in that element
    // cannot be held as a number.
    @XmlElement(name = "convenio_id")
    protected Integer convenioId;
    // coo is stored as text, so any leading zeros stay as given.
    protected String coo;
    protected String corridaExtra;
    // corridaIdBoletoOriginal holds its value as a String, while corridaId holds an Integer.
    // Converting between the two, for example with Integer.valueOf, is left to callers and fails
    // on non-numeric text.
    protected String corridaIdBoletoOriginal;
    // Element corrida_id. A missing element leaves corridaId null, and unboxing that into an int
    // throws NullPointerException.
    @XmlElement(name = "corrida_id")
    protected Integer corridaId;
    // cpf is carried exactly as supplied, punctuation included. No check-digit or length
    // validation happens here.
    protected String cpf;
    // Element cuponRaspaCtrl_id. Unlike the other renamed _id elements, this one is a String, so
    // its content passes through as text with no numeric parsing.
    @XmlElement(name = "cuponRaspaCtrl_id")
    protected String cuponRaspaCtrlId;
    protected String cveCiberViaje;
    protected String cveClaseServicio;
    // cveDestino, cveDestinoCorrida and cveDestinoOriginal are separate elements with no fallback
    // between them. A null cveDestinoOriginal stays null and is omitted even when cveDestino is
    // set; the cveOrigen fields below behave the same way.
    protected String cveDestino;
    protected String cveDestinoCorrida;
    protected String cveDestinoOriginal;
    protected String cveOrigen;
    protected String cveOrigenCorrida;
    protected String cveOrigenOriginal;
    protected String cvePuntoVenta;
    protected String cveTipoBoleto;
    // cveTipoVenta is an Integer, unlike the String cve fields around it, so its element must hold
    // a whole number.
    protected Integer cveTipoVenta;
    // cveUsuario is plain text and is not linked to any other field.
    protected String cveUsuario;
    // The dadosFiscal fields form a flat block. Each one becomes its own sibling element at its
    // propOrder position, and no nested object groups them, so adding one means adding a field, an
    // entry in propOrder and an accessor pair.
    protected String dadosFiscalBairro;
    protected String dadosFiscalCEP;
    protected String dadosFiscalCGCMFCliente;
    // The CNPJ values are Strings, so formatting characters and leading zeros are kept exactly as
    // supplied.
    protected String dadosFiscalCNPJ;
    protected String dadosFiscalCNPJCliente;
    protected String dadosFiscalCNPJContador;
    protected String dadosFiscalCPFContador;
    protected String dadosFiscalCRCContador;
    protected String dadosFiscalContato;
    protected String dadosFiscalContatoCliente;
    protected String dadosFiscalEmailCliente;
    protected String dadosFiscalEmailContador;
    protected String dadosFiscalEndereco;
    // dadosFiscalEnderecoCliente and its Bairro, Cep, Complemento and Numero companions are
    // separate elements. Nothing concatenates or splits them.
    protected String dadosFiscalEnderecoCliente;
    protected String dadosFiscalEnderecoClienteBairro;
    protected String dadosFiscalEnderecoClienteCep;
    protected String dadosFiscalEnderecoClienteComplemento;
    protected String dadosFiscalEnderecoClienteNumero;
    // The Contador address fields mirror the Cliente ones as independent elements; no value is
    // shared or copied between the two groups.
    protected String dadosFiscalEnderecoContador;
    protected String dadosFiscalEnderecoContadorBairro;
    protected String dadosFiscalEnderecoContadorCep;
    protected String dadosFiscalEnderecoContadorComplemento;
    protected String dadosFiscalEnderecoContadorNumero;
    protected String dadosFiscalFaxCliente;
    protected String dadosFiscalFaxContador;
    protected String dadosFiscalIBGECliente;
    protected String dadosFiscalIBGEContador;
    protected String dadosFiscalInscricaoEstadual;
    protected String dadosFiscalInscricaoEstadualCliente;
    protected String dadosFiscalInscricaoMunicipal;
    protected String dadosFiscalInscricaoMunicipalCliente;
    // dadosFiscalMD5 only stores the text it is given. No hash is computed or verified here.
    protected String dadosFiscalMD5;
    protected String dadosFiscalMunicipioCliente;
    protected String dadosFiscalNomeCliente;
    protected String dadosFiscalNomeContador;
    protected String dadosFiscalNomeExecutavel;
    protected String dadosFiscalNomeSistema;
    protected String dadosFiscalNumeroLaudo;
    protected String dadosFiscalNumeroPafEcf;
    protected String dadosFiscalRazaoSocial;
    // dadosFiscalRazaoSocial1 is a separate element from dadosFiscalRazaoSocial and is never
    // derived from it.
    protected String dadosFiscalRazaoSocial1;
    protected String dadosFiscalTelefone;
    protected String dadosFiscalTelefoneCliente;
    protected String dadosFiscalTelefoneContador;
    protected String dadosFiscalUfCliente;
    // dadosFiscalVersao is free text. No version comparison or parsing takes place.
    protected String dadosFiscalVersao;
    // Dates and times in this class are plain Strings, so binding enforces no format and performs
    // no time-zone conversion. Whatever text arrives is returned verbatim by the getter and
    // written back as-is.
    protected String dataCriacaoBoletoOriginal;
    protected String dataEmissao;
    protected String dataOriginalVenda;
    protected String dataServico;
    // datahoraVendaEmbarcada is text like the other dates; callers that need ordering must parse
    // it themselves.
    protected String datahoraVendaEmbarcada;
    protected String desClaseServicio;
    // descAmparado is text, while the four descAmparado fields after it are Float amounts. The
    // class keeps no relation between the text and those numbers.
    protected String descAmparado;
    // Float keeps about 7 significant digits in binary form, so decimal amounts are
    // approximations. For example, 0.1f widens to 0.10000000149011612 as a double. These fields
    // store the value exactly as passed in, with no rounding to cents.
    protected Float descAmparadoOutros;
    protected Float descAmparadoPedagio;
    protected Float descAmparadoSeguro;
    protected Float descAmparadoTaxaEmbarque;
    // descBoleto and the other desc text fields are display values held verbatim; none is looked
    // up from an id in this class.
    protected String descBoleto;
    protected String descCorreo;
    protected String descDestino;
    protected String descDestinoCorrida;
    protected String descDestinoCorridaBoletoOriginal;
    protected String descEmpresa;
    // Payment slot 1 is spread over descFormaPago1, formaPago1Id, formaPago1Valor,
    // valorFormaPago1, tipoFormapago1 and tipoCarteiraDigital1, and slots 2 and 3 repeat the
    // pattern. Nothing ties a slot's fields together, so filling one leaves the rest null.
    protected String descFormaPago1;
    protected String descFormaPago2;
    protected String descFormaPago3;
    // descImpresionExtra and descImpresionGratuidade are separate text elements with no fallback
    // between them.
    protected String descImpresionExtra;
    protected String descImpresionGratuidade;
    protected String descLevante;
    protected String descOrigen;
    protected String descOrigenCorrida;
    // The BoletoOriginal descriptions are stored apart from descOrigenCorrida and
    // descDestinoCorrida and never copied from them.
    protected String descOrigenCorridaBoletoOriginal;
    protected String descProcon;
    protected String descRazonSocial;
    protected String descTipoBoleto;
    protected String descTipoDoc;
    protected String descTipoDoc2;
    protected String descViajeRedondo;
    // descdesembarque and descembarque are all lowercase after desc. XML element names are case
    // sensitive, so an input element spelled descEmbarque would not bind to this field.
    protected String descdesembarque;
    protected String descembarque;
    // desconto is text, while porcDescuento is a Float. The class never converts between them.
    protected String desconto;
    // destinoId is an Integer, while idDestinoCorrida is a String; they are distinct elements with
    // no link between them.
    protected Integer destinoId;
    // dhRecbto is kept as raw text, with no date parsing.
    protected String dhRecbto;
    protected String diaspagarOCD;
    // documento1ClienteComprador and documento2ClienteComprador are two independent slots. Neither
    // is filled from the other or from documentoPassageiro.
    protected String documento1ClienteComprador;
    protected String documento2ClienteComprador;
    protected String documentoPassageiro;
    protected String documentoPassageiro2;
    // documentoPassageiroBoletoOriginal is separate from documentoPassageiro and
    // documentoPassageiro2; no copying occurs.
    protected String documentoPassageiroBoletoOriginal;
    protected String dscConvenio;
    // A primitive boolean cannot be null. It is always written to the XML, as false when never
    // set, and an element absent from the input leaves it false. Unlike the Boolean fields, it
    // cannot express an unknown state.
    protected boolean ehVendaManualECF;
    protected String empresaBairro;
    protected String empresaCiudad;
    protected String empresaCnpj;
    protected String empresaComplemento;
    // empresaCorridaId, empresaId and empresaRodId are three independent Integer elements, each
    // null until set or read from input.
    protected Integer empresaCorridaId;
    protected Integer empresaId;
    protected String empresaLogradouro;
    protected String empresaNumero;
    protected String empresaPuntoVenta;
    protected Integer empresaRodId;
    // empresaTelefone and empresaTelefoneSac are separate text elements; an empty one does not
    // fall back to the other.
    protected String empresaTelefone;
    protected String empresaTelefoneSac;
    protected String enderecoPasajero;
    // entregaBoleto is a primitive boolean, so its element is always written, as false by default.
    protected boolean entregaBoleto;
    // Element entregaBoleto_id. boletoEntregaId above is a different Long field with its own
    // element; the two are never synchronised.
    @XmlElement(name = "entregaBoleto_id")
    protected Long entregaBoletoId;
    // Like the other primitive booleans, this one is always written and defaults to false when
    // absent on input.
    protected boolean excessoBagagemBPeEnviado;
    // The fec fields hold date-time text only; the class performs no parsing, comparison or
    // ordering between fecHorSal, fecHorChegada and the others.
    protected String fecHorAct;
    protected String fecHorChegada;
    protected String fecHorSal;
    protected String fecHorSalBoletoOriginal;
    protected String fecHorViaje;
    // fecPagarOCDTransferencia, localizadorOCDTransferencia and valorPagarOCDTransferencia, and
    // their Troca counterparts, form parallel groups that the class keeps independent of one
    // another.
    protected String fecPagarOCDTransferencia;
    protected String fecPagarOCDTroca;
    protected String fecVentaOriginal;
    protected String fecVigencia;
    // fecpagarOCD uses a lowercase p, unlike fecPagarOCDTroca; each spelling binds only to an
    // element with exactly that case.
    protected String fecpagarOCD;
    protected String formaPagamentoOriginalVenda;
    // formaPago1Valor and valorFormaPago1 are both Float amounts for slot 1, yet they are separate
    // elements. Nothing keeps them equal, so a caller setting one does not change the other.
    protected Float formaPago1Valor;
    // Element formaPago1_id. As an Integer it is null when the element is absent.
    @XmlElement(name = "formaPago1_id")
    protected Integer formaPago1Id;
    protected Float formaPago2Valor;
    // Element formaPago2_id, bound the same way as slot 1.
    @XmlElement(name = "formaPago2_id")
    protected Integer formaPago2Id;
    protected Float formaPago3Valor;
    // Element formaPago3_id, bound the same way as slot 1.
    @XmlElement(name = "formaPago3_id")
    protected Integer formaPago3Id;
    // The formaPagoOriginal fields are text slots separate from the current formaPago ids and
    // values.
    protected String formaPagoOriginal1;
    protected String formaPagoOriginal2;
    protected String formaPagoOriginal3;
    protected String horaServico;
    // icms is a Float amount, while indiceIcms is an Integer; they are bound independently and
    // never computed from each other.
    protected Float icms;
    protected String idDestinoCorrida;
    protected String idLinha;
    protected String idOrigemCorrida;
    // The importe amounts are Floats stored as given. No total is computed from them anywhere in
    // the class.
    protected Float importeOutros;
    protected Float importePedagio;
    protected Float importeSeguro;
    protected Float importeTaxaEmbarque;
    // importepedagioAlias, importetaxaembarque and importetaxaembarqueAlias are text, separate
    // from the Float importePedagio and importeTaxaEmbarque. importetaxaembarque and
    // importeTaxaEmbarque differ only in letter case and are two distinct elements.
    protected String importepedagioAlias;
    protected String importetaxaembarque;
    protected String importetaxaembarqueAlias;
    // impressoBoleto is primitive, so it always appears in the output and defaults to false.
    protected boolean impressoBoleto;
    // imprime2ViasCupomEmbarqueOrgaoConcedente and imprimeDescembarqueCupom are wrapper Booleans
    // and may be null; see the null-unboxing rule for Boolean fields.
    protected Boolean imprime2ViasCupomEmbarqueOrgaoConcedente;
    protected Boolean imprimeDescembarqueCupom;
    // imprimePrecio is an Integer rather than a Boolean, so any whole number is accepted; the
    // class attaches no meaning to particular values.
    protected Integer imprimePrecio;
    // incProgConcessaoCredito is an Integer with no range check.
    protected Integer incProgConcessaoCredito;
    // The ind fields are wrapper Booleans, so each may be null as well as true or false. Callers
    // should test them with Boolean.TRUE.equals to avoid NullPointerException.
    protected Boolean indBPeEmpresa;
    protected Boolean indBPeEstacao;
    protected Boolean indBPeUF;
    protected Boolean indCodBarCpEmbarque;
    protected Boolean indContingencia;
    protected Boolean indEmiteCupomFiscalRemarcacao;
    protected Boolean indEmiteSomenteCupomEmbarque;
    protected Boolean indExibeDiferencaMenorTrocaCupomEmbarqueEcf;
    protected Boolean indExisteOcdTroca;
    protected Boolean indNaoImprimirPoliticasConsumidor;
    // indQrcodeCatracaRodEAN13 is the one primitive among the ind flags. It is always written and
    // reads as false when absent, unlike its Boolean neighbours.
    protected boolean indQrcodeCatracaRodEAN13;
    protected Boolean indRutaInternacional;
    // indiceIcms is an Integer; its relation to the Float icms is left to callers.
    protected Integer indiceIcms;
    // infoCorrida and infoPasajero are free text with no structure imposed here.
    protected String infoCorrida;
    protected String infoPasajero;
    // isSegundaVia and isTaxaEmbarque begin with "is" in the field name itself, so the elements
    // are named isSegundaVia and isTaxaEmbarque. Their accessors therefore repeat the prefix, as
    // in isIsSegundaVia.
    protected Boolean isSegundaVia;
    protected Boolean isTaxaEmbarque;
    // km is a Float stored as passed. No unit conversion or rounding happens here.
    protected Float km;
    // leyendaPagoDiferencia and leyendaPrecio are display text kept verbatim.
    protected String leyendaPagoDiferencia;
    protected String leyendaPrecio;
    protected String linha;
    // With nillable=true, a null entry in the list is written as an empty element marked xsi:nil
    // rather than dropped, and such an element reads back as a null entry. An empty or null list
    // writes no elements at all, so an empty list and a missing list look the same in the XML.
    @XmlElement(nillable = true)
    protected List<DatosPagoTarjeta> listDatosPagoTarjeta;
    // listDatosVariasPagoTarjeta has the same element type as listDatosPagoTarjeta but is a
    // separate list with its own elements; adding to one does not affect the other.
    @XmlElement(nillable = true)
    protected List<DatosPagoTarjeta> listDatosVariasPagoTarjeta;
    // listProdServ holds DatosBoletoServicioAdic entries under the same nillable rule, and like
    // the other two lists it has no setter.
    @XmlElement(nillable = true)
    protected List<DatosBoletoServicioAdic> listProdServ;
    // localizadorOCDTransferencia and localizadorOCDTroca are separate text elements.
    protected String localizadorOCDTransferencia;
    protected String localizadorOCDTroca;
    protected String logradouroInscricaoEstadual;
    protected String logradouroPuntoVenta;
    // marcaIdBoletoOriginalOCDTroca holds text, unlike the Integer marcaId, so a value copied
    // between them needs an explicit conversion.
    protected String marcaIdBoletoOriginalOCDTroca;
    // Element marca_id, bound as an Integer.
    @XmlElement(name = "marca_id")
    protected Integer marcaId;
    protected String mensagemBilheteIntransferivel;
    // msgError is plain text. The class neither sets it nor reacts to its content, so any error
    // handling happens in the code that reads it.
    protected String msgError;
    // msgValidarNaopermitevdamesmodocviagem is another text message field, stored verbatim.
    protected String msgValidarNaopermitevdamesmodocviagem;
    // nomWifi and passWifi are plain Strings, serialised in clear text like every other field.
    protected String nomWifi;
    protected String nombClienteComprador;
    protected String nombMarca;
    protected String nombPasajero;
    // nombPasajeroBoletoOriginal and nombPuntoVentaBoletoOriginal are separate from nombPasajero
    // and the sale point names; no copying occurs.
    protected String nombPasajeroBoletoOriginal;
    protected String nombPuntoVentaBoletoOriginal;
    protected String nombreRecibidor;
    // novoBoletoIdCriancaGratuidade is a Long, so setter calls need a long literal such as 12L.
    protected Long novoBoletoIdCriancaGratuidade;
    // nsu and nsuHost are two independent text elements.
    protected String nsu;
    protected String nsuHost;
    protected String numApolice;
    protected String numAsientoBoletoOriginal;
    protected String numBpe;
    protected String numCNPJInscricaoEstadual;
    protected String numCNPJPuntoVenta;
    // numCartao is stored and marshalled exactly as supplied; no masking happens here.
    protected String numCartao;
    protected String numCce;
    protected String numDIV;
    protected String numDIVSubs;
    protected String numDav;
    // numFidelidade is kept as text, so leading zeros are preserved.
    protected String numFidelidade;
    // numFolioOriginal, numFolioOriginalOCDTroca and numFolioSistemaOriginalVenda are three
    // separate elements with no fallback among them.
    protected String numFolioOriginal;
    protected String numFolioOriginalOCDTroca;
    protected String numFolioSistemaOriginalVenda;
    protected String numIEInscricaoEstadual;
    protected String numIEPuntoVenta;
    protected String numIdentificacion;
    // numPiso is a Short, so values must lie between -32768 and 32767. XML text outside that
    // range, such as 40000, does not fit the type.
    protected Short numPiso;
    protected String numTarjetaSA;
    protected String numeAnden;
    protected String numeAsiento;
    protected String numeAsientoVinculado;
    protected String numeAutobus;
    protected String numeCupon;
    protected String numeFolio;
    protected String numeOperacion;
    protected String numeOperacionDiversos;
    protected String numeOrdenServSed;
    // numePreimpreso is an Integer, while seriePreimpresa is a String; leading zeros survive only
    // in the String.
    protected Integer numePreimpreso;
    protected String numePuerta;
    // numeroBilheteEmbarcada is an Integer and is null when absent.
    protected Integer numeroBilheteEmbarcada;
    protected String numeroInscricaoEstadual;
    // numeroPuntoVenta and numpuntoventa differ in case and are two distinct elements; each binds
    // only to its exact spelling.
    protected String numeroPuntoVenta;
    protected String numpuntoventa;
    protected String numruta;
    // orgaoConcedenteId is an Integer, while orgaoEmissor is text; neither is derived from the
    // other.
    protected Integer orgaoConcedenteId;
    protected String orgaoEmissor;
    protected Integer origenId;
    protected String outrosTributos;
    protected String passWifi;
    // penalizacionValor is a Float amount stored as given, with no sign or range check.
    protected Float penalizacionValor;
    protected String plataforma;
    // porcDescuento, porccategoria and porctributo are Floats stored as supplied. The class does
    // not enforce whether a percentage is written as 10 or 0.10.
    protected Float porcDescuento;
    protected Float porccategoria;
    // porcentagemMultaTroca is text, unlike the other porc fields, so it is not parsed as a number
    // during binding.
    protected String porcentagemMultaTroca;
    protected Float porctributo;
    // possuiSeguroOpcional, seguroOpcionalId and seguroOpcionalImprimir are independent. A TRUE
    // flag does not require the others to be set, and nothing clears them when it is FALSE.
    protected Boolean possuiSeguroOpcional;
    // precio, precioBase, precioCompleto and precioPricing are separate Float elements. None is
    // computed from the others, so a caller changing one price must update any related ones
    // itself.
    protected Float precio;
    // precioAlias and precioOriginalTarifaAlias are text and never derived from the numeric
    // prices.
    protected String precioAlias;
    protected Float precioBase;
    protected Float precioCompleto;
    // precioOriginalTarifa is a String even though the other prices are Floats.
    protected String precioOriginalTarifa;
    protected String precioOriginalTarifaAlias;
    protected Float precioPricing;
    protected String prefixo;
    protected String prefixoAuxiliar;
    protected String promocionRaspaGana;
    // Element promocion_id, bound as an Integer.
    @XmlElement(name = "promocion_id")
    protected Integer promocionId;
    protected Integer puntoVentaId;
    // puntosAcumulados is text, so no arithmetic is possible without parsing it first.
    protected String puntosAcumulados;
    // qtdeViasCupomEmbarque is an Integer with no range check, so 0, negative values and null all
    // pass through unchanged.
    protected Integer qtdeViasCupomEmbarque;
    // rangoDia, rangoMadrugada, rangoNoche and rangoTarde are four independent text elements.
    protected String rangoDia;
    protected String rangoMadrugada;
    protected String rangoNoche;
    protected String rangoTarde;
    protected String razonSocial;
    protected String razonSocialPuntoVenta;
    // remarcacao is a wrapper Boolean and may be null.
    protected Boolean remarcacao;
    protected String rfc;
    // saldoTarjetaSA is text, while numTarjetaSA holds its companion value.
    protected String saldoTarjetaSA;
    protected Integer seguroOpcionalId;
    // seguroOpcionalImprimir is bound as a nested element whose children come from the
    // SeguroOpcionalImprimir type's own JAXB mapping. A null reference omits the element entirely.
    protected SeguroOpcionalImprimir seguroOpcionalImprimir;
    // sequenciaRod is a Long, so it holds values beyond the int range without overflow.
    protected Long sequenciaRod;
    // serie, serieImpFiscal, serieImpFiscalOriginal and seriePreimpresa are separate text elements
    // with no fallback between them.
    protected String serie;
    protected String serieImpFiscal;
    protected String serieImpFiscalOriginal;
    protected String seriePreimpresa;
    protected String siteAcesso;
    // taxaConveniencia is text, not a number.
    protected String taxaConveniencia;
    // taxaEmbarqueId, isTaxaEmbarque and taxaEmbarqueImprimir are kept independently; none is set
    // or cleared when another changes.
    protected Integer taxaEmbarqueId;
    // taxaEmbarqueImprimir nests the TaxaEmbarqueW2IImprimir type's own mapping and is omitted
    // when null.
    protected TaxaEmbarqueW2IImprimir taxaEmbarqueImprimir;
    protected String telefoneClienteComprador;
    protected String telefonePassageiro;
    protected String telefono;
    protected String tipoCanalVenta;
    // tipoCarteiraDigital1 to 3 belong to payment slots 1 to 3 by name only; the class does not
    // link them to the matching formaPago fields.
    protected String tipoCarteiraDigital1;
    protected String tipoCarteiraDigital2;
    protected String tipoCarteiraDigital3;
    protected String tipoCorrida;
    // tipoFormapago1 to 3 are Integers, each null until set, with no check that a slot's type
    // matches its id.
    protected Integer tipoFormapago1;
    protected Integer tipoFormapago2;
    protected Integer tipoFormapago3;
    protected String tipoIdentificacion;
    protected String tipoServico;
    // tipoSistema is an Integer with no set of allowed values enforced here.
    protected Integer tipoSistema;
    protected String tipoSubstituicao;
    // Element tipoVentaOriginal_id, independent of tipoVentaId.
    @XmlElement(name = "tipoVentaOriginal_id")
    protected Integer tipoVentaOriginalId;
    // Element tipoVenta_id. Note that cveTipoVenta is a further, separate Integer element.
    @XmlElement(name = "tipoVenta_id")
    protected Integer tipoVentaId;
    // tpAmb is stored as text with no restriction on its values.
    protected String tpAmb;
    // tributaPedagio, tributaTarifa and tributaTaxaEmbarque are wrapper Booleans, so each may be
    // null in addition to true and false.
    protected Boolean tributaPedagio;
    protected Boolean tributaTarifa;
    protected Boolean tributaTaxaEmbarque;
    // troco is a BigDecimal, which keeps the exact decimal digits and scale it is given: 0.10
    // stays 0.10 with scale 2. Because equals treats 0.1 and 0.10 as different, callers comparing
    // amounts should use compareTo.
    protected BigDecimal troco;
    protected String ufCidadePassageiro;
    protected String ufInscricaoEstadual;
    protected String ufOrigemCorrida;
    protected String ufPuntoVenta;
    // urlConsulta is stored as given; it is not parsed or validated as a URL.
    protected String urlConsulta;
    // valorCargosAdicionales is text, unlike the Float amount fields.
    protected String valorCargosAdicionales;
    // valorFormaPago1 to 3 are Floats separate from formaPago1Valor to 3; see the payment slot
    // fields above.
    protected Float valorFormaPago1;
    protected Float valorFormaPago2;
    protected Float valorFormaPago3;
    // valorIVA is a Float stored as given; it is not computed from any price field.
    protected Float valorIVA;
    // The valorPagarOCD amounts are Strings, so they are carried as text and are not parsed during
    // binding.
    protected String valorPagarOCDTransferencia;
    protected String valorPagarOCDTransferenciaCartao;
    protected String valorPagarOCDTroca;
    protected String valorPagarOCDTrocaCartao;
    // valorPago is a BigDecimal like troco; the class never computes troco from valorPago or any
    // other amount.
    protected BigDecimal valorPago;
    // valorTotalBilheteOriginal is a Float, while valorTotalCreditoBoletoOriginal and
    // valorTotalDescuentoConvenio are Strings.
    protected Float valorTotalBilheteOriginal;
    protected String valorTotalCreditoBoletoOriginal;
    protected String valorTotalDescuentoConvenio;
    protected String valorTotalFormPagCartao;
    // xmlRegular is an ordinary String element, so JAXB escapes any markup inside it (< becomes
    // &lt;) and it travels as text, not as child elements. Reading it back restores the original
    // characters.
    protected String xmlRegular;
    // cStat, nProt, nProtEvento and xMotiv bind to elements with exactly these field names. Their
    // accessors capitalise the first letter (getCStat), which has no effect on the element names
    // under field access.
    protected String cStat;
    protected String nProt;
    protected String nProtEvento;
    protected String xMotiv;

    // Each accessor only returns or assigns its field. There is no validation, trimming or
    // defaulting, so a getter can return null and a setter accepts null.
    public String getAbrevMarca() {
        return abrevMarca;
    }

    // A setter replaces any earlier value, and passing null makes the element disappear from the
    // next marshalled output.
    public void setAbrevMarca(String value) {
        this.abrevMarca = value;
    }

    public String getAgencia() {
        return agencia;
    }

    public void setAgencia(String value) {
        this.agencia = value;
    }

    public Double getAnttDiferenca() {
        return anttDiferenca;
    }

    // The Double setter accepts a double literal such as 1.5 directly. An int literal like
    // setAnttDiferenca(2) does not compile, because an int does not box to Double; 2.0 does.
    public void setAnttDiferenca(Double value) {
        this.anttDiferenca = value;
    }

    public Double getAnttMulta() {
        return anttMulta;
    }

    public void setAnttMulta(Double value) {
        this.anttMulta = value;
    }

    public String getAnttMultaDescFormaPago() {
        return anttMultaDescFormaPago;
    }

    public void setAnttMultaDescFormaPago(String value) {
        this.anttMultaDescFormaPago = value;
    }

    public Integer getAnttMultaFormaPagoId() {
        return anttMultaFormaPagoId;
    }

    public void setAnttMultaFormaPagoId(Integer value) {
        this.anttMultaFormaPagoId = value;
    }

    public String getBairroInscricaoEstadual() {
        return bairroInscricaoEstadual;
    }

    public void setBairroInscricaoEstadual(String value) {
        this.bairroInscricaoEstadual = value;
    }

    public String getBairroPuntoVenta() {
        return bairroPuntoVenta;
    }

    public void setBairroPuntoVenta(String value) {
        this.bairroPuntoVenta = value;
    }

    public String getBandeiraCartaoBoletoOriginal() {
        return bandeiraCartaoBoletoOriginal;
    }

    public void setBandeiraCartaoBoletoOriginal(String value) {
        this.bandeiraCartaoBoletoOriginal = value;
    }

    public String getBilheteOriginalVenda() {
        return bilheteOriginalVenda;
    }

    public void setBilheteOriginalVenda(String value) {
        this.bilheteOriginalVenda = value;
    }

    public Long getBoletoEntregaId() {
        return boletoEntregaId;
    }

    public void setBoletoEntregaId(Long value) {
        this.boletoEntregaId = value;
    }

    public Long getBoletoGratuidadeId() {
        return boletoGratuidadeId;
    }

    public void setBoletoGratuidadeId(Long value) {
        this.boletoGratuidadeId = value;
    }

    // Returns the wrapper unchanged, so the result is null when the element was absent. if
    // (record.isBoletoOriginalNaoFiscal()) would then throw NullPointerException.
    public Boolean isBoletoOriginalNaoFiscal() {
        return boletoOriginalNaoFiscal;
    }

    public void setBoletoOriginalNaoFiscal(Boolean value) {
        this.boletoOriginalNaoFiscal = value;
    }

    public Long getBolvenId() {
        return bolvenId;
    }

    // Needs a long value: setBolvenId(5L) compiles, while setBolvenId(5) does not.
    public void setBolvenId(Long value) {
        this.bolvenId = value;
    }

    public Long getCajaId() {
        return cajaId;
    }

    public void setCajaId(Long value) {
        this.cajaId = value;
    }

    // Another wrapper Boolean accessor: it returns null when unset, so callers must not unbox the
    // result blindly.
    public Boolean isCambiarTitularidad() {
        return cambiarTitularidad;
    }

    public void setCambiarTitularidad(Boolean value) {
        this.cambiarTitularidad = value;
    }

    public String getCargosExtras() {
        return cargosExtras;
    }

    public void setCargosExtras(String value) {
        this.cargosExtras = value;
    }

    public Integer getCategoriaGrupo() {
        return categoriaGrupo;
    }

    public void setCategoriaGrupo(Integer value) {
        this.categoriaGrupo = value;
    }

    public Integer getCategoriaId() {
        return categoriaId;
    }

    public void setCategoriaId(Integer value) {
        this.categoriaId = value;
    }

    public String getCcf() {
        return ccf;
    }

    public void setCcf(String value) {
        this.ccf = value;
    }

    public String getCcfOriginal() {
        return ccfOriginal;
    }

    public void setCcfOriginal(String value) {
        this.ccfOriginal = value;
    }

    public String getCepInscricaoEstadual() {
        return cepInscricaoEstadual;
    }

    public void setCepInscricaoEstadual(String value) {
        this.cepInscricaoEstadual = value;
    }

    public String getChBPe() {
        return chBPe;
    }

    public void setChBPe(String value) {
        this.chBPe = value;
    }

    public String getCidadeInscricaoEstadual() {
        return cidadeInscricaoEstadual;
    }

    public void setCidadeInscricaoEstadual(String value) {
        this.cidadeInscricaoEstadual = value;
    }

    public String getCidadePassageiro() {
        return cidadePassageiro;
    }

    public void setCidadePassageiro(String value) {
        this.cidadePassageiro = value;
    }

    public String getCidadePuntoVenta() {
        return cidadePuntoVenta;
    }

    public void setCidadePuntoVenta(String value) {
        this.cidadePuntoVenta = value;
    }

    public Integer getClaseServicioId() {
        return claseServicioId;
    }

    public void setClaseServicioId(Integer value) {
        this.claseServicioId = value;
    }

    public Integer getCodanttDestino() {
        return codanttDestino;
    }

    public void setCodanttDestino(Integer value) {
        this.codanttDestino = value;
    }

    public Integer getCodanttOrigen() {
        return codanttOrigen;
    }

    public void setCodanttOrigen(Integer value) {
        this.codanttOrigen = value;
    }

    public String getCodigoDescontoBPe() {
        return codigoDescontoBPe;
    }

    public void setCodigoDescontoBPe(String value) {
        this.codigoDescontoBPe = value;
    }

    public String getCodigoDescontoMonotrip() {
        return codigoDescontoMonotrip;
    }

    public void setCodigoDescontoMonotrip(String value) {
        this.codigoDescontoMonotrip = value;
    }

    public String getCodigoMonitriipBPe() {
        return codigoMonitriipBPe;
    }

    public void setCodigoMonitriipBPe(String value) {
        this.codigoMonitriipBPe = value;
    }

    public Integer getCodigoPuntoVenta() {
        return codigoPuntoVenta;
    }

    public void setCodigoPuntoVenta(Integer value) {
        this.codigoPuntoVenta = value;
    }

    public String getComplementoInscricaoEstadual() {
        return complementoInscricaoEstadual;
    }

    public void setComplementoInscricaoEstadual(String value) {
        this.complementoInscricaoEstadual = value;
    }

    // The Integer return is null when convenio_id was absent. Assigning it to an int throws
    // NullPointerException.
    public Integer getConvenioId() {
        return convenioId;
    }

    public void setConvenioId(Integer value) {
        this.convenioId = value;
    }

    public String getCoo() {
        return coo;
    }

    public void setCoo(String value) {
        this.coo = value;
    }

    public String getCorridaExtra() {
        return corridaExtra;
    }

    public void setCorridaExtra(String value) {
        this.corridaExtra = value;
    }

    public String getCorridaIdBoletoOriginal() {
        return corridaIdBoletoOriginal;
    }

    public void setCorridaIdBoletoOriginal(String value) {
        this.corridaIdBoletoOriginal = value;
    }

    // Returns null when corrida_id was missing from the input.
    public Integer getCorridaId() {
        return corridaId;
    }

    public void setCorridaId(Integer value) {
        this.corridaId = value;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String value) {
        this.cpf = value;
    }

    public String getCuponRaspaCtrlId() {
        return cuponRaspaCtrlId;
    }

    public void setCuponRaspaCtrlId(String value) {
        this.cuponRaspaCtrlId = value;
    }

    public String getCveCiberViaje() {
        return cveCiberViaje;
    }

    public void setCveCiberViaje(String value) {
        this.cveCiberViaje = value;
    }

    public String getCveClaseServicio() {
        return cveClaseServicio;
    }

    public void setCveClaseServicio(String value) {
        this.cveClaseServicio = value;
    }

    public String getCveDestino() {
        return cveDestino;
    }

    public void setCveDestino(String value) {
        this.cveDestino = value;
    }

    public String getCveDestinoCorrida() {
        return cveDestinoCorrida;
    }

    public void setCveDestinoCorrida(String value) {
        this.cveDestinoCorrida = value;
    }

    public String getCveDestinoOriginal() {
        return cveDestinoOriginal;
    }

    public void setCveDestinoOriginal(String value) {
        this.cveDestinoOriginal = value;
    }

    public String getCveOrigen() {
        return cveOrigen;
    }

    public void setCveOrigen(String value) {
        this.cveOrigen = value;
    }

    public String getCveOrigenCorrida() {
        return cveOrigenCorrida;
    }

    public void setCveOrigenCorrida(String value) {
        this.cveOrigenCorrida = value;
    }

    public String getCveOrigenOriginal() {
        return cveOrigenOriginal;
    }

    public void setCveOrigenOriginal(String value) {
        this.cveOrigenOriginal = value;
    }

    public String getCvePuntoVenta() {
        return cvePuntoVenta;
    }

    public void setCvePuntoVenta(String value) {
        this.cvePuntoVenta = value;
    }

    public String getCveTipoBoleto() {
        return cveTipoBoleto;
    }

    public void setCveTipoBoleto(String value) {
        this.cveTipoBoleto = value;
    }

    public Integer getCveTipoVenta() {
        return cveTipoVenta;
    }

    public void setCveTipoVenta(Integer value) {
        this.cveTipoVenta = value;
    }

    public String getCveUsuario() {
        return cveUsuario;
    }

    public void setCveUsuario(String value) {
        this.cveUsuario = value;
    }

    public String getDadosFiscalBairro() {
        return dadosFiscalBairro;
    }

    public void setDadosFiscalBairro(String value) {
        this.dadosFiscalBairro = value;
    }

    public String getDadosFiscalCEP() {
        return dadosFiscalCEP;
    }

    public void setDadosFiscalCEP(String value) {
        this.dadosFiscalCEP = value;
    }

    public String getDadosFiscalCGCMFCliente() {
        return dadosFiscalCGCMFCliente;
    }

    public void setDadosFiscalCGCMFCliente(String value) {
        this.dadosFiscalCGCMFCliente = value;
    }

    public String getDadosFiscalCNPJ() {
        return dadosFiscalCNPJ;
    }

    public void setDadosFiscalCNPJ(String value) {
        this.dadosFiscalCNPJ = value;
    }

    public String getDadosFiscalCNPJCliente() {
        return dadosFiscalCNPJCliente;
    }

    public void setDadosFiscalCNPJCliente(String value) {
        this.dadosFiscalCNPJCliente = value;
    }

    public String getDadosFiscalCNPJContador() {
        return dadosFiscalCNPJContador;
    }

    public void setDadosFiscalCNPJContador(String value) {
        this.dadosFiscalCNPJContador = value;
    }

    public String getDadosFiscalCPFContador() {
        return dadosFiscalCPFContador;
    }

    public void setDadosFiscalCPFContador(String value) {
        this.dadosFiscalCPFContador = value;
    }

    public String getDadosFiscalCRCContador() {
        return dadosFiscalCRCContador;
    }

    public void setDadosFiscalCRCContador(String value) {
        this.dadosFiscalCRCContador = value;
    }

    public String getDadosFiscalContato() {
        return dadosFiscalContato;
    }

    public void setDadosFiscalContato(String value) {
        this.dadosFiscalContato = value;
    }

    public String getDadosFiscalContatoCliente() {
        return dadosFiscalContatoCliente;
    }

    public void setDadosFiscalContatoCliente(String value) {
        this.dadosFiscalContatoCliente = value;
    }

    public String getDadosFiscalEmailCliente() {
        return dadosFiscalEmailCliente;
    }

    public void setDadosFiscalEmailCliente(String value) {
        this.dadosFiscalEmailCliente = value;
    }

    public String getDadosFiscalEmailContador() {
        return dadosFiscalEmailContador;
    }

    public void setDadosFiscalEmailContador(String value) {
        this.dadosFiscalEmailContador = value;
    }

    public String getDadosFiscalEndereco() {
        return dadosFiscalEndereco;
    }

    public void setDadosFiscalEndereco(String value) {
        this.dadosFiscalEndereco = value;
    }

    public String getDadosFiscalEnderecoCliente() {
        return dadosFiscalEnderecoCliente;
    }

    public void setDadosFiscalEnderecoCliente(String value) {
        this.dadosFiscalEnderecoCliente = value;
    }

    public String getDadosFiscalEnderecoClienteBairro() {
        return dadosFiscalEnderecoClienteBairro;
    }

    public void setDadosFiscalEnderecoClienteBairro(String value) {
        this.dadosFiscalEnderecoClienteBairro = value;
    }

    public String getDadosFiscalEnderecoClienteCep() {
        return dadosFiscalEnderecoClienteCep;
    }

    public void setDadosFiscalEnderecoClienteCep(String value) {
        this.dadosFiscalEnderecoClienteCep = value;
    }

    public String getDadosFiscalEnderecoClienteComplemento() {
        return dadosFiscalEnderecoClienteComplemento;
    }

    public void setDadosFiscalEnderecoClienteComplemento(String value) {
        this.dadosFiscalEnderecoClienteComplemento = value;
    }

    public String getDadosFiscalEnderecoClienteNumero() {
        return dadosFiscalEnderecoClienteNumero;
    }

    public void setDadosFiscalEnderecoClienteNumero(String value) {
        this.dadosFiscalEnderecoClienteNumero = value;
    }

    public String getDadosFiscalEnderecoContador() {
        return dadosFiscalEnderecoContador;
    }

    public void setDadosFiscalEnderecoContador(String value) {
        this.dadosFiscalEnderecoContador = value;
    }

    public String getDadosFiscalEnderecoContadorBairro() {
        return dadosFiscalEnderecoContadorBairro;
    }

    public void setDadosFiscalEnderecoContadorBairro(String value) {
        this.dadosFiscalEnderecoContadorBairro = value;
    }

    public String getDadosFiscalEnderecoContadorCep() {
        return dadosFiscalEnderecoContadorCep;
    }

    public void setDadosFiscalEnderecoContadorCep(String value) {
        this.dadosFiscalEnderecoContadorCep = value;
    }

    public String getDadosFiscalEnderecoContadorComplemento() {
        return dadosFiscalEnderecoContadorComplemento;
    }

    public void setDadosFiscalEnderecoContadorComplemento(String value) {
        this.dadosFiscalEnderecoContadorComplemento = value;
    }

    public String getDadosFiscalEnderecoContadorNumero() {
        return dadosFiscalEnderecoContadorNumero;
    }

    public void setDadosFiscalEnderecoContadorNumero(String value) {
        this.dadosFiscalEnderecoContadorNumero = value;
    }

    public String getDadosFiscalFaxCliente() {
        return dadosFiscalFaxCliente;
    }

    public void setDadosFiscalFaxCliente(String value) {
        this.dadosFiscalFaxCliente = value;
    }

    public String getDadosFiscalFaxContador() {
        return dadosFiscalFaxContador;
    }

    public void setDadosFiscalFaxContador(String value) {
        this.dadosFiscalFaxContador = value;
    }

    public String getDadosFiscalIBGECliente() {
        return dadosFiscalIBGECliente;
    }

    public void setDadosFiscalIBGECliente(String value) {
        this.dadosFiscalIBGECliente = value;
    }

    public String getDadosFiscalIBGEContador() {
        return dadosFiscalIBGEContador;
    }

    public void setDadosFiscalIBGEContador(String value) {
        this.dadosFiscalIBGEContador = value;
    }

    public String getDadosFiscalInscricaoEstadual() {
        return dadosFiscalInscricaoEstadual;
    }

    public void setDadosFiscalInscricaoEstadual(String value) {
        this.dadosFiscalInscricaoEstadual = value;
    }

    public String getDadosFiscalInscricaoEstadualCliente() {
        return dadosFiscalInscricaoEstadualCliente;
    }

    public void setDadosFiscalInscricaoEstadualCliente(String value) {
        this.dadosFiscalInscricaoEstadualCliente = value;
    }

    public String getDadosFiscalInscricaoMunicipal() {
        return dadosFiscalInscricaoMunicipal;
    }

    public void setDadosFiscalInscricaoMunicipal(String value) {
        this.dadosFiscalInscricaoMunicipal = value;
    }

    public String getDadosFiscalInscricaoMunicipalCliente() {
        return dadosFiscalInscricaoMunicipalCliente;
    }

    public void setDadosFiscalInscricaoMunicipalCliente(String value) {
        this.dadosFiscalInscricaoMunicipalCliente = value;
    }

    public String getDadosFiscalMD5() {
        return dadosFiscalMD5;
    }

    public void setDadosFiscalMD5(String value) {
        this.dadosFiscalMD5 = value;
    }

    public String getDadosFiscalMunicipioCliente() {
        return dadosFiscalMunicipioCliente;
    }

    public void setDadosFiscalMunicipioCliente(String value) {
        this.dadosFiscalMunicipioCliente = value;
    }

    public String getDadosFiscalNomeCliente() {
        return dadosFiscalNomeCliente;
    }

    public void setDadosFiscalNomeCliente(String value) {
        this.dadosFiscalNomeCliente = value;
    }

    public String getDadosFiscalNomeContador() {
        return dadosFiscalNomeContador;
    }

    public void setDadosFiscalNomeContador(String value) {
        this.dadosFiscalNomeContador = value;
    }

    public String getDadosFiscalNomeExecutavel() {
        return dadosFiscalNomeExecutavel;
    }

    public void setDadosFiscalNomeExecutavel(String value) {
        this.dadosFiscalNomeExecutavel = value;
    }

    public String getDadosFiscalNomeSistema() {
        return dadosFiscalNomeSistema;
    }

    public void setDadosFiscalNomeSistema(String value) {
        this.dadosFiscalNomeSistema = value;
    }

    public String getDadosFiscalNumeroLaudo() {
        return dadosFiscalNumeroLaudo;
    }

    public void setDadosFiscalNumeroLaudo(String value) {
        this.dadosFiscalNumeroLaudo = value;
    }

    public String getDadosFiscalNumeroPafEcf() {
        return dadosFiscalNumeroPafEcf;
    }

    public void setDadosFiscalNumeroPafEcf(String value) {
        this.dadosFiscalNumeroPafEcf = value;
    }

    public String getDadosFiscalRazaoSocial() {
        return dadosFiscalRazaoSocial;
    }

    public void setDadosFiscalRazaoSocial(String value) {
        this.dadosFiscalRazaoSocial = value;
    }

    public String getDadosFiscalRazaoSocial1() {
        return dadosFiscalRazaoSocial1;
    }

    public void setDadosFiscalRazaoSocial1(String value) {
        this.dadosFiscalRazaoSocial1 = value;
    }

    public String getDadosFiscalTelefone() {
        return dadosFiscalTelefone;
    }

    public void setDadosFiscalTelefone(String value) {
        this.dadosFiscalTelefone = value;
    }

    public String getDadosFiscalTelefoneCliente() {
        return dadosFiscalTelefoneCliente;
    }

    public void setDadosFiscalTelefoneCliente(String value) {
        this.dadosFiscalTelefoneCliente = value;
    }

    public String getDadosFiscalTelefoneContador() {
        return dadosFiscalTelefoneContador;
    }

    public void setDadosFiscalTelefoneContador(String value) {
        this.dadosFiscalTelefoneContador = value;
    }

    public String getDadosFiscalUfCliente() {
        return dadosFiscalUfCliente;
    }

    public void setDadosFiscalUfCliente(String value) {
        this.dadosFiscalUfCliente = value;
    }

    public String getDadosFiscalVersao() {
        return dadosFiscalVersao;
    }

    public void setDadosFiscalVersao(String value) {
        this.dadosFiscalVersao = value;
    }

    public String getDataCriacaoBoletoOriginal() {
        return dataCriacaoBoletoOriginal;
    }

    public void setDataCriacaoBoletoOriginal(String value) {
        this.dataCriacaoBoletoOriginal = value;
    }

    public String getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(String value) {
        this.dataEmissao = value;
    }

    public String getDataOriginalVenda() {
        return dataOriginalVenda;
    }

    public void setDataOriginalVenda(String value) {
        this.dataOriginalVenda = value;
    }

    public String getDataServico() {
        return dataServico;
    }

    public void setDataServico(String value) {
        this.dataServico = value;
    }

    public String getDatahoraVendaEmbarcada() {
        return datahoraVendaEmbarcada;
    }

    public void setDatahoraVendaEmbarcada(String value) {
        this.datahoraVendaEmbarcada = value;
    }

    public String getDesClaseServicio() {
        return desClaseServicio;
    }

    public void setDesClaseServicio(String value) {
        this.desClaseServicio = value;
    }

    public String getDescAmparado() {
        return descAmparado;
    }

    public void setDescAmparado(String value) {
        this.descAmparado = value;
    }

    public Float getDescAmparadoOutros() {
        return descAmparadoOutros;
    }

    public void setDescAmparadoOutros(Float value) {
        this.descAmparadoOutros = value;
    }

    public Float getDescAmparadoPedagio() {
        return descAmparadoPedagio;
    }

    public void setDescAmparadoPedagio(Float value) {
        this.descAmparadoPedagio = value;
    }

    public Float getDescAmparadoSeguro() {
        return descAmparadoSeguro;
    }

    public void setDescAmparadoSeguro(Float value) {
        this.descAmparadoSeguro = value;
    }

    public Float getDescAmparadoTaxaEmbarque() {
        return descAmparadoTaxaEmbarque;
    }

    public void setDescAmparadoTaxaEmbarque(Float value) {
        this.descAmparadoTaxaEmbarque = value;
    }

    public String getDescBoleto() {
        return descBoleto;
    }

    public void setDescBoleto(String value) {
        this.descBoleto = value;
    }

    public String getDescCorreo() {
        return descCorreo;
    }

    public void setDescCorreo(String value) {
        this.descCorreo = value;
    }

    public String getDescDestino() {
        return descDestino;
    }

    public void setDescDestino(String value) {
        this.descDestino = value;
    }

    public String getDescDestinoCorrida() {
        return descDestinoCorrida;
    }

    public void setDescDestinoCorrida(String value) {
        this.descDestinoCorrida = value;
    }

    public String getDescDestinoCorridaBoletoOriginal() {
        return descDestinoCorridaBoletoOriginal;
    }

    public void setDescDestinoCorridaBoletoOriginal(String value) {
        this.descDestinoCorridaBoletoOriginal = value;
    }

    public String getDescEmpresa() {
        return descEmpresa;
    }

    public void setDescEmpresa(String value) {
        this.descEmpresa = value;
    }

    public String getDescFormaPago1() {
        return descFormaPago1;
    }

    public void setDescFormaPago1(String value) {
        this.descFormaPago1 = value;
    }

    public String getDescFormaPago2() {
        return descFormaPago2;
    }

    public void setDescFormaPago2(String value) {
        this.descFormaPago2 = value;
    }

    public String getDescFormaPago3() {
        return descFormaPago3;
    }

    public void setDescFormaPago3(String value) {
        this.descFormaPago3 = value;
    }

    public String getDescImpresionExtra() {
        return descImpresionExtra;
    }

    public void setDescImpresionExtra(String value) {
        this.descImpresionExtra = value;
    }

    public String getDescImpresionGratuidade() {
        return descImpresionGratuidade;
    }

    public void setDescImpresionGratuidade(String value) {
        this.descImpresionGratuidade = value;
    }

    public String getDescLevante() {
        return descLevante;
    }

    public void setDescLevante(String value) {
        this.descLevante = value;
    }

    public String getDescOrigen() {
        return descOrigen;
    }

    public void setDescOrigen(String value) {
        this.descOrigen = value;
    }

    public String getDescOrigenCorrida() {
        return descOrigenCorrida;
    }

    public void setDescOrigenCorrida(String value) {
        this.descOrigenCorrida = value;
    }

    public String getDescOrigenCorridaBoletoOriginal() {
        return descOrigenCorridaBoletoOriginal;
    }

    public void setDescOrigenCorridaBoletoOriginal(String value) {
        this.descOrigenCorridaBoletoOriginal = value;
    }

    public String getDescProcon() {
        return descProcon;
    }

    public void setDescProcon(String value) {
        this.descProcon = value;
    }

    public String getDescRazonSocial() {
        return descRazonSocial;
    }

    public void setDescRazonSocial(String value) {
        this.descRazonSocial = value;
    }

    public String getDescTipoBoleto() {
        return descTipoBoleto;
    }

    public void setDescTipoBoleto(String value) {
        this.descTipoBoleto = value;
    }

    public String getDescTipoDoc() {
        return descTipoDoc;
    }

    public void setDescTipoDoc(String value) {
        this.descTipoDoc = value;
    }

    public String getDescTipoDoc2() {
        return descTipoDoc2;
    }

    public void setDescTipoDoc2(String value) {
        this.descTipoDoc2 = value;
    }

    public String getDescViajeRedondo() {
        return descViajeRedondo;
    }

    public void setDescViajeRedondo(String value) {
        this.descViajeRedondo = value;
    }

    public String getDescdesembarque() {
        return descdesembarque;
    }

    public void setDescdesembarque(String value) {
        this.descdesembarque = value;
    }

    public String getDescembarque() {
        return descembarque;
    }

    public void setDescembarque(String value) {
        this.descembarque = value;
    }

    public String getDesconto() {
        return desconto;
    }

    public void setDesconto(String value) {
        this.desconto = value;
    }

    public Integer getDestinoId() {
        return destinoId;
    }

    public void setDestinoId(Integer value) {
        this.destinoId = value;
    }

    public String getDhRecbto() {
        return dhRecbto;
    }

    public void setDhRecbto(String value) {
        this.dhRecbto = value;
    }

    public String getDiaspagarOCD() {
        return diaspagarOCD;
    }

    public void setDiaspagarOCD(String value) {
        this.diaspagarOCD = value;
    }

    public String getDocumento1ClienteComprador() {
        return documento1ClienteComprador;
    }

    public void setDocumento1ClienteComprador(String value) {
        this.documento1ClienteComprador = value;
    }

    public String getDocumento2ClienteComprador() {
        return documento2ClienteComprador;
    }

    public void setDocumento2ClienteComprador(String value) {
        this.documento2ClienteComprador = value;
    }

    public String getDocumentoPassageiro() {
        return documentoPassageiro;
    }

    public void setDocumentoPassageiro(String value) {
        this.documentoPassageiro = value;
    }

    public String getDocumentoPassageiro2() {
        return documentoPassageiro2;
    }

    public void setDocumentoPassageiro2(String value) {
        this.documentoPassageiro2 = value;
    }

    public String getDocumentoPassageiroBoletoOriginal() {
        return documentoPassageiroBoletoOriginal;
    }

    public void setDocumentoPassageiroBoletoOriginal(String value) {
        this.documentoPassageiroBoletoOriginal = value;
    }

    public String getDscConvenio() {
        return dscConvenio;
    }

    public void setDscConvenio(String value) {
        this.dscConvenio = value;
    }

    // Returns the primitive, so the result is never null; false covers both an explicit false and
    // an absent element.
    public boolean isEhVendaManualECF() {
        return ehVendaManualECF;
    }

    public void setEhVendaManualECF(boolean value) {
        this.ehVendaManualECF = value;
    }

    public String getEmpresaBairro() {
        return empresaBairro;
    }

    public void setEmpresaBairro(String value) {
        this.empresaBairro = value;
    }

    public String getEmpresaCiudad() {
        return empresaCiudad;
    }

    public void setEmpresaCiudad(String value) {
        this.empresaCiudad = value;
    }

    public String getEmpresaCnpj() {
        return empresaCnpj;
    }

    public void setEmpresaCnpj(String value) {
        this.empresaCnpj = value;
    }

    public String getEmpresaComplemento() {
        return empresaComplemento;
    }

    public void setEmpresaComplemento(String value) {
        this.empresaComplemento = value;
    }

    public Integer getEmpresaCorridaId() {
        return empresaCorridaId;
    }

    public void setEmpresaCorridaId(Integer value) {
        this.empresaCorridaId = value;
    }

    public Integer getEmpresaId() {
        return empresaId;
    }

    public void setEmpresaId(Integer value) {
        this.empresaId = value;
    }

    public String getEmpresaLogradouro() {
        return empresaLogradouro;
    }

    public void setEmpresaLogradouro(String value) {
        this.empresaLogradouro = value;
    }

    public String getEmpresaNumero() {
        return empresaNumero;
    }

    public void setEmpresaNumero(String value) {
        this.empresaNumero = value;
    }

    public String getEmpresaPuntoVenta() {
        return empresaPuntoVenta;
    }

    public void setEmpresaPuntoVenta(String value) {
        this.empresaPuntoVenta = value;
    }

    public Integer getEmpresaRodId() {
        return empresaRodId;
    }

    public void setEmpresaRodId(Integer value) {
        this.empresaRodId = value;
    }

    public String getEmpresaTelefone() {
        return empresaTelefone;
    }

    public void setEmpresaTelefone(String value) {
        this.empresaTelefone = value;
    }

    public String getEmpresaTelefoneSac() {
        return empresaTelefoneSac;
    }

    public void setEmpresaTelefoneSac(String value) {
        this.empresaTelefoneSac = value;
    }

    public String getEnderecoPasajero() {
        return enderecoPasajero;
    }

    public void setEnderecoPasajero(String value) {
        this.enderecoPasajero = value;
    }

    // Never returns null. An input without this element yields false.
    public boolean isEntregaBoleto() {
        return entregaBoleto;
    }

    public void setEntregaBoleto(boolean value) {
        this.entregaBoleto = value;
    }

    public Long getEntregaBoletoId() {
        return entregaBoletoId;
    }

    public void setEntregaBoletoId(Long value) {
        this.entregaBoletoId = value;
    }

    public boolean isExcessoBagagemBPeEnviado() {
        return excessoBagagemBPeEnviado;
    }

    public void setExcessoBagagemBPeEnviado(boolean value) {
        this.excessoBagagemBPeEnviado = value;
    }

    public String getFecHorAct() {
        return fecHorAct;
    }

    public void setFecHorAct(String value) {
        this.fecHorAct = value;
    }

    public String getFecHorChegada() {
        return fecHorChegada;
    }

    public void setFecHorChegada(String value) {
        this.fecHorChegada = value;
    }

    public String getFecHorSal() {
        return fecHorSal;
    }

    public void setFecHorSal(String value) {
        this.fecHorSal = value;
    }

    public String getFecHorSalBoletoOriginal() {
        return fecHorSalBoletoOriginal;
    }

    public void setFecHorSalBoletoOriginal(String value) {
        this.fecHorSalBoletoOriginal = value;
    }

    public String getFecHorViaje() {
        return fecHorViaje;
    }

    public void setFecHorViaje(String value) {
        this.fecHorViaje = value;
    }

    public String getFecPagarOCDTransferencia() {
        return fecPagarOCDTransferencia;
    }

    public void setFecPagarOCDTransferencia(String value) {
        this.fecPagarOCDTransferencia = value;
    }

    public String getFecPagarOCDTroca() {
        return fecPagarOCDTroca;
    }

    public void setFecPagarOCDTroca(String value) {
        this.fecPagarOCDTroca = value;
    }

    public String getFecVentaOriginal() {
        return fecVentaOriginal;
    }

    public void setFecVentaOriginal(String value) {
        this.fecVentaOriginal = value;
    }

    public String getFecVigencia() {
        return fecVigencia;
    }

    public void setFecVigencia(String value) {
        this.fecVigencia = value;
    }

    public String getFecpagarOCD() {
        return fecpagarOCD;
    }

    public void setFecpagarOCD(String value) {
        this.fecpagarOCD = value;
    }

    public String getFormaPagamentoOriginalVenda() {
        return formaPagamentoOriginalVenda;
    }

    public void setFormaPagamentoOriginalVenda(String value) {
        this.formaPagamentoOriginalVenda = value;
    }

    public Float getFormaPago1Valor() {
        return formaPago1Valor;
    }

    // Takes a Float, so a literal must be written as 10.5f; 10.5 is a double and does not box to
    // Float.
    public void setFormaPago1Valor(Float value) {
        this.formaPago1Valor = value;
    }

    // Returns null when formaPago1_id is absent; unboxing it to int then throws
    // NullPointerException.
    public Integer getFormaPago1Id() {
        return formaPago1Id;
    }

    public void setFormaPago1Id(Integer value) {
        this.formaPago1Id = value;
    }

    public Float getFormaPago2Valor() {
        return formaPago2Valor;
    }

    public void setFormaPago2Valor(Float value) {
        this.formaPago2Valor = value;
    }

    public Integer getFormaPago2Id() {
        return formaPago2Id;
    }

    public void setFormaPago2Id(Integer value) {
        this.formaPago2Id = value;
    }

    public Float getFormaPago3Valor() {
        return formaPago3Valor;
    }

    public void setFormaPago3Valor(Float value) {
        this.formaPago3Valor = value;
    }

    public Integer getFormaPago3Id() {
        return formaPago3Id;
    }

    public void setFormaPago3Id(Integer value) {
        this.formaPago3Id = value;
    }

    public String getFormaPagoOriginal1() {
        return formaPagoOriginal1;
    }

    public void setFormaPagoOriginal1(String value) {
        this.formaPagoOriginal1 = value;
    }

    public String getFormaPagoOriginal2() {
        return formaPagoOriginal2;
    }

    public void setFormaPagoOriginal2(String value) {
        this.formaPagoOriginal2 = value;
    }

    public String getFormaPagoOriginal3() {
        return formaPagoOriginal3;
    }

    public void setFormaPagoOriginal3(String value) {
        this.formaPagoOriginal3 = value;
    }

    public String getHoraServico() {
        return horaServico;
    }

    public void setHoraServico(String value) {
        this.horaServico = value;
    }

    public Float getIcms() {
        return icms;
    }

    public void setIcms(Float value) {
        this.icms = value;
    }

    public String getIdDestinoCorrida() {
        return idDestinoCorrida;
    }

    public void setIdDestinoCorrida(String value) {
        this.idDestinoCorrida = value;
    }

    public String getIdLinha() {
        return idLinha;
    }

    public void setIdLinha(String value) {
        this.idLinha = value;
    }

    public String getIdOrigemCorrida() {
        return idOrigemCorrida;
    }

    public void setIdOrigemCorrida(String value) {
        this.idOrigemCorrida = value;
    }

    public Float getImporteOutros() {
        return importeOutros;
    }

    public void setImporteOutros(Float value) {
        this.importeOutros = value;
    }

    public Float getImportePedagio() {
        return importePedagio;
    }

    public void setImportePedagio(Float value) {
        this.importePedagio = value;
    }

    public Float getImporteSeguro() {
        return importeSeguro;
    }

    public void setImporteSeguro(Float value) {
        this.importeSeguro = value;
    }

    public Float getImporteTaxaEmbarque() {
        return importeTaxaEmbarque;
    }

    public void setImporteTaxaEmbarque(Float value) {
        this.importeTaxaEmbarque = value;
    }

    public String getImportepedagioAlias() {
        return importepedagioAlias;
    }

    public void setImportepedagioAlias(String value) {
        this.importepedagioAlias = value;
    }

    public String getImportetaxaembarque() {
        return importetaxaembarque;
    }

    public void setImportetaxaembarque(String value) {
        this.importetaxaembarque = value;
    }

    public String getImportetaxaembarqueAlias() {
        return importetaxaembarqueAlias;
    }

    public void setImportetaxaembarqueAlias(String value) {
        this.importetaxaembarqueAlias = value;
    }

    // Primitive result, so it is never null; the default is false.
    public boolean isImpressoBoleto() {
        return impressoBoleto;
    }

    public void setImpressoBoleto(boolean value) {
        this.impressoBoleto = value;
    }

    public Boolean isImprime2ViasCupomEmbarqueOrgaoConcedente() {
        return imprime2ViasCupomEmbarqueOrgaoConcedente;
    }

    public void setImprime2ViasCupomEmbarqueOrgaoConcedente(Boolean value) {
        this.imprime2ViasCupomEmbarqueOrgaoConcedente = value;
    }

    public Boolean isImprimeDescembarqueCupom() {
        return imprimeDescembarqueCupom;
    }

    public void setImprimeDescembarqueCupom(Boolean value) {
        this.imprimeDescembarqueCupom = value;
    }

    // Returns an Integer that may be null. Comparing it with == against another Integer compares
    // references, not values, outside the cached range from -128 to 127.
    public Integer getImprimePrecio() {
        return imprimePrecio;
    }

    public void setImprimePrecio(Integer value) {
        this.imprimePrecio = value;
    }

    public Integer getIncProgConcessaoCredito() {
        return incProgConcessaoCredito;
    }

    public void setIncProgConcessaoCredito(Integer value) {
        this.incProgConcessaoCredito = value;
    }

    public Boolean isIndBPeEmpresa() {
        return indBPeEmpresa;
    }

    public void setIndBPeEmpresa(Boolean value) {
        this.indBPeEmpresa = value;
    }

    public Boolean isIndBPeEstacao() {
        return indBPeEstacao;
    }

    public void setIndBPeEstacao(Boolean value) {
        this.indBPeEstacao = value;
    }

    public Boolean isIndBPeUF() {
        return indBPeUF;
    }

    public void setIndBPeUF(Boolean value) {
        this.indBPeUF = value;
    }

    public Boolean isIndCodBarCpEmbarque() {
        return indCodBarCpEmbarque;
    }

    public void setIndCodBarCpEmbarque(Boolean value) {
        this.indCodBarCpEmbarque = value;
    }

    public Boolean isIndContingencia() {
        return indContingencia;
    }

    public void setIndContingencia(Boolean value) {
        this.indContingencia = value;
    }

    public Boolean isIndEmiteCupomFiscalRemarcacao() {
        return indEmiteCupomFiscalRemarcacao;
    }

    public void setIndEmiteCupomFiscalRemarcacao(Boolean value) {
        this.indEmiteCupomFiscalRemarcacao = value;
    }

    public Boolean isIndEmiteSomenteCupomEmbarque() {
        return indEmiteSomenteCupomEmbarque;
    }

    public void setIndEmiteSomenteCupomEmbarque(Boolean value) {
        this.indEmiteSomenteCupomEmbarque = value;
    }

    public Boolean isIndExibeDiferencaMenorTrocaCupomEmbarqueEcf() {
        return indExibeDiferencaMenorTrocaCupomEmbarqueEcf;
    }

    public void setIndExibeDiferencaMenorTrocaCupomEmbarqueEcf(Boolean value) {
        this.indExibeDiferencaMenorTrocaCupomEmbarqueEcf = value;
    }

    public Boolean isIndExisteOcdTroca() {
        return indExisteOcdTroca;
    }

    public void setIndExisteOcdTroca(Boolean value) {
        this.indExisteOcdTroca = value;
    }

    public Boolean isIndNaoImprimirPoliticasConsumidor() {
        return indNaoImprimirPoliticasConsumidor;
    }

    public void setIndNaoImprimirPoliticasConsumidor(Boolean value) {
        this.indNaoImprimirPoliticasConsumidor = value;
    }

    // Primitive result: false when absent or never set.
    public boolean isIndQrcodeCatracaRodEAN13() {
        return indQrcodeCatracaRodEAN13;
    }

    public void setIndQrcodeCatracaRodEAN13(boolean value) {
        this.indQrcodeCatracaRodEAN13 = value;
    }

    public Boolean isIndRutaInternacional() {
        return indRutaInternacional;
    }

    public void setIndRutaInternacional(Boolean value) {
        this.indRutaInternacional = value;
    }

    public Integer getIndiceIcms() {
        return indiceIcms;
    }

    public void setIndiceIcms(Integer value) {
        this.indiceIcms = value;
    }

    public String getInfoCorrida() {
        return infoCorrida;
    }

    public void setInfoCorrida(String value) {
        this.infoCorrida = value;
    }

    public String getInfoPasajero() {
        return infoPasajero;
    }

    public void setInfoPasajero(String value) {
        this.infoPasajero = value;
    }

    // The doubled prefix comes from the field being named isSegundaVia. The result may be null.
    public Boolean isIsSegundaVia() {
        return isSegundaVia;
    }

    public void setIsSegundaVia(Boolean value) {
        this.isSegundaVia = value;
    }

    // Same doubled prefix as isIsSegundaVia, for the field isTaxaEmbarque; the result may be null.
    public Boolean isIsTaxaEmbarque() {
        return isTaxaEmbarque;
    }

    public void setIsTaxaEmbarque(Boolean value) {
        this.isTaxaEmbarque = value;
    }

    public Float getKm() {
        return km;
    }

    // Requires a Float, so write setKm(12.5f); setKm(12.5) does not compile.
    public void setKm(Float value) {
        this.km = value;
    }

    public String getLeyendaPagoDiferencia() {
        return leyendaPagoDiferencia;
    }

    public void setLeyendaPagoDiferencia(String value) {
        this.leyendaPagoDiferencia = value;
    }

    public String getLeyendaPrecio() {
        return leyendaPrecio;
    }

    public void setLeyendaPrecio(String value) {
        this.leyendaPrecio = value;
    }

    public String getLinha() {
        return linha;
    }

    public void setLinha(String value) {
        this.linha = value;
    }

    // Lazily creates and returns the live list. Items a caller adds go straight into the field
    // that JAXB marshals. With no setter, the way to replace the contents is to call clear and
    // then addAll on the returned list.
    public List<DatosPagoTarjeta> getListDatosPagoTarjeta() {
        // Null means no element arrived on input or nothing has been added yet. After this branch
        // the caller always receives a list, never null, and the same list on every later call.
        if (listDatosPagoTarjeta == null) {
            listDatosPagoTarjeta = new ArrayList<DatosPagoTarjeta>();
        }
        // Returns the field itself rather than a copy, so removals and additions by any holder of
        // the reference show up in the next marshalled output.
        return this.listDatosPagoTarjeta;
    }

    // Follows the same create-on-first-call rule as getListDatosPagoTarjeta, but keeps its own
    // list.
    public List<DatosPagoTarjeta> getListDatosVariasPagoTarjeta() {
        if (listDatosVariasPagoTarjeta == null) {
            listDatosVariasPagoTarjeta = new ArrayList<DatosPagoTarjeta>();
        }
        return this.listDatosVariasPagoTarjeta;
    }

    // Creates the DatosBoletoServicioAdic list on first call and returns the same live list
    // afterwards.
    public List<DatosBoletoServicioAdic> getListProdServ() {
        if (listProdServ == null) {
            listProdServ = new ArrayList<DatosBoletoServicioAdic>();
        }
        return this.listProdServ;
    }

    public String getLocalizadorOCDTransferencia() {
        return localizadorOCDTransferencia;
    }

    public void setLocalizadorOCDTransferencia(String value) {
        this.localizadorOCDTransferencia = value;
    }

    public String getLocalizadorOCDTroca() {
        return localizadorOCDTroca;
    }

    public void setLocalizadorOCDTroca(String value) {
        this.localizadorOCDTroca = value;
    }

    public String getLogradouroInscricaoEstadual() {
        return logradouroInscricaoEstadual;
    }

    public void setLogradouroInscricaoEstadual(String value) {
        this.logradouroInscricaoEstadual = value;
    }

    public String getLogradouroPuntoVenta() {
        return logradouroPuntoVenta;
    }

    public void setLogradouroPuntoVenta(String value) {
        this.logradouroPuntoVenta = value;
    }

    public String getMarcaIdBoletoOriginalOCDTroca() {
        return marcaIdBoletoOriginalOCDTroca;
    }

    public void setMarcaIdBoletoOriginalOCDTroca(String value) {
        this.marcaIdBoletoOriginalOCDTroca = value;
    }

    public Integer getMarcaId() {
        return marcaId;
    }

    // Stores the Integer written as marca_id; passing null drops that element from the output.
    public void setMarcaId(Integer value) {
        this.marcaId = value;
    }

    public String getMensagemBilheteIntransferivel() {
        return mensagemBilheteIntransferivel;
    }

    public void setMensagemBilheteIntransferivel(String value) {
        this.mensagemBilheteIntransferivel = value;
    }

    public String getMsgError() {
        return msgError;
    }

    // Only stores the text; no exception or state change follows from setting an error message.
    public void setMsgError(String value) {
        this.msgError = value;
    }

    public String getMsgValidarNaopermitevdamesmodocviagem() {
        return msgValidarNaopermitevdamesmodocviagem;
    }

    public void setMsgValidarNaopermitevdamesmodocviagem(String value) {
        this.msgValidarNaopermitevdamesmodocviagem = value;
    }

    public String getNomWifi() {
        return nomWifi;
    }

    public void setNomWifi(String value) {
        this.nomWifi = value;
    }

    public String getNombClienteComprador() {
        return nombClienteComprador;
    }

    public void setNombClienteComprador(String value) {
        this.nombClienteComprador = value;
    }

    public String getNombMarca() {
        return nombMarca;
    }

    public void setNombMarca(String value) {
        this.nombMarca = value;
    }

    public String getNombPasajero() {
        return nombPasajero;
    }

    public void setNombPasajero(String value) {
        this.nombPasajero = value;
    }

    public String getNombPasajeroBoletoOriginal() {
        return nombPasajeroBoletoOriginal;
    }

    public void setNombPasajeroBoletoOriginal(String value) {
        this.nombPasajeroBoletoOriginal = value;
    }

    public String getNombPuntoVentaBoletoOriginal() {
        return nombPuntoVentaBoletoOriginal;
    }

    public void setNombPuntoVentaBoletoOriginal(String value) {
        this.nombPuntoVentaBoletoOriginal = value;
    }

    public String getNombreRecibidor() {
        return nombreRecibidor;
    }

    public void setNombreRecibidor(String value) {
        this.nombreRecibidor = value;
    }

    public Long getNovoBoletoIdCriancaGratuidade() {
        return novoBoletoIdCriancaGratuidade;
    }

    public void setNovoBoletoIdCriancaGratuidade(Long value) {
        this.novoBoletoIdCriancaGratuidade = value;
    }

    public String getNsu() {
        return nsu;
    }

    public void setNsu(String value) {
        this.nsu = value;
    }

    public String getNsuHost() {
        return nsuHost;
    }

    public void setNsuHost(String value) {
        this.nsuHost = value;
    }

    public String getNumApolice() {
        return numApolice;
    }

    public void setNumApolice(String value) {
        this.numApolice = value;
    }

    public String getNumAsientoBoletoOriginal() {
        return numAsientoBoletoOriginal;
    }

    public void setNumAsientoBoletoOriginal(String value) {
        this.numAsientoBoletoOriginal = value;
    }

    public String getNumBpe() {
        return numBpe;
    }

    public void setNumBpe(String value) {
        this.numBpe = value;
    }

    public String getNumCNPJInscricaoEstadual() {
        return numCNPJInscricaoEstadual;
    }

    public void setNumCNPJInscricaoEstadual(String value) {
        this.numCNPJInscricaoEstadual = value;
    }

    public String getNumCNPJPuntoVenta() {
        return numCNPJPuntoVenta;
    }

    public void setNumCNPJPuntoVenta(String value) {
        this.numCNPJPuntoVenta = value;
    }

    public String getNumCartao() {
        return numCartao;
    }

    public void setNumCartao(String value) {
        this.numCartao = value;
    }

    public String getNumCce() {
        return numCce;
    }

    public void setNumCce(String value) {
        this.numCce = value;
    }

    public String getNumDIV() {
        return numDIV;
    }

    public void setNumDIV(String value) {
        this.numDIV = value;
    }

    public String getNumDIVSubs() {
        return numDIVSubs;
    }

    public void setNumDIVSubs(String value) {
        this.numDIVSubs = value;
    }

    public String getNumDav() {
        return numDav;
    }

    public void setNumDav(String value) {
        this.numDav = value;
    }

    public String getNumFidelidade() {
        return numFidelidade;
    }

    public void setNumFidelidade(String value) {
        this.numFidelidade = value;
    }

    public String getNumFolioOriginal() {
        return numFolioOriginal;
    }

    public void setNumFolioOriginal(String value) {
        this.numFolioOriginal = value;
    }

    public String getNumFolioOriginalOCDTroca() {
        return numFolioOriginalOCDTroca;
    }

    public void setNumFolioOriginalOCDTroca(String value) {
        this.numFolioOriginalOCDTroca = value;
    }

    public String getNumFolioSistemaOriginalVenda() {
        return numFolioSistemaOriginalVenda;
    }

    public void setNumFolioSistemaOriginalVenda(String value) {
        this.numFolioSistemaOriginalVenda = value;
    }

    public String getNumIEInscricaoEstadual() {
        return numIEInscricaoEstadual;
    }

    public void setNumIEInscricaoEstadual(String value) {
        this.numIEInscricaoEstadual = value;
    }

    public String getNumIEPuntoVenta() {
        return numIEPuntoVenta;
    }

    public void setNumIEPuntoVenta(String value) {
        this.numIEPuntoVenta = value;
    }

    public String getNumIdentificacion() {
        return numIdentificacion;
    }

    public void setNumIdentificacion(String value) {
        this.numIdentificacion = value;
    }

    public Short getNumPiso() {
        return numPiso;
    }

    // The parameter is a Short, so an int literal needs a cast: setNumPiso((short) 2).
    // setNumPiso(2) does not compile.
    public void setNumPiso(Short value) {
        this.numPiso = value;
    }

    public String getNumTarjetaSA() {
        return numTarjetaSA;
    }

    public void setNumTarjetaSA(String value) {
        this.numTarjetaSA = value;
    }

    public String getNumeAnden() {
        return numeAnden;
    }

    public void setNumeAnden(String value) {
        this.numeAnden = value;
    }

    public String getNumeAsiento() {
        return numeAsiento;
    }

    public void setNumeAsiento(String value) {
        this.numeAsiento = value;
    }

    public String getNumeAsientoVinculado() {
        return numeAsientoVinculado;
    }

    public void setNumeAsientoVinculado(String value) {
        this.numeAsientoVinculado = value;
    }

    public String getNumeAutobus() {
        return numeAutobus;
    }

    public void setNumeAutobus(String value) {
        this.numeAutobus = value;
    }

    public String getNumeCupon() {
        return numeCupon;
    }

    public void setNumeCupon(String value) {
        this.numeCupon = value;
    }

    public String getNumeFolio() {
        return numeFolio;
    }

    public void setNumeFolio(String value) {
        this.numeFolio = value;
    }

    public String getNumeOperacion() {
        return numeOperacion;
    }

    public void setNumeOperacion(String value) {
        this.numeOperacion = value;
    }

    public String getNumeOperacionDiversos() {
        return numeOperacionDiversos;
    }

    public void setNumeOperacionDiversos(String value) {
        this.numeOperacionDiversos = value;
    }

    public String getNumeOrdenServSed() {
        return numeOrdenServSed;
    }

    public void setNumeOrdenServSed(String value) {
        this.numeOrdenServSed = value;
    }

    public Integer getNumePreimpreso() {
        return numePreimpreso;
    }

    public void setNumePreimpreso(Integer value) {
        this.numePreimpreso = value;
    }

    public String getNumePuerta() {
        return numePuerta;
    }

    public void setNumePuerta(String value) {
        this.numePuerta = value;
    }

    public Integer getNumeroBilheteEmbarcada() {
        return numeroBilheteEmbarcada;
    }

    public void setNumeroBilheteEmbarcada(Integer value) {
        this.numeroBilheteEmbarcada = value;
    }

    public String getNumeroInscricaoEstadual() {
        return numeroInscricaoEstadual;
    }

    public void setNumeroInscricaoEstadual(String value) {
        this.numeroInscricaoEstadual = value;
    }

    public String getNumeroPuntoVenta() {
        return numeroPuntoVenta;
    }

    public void setNumeroPuntoVenta(String value) {
        this.numeroPuntoVenta = value;
    }

    public String getNumpuntoventa() {
        return numpuntoventa;
    }

    public void setNumpuntoventa(String value) {
        this.numpuntoventa = value;
    }

    public String getNumruta() {
        return numruta;
    }

    public void setNumruta(String value) {
        this.numruta = value;
    }

    public Integer getOrgaoConcedenteId() {
        return orgaoConcedenteId;
    }

    public void setOrgaoConcedenteId(Integer value) {
        this.orgaoConcedenteId = value;
    }

    public String getOrgaoEmissor() {
        return orgaoEmissor;
    }

    public void setOrgaoEmissor(String value) {
        this.orgaoEmissor = value;
    }

    public Integer getOrigenId() {
        return origenId;
    }

    public void setOrigenId(Integer value) {
        this.origenId = value;
    }

    public String getOutrosTributos() {
        return outrosTributos;
    }

    public void setOutrosTributos(String value) {
        this.outrosTributos = value;
    }

    public String getPassWifi() {
        return passWifi;
    }

    public void setPassWifi(String value) {
        this.passWifi = value;
    }

    public Float getPenalizacionValor() {
        return penalizacionValor;
    }

    public void setPenalizacionValor(Float value) {
        this.penalizacionValor = value;
    }

    public String getPlataforma() {
        return plataforma;
    }

    public void setPlataforma(String value) {
        this.plataforma = value;
    }

    public Float getPorcDescuento() {
        return porcDescuento;
    }

    public void setPorcDescuento(Float value) {
        this.porcDescuento = value;
    }

    public Float getPorccategoria() {
        return porccategoria;
    }

    public void setPorccategoria(Float value) {
        this.porccategoria = value;
    }

    public String getPorcentagemMultaTroca() {
        return porcentagemMultaTroca;
    }

    public void setPorcentagemMultaTroca(String value) {
        this.porcentagemMultaTroca = value;
    }

    public Float getPorctributo() {
        return porctributo;
    }

    public void setPorctributo(Float value) {
        this.porctributo = value;
    }

    // May return null as well as true or false, because the field is a wrapper.
    public Boolean isPossuiSeguroOpcional() {
        return possuiSeguroOpcional;
    }

    public void setPossuiSeguroOpcional(Boolean value) {
        this.possuiSeguroOpcional = value;
    }

    public Float getPrecio() {
        return precio;
    }

    // setPrecio stores only precio. precioBase, precioCompleto and the other price fields keep
    // their earlier values.
    public void setPrecio(Float value) {
        this.precio = value;
    }

    public String getPrecioAlias() {
        return precioAlias;
    }

    public void setPrecioAlias(String value) {
        this.precioAlias = value;
    }

    public Float getPrecioBase() {
        return precioBase;
    }

    public void setPrecioBase(Float value) {
        this.precioBase = value;
    }

    public Float getPrecioCompleto() {
        return precioCompleto;
    }

    public void setPrecioCompleto(Float value) {
        this.precioCompleto = value;
    }

    public String getPrecioOriginalTarifa() {
        return precioOriginalTarifa;
    }

    public void setPrecioOriginalTarifa(String value) {
        this.precioOriginalTarifa = value;
    }

    public String getPrecioOriginalTarifaAlias() {
        return precioOriginalTarifaAlias;
    }

    public void setPrecioOriginalTarifaAlias(String value) {
        this.precioOriginalTarifaAlias = value;
    }

    public Float getPrecioPricing() {
        return precioPricing;
    }

    public void setPrecioPricing(Float value) {
        this.precioPricing = value;
    }

    public String getPrefixo() {
        return prefixo;
    }

    public void setPrefixo(String value) {
        this.prefixo = value;
    }

    public String getPrefixoAuxiliar() {
        return prefixoAuxiliar;
    }

    public void setPrefixoAuxiliar(String value) {
        this.prefixoAuxiliar = value;
    }

    public String getPromocionRaspaGana() {
        return promocionRaspaGana;
    }

    public void setPromocionRaspaGana(String value) {
        this.promocionRaspaGana = value;
    }

    public Integer getPromocionId() {
        return promocionId;
    }

    public void setPromocionId(Integer value) {
        this.promocionId = value;
    }

    public Integer getPuntoVentaId() {
        return puntoVentaId;
    }

    public void setPuntoVentaId(Integer value) {
        this.puntoVentaId = value;
    }

    public String getPuntosAcumulados() {
        return puntosAcumulados;
    }

    public void setPuntosAcumulados(String value) {
        this.puntosAcumulados = value;
    }

    public Integer getQtdeViasCupomEmbarque() {
        return qtdeViasCupomEmbarque;
    }

    // Accepts any Integer, including 0, negative values and null; a caller looping over the count
    // must guard against null before unboxing.
    public void setQtdeViasCupomEmbarque(Integer value) {
        this.qtdeViasCupomEmbarque = value;
    }

    public String getRangoDia() {
        return rangoDia;
    }

    public void setRangoDia(String value) {
        this.rangoDia = value;
    }

    public String getRangoMadrugada() {
        return rangoMadrugada;
    }

    public void setRangoMadrugada(String value) {
        this.rangoMadrugada = value;
    }

    public String getRangoNoche() {
        return rangoNoche;
    }

    public void setRangoNoche(String value) {
        this.rangoNoche = value;
    }

    public String getRangoTarde() {
        return rangoTarde;
    }

    public void setRangoTarde(String value) {
        this.rangoTarde = value;
    }

    public String getRazonSocial() {
        return razonSocial;
    }

    public void setRazonSocial(String value) {
        this.razonSocial = value;
    }

    public String getRazonSocialPuntoVenta() {
        return razonSocialPuntoVenta;
    }

    public void setRazonSocialPuntoVenta(String value) {
        this.razonSocialPuntoVenta = value;
    }

    public Boolean isRemarcacao() {
        return remarcacao;
    }

    public void setRemarcacao(Boolean value) {
        this.remarcacao = value;
    }

    public String getRfc() {
        return rfc;
    }

    public void setRfc(String value) {
        this.rfc = value;
    }

    public String getSaldoTarjetaSA() {
        return saldoTarjetaSA;
    }

    public void setSaldoTarjetaSA(String value) {
        this.saldoTarjetaSA = value;
    }

    public Integer getSeguroOpcionalId() {
        return seguroOpcionalId;
    }

    public void setSeguroOpcionalId(Integer value) {
        this.seguroOpcionalId = value;
    }

    // Returns the stored reference, not a copy, so changes made through it alter what is
    // marshalled next.
    public SeguroOpcionalImprimir getSeguroOpcionalImprimir() {
        return seguroOpcionalImprimir;
    }

    // Keeps the given object itself; later changes to that object by the caller are visible here
    // too.
    public void setSeguroOpcionalImprimir(SeguroOpcionalImprimir value) {
        this.seguroOpcionalImprimir = value;
    }

    public Long getSequenciaRod() {
        return sequenciaRod;
    }

    public void setSequenciaRod(Long value) {
        this.sequenciaRod = value;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String value) {
        this.serie = value;
    }

    public String getSerieImpFiscal() {
        return serieImpFiscal;
    }

    public void setSerieImpFiscal(String value) {
        this.serieImpFiscal = value;
    }

    public String getSerieImpFiscalOriginal() {
        return serieImpFiscalOriginal;
    }

    public void setSerieImpFiscalOriginal(String value) {
        this.serieImpFiscalOriginal = value;
    }

    public String getSeriePreimpresa() {
        return seriePreimpresa;
    }

    public void setSeriePreimpresa(String value) {
        this.seriePreimpresa = value;
    }

    public String getSiteAcesso() {
        return siteAcesso;
    }

    public void setSiteAcesso(String value) {
        this.siteAcesso = value;
    }

    public String getTaxaConveniencia() {
        return taxaConveniencia;
    }

    public void setTaxaConveniencia(String value) {
        this.taxaConveniencia = value;
    }

    public Integer getTaxaEmbarqueId() {
        return taxaEmbarqueId;
    }

    public void setTaxaEmbarqueId(Integer value) {
        this.taxaEmbarqueId = value;
    }

    // Returns the stored nested object by reference; null means the element is omitted.
    public TaxaEmbarqueW2IImprimir getTaxaEmbarqueImprimir() {
        return taxaEmbarqueImprimir;
    }

    // Stores the reference as given; passing null removes the nested element from output.
    public void setTaxaEmbarqueImprimir(TaxaEmbarqueW2IImprimir value) {
        this.taxaEmbarqueImprimir = value;
    }

    public String getTelefoneClienteComprador() {
        return telefoneClienteComprador;
    }

    public void setTelefoneClienteComprador(String value) {
        this.telefoneClienteComprador = value;
    }

    public String getTelefonePassageiro() {
        return telefonePassageiro;
    }

    public void setTelefonePassageiro(String value) {
        this.telefonePassageiro = value;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String value) {
        this.telefono = value;
    }

    public String getTipoCanalVenta() {
        return tipoCanalVenta;
    }

    public void setTipoCanalVenta(String value) {
        this.tipoCanalVenta = value;
    }

    public String getTipoCarteiraDigital1() {
        return tipoCarteiraDigital1;
    }

    public void setTipoCarteiraDigital1(String value) {
        this.tipoCarteiraDigital1 = value;
    }

    public String getTipoCarteiraDigital2() {
        return tipoCarteiraDigital2;
    }

    public void setTipoCarteiraDigital2(String value) {
        this.tipoCarteiraDigital2 = value;
    }

    public String getTipoCarteiraDigital3() {
        return tipoCarteiraDigital3;
    }

    public void setTipoCarteiraDigital3(String value) {
        this.tipoCarteiraDigital3 = value;
    }

    public String getTipoCorrida() {
        return tipoCorrida;
    }

    public void setTipoCorrida(String value) {
        this.tipoCorrida = value;
    }

    public Integer getTipoFormapago1() {
        return tipoFormapago1;
    }

    public void setTipoFormapago1(Integer value) {
        this.tipoFormapago1 = value;
    }

    public Integer getTipoFormapago2() {
        return tipoFormapago2;
    }

    public void setTipoFormapago2(Integer value) {
        this.tipoFormapago2 = value;
    }

    public Integer getTipoFormapago3() {
        return tipoFormapago3;
    }

    public void setTipoFormapago3(Integer value) {
        this.tipoFormapago3 = value;
    }

    public String getTipoIdentificacion() {
        return tipoIdentificacion;
    }

    public void setTipoIdentificacion(String value) {
        this.tipoIdentificacion = value;
    }

    public String getTipoServico() {
        return tipoServico;
    }

    public void setTipoServico(String value) {
        this.tipoServico = value;
    }

    public Integer getTipoSistema() {
        return tipoSistema;
    }

    public void setTipoSistema(Integer value) {
        this.tipoSistema = value;
    }

    public String getTipoSubstituicao() {
        return tipoSubstituicao;
    }

    public void setTipoSubstituicao(String value) {
        this.tipoSubstituicao = value;
    }

    public Integer getTipoVentaOriginalId() {
        return tipoVentaOriginalId;
    }

    public void setTipoVentaOriginalId(Integer value) {
        this.tipoVentaOriginalId = value;
    }

    public Integer getTipoVentaId() {
        return tipoVentaId;
    }

    public void setTipoVentaId(Integer value) {
        this.tipoVentaId = value;
    }

    public String getTpAmb() {
        return tpAmb;
    }

    public void setTpAmb(String value) {
        this.tpAmb = value;
    }

    // Wrapper Boolean: null is possible, so test it with Boolean.TRUE.equals before branching.
    public Boolean isTributaPedagio() {
        return tributaPedagio;
    }

    public void setTributaPedagio(Boolean value) {
        this.tributaPedagio = value;
    }

    public Boolean isTributaTarifa() {
        return tributaTarifa;
    }

    public void setTributaTarifa(Boolean value) {
        this.tributaTarifa = value;
    }

    public Boolean isTributaTaxaEmbarque() {
        return tributaTaxaEmbarque;
    }

    public void setTributaTaxaEmbarque(Boolean value) {
        this.tributaTaxaEmbarque = value;
    }

    public BigDecimal getTroco() {
        return troco;
    }

    // BigDecimal is immutable, so sharing the passed instance is harmless. Build values from
    // strings: new BigDecimal("0.10") is exactly 0.10, while new BigDecimal(0.1) becomes
    // 0.1000000000000000055511151231257827021181583404541015625.
    public void setTroco(BigDecimal value) {
        this.troco = value;
    }

    public String getUfCidadePassageiro() {
        return ufCidadePassageiro;
    }

    public void setUfCidadePassageiro(String value) {
        this.ufCidadePassageiro = value;
    }

    public String getUfInscricaoEstadual() {
        return ufInscricaoEstadual;
    }

    public void setUfInscricaoEstadual(String value) {
        this.ufInscricaoEstadual = value;
    }

    public String getUfOrigemCorrida() {
        return ufOrigemCorrida;
    }

    public void setUfOrigemCorrida(String value) {
        this.ufOrigemCorrida = value;
    }

    public String getUfPuntoVenta() {
        return ufPuntoVenta;
    }

    public void setUfPuntoVenta(String value) {
        this.ufPuntoVenta = value;
    }

    public String getUrlConsulta() {
        return urlConsulta;
    }

    public void setUrlConsulta(String value) {
        this.urlConsulta = value;
    }

    public String getValorCargosAdicionales() {
        return valorCargosAdicionales;
    }

    public void setValorCargosAdicionales(String value) {
        this.valorCargosAdicionales = value;
    }

    public Float getValorFormaPago1() {
        return valorFormaPago1;
    }

    public void setValorFormaPago1(Float value) {
        this.valorFormaPago1 = value;
    }

    public Float getValorFormaPago2() {
        return valorFormaPago2;
    }

    public void setValorFormaPago2(Float value) {
        this.valorFormaPago2 = value;
    }

    public Float getValorFormaPago3() {
        return valorFormaPago3;
    }

    public void setValorFormaPago3(Float value) {
        this.valorFormaPago3 = value;
    }

    public Float getValorIVA() {
        return valorIVA;
    }

    public void setValorIVA(Float value) {
        this.valorIVA = value;
    }

    public String getValorPagarOCDTransferencia() {
        return valorPagarOCDTransferencia;
    }

    public void setValorPagarOCDTransferencia(String value) {
        this.valorPagarOCDTransferencia = value;
    }

    public String getValorPagarOCDTransferenciaCartao() {
        return valorPagarOCDTransferenciaCartao;
    }

    public void setValorPagarOCDTransferenciaCartao(String value) {
        this.valorPagarOCDTransferenciaCartao = value;
    }

    public String getValorPagarOCDTroca() {
        return valorPagarOCDTroca;
    }

    public void setValorPagarOCDTroca(String value) {
        this.valorPagarOCDTroca = value;
    }

    public String getValorPagarOCDTrocaCartao() {
        return valorPagarOCDTrocaCartao;
    }

    public void setValorPagarOCDTrocaCartao(String value) {
        this.valorPagarOCDTrocaCartao = value;
    }

    public BigDecimal getValorPago() {
        return valorPago;
    }

    // Stores valorPago exactly as given, scale included. troco is not recomputed when this
    // changes.
    public void setValorPago(BigDecimal value) {
        this.valorPago = value;
    }

    public Float getValorTotalBilheteOriginal() {
        return valorTotalBilheteOriginal;
    }

    public void setValorTotalBilheteOriginal(Float value) {
        this.valorTotalBilheteOriginal = value;
    }

    public String getValorTotalCreditoBoletoOriginal() {
        return valorTotalCreditoBoletoOriginal;
    }

    public void setValorTotalCreditoBoletoOriginal(String value) {
        this.valorTotalCreditoBoletoOriginal = value;
    }

    public String getValorTotalDescuentoConvenio() {
        return valorTotalDescuentoConvenio;
    }

    public void setValorTotalDescuentoConvenio(String value) {
        this.valorTotalDescuentoConvenio = value;
    }

    public String getValorTotalFormPagCartao() {
        return valorTotalFormPagCartao;
    }

    public void setValorTotalFormPagCartao(String value) {
        this.valorTotalFormPagCartao = value;
    }

    public String getXmlRegular() {
        return xmlRegular;
    }

    // The text is stored raw; JAXB escapes it only when marshalling.
    public void setXmlRegular(String value) {
        this.xmlRegular = value;
    }

    // The capital C in the accessor name does not affect the element, which stays cStat because
    // binding follows the field.
    public String getCStat() {
        return cStat;
    }

    public void setCStat(String value) {
        this.cStat = value;
    }

    public String getNProt() {
        return nProt;
    }

    public void setNProt(String value) {
        this.nProt = value;
    }

    public String getNProtEvento() {
        return nProtEvento;
    }

    public void setNProtEvento(String value) {
        this.nProtEvento = value;
    }

    // The element name is xMotiv, taken from the field; like the other accessors, this returns
    // null when the element was absent.
    public String getXMotiv() {
        return xMotiv;
    }

    public void setXMotiv(String value) {
        this.xMotiv = value;
    }

}
