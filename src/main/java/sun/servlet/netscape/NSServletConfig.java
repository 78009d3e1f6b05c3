/*
 * Holds one servlet's name, its context and the init parameters parsed from a comma-separated list
 * of key=value pairs, and answers the servlet's config queries from them.
 */
package sun.servlet.netscape;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.StringBufferInputStream;
import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

class NSServletConfig implements ServletConfig {
    private Properties servletProperties = new Properties();
    private ServletContext context;
    private String servletName;

    NSServletConfig(ServletContext context, String servletName, String initArgs) {
        this.context = context;
        this.servletName = servletName;
        // Load the Servlet properties
        if (initArgs != null) {
            // Example: a=1,b=x=y becomes two lines, giving a to 1 and b to x=y. The split is at
            // the first '=', and a value can't hold a comma because every comma becomes a line
            // break.
            initArgs = initArgs.replace(',', '\n');
            StringBufferInputStream sbis = new StringBufferInputStream(initArgs);
            DataInputStream dis = new DataInputStream(sbis);
            try {
                String curLine;
                while ((curLine = dis.readLine()) != null)  {
                    int seperator = curLine.indexOf("=");
                    // Lines without '=' are skipped, and a repeated key overwrites the earlier
                    // value.
                    if (seperator != -1) {
                        String key = curLine.substring(0, seperator);
                        String value = curLine.substring(seperator + 1, curLine.length());
                        if (key != null && value != null) {
                            servletProperties.put(key, value);
                        }
                    }
                }
            } catch (IOException ioe) {
                // A read failure is only reported, and any parameters parsed before it are kept.
                System.err.println("Cannot read initial arguments for servlet " + servletName + ": ");
                ioe.printStackTrace(System.err);
            }
        }
    }

    public ServletContext getServletContext() {
        return context;
    }

    public String getInitParameter(String key) {
        // Returns null for a key that was not given.
        return (String)servletProperties.get(key);
    }

    public Enumeration getInitParameterNames() {
        return servletProperties.propertyNames();
    }
}
