package com.normevo.outrigger.model.chat;

/**
 * A chat conversation entry (parameter of BasePresenterChatOperations).
 */
public class RecentMessage {
}
