/*
 * Tests Connection2PHP.callWebService against a local HTTP server that plays a SOAP service. /add
 * parses the request envelope and records the call element's local name, its namespace and each
 * child's name and value, then answers with their sum. /fault always answers with a SOAP Fault and
 * status 500. A good call must return the result text, and a fault or a closed port must give
 * null.
 */
package com.galneza.sxjj.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

public class Connection2PHPTest {

    /**
     * answer puts each reply body into this envelope through String.format.
     */
    private static final String ENVELOPE = "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>%s</soap:Body></soap:Envelope>";

    private HttpServer server;
    private final List<String> received = new ArrayList<String>();

    @Before
    public void startServer() throws Exception {
        // Port 0 makes the system pick a free loopback port, which url reads back.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Adds the two values it is sent and answers with their sum.
        server.createContext("/add", exchange -> {
            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setNamespaceAware(true);
                Element body = (Element) factory.newDocumentBuilder().parse(exchange.getRequestBody())
                        .getDocumentElement().getElementsByTagNameNS("*", "Body").item(0);
                // The first element in the body is taken as the call, whatever its name or
                // namespace.
                Element call = (Element) body.getElementsByTagNameNS("*", "*").item(0);
                received.add(call.getLocalName());
                received.add(call.getNamespaceURI());
                int sum = 0;
                for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
                    received.add(n.getNodeName() + "=" + n.getTextContent());
                    // A child whose text is not a number makes parseInt throw, and the handler
                    // answers 400.
                    sum += Integer.parseInt(n.getTextContent());
                }
                // The reply element reuses the request's namespace, and its first child holds the
                // sum that the client returns, 42 for 2 and 40.
                answer(exchange, 200, "<r:addResponse xmlns:r=\"" + call.getNamespaceURI()
                        + "\"><return>" + sum + "</return></r:addResponse>");
            } catch (Exception e) {
                answer(exchange, 400, "");
            }
        });
        server.createContext("/fault", exchange -> answer(exchange, 500,
                "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>broken</faultstring></soap:Fault>"));
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static void answer(HttpExchange exchange, int status, String body) throws java.io.IOException {
        byte[] bytes = String.format(ENVELOPE, body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        // The length sent is the UTF-8 byte count, which is what sendResponseHeaders expects.
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Test
    public void callSendsMethodNamespaceAndValuesAndReturnsAnswer() {
        String wsdl = url("/add");
        Object result = Connection2PHP.callWebService(wsdl, "add",
                List.of(new WSParam("a", "2"), new WSParam("b", "40")));
        assertEquals("42", result);
        // The namespace received equals the WSDL URL itself, and the parameters arrive in list
        // order.
        assertEquals(List.of("add", wsdl, "a=2", "b=40"), received);
    }

    @Test
    public void faultAndUnreachableEndpointGiveNull() throws Exception {
        assertNull(Connection2PHP.callWebService(url("/fault"), "add", List.of(new WSParam("a", "1"))));

        int freePort;
        // The socket is bound and then closed at once, which leaves a port with no listener, so
        // the call cannot connect.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            freePort = socket.getLocalPort();
        }
        // Even with a null parameter list, the failed connection gives null.
        assertNull(Connection2PHP.callWebService("http://127.0.0.1:" + freePort + "/add", "add", null));
    }
}
