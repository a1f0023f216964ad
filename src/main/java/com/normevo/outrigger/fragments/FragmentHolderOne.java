/*
 * Declares an empty final class that has no fields or methods.
 */
package com.normevo.outrigger.fragments;

public final class FragmentHolderOne {
}
