/*
 * Part of the backend stand-in (see Backend): payments and receipt templates.
 */
package backend;

public class Payments {

    static void register(Backend b) {
    }
}
