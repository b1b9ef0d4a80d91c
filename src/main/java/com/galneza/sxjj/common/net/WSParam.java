/*
 * Holds one name and its string value; Connection2PHP.callWebService takes a list of these and
 * sends them in list order.
 */
package com.galneza.sxjj.common.net;

/**
 * One named parameter of a web-service call.
 */
public class WSParam {

    private String name;
    private String value;

    public WSParam(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
