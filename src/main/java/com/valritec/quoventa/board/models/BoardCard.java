/*
 * Holds one loan's board card. The constructor sets all fifteen values and only getters are
 * exposed, though the fields are package-private and can be written within the package.
 * BoardActivity reads a card to fill its views and to decide whether payments may be recorded.
 */
package com.valritec.quoventa.board.models;

public class BoardCard {

    String loan_id="";

    String customer_id="";
    String identification="";
    String name="";
    String address="";
    double quota=0;
    double value =0;
    double balance=0;
    /**
     * BoardActivity shows one of four frequency labels for the values 1 to 4, and any other value
     * leaves the previous label on screen.
     */
    int frecuency_id =0;
    /**
     * BoardActivity splits this on '-' and takes the second part as the month number and the third
     * as the day. The value '0000-00-00' is shown as '-'.
     */
    String next_date="";
    /**
     * Compared as plain text with Tools.getDate() to show the visited-today mark.
     */
    String last_visit="";
    int pendings=0;
    int lates=0;
    /**
     * When this is 1, payments can be recorded. When it is 0, the failed-send indicator shows and
     * payment is refused with the queued message.
     */
    int sent=0;
    /**
     * Shown after the identification as 'ID: <identification> / <alias>'.
     */
    int alias=0;


    public BoardCard(String loan_id, String customer_id, String identification, String name, String address, double quota, double value, double balance, int frecuency_id, String next_date, String last_visit, int pendings, int lates, int sent,int alias) {
        this.loan_id = loan_id;
        this.customer_id = customer_id;
        this.identification = identification;
        this.name = name;
        this.address = address;
        this.quota = quota;
        this.value = value;
        this.balance = balance;
        this.frecuency_id = frecuency_id;
        this.next_date = next_date;
        this.last_visit = last_visit;
        this.pendings = pendings;
        this.lates = lates;
        this.sent = sent;
        this.alias = alias;
    }

    public String getLoan_id() {
        return loan_id;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getIdentification() {
        return identification;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public double getQuota() {
        return quota;
    }

    public double getValue() {
        return value;
    }

    public double getBalance() {
        return balance;
    }

    public int getFrecuency_id() {
        return frecuency_id;
    }

    public String getNext_date() {
        return next_date;
    }

    public String getLast_visit() {
        return last_visit;
    }

    public int getPendings() {
        return pendings;
    }

    public int getLates() {
        return lates;
    }

    public int getSent() {
        return sent;
    }

    public int getAlias() {
        return alias;
    }
}
