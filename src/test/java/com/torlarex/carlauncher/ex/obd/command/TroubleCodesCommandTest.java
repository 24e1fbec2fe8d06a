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
        command.a("00A0:4304013302201:0340C1230000");
        assertFalse(command.isDone());

        command.a("00A0:4304013302201:0340C1230000>");
        String[] codes = command.getCodes();
        Arrays.sort(codes);
        assertArrayEquals(new String[]{"0133", "0220", "0340", "C123"}, codes);
    }
}
