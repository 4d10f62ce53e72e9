// Stand-in for the IR core that the SDK classes wrap (not available here): one entry of a page.
package com.ircore.model;

public class EntryRecord {
    public int id;
    public String name;
    public String code;
    public int type;
}
