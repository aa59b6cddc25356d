/*
 * Part of the backend stand-in (see Backend): the stats reports by type and date range, and today's summary.
 */
package backend;

public class Reports {

    static void register(Backend b) {
    }
}
