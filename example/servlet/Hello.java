/*
 * Serves one line of text built from the init parameter greeting, the request's name parameter and
 * the path info. Its content type is whatever MIME type the context gives for an .html name. init
 * must run before service, because service reads the saved config.
 */
import java.io.IOException;
import java.io.PrintStream;

import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

public class Hello implements Servlet {
    private ServletConfig config;

    public void init(ServletConfig config) {
        this.config = config;
    }

    public void service(ServletRequest req, ServletResponse res)
        throws IOException {
        res.setContentType(config.getServletContext().getMimeType("hello.html"));
        PrintStream out = new PrintStream(res.getOutputStream());
        out.println(config.getInitParameter("greeting") + ", "
                    + req.getParameter("name") + "! "
                    + ((HttpServletRequest) req).getPathInfo());
        out.flush();
    }
}
