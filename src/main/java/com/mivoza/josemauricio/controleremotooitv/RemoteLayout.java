/*
 * Holds the code values for one device's keys in 41 numbered slots, keyCode01 to keyCode41, plus a
 * Vector of KeyEntry name and code pairs. Each slot starts as null and has exactly one getter and
 * one setter. These only read or replace the reference, with no checks, so null may be stored, and
 * a getter on an unset slot returns null. The accessors appear out of numeric order, but each pair
 * touches only its own numbered field, so that order has no effect.
 */
package com.mivoza.josemauricio.controleremotooitv;

import java.util.Vector;

/**
 * Classe que define a entidade que irá conter todas as teclas do dispositivo.
 */
public class RemoteLayout {
    /**
     * Campos privados que definem cada uma das teclas possíveis.
     */
    private com.c.a.c.c keyCode01 = null;
    /**
     * Every slot starts as null, so callers must check a getter's result before using the code.
     */
    private com.c.a.c.c keyCode02 = null;
    private com.c.a.c.c keyCode03 = null;
    private com.c.a.c.c keyCode04 = null;
    private com.c.a.c.c keyCode05 = null;
    private com.c.a.c.c keyCode06 = null;
    private com.c.a.c.c keyCode07 = null;
    private com.c.a.c.c keyCode08 = null;
    private com.c.a.c.c keyCode09 = null;
    private com.c.a.c.c keyCode10 = null;
    private com.c.a.c.c keyCode11 = null;
    private com.c.a.c.c keyCode12 = null;
    private com.c.a.c.c keyCode13 = null;
    private com.c.a.c.c keyCode14 = null;
    private com.c.a.c.c keyCode15 = null;
    private com.c.a.c.c keyCode16 = null;
    private com.c.a.c.c keyCode17 = null;
    private com.c.a.c.c keyCode18 = null;
    private com.c.a.c.c keyCode19 = null;
    private com.c.a.c.c keyCode20 = null;
    private com.c.a.c.c keyCode21 = null;
    private com.c.a.c.c keyCode22 = null;
    private com.c.a.c.c keyCode23 = null;
    private com.c.a.c.c keyCode24 = null;
    private com.c.a.c.c keyCode25 = null;
    private com.c.a.c.c keyCode26 = null;
    private com.c.a.c.c keyCode27 = null;
    private com.c.a.c.c keyCode28 = null;
    private com.c.a.c.c keyCode29 = null;
    private com.c.a.c.c keyCode30 = null;
    private com.c.a.c.c keyCode31 = null;
    private com.c.a.c.c keyCode32 = null;
    private com.c.a.c.c keyCode33 = null;
    private com.c.a.c.c keyCode34 = null;
    private com.c.a.c.c keyCode35 = null;
    private com.c.a.c.c keyCode36 = null;
    private com.c.a.c.c keyCode37 = null;
    private com.c.a.c.c keyCode38 = null;
    private com.c.a.c.c keyCode39 = null;
    private com.c.a.c.c keyCode40 = null;
    private com.c.a.c.c keyCode41 = null;

    /**
     * Vetor de entradas de teclas.
     */
    private Vector<KeyEntry> entries = new Vector<KeyEntry>();

    /**
     * Pairs for slots 29 to 32 come first; later pairs jump between numbers (34, 35, 33, 37, 36),
     * so look a slot up by its number, not its position in the file.
     */
    public com.c.a.c.c getKeyCode29() {
        return keyCode29;
    }

    /**
     * Stores the caller's reference as is; passing null clears the slot, and getKeyCode29 then
     * returns null again.
     */
    public void setKeyCode29(com.c.a.c.c keyCode29) {
        this.keyCode29 = keyCode29;
    }

    public com.c.a.c.c getKeyCode30() {
        return keyCode30;
    }

    public void setKeyCode30(com.c.a.c.c keyCode30) {
        this.keyCode30 = keyCode30;
    }

    public com.c.a.c.c getKeyCode31() {
        return keyCode31;
    }

    public void setKeyCode31(com.c.a.c.c keyCode31) {
        this.keyCode31 = keyCode31;
    }

    public com.c.a.c.c getKeyCode32() {
        return keyCode32;
    }

    public void setKeyCode32(com.c.a.c.c keyCode32) {
        this.keyCode32 = keyCode32;
    }

    /**
     * Slot 34's accessors precede slot 33's; this ordering changes nothing, since each pair reads
     * and writes only its own field.
     */
    public com.c.a.c.c getKeyCode34() {
        return keyCode34;
    }

    public void setKeyCode34(com.c.a.c.c keyCode34) {
        this.keyCode34 = keyCode34;
    }

    public com.c.a.c.c getKeyCode35() {
        return keyCode35;
    }

    public void setKeyCode35(com.c.a.c.c keyCode35) {
        this.keyCode35 = keyCode35;
    }

    public com.c.a.c.c getKeyCode33() {
        return keyCode33;
    }

    public void setKeyCode33(com.c.a.c.c keyCode33) {
        this.keyCode33 = keyCode33;
    }

    public com.c.a.c.c getKeyCode37() {
        return keyCode37;
    }

    public void setKeyCode37(com.c.a.c.c keyCode37) {
        this.keyCode37 = keyCode37;
    }

    public com.c.a.c.c getKeyCode36() {
        return keyCode36;
    }

    public void setKeyCode36(com.c.a.c.c keyCode36) {
        this.keyCode36 = keyCode36;
    }

    public com.c.a.c.c getKeyCode38() {
        return keyCode38;
    }

    public void setKeyCode38(com.c.a.c.c keyCode38) {
        this.keyCode38 = keyCode38;
    }

    public com.c.a.c.c getKeyCode39() {
        return keyCode39;
    }

    public void setKeyCode39(com.c.a.c.c keyCode39) {
        this.keyCode39 = keyCode39;
    }

    public com.c.a.c.c getKeyCode40() {
        return keyCode40;
    }

    public void setKeyCode40(com.c.a.c.c keyCode40) {
        this.keyCode40 = keyCode40;
    }

    public com.c.a.c.c getKeyCode41() {
        return keyCode41;
    }

    public void setKeyCode41(com.c.a.c.c keyCode41) {
        this.keyCode41 = keyCode41;
    }

    /**
     * Slots 18 and 04 sit between slot 41 and the entries accessor; they behave like every other
     * pair.
     */
    public com.c.a.c.c getKeyCode18() {
        return keyCode18;
    }

    public void setKeyCode18(com.c.a.c.c keyCode18) {
        this.keyCode18 = keyCode18;
    }

    public com.c.a.c.c getKeyCode04() {
        return keyCode04;
    }

    public void setKeyCode04(com.c.a.c.c keyCode04) {
        this.keyCode04 = keyCode04;
    }

    /**
     * Returns the Vector created with the object, not a copy, so adding or removing entries
     * through this reference changes the layout itself. No code here replaces the field, so every
     * call returns the same instance; it stays empty until a caller adds to it. Vector
     * synchronizes single calls such as add, but iterating while another thread adds can still
     * throw ConcurrentModificationException.
     */
    public Vector<KeyEntry> getEntries() {
        return entries;
    }

    /**
     * Slots 01 to 03 follow, then 05 onward; slot 04's pair appears earlier.
     */
    public com.c.a.c.c getKeyCode01() {
        return keyCode01;
    }

    public void setKeyCode01(com.c.a.c.c keyCode01) {
        this.keyCode01 = keyCode01;
    }

    public com.c.a.c.c getKeyCode02() {
        return keyCode02;
    }

    public void setKeyCode02(com.c.a.c.c keyCode02) {
        this.keyCode02 = keyCode02;
    }

    public com.c.a.c.c getKeyCode03() {
        return keyCode03;
    }

    public void setKeyCode03(com.c.a.c.c keyCode03) {
        this.keyCode03 = keyCode03;
    }

    public com.c.a.c.c getKeyCode05() {
        return keyCode05;
    }

    public void setKeyCode05(com.c.a.c.c keyCode05) {
        this.keyCode05 = keyCode05;
    }

    public com.c.a.c.c getKeyCode06() {
        return keyCode06;
    }

    public void setKeyCode06(com.c.a.c.c keyCode06) {
        this.keyCode06 = keyCode06;
    }

    public com.c.a.c.c getKeyCode07() {
        return keyCode07;
    }

    public void setKeyCode07(com.c.a.c.c keyCode07) {
        this.keyCode07 = keyCode07;
    }

    public com.c.a.c.c getKeyCode08() {
        return keyCode08;
    }

    public void setKeyCode08(com.c.a.c.c keyCode08) {
        this.keyCode08 = keyCode08;
    }

    public com.c.a.c.c getKeyCode09() {
        return keyCode09;
    }

    public void setKeyCode09(com.c.a.c.c keyCode09) {
        this.keyCode09 = keyCode09;
    }

    /**
     * Slot 11's accessors come before slot 10's.
     */
    public com.c.a.c.c getKeyCode11() {
        return keyCode11;
    }

    public void setKeyCode11(com.c.a.c.c keyCode11) {
        this.keyCode11 = keyCode11;
    }

    public com.c.a.c.c getKeyCode10() {
        return keyCode10;
    }

    public void setKeyCode10(com.c.a.c.c keyCode10) {
        this.keyCode10 = keyCode10;
    }

    public com.c.a.c.c getKeyCode12() {
        return keyCode12;
    }

    public void setKeyCode12(com.c.a.c.c keyCode12) {
        this.keyCode12 = keyCode12;
    }

    /**
     * Slot 15's accessors precede those of slots 13 and 14.
     */
    public com.c.a.c.c getKeyCode15() {
        return keyCode15;
    }

    public void setKeyCode15(com.c.a.c.c keyCode15) {
        this.keyCode15 = keyCode15;
    }

    public com.c.a.c.c getKeyCode13() {
        return keyCode13;
    }

    public void setKeyCode13(com.c.a.c.c keyCode13) {
        this.keyCode13 = keyCode13;
    }

    public com.c.a.c.c getKeyCode14() {
        return keyCode14;
    }

    public void setKeyCode14(com.c.a.c.c keyCode14) {
        this.keyCode14 = keyCode14;
    }

    public com.c.a.c.c getKeyCode16() {
        return keyCode16;
    }

    public void setKeyCode16(com.c.a.c.c keyCode16) {
        this.keyCode16 = keyCode16;
    }

    public com.c.a.c.c getKeyCode17() {
        return keyCode17;
    }

    public void setKeyCode17(com.c.a.c.c keyCode17) {
        this.keyCode17 = keyCode17;
    }

    /**
     * From slot 19, the pairs run in order up to 28, which completes all 41 slots; like the rest,
     * each setter stores its argument without copying or validating it.
     */
    public com.c.a.c.c getKeyCode19() {
        return keyCode19;
    }

    public void setKeyCode19(com.c.a.c.c keyCode19) {
        this.keyCode19 = keyCode19;
    }

    public com.c.a.c.c getKeyCode20() {
        return keyCode20;
    }

    public void setKeyCode20(com.c.a.c.c keyCode20) {
        this.keyCode20 = keyCode20;
    }

    public com.c.a.c.c getKeyCode21() {
        return keyCode21;
    }

    public void setKeyCode21(com.c.a.c.c keyCode21) {
        this.keyCode21 = keyCode21;
    }

    public com.c.a.c.c getKeyCode22() {
        return keyCode22;
    }

    public void setKeyCode22(com.c.a.c.c keyCode22) {
        this.keyCode22 = keyCode22;
    }

    public com.c.a.c.c getKeyCode23() {
        return keyCode23;
    }

    public void setKeyCode23(com.c.a.c.c keyCode23) {
        this.keyCode23 = keyCode23;
    }

    public com.c.a.c.c getKeyCode24() {
        return keyCode24;
    }

    public void setKeyCode24(com.c.a.c.c keyCode24) {
        this.keyCode24 = keyCode24;
    }

    public com.c.a.c.c getKeyCode25() {
        return keyCode25;
    }

    public void setKeyCode25(com.c.a.c.c keyCode25) {
        this.keyCode25 = keyCode25;
    }

    public com.c.a.c.c getKeyCode26() {
        return keyCode26;
    }

    public void setKeyCode26(com.c.a.c.c keyCode26) {
        this.keyCode26 = keyCode26;
    }

    public com.c.a.c.c getKeyCode27() {
        return keyCode27;
    }

    public void setKeyCode27(com.c.a.c.c keyCode27) {
        this.keyCode27 = keyCode27;
    }

    public com.c.a.c.c getKeyCode28() {
        return keyCode28;
    }

    public void setKeyCode28(com.c.a.c.c keyCode28) {
        this.keyCode28 = keyCode28;
    }
}
