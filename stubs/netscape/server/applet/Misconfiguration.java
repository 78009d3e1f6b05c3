// Stand-in for the Netscape Enterprise Server's server-side applet API.
package netscape.server.applet;

public class Misconfiguration extends Exception {
    public Misconfiguration(String msg) {
        super(msg);
    }
}
