/*
 * Commands a bottom bar view accepts: showing, hiding or selecting a tab by index, showing or
 * hiding the whole bar, and wiring its click listeners.
 */
package com.normevo.outrigger.clubnow3.fragments.bottommenu;

public interface BottomViewVOps {
    void showUnSelectedGlance(int position);
    void showSelectedGlance();
    void unselectMenu();
    void handleEventListeners();
    void showMenu(int index);
    void hideMenu(int index);
    void selectMenu(int index);
    void unSelectMenu(int index);
    void showBottomView();
    void hideBottomView();
}
