/*
 * Holds one product's catalog data: ids and names, a net amount, five price levels, tax, impo,
 * discount, stock, and provider and category. An instance can be built field by field or from a
 * JSON object with matching key names. Each value is exposed through a getter, and there are no
 * setters, so a built instance is not changed through this class.
 */
package com.valritec.quoventa.products.models;

import org.json.JSONObject;

public class Product {

    String product_id;
    String code;
    String name;
    double neto;
    double price1;
    double price2;
    double price3;
    double price4;
    double price5;
    double tax;
    double impo;
    double discount;
    double stock;
    String provider_id;
    String provider_name;
    String category_id;
    String category_name;

    /**
     * Arguments are stored as given with no checks, so null strings and any numbers are accepted.
     */
    public Product(String product_id ,String code ,String name , double neto,
                   double price1, double price2, double price3, double price4, double price5,
                   double tax, double impo, double discount, double stock,
                   String provider_id, String provider_name,
                   String category_id, String category_name){
        this.product_id = product_id;
        this.code = code;
        this.name = name;
        this.neto = neto;
        this.price1 = price1;
        this.price2 = price2;
        this.price3 = price3;
        this.price4 = price4;
        this.price5 = price5;
        this.tax = tax;
        this.impo = impo;
        this.discount = discount;
        this.stock = stock;
        this.provider_id = provider_id;
        this.provider_name = provider_name;
        this.category_id = category_id;
        this.category_name = category_name;
    }

    /**
     * Keys are read in order inside one try. A missing or wrongly typed key throws, the exception
     * is swallowed, and every field from that key onward keeps its default. For example, without
     * "tax" the ids, names, neto and price1 to price5 are set, while tax, impo, discount and stock
     * stay 0.0 and the provider and category strings stay null.
     */
    public Product(JSONObject obj){
        try{
            product_id = obj.getString("product_id");
            code = obj.getString("code");
            name = obj.getString("name");
            neto = obj.getDouble("neto");
            price1 = obj.getDouble("price1");
            price2 = obj.getDouble("price2");
            price3 = obj.getDouble("price3");
            price4 = obj.getDouble("price4");
            price5 = obj.getDouble("price5");
            tax = obj.getDouble("tax");
            impo = obj.getDouble("impo");
            discount = obj.getDouble("discount");
            stock = obj.getDouble("stock");
            provider_id = obj.getString("provider_id");
            provider_name = obj.getString("provider_name");
            category_id = obj.getString("category_id");
            category_name = obj.getString("category_name");
        }catch (Exception e){

        }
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

    public double getNeto() {
        return neto;
    }

    /**
     * price1 to price5 are separate price levels; ProductBd picks among the matching columns by
     * appending a level number to "price".
     */
    public double getPrice1() {
        return price1;
    }

    public double getPrice2() {
        return price2;
    }

    public double getPrice3() {
        return price3;
    }

    public double getPrice4() {
        return price4;
    }

    public double getPrice5() {
        return price5;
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

    public double getStock() {
        return stock;
    }

    public String getProvider_id() {
        return provider_id;
    }

    public String getProvider_name() {
        return provider_name;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }
}
