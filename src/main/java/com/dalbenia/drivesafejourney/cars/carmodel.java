/*
 * Serializable holder for one car option in the car list, so it can travel in intent extras
 * between screens; carlistActivity sets priceperkm and totalprice directly through the public
 * fields.
 */
package com.dalbenia.drivesafejourney.cars;

import java.io.Serializable;

public class carmodel implements Serializable {
    public int carid;
    public String carphoto;
    public String carname;
    /**
     * The seat count is kept as text.
     */
    public String noofseats;
    public double priceperkm;
    /**
     * The rate times the whole trip distance, unrounded; the adapter rounds it for display and for
     * the booking.
     */
    public double totalprice;

    public int getCarid() {
        return carid;
    }

    public void setCarid(int carid) {
        this.carid = carid;
    }

    public String getCarphoto() {
        return carphoto;
    }

    public void setCarphoto(String carphoto) {
        this.carphoto = carphoto;
    }

    public String getCarname() {
        return carname;
    }

    public void setCarname(String carname) {
        this.carname = carname;
    }

    public String getNoofseats() {
        return noofseats;
    }

    public void setNoofseats(String noofseats) {
        this.noofseats = noofseats;
    }

    public double getPriceperkm() {
        return priceperkm;
    }

    public void setPriceperkm(double priceperkm) {
        this.priceperkm = priceperkm;
    }

    public double getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(double totalprice) {
        this.totalprice = totalprice;
    }
}
