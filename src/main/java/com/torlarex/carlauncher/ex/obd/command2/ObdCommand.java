/*
 * Base for one request and reply with an OBD adapter: run() writes the getCommand() text, sleeps
 * for timeout if it is set, then reads up to the '>' prompt. The reply loses SEARCHING and all
 * whitespace and is checked against the status classes. It reaches the subclass parse() only if
 * none of them match, and parse sets the result and calls markSuccess() on a good read. result and
 * success belong to each instance and are never reset, so callers make a new command for each
 * request.
 */
package com.torlarex.carlauncher.ex.obd.command2;

import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.ex.b.l.m.status.BusInitErrorStatus;
import com.torlarex.carlauncher.ex.b.l.m.status.ErrorStatus;
import com.torlarex.carlauncher.ex.b.l.m.status.FaultCodeStatus;
import com.torlarex.carlauncher.ex.b.l.m.status.NoDataStatus;
import com.torlarex.carlauncher.ex.b.l.m.status.StatusBase;
import com.torlarex.carlauncher.ex.b.l.m.status.StoppedStatus;
import com.torlarex.carlauncher.ex.b.l.m.status.UnableToConnectStatus;
import com.torlarex.carlauncher.ex.b.l.m.status.UnknownStatus;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ObdCommand<T> implements ObdCommandSource<T> {

    /**
     * Status types tried in order by hasError; the first whose matches2 accepts the cleaned reply
     * stops parsing.
     */
    private static final List<Class<? extends StatusBase>> PARSER_CLASSES = new ArrayList<>(Arrays.asList(UnableToConnectStatus.class,
            BusInitErrorStatus.class, UnknownStatus.class, NoDataStatus.class,
            StoppedStatus.class, ErrorStatus.class, FaultCodeStatus.class));

    /**
     * Timeout in ms. After send(), thread sleeps for this amount of time.
     */
    protected Long timeout = null;

    /**
     * Command result
     */
    protected T result = null;

    private boolean success = false;

    /**
     * 运行命令
     */
    public void run(InputStream in, OutputStream out)
            throws IOException, InterruptedException {
        // Locks on the class rather than the instance, so no two commands in the process
        // interleave their send and receive on a shared stream.
        synchronized (ObdCommand.class) {
            send(out);
            receive(in);
        }
    }

    /**
     * 运行结果
     */
    public T getResult() {
        return result;
    }

    /**
     * 是否成功获取数据
     */
    public boolean isSuccess() {
        return success;
    }

    protected void markSuccess() {
        success = true;
    }

    protected void send(OutputStream out) throws IOException, InterruptedException {
        // Writes the command text, plus a carriage return when it has no line ending, in the
        // platform default encoding.
        String command = String.valueOf(getCommand());
        out.write((command.endsWith("\r") || command.endsWith("\n") ? command : command + "\r").getBytes());
        out.flush();
        if (timeout != null && timeout > 0) {
            Thread.sleep(timeout);
        }
    }

    protected void receive(InputStream in) throws IOException {
        byte b;
        StringBuilder buffer = new StringBuilder();

        // Reads one byte at a time until the '>' prompt or the end of the stream; the prompt is
        // not kept in the buffer.
        while ((b = (byte) in.read()) > -1) {
            char c = (char) b;
            if (c == '>') {
                break;
            }
            buffer.append(c);
        }
        Logger.log(this, buffer.toString());

        String rawData = ObdResponseUtil.removeMatches(ObdResponseUtil.SEARCHING, buffer.toString());
        rawData = ObdResponseUtil.removeMatches(ObdResponseUtil.WHITESPACE, rawData);
        // A true result means no status class matched, and only then is parse called; otherwise
        // result stays null and success stays false.
        if (hasError(rawData)) {
            result = parse(rawData);
        }
    }

    /**
     * 根据不同结果转换获取数据
     *
     * @param str 原始数据
     * @return 转换后的结果
     */
    protected abstract T parse(String str);

    boolean hasError(String str) {
        for (Class<? extends StatusBase> pc : PARSER_CLASSES) {
            try {
                if (pc.newInstance().matches2(str)) {
                    return false;
                }
            } catch (Exception e) {
                // A status class that cannot be instantiated also returns false, so parsing is
                // skipped just as for a match.
                return false;
            }
        }
        return true;
    }
}
