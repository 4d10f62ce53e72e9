// Stand-in for the IR core that the SDK classes wrap (not available here): one setting.
package com.ircore.model;

public class SettingRecord {
    public final int id;
    public final String name;
    public final String value;

    public SettingRecord(int id, String name, String value) {
        this.id = id;
        this.name = name;
        this.value = value;
    }
}
