// Stand-in for the Netscape Enterprise Server's netscape.net package.
package netscape.net;

public class URLConnection {
    public static String guessContentTypeFromName(String name) {
        return java.net.URLConnection.guessContentTypeFromName(name);
    }
}
