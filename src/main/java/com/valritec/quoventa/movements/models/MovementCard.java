/*
 * Immutable holder for one movement's id, creation text, concept and amount, which the list
 * adapter reads to fill a row.
 */
package com.valritec.quoventa.movements.models;

public class MovementCard {
    String id, created_at, concept;
    double value;

    public MovementCard(String id, String created_at, String concept, double value) {
        this.id = id;
        this.created_at = created_at;
        this.concept = concept;
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getConcept() {
        return concept;
    }

    public double getValue() {
        return value;
    }
}
