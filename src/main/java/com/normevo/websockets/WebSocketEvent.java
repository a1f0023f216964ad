/*
 * Carries one web socket message as a pair, fixed at construction, of its Constants.MESSAGE_TYPES
 * kind and its text, which the two getters return unchanged.
 */
package com.normevo.websockets;

import com.normevo.websockets.utils.Constants;

/**
 * A web socket message posted on EventBus: its type and text.
 */
public class WebSocketEvent {
    private final Constants.MESSAGE_TYPES messageType;
    private final String message;

    public WebSocketEvent(Constants.MESSAGE_TYPES messageType, String message) {
        this.messageType = messageType;
        this.message = message;
    }

    public Constants.MESSAGE_TYPES getMessageType() {
        return messageType;
    }

    public String getMessage() {
        return message;
    }
}
