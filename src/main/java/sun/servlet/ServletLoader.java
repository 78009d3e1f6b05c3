/*
 * Keeps one initialized servlet per class name. Classes come from the given directory or jar,
 * through a loader whose parent is this class's loader. Later calls for a name return the cached
 * instance and ignore their config.
 */
package sun.servlet;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Hashtable;

import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;

public class ServletLoader {
    private ClassLoader classLoader;
    private Hashtable servlets = new Hashtable();

    public ServletLoader(String path) throws IOException {
        URL[] urls = {new File(path).toURI().toURL()};
        classLoader = new URLClassLoader(urls, getClass().getClassLoader());
    }

    public synchronized Servlet loadServlet(String className,
                                            ServletConfig config)
        throws ServletException {
        Servlet servlet = (Servlet) servlets.get(className);
        if (servlet == null) {
            try {
                servlet = (Servlet) classLoader.loadClass(className).newInstance();
            } catch (Exception e) {
                // A missing class, a failed constructor or a class that is not a Servlet all come
                // out as a ServletException holding the cause's text.
                throw new ServletException(e.toString());
            }
            // init runs before the instance is cached, so if init throws, nothing is stored and
            // the next call builds a new instance.
            servlet.init(config);
            servlets.put(className, servlet);
        }
        return servlet;
    }
}
