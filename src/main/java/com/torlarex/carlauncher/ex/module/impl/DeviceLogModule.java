/*
 * Reads tire readings out of text log files in a fixed folder on external storage. Each
 * ConnectEvent compares the folder's presence with the inherited connected flag. When the folder
 * appears, the newest log is replayed with a five-minute window and a FileObserver starts,
 * replaying each created or closed-after-write file with a ten-second window. replayLog collects
 * recent lines from the end of a file and turns the hex payload of marked lines into bytes, and
 * parseFrame turns an eight-byte frame into one pressure and temperature pair for dispatchData.
 * refresh unregisters and stops the observer.
 */
package com.torlarex.carlauncher.ex.module.impl;

import android.content.Context;
import android.os.Environment;
import android.os.FileObserver;

import com.torlarex.carlauncher.common.util.DateUtils;
import com.torlarex.carlauncher.ex.manager.system.event.ConnectEvent;
import com.torlarex.carlauncher.ex.device.tpms.TirePressureCallback;
import com.torlarex.carlauncher.ex.device.tpms.TirePressureProtocol;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigDecimal;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceLogModule extends TirePressureProtocol {
    /**
     * Built once per instance at construction; whether this folder exists is what decides the
     * connected flag.
     */
    private final String BASE_LOG_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "steelmate/t620/Log/";

    /**
     * Created when the log folder is found while disconnected; refresh stops the one held here.
     */
    private FileObserver logObserver;

    public DeviceLogModule(Context ctx, TirePressureCallback cb) {
        super(ctx, cb);
        EventBus.getDefault().register(this);
    }

    @Override
    public void refresh() {
        EventBus.getDefault().unregister(this);
        if (logObserver != null) {
            logObserver.stopWatching();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ConnectEvent event) {

        File rootDir = new File(BASE_LOG_PATH);
        // Only two transitions act: a missing folder while connected clears the flag, and a
        // present folder while disconnected sets it, replays and starts watching. Otherwise a
        // ConnectEvent does nothing, so replay and watcher setup run once per appearance of the
        // folder.
        if (connected && !rootDir.exists()) {
            setConnected(false);
        } else if (!connected && rootDir.exists()) {
            setConnected(true);
            try {
                // Picks the newest file by the number between devicelog- and .txt, e.g.
                // devicelog-100.txt and devicelog-250.txt give devicelog-250.txt. A name without
                // that number makes parseLong throw, so the catch skips the replay; the watcher
                // below still starts because it has its own try.
                long latestFileTime = 0;
                String latestFileName = "";
                File[] fileList = rootDir.listFiles();
                if (fileList != null) {
                    for (File file : fileList) {
                        long time = Long.parseLong(file.getName().replace("devicelog-", "").replace(".txt", ""));
                        if (time > latestFileTime) {
                            latestFileName = file.getName();
                        }
                        latestFileTime = Math.max(time, latestFileTime);
                    }
                    // With an empty folder the name stays empty, so replayLog opens the folder
                    // path itself; that open fails and only the stack trace is printed.
                    replayLog(latestFileName, true);
                }
            } catch (Exception e) {
            }
            try {
                logObserver = new FileObserver(BASE_LOG_PATH, FileObserver.ALL_EVENTS) {
                    @Override
                    public void onEvent(int event, String path) {
                        // 0x40000000: 目录事件, 忽略
                        if ((event & 0x40000000) != 0) {
                            return;
                        }
                        // The low twelve bits hold the event type. path is the file name inside
                        // the folder, so replayLog can join it to BASE_LOG_PATH; live changes use
                        // the ten-second window.
                        switch (event & 0xFFF) {
                            case FileObserver.CREATE:
                            case FileObserver.CLOSE_WRITE:
                                replayLog(path, false);
                                break;
                        }
                    }
                };
                logObserver.startWatching();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 是否为近期日志: 回放时为 5 分钟内, 否则为 10 秒内
     */
    private boolean isRecent(String timeStr, boolean gainLog2Dashboard) {
        // Lines of 19 characters or fewer never count. The first 19 characters must be the
        // timestamp, and any text may follow it.
        if (timeStr.length() > 19) {
            Date logDate = DateUtils.parseDate(timeStr.substring(0, 19), "yyyy-MM-dd HH:mm:ss");
            // Whole seconds, since the long difference is divided before it is widened. A
            // timestamp in the future gives a negative diff and so always counts as recent.
            double diff = (System.currentTimeMillis() - logDate.getTime()) / 1000;
            if (diff < (gainLog2Dashboard ? 5 * 60 : 10)) {
                return true;
            }
        }
        return false;
    }

    private void replayLog(String name, boolean gainLog2Dashboard) {
        if (name == null) {
            return;
        }

        String latestFilePath = BASE_LOG_PATH + File.separator + name;
        String temp;
        List<String> temps = new ArrayList<>();
        File f = new File(latestFilePath);
        RandomAccessFile r = null;

        try {
            r = new RandomAccessFile(f, "r");
            long length = r.length();
            // Reads backwards byte by byte; a line is taken when the newline before it is
            // reached, and the file's first line is taken when the start of the file is reached.
            long pos = length - 1;
            StringBuilder sb = new StringBuilder();
            // 从文件末尾向前逐行读取, 遇到非近期的行即停止
            while (pos > -1) {
                r.seek(pos);
                byte b = r.readByte();
                // A newline in the last byte is skipped; otherwise the empty text after it would
                // be tested, fail isRecent and stop the read before any line was taken.
                if (b == 10) {
                    if (pos == length - 1) {
                        pos--;
                        continue;
                    }
                    temp = sb.reverse().toString();
                    if (isRecent(temp, gainLog2Dashboard)) {
                        // Adding at index 0 puts lines back in file order, oldest first.
                        temps.add(0, temp);
                        sb.delete(0, sb.length());
                        pos--;
                        continue;
                    } else {
                        break;
                    }
                } else if (b == 13) {
                    if (pos != length - 2) {
                        sb = new StringBuilder();
                    }
                    pos--;
                    continue;
                }
                sb.append((char) b);
                pos--;
            }
            // A break leaves pos at zero or above, so the file's first line is only tested when
            // every later line was recent and reading reached the start.
            if (pos == -1 && sb.length() > 0) {
                temp = sb.reverse().toString();
                if (isRecent(temp, gainLog2Dashboard)) {
                    temps.add(0, temp);
                }
            }

            for (String temps1 : temps) {
                // Only lines with the TYPE:dataR marker carry a payload. The text after the
                // marker, with spaces removed, is hex: 'TYPE:dataR | 0A 1F 63' gives '0A1F63'.
                if (!temps1.contains("TYPE:dataR | ")) {
                    continue;
                }
                String ss = temps1.substring(temps1.indexOf("TYPE:dataR | ") + "TYPE:dataR | ".length()).replace(" ", "");
                try {
                    // A non-hex character or odd length throws here, inside the inner try, so only
                    // this line is skipped.
                    byte[] data = hexToBytes(ss);
                    byte[] bs = new byte[8];
                    // 第 5 字节为 0x63 的帧携带胎压数据
                    if (data != null && data[4] == 0x63 && data.length >= 7) {
                        // data[5] picks the layout. For 0x00 the eight-byte frame starts at index
                        // 6 and the line needs at least 15 bytes. 0xFF and 0xAA are skipped. Any
                        // other value starts the frame at index 5 and needs 14 bytes, so that byte
                        // itself becomes the position byte parseFrame reads.
                        switch (data[5]) {
                            case 0x00:
                                if (data.length >= 15) {
                                    System.arraycopy(data, 6, bs, 0, bs.length);
                                    parseFrame(bs);
                                }
                                break;
                            case (byte) 0xFF:
                            case (byte) 0xAA:
                                break;
                            default:
                                if (data.length >= 14) {
                                    System.arraycopy(data, 5, bs, 0, bs.length);
                                    parseFrame(bs);
                                }
                        }
                    }

                } catch (Exception ignored) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (r != null) {
                try {
                    r.close();
                } catch (IOException e1) {
                }
            }
        }


    }

    private static double multiply2(double v1, double v2) {
        // Multiplies the decimal forms of both doubles, so 101 * 0.025 yields exactly 2.525 before
        // rounding.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    private static String round(String v, int scale) {
        BigDecimal b = new BigDecimal(v);
        // ROUND_DOWN truncates toward zero: '2.525' at scale 1 gives '2.5'.
        return b.setScale(scale, BigDecimal.ROUND_DOWN).toString();
    }

    private static int hexDigitValue(char val) {
        int value;
        if (val >= '0' && val <= '9') {
            value = val - '0';
        } else if (val >= 'A' && val <= 'F') {
            value = val - 'A' + 10;
        } else if (val >= 'a' && val <= 'f') {
            value = val - 'a' + 10;
        } else {
            throw new InvalidParameterException("Invalid hex char '" + val + "'");
        }
        return value;
    }

    private static byte[] hexToBytes(final String hexstringStr) {
        byte[] bytes = new byte[hexstringStr.length() / 2];
        int i = 0;

        while (i < hexstringStr.length()) {
            // Each pair of characters is one byte, high digit first: '0A1F' gives 0x0A and 0x1F.
            int doubleByte = 16 * hexDigitValue(hexstringStr.charAt(i)) + hexDigitValue(hexstringStr.charAt(i + 1));
            bytes[i / 2] = (byte) doubleByte;
            i += 2;
        }

        return bytes;
    }

    /**
     * 解析并显示数据
     */
    private void parseFrame(byte[] data) {
        if (data.length == 8) {
            // Byte 0 is the position. The low two bits of byte 4 with all of byte 5 form a ten-bit
            // raw pressure, and byte 6 minus 50 is the temperature. For 0x01, 0x2C, 0x4B: raw 300
            // times 0.025 is 7.5, and 75 minus 50 gives 25.
            int position = data[0] & 0xFF;
            float pressure = (((data[4] << 8) & 0x300) | (data[5] & 0xff));
            double t = multiply2(pressure, 0.025);
            pressure = Float.parseFloat(round("" + (float) t, 1));
            float temperature = ((data[6] & 0xff) - 50);
            // Position 1 fills the second argument pair, 2 the first, 3 the fourth and 4 the
            // third, with nulls in the other pairs; any other position is dropped.
            if (position == 1) {
                dispatchData(
                        null, null,
                        pressure, (int) temperature,
                        null, null,
                        null, null
                );
            } else if (position == 2) {
                dispatchData(
                        pressure, (int) temperature,
                        null, null,
                        null, null,
                        null, null
                );
            } else if (position == 3) {
                dispatchData(
                        null, null,
                        null, null,
                        null, null,
                        pressure, (int) temperature
                );
            } else if (position == 4) {
                dispatchData(
                        null, null,
                        null, null,
                        pressure, (int) temperature,
                        null, null
                );
            }
        }
    }


}
