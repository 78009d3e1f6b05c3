/*
 * Runs servlets inside the server's applet interface. Each request URI under a virtual path names
 * a servlet, which is loaded through a loader shared per directory, given pooled request and
 * response objects, and executed. An optional init file maps servlet names to class names and init
 * arguments. The same object also acts as the servlets' context, answering most lookups with empty
 * or fixed values.
 */
package sun.servlet.netscape;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import javax.servlet.Servlet;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;

import netscape.net.URLConnection;
import netscape.server.applet.HttpApplet;
import netscape.server.applet.Misconfiguration;
import netscape.server.applet.ServerApplet;

import sun.servlet.ServletLoader;
import sun.servlet.util.Pool;

public class NSRunner extends HttpApplet implements ServletContext {
    /**
     * One loader per translated directory path, kept in a static table so every instance serving
     * that directory reuses the same loader.
     */
    static private Hashtable loaders = new Hashtable();
    /**
     * Request and response objects are recycled through these pools, and run resets each object
     * before freeing it.
     */
    static private Pool reqPool = new Pool("sun.servlet.netscape.NSRequest");
    static private Pool resPool = new Pool("sun.servlet.netscape.NSResponse");

    private ServletLoader loader;
    /**
     * Filled by loadServletProps from the init file, with keys of the form servlet.<name>.code and
     * servlet.<name>.initArgs.
     */
    private Properties servletProps = new Properties();

    private void loadServletProps(String fn) {
        File f = new File(fn);
        try {
            FileInputStream in = new FileInputStream(f);
            try {
                servletProps.load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // A missing or unreadable file is only logged, so run goes on and names without
            // entries are loaded directly as class names.
            log("Could not load servlet properites file " + fn);
            e.printStackTrace();
        }
    }

    // HttpApplet overrides
    public void run() throws Exception {
        // The virtual path defaults to /servlet when none is configured.
        String vpath = getConfigProperty("vpath");
        if (vpath == null) {
            vpath = "/servlet";
        }

        // Check if we have any servlet init properties configured.
        String initFile = getConfigProperty("initfile");
        if (initFile != null) {
            loadServletProps(initFile);
        }


        String path = translateURI(vpath);
        if (path == null) {
            throw new Misconfiguration("no mapping for " + vpath);
        }
        // The loader is created once for a path and found in the table on later requests.
        loader = (ServletLoader) loaders.get(path);
        if (loader == null) {
            loader = new ServletLoader(path);
            loaders.put(path, loader);
        }

        String uri = getRequestProperty("uri");
        if (!uri.startsWith(vpath)) {
            throw new Misconfiguration("uri must start with " + vpath);
        }
        // The + 1 skips the slash after the virtual path, so for /servlet start is 9.
        int start = vpath.length() + 1;
        // A URI equal to the virtual path, such as /servlet, gives start 9 against a length of 8
        // and is rejected.
        if (start > uri.length()) {
            throw new Misconfiguration("no servlet specified");
        }
        // Example: uri /servlet/Foo/a/b gives slash 12, servletClass Foo, pathInfo /a/b and
        // servletPath /servlet/Foo.
        int slash = uri.indexOf("/", start);
        NSRequest req = (NSRequest) reqPool.alloc();
        req.init(this);
        String servletClass;
        // With no further slash, the rest of the URI is the servlet name and there is no path
        // info.
        if (slash == -1) {
            servletClass = uri.substring(start);
            req.pathInfo = null;
            req.servletPath = uri;
        } else {
            servletClass = uri.substring(start, slash);
            req.pathInfo = uri.substring(slash);
            req.servletPath = uri.substring(0, slash);
        }

        Servlet servlet = getServletInternal(servletClass);
        if (servlet == null) {
            throw new Misconfiguration("servlet " + servletClass
                                       + " not found");
        }

        // Create a special response object that writes to out
        NSResponse res = (NSResponse) resPool.alloc();
        res.init(this);

        // Execute servlet
        try {
            // Any Throwable from the servlet becomes a 500 page that carries the stack trace, so
            // the cleanup below still runs.
            servlet.service(req, res);
        } catch (Throwable e) {
            sendDebug(e);
        }

        // The response is finished before both objects are reset, so a later alloc starts from a
        // reset object.
        res.finish();
        req.reset();
        reqPool.free(req);
        res.reset();
        resPool.free(res);

    }

    public int startResponse() throws IOException {
        return super.startResponse();

    }


    Servlet getServletInternal(String servletClass)
        throws ServletException {
        // Example: the property servlet.foo.code=Bar makes the name foo load class Bar, with the
        // initArgs taken from servlet.foo.initArgs.
        String className = servletProps.getProperty("servlet." + servletClass +
                                                    ".code");
        String initArgs = servletProps.getProperty("servlet." + servletClass +
                                                    ".initArgs");
        try {
            // Without a .code entry, the servlet name is used as the class name, and the config is
            // named after whichever string was loaded.
            if (className == null)
                return loader.loadServlet(servletClass,
                                                new NSServletConfig(this,
                                                                    servletClass,
                                                                    initArgs));
            else
                return loader.loadServlet(className,
                                                new NSServletConfig(this,
                                                                    className,
                                                                    initArgs));
        } catch (ServletException e) {
            // A load failure is returned as null, and run turns that into a Misconfiguration.
            e.printStackTrace();
            return null;
        }
    }


    // ServletContext methods

    public Servlet getServlet(String name) {
        return null;
    }

    public Enumeration getServlets() {
        // Always returns an enumeration with no elements.
        return new TempServletEnumerator();
    }

    public String getRealPath(String uri) {
        return null;
    }

    public String getMimeType(String name) {
        // Falls back to text/plain when no type is guessed from the name.
        String mimeType = netscape.net.URLConnection.guessContentTypeFromName(name);
        return mimeType != null ? mimeType : "text/plain";
    }

    public String getServerInfo() {
        return "Netscape Enterprise/2.x";
    }

    public void log(String msg) {
        System.err.println(msg);
    }

    public Object getAttribute(String name) {
        return null;
    }


    void sendDebug(Throwable e) throws IOException {
        // The error status and content type are sent first, then the stack trace is written as the
        // body.
        returnErrorResponse("text/html", 500);

        PrintStream out = getOutputStream();
        e.printStackTrace(out);
        out.flush();
    }

}
