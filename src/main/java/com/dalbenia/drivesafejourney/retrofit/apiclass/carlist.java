package com.dalbenia.drivesafejourney.retrofit.apiclass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One car's pricing row: three FIXKM/FIXPRICE pairs plus a per-km price. All fields are boxed, so
 * any key the server omits is null, and unboxing it in a fare calculation throws
 * NullPointerException.
 */
public class carlist {
    @SerializedName("AUTOID")
    @Expose
    private Integer autoid;
    @SerializedName("CARID")
    @Expose
    private Integer carid;
    @SerializedName("FIXKM")
    @Expose
    private Integer fixkm;
    @SerializedName("FIXPRICE")
    @Expose
    private Double fixprice;
    @SerializedName("PRICEPERKM")
    @Expose
    private Double priceperkm;
    /**
     * FIXKM2 is a Double, while FIXKM and FIXKM3 are Integers. A fractional distance is accepted
     * only here; in the other two it fails parsing.
     */
    @SerializedName("FIXKM2")
    @Expose
    private Double fixkM2;
    @SerializedName("FIXPRICE2")
    @Expose
    private Double fixpricE2;
    @SerializedName("FIXKM3")
    @Expose
    private Integer fixkM3;
    @SerializedName("FIXPRICE3")
    @Expose
    private Double fixpricE3;
    @SerializedName("ACNONAC")
    @Expose
    private String acnonac;
    /**
     * The lowercase key must match the server exactly, since Gson compares keys case-sensitively.
     */
    @SerializedName("carphoto")
    @Expose
    private String carphoto;
    @SerializedName("TOTALSEATS")
    @Expose
    private Integer totalseats;

    @SerializedName("CARNAME")
    @Expose
    private String carname;

    public Integer getAutoid() {
        return autoid;
    }

    public void setAutoid(Integer autoid) {
        this.autoid = autoid;
    }

    public Integer getCarid() {
        return carid;
    }

    public void setCarid(Integer carid) {
        this.carid = carid;
    }

    public Integer getFixkm() {
        return fixkm;
    }

    public void setFixkm(Integer fixkm) {
        this.fixkm = fixkm;
    }

    public Double getFixprice() {
        return fixprice;
    }

    public void setFixprice(Double fixprice) {
        this.fixprice = fixprice;
    }

    public Double getPriceperkm() {
        return priceperkm;
    }

    public void setPriceperkm(Double priceperkm) {
        this.priceperkm = priceperkm;
    }

    public Double getFixkM2() {
        return fixkM2;
    }

    public void setFixkM2(Double fixkM2) {
        this.fixkM2 = fixkM2;
    }

    public Double getFixpricE2() {
        return fixpricE2;
    }

    public void setFixpricE2(Double fixpricE2) {
        this.fixpricE2 = fixpricE2;
    }

    public Integer getFixkM3() {
        return fixkM3;
    }

    public void setFixkM3(Integer fixkM3) {
        this.fixkM3 = fixkM3;
    }

    public Double getFixpricE3() {
        return fixpricE3;
    }

    public void setFixpricE3(Double fixpricE3) {
        this.fixpricE3 = fixpricE3;
    }

    public String getCarname() {
        return carname;
    }

    public void setCarname(String carname) {
        this.carname = carname;
    }

    public Integer getTotalseats() {
        return totalseats;
    }

    public void setTotalseats(Integer totalseats) {
        this.totalseats = totalseats;
    }

    public String getAcnonac() {
        return acnonac;
    }

    public void setAcnonac(String acnonac) {
        this.acnonac = acnonac;
    }

    public String getCarphoto() {
        return carphoto;
    }

    public void setCarphoto(String carphoto) {
        this.carphoto = carphoto;
    }

}
