/*
 * Mapping runs top down: convertPages converts each page with convertPage, which converts its
 * entry list with convertEntries and each entry with convertEntry. convertSetting maps the other
 * way, from a Setting to a SettingRecord. Every method returns null for null input.
 */
package com.talvolin.sdk.api;

import java.util.ArrayList;
import java.util.List;

// Converts between the internal records and this package's model classes.
class ModelMapper
{
	public static Page convertPage(com.ircore.model.PageRecord origPage)
	{
		Page page = null;
		
		if(origPage != null)
		{
			List<Entry> entries = convertEntries(origPage.entries);
			page = new Page(origPage.id, origPage.name, origPage.brand, origPage.model, origPage.type, origPage.code, origPage.version, entries);
		}
		
		return page;
	}
	
	public static Entry convertEntry(com.ircore.model.EntryRecord origEntry)
	{
		Entry entry = null;
		
		if(origEntry != null)
			entry = new Entry(origEntry.id, origEntry.name, origEntry.code, origEntry.type);
		
		return entry;
	}

	public static com.ircore.model.SettingRecord convertSetting(Setting setting)
	{
		com.ircore.model.SettingRecord entry = null;
		
		if(setting != null)
			entry = new com.ircore.model.SettingRecord(setting.id, setting.name, setting.value);
		
		return entry;
	}
	
	public static List<Entry> convertEntries(List<com.ircore.model.EntryRecord> origEntries)
	{
		List<Entry> entries = null;
		
		// An empty list maps to null rather than to an empty list, so a page with no entries gets
		// a null entry list.
		if(origEntries != null && origEntries.size() > 0)
		{
			entries = new ArrayList<Entry>(origEntries.size());
			
			// Order and size are kept, and a null element becomes a null entry because
			// convertEntry returns null for it.
			for(com.ircore.model.EntryRecord entry : origEntries)
				entries.add(convertEntry(entry));
		}

		return entries;
	}

	public static Page[] convertPages(com.ircore.model.PageRecord[] origPages)
	{
		Page[] pages = null;
		
		// As in convertEntries, an empty array yields null, and a null element yields a null page
		// at the same index.
		if(origPages != null && origPages.length > 0)
		{
			pages = new Page[origPages.length];
			
			for(int i = 0; i < origPages.length; i ++ )
				pages[i] = convertPage(origPages[i]);
			
		}
		
		return pages;
	}

}
