// Stand-in for the IR library (not available here): the signal that RemoteCodeParser builds,
// a carrier frequency and an on/off pattern of the kind given.
package com.c.a.c;

import com.irremote.transmit.code.IrCode;

public class c implements IrCode {
    private final d kind;
    private final int frequency;
    private final int[] pattern;

    public c(d kind, int frequency, int[] pattern) {
        this.kind = kind;
        this.frequency = frequency;
        this.pattern = pattern;
    }

    public boolean inCycles() {
        return kind == d.Cycles;
    }

    public int getFrequency() {
        return frequency;
    }

    public int[] getPattern() {
        return pattern;
    }
}
