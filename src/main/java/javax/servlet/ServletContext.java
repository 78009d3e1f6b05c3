/*
 * Server-wide lookups for servlets: other servlets, real paths, MIME types, server info, a log and
 * attributes.
 */
package javax.servlet;

import java.util.Enumeration;

public interface ServletContext {
    Servlet getServlet(String name);

    Enumeration getServlets();

    String getRealPath(String uri);

    String getMimeType(String name);

    String getServerInfo();

    void log(String msg);

    Object getAttribute(String name);
}
