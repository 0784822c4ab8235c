/*
 * Response fields shared by the result types: success code, message, agreement HTML, token, check
 * code and status.
 */
package cn.bravidor.handinfo.bean;

import java.io.Serializable;

/**
 * 基类
 */
public class BaseResults implements Serializable {
    /**
     * Success is an int here, while DetectionUpdates keeps its own Success as a String.
     */
    protected int Success;
    protected String Message;
    public String ChongZhiAgreementHtml;//协议
    public String Token;
    public String CheckCode;
    public String Status;

    public String getMessage() {
        return Message;
    }

    public int getSuccess() {
        return Success;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setSuccess(int success) {
        Success = success;
    }
}
