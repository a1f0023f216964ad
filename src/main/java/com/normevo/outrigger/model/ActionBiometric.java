/*
 * Plain payload of three int flags set once in the constructor; with no getters, code outside can
 * reach the fields only reflectively, for example through Gson.
 */
package com.normevo.outrigger.model;

/**
 * Payload of bridge action 2001: whether biometric login is on, the OS type (2 = Android) and
 * whether the device supports it.
 */
public class ActionBiometric {
    private int biometricEnabled;
    private int osType;
    private int biometricSupported;

    public ActionBiometric(int biometricEnabled, int osType, int biometricSupported) {
        this.biometricEnabled = biometricEnabled;
        this.osType = osType;
        this.biometricSupported = biometricSupported;
    }
}
