/*
 * Runtime exception that carries a numeric result code, with getMessage overridden to return the
 * message stored by the constructor.
 */
package com.jalberia.onemoreagain.trade.rxjava;

/**
 * 统一处理code
 */
public class ApiException extends RuntimeException {

    public int code;
    public String message;

    public ApiException(int resultCode,String msg) {
        this.code = resultCode;
        this.message=msg;
    }
    @Override
    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }
}
