// Stand-in for the IR library (not available here): the kind of a signal's pattern.
package com.c.a.c;

public enum d {
    /** Counts of carrier cycles. */
    Cycles,
    /** Microseconds. */
    Intervals
}
