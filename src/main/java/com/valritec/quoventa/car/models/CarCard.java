/*
 * Carries a reduced form of the same record in ten fields, without tax, impo or discount. It is
 * filled all at once by the full constructor, or left at defaults by the empty one, and is then
 * read through getters only.
 */
package com.valritec.quoventa.car.models;

public class CarCard {
    String car_id;
    String product_id;
    String code;
    String name;
    String provider_name;
    double quantity;
    double value;
    double price;
    double neto;
    String customer_id;

    /**
     * With this constructor every String stays null and every double 0.0, and there are no
     * setters, so only same-package code can fill it.
     */
    public CarCard() {
    }

    /**
     * Argument order puts value before price, the reverse of Car's constructor, so copying from a
     * Car must swap them: new CarCard(..., car.getQuantity(), car.getValue(), car.getPrice(),
     * ...).
     */
    public CarCard(String car_id, String product_id, String code, String name, String provider_name, double quantity, double value, double price, double neto, String customer_id) {
        this.car_id = car_id;
        this.product_id = product_id;
        this.code = code;
        this.name = name;
        this.provider_name = provider_name;
        this.quantity = quantity;
        this.value = value;
        this.price = price;
        this.neto = neto;
        this.customer_id = customer_id;
    }

    public String getCar_id() {
        return car_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getProvider_name() {
        return provider_name;
    }

    public double getQuantity() {
        return quantity;
    }

    public double getValue() {
        return value;
    }

    public double getPrice() {
        return price;
    }

    public double getNeto() {
        return neto;
    }

    public String getCustomer_id() {
        return customer_id;
    }
}
