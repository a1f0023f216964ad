/*
 * An empty final class with no fields, constructors or methods.
 */
package com.normevo.outrigger.utils;

public final class UnusedMarkerB { }
