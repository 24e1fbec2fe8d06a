/*
 * Regex helpers for cleaning adapter replies; removeMatches deletes every match, so "41 0D 3C"
 * with WHITESPACE becomes "410D3C".
 */
package com.torlarex.carlauncher.ex.obd.command2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ObdResponseUtil {
    public static final Pattern WHITESPACE = Pattern.compile("\\s");
    public static final Pattern SEARCHING;

    static {
        Pattern.compile("(BUS INIT)|(BUSINIT)|(\\.)");
        // ObdCommand.receive strips SEARCHING before whitespace, so the word is removed wherever
        // it appears in the reply.
        SEARCHING = Pattern.compile("SEARCHING");
        Pattern.compile("([0-9A-F])+");
        Pattern.compile(":");
        Pattern.compile("[^a-z0-9 ]", Pattern.CASE_INSENSITIVE);
    }

    public static String removeMatches(Pattern p, String replaceMe) {
        Matcher matcher = p.matcher(replaceMe);
        return matcher.replaceAll("");
    }
}
