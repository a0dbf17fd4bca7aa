package com.torbedor.read.kt.model;

/** A region of the server's region list: dial code (code), country name and ISO country code. */
public class CountryCode {
    private String code;
    private String country;
    private String country_code;

    public String getCode() {
        return code;
    }

    public String getCountry() {
        return country;
    }

    public String getCountry_code() {
        return country_code;
    }
}
