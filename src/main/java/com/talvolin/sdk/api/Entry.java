package com.talvolin.sdk.api;

// One entry of a page.
public class Entry
{
	public final int id;
	public final String name;
	public final String code;
	public final int type;

	public Entry(int id, String name, String code, int type)
	{
		this.id = id;
		this.name = name;
		this.code = code;
		this.type = type;
	}
}
