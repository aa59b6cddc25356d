/*
 * Part of the backend stand-in (see Backend): route settings (access options, employee, route password, opening hours, close and finish of the zone).
 */
package backend;

public class Settings {

    static void register(Backend b) {
    }
}
