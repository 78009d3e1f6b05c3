/*
 * Checked exception that carries only a message; ServletLoader wraps every load failure in it.
 */
package javax.servlet;

public class ServletException extends Exception {
    public ServletException(String msg) {
        super(msg);
    }
}
