// Stand-in for the IR core that the SDK classes wrap (not available here): a page of codes.
package com.ircore.model;

import java.util.List;

public class PageRecord {
    public int id;
    public String name;
    public String brand;
    public String model;
    public int type;
    public String code;
    public int version;
    public List<EntryRecord> entries;
}
