/*
 * Supplies the command that ObdCommand.send turns into text with String.valueOf and writes out.
 */
package com.torlarex.carlauncher.ex.obd.command2;

public interface ObdCommandSource<T> {

    /**
     * 需要发送的指令
     */
    Object getCommand();

}
