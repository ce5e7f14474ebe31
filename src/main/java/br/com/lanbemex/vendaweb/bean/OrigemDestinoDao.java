/*
 * Gson-mapped wrapper that carries a list of LsOrigemDestino entries, which can also be serialized
 * with Java serialization.
 */
package br.com.lanbemex.vendaweb.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrigemDestinoDao implements Serializable
{

    /**
     * Gson fills this from the JSON key lsOrigemDestino; when that key is absent the list stays
     * null.
     */
    @SerializedName("lsOrigemDestino")
    private List<LsOrigemDestino> lsOrigemDestino = null;
    private final static long serialVersionUID = -1995948486208845431L;

    public List<LsOrigemDestino> getLsOrigemDestino() {
        return lsOrigemDestino;
    }

    public void setLsOrigemDestino(List<LsOrigemDestino> lsOrigemDestino) {
        this.lsOrigemDestino = lsOrigemDestino;
    }

    /**
     * Fluent setter that returns this so calls can be chained.
     */
    public OrigemDestinoDao withLsOrigemDestino(List<LsOrigemDestino> lsOrigemDestino) {
        this.lsOrigemDestino = lsOrigemDestino;
        return this;
    }

}
