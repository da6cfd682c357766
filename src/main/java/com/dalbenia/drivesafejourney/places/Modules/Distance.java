/*
 * Holds one distance as the service's display text and its integer value.
 */
package com.dalbenia.drivesafejourney.places.Modules;

public class Distance {
    public String text;
    public int value;

    public Distance(String text, int value) {
        this.text = text;
        this.value = value;
    }
}
