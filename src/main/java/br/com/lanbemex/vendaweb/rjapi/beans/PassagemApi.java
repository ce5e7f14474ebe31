/*
 * Groups a boletoId and a localizador string with one ViagemApi and one PassageiroApi in a mutable
 * bean. All four are supplied through the only constructor, so the class has no no-argument
 * constructor, and any of them can be replaced later through its setter.
 */
package br.com.lanbemex.vendaweb.rjapi.beans;

public class PassagemApi {
    
    private String boletoId;
    private String localizador;
    private ViagemApi viagem;
    private PassageiroApi passageiro;
    
    /**
     * Stores the references as given, with no null checks or copies, so later changes to the
     * passed ViagemApi or PassageiroApi objects show through this object.
     */
    public PassagemApi(String boletoId, String localizador, ViagemApi viagem, PassageiroApi passageiro) {
        super();
        this.boletoId = boletoId;
        this.localizador = localizador;
        this.viagem = viagem;
        this.passageiro = passageiro;
    }
    public String getBoletoId() {
        return boletoId;
    }
    public void setBoletoId(String boletoId) {
        this.boletoId = boletoId;
    }
    public String getLocalizador() {
        return localizador;
    }
    public void setLocalizador(String localizador) {
        this.localizador = localizador;
    }
    public ViagemApi getViagem() {
        return viagem;
    }
    public void setViagem(ViagemApi viagem) {
        this.viagem = viagem;
    }
    public PassageiroApi getPassageiro() {
        return passageiro;
    }
    public void setPassageiro(PassageiroApi passageiro) {
        this.passageiro = passageiro;
    }
    
    
}
