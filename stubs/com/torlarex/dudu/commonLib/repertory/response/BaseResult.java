// Stands in for the companion common library's reply envelope (com.torlarex.dudu.commonLib, not
// part of this source tree): {"code":0,"msg":"","data":T}, code 0 meaning success.
package com.torlarex.dudu.commonLib.repertory.response;

public class BaseResult<T> {
    private Integer code;
    private String msg;
    private T data;

    public Integer getCode() {
        return code;
    }

    public BaseResult<T> setCode(Integer code) {
        this.code = code;
        return this;
    }

    public T getData() {
        return data;
    }
}
