/*
 * Sets the reply's content type and gives the stream its body is written to.
 */
package javax.servlet;

import java.io.IOException;
import java.io.OutputStream;

public interface ServletResponse {
    void setContentType(String type);

    OutputStream getOutputStream() throws IOException;
}
