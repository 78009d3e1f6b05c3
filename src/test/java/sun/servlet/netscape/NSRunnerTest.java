/*
 * Runs NSRunner the way the server would: it fills the config and request properties, points the
 * runner at a temporary document root and compares the raw HTTP text it writes. Hello is compiled
 * into the root's servlet folder once, before all tests. The expected output shows the properties
 * file mapping the name hi to Hello, with the greeting Hi.
 */
package sun.servlet.netscape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.tools.ToolProvider;

import netscape.server.applet.Misconfiguration;
import org.junit.BeforeClass;
import org.junit.Test;

public class NSRunnerTest {
    static String docRoot;

    public static class Boom implements Servlet {
        public void init(ServletConfig config) {
        }

        public void service(ServletRequest req, ServletResponse res) {
            throw new IllegalStateException("boom");
        }
    }

    @BeforeClass
    public static void compileHello() throws Exception {
        docRoot = Files.createTempDirectory("docroot").toString();
        File dir = new File(docRoot, "servlet");
        dir.mkdir();
        // The source path is relative, so the tests must run from the folder that holds example/.
        // The compiled class lands in <docRoot>/servlet.
        ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d",
            dir.getPath(), "example/servlet/Hello.java");
    }

    /**
     * Sends one request through a new runner and returns everything it wrote. A null query leaves
     * the property unset, so the runner sees no query at all.
     */
    static String run(String vpath, String uri, String query) throws Exception {
        NSRunner runner = new NSRunner();
        runner.config.put("vpath", vpath);
        runner.config.put("initfile", "example/servlets.properties");
        runner.request.put("uri", uri);
        if (query != null) {
            runner.request.put("query", query);
        }
        runner.docRoot = docRoot;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        runner.out = new PrintStream(bytes);
        runner.run();
        return bytes.toString();
    }

    @Test
    public void runsServletWithInitArgsParametersAndPathInfo() throws Exception {
        String head = "HTTP/1.0 200\r\ncontent-type: text/html\r\n\r\n";
        // The part of the URI after the vpath splits into the servlet name hi and the path info
        // /p/q, and the '+' in the query decodes to a space.
        assertEquals(head + "Hi, Ada L! /p/q\n",
                     run("/servlet", "/servlet/hi/p/q", "name=Ada+L"));
        // The count of open descriptors in /proc/self/fd, which exists only on Linux, must be the
        // same after a second run, proving that a run leaves no file open.
        int fds = new File("/proc/self/fd").list().length;
        // With no query and no extra path, getParameter and getPathInfo both give null, and string
        // concatenation prints it as "null".
        assertEquals(head + "Hi, null! null\n", run("/servlet", "/servlet/hi", null));
        assertEquals(fds, new File("/proc/self/fd").list().length);
    }

    @Test
    public void servletFailureIs500WithStackTrace() throws Exception {
        // The servlet name may be a fully qualified binary class name, so the nested Boom class is
        // written with '$'.
        String res = run("/servlet", "/servlet/sun.servlet.netscape.NSRunnerTest$Boom", null);
        assertTrue(res, res.startsWith("HTTP/1.0 500\r\ncontent-type: text/html\r\n\r\n"
                                       + "java.lang.IllegalStateException: boom"));
    }

    @Test
    public void misconfigurations() throws Exception {
        // Each row holds a vpath, a URI and the message the Misconfiguration must carry. fail
        // throws an AssertionError, which the catch below does not take, so a run that returns
        // normally fails the test.
        String[][] cases = {
            {"/servlet", "/other/hi", "uri must start with /servlet"},
            {"/servlet", "/servlet", "no servlet specified"},
            {"/servlet", "/servlet/Nope", "servlet Nope not found"},
            {"/nothing", "/nothing/hi", "no mapping for /nothing"},
        };
        for (int i = 0; i < cases.length; i++) {
            try {
                run(cases[i][0], cases[i][1], null);
                fail(cases[i][2]);
            } catch (Misconfiguration e) {
                assertEquals(cases[i][2], e.getMessage());
            }
        }
    }
}
