/*
 * Part of the backend stand-in (see Backend): deposits, retirements, expenses and customer positions.
 */
package backend;

public class Movements {

    static void register(Backend b) {
    }
}
