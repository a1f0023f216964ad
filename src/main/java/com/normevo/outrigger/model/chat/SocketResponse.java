/*
 * Exposes one field, the action code, with no setter to change it.
 */
package com.normevo.outrigger.model.chat;

/**
 * A message received over the web socket; action 7003 announces a new feed post.
 */
public class SocketResponse {
    private int action;

    public int getAction() {
        return action;
    }
}
