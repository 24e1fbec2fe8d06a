package com.torlarex.carlauncher.ex.plugin.fangkong.touch;

import com.torlarex.carlauncher.ex.fangkong.ProtocolItem;

/**
 * The five touch areas of the Bluetooth 4.0 steering-wheel remote (controller type 1,
 * BleController). A key arrives as one signed 16-bit code: high byte 0xA1 for a click, 0xA3 for a
 * long click, low byte the area's bit. The bits follow the order the areas are listed in (left
 * bottom 0x01, left top 0x02, right bottom 0x04, right top 0x08, centre 0x10, the select key of the
 * popup scene in the default key map).
 */
public class TouchArea {

    private TouchArea() {
    }

    private static ProtocolItem key(String name, int high, int bit) {
        return new ProtocolItem(name, (short) ((high << 8) | bit));
    }

    /** Each area's click and long click as entries of the remote's key list. */
    public static final class TouchEvent {
        public static final ProtocolItem LEFT_BOTTOM_CLICK = key("左下单击", 0xA1, 0x01);
        public static final ProtocolItem LEFT_TOP_CLICK = key("左上单击", 0xA1, 0x02);
        public static final ProtocolItem RIGHT_BOTTOM_CLICK = key("右下单击", 0xA1, 0x04);
        public static final ProtocolItem RIGHT_TOP_CLICK = key("右上单击", 0xA1, 0x08);
        public static final ProtocolItem CENTER_CLICK = key("中间单击", 0xA1, 0x10);
        public static final ProtocolItem LEFT_BOTTOM_LONG_CLICK = key("左下长按", 0xA3, 0x01);
        public static final ProtocolItem LEFT_TOP_LONG_CLICK = key("左上长按", 0xA3, 0x02);
        public static final ProtocolItem RIGHT_BOTTOM_LONG_CLICK = key("右下长按", 0xA3, 0x04);
        public static final ProtocolItem RIGHT_TOP_LONG_CLICK = key("右上长按", 0xA3, 0x08);
        public static final ProtocolItem CENTER_LONG_CLICK = key("中间长按", 0xA3, 0x10);

        private TouchEvent() {
        }

        /** All ten, clicks first, in area order. */
        public static ProtocolItem[] values() {
            return new ProtocolItem[]{LEFT_BOTTOM_CLICK, LEFT_TOP_CLICK, RIGHT_BOTTOM_CLICK, RIGHT_TOP_CLICK, CENTER_CLICK,
                    LEFT_BOTTOM_LONG_CLICK, LEFT_TOP_LONG_CLICK, RIGHT_BOTTOM_LONG_CLICK, RIGHT_TOP_LONG_CLICK, CENTER_LONG_CLICK};
        }
    }
}
