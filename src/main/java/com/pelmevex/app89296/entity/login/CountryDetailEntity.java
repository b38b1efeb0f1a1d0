/*
 * Holds one country choice as two strings, set through the two-argument constructor or the
 * setters. Being Serializable, a whole choice can be written out and read back by Java
 * serialization.
 */
package com.pelmevex.app89296.entity.login;

import java.io.Serializable;

/**
 * A country picked on the country page, with its calling code such as "+86".
 */
public class CountryDetailEntity implements Serializable {
    private String country;
    /**
     * Kept as text, so a leading plus sign stays part of the value as given.
     */
    private String mobile_prefix;

    /**
     * Leaves both fields null until the setters are called.
     */
    public CountryDetailEntity() {
    }

    public CountryDetailEntity(String country, String mobile_prefix) {
        this.country = country;
        this.mobile_prefix = mobile_prefix;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getMobile_prefix() {
        return mobile_prefix;
    }

    public void setMobile_prefix(String mobile_prefix) {
        this.mobile_prefix = mobile_prefix;
    }
}
