/*
 * Gives a servlet its context and its named init parameters.
 */
package javax.servlet;

import java.util.Enumeration;

public interface ServletConfig {
    ServletContext getServletContext();

    String getInitParameter(String name);

    Enumeration getInitParameterNames();
}
