/*
 * Declares an empty class with no fields or methods.
 */
package com.valritec.quoventa.support.connection;

public class SupportLoadImage {
}
