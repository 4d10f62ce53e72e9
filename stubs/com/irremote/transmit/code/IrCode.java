// Stand-in for the IR library (not available here): an IR code, its carrier frequency and its
// on/off pattern, in carrier cycles or in microseconds.
package com.irremote.transmit.code;

public interface IrCode {
    boolean inCycles();

    int getFrequency();

    int[] getPattern();
}
