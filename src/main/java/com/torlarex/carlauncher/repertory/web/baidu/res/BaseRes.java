/*
 * Shared parent holding the reply's status code; its setter returns this for chaining.
 */
package com.torlarex.carlauncher.repertory.web.baidu.res;

public class BaseRes {

    private Integer status;

    public Integer getStatus() {
        return this.status;
    }

    public BaseRes setStatus(Integer status) {
        this.status = status;
        return this;
    }
}
