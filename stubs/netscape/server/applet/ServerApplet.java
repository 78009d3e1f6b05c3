// Stand-in for the Netscape Enterprise Server's server-side applet API.
package netscape.server.applet;

import java.io.PrintStream;
import java.util.Properties;

public abstract class ServerApplet {
    public Properties config = new Properties();
    public Properties request = new Properties();
    public PrintStream out;

    public abstract void run() throws Exception;

    public String getConfigProperty(String name) {
        return config.getProperty(name);
    }

    public String getRequestProperty(String name) {
        return request.getProperty(name);
    }

    public PrintStream getOutputStream() {
        return out;
    }
}
