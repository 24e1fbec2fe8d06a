// Stands in for the traffic-light SDK's lookup result (com.xlsyn.light): status 0 with the
// crossings ahead, else an error status (3 and 9 ask for a new authorisation, 10 means the licence
// is in use on another device).
package com.xlsyn.light.bean;

public class LightInfoResult {
    public int status;
    public CrossTli[] crossTlis;
}
