package com.velretec.dywang.bean.model;

// A portal reply: whether it succeeded, its message and its payload.
public class BaseModel<T> {

    /**
     * Gson sets these from the reply's keys of the same names.
     */
    private boolean success;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
