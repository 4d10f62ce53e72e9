// Stand-in for the IR library (not available here): turns a code of either kind into the carrier
// frequency and the on/off pattern that Android's ConsumerIrManager takes.
package com.irremote.transmit.code;

import com.c.a.c.c;
import com.c.a.c.d;

public class CodeConverter {
    private final boolean microseconds;

    /**
     * @param microseconds true where the emitter takes microseconds (Android 4.4.3 on); older
     *                     emitters take the counts of carrier cycles as they are.
     */
    public CodeConverter(boolean microseconds) {
        this.microseconds = microseconds;
    }

    /** A count of cycles lasts count * 1,000,000 / frequency microseconds. */
    public IrCode convert(IrCode code) {
        if (!microseconds || !code.inCycles()) {
            return code;
        }
        int[] pattern = new int[code.getPattern().length];
        for (int i = 0; i < pattern.length; i++) {
            pattern[i] = (int) (code.getPattern()[i] * 1000000L / code.getFrequency());
        }
        return new c(d.Intervals, code.getFrequency(), pattern);
    }
}
