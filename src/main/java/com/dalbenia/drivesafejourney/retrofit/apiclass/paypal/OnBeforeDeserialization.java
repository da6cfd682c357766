/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.dalbenia.drivesafejourney.retrofit.apiclass.paypal;

public class OnBeforeDeserialization {

}
