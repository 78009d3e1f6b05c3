// Plays the Netscape server's part: each connection on PORT runs a new NSRunner.
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import sun.servlet.netscape.NSRunner;

public class Host {
    public static void main(String[] args) throws Exception {
        // args[0] is the port and args[1] the document root; any later args are key=value config
        // entries. The socket accepts only loopback connections, with a backlog of 50.
        ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50,
                                               InetAddress.getLoopbackAddress());
        while (true) {
            Socket s = server.accept();
            BufferedReader in = new BufferedReader(
                new InputStreamReader(s.getInputStream()));
            // The URI is the second space-separated token of the request line, so "GET
            // /servlet/hi?name=Ada HTTP/1.0" gives "/servlet/hi?name=Ada".
            String uri = in.readLine().split(" ")[1];
            // Reads and drops header lines up to the blank line that ends them.
            while (in.readLine().length() > 0) {
            }
            // Each connection gets a fresh runner, so config and request properties never carry
            // over between connections.
            NSRunner runner = new NSRunner();
            runner.docRoot = args[1];
            for (int i = 2; i < args.length; i++) {
                int eq = args[i].indexOf('=');
                // Splits at the first '=', so "vpath=/servlet" gives the key vpath and the value
                // /servlet, and a value may itself contain '='.
                runner.config.put(args[i].substring(0, eq), args[i].substring(eq + 1));
            }
            // "/servlet/hi?name=Ada" becomes the query "name=Ada" and the uri "/servlet/hi"; with
            // no '?' no query is set.
            int q = uri.indexOf('?');
            if (q != -1) {
                runner.request.put("query", uri.substring(q + 1));
                uri = uri.substring(0, q);
            }
            runner.request.put("uri", uri);
            runner.out = new PrintStream(s.getOutputStream());
            try {
                runner.run();
            } catch (Exception e) {
                // Any failure becomes a 500 reply whose body is the exception's text.
                runner.returnErrorResponse("text/plain", 500);
                runner.out.println(e);
            }
            runner.out.flush();
            s.close();
        }
    }
}
