/*
 * Stand-in for ksoap2-android, which no registry here serves: a small SOAP 1.1 client written from
 * Connection2PHP's calls. A SoapObject is one call: the method's element in its namespace, with one
 * child element a property.
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {

    final String namespace;
    final String name;
    final List<String[]> properties = new ArrayList<String[]>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value) {
        // Keeps only toString text here; ksoap2 keeps the value object itself.
        properties.add(new String[] {name, value == null ? null : value.toString()});
        return this;
    }
}
