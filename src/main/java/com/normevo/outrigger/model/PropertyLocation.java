package com.normevo.outrigger.model;

/**
 * A property location of the settings configuration; read only by Gson.
 */
public class PropertyLocation {
}
