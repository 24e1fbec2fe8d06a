/*
 * Turns a scene model into framed write packets for a Bluetooth light controller and sends them
 * through the inherited bleClient. sendModel stores the model and sends a mode packet. It then
 * queues the on packet and, for some modes, a colour packet through ThreadManager. sendPacket
 * frames every packet. setOpen(true) replays the stored model's brightness, and sends nothing if
 * sendModel has not yet run.
 */
package com.torlarex.carlauncher.ex.light.color;

import android.content.Context;

import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.forward.ForwardListener;
import com.torlarex.carlauncher.ex.forward.ble.BleController;
import com.torlarex.carlauncher.ex.obd.ble.HexUtil;
import com.torlarex.carlauncher.ex.scene.model.SFwdModel;

import thirdparty.bluetooth.library.core.client.data.utils.ByteUtils;

import java.util.UUID;

public class ForwarderLightDevice extends BleController {

    private SFwdModel model;

    public ForwarderLightDevice(Context mContext, ForwardListener listener) {
        super(mContext, listener);
    }

    /**
     * Writes 0x2E, then the payload, then a checksum of the payload only. Example: 90 02 7C 8F
     * sums unsigned to 0x19D, and the low byte 0x9D XOR 0xFF is 0x62, so 2E 90 02 7C 8F 62 is
     * sent. In every payload built here, the second byte counts the bytes after it.
     */
    private void sendPacket(final byte[] bytes) {
        byte[] b = ByteUtils.concat(new byte[]{0x2E}, bytes, new byte[]{checksum(bytes)});
        Logger.log(this, "sendWarp:" + HexUtil.bytesToHex(b) + "  " + bleClient.getState());
        bleClient.writeBytes(b);
    }

    // Parses a 4- or 8-digit binary string into a signed byte; anything else yields 0
    private byte binaryToByte(String binary) {
        if (binary == null) {
            return 0;
        }
        int len = binary.length();
        if (len != 4 && len != 8) {
            return 0;
        }
        // A leading 1 subtracts 256 so the value fits a signed byte: "10000000" gives -128 and
        // "00100000" gives 0x20. A string of the right length with other characters makes
        // Integer.parseInt throw.
        return (byte) (len == 8 ?
                binary.charAt(0) == '0' ? Integer.parseInt(binary, 2)
                        : Integer.parseInt(binary, 2) - 256
                : Integer.parseInt(binary, 2));
    }

    private void closeLight() {
        Logger.log(this, "closeLight");
        sendPacket(new byte[]{(byte) 0x8d, 0x04, 0x00, binaryToByte("00100000"), 0x00, 0x00});//关闭灯
    }

    @Override
    public void onResult(boolean is) {
        super.onResult(is);
        // Only a true result queues the 90 02 7C 8F packet, with delay 200, after super.onResult
        // has run.
        if (is) {
            ThreadManager.getInstance().postDelayed(() -> sendPacket(new byte[]{(byte) 0x90, 0x02, 0x7C, (byte) 0x8F}), 200);
        }
    }

    @Override
    public void onData(byte[] data) {

    }

    private void setModel(byte type, byte mod, int lvdong, byte speed) {
        Logger.log(this, "setModel");
        // lvdong 0 to 6 lands in the high nibble (3 gives 0x30), and any other value gives 0x70. A
        // speed outside 0 to 10, such as 200 cast to -56, is sent as 5.
        sendPacket(new byte[]{(byte) 0x8d, 0x05, 0x02,
                lvdong == 0 ? binaryToByte("00000000") : lvdong == 1 ? binaryToByte("00010000") : lvdong == 2 ? binaryToByte("00100000")
                        : lvdong == 3 ? binaryToByte("00110000") : lvdong == 4 ? binaryToByte("01000000")
                        : lvdong == 5 ? binaryToByte("01010000") : lvdong == 6 ? binaryToByte("01100000") : binaryToByte("01110000"),
                type, mod, speed < 0 || speed > 10 ? 0x05 : speed});
    }

    private void openLight(byte bri, byte bri2) {
        Logger.log(this, "openLight");
        sendPacket(new byte[]{(byte) 0x8d, 0x04, 0x00, binaryToByte("01100000"), bri, bri2});
    }

    /**
     * Each int is read as 0xRRGGBB, so 0xFF8000 sends FF 80 00 and any bits above 24 are dropped.
     */
    private void setColor(int col, int col2) {
        Logger.log(this, "setColor");
        sendPacket(new byte[]{(byte) 0x8D, 0x08, 0x01, binaryToByte("00000000"),
                (byte) (col >> 16 & 255), (byte) (col >> 8 & 255), (byte) (col & 255), (byte) (col2 >> 16 & 255),
                (byte) (col2 >> 8 & 255), (byte) (col2 & 255)});
    }

    /**
     * Reads the saved name on every call. A name containing the marker selects a UUID in the
     * Bluetooth base form. Any other name, including the empty default, selects the 128-bit one.
     * getCharUuid makes the same test.
     */
    @Override
    public UUID getServiceUuid() {
        return PrefUtils.getString("SDATA_FWD_NAME", "").contains("Link C") ?
                UUID.fromString("0000ae30-0000-1000-8000-00805f9b34fb") : UUID.fromString("00010203-0405-0607-0809-0a0b0c0d1910");
    }

    @Override
    public UUID getCharUuid() {
        return PrefUtils.getString("SDATA_FWD_NAME", "").contains("Link C") ?
                UUID.fromString("0000ae01-0000-1000-8000-00805f9b34fb") : UUID.fromString("00010203-0405-0607-0809-0a0b0c0d2b11");
    }

    // Sum of all bytes, XOR 0xFF, truncated to a byte
    private byte checksum(byte[] bytes) {
        long sum = 0L;
        int length = bytes.length;

        for (int i = 0; i < length; ++i) {
            sum += (long) bytes[i];
        }

        long inverted = sum ^ 255L;
        return (byte) ((int) (inverted & 255L));
    }

    @Override
    public void sendModel(SFwdModel model) {
        this.model = model;
        // fromValue keeps unknown codes, so only exactly 999 closes the light. A type of 25, for
        // example, falls to the last branch.
        LightMode mode = LightMode.fromValue(model.getType());
        if (mode.getValue() == 999) {//关闭
            setOpen(false);
        } else {
            if (mode.getValue() == 20 || mode.getValue() == 5 || mode.getValue() == 19 || mode.getValue() == 4) {
                setModel((byte) model.getType(), (byte) 0, model.getLvdong(), (byte) model.getModSpeed());
            } else if (mode.getValue() == 2 || mode.getValue() == 3 || mode.getValue() == 13) {
                int color = 0;
                if (mode.getValue() == 2) {
                    if (LightColorBasic.isValid(model.getMod())) {
                        color = model.getMod();
                    }
                } else if (mode.getValue() == 3) {
                    if (LightColor.isValid(model.getMod())) {
                        color = model.getMod();
                    }
                } else {//彩星拖尾
                    if (LightColorAlt.isValid(model.getMod())) {
                        color = model.getMod();
                    } else {
                        color = 1;//如果不存在有效的颜色，就设置为红色
                    }
                }
                setModel((byte) model.getType(), (byte) color, 0, (byte) model.getModSpeed());
            } else {
                setModel((byte) model.getType(), (byte) 0, 0, (byte) model.getModSpeed());
                // The lambdas read the parameter rather than the field, so a later sendModel does
                // not alter packets already queued. Delay 400 puts setColor after openLight's 200.
                ThreadManager.getInstance().postDelayed(() -> setColor(model.getCol(), model.getCol2()), 400);
            }
            ThreadManager.getInstance().postDelayed(() -> openLight((byte) model.getBri(), (byte) model.getBri2()), 200);
        }
    }

    @Override
    public void setOpen(boolean open) {
        if (open) {
            if (model != null) {
                openLight((byte) model.getBri(), (byte) model.getBri2());
            }
        } else {
            closeLight();
        }
    }

    @Override
    public int getProtocolType() {
        return 3;
    }
}
