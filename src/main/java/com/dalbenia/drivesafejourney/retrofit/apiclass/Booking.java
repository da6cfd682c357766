/*
 * Holds one booking record as the server returns it. Gson maps each JSON key named in
 * @SerializedName onto a private field, and plain getters and setters expose the fields. Amounts,
 * dates, distances and the status code arrive already computed, and nothing here checks that they
 * agree with one another. Every field except TOTAL_KM is a boxed type, so any key missing from the
 * response leaves that field null, and callers must check for null before unboxing.
 */
package com.dalbenia.drivesafejourney.retrofit.apiclass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * Implementing Serializable lets a whole booking be written out through Java serialization. This
 * works because every field type below (Long, String, Date, Integer, Double, double) is itself
 * serializable, so any new field must also use such a type.
 */
public class Booking implements Serializable {

    /**
     * The id is a Long rather than an Integer, so values above 2147483647 still parse.
     * Bookinglist.cancelBooking takes the id as a primitive long, so passing a null id from here
     * to it throws when it is unboxed.
     */
    @SerializedName("BOOKING_ID")
    @Expose
    private Long bOOKINGID;
    @SerializedName("USERNAME")
    @Expose
    private String uSERNAME;

    /**
     * JSON keys are matched case-sensitively, so only a key spelled exactly "carphoto" fills this
     * field; a key "CARPHOTO" would be ignored.
     */
    @SerializedName("carphoto")
    @Expose
    private String cARPHOTO;
    @SerializedName("CARNAME")
    @Expose
    private String cARNAME;
    /**
     * Gson turns the JSON value into a Date using the date format its Gson instance was given. A
     * value in any other format makes parsing fail for the whole response, and the same holds for
     * every Date field below.
     */
    @SerializedName("BOOKING_DATE")
    @Expose
    private Date bOOKINGDATE;
    @SerializedName("CARID")
    @Expose
    private Integer cARID;
    /**
     * The booking, discount and net amounts are Integer, so a fractional amount in the JSON such
     * as 1200.5 makes parsing fail rather than being rounded.
     */
    @SerializedName("BOOKING_AMOUNT")
    @Expose
    private Integer bOOKINGAMOUNT;
    @SerializedName("DISCOUNT_AMOUNT")
    @Expose
    private Integer dISCOUNTAMOUNT;
    @SerializedName("NET_BOOKING_AMOUNT")
    @Expose
    private Integer nETBOOKINGAMOUNT;
    /**
     * Unlike the other amounts, this one is a Double, so a part payment such as 300.75 keeps its
     * fraction.
     */
    @SerializedName("ADVANCE_PAY_AMOUNT")
    @Expose
    private Double ADVANCE_PAY_AMOUNT;
    @SerializedName("START_DATE")
    @Expose
    private Date sTARTDATE;
    @SerializedName("END_DATE")
    @Expose
    private Date eNDDATE;
    @SerializedName("TRIP_TYPE")
    @Expose
    private String tRIPTYPE;

    /**
     * TRIPKM is a nullable Double, while TOTAL_KM below is a primitive double. If TOTAL_KM is
     * absent from the JSON, its field keeps 0.0, so a zero cannot be told apart from a missing
     * value.
     */
    @SerializedName("TRIPKM")
    @Expose
    private Double tRIPKM;
    @SerializedName("RETURN_DATE")
    @Expose
    private Date rETURNDATE;
    @SerializedName("TOTAL_KM")
    @Expose
    private double tOTALKM;
    /**
     * The status is stored as a raw numeric code, and this class does no mapping of it.
     */
    @SerializedName("STATUS")
    @Expose
    private Integer sTATUS;
    @SerializedName("SEENBYUSER")
    @Expose
    private String sEENBYUSER;
    @SerializedName("PICKUP_ADDRESS")
    @Expose
    private String pICKUPADDRESS;
    @SerializedName("DROPOFF_ADDRESS")
    @Expose
    private String dROPOFFADDRESS;
    @SerializedName("CREATE_DATE")
    @Expose
    private Date cREATEDATE;
    @SerializedName("PRICEPERKM")
    @Expose
    private Integer pRICEPERKM;
    @SerializedName("TOURTIME")
    @Expose
    private String tOURTIME;

    public Double getADVANCE_PAY_AMOUNT() {
        return ADVANCE_PAY_AMOUNT;
    }

    public void setADVANCE_PAY_AMOUNT(Double ADVANCE_PAY_AMOUNT) {
        this.ADVANCE_PAY_AMOUNT = ADVANCE_PAY_AMOUNT;
    }

    public Double getTRIPKM() {
        return tRIPKM;
    }

    public void setTRIPKM(Double tRIPKM) {
        this.tRIPKM = tRIPKM;
    }

    public String getCARNAME() {
        return cARNAME;
    }

    public void setCARNAME(String cARNAME) {
        this.cARNAME = cARNAME;
    }

    public String getCARPHOTO() {
        return cARPHOTO;
    }

    public void setCARPHOTO(String cARPHOTO) {
        this.cARPHOTO = cARPHOTO;
    }

    public Long getBOOKINGID() {
        return bOOKINGID;
    }

    public void setBOOKINGID(Long bOOKINGID) {
        this.bOOKINGID = bOOKINGID;
    }

    public String getUSERNAME() {
        return uSERNAME;
    }

    public void setUSERNAME(String uSERNAME) {
        this.uSERNAME = uSERNAME;
    }

    public Date getBOOKINGDATE() {
        return bOOKINGDATE;
    }

    public void setBOOKINGDATE(Date bOOKINGDATE) {
        this.bOOKINGDATE = bOOKINGDATE;
    }

    public Integer getCARID() {
        return cARID;
    }

    public void setCARID(Integer cARID) {
        this.cARID = cARID;
    }

    public Integer getBOOKINGAMOUNT() {
        return bOOKINGAMOUNT;
    }

    public void setBOOKINGAMOUNT(Integer bOOKINGAMOUNT) {
        this.bOOKINGAMOUNT = bOOKINGAMOUNT;
    }

    public Integer getDISCOUNTAMOUNT() {
        return dISCOUNTAMOUNT;
    }

    public void setDISCOUNTAMOUNT(Integer dISCOUNTAMOUNT) {
        this.dISCOUNTAMOUNT = dISCOUNTAMOUNT;
    }

    public Integer getNETBOOKINGAMOUNT() {
        return nETBOOKINGAMOUNT;
    }

    public void setNETBOOKINGAMOUNT(Integer nETBOOKINGAMOUNT) {
        this.nETBOOKINGAMOUNT = nETBOOKINGAMOUNT;
    }

    public Date getSTARTDATE() {
        return sTARTDATE;
    }

    public void setSTARTDATE(Date sTARTDATE) {
        this.sTARTDATE = sTARTDATE;
    }

    public Date getENDDATE() {
        return eNDDATE;
    }

    public void setENDDATE(Date eNDDATE) {
        this.eNDDATE = eNDDATE;
    }

    public String getTRIPTYPE() {
        return tRIPTYPE;
    }

    public void setTRIPTYPE(String tRIPTYPE) {
        this.tRIPTYPE = tRIPTYPE;
    }

    public Date getRETURNDATE() {
        return rETURNDATE;
    }

    public void setRETURNDATE(Date rETURNDATE) {
        this.rETURNDATE = rETURNDATE;
    }

    public double getTOTALKM() {
        return tOTALKM;
    }

    public void setTOTALKM(double tOTALKM) {
        this.tOTALKM = tOTALKM;
    }

    public Integer getSTATUS() {
        return sTATUS;
    }

    public void setSTATUS(Integer sTATUS) {
        this.sTATUS = sTATUS;
    }

    public String getSEENBYUSER() {
        return sEENBYUSER;
    }

    public void setSEENBYUSER(String sEENBYUSER) {
        this.sEENBYUSER = sEENBYUSER;
    }

    public String getPICKUPADDRESS() {
        return pICKUPADDRESS;
    }

    public void setPICKUPADDRESS(String pICKUPADDRESS) {
        this.pICKUPADDRESS = pICKUPADDRESS;
    }

    public String getDROPOFFADDRESS() {
        return dROPOFFADDRESS;
    }

    public void setDROPOFFADDRESS(String dROPOFFADDRESS) {
        this.dROPOFFADDRESS = dROPOFFADDRESS;
    }

    public Date getCREATEDATE() {
        return cREATEDATE;
    }

    public void setCREATEDATE(Date cREATEDATE) {
        this.cREATEDATE = cREATEDATE;
    }

    public Integer getPRICEPERKM() {
        return pRICEPERKM;
    }

    public void setPRICEPERKM(Integer pRICEPERKM) {
        this.pRICEPERKM = pRICEPERKM;
    }

    public String getTOURTIME() {
        return tOURTIME;
    }

    public void setTOURTIME(String tOURTIME) {
        this.tOURTIME = tOURTIME;
    }
}
