package com.talvolin.sdk.api;

// One setting.
public class Setting
{
	public int id;
	public String name;
	public String value;
}
