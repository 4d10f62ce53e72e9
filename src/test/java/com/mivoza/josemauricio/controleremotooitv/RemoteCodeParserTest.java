/*
 * Checks RemoteCodeParser on code strings. parseTiming turns a string into a timing pattern, which
 * CodeConverter and IrTransmitter then send; the tests compare the sent text. parseFullKeymap
 * places named keys into RemoteLayout slots or extra entries and leaves out keys it cannot parse.
 * The last test checks that AppDataManager builds a layout per device from its group's keymap.
 */
package com.mivoza.josemauricio.controleremotooitv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.irremote.transmit.IrTransmitter;
import com.irremote.transmit.code.CodeConverter;

import java.util.List;
import java.util.Vector;

import org.junit.Test;

public class RemoteCodeParserTest extends AppTest {

    /**
     * Parses, converts and sends one code, then returns the newest entry of transmitted(), in the
     * form "frequency [durations]".
     */
    private static String send(String code, int validation) {
        new IrTransmitter(context()).transmit(new CodeConverter(true).convert(RemoteCodeParser.parseTiming(code, validation)));
        List<String> sent = transmitted();
        return sent.get(sent.size() - 1);
    }

    private static KeyRecord key(String name, String code) {
        KeyRecord key = new KeyRecord();
        key.setFunctionName(name);
        key.setHexCodes(code);
        return key;
    }

    /**
     * One timing pair with the hex fields 0010 and 0020.
     */
    private static final String RAW = "0000 006D 0001 0000 0010 0020";

    @Test
    public void codeStringsOfBothKindsAreParsedConvertedAndTransmitted() {
        // In the 0000 form the hex fields 0x10 and 0x20 come out as 420 and 841. In the 0001 form
        // the decimal 560 and 1690 come out unchanged. Validation 1177 repeats the pair three
        // times.
        assertEquals("38028 [420, 841]", send(RAW, 0));
        assertEquals("38028 [560, 1690]", send("0001 006D 0001 0000 560 1690", 0));
        assertEquals("38028 [420, 841, 420, 841, 420, 841]", send(RAW, 1177));
    }

    @Test
    public void aBadCodeStringThrowsAndItsKeyIsLeftOut() {
        // Too few fields throws IndexOutOfBoundsException, and a non-hex field throws
        // NumberFormatException.
        assertThrows(IndexOutOfBoundsException.class, () -> RemoteCodeParser.parseTiming("0000 006D", 0));
        assertThrows(NumberFormatException.class, () -> RemoteCodeParser.parseTiming("0000 006D 0001 0000 0010 XYZ", 0));

        Vector<KeyRecord> keys = new Vector<>();
        keys.add(key("POWER TOGGLE", RAW));
        keys.add(key("CHANNEL UP", "0000 006D"));
        keys.add(key(null, RAW));
        // The bad CHANNEL UP string leaves slot 16 empty without stopping the parse. POWER TOGGLE
        // fills slot 01, and the nameless key adds no entry.
        RemoteLayout layout = new RemoteCodeParser().parseFullKeymap(keys, 0);
        assertNotNull(layout.getKeyCode01());
        assertNull(layout.getKeyCode16());
        assertEquals(0, layout.getEntries().size());
    }

    @Test
    public void listWinsSlotTenAndAnExtraNameIsKeptOnceFirstFirst() {
        Vector<KeyRecord> keys = new Vector<>();
        keys.add(key("LIST", RAW));
        keys.add(key("MENU DVR", "0001 006D 0001 0000 1 2"));
        keys.add(key("AUDIO", RAW));
        keys.add(key("AUDIO", "0001 006D 0001 0000 3 4"));
        RemoteLayout layout = new RemoteCodeParser().parseFullKeymap(keys, 0);

        // LIST takes slot 10 over MENU DVR. The pattern still holds the raw 16 from the hex field,
        // before conversion.
        assertEquals(16, layout.getKeyCode10().getPattern()[0]);
        // Two AUDIO keys yield one extra entry, and it keeps the first one's code.
        assertEquals(1, layout.getEntries().size());
        assertEquals(16, layout.getEntries().get(0).getCode().getPattern()[0]);
    }

    @Test
    public void eachDeviceGetsTheKeymapOfItsGroup() {
        addDevice(1001, 1);
        addDevice(14001, 14);
        addDevice(3001, 3);
        Vector<DeviceInfo> devices = AppDataManager.getInstance(context()).getControls();

        // The seeded 5190 comes first, then the three added devices in the order they were added.
        assertEquals(4, devices.size());
        // Group 2's slot 16 holds 216 values, the same count that MainActivityTest sees sent.
        assertEquals(72 * 3, devices.get(0).getLayout().getKeyCode16().getPattern().length);
        assertNotNull(devices.get(1).getLayout().getKeyCode05());
        assertNotNull(devices.get(2).getLayout().getKeyCode33());
        assertNotNull(devices.get(3).getLayout().getKeyCode03());
        // The group 3 device fills slot 03 but has nothing in slot 01.
        assertNull(devices.get(3).getLayout().getKeyCode01());
    }
}
