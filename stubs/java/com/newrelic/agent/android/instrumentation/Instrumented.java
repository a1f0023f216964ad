// Stand-in for New Relic's Android agent @Instrumented marker (not served here).
package com.newrelic.agent.android.instrumentation;

/** Marks a class as instrumented; has no effect. */
public @interface Instrumented {
}
