/*
 * Carries the columns a product list row shows: ids and names, stock, one chosen price level and
 * tax. The constructor sets every field except checked, which starts false and is read through
 * isChecked to pick the row's color and icon.
 */
package com.valritec.quoventa.products.models;

public class ProductCard {

    String product_id;
    String code;
    String name;
    String provider_name;
    String category_name;
    boolean checked;
    double stock;
    /**
     * Holds whichever price level the query selected, not a fixed column such as price1.
     */
    double price;
    double tax;

    public ProductCard(String product_id ,String code ,String name , String provider_name, String category_name,
                   double stock,
                   double price, double tax){
        this.product_id = product_id;
        this.code = code;
        this.name = name;
        this.provider_name = provider_name;
        this.category_name = category_name;
        this.stock = stock;
        this.price = price;
        this.tax = tax;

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

    public String getCategory_name() {
        return category_name;
    }

    public double getStock() {
        return stock;
    }

    public double getPrice() {
        return price;
    }

    public double getTax() {
        return tax;
    }

    public boolean isChecked() {
        return checked;
    }
}
