/*
 * Holds three strings, an origin id, a destination id and a group, as a Serializable value with
 * plain accessors. Gson annotations fix the JSON key of each field.
 */
package br.com.lanbemex.vendaweb.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LsOrigemDestino  implements Serializable {

    private static final long serialVersionUID = -8945577079379614166L;

    public LsOrigemDestino() {
    }

    /**
     * Assigns all three fields in one call; the no-argument constructor leaves them all null for
     * frameworks that fill them through the setters.
     */
    public LsOrigemDestino(String idOrigem, String idDestino, String grupo) {
        super();
        this.idOrigem = idOrigem;
        this.idDestino = idDestino;
        this.grupo = grupo;
    }

    /**
     * The JSON key equals the field name, so the annotation keeps it stable if the field is
     * renamed or if Gson is set up with a different field naming policy.
     */
    @SerializedName(value = "idOrigem")
    private String idOrigem;

    @SerializedName(value = "idDestino")
    private String idDestino;

    @SerializedName(value = "grupo")
    private String grupo;

    public String getIdOrigem() {
        return idOrigem;
    }

    public void setIdOrigem(String idOrigem) {
        this.idOrigem = idOrigem;
    }

    public String getIdDestino() {
        return idDestino;
    }

    public void setIdDestino(String idDestino) {
        this.idDestino = idDestino;
    }

    public String getGrupo() {
        return grupo;
    }

    public void setGrupo(String grupo) {
        this.grupo = grupo;
    }
}
