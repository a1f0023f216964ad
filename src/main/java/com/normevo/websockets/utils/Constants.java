/*
 * Holds the enum of kinds that a WebSocketEvent can carry.
 */
package com.normevo.websockets.utils;

/**
 * Web socket constants: the kinds of WebSocketEvent.
 */
public class Constants {
    public enum MESSAGE_TYPES {RECEIVED, SHOW_DOT, REFRESH_INDEX, LOAD, REFRESH}
}
