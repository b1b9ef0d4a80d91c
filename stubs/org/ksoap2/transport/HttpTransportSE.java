/*
 * Stand-in for ksoap2-android, which no registry here serves: POSTs a SOAP 1.1 envelope to the url
 * and reads the answer into it. An HTTP error or a SOAP Fault throws.
 */
package org.ksoap2.transport;

import org.ksoap2.serialization.SoapSerializationEnvelope;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpTransportSE {

    private final String url;
    /**
     * Never read in this stub, unlike ksoap2-android, where setting it true makes call keep the
     * sent and received XML in requestDump and responseDump.
     */
    public boolean debug;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException {
        byte[] request = envelope.write().getBytes("UTF-8");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            connection.setFixedLengthStreamingMode(request.length);
            OutputStream out = connection.getOutputStream();
            out.write(request);
            out.close();
            int status = connection.getResponseCode();
            if (status >= 400) {
                InputStream error = connection.getErrorStream();
                // A fault sent with the error status throws with its own message.
                if (error != null)
                    envelope.parse(error);
                throw new IOException("HTTP " + status);
            }
            envelope.parse(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }
}
