/*
 * Holds one duration as the service's display text and its integer value.
 */
package com.dalbenia.drivesafejourney.places.Modules;

public class Duration {
    public String text;
    public int value;

    public Duration(String text, int value) {
        this.text = text;
        this.value = value;
    }
}
