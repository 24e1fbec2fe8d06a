// Stands in for the Kaola client SDK's programme record (vendor SDK, not served): the fields the
// launcher reads, duration in ms.
package com.kaolafm.sdk.client;

public class Music {
    public String audioName;
    public String authorName;
    public String picUrl;
    public long duration;
}
