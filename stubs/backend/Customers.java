/*
 * Part of the backend stand-in (see Backend): customer reports and updates, and the loan details (current loan, loan list, payments, quotas).
 */
package backend;

public class Customers {

    static void register(Backend b) {
    }
}
