/*
 * Empty marker interface that other presenter contracts, such as BasePresenterChatOperations,
 * extend.
 */
package com.normevo.outrigger.fragments.abstracts;

public interface BasePresenterOperations {
}
