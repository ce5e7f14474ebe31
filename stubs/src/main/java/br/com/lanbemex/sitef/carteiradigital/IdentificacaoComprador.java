// Stand-in (no network) for the SiTef digital-wallet (QR code) client library: buyer identification
package br.com.lanbemex.sitef.carteiradigital;

public class IdentificacaoComprador {
}
