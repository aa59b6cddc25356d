/*
 * Part of the backend stand-in (see Backend): support topics, tickets and messages.
 */
package backend;

public class Support {

    static void register(Backend b) {
    }
}
