/*
 * Holds thirteen independent Poltrona references, poltrona0 through poltrona12, each read and
 * written only through its own getter and setter pair. Nothing here uses an array or collection,
 * so the number of slots is fixed by the field list, and code that walks them must call each
 * accessor by name. There is no constructor and no validation: every slot starts null and stays
 * null until its setter is called.
 */
package br.com.lanbemex.vendaweb.bean;

public class Fileira {
    /**
     * Slot zero; the numbering runs from 0, so the last slot is poltrona12 and the count is
     * thirteen, not twelve.
     */
    private Poltrona poltrona0;
    private Poltrona poltrona1;
    private Poltrona poltrona2;
    private Poltrona poltrona3;
    private Poltrona poltrona4;
    private Poltrona poltrona5;
    private Poltrona poltrona6;
    private Poltrona poltrona7;
    private Poltrona poltrona8;
    private Poltrona poltrona9;
    private Poltrona poltrona10;
    private Poltrona poltrona11;
    /**
     * Last slot; adding a fourteenth means a new field plus its own accessor pair, since nothing
     * iterates generically.
     */
    private Poltrona poltrona12;

    /**
     * Each getter returns the stored reference directly, so a caller that mutates the returned
     * Poltrona changes what this object holds; unset slots return null.
     */
    public Poltrona getPoltrona0() {
        return poltrona0;
    }
    public void setPoltrona0(final Poltrona poltrona0) {
        this.poltrona0 = poltrona0;
    }
    public Poltrona getPoltrona1() {
        return poltrona1;
    }
    public void setPoltrona1(final Poltrona poltrona1) {
        this.poltrona1 = poltrona1;
    }
    public Poltrona getPoltrona2() {
        return poltrona2;
    }
    public void setPoltrona2(final Poltrona poltrona2) {
        this.poltrona2 = poltrona2;
    }
    public Poltrona getPoltrona3() {
        return poltrona3;
    }
    public void setPoltrona3(final Poltrona poltrona3) {
        this.poltrona3 = poltrona3;
    }
    public Poltrona getPoltrona4() {
        return poltrona4;
    }
    public void setPoltrona4(final Poltrona poltrona4) {
        this.poltrona4 = poltrona4;
    }
    public Poltrona getPoltrona5() {
        return poltrona5;
    }
    public void setPoltrona5(final Poltrona poltrona5) {
        this.poltrona5 = poltrona5;
    }
    public Poltrona getPoltrona6() {
        return poltrona6;
    }
    public void setPoltrona6(final Poltrona poltrona6) {
        this.poltrona6 = poltrona6;
    }
    public Poltrona getPoltrona7() {
        return poltrona7;
    }
    public void setPoltrona7(final Poltrona poltrona7) {
        this.poltrona7 = poltrona7;
    }
    public Poltrona getPoltrona8() {
        return poltrona8;
    }
    public void setPoltrona8(final Poltrona poltrona8) {
        this.poltrona8 = poltrona8;
    }
    public Poltrona getPoltrona9() {
        return poltrona9;
    }
    public void setPoltrona9(final Poltrona poltrona9) {
        this.poltrona9 = poltrona9;
    }
    public Poltrona getPoltrona10() {
        return poltrona10;
    }
    public void setPoltrona10(final Poltrona poltrona10) {
        this.poltrona10 = poltrona10;
    }
    public Poltrona getPoltrona11() {
        return poltrona11;
    }
    public void setPoltrona11(final Poltrona poltrona11) {
        this.poltrona11 = poltrona11;
    }
    public Poltrona getPoltrona12() {
        return poltrona12;
    }
    public void setPoltrona12(final Poltrona poltrona12) {
        this.poltrona12 = poltrona12;
    }

}
