// Stand-in for the Baidu location SDK (not served): the address of a location.
package com.baidu.location;

public class Address {
    public final String country;
    public final String city;
    public final String district;
    public final String street;
    public final String address;

    public Address(String country, String city, String district, String street, String address) {
        this.country = country;
        this.city = city;
        this.district = district;
        this.street = street;
        this.address = address;
    }

    @Override
    public String toString() {
        return address == null ? "" : address;
    }
}
