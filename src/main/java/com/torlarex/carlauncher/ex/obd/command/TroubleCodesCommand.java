/*
 * Sends 03 and parses the reply only once it contains the ">" prompt, so codes stays null until
 * then. Replies that contain ":" but do not start with "43" are read as multi-frame: frame indices
 * are stripped, a count is read and that many four-digit groups are taken. Replies starting with
 * "43" are read as 14-character lines. Both paths turn groups into letter-prefixed codes through
 * toDtc, drop duplicates through a HashSet (losing order) and then filter out placeholder entries.
 */
package com.torlarex.carlauncher.ex.obd.command;

import com.torlarex.carlauncher.common.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TroubleCodesCommand extends ObdCommand {
    private String[] codes;

    @Override
    public void onReply(String d1) {
        if (d1.contains(">")) {
            if (d1.contains(":") && !d1.startsWith("43")) {
                // A multi-frame reply without "43" is left unparsed and not marked done.
                if (d1.contains("43")) {
                    // Multi-frame response: strip the "n:" frame indices before reading the codes
                    int countLength = Integer.parseInt(d1.substring(1, 3), 16);
                    int count = countLength / 6 + (countLength % 6 == 0 ? 0 : 1);
                    for (int i = 0; i < count; i++) {
                        d1 = d1.replace(i + ":", "");
                    }
                    d1 = d1.substring(3);
                    // After the three length characters are dropped, digits 0..1 are the "43"
                    // header and 2..3 the hex count of codes.
                    int errorCount = Integer.parseInt(d1.substring(2, 4), 16);
                    codes = new String[0];
                    if (errorCount > 0) {
                        Set<String> set = new HashSet<>();
                        for (int i = 0; i < errorCount; i++) {
                            // The bounds check turns a truncated reply into fewer codes rather
                            // than an exception.
                            if (i * 4 + 8 <= d1.length()) {
                                set.add(toDtc(d1.substring(i * 4 + 4, i * 4 + 8)));
                            }
                        }
                        codes = set.toArray(new String[0]);
                        Logger.log(this, "errorCodes:" + Arrays.toString(codes));
                    }
                    markDone();
                }
            } else if (d1.startsWith("43")) {
                // Single-frame response: each 14-character line starts with the "43" header
                d1 = d1.replace(">", "");
                Set<String> setD = new HashSet<>();
                // Trace for "43013300000000": i=0 skips the header to 2, group 2..6 "0133" becomes
                // P0133, and the two "0000" groups are skipped. i reaches 14, where the next
                // line's "43" would be skipped.
                for (int i = 0; i < d1.length(); ) {
                    if (i % 14 == 0) {
                        i += 2;
                    } else {
                        i += 4;
                        // The top two bits of the first digit give the system letter: "0133" is
                        // "P0133", "C123" is "U0123"; a group of zeros is no code.
                        if (i <= d1.length() && !d1.substring(i - 4, i).equals("0000")) {
                            setD.add(toDtc(d1.substring(i - 4, i)));
                        }
                    }
                }
                codes = setD.toArray(new String[0]);
                markDone();
            }
            // Only a reply that one of the branches accepted reaches this filter.
            if (isDone()) {
                List<String> list = new ArrayList<>();
                if (codes.length > 0) {
                    for (String code : codes) {
                        // The brackets make this an exact-name match, so "P0000" is dropped but
                        // "P00001" would be kept.
                        if (!"[PCONN][PLETO][PECT][P0000]".contains("[" + code.replace(">", "") + "]")) {
                            list.add(code);
                        }
                    }
                }
                codes = list.toArray(new String[0]);
            }
        }
        finish();
    }

    public String[] getCodes() {
        return codes;
    }

    private static String toDtc(String group) {
        // A non-hex group is only prefixed, so "CONN" becomes "PCONN", which the filter above
        // removes.
        if (!group.matches("[0-9A-Fa-f]{4}")) {
            return "P" + group;
        }
        int first = Character.digit(group.charAt(0), 16);
        // For "4301", the first digit is 4: 4>>2 = 1 selects 'C' and 4&3 = 0, giving "C0301".
        return "PCBU".charAt(first >> 2) + String.valueOf(first & 3) + group.substring(1);
    }

    @Override
    public String getCommand() {
        return "03\r\n";
    }

    @Override
    public boolean waitsLong() {
        return true;
    }
}
