/*
 * Maps one car's pricing and details from JSON: three pairs of fixed distance and fixed price, a
 * per-kilometre price, the AC type, photo, seat count and name. The class only holds data. Nothing
 * here chooses between the price tiers or computes a fare, and it makes no server call.
 */
package com.dalbenia.drivesafejourney.retrofit.apiclass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class carlist {
    @SerializedName("AUTOID")
    @Expose
    private Integer autoid;
    @SerializedName("CARID")
    @Expose
    private Integer carid;
    /**
     * The three distance fields use mixed types: FIXKM and FIXKM3 are Integer, while FIXKM2 is
     * Double. A value such as 12.5 therefore parses under FIXKM2 but makes Gson reject the
     * response if it appears under FIXKM or FIXKM3.
     */
    @SerializedName("FIXKM")
    @Expose
    private Integer fixkm;
    /**
     * All prices, including PRICEPERKM, are Double, so fractional prices are kept. Any missing key
     * leaves its field null.
     */
    @SerializedName("FIXPRICE")
    @Expose
    private Double fixprice;
    @SerializedName("PRICEPERKM")
    @Expose
    private Double priceperkm;
    @SerializedName("FIXKM2")
    @Expose
    private Double fixkm2;
    @SerializedName("FIXPRICE2")
    @Expose
    private Double fixprice2;
    @SerializedName("FIXKM3")
    @Expose
    private Integer fixkm3;
    @SerializedName("FIXPRICE3")
    @Expose
    private Double fixprice3;
    @SerializedName("ACNONAC")
    @Expose
    private String acnonac;
    /**
     * This lower-case key is matched exactly, and Booking and Bookinglist read the same "carphoto"
     * key.
     */
    @SerializedName("carphoto")
    @Expose
    private String carphoto;
    @SerializedName("TOTALSEATS")
    @Expose
    private Integer totalseats;

    /**
     * This field is declared last, but the order of JSON keys does not matter because Gson matches
     * fields by name.
     */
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

    public Double getFixkm2() {
        return fixkm2;
    }

    public void setFixkm2(Double fixkm2) {
        this.fixkm2 = fixkm2;
    }

    public Double getFixprice2() {
        return fixprice2;
    }

    public void setFixprice2(Double fixprice2) {
        this.fixprice2 = fixprice2;
    }

    public Integer getFixkm3() {
        return fixkm3;
    }

    public void setFixkm3(Integer fixkm3) {
        this.fixkm3 = fixkm3;
    }

    public Double getFixprice3() {
        return fixprice3;
    }

    public void setFixprice3(Double fixprice3) {
        this.fixprice3 = fixprice3;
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
