// Stands in for the Kaola (cloud radio) client SDK's error record (vendor SDK, not served).
package com.kaolafm.sdk.client;

public class ErrorInfo {
    public int code;
    public String info;
}
