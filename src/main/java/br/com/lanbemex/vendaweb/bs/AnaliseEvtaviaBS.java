/*
 * Builds a fraud-analysis request for a bus-ticket purchase from a payment confirmation, sends it
 * to the anti-fraud service, and turns the reply into a RetornoAnaliseRisco. A single public
 * method does all the work in a fixed order. It fills the document, card, totals, per-ticket item,
 * travel, billing and additional-data sections in turn. It then logs the request as XML through
 * XStream, with the card number masked, calls Util.fraudAnalysisResponse, logs the reply and
 * copies its status fields into the result. Merchant id and production flag are read from
 * ParametrosService on each call.
 */
package br.com.lanbemex.vendaweb.bs;

import br.com.evtavia.antifraude.AdditionalData;
import br.com.evtavia.antifraude.AntiFraudDocumentData;
import br.com.evtavia.antifraude.AntiFraudRequest;
import br.com.evtavia.antifraude.AntiFraudSequenceType;
import br.com.evtavia.antifraude.BillToData;
import br.com.evtavia.antifraude.CardData;
import br.com.evtavia.antifraude.CardType;
import br.com.evtavia.antifraude.DecisionManagerData;
import br.com.evtavia.antifraude.ErrorReport;
import br.com.evtavia.antifraude.FraudAnalysisRequest;
import br.com.evtavia.antifraude.FraudAnalysisResponse;
import br.com.evtavia.antifraude.GiftCategoryType;
import br.com.evtavia.antifraude.HostHedgeType;
import br.com.evtavia.antifraude.InvoiceHeaderData;
import br.com.evtavia.antifraude.ItemData;
import br.com.evtavia.antifraude.NonSensicalHedgeType;
import br.com.evtavia.antifraude.ObscenitiesHedgeType;
import br.com.evtavia.antifraude.PassengerData;
import br.com.evtavia.antifraude.PassengerType;
import br.com.evtavia.antifraude.PhoneHedgeType;
import br.com.evtavia.antifraude.ProductCodeType;
import br.com.evtavia.antifraude.ProductData;
import br.com.evtavia.antifraude.ProductRiskType;
import br.com.evtavia.antifraude.PurchaseTotalsData;
import br.com.evtavia.antifraude.TenderType;
import br.com.evtavia.antifraude.TimeHedgeType;
import br.com.evtavia.antifraude.TravelData;
import br.com.evtavia.antifraude.TravelLegData;
import br.com.evtavia.antifraude.VelocityHedgeType;
import br.com.lanbemex.evtavia.Util;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.RetornoAnaliseRisco;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

import com.google.common.net.InetAddresses;
import com.thoughtworks.xstream.XStream;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.rmi.RemoteException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

/**
 * This class builds a Evtavia anti-fraud analysis request from a payment confirmation, sends it,
 * and maps the returned status into a RetornoAnaliseRisco.
 */
public class AnaliseEvtaviaBS {

    /**
     * Resolved once in the constructor and used for every "evtavia_" parameter lookup during
     * verificaEvtavia.
     */
    private final ParametrosService parametrosService;
    private static Logger log = Logger.getLogger(AnaliseEvtaviaBS.class);

    /**
     * Fetches the parameter service from the Spring context held by ApplicationContextHolder, so
     * the context must already be started when this class is instantiated with new.
     */
    public AnaliseEvtaviaBS() {
        ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
        this.parametrosService = parametrosService;
    }

    /**
     * Returns the mapped status, or null when the remote call throws RemoteException; any other
     * runtime exception propagates. The confirmation must hold at least one outbound ticket,
     * because the first one supplies route, departure time and merchant reference.
     */
    public RetornoAnaliseRisco verificaEvtavia(ConfirmacaoDePagamento confirmacaoDePagamento, String merchandId) {
        log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" ----> INICIANDO XML EVTAVIA"));
        Cliente cliente = confirmacaoDePagamento.getCliente();

        FraudAnalysisRequest fraudRequest = new FraudAnalysisRequest();
        // A fresh UUID per call, so repeated analyses of the same purchase get distinct request
        // ids.
        fraudRequest.setRequestId(UUID.randomUUID().toString());
        fraudRequest.setVersion("1.1");
        fraudRequest.setAntiFraudSequenceType(AntiFraudSequenceType.AnalyseOnly);

        fraudRequest.setMerchantId(parametrosService.buscarPorChave("evtavia_merchant_id").getValor());
        fraudRequest.setAccessKey(UUID.randomUUID().toString());

        AntiFraudDocumentData documentData = new AntiFraudDocumentData();
        // Client type "1" sends the document as CPF, "2" as CNPJ and "3" as other; any other value
        // leaves the document data empty but still attached.
        if (cliente.getTipoCliente().equals("1")) {
            documentData.setCpf(cliente.getDocumento());
        } else if (cliente.getTipoCliente().equals("2")) {
            documentData.setCnpj(cliente.getDocumento());
        } else if (cliente.getTipoCliente().equals("3")) {
            documentData.setOther(cliente.getDocumento());
        }
        fraudRequest.setDocumentData(documentData);

        AntiFraudRequest antiFraudRequest = new AntiFraudRequest();

        antiFraudRequest.setDeviceFingerPrintId(confirmacaoDePagamento.getEvtaviaSessionId());

        log.info("DeviceFingerPrint : " + antiFraudRequest.getDeviceFingerPrintId());

        CardData cardData = new CardData();
        cardData.setAccountNumber(confirmacaoDePagamento.getCartao());

        // Pads single-digit months to two characters, e.g. month 3 becomes "03" while 11 stays
        // "11".
        String mes = String.valueOf(confirmacaoDePagamento.getMes());
        if (mes.length() == 1) {
            mes = "0" + mes;
        }

        cardData.setExpirationMonth(mes);
        // Prefixes "20" to the stored year, so a value of 27 is sent as "2027".
        cardData.setExpirationYear("20" + String.valueOf(confirmacaoDePagamento.getAno()));

        String bandeira = confirmacaoDePagamento.getBandeira();
        CardType cardType = null;
        // Brand matching is case-insensitive through toUpperCase; brands not listed here,
        // including Hipercard, fall to CardType.Undefined.
        if (bandeira.toUpperCase().equals("VISA")) {
            cardType = CardType.Visa;
        } else if (bandeira.toUpperCase().equals("MASTERCARD")) {
            cardType = CardType.Mastercard;
        } else if (bandeira.toUpperCase().equals("AMERICAN EXPRESS")) {
            cardType = CardType.AmericanExpress;
        } else if (bandeira.toUpperCase().equals("DINERS")) {
            cardType = CardType.DinersClub;
        } else if (bandeira.toUpperCase().equals("DISCOVER")) {
            cardType = CardType.Discover;
        } else if (bandeira.toUpperCase().equals("ELO")) {
            cardType = CardType.Elo;
        } else {
            cardType = CardType.Undefined;
        }

        cardData.setCard(cardType);

        // Hipercard is identified to the service only through the invoice header tender type
        // Private1, since its card type stays Undefined.
        if (bandeira.toUpperCase().equals("HIPERCARD")) {
            InvoiceHeaderData inv = new InvoiceHeaderData();
            inv.setTender(TenderType.Private1);
            antiFraudRequest.setInvoiceHeaderData(inv);
        }
        antiFraudRequest.setCardData(cardData);

        PurchaseTotalsData purchaseData = new PurchaseTotalsData();
        purchaseData.setCurrency("BRL");
        //preço do pedido total
        purchaseData.setGrandTotalAmount(new BigDecimal(confirmacaoDePagamento.getVlrTotalTransacao().doubleValue()).setScale(2, RoundingMode.HALF_EVEN));
        antiFraudRequest.setPurchaseTotalsData(purchaseData);

        // The item array is sized to outbound plus return tickets, matching lsPassagem built
        // below, so each index i in the loop has a slot.
        int qtd = confirmacaoDePagamento.getLsPassagemIda().size() + confirmacaoDePagamento.getLsPassagemVolta().size();
        ItemData[] itensData = new ItemData[qtd];
        List<Passagem> lsPassagem = new ArrayList<Passagem>();
        lsPassagem.addAll(confirmacaoDePagamento.getLsPassagemIda());
        lsPassagem.addAll(confirmacaoDePagamento.getLsPassagemVolta());

        for (int i = 0; i < lsPassagem.size(); i++) {
            Passagem passagem = lsPassagem.get(i);
            ItemData itemData = new ItemData();
            PassengerData passengerData = new PassengerData();
            // Every item carries the buying client's id as the passenger id, not an id of the
            // traveller.
            passengerData.setPassengerId(String.valueOf(cliente.getClienteId()));
            // Splits at the first space: "Maria da Silva" gives first name "Maria" and, after
            // dropping the leading space, last name "da Silva". Extra spaces are removed by trim,
            // so "Ana  Souza" still yields "Souza". A name with no space sets only the first name.
            if (passagem.getPassageiro().getNome().contains(" ")) {
                String[] nomeSeparado = passagem.getPassageiro().getNome().split(" ");
                String nomeRestante = passagem.getPassageiro().getNome().substring(nomeSeparado[0].length());
                passengerData.setFirstName(nomeSeparado[0]);
                passengerData.setLastName(nomeRestante.substring(1, nomeRestante.length()).trim());
            } else {
                passengerData.setFirstName(passagem.getPassageiro().getNome());
            }
            passengerData.setPassenger(PassengerType.Adult);
            itemData.setPassengerData(passengerData);

            ProductData productData = new ProductData();
            productData.setCode(ProductCodeType.Service);
            productData.setName("Passagem Rodoviaria");
            productData.setRisk(ProductRiskType.Normal);
            // Uses the ticket number as SKU when present, otherwise falls back to the transaction
            // id.
            productData.setSku(passagem.getBilhete() == null ? passagem.getIdTransacao() : passagem.getBilhete());
            productData.setQuantity(1);
            // Each ticket is one unit at its own price, rounded to two decimals like the grand
            // total.
            productData.setUnitPrice(new BigDecimal(passagem.getPreco()).setScale(2, RoundingMode.HALF_EVEN));
            itemData.setProductData(productData);
            itemData.setGiftCategory(GiftCategoryType.No);
            itemData.setHostHedge(HostHedgeType.Normal);
            itemData.setNonSensicalHedge(NonSensicalHedgeType.Normal);
            itemData.setPhoneHedge(PhoneHedgeType.Normal);
            itemData.setTimeHedge(TimeHedgeType.Normal);
            itemData.setVelocityHedge(VelocityHedgeType.Normal);
            itemData.setObscenitiesHedge(ObscenitiesHedgeType.Normal);
            itensData[i] = itemData;

        }
        antiFraudRequest.setItemDataCollection(itensData);

        DecisionManagerData decisionManagerData = new DecisionManagerData();
        TravelData travelData = new TravelData();
        // Route is the first three characters of the origin and destination cities of the first
        // outbound ticket, e.g. "Curitiba" to "Londrina" gives "Cur-Lon". City names therefore
        // need at least three characters.
        travelData.setCompleteRoute(confirmacaoDePagamento.getLsPassagemIda().get(0).getViagem().getOrigem().getCidade().substring(0, 3).concat("-").concat(confirmacaoDePagamento.getLsPassagemIda().get(0).getViagem().getDestino().getCidade().substring(0, 3)));
        // Departure time is expected as "HH:mm"; the hour and minute parts are parsed as integers
        // below.
        String[] hora = confirmacaoDePagamento.getLsPassagemIda().get(0).getViagem().getPartida().split(":");
        Calendar dataHoraViagem = Calendar.getInstance();
        // The travel date is read as dd/MM/yyyy. If parsing fails, the error is logged and the
        // calendar keeps today's date before the time is applied.
        try {
            SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy");
            dataHoraViagem.setTime(new Date(sf.parse(confirmacaoDePagamento.getLsPassagemIda().get(0).getViagem().getDataViagem()).getTime()));
        } catch (ParseException e) {
            log.error(e);
        }
        dataHoraViagem.set(Calendar.HOUR, Integer.parseInt(hora[0]));
        dataHoraViagem.set(Calendar.MINUTE, Integer.parseInt(hora[1]));
        travelData.setDepartureDateTime(dataHoraViagem);
        // A non-empty return list marks the journey as round trip; only the outbound leg is sent
        // as a travel leg.
        travelData.setJourneyType(confirmacaoDePagamento.getLsPassagemVolta().isEmpty() ? "Ida" : "Ida e volta");
        TravelLegData[] travelLegData = new TravelLegData[1];
        TravelLegData td = new TravelLegData();
        td.setOrigin(confirmacaoDePagamento.getLsPassagemIda().get(0).getViagem().getOrigem().getCidade().substring(0, 3));
        td.setDestination(confirmacaoDePagamento.getLsPassagemIda().get(0).getViagem().getDestino().getCidade().substring(0, 3));
        travelLegData[0] = td;

        travelData.setTravelLegDataCollection(travelLegData);
        decisionManagerData.setTravelData(travelData);
        antiFraudRequest.setDecisionManagerData(decisionManagerData);

        // The merchant reference is the transaction id of the first ticket, which is outbound
        // because outbound tickets were added first.
        antiFraudRequest.setMerchantReferenceCode(lsPassagem.get(0).getIdTransacao());

        BillToData billToData = new BillToData();
        billToData.setCustomerId(cliente.getDocumento());
        if (cliente.getNascimento() != null) {
            Calendar dataNascimento = Calendar.getInstance();
            dataNascimento.setTime(cliente.getNascimento());
            billToData.setDateOfBirth(dataNascimento);
        }
        billToData.setEmail(cliente.getEmail());
        // A missing mobile number is sent as an empty string instead of being left unset.
        billToData.setPhoneNumber(cliente.getCelular() == null ? "" : cliente.getCelular());
        // Same first-space split as for passengers, applied to the client's own name.
        if (cliente.getNome().contains(" ")) {
            String[] nomeSeparado = cliente.getNome().split(" ");
            String nomeRestante = cliente.getNome().substring(nomeSeparado[0].length());
            billToData.setFirstName(nomeSeparado[0]);
            billToData.setLastName(nomeRestante.substring(1, nomeRestante.length()).trim());
        } else {
            billToData.setFirstName(cliente.getNome());
        }

        // Guava's InetAddresses check accepts only literal IPv4 or IPv6 addresses, so a hostname
        // or malformed value leaves the IP unset.
        boolean isValidIp = InetAddresses.isInetAddress(confirmacaoDePagamento.getIp());
        if (isValidIp) {
            billToData.setIpAddress(confirmacaoDePagamento.getIp());
        }

        // Address fields are filled only when an address exists; inside it, missing city and state
        // become "NA", and a missing postal code becomes a fixed placeholder.
        if (cliente.getEndereco() != null) {

            if (cliente.getEndereco().getCidade() != null) {
                billToData.setCity(cliente.getEndereco().getCidade());
            } else {
                billToData.setCity("NA");
            }
            // Country defaults to "BR" and is cut to two characters: "Brasil" becomes "Br", while
            // a one-letter value falls back to "BR".
            String pais = "BR";
            if (cliente.getEndereco().getPais() != null) {
                pais = cliente.getEndereco().getPais() == null ? "BR" : cliente.getEndereco().getPais();
                if (pais.length() < 2) {
                    pais = "BR";
                } else {
                    pais = pais.substring(0, 2);
                }
            }
            billToData.setCountry(pais);
            if (cliente.getEndereco().getEstado() != null) {
                billToData.setState(cliente.getEndereco().getEstado());
            } else {
                billToData.setState("NA");
            }
            // Street line needs both street and number, e.g. "Rua A" and 120 give "Rua A 120";
            // otherwise "NAO INFORMADO" is sent.
            if (cliente.getEndereco().getRua() != null && cliente.getEndereco().getNumero() != null) {
                billToData.setStreet1(cliente.getEndereco().getRua().concat(" ").concat(cliente.getEndereco().getNumero() == null ? "" : cliente.getEndereco().getNumero().toString()));
            } else {
                billToData.setStreet1("NAO INFORMADO");
            }
            if (cliente.getEndereco().getComplemento() != null) {
                billToData.setStreet2(cliente.getEndereco().getComplemento());
            }
            if (cliente.getEndereco().getCep() != null) {
                billToData.setPostalCode(cliente.getEndereco().getCep());
            } else {
                billToData.setPostalCode("00.000-000");
            }
        }

        antiFraudRequest.setBillToData(billToData);
        // Nine fixed slots, one per additional-data entry below, each keyed by the numeric id the
        // service expects.
        AdditionalData[] additionalData = new AdditionalData[9];
        AdditionalData ad = new AdditionalData();
        ad.setId("1");
        ad.setValue("SIM"); //Indica se o usuário usou o logon ou não
        additionalData[0] = ad;

        AdditionalData ad1 = new AdditionalData();

        ad1.setId("2");
        Calendar dataInicial = Calendar.getInstance();
        Calendar dataAtual = Calendar.getInstance();
        // With no registration date the start is now, so the account age is sent as 0 days.
        dataInicial.setTime(cliente.getDataCadastro() == null ? new Date() : cliente.getDataCadastro());

        long qtdeDias = dataAtual.getTimeInMillis() - dataInicial.getTimeInMillis();
        // Millisecond difference converted to whole days with truncation, e.g. 36 hours gives "1".
        ad1.setValue(String.valueOf(TimeUnit.DAYS.convert(qtdeDias, TimeUnit.MILLISECONDS))); //Quantos dias tem esse cadastro
        additionalData[1] = ad1;

        AdditionalData ad2 = new AdditionalData();
        ad2.setId("3");  //Quantidade de parcelas da compra
        ad2.setValue(String.valueOf(String.valueOf(confirmacaoDePagamento.getParcelas())));
        additionalData[2] = ad2;

        AdditionalData ad3 = new AdditionalData();
        ad3.setId("4");  //Canal de venda Web ou Mobile
        ad3.setValue("Web");
        additionalData[3] = ad3;

        AdditionalData ad4 = new AdditionalData();
        ad4.setId("8");  //quantidade de tentativas neste pedido
        // getQtdTentativas must be non-null here, since toString is called on it directly.
        ad4.setValue(confirmacaoDePagamento.getQtdTentativas().toString());
        additionalData[4] = ad4;

        AdditionalData ad5 = new AdditionalData();
        ad5.setId("9");  //Selecionou passageiros? Nome do passageiro é o mesmo da conta?
        ad5.setValue("SIM");
        additionalData[5] = ad5;

        AdditionalData ad6 = new AdditionalData();
        ad6.setId("10");   //pedido seguro realizado por terceiro
        // Starts as "SIM" and becomes "NAO" as soon as any outbound passenger name equals the
        // buyer name ignoring case; return tickets are not checked.
        String efetuadoPorTerceiro = "SIM";
        for (Passagem passagem : confirmacaoDePagamento.getLsPassagemIda()) {
            if (passagem.getPassageiro().getNome().equalsIgnoreCase(confirmacaoDePagamento.getNome())) {
                efetuadoPorTerceiro = "NAO";
                break;
            }
        }
        ad6.setValue(efetuadoPorTerceiro);
        additionalData[6] = ad6;

        AdditionalData ad7 = new AdditionalData();
        ad7.setId("14");    //Tipo de viagem (Nacional, Internacional)
        ad7.setValue("Nacional");
        additionalData[7] = ad7;

        AdditionalData ad8 = new AdditionalData();
        ad8.setId("15");   //Empresa em que foi feito o pedido
        // Company of the first ticket in the combined list, i.e. the first outbound ticket.
        ad8.setValue(lsPassagem.get(0).getViagem().getEmpresa());
        additionalData[8] = ad8;
        antiFraudRequest.setAdditionalDataCollection(additionalData);
        fraudRequest.setAntiFraudRequest(antiFraudRequest);
        FraudAnalysisResponse response = null;
        String representacao;
        try {
            XStream xstream = new XStream();
            // Serialized here only for logging; the masking below edits this string and leaves
            // fraudRequest unchanged.
            representacao = xstream.toXML(fraudRequest);
            // o numero do cartao nao vai para o log
            String cartao = confirmacaoDePagamento.getCartao();
            if (cartao != null && !cartao.isEmpty()) {
                // Replaces every occurrence of the card number text in the logged XML with "****";
                // a null or empty card number leaves the text as is.
                representacao = representacao.replace(cartao, "****");
            }
            log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("//----- XML EVTAVIA ANTI FRAUDE (REQUEST) ----"));
            log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(representacao));
            log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("--------------------------------------------//"));
            // The production flag is true only when the parameter value is exactly "1"; any other
            // value passes false to the service call.
            Boolean prod = parametrosService.buscarPorChave("evtavia_producao").getValor().equals("1") ? true : false;
            response = Util.fraudAnalysisResponse(fraudRequest, prod);
            representacao = xstream.toXML(response);
            log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("//----- XML EVTAVIA ANTI FRAUDE (RESPONSE) ----"));
            log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(representacao));
            log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("----------------------------------------------//"));
            // Each error report is written at both info and error level; the result is still built
            // afterwards regardless of the success flag.
            for (ErrorReport error : response.getErrorReportCollection()) {
                log.info(error.getErrorMessage());
                log.error(error.getErrorMessage());
            }
            log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("EVTAVIA Validado com sucesso? : " + response.isSuccess()));
            log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("EVTAVIA RETORNO               : " + response.getTransactionStatusCode() + " - " + response.getTransactionStatusDescription()));
            RetornoAnaliseRisco risco = new RetornoAnaliseRisco();
            // The numeric status code is stored as text, alongside the service description and its
            // transaction id.
            risco.setCodRetorno(String.valueOf(response.getTransactionStatusCode()));
            risco.setMensagem(response.getTransactionStatusDescription());
            risco.setTransationId(response.getAntiFraudTransactionId());
            return risco;

        } catch (RemoteException e) {
            // Remote failures yield null, so callers must handle a missing analysis result.
            log.info("Evtavia RemoteException: ", e);
            return null;
        }

    }

}
