/*
 * Turns remote-control codes written as space-separated number strings into signal objects, and
 * sorts them by function name into the slots of a RemoteLayout. parseTiming reads two header
 * tokens, a format flag and a frequency divisor, and skips the next two. It turns the rest into an
 * int array, repeated three times when the validation argument is 1177, and wraps the result in a
 * com.c.a.c.c. Each parse...Keymap method walks a Vector of KeyRecord in order and passes every
 * record's hex codes, with the caller's validation value, through parseTiming. It stores the
 * result in a numbered slot picked by that method's fixed name table, or, for a name the table
 * lacks, as a KeyEntry in the layout's entry list. The methods differ only in their name tables,
 * keep no state between calls, build a fresh layout each time, and skip any record whose parsing
 * throws.
 */
package com.mivoza.josemauricio.controleremotooitv;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * Has no fields, so one instance can serve any number of calls; only parseTiming is static, but
 * the keymap methods use no instance state either. A slot number means something only within one
 * name table: slot 05 takes SKY, ACTIVE or OITV in the full table, NETFLIX in the Netflix table,
 * the console names in the console table and TIMER in both air conditioner tables.
 */
public class RemoteCodeParser {
	
	/**
	 * Expects at least four tokens, separated by single spaces: a hex format flag, a hex frequency
	 * divisor, two tokens that are dropped unread, then the timing values. Fewer than four tokens
	 * makes a remove(0) throw IndexOutOfBoundsException, and a token that cannot be parsed throws
	 * NumberFormatException. Nothing is caught here, so every failure reaches the keymap methods,
	 * whose per-record catch drops that one record. The validation value changes only the array
	 * length, as shown below.
	 */
	public static com.c.a.c.c parseTiming(String code, int validation) {
		
		// The list from Arrays.asList is fixed-size, so it is copied into an ArrayList; without
		// the copy, the remove(0) calls below would throw UnsupportedOperationException. Splitting
		// on one space means that doubled, leading or trailing spaces leave empty tokens, which
		// Integer.parseInt rejects with NumberFormatException.
		List<String> timings = new ArrayList<String>(Arrays.asList(code.split(" ")));
		
		boolean rawData;
		// The first token is read as hex, and only the value zero selects the raw branch. For
		// example, "0000" gives true, while "0100" (256) or any other nonzero flag gives false. In
		// the false case the timing tokens must then be plain decimal digits.
		rawData = Integer.parseInt(timings.remove(0), 16) == 0;
		
		int modulationFrequency;
		// The second token, read as hex, is multiplied by 0.241246 in double arithmetic, and
		// 1000000 is divided by the product; the cast truncates toward zero. Example: "006D" is
		// 109, 109 * 0.241246 = 26.295814, 1000000 / 26.295814 = 38028.87, so the result is 38028.
		// A divisor of zero gives a division by 0.0, which is Infinity, and the cast turns that
		// into Integer.MAX_VALUE instead of throwing.
		modulationFrequency = (int)(1000000 / (Integer.parseInt(timings.remove(0), 16) * 0.241246));
		
		// The third and fourth tokens are removed without being parsed or checked. So whatever
		// lengths they hold are ignored, and every token left after them becomes a timing value,
		// whatever its count.
		timings.remove(0);//Sequence 1
		timings.remove(0);//Sequence 2
		
		//Convert strings to decimal numbers
		if (rawData) {
			// Raw data: each remaining token is read as hex and stored back as a decimal string,
			// so "0016" becomes "22". A token above 7FFFFFFF does not fit an int and throws
			// NumberFormatException.
			for (int i=0; i<timings.size(); i++) {
				timings.set(i, Integer.toString(Integer.parseInt(timings.get(i), 16)));
			}
		} else {
			// Non-raw data: the tokens are already decimal. Parsing and re-printing them checks
			// that each one is a valid int and strips leading zeros, so "0016" becomes "16". A
			// token with hex letters, such as "00AB", throws NumberFormatException, which ends the
			// whole call.
			for (int i=0; i<timings.size(); i++) {
				timings.set(i, Integer.toString(Integer.parseInt(timings.get(i))));
			}
		}
		// Assigned in exactly one of the two validation branches below; its length is either the
		// timing count or three times that count.
		int[] timingsIntArray;
		// The values are joined with a trailing comma and split again; split drops the trailing
		// empty piece, so a list of three values "22", "36", "10" becomes "22,36,10," and then the
		// three-element array [22, 36, 10]. The string is rebuilt by concatenation in the loop, so
		// its cost grows with the square of the token count.
		String splittedTimings = "";
		for (String s: timings) {
			splittedTimings += s + ",";
		}
		String[] stringArray = splittedTimings.split(",");

		// Only the exact value 1177 makes the array hold the whole sequence three times in a row;
		// every other value, including zero or a negative number, keeps a single copy.
		if (validation == 1177) {
			timingsIntArray = new int[stringArray.length * 3];

			// The index modulo the sequence length wraps back to the start after each pass. For
			// [22, 36, 10], indices 0 to 8 read positions 0,1,2,0,1,2,0,1,2 and give [22, 36, 10,
			// 22, 36, 10, 22, 36, 10].
			for (int i = 0; i < timingsIntArray.length; i++) {
				timingsIntArray[i] = Integer.parseInt(stringArray[i % stringArray.length]);
			}

		} else {
			// One copy, in token order; index i of the array matches timing token i after the four
			// header tokens.
			timingsIntArray = new int[stringArray.length];
			for (int i = 0; i < timingsIntArray.length; i++) {
				timingsIntArray[i] = Integer.parseInt(stringArray[i]);
			}
		}
		
		com.c.a.c.c signal;
		// The format flag from the first token picks which com.c.a.c.d constant is passed: Cycles
		// for a zero flag, Intervals otherwise. The frequency and the array are passed unchanged
		// in both cases, so only that constant tells the two formats apart once the object is
		// built.
		if (rawData) {
			signal = new com.c.a.c.c(com.c.a.c.d.Cycles, modulationFrequency, timingsIntArray);
		} else {
			signal = new com.c.a.c.c(com.c.a.c.d.Intervals, modulationFrequency, timingsIntArray);
		}
		return signal;
		
	}

	/**
	 * Uses the widest name table: power, input, guide, menus, recording, channels, mute, digits,
	 * cursors, colour keys, transport and volume, plus the brand names SKY, ACTIVE and OITV, which
	 * all go to slot 05. Records are handled in Vector order. A later record with a mapped name
	 * overwrites the slot it shares with an earlier one, while an unmapped name is kept only from
	 * its first record that parses. An empty Vector gives a layout with nothing set.
	 */
	public RemoteLayout parseFullKeymap(Vector<KeyRecord> keyRecords, int validation) {
		RemoteLayout remoteLayout = new RemoteLayout();

		// The index loop reads keyRecords.get(i) again at each use. Processing order sets the
		// result: for any name group that shares a slot, the last record that parses is the one
		// kept.
		for (int i = 0; i < keyRecords.size(); i++) {
			// The try wraps the whole switch for one record, so a failure in parseTiming, or a
			// null function name, which makes a switch on a String throw NullPointerException,
			// skips only that record and the loop goes on.
			try {
				switch (keyRecords.get(i).getFunctionName()) {
					case "POWER TOGGLE":
						// parseTiming runs before the setter is called, so if it throws, the
						// setter never runs and the slot keeps whatever an earlier record stored
						// there.
						remoteLayout.setKeyCode01(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "POWER ON":
						remoteLayout.setKeyCode02(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "POWER OFF":
						remoteLayout.setKeyCode03(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "INPUT SCROLL":
						remoteLayout.setKeyCode04(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "GUIDE":
						remoteLayout.setKeyCode06(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "MENU MAIN":
						remoteLayout.setKeyCode07(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "RECORD":
						remoteLayout.setKeyCode30(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "STOP":
						remoteLayout.setKeyCode31(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "INFO":
						remoteLayout.setKeyCode08(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "LIST":
						remoteLayout.setKeyCode10(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					// Fallback for slot 10. MENU DVR writes it only while getKeyCode10 returns
					// null, but LIST writes it unconditionally. If LIST comes after MENU DVR, LIST
					// replaces it; if it comes before, the MENU DVR record is skipped while the
					// getter reports the stored code.
					case "MENU DVR":
						if (remoteLayout.getKeyCode10() == null) {
							remoteLayout.setKeyCode10(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						}
						break;
					case "CHANNEL UP":
						remoteLayout.setKeyCode16(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					// Both labels fall through to one setter, so slot 21 ends up with whichever of
					// MUTE TOGGLE and MUTE appears last among the records that parse.
					case "MUTE TOGGLE":
					case "MUTE":
						remoteLayout.setKeyCode21(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "EXIT":
						remoteLayout.setKeyCode09(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					// SKY, ACTIVE and OITV each write slot 05 in separate cases. A record list
					// holding more than one of them keeps the last one processed.
					case "SKY":
						remoteLayout.setKeyCode05(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 1":
						remoteLayout.setKeyCode32(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 2":
						remoteLayout.setKeyCode33(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 3":
						remoteLayout.setKeyCode34(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 4":
						remoteLayout.setKeyCode35(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 5":
						remoteLayout.setKeyCode36(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 6":
						remoteLayout.setKeyCode37(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 7":
						remoteLayout.setKeyCode38(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 8":
						remoteLayout.setKeyCode39(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 9":
						remoteLayout.setKeyCode40(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 0":
						remoteLayout.setKeyCode41(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "PREVIOUS CHANNEL":
						remoteLayout.setKeyCode18(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "CHANNEL DOWN":
						remoteLayout.setKeyCode17(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "ACTIVE":
						remoteLayout.setKeyCode05(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "OITV":
						remoteLayout.setKeyCode05(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "CURSOR ENTER":
						remoteLayout.setKeyCode15(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "CURSOR DOWN":
						remoteLayout.setKeyCode12(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "CURSOR RIGHT":
						remoteLayout.setKeyCode14(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "CURSOR LEFT":
						remoteLayout.setKeyCode13(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "CURSOR UP":
						remoteLayout.setKeyCode11(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "FUNCTION BLUE":
						remoteLayout.setKeyCode25(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "FUNCTION GREEN":
						remoteLayout.setKeyCode23(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "FUNCTION RED":
						remoteLayout.setKeyCode22(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "FUNCTION YELLOW":
						remoteLayout.setKeyCode24(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "PLAY":
						remoteLayout.setKeyCode26(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "PAUSE":
						remoteLayout.setKeyCode27(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "REVERSE":
						remoteLayout.setKeyCode28(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "FORWARD":
						remoteLayout.setKeyCode29(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "VOLUME DOWN":
						remoteLayout.setKeyCode20(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "VOLUME UP":
						remoteLayout.setKeyCode19(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					// Any name not listed above goes to the layout's entry list. Names are
					// compared with String.equals, so case and spacing must match exactly, and
					// only the first record for a name is kept; later records with the same name
					// are ignored, even if their codes differ.
					default:
						boolean isPresent = false;
						// A linear scan over the entries added so far. With n distinct unmapped
						// names, building the list costs on the order of n squared comparisons.
						for (int j = 0; j < remoteLayout.getEntries().size(); j++) {
							if (remoteLayout.getEntries().get(j).getName().equals(keyRecords.get(i).getFunctionName())) {
								isPresent = true;
								break;
							}
						}
						if (!isPresent) {
							KeyEntry entry = new KeyEntry();
							// The code is parsed before the name is set and before the entry is
							// added. If parseTiming throws, the new KeyEntry is dropped, no entry
							// with that name exists yet, and a later record with the same name can
							// still be added.
							entry.setCode(parseTiming(keyRecords.get(i).getHexCodes(),validation));
							entry.setName(keyRecords.get(i).getFunctionName());
							remoteLayout.getEntries().add(entry);
						}
						break;
				}
			} catch(Exception e) {
				//Do nothing.
			}
		}

		// The layout holds only what the records supplied. Slots whose names never appeared, and
		// records that failed to parse, leave no trace and no error for the caller.
		return remoteLayout;
	}

	/**
	 * Same walk, overwrite and entry-list rules as parseFullKeymap, with a table that maps NETFLIX
	 * to slot 05 in place of the SKY, ACTIVE and OITV names. Those three, and the plain MUTE
	 * label, are not listed here, so they go to the entry list under their own names.
	 */
	public RemoteLayout parseNetflixKeymap(Vector<KeyRecord> keyRecords, int validation) {
        RemoteLayout remoteLayout = new RemoteLayout();

        for (int i = 0; i < keyRecords.size(); i++) {
            try {
                switch (keyRecords.get(i).getFunctionName()) {
                    // NETFLIX is the only name in this table that writes slot 05, so there is no
                    // competition for that slot here.
                    case "NETFLIX":
                        remoteLayout.setKeyCode05(parseTiming(keyRecords.get(i).getHexCodes(), validation));
                        break;
                    case "POWER TOGGLE":
                        remoteLayout.setKeyCode01(parseTiming(keyRecords.get(i).getHexCodes(), validation));
                        break;
                    case "POWER ON":
                        remoteLayout.setKeyCode02(parseTiming(keyRecords.get(i).getHexCodes(), validation));
                        break;
                    case "POWER OFF":
                        remoteLayout.setKeyCode03(parseTiming(keyRecords.get(i).getHexCodes(), validation));
                        break;
                    case "INPUT SCROLL":
                        remoteLayout.setKeyCode04(parseTiming(keyRecords.get(i).getHexCodes(), validation));
                        break;
                    case "GUIDE":
                        remoteLayout.setKeyCode06(parseTiming(keyRecords.get(i).getHexCodes(), validation));
                        break;
                    case "MENU MAIN":
                        remoteLayout.setKeyCode07(parseTiming(keyRecords.get(i).getHexCodes(), validation));
                        break;
                    case "RECORD":
                        remoteLayout.setKeyCode30(parseTiming(keyRecords.get(i).getHexCodes(), validation));
                        break;
					case "STOP":
						remoteLayout.setKeyCode31(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "INFO":
						remoteLayout.setKeyCode08(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
                    case "LIST":
                        remoteLayout.setKeyCode10(parseTiming(keyRecords.get(i).getHexCodes(), validation));
                        break;
                    // MENU DVR fills slot 10 only while getKeyCode10 returns null; a LIST record
                    // processed after it still replaces the value.
                    case "MENU DVR":
                        if (remoteLayout.getKeyCode10() == null) {
                            remoteLayout.setKeyCode10(parseTiming(keyRecords.get(i).getHexCodes(), validation));
                        }
                        break;
					case "CHANNEL UP":
						remoteLayout.setKeyCode16(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					// Only MUTE TOGGLE reaches slot 21 in this table. A record named MUTE goes to
					// the default branch and becomes a separate entry.
					case "MUTE TOGGLE":
						remoteLayout.setKeyCode21(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "EXIT":
						remoteLayout.setKeyCode09(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 1":
						remoteLayout.setKeyCode32(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 2":
						remoteLayout.setKeyCode33(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 3":
						remoteLayout.setKeyCode34(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 4":
						remoteLayout.setKeyCode35(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 5":
						remoteLayout.setKeyCode36(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 6":
						remoteLayout.setKeyCode37(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 7":
						remoteLayout.setKeyCode38(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 8":
						remoteLayout.setKeyCode39(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 9":
						remoteLayout.setKeyCode40(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 0":
						remoteLayout.setKeyCode41(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "PREVIOUS CHANNEL":
						remoteLayout.setKeyCode18(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "CHANNEL DOWN":
						remoteLayout.setKeyCode17(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "CURSOR ENTER":
						remoteLayout.setKeyCode15(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "CURSOR DOWN":
						remoteLayout.setKeyCode12(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "CURSOR RIGHT":
						remoteLayout.setKeyCode14(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "CURSOR LEFT":
						remoteLayout.setKeyCode13(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "CURSOR UP":
						remoteLayout.setKeyCode11(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "FUNCTION BLUE":
						remoteLayout.setKeyCode25(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "FUNCTION GREEN":
						remoteLayout.setKeyCode23(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "FUNCTION RED":
						remoteLayout.setKeyCode22(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "FUNCTION YELLOW":
						remoteLayout.setKeyCode24(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "PLAY":
						remoteLayout.setKeyCode26(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "PAUSE":
						remoteLayout.setKeyCode27(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "REVERSE":
						remoteLayout.setKeyCode28(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "FORWARD":
						remoteLayout.setKeyCode29(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "VOLUME DOWN":
						remoteLayout.setKeyCode20(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "VOLUME UP":
						remoteLayout.setKeyCode19(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
                    // Unmapped names, which here include SKY, MUTE and any brand label other than
                    // NETFLIX, are added once each, first record wins, with the same
                    // parse-before-add order as the full table.
                    default:
						boolean isPresent = false;
						for (int j = 0; j < remoteLayout.getEntries().size(); j++) {
							if (remoteLayout.getEntries().get(j).getName().equals(keyRecords.get(i).getFunctionName())) {
								isPresent = true;
								break;
							}
						}
						if (!isPresent) {
							KeyEntry entry = new KeyEntry();
							entry.setCode(parseTiming(keyRecords.get(i).getHexCodes(),validation));
							entry.setName(keyRecords.get(i).getFunctionName());
							remoteLayout.getEntries().add(entry);
						}
                        break;
                }
            } catch(Exception e) {
                //Do nothing.
            }
        }

        // As in the other tables, failed records are simply absent from the returned layout.
        return remoteLayout;
    }

	/**
	 * A reduced table: compared with parseFullKeymap it has no case for INPUT SCROLL, CHANNEL UP,
	 * CHANNEL DOWN, PREVIOUS CHANNEL, MUTE or any brand name. Records with those names still get
	 * parsed, but they end up in the entry list, not in slots 04, 05, 16, 17, 18 or 21 by way of
	 * MUTE.
	 */
	public RemoteLayout parseBasicKeymap(Vector<KeyRecord> keyRecords, int validation) {
		RemoteLayout remoteLayout = new RemoteLayout();

		for (int i = 0; i < keyRecords.size(); i++) {
			try {
				switch (keyRecords.get(i).getFunctionName()) {
					// The three power names use separate slots 01, 02 and 03 here, so all three
					// can be present in one layout.
					case "POWER TOGGLE":
						remoteLayout.setKeyCode01(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "POWER ON":
						remoteLayout.setKeyCode02(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "POWER OFF":
						remoteLayout.setKeyCode03(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "GUIDE":
						remoteLayout.setKeyCode06(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "MENU MAIN":
						remoteLayout.setKeyCode07(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "RECORD":
						remoteLayout.setKeyCode30(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "STOP":
						remoteLayout.setKeyCode31(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "INFO":
						remoteLayout.setKeyCode08(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "LIST":
						remoteLayout.setKeyCode10(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					// MENU DVR fills slot 10 only while getKeyCode10 returns null; a LIST record
					// processed after it still replaces the value.
					case "MENU DVR":
						if (remoteLayout.getKeyCode10() == null) {
							remoteLayout.setKeyCode10(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						}
						break;
					// MUTE TOGGLE is the only label for slot 21 in this table.
					case "MUTE TOGGLE":
						remoteLayout.setKeyCode21(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "EXIT":
						remoteLayout.setKeyCode09(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 1":
						remoteLayout.setKeyCode32(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 2":
						remoteLayout.setKeyCode33(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 3":
						remoteLayout.setKeyCode34(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 4":
						remoteLayout.setKeyCode35(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 5":
						remoteLayout.setKeyCode36(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 6":
						remoteLayout.setKeyCode37(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 7":
						remoteLayout.setKeyCode38(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 8":
						remoteLayout.setKeyCode39(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 9":
						remoteLayout.setKeyCode40(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 0":
						remoteLayout.setKeyCode41(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "CURSOR ENTER":
						remoteLayout.setKeyCode15(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "CURSOR DOWN":
						remoteLayout.setKeyCode12(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "CURSOR RIGHT":
						remoteLayout.setKeyCode14(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "CURSOR LEFT":
						remoteLayout.setKeyCode13(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "CURSOR UP":
						remoteLayout.setKeyCode11(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "FUNCTION BLUE":
						remoteLayout.setKeyCode25(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "FUNCTION GREEN":
						remoteLayout.setKeyCode23(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "FUNCTION RED":
						remoteLayout.setKeyCode22(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "FUNCTION YELLOW":
						remoteLayout.setKeyCode24(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "PLAY":
						remoteLayout.setKeyCode26(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "PAUSE":
						remoteLayout.setKeyCode27(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "REVERSE":
						remoteLayout.setKeyCode28(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "FORWARD":
						remoteLayout.setKeyCode29(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "VOLUME DOWN":
						remoteLayout.setKeyCode20(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "VOLUME UP":
						remoteLayout.setKeyCode19(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					// Names this table does not list, such as CHANNEL UP or INPUT SCROLL, are kept
					// once each in the entry list, first record wins.
					default:
						boolean isPresent = false;
						for (int j = 0; j < remoteLayout.getEntries().size(); j++) {
							if (remoteLayout.getEntries().get(j).getName().equals(keyRecords.get(i).getFunctionName())) {
								isPresent = true;
								break;
							}
						}
						if (!isPresent) {
							KeyEntry entry = new KeyEntry();
							entry.setCode(parseTiming(keyRecords.get(i).getHexCodes(),validation));
							entry.setName(keyRecords.get(i).getFunctionName());
							remoteLayout.getEntries().add(entry);
						}
						break;
				}
			} catch(Exception e) {
				//Do nothing.
			}
		}

		return remoteLayout;
	}

	/**
	 * Like parseBasicKeymap plus INPUT SCROLL in slot 04. Channel up, channel down and previous
	 * channel are still not in the table, so those records go to the entry list.
	 */
	public RemoteLayout parseDvrKeymap(Vector<KeyRecord> keyRecords, int validation) {
        RemoteLayout remoteLayout = new RemoteLayout();

        for (int i = 0; i < keyRecords.size(); i++) {
            try {
                switch (keyRecords.get(i).getFunctionName()) {
					case "POWER TOGGLE":
                        remoteLayout.setKeyCode01(parseTiming(keyRecords.get(i).getHexCodes(), validation));
                        break;
                    case "POWER ON":
                        remoteLayout.setKeyCode02(parseTiming(keyRecords.get(i).getHexCodes(), validation));
                        break;
                    case "POWER OFF":
                        remoteLayout.setKeyCode03(parseTiming(keyRecords.get(i).getHexCodes(), validation));
                        break;
					// This case sets this table apart from parseBasicKeymap; there, an INPUT
					// SCROLL record becomes a named entry instead.
					case "INPUT SCROLL":
						remoteLayout.setKeyCode04(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "GUIDE":
						remoteLayout.setKeyCode06(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "MENU MAIN":
						remoteLayout.setKeyCode07(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "RECORD":
                        remoteLayout.setKeyCode30(parseTiming(keyRecords.get(i).getHexCodes(), validation));
                        break;
					case "STOP":
						remoteLayout.setKeyCode31(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "INFO":
						remoteLayout.setKeyCode08(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "LIST":
                        remoteLayout.setKeyCode10(parseTiming(keyRecords.get(i).getHexCodes(), validation));
                        break;
					// MENU DVR fills slot 10 only while getKeyCode10 returns null; a LIST record
					// processed after it still replaces the value.
					case "MENU DVR":
                        if (remoteLayout.getKeyCode10() == null) {
                            remoteLayout.setKeyCode10(parseTiming(keyRecords.get(i).getHexCodes(), validation));
                        }
                        break;
					case "MUTE TOGGLE":
						remoteLayout.setKeyCode21(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "EXIT":
						remoteLayout.setKeyCode09(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 1":
						remoteLayout.setKeyCode32(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 2":
						remoteLayout.setKeyCode33(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 3":
						remoteLayout.setKeyCode34(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 4":
						remoteLayout.setKeyCode35(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 5":
						remoteLayout.setKeyCode36(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 6":
						remoteLayout.setKeyCode37(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 7":
						remoteLayout.setKeyCode38(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 8":
						remoteLayout.setKeyCode39(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 9":
						remoteLayout.setKeyCode40(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 0":
						remoteLayout.setKeyCode41(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "CURSOR ENTER":
						remoteLayout.setKeyCode15(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "CURSOR DOWN":
						remoteLayout.setKeyCode12(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "CURSOR RIGHT":
						remoteLayout.setKeyCode14(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "CURSOR LEFT":
						remoteLayout.setKeyCode13(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "CURSOR UP":
						remoteLayout.setKeyCode11(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "FUNCTION BLUE":
						remoteLayout.setKeyCode25(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "FUNCTION GREEN":
						remoteLayout.setKeyCode23(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "FUNCTION RED":
						remoteLayout.setKeyCode22(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "FUNCTION YELLOW":
						remoteLayout.setKeyCode24(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "PLAY":
						remoteLayout.setKeyCode26(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "PAUSE":
						remoteLayout.setKeyCode27(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "REVERSE":
						remoteLayout.setKeyCode28(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "FORWARD":
						remoteLayout.setKeyCode29(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "VOLUME DOWN":
						remoteLayout.setKeyCode20(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "VOLUME UP":
						remoteLayout.setKeyCode19(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
                    // Unmapped names are added once each, in record order, with the same
                    // parse-before-add rule as the other tables.
                    default:
						boolean isPresent = false;
						for (int j = 0; j < remoteLayout.getEntries().size(); j++) {
							if (remoteLayout.getEntries().get(j).getName().equals(keyRecords.get(i).getFunctionName())) {
								isPresent = true;
								break;
							}
						}
						if (!isPresent) {
							KeyEntry entry = new KeyEntry();
							entry.setCode(parseTiming(keyRecords.get(i).getHexCodes(),validation));
							entry.setName(keyRecords.get(i).getFunctionName());
							remoteLayout.getEntries().add(entry);
						}
                        break;
                }
            } catch(Exception e) {
                //Do nothing.
            }
        }

        return remoteLayout;
    }

	/**
	 * Console table. Several names share one slot: 05 for PLAYSTATION, XBOX and NEXUS_XBOX; 06 for
	 * MENU TOP, ONE GUIDE and GUIDE; 07 for MENU MAIN and MENU POP UP; 08 for MENU HOME, # and
	 * SELECT; 09 for EXIT, CANCEL and RETURN. Within each group, the last record that parses fills
	 * the slot. There are no cases for INFO, LIST or MENU DVR, so those become named entries.
	 */
	public RemoteLayout parseConsoleKeymap(Vector<KeyRecord> keyRecords, int validation) {
        RemoteLayout remoteLayout = new RemoteLayout();

        for (int i = 0; i < keyRecords.size(); i++) {
            try {
                switch (keyRecords.get(i).getFunctionName()) {
                    // OPEN_CLOSE takes slot 04, the slot other tables give to INPUT SCROLL; INPUT
                    // SCROLL itself is not listed here.
                    case "OPEN_CLOSE":
                        remoteLayout.setKeyCode04(parseTiming(keyRecords.get(i).getHexCodes(), validation));
                        break;
                    case "POWER TOGGLE":
                        remoteLayout.setKeyCode01(parseTiming(keyRecords.get(i).getHexCodes(), validation));
                        break;
                    case "POWER ON":
                        remoteLayout.setKeyCode02(parseTiming(keyRecords.get(i).getHexCodes(), validation));
                        break;
                    case "POWER OFF":
                        remoteLayout.setKeyCode03(parseTiming(keyRecords.get(i).getHexCodes(), validation));
                        break;
                    // Three labels fall through to one setter, so a record list with codes for
                    // more than one console name keeps the last one processed.
                    case "PLAYSTATION":
                    case "XBOX":
                    case "NEXUS_XBOX":
						remoteLayout.setKeyCode05(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
                    // MENU MAIN and MENU POP UP are separate cases that both write slot 07; the
                    // later record wins.
                    case "MENU MAIN":
                        remoteLayout.setKeyCode07(parseTiming(keyRecords.get(i).getHexCodes(), validation));
                        break;
                    case "MENU POP UP":
						remoteLayout.setKeyCode07(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
                    // MENU TOP, ONE GUIDE and GUIDE all write slot 06; the later record wins.
                    case "MENU TOP":
						remoteLayout.setKeyCode06(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
                    case "ONE GUIDE":
						remoteLayout.setKeyCode06(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
                    case "GUIDE":
						remoteLayout.setKeyCode06(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
                    // MENU HOME, # and SELECT all write slot 08 in separate cases; the later
                    // record wins.
                    case "MENU HOME":
						remoteLayout.setKeyCode08(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "RECORD":
                        remoteLayout.setKeyCode30(parseTiming(keyRecords.get(i).getHexCodes(), validation));
                        break;
					case "STOP":
						remoteLayout.setKeyCode31(parseTiming(keyRecords.get(i).getHexCodes(), validation));
                        break;
                    case "PREVIOUS CHANNEL":
						remoteLayout.setKeyCode18(parseTiming(keyRecords.get(i).getHexCodes(), validation));
                        break;
					case "MUTE TOGGLE":
						remoteLayout.setKeyCode21(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					// EXIT, CANCEL and RETURN all write slot 09; the later record wins.
					case "EXIT":
                        remoteLayout.setKeyCode09(parseTiming(keyRecords.get(i).getHexCodes(), validation));
                        break;
					case "CANCEL":
						remoteLayout.setKeyCode09(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "RETURN":
						remoteLayout.setKeyCode09(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "#":
						remoteLayout.setKeyCode08(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
                    case "SELECT":
                        remoteLayout.setKeyCode08(parseTiming(keyRecords.get(i).getHexCodes(), validation));
                        break;
                    case "DIGIT 1":
						remoteLayout.setKeyCode32(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
                    case "DIGIT 2":
						remoteLayout.setKeyCode33(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
                    case "DIGIT 3":
						remoteLayout.setKeyCode34(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
                    case "DIGIT 4":
						remoteLayout.setKeyCode35(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
                    case "DIGIT 5":
						remoteLayout.setKeyCode36(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
                    case "DIGIT 6":
						remoteLayout.setKeyCode37(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
                    case "DIGIT 7":
						remoteLayout.setKeyCode38(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
                    case "DIGIT 8":
						remoteLayout.setKeyCode39(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
                    case "DIGIT 9":
						remoteLayout.setKeyCode40(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
                    case "DIGIT 0":
                        remoteLayout.setKeyCode41(parseTiming(keyRecords.get(i).getHexCodes(), validation));
                        break;
                    case "CHANNEL UP":
						remoteLayout.setKeyCode16(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
                    case "CHANNEL DOWN":
						remoteLayout.setKeyCode17(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
                    case "CURSOR ENTER":
						remoteLayout.setKeyCode15(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
                    case "CURSOR DOWN":
						remoteLayout.setKeyCode12(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
                    case "CURSOR RIGHT":
						remoteLayout.setKeyCode14(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
                    case "CURSOR LEFT":
						remoteLayout.setKeyCode13(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
                    case "CURSOR UP":
						remoteLayout.setKeyCode11(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
                    case "FUNCTION BLUE":
						remoteLayout.setKeyCode25(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
                    case "FUNCTION GREEN":
						remoteLayout.setKeyCode23(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
                    case "FUNCTION RED":
						remoteLayout.setKeyCode22(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
                    case "FUNCTION YELLOW":
						remoteLayout.setKeyCode24(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
                    case "PLAY":
						remoteLayout.setKeyCode26(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
                    case "PAUSE":
						remoteLayout.setKeyCode27(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
                    case "REVERSE":
						remoteLayout.setKeyCode28(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
                    case "FORWARD":
						remoteLayout.setKeyCode29(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
                    case "VOLUME DOWN":
						remoteLayout.setKeyCode20(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
                    case "VOLUME UP":
						remoteLayout.setKeyCode19(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
                    // Names not listed, including INFO, LIST, MENU DVR and POWER-unrelated extras,
                    // are added once each to the entry list.
                    default:
						boolean isPresent = false;
						for (int j = 0; j < remoteLayout.getEntries().size(); j++) {
							if (remoteLayout.getEntries().get(j).getName().equals(keyRecords.get(i).getFunctionName())) {
								isPresent = true;
								break;
							}
						}
						if (!isPresent) {
							KeyEntry entry = new KeyEntry();
							entry.setCode(parseTiming(keyRecords.get(i).getHexCodes(),validation));
							entry.setName(keyRecords.get(i).getFunctionName());
							remoteLayout.getEntries().add(entry);
						}
                        break;
                }
            } catch(Exception e) {
                //Do nothing.
            }
        }

        return remoteLayout;
    }

	/**
	 * Input-switching table with only POWER TOGGLE and eight input names. INPUT n and HDMI n share
	 * slot 32 + n - 1 for n from 1 to 4: for example, INPUT 2 and HDMI 2 both write slot 33, and
	 * the later record wins. Every other name, POWER ON and POWER OFF included, goes to the entry
	 * list.
	 */
	public RemoteLayout parseInputKeymap(Vector<KeyRecord> keyRecords, int validation) {
		RemoteLayout remoteLayout = new RemoteLayout();

		for (int i = 0; i < keyRecords.size(); i++) {
			try {
				switch (keyRecords.get(i).getFunctionName()) {
					case "POWER TOGGLE":
						remoteLayout.setKeyCode01(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					// Slots 32 to 35 are the ones other tables use for DIGIT 1 to DIGIT 4. DIGIT
					// names have no case here, so they become named entries and do not compete for
					// these slots.
					case "INPUT 1":
						remoteLayout.setKeyCode32(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "INPUT 2":
						remoteLayout.setKeyCode33(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "INPUT 3":
						remoteLayout.setKeyCode34(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "INPUT 4":
						remoteLayout.setKeyCode35(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "HDMI 1":
						remoteLayout.setKeyCode32(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "HDMI 2":
						remoteLayout.setKeyCode33(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "HDMI 3":
						remoteLayout.setKeyCode34(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "HDMI 4":
						remoteLayout.setKeyCode35(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					// Everything except the nine listed names lands here, deduplicated by exact
					// name, first record wins.
					default:
						boolean isPresent = false;
						for (int j = 0; j < remoteLayout.getEntries().size(); j++) {
							if (remoteLayout.getEntries().get(j).getName().equals(keyRecords.get(i).getFunctionName())) {
								isPresent = true;
								break;
							}
						}
						if (!isPresent) {
							KeyEntry entry = new KeyEntry();
							entry.setCode(parseTiming(keyRecords.get(i).getHexCodes(),validation));
							entry.setName(keyRecords.get(i).getFunctionName());
							remoteLayout.getEntries().add(entry);
						}
						break;
				}
			} catch(Exception e) {
				//Do nothing.
			}
		}

		return remoteLayout;
	}

	/**
	 * Air conditioner table. Many label spellings fold into few slots: 01 for POWER TOGGLE and
	 * POWER OFF; 16 for TEMP UP, TEMPERETURE UP and TEMP HOTTER; 17 for TEMP DOWN, TEMP COOLER and
	 * TEMPERATURE DOWN; 06 for SWING and AUTO SWING; 09 for TURBO and TURBO MODE; 07 for MODE and
	 * COOL MODE; 19 and 20 for the two fan-up and fan-down pairs; 10 for FAN SPEED and SPEED. In
	 * each group the last record that parses wins.
	 */
	public RemoteLayout parseAirConditionerKeymap(Vector<KeyRecord> keyRecords, int validation) {
        RemoteLayout remoteLayout = new RemoteLayout();

        for (int i = 0; i < keyRecords.size(); i++) {
            try {
                switch (keyRecords.get(i).getFunctionName()) {
					// POWER TOGGLE and POWER OFF both write slot 01, and POWER ON has no case, so
					// a POWER ON record becomes a named entry.
					case "POWER TOGGLE":
						remoteLayout.setKeyCode01(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "POWER OFF":
                        remoteLayout.setKeyCode01(parseTiming(keyRecords.get(i).getHexCodes(), validation));
                        break;
					// The three lowering labels write slot 17 and the three raising labels write
					// slot 16, in separate cases interleaved through the switch. Because case
					// order has no effect on a String switch, only record order decides which
					// label's code is kept.
					case "TEMP DOWN":
						remoteLayout.setKeyCode17(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "TEMP UP":
						remoteLayout.setKeyCode16(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					// TIMER alone fills slot 05.
					case "TIMER":
						remoteLayout.setKeyCode05(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "TEMP COOLER":
						remoteLayout.setKeyCode17(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					// SWING and AUTO SWING both write slot 06; the later record wins.
					case "SWING":
						remoteLayout.setKeyCode06(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "TEMPERETURE UP":
						remoteLayout.setKeyCode16(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "TEMPERATURE DOWN":
						remoteLayout.setKeyCode17(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "AUTO SWING":
						remoteLayout.setKeyCode06(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "TEMP HOTTER":
                        remoteLayout.setKeyCode16(parseTiming(keyRecords.get(i).getHexCodes(), validation));
                        break;
					// TURBO and TURBO MODE both write slot 09; the later record wins.
					case "TURBO":
						remoteLayout.setKeyCode09(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "TURBO MODE":
						remoteLayout.setKeyCode09(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					// SLEEP alone fills slot 08.
					case "SLEEP":
						remoteLayout.setKeyCode08(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					// MODE and COOL MODE both write slot 07; the later record wins.
					case "MODE":
						remoteLayout.setKeyCode07(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "COOL MODE":
						remoteLayout.setKeyCode07(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					// FAN SPEED UP and FAN HIGH write slot 19, while FAN LOW and FAN SPEED DOWN
					// write slot 20; within each pair the later record wins.
					case "FAN SPEED UP":
						remoteLayout.setKeyCode19(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "FAN HIGH":
						remoteLayout.setKeyCode19(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "FAN LOW":
						remoteLayout.setKeyCode20(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "FAN SPEED DOWN":
						remoteLayout.setKeyCode20(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					// FAN SPEED and SPEED both write slot 10; the later record wins.
					case "FAN SPEED":
						remoteLayout.setKeyCode10(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "SPEED":
						remoteLayout.setKeyCode10(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					// Digits use the same slots 32 to 41 as the media tables, with DIGIT 0 in slot
					// 41.
					case "DIGIT 1":
						remoteLayout.setKeyCode32(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 2":
						remoteLayout.setKeyCode33(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 3":
						remoteLayout.setKeyCode34(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 4":
						remoteLayout.setKeyCode35(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 5":
						remoteLayout.setKeyCode36(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 6":
						remoteLayout.setKeyCode37(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 7":
						remoteLayout.setKeyCode38(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 8":
						remoteLayout.setKeyCode39(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 9":
						remoteLayout.setKeyCode40(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 0":
                        remoteLayout.setKeyCode41(parseTiming(keyRecords.get(i).getHexCodes(), validation));
                        break;
                    // Labels not matched exactly, such as POWER ON or any other spelling variant,
                    // are added once each to the entry list.
                    default:
						boolean isPresent = false;
						for (int j = 0; j < remoteLayout.getEntries().size(); j++) {
							if (remoteLayout.getEntries().get(j).getName().equals(keyRecords.get(i).getFunctionName())) {
								isPresent = true;
								break;
							}
						}
						if (!isPresent) {
							KeyEntry entry = new KeyEntry();
							entry.setCode(parseTiming(keyRecords.get(i).getHexCodes(),validation));
							entry.setName(keyRecords.get(i).getFunctionName());
							remoteLayout.getEntries().add(entry);
						}
                        break;
                }
            } catch(Exception e) {
                //Do nothing.
            }
        }

        return remoteLayout;
    }

	/**
	 * Receiver table. It folds MENU DEVICE and FUNCTION 2 into slot 04, MULTI MODE and PREVIEW
	 * into slot 03, and ENTER and CURSOR ENTER into slot 15. ADD takes slot 02. REPLAY, SKIP, PAGE
	 * DOWN and PAGE UP take slots 22 to 25, which other tables give to the colour keys. POWER ON,
	 * POWER OFF, GUIDE, INFO and volume names have no case, so they become named entries.
	 */
	public RemoteLayout parseReceiverKeymap(Vector<KeyRecord> keyRecords, int validation) {
        RemoteLayout remoteLayout = new RemoteLayout();

        for (int i = 0; i < keyRecords.size(); i++) {
            try {
                switch (keyRecords.get(i).getFunctionName()) {
					case "POWER TOGGLE":
                        remoteLayout.setKeyCode01(parseTiming(keyRecords.get(i).getHexCodes(), validation));
                        break;
                    // MENU DEVICE and FUNCTION 2 both write slot 04; the later record wins.
                    case "MENU DEVICE":
						remoteLayout.setKeyCode04(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "FUNCTION 2":
						remoteLayout.setKeyCode04(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					// MULTI MODE and PREVIEW both write slot 03; the later record wins.
					case "MULTI MODE":
						remoteLayout.setKeyCode03(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "PREVIEW":
						remoteLayout.setKeyCode03(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					// ADD takes slot 02; POWER ON, which uses this slot in other tables, is not
					// listed here.
					case "ADD":
						remoteLayout.setKeyCode02(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "MENU MAIN":
						remoteLayout.setKeyCode07(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "EXIT":
						remoteLayout.setKeyCode09(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
                    case "CURSOR DOWN":
						remoteLayout.setKeyCode12(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
                    // ENTER and CURSOR ENTER both write slot 15; the later record wins.
                    case "ENTER":
						remoteLayout.setKeyCode15(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
                    case "CURSOR ENTER":
						remoteLayout.setKeyCode15(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "CURSOR UP":
						remoteLayout.setKeyCode11(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "CURSOR LEFT":
						remoteLayout.setKeyCode13(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "CURSOR RIGHT":
						remoteLayout.setKeyCode14(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "PLAY":
						remoteLayout.setKeyCode26(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "STOP":
						remoteLayout.setKeyCode31(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "PAUSE":
						remoteLayout.setKeyCode27(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "REVERSE":
						remoteLayout.setKeyCode28(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "FORWARD":
						remoteLayout.setKeyCode29(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
                    case "RECORD":
						remoteLayout.setKeyCode30(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					// REPLAY goes to 22 and SKIP to 23, then PAGE DOWN to 24 and PAGE UP to 25.
					// The colour-key names have no case here, so they cannot overwrite these four
					// slots.
					case "REPLAY":
						remoteLayout.setKeyCode22(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
                    case "SKIP":
						remoteLayout.setKeyCode23(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "PAGE UP":
						remoteLayout.setKeyCode25(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "PAGE DOWN":
						remoteLayout.setKeyCode24(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
                    case "DIGIT 1":
						remoteLayout.setKeyCode32(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
                    case "DIGIT 2":
						remoteLayout.setKeyCode33(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 3":
						remoteLayout.setKeyCode34(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 4":
						remoteLayout.setKeyCode35(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 5":
						remoteLayout.setKeyCode36(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 6":
						remoteLayout.setKeyCode37(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 7":
						remoteLayout.setKeyCode38(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 8":
						remoteLayout.setKeyCode39(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 9":
						remoteLayout.setKeyCode40(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "DIGIT 0":
						remoteLayout.setKeyCode41(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
                    // All other names are added once each, first record wins, with the same
                    // parse-before-add rule.
                    default:
						boolean isPresent = false;
						for (int j = 0; j < remoteLayout.getEntries().size(); j++) {
							if (remoteLayout.getEntries().get(j).getName().equals(keyRecords.get(i).getFunctionName())) {
								isPresent = true;
								break;
							}
						}
						if (!isPresent) {
							KeyEntry entry = new KeyEntry();
							entry.setCode(parseTiming(keyRecords.get(i).getHexCodes(),validation));
							entry.setName(keyRecords.get(i).getFunctionName());
							remoteLayout.getEntries().add(entry);
						}
                        break;
                }
            } catch(Exception e) {
                //Do nothing.
            }
        }

        return remoteLayout;
    }

	/**
	 * The smallest air conditioner table, with eight exact names: POWER TOGGLE 01, MODE 07, SWING
	 * 06, SLEEP 08, TIMER 05, TURBO 09, FAN HIGH 19, FAN LOW 20. Each name has its own slot, so no
	 * two records compete unless a name repeats. Labels that parseAirConditionerKeymap folds into
	 * slots, such as POWER OFF, TEMP UP, TEMP DOWN, TURBO MODE or the digits, go to the entry list
	 * here.
	 */
	public RemoteLayout parseAcMinimalKeymap(Vector<KeyRecord> keyRecords, int validation) {
		RemoteLayout remoteLayout = new RemoteLayout();

		for (int i = 0; i < keyRecords.size(); i++) {
			try {
				switch (keyRecords.get(i).getFunctionName()) {
					// A repeated name still overwrites: with two POWER TOGGLE records, the second
					// that parses is kept in slot 01.
					case "POWER TOGGLE":
						remoteLayout.setKeyCode01(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "FAN HIGH":
						remoteLayout.setKeyCode19(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "FAN LOW":
						remoteLayout.setKeyCode20(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "MODE":
						remoteLayout.setKeyCode07(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "SWING":
						remoteLayout.setKeyCode06(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "SLEEP":
						remoteLayout.setKeyCode08(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "TIMER":
						remoteLayout.setKeyCode05(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					case "TURBO":
						remoteLayout.setKeyCode09(parseTiming(keyRecords.get(i).getHexCodes(), validation));
						break;
					// Everything outside the eight names is added once each to the entry list,
					// compared by exact name, first record wins.
					default:
						boolean isPresent = false;
						for (int j = 0; j < remoteLayout.getEntries().size(); j++) {
							if (remoteLayout.getEntries().get(j).getName().equals(keyRecords.get(i).getFunctionName())) {
								isPresent = true;
								break;
							}
						}
						if (!isPresent) {
							KeyEntry entry = new KeyEntry();
							entry.setCode(parseTiming(keyRecords.get(i).getHexCodes(),validation));
							entry.setName(keyRecords.get(i).getFunctionName());
							remoteLayout.getEntries().add(entry);
						}
						break;
				}
			} catch(Exception e) {
				//Do nothing.
			}
		}

		// The result may hold few or no slots if the records use other spellings, since matching
		// is by exact string only.
		return remoteLayout;
	}
	
}
