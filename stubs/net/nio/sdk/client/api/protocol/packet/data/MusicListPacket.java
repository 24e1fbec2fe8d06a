// Stands in for the realtime link SDK's MusicListPacket (net.nio.sdk): the list sent in answer to
// the server's music list request.
package net.nio.sdk.client.api.protocol.packet.data;

import net.nio.sdk.client.api.protocol.base.Packet;

public class MusicListPacket extends Packet {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
