/*
 * Sends one SOAP 1.1 call through ksoap2 and returns the response as text, or null when any step
 * of the call throws.
 */
package com.galneza.sxjj.common.net;

import java.util.List;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Connection2PHP {

    public static Object callWebService(final String wsdl, final String method,
                                        final List<WSParam> params) {
        try {
            // The wsdl string is used as the request namespace here, and below as both the
            // endpoint URL and the SOAPAction.
            SoapObject rpc = new SoapObject(wsdl, method);
            // Parameters are added in list order; a null or empty list sends the method with no
            // arguments.
            if (params != null && !params.isEmpty()) {
                for (WSParam param : params)
                    rpc.addProperty(param.getName(), param.getValue());
            }
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapSerializationEnvelope.VER11);
            envelope.bodyOut = rpc;
            HttpTransportSE ht = new HttpTransportSE(wsdl);
            ht.debug = true;
            ht.call(wsdl, envelope);// 调用
            // The return type is Object, but this path always yields the String form of the
            // response.
            return envelope.getResponse().toString();
        } catch (Exception e) {
            // Any failure, whether network, parsing or SOAP fault, ends here, so the caller only
            // sees null.
            System.out.print(e.toString());
        }
        return null;
    }
}
