/*
 * Forwards every call to the runner given to init. setContentType sets a response header, and
 * getOutputStream first starts the response, so headers must be set before the stream is asked
 * for. init must come before any other call, and again after reset.
 */
package sun.servlet.netscape;

import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.ServletResponse;

public class NSResponse implements ServletResponse {
    private NSRunner runner;

    void init(NSRunner runner) {
        this.runner = runner;
    }

    void reset() {
        runner = null;
    }

    public void setContentType(String type) {
        runner.setResponseHeader("content-type", type);
    }

    public OutputStream getOutputStream() throws IOException {
        runner.startResponse();
        return runner.getOutputStream();
    }

    void finish() throws IOException {
        getOutputStream().flush();
    }
}
