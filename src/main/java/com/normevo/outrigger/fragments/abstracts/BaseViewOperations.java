/*
 * Declares what a view must supply for setup, loading indicators and messages;
 * showMessageWithBackPressed defaults to doing nothing.
 */
package com.normevo.outrigger.fragments.abstracts;

public interface BaseViewOperations {
    void getArgumentsData();
    void initPresenters();
    void showLoaders();
    void hideLoaders();
    void showMessage(String message);
    default void showMessageWithBackPressed(String message){};
}
