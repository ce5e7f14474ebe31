/*
 * Spring component for operator self-registration. It checks a parameter that turns registration
 * on, logs the submitted operator fields, validates the form and converts a password into one of
 * three stored forms. Validation checks fields in a fixed order, writes one VRaptor I18nMessage to
 * the validator per failure and asks OperadorService whether the mobile number is already in use.
 * criptografaSenha is static and uses no injected state; the other methods rely on the
 * Spring-injected services.
 */
package br.com.lanbemex.vendaweb.util;

import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.validator.I18nMessage;
import br.com.lanbemex.vendaweb.entidades.Operador;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.service.OperadorService;
import br.com.lanbemex.vendaweb.service.ParametrosService;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CadastroUtil {
    
    @Autowired
    private OperadorService operadorService;
    /**
     * With required=false, Spring leaves this null instead of failing startup when no
     * ParametrosService bean exists.
     */
    @Autowired(required=false)
    private ParametrosService parametrosService;
    
    private Logger log = Logger.getLogger(CadastroUtil.class);
    
    /**
     * Password storage modes read by criptografaSenha; any int other than 1 or 2 is handled like
     * this plain-text mode.
     */
    public static final int TIPO_SENHA_TEXTO_PURO = 0;

    public static final int TIPO_SENHA_CRIPTOGRAFADA_MD5_BASE64 = 1;
    
    public static final int TIPO_SENHA_CRIPTOGRAFADA_MD5 = 2;
    
    
    /**
     * True only when a parameter with key "permite_cadastro_operador" exists and its value is
     * exactly the string "1"; a missing row or a value such as "true" or " 1" gives false.
     */
    public Boolean permiteCadastroOperador() {
       Parametros parametros = parametrosService.buscarPorChave("permite_cadastro_operador");
       return ObjectUtil.isNotNull(parametros) && parametros.getValor().equals("1");
    }
    
    /**
     * Writes the operator's identity, contact and SVP/SRVP link fields to the info log between
     * separator lines; the password is not among them.
     */
    public void logarDadosCadastroOperador(Operador operador) {
        log.info(" --------------------------------------------- ");
        log.info("CADASTRO OPERADOR AJAX");
        log.info("CADASTRO OPERADOR Nome  " + operador.getNome());
        log.info("CADASTRO OPERADOR Email " + operador.getEmail());
        log.info("CADASTRO OPERADOR CPF " + operador.getCpf());
        log.info("CADASTRO OPERADOR tipo " + operador.getOperadorTipo());
        log.info("CADASTRO OPERADOR telefone " + operador.getTelefone());
        log.info("CADASTRO OPERADOR celular   " + operador.getCelular());
        log.info("CADASTRO OPERADOR svpAgenciaId   " + operador.getOperadorSvpAgenciaId());
        log.info("CADASTRO OPERADOR svpUsuarioId  " + operador.getOperadorSvpUsuarioId());
        log.info("CADASTRO OPERADOR srvpUsuario " + operador.getOperadorSrvpUsuario());
        log.info("CADASTRO OPERADOR svpEstacaoId  " + operador.getOperadorSvpEstacaoId());
        log.info(" --------------------------------------------- ");
    }
    
    /**
     * Checks run top to bottom. A failing check logs an error and adds a message to the validator,
     * and most of them then return false at once, so the user sees one problem at a time. Later
     * checks rely on earlier ones: for example, the password and email comparisons run only after
     * both values were found non-blank. Returns true only after the last address field passes.
     */
    public  boolean isDadosCadastroOperadorValido(Operador operador, String confirmacaoSenha, String confirmacaoEmail, Validator validator)
            throws UnsupportedEncodingException {

        if (StringUtils.isBlank(operador.getTelefone())) {
            log.error("ERRO CADASTRO OPERADOR Telefone - Voltando JSP");
            validator.add(new I18nMessage("celular", "cadastro.cliente.telefone.validate"));
            return false;
        }

        // Non-digits are stripped before this phone check, so "(11) 98765-4321" is checked as
        // "11987654321"; it reads the celular field, not telefone.
        if (!ValidacaoUtil.validarTelefone(operador.getCelular().replaceAll("[^0-9]", ""))) {
            log.error("ERRO CADASTRO OPERADOR Telefone - Voltando JSP");
            validator.add(new I18nMessage("celular", "cadastro.cliente.telefone.validate"));
            return false;
        }

        if (operador.getTelefone().equalsIgnoreCase("00000000") ) {
            log.error("ERRO CADASTRO OPERADOR Telefone invalido - Voltando JSP");
            validator.add(new I18nMessage("telefone", "cadastro.cliente.telefone.validate"));
        }

        if (!ValidacaoUtil.isValidCelular(operador.getCelular())) {
            log.error("ERRO CADASTRO OPERADOR Celular - Voltando JSP");
            validator.add(new I18nMessage("celular", "cadastro.cliente.celular.validate"));
            return false;
        }

        // Asks OperadorService whether another operator already has this number; the number is
        // passed into the message so the text can show it.
        if (operadorService.isCelularCadastrado(operador.getCelular())) {
            log.error("ERRO CADASTRO OPERADOR Celular já cadastrado - Voltando JSP");
            validator.add(new I18nMessage("error", "cadastro.cliente.celular.erro", operador.getCelular()));
            return false;
        }

        if (operador.getCelular().equalsIgnoreCase("00000000")) {
            log.error("ERRO CADASTRO OPERADOR Telefone invalido - Voltando JSP");
            validator.add(new I18nMessage("telefone", "cadastro.cliente.telefone.validate"));
            return false;
        }

        if (StringUtils.isBlank(operador.getSenha())) {
            log.error("ERRO CADASTRO OPERADOR Senha - Voltando JSP");
            validator.add(new I18nMessage("senha", "cadastro.cliente.senha.validate", 4));
            return false;
        }

        if (StringUtils.isBlank(confirmacaoSenha)) {
            log.error("ERRO CADASTRO OPERADOR confirmacao senha - Voltando JSP");
            validator.add(new I18nMessage("senhaConfirma", "cadastro.cliente.senha_confirma.validate", 4));
            return false;
        }

        // Exact, case-sensitive comparison; both sides are already known to be non-blank, so
        // neither is null here.
        if (!confirmacaoSenha.equals(operador.getSenha())) {
            log.error("ERRO CADASTRO OPERADOR Senhas divergentes - Voltando JSP");
            validator.add(new I18nMessage("senhaDiferente", "cadastro.cliente.senha_diferente.validate"));
            return false;
        }

        if (StringUtils.isBlank(operador.getNome())) {
            log.error("ERRO CADASTRO OPERADOR Nome - Voltando JSP");
            validator.add(new I18nMessage("nome", "cadastro.cliente.nome.validate"));
            return false;
        }

        if (StringUtils.isBlank(operador.getEmail())) {
            log.error("ERRO CADASTRO OPERADOR email - Voltando JSP");
            validator.add(new I18nMessage("nome", "cadastro.cliente.email.validate"));
            return false;
        }

        if (StringUtils.isBlank(confirmacaoEmail)) {
            log.error("ERRO CADASTRO OPERADOR email confirmacao - Voltando JSP");
            validator.add(new I18nMessage("nome", "cadastro.cliente.email.confirma.validate"));
            return false;
        }

        if (!operador.getEmail().equals(confirmacaoEmail)) {
            log.error("ERRO CADASTRO OPERADOR Email e Confirmacao de email estao divergentes - Voltando JSP");
            validator.add(new I18nMessage("emailDivergente", "cadastro.cliente.email.confirma.validate"));
            return false;
        }

        if(!ValidacaoUtil.validaEmail(operador.getEmail())){
            log.error("ERRO CADASTRO OPERADOR Email invlaido - Voltando JSP");
            validator.add(new I18nMessage("email", "cadastro.cliente.email.validate"));
            return false;
        }

        // A blank CPF and an invalid CPF use different message keys, so the user can tell an empty
        // field from a bad number.
        if (StringUtils.isBlank(operador.getCpf())) {
            log.error("ERRO CADASTRO OPERADOR CPF - Voltando JSP");
            validator.add(new I18nMessage("documento", "cadastro.cliente.documento.validate"));
            return false;
        }

        if (!ValidacaoUtil.isValidCPF(operador.getCpf())) {
            log.error("ERRO CADASTRO OPERADOR CPF - Voltando JSP");
            validator.add(new I18nMessage("documento", "cadastro.cliente.documento.cpf.invalido"));
            return false;
        }

        // The address checks call getEndereco() each time and need it to be non-null; they cover
        // CEP, street, number, district, city, state and country, in that order.
        if (StringUtils.isBlank(operador.getEndereco().getCep())) {
            log.error("ERRO CADASTRO OPERADOR cep - Voltando JSP");
            validator.add(new I18nMessage("cep", "cadastro.cliente.cep.validate"));
            return false;
        }

        if (StringUtils.isBlank(operador.getEndereco().getRua())) {
            log.error("ERRO CADASTRO OPERADOR rua - Voltando JSP");
            validator.add(new I18nMessage("rua", "cadastro.cliente.rua.validate"));
            return false;
        }

        if (StringUtils.isBlank(operador.getEndereco().getNumero())) {
            log.error("ERRO CADASTRO OPERADOR numero - Voltando JSP");
            validator.add(new I18nMessage("numero", "cadastro.cliente.numero.validate"));
            return false;
        }

        if (StringUtils.isBlank(operador.getEndereco().getBairro())) {
            log.error("ERRO CADASTRO OPERADO bairro - Voltando JSP");
            validator.add(new I18nMessage("bairro", "cadastro.cliente.bairro.validate"));
            return false;
        }

        if (StringUtils.isBlank(operador.getEndereco().getCidade())) {
            log.error("ERRO CADASTRO OPERADOR cidade - Voltando JSP");
            validator.add(new I18nMessage("cidade", "cadastro.cliente.cidade.validate"));
            return false;
        }

        if (StringUtils.isBlank(operador.getEndereco().getEstado())) {
            log.error("ERRO CADASTRO OPERADOR estado - Voltando JSP");
            validator.add(new I18nMessage("estado", "cadastro.cliente.estado.validate"));
            return false;
        }

        if (StringUtils.isBlank(operador.getEndereco().getPais())) {
            log.error("ERRO CADASTRO OPERADOR pais - Voltando JSP");
            validator.add(new I18nMessage("pais", "cadastro.cliente.pais.validate"));
            return false;
        }
        
        return true;
    }
    
    /**
     * Mode 1 returns the Base64 text of the 16-byte MD5 digest, which is always 24 characters
     * ending in "=="; mode 2 returns the 32-character lower-case hex MD5; any other mode returns
     * the password unchanged. Mode 1 hashes senha.getBytes() with the platform default charset,
     * while md5Hex hashes the UTF-8 bytes, so non-ASCII passwords can give different digests in
     * the two modes.
     */
    public static String criptografaSenha(String senha, int tipoSenha) 
            throws UnsupportedEncodingException, NoSuchAlgorithmException {
        if (CadastroUtil.TIPO_SENHA_CRIPTOGRAFADA_MD5_BASE64 == tipoSenha) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            
            byte[] pass = md.digest(senha.getBytes());
            String passUsuario = new String(Base64.encodeBase64(pass), "UTF-8");
            
            return passUsuario;
        } else if (CadastroUtil.TIPO_SENHA_CRIPTOGRAFADA_MD5 == tipoSenha) {
            String hashSenha = DigestUtils.md5Hex(senha).toLowerCase();
            return hashSenha;
        } else {
            return senha;
        }
    }
   
}
