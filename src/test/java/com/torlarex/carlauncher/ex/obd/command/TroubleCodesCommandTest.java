package com.torlarex.carlauncher.ex.obd.command;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import org.junit.Test;

public class TroubleCodesCommandTest {

    @Test
    public void multiFrameRepliesGiveTheirCodeGroupsAndNothingBeforeThePrompt() {
        TroubleCodesCommand command = new TroubleCodesCommand();
        // As ObdProtocol passes it on: spaces and line ends stripped, up to the '>' prompt.
        command.onReply("00A0:4304013302201:0340C1230000");
        assertFalse(command.isDone());

        command.onReply("00A0:4304013302201:0340C1230000>");
        String[] codes = command.getCodes();
        Arrays.sort(codes);
        assertArrayEquals(new String[]{"P0133", "P0220", "P0340", "U0123"}, codes);
    }

    @Test
    public void multiFrameReplyWithoutCodesGivesNoCodes() {
        TroubleCodesCommand command = new TroubleCodesCommand();
        command.onReply("0060:430000000000>");
        assertArrayEquals(new String[0], command.getCodes());
    }
}
