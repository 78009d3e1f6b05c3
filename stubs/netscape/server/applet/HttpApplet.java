// Stand-in for the Netscape Enterprise Server's server-side applet API.
package netscape.server.applet;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

public abstract class HttpApplet extends ServerApplet {
    public String docRoot;
    private Hashtable headers = new Hashtable();
    private int status = 200;
    private boolean started;

    public String translateURI(String uri) {
        File f = new File(docRoot, uri);
        return f.exists() ? f.getPath() : null;
    }

    public void setResponseHeader(String name, String value) {
        headers.put(name, value);
    }

    protected int startResponse() throws IOException {
        if (!started) {
            started = true;
            out.print("HTTP/1.0 " + status + "\r\n");
            for (Enumeration e = headers.keys(); e.hasMoreElements();) {
                String name = (String) e.nextElement();
                out.print(name + ": " + headers.get(name) + "\r\n");
            }
            out.print("\r\n");
        }
        return status;
    }

    public void returnErrorResponse(String contentType, int status)
        throws IOException {
        setResponseHeader("content-type", contentType);
        this.status = status;
        startResponse();
    }
}
