/*
 * Stand-in for ksoap2-android, which no registry here serves: the SOAP 1.1 envelope. It writes
 * bodyOut as the request and reads the answer, whose response element's first child is the result.
 */
package org.ksoap2.serialization;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

public class SoapSerializationEnvelope {

    public static final int VER11 = 110;
    static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public Object bodyOut;
    private Object response;

    /**
     * Ignores the version here; ksoap2 keeps it and picks envelope namespaces by it.
     */
    public SoapSerializationEnvelope(int version) {
    }

    /** The first child of the response element, its text; null when it has none. */
    public Object getResponse() {
        // Gives text here; ksoap2 gives the parsed result, such as a SoapPrimitive.
        return response;
    }

    /** The request document for bodyOut, a SoapObject. */
    public String write() {
        SoapObject call = (SoapObject) bodyOut;
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<v:Envelope xmlns:v=\"").append(ENV).append("\"><v:Body>")
                .append("<n0:").append(call.name).append(" xmlns:n0=\"")
                .append(escape(call.namespace)).append("\">");
        for (String[] property : call.properties) {
            xml.append('<').append(property[0]).append('>');
            if (property[1] != null)
                xml.append(escape(property[1]));
            xml.append("</").append(property[0]).append('>');
        }
        return xml.append("</n0:").append(call.name).append("></v:Body></v:Envelope>").toString();
    }

    /** Reads an answer. A SOAP Fault or a document that is no envelope throws. */
    public void parse(InputStream in) throws IOException {
        Element body;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            body = child(factory.newDocumentBuilder().parse(in).getDocumentElement(), "Body");
        } catch (Exception e) {
            throw new IOException("unreadable SOAP answer: " + e);
        }
        Element answer = body == null ? null : child(body, null);
        if (answer == null)
            throw new IOException("SOAP answer without a body");
        if (ENV.equals(answer.getNamespaceURI()) && "Fault".equals(answer.getLocalName())) {
            Element text = child(answer, "faultstring");
            // A plain IOException here; ksoap2 reads a fault into a SoapFault, which getResponse
            // throws.
            throw new IOException("SOAP Fault: " + (text == null ? "" : text.getTextContent()));
        }
        Element result = child(answer, null);
        response = result == null ? null : result.getTextContent();
    }

    /** The first child element with that local name, or the first of all when name is null. */
    private static Element child(Element parent, String name) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (name == null || name.equals(n.getLocalName())))
                return (Element) n;
        }
        return null;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;");
    }
}
