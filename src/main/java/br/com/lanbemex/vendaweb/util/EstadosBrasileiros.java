/*
 * Maps the full Portuguese names of the 26 Brazilian states and the Distrito Federal to their
 * two-letter abbreviations. A static initializer fills the map once, when the class loads.
 */
package br.com.lanbemex.vendaweb.util;

import java.util.HashMap;
import java.util.Map;

public class EstadosBrasileiros {
    /**
     * Lookups need the exact spelling, case and accents of a key: get("Sao Paulo") returns null,
     * while get("São Paulo") returns "SP".
     */
    public static final Map<String, String> ESTADOS_MAP = new HashMap<>();

    static {
        // Each name maps to a distinct abbreviation, so the map can be inverted without
        // collisions.
        ESTADOS_MAP.put("Acre", "AC");
        ESTADOS_MAP.put("Alagoas", "AL");
        ESTADOS_MAP.put("Amapá", "AP");
        ESTADOS_MAP.put("Amazonas", "AM");
        ESTADOS_MAP.put("Bahia", "BA");
        ESTADOS_MAP.put("Ceará", "CE");
        ESTADOS_MAP.put("Distrito Federal", "DF");
        ESTADOS_MAP.put("Espírito Santo", "ES");
        ESTADOS_MAP.put("Goiás", "GO");
        ESTADOS_MAP.put("Maranhão", "MA");
        ESTADOS_MAP.put("Mato Grosso", "MT");
        ESTADOS_MAP.put("Mato Grosso do Sul", "MS");
        ESTADOS_MAP.put("Minas Gerais", "MG");
        ESTADOS_MAP.put("Pará", "PA");
        ESTADOS_MAP.put("Paraíba", "PB");
        ESTADOS_MAP.put("Paraná", "PR");
        ESTADOS_MAP.put("Pernambuco", "PE");
        ESTADOS_MAP.put("Piauí", "PI");
        ESTADOS_MAP.put("Rio de Janeiro", "RJ");
        ESTADOS_MAP.put("Rio Grande do Norte", "RN");
        ESTADOS_MAP.put("Rio Grande do Sul", "RS");
        ESTADOS_MAP.put("Rondônia", "RO");
        ESTADOS_MAP.put("Roraima", "RR");
        ESTADOS_MAP.put("Santa Catarina", "SC");
        ESTADOS_MAP.put("São Paulo", "SP");
        ESTADOS_MAP.put("Sergipe", "SE");
        ESTADOS_MAP.put("Tocantins", "TO");
    }
}
