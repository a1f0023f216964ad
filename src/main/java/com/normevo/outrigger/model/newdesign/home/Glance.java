/*
 * Parsed by MainActivity.goToGlance from a page response and passed to
 * HomeAbstractFragment.goToGlances; it has getters only.
 */
package com.normevo.outrigger.model.newdesign.home;

/**
 * A home screen glance: its type label and the menu item id it leads to.
 */
public class Glance {
    private int referenceId;
    private String glanceType;

    public int getReferenceId() {
        return referenceId;
    }

    public String getGlanceType() {
        return glanceType;
    }
}
