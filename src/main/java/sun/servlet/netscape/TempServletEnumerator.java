/*
 * An enumeration with no elements, returned by getServlets, whose nextElement always throws.
 */
package sun.servlet.netscape;

import java.util.Enumeration;
import java.util.NoSuchElementException;

class TempServletEnumerator implements Enumeration {
    public boolean hasMoreElements() {
        return false;
    }

    public Object nextElement() {
        throw new NoSuchElementException("getServlets");
    }
}
