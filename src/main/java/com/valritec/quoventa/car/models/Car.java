/*
 * Holds one record's identifiers (car, product, customer, code, name, provider) and its numeric
 * amounts. The constructor stores all thirteen values as passed, and each getter returns its field
 * unchanged, with no setters, checks or arithmetic.
 */
package com.valritec.quoventa.car.models;

public class Car {
    /**
     * Fields have package access, so other classes in this package can still overwrite them
     * directly even though the class offers only getters.
     */
    String car_id;
    String product_id;
    String code;
    String name;
    String provider_name;
    String customer_id;
    double quantity;
    double price;
    double value;
    double neto;
    double tax;
    double impo;
    double discount;


    /**
     * Nothing is derived here: value, neto, tax, impo and discount are not computed from quantity
     * and price, so callers must pass figures that already agree with each other.
     */
    public Car(String car_id, String product_id, String code, String name, String provider_name, String customer_id, double quantity, double price, double value, double neto, double tax, double impo, double discount) {
        this.car_id = car_id;
        this.product_id = product_id;
        this.code = code;
        this.name = name;
        this.provider_name = provider_name;
        this.customer_id = customer_id;
        this.quantity = quantity;
        this.price = price;
        this.value = value;
        this.neto = neto;
        this.tax = tax;
        this.impo = impo;
        this.discount = discount;

    }

    public String getCar_id() {
        return car_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getName() {
        return name;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public double getQuantity() {
        return quantity;
    }

    public double getPrice() {
        return price;
    }

    public double getValue() {
        return value;
    }

    public double getNeto() {
        return neto;
    }

    public double getTax() {
        return tax;
    }

    public double getImpo() {
        return impo;
    }

    public double getDiscount() {
        return discount;
    }

    public String getCode() {
        return code;
    }

    public String getProvider_name() {
        return provider_name;
    }
}
