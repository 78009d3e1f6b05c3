/*
 * Gives servlets the request's named parameters, at most one string per name.
 */
package javax.servlet;

public interface ServletRequest {
    String getParameter(String name);
}
