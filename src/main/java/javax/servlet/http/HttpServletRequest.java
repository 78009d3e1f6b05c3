/*
 * Adds the servlet path, and the path info that follows it, to the plain request.
 */
package javax.servlet.http;

import javax.servlet.ServletRequest;

public interface HttpServletRequest extends ServletRequest {
    String getServletPath();

    String getPathInfo();
}
