/*
 * Declares the chat actions a presenter offers on a single RecentMessage entry, for chats and for
 * groups, on top of the empty BasePresenterOperations contract.
 */
package com.normevo.outrigger.fragments.abstracts;

import com.normevo.outrigger.model.chat.RecentMessage;

public interface BasePresenterChatOperations extends BasePresenterOperations{
     void getContactInfo(RecentMessage recentMessage);
     void mute(RecentMessage recentMessage);
     void deleteChat(RecentMessage recentMessage);
     void block(RecentMessage recentMessage);
     void unBlock(RecentMessage recentMessage);
     void unFriend(RecentMessage recentMessage);
     void deleteGroup(RecentMessage chatEntry);
     void leaveGroup(RecentMessage chatEntry);
}
