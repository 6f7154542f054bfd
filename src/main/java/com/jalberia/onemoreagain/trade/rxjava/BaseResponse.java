/*
 * Wraps each server reply in status, msg and a typed data field. HttpResultFunc checks status and
 * unwraps data, and the setters let a parser or a test fill it.
 */
package com.jalberia.onemoreagain.trade.rxjava;

/**
 * 服务器返回的统一格式：status为1时成功，msg为提示信息，data为数据
 */
public class BaseResponse<T> {

    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
