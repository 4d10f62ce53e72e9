package com.talvolin.sdk.api;

import java.util.List;

// A page of codes, as the api hands it out.
public class Page
{
	public final int id;
	public final String name;
	public final String brand;
	public final String model;
	public final int type;
	public final String code;
	public final int version;
	public final List<Entry> entries;

	public Page(int id, String name, String brand, String model, int type, String code, int version, List<Entry> entries)
	{
		this.id = id;
		this.name = name;
		this.brand = brand;
		this.model = model;
		this.type = type;
		this.code = code;
		this.version = version;
		this.entries = entries;
	}
}
