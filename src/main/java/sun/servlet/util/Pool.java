/*
 * Reuses objects of one class. alloc pops a freed object, or else creates one with the no-argument
 * constructor of the class named at construction. free pushes an object back without resetting it.
 */
package sun.servlet.util;

import java.util.Stack;

public class Pool {
    private String className;
    private Stack objects = new Stack();

    public Pool(String className) {
        this.className = className;
    }

    public synchronized Object alloc() throws Exception {
        if (objects.empty()) {
            return Class.forName(className).newInstance();
        }
        return objects.pop();
    }

    public synchronized void free(Object o) {
        objects.push(o);
    }
}
