/*
 * The request object handed to servlets. init fills the parameter table from the runner's query
 * property, and the servlet path and path info are package fields that only this package can set.
 * init only adds entries, so reset must run between requests when one object is reused.
 */
package sun.servlet.netscape;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

public class NSRequest implements HttpServletRequest {
    String pathInfo;
    String servletPath;
    private Hashtable params = new Hashtable();

    void init(NSRunner runner) throws IOException {
        String query = runner.getRequestProperty("query");
        if (query == null) {
            return;
        }
        StringTokenizer st = new StringTokenizer(query, "&");
        while (st.hasMoreTokens()) {
            String pair = st.nextToken();
            int eq = pair.indexOf('=');
            // Pairs with no '=' are dropped, a repeated name keeps its last value, and
            // "name=Ada+L" decodes to name → "Ada L".
            if (eq != -1) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                           URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    void reset() {
        params.clear();
    }

    public String getParameter(String name) {
        return (String) params.get(name);
    }

    public String getServletPath() {
        return servletPath;
    }

    public String getPathInfo() {
        return pathInfo;
    }
}
