// Stand-in for the IR library (not available here): hands a converted code to the device's
// ConsumerIrManager; where the device has no emitter (Robolectric has none) it writes the code to
// the log under the tag IrTransmitter, as the emitter's stand-in.
package com.irremote.transmit;

import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.util.Log;

import com.irremote.transmit.code.IrCode;

import java.util.Arrays;

public class IrTransmitter {
    private final ConsumerIrManager manager;

    public IrTransmitter(Context context) {
        ConsumerIrManager found = null;
        try {
            found = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
        } catch (RuntimeException e) {
            // no emitter service
        }
        manager = (found != null && found.hasIrEmitter()) ? found : null;
    }

    public void transmit(IrCode code) {
        if (manager != null) {
            manager.transmit(code.getFrequency(), code.getPattern());
        } else {
            Log.i("IrTransmitter", code.getFrequency() + " " + Arrays.toString(code.getPattern()));
        }
    }

    /** The emitter keeps no state between pauses. */
    public void resume() {
    }
}
