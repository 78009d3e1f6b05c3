/*
 * The contract a loaded servlet meets: init with its configuration, then service for each request.
 */
package javax.servlet;

import java.io.IOException;

public interface Servlet {
    void init(ServletConfig config) throws ServletException;

    void service(ServletRequest req, ServletResponse res)
        throws ServletException, IOException;
}
