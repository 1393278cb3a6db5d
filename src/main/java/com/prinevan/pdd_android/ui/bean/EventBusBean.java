package com.prinevan.pdd_android.ui.bean;

/**
 * EventBus 消息：message 为事件标识（如 "td"、"sy"、"qy"、"gr"、支付结果 "cg" 等）
 */
public class EventBusBean {

    private String message;

    public EventBusBean(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
