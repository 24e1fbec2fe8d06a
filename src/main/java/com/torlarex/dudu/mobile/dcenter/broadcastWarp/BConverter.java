/*
 * Turns BWarp messages into strings and back. The text form is the command code followed directly
 * by the object's JSON, and decoding splits at the first brace to choose the class to parse.
 */
package com.torlarex.dudu.mobile.dcenter.broadcastWarp;

import core.shared.base.converter.json.JsonConverter;

public class BConverter {
    private JsonConverter jsonConverter;

    public BConverter(JsonConverter jsonConverter) {
        this.jsonConverter = jsonConverter;
    }

    public String converterMessage(BWarp warp) {
        try {
            return warp.cmd() + jsonConverter.toJson(warp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when building the string throws, including when warp is null.
        return "";
    }

    public BWarp converterWarp(String message) {
        // For example, "00{}" is exactly four characters and passes, while "0{}" returns null
        // here.
        if (message == null || message.length() < 4) {
            return null;
        }
        if (!message.contains("{")) {
            return null;
        }
        try {
            int index = message.indexOf("{");
            String cmd = message.substring(0, index);
            // Only the MobileServerOnline code is recognised: "00{...}" parses the tail from the
            // brace as that class, and any other prefix gives null.
            switch (cmd) {
                case MobileServerOnline.CMD:
                    return jsonConverter.fromJson(message.substring(index), MobileServerOnline.class);
                default:
                    return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
