/*
 * Derives a log tag and message text from two arguments. The tag is a fixed prefix followed by a
 * class's simple name, a given string, or the argument's own simple class name.
 */
package com.torlarex.carlauncher.common;

/**
 * 应用日志工具类
 * 提供统一的日志记录接口，支持普通日志和简化日志两种模式
 * 支持从类、字符串或对象实例中自动生成日志标签
 */
public class Logger {

    // 标准日志方法，带"DUDU-LAUNCHER"前缀
    public static void log(Object clazz, Object object) {
        String tag;
        String msg;
        // A Class argument contributes its own simple name. For example, EventBusHelper.class
        // yields the prefix plus "EventBusHelper", not "Class".
        if (clazz instanceof Class<?>) {
            // 如果传入的第一个参数是Class对象，则使用类名作为标签
            Class<?> type = (Class<?>) clazz;
            tag = "DUDU-LAUNCHER-" + type.getSimpleName();
            // String.valueOf turns a null message into the text "null" instead of throwing.
            msg = String.valueOf(object);  // 使用传入的消息对象
        } else if (clazz instanceof String) {
            // 如果传入的第一个参数是字符串，则使用字符串前缀
            String clz = (String) clazz;
            tag = "DUDU-LAUNCHER-" + clz;
            msg = String.valueOf(object);  // 使用字符串化的消息对象
        } else {
            // 否则使用对象的类名作为标签
            tag = "DUDU-LAUNCHER-" + clazz.getClass().getSimpleName();
            // A null first argument reaches clazz.getClass() above and throws
            // NullPointerException.
            msg = String.valueOf(object);  // 使用字符串化的消息对象
        }
    }

    // 简单日志方法，带"DUDU-LAUNCHER"前缀
    public static void logSimple(Object clazz, Object object) {
        String tag;
        String msg;
        // logSimple has no String case. A String first argument falls to the else branch and
        // yields the suffix "String", not its text.
        if (clazz instanceof Class<?>) {
            // 如果传入的第一个参数是Class对象，则使用类名作为标签
            Class<?> type = (Class<?>) clazz;
            tag = "DUDU-LAUNCHER-" + type.getSimpleName();
            msg = String.valueOf(object);  // 使用传入的消息对象
        } else {
            // 否则使用对象的类名作为标签
            tag = "DUDU-LAUNCHER-" + clazz.getClass().getSimpleName();
            // As in log, a null first argument fails at getClass() before this line.
            msg = String.valueOf(object);  // 使用字符串化的消息对象
        }
    }
}
