/*
 * Holds shared constants: local error codes, server base addresses, and integer codes for order
 * status, yes/no flags and VIP type.
 */
package com.torlarex.carlauncher.repertory.server;

@SuppressWarnings("unused")
public class ServerConstant {

    /**
     * 网络错误
     */
    public static final int NET_ERROR = -1000;

    /**
     * 响应错误
     */
    public static final int RES_ERROR = -1001;

    /**
     * The debug base addresses hold the same values as the release ones, each in an HTTPS and a
     * plain-HTTP form.
     */
    public static final String DEBUGG_SERVER_URL = "https://app.carhub.example/";

    public static final String DEBUGG_SERVER_URL2 = "http://app.carhub.example/";

    public static final String SERVER_URL = "https://app.carhub.example/";

    public static final String SERVER_URL2 = "http://app.carhub.example/";

    public interface OrderStatus {

        int NO_PAY = 0;

        /**
         * 支付完成
         */
        int FINISHED = 1;

        /**
         * Cancellation states are negative: -1 for timeout and -2 for a user cancel, while 0 and 1
         * mean unpaid and paid.
         */
        int CANCEL_TIMEOUT = -1;

        int CANCEL_USER = -2;
    }

    public interface If {
        int NO = 0;
        int YES = 1;
    }

    public interface UserVipType {
        int NORMAL = 0;
        int SUBSCRIBE_VIP = 1;
        int FOREVER_VIP = 2;
    }

}
