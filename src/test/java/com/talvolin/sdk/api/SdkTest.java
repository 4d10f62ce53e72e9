package com.talvolin.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ircore.model.EntryRecord;
import com.ircore.model.PageRecord;
import com.ircore.model.SettingRecord;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class SdkTest {

    @Test
    public void modelMapperKeepsNullsAndGivesNullForEmptyLists() {
        assertNull(ModelMapper.convertPage(null));
        assertNull(ModelMapper.convertPages(null));
        assertNull(ModelMapper.convertPages(new PageRecord[0]));
        assertNull(ModelMapper.convertSetting(null));

        PageRecord record = new PageRecord();
        record.id = 7;
        record.name = "Oi TV HD";
        record.entries = new ArrayList<>();
        assertNull(ModelMapper.convertPage(record).entries);

        EntryRecord entry = new EntryRecord();
        entry.name = "POWER TOGGLE";
        record.entries = Arrays.asList(entry, null);
        Page[] pages = ModelMapper.convertPages(new PageRecord[] {null, record});
        assertNull(pages[0]);
        assertEquals(7, pages[1].id);
        assertEquals("Oi TV HD", pages[1].name);
        assertEquals("POWER TOGGLE", pages[1].entries.get(0).name);
        assertNull(pages[1].entries.get(1));

        Setting setting = new Setting();
        setting.id = 3;
        setting.value = "38000";
        SettingRecord converted = ModelMapper.convertSetting(setting);
        assertEquals(3, converted.id);
        assertEquals("38000", converted.value);
    }

    @Test
    public void tokenLoaderReadsTheBundledResourceAndNothingWithoutOne() {
        assertEquals("token-de-teste", new TokenLoader().getToken());

        assertNull(new TokenLoader() {
            @Override
            protected InputStream openResource() {
                return null;
            }
        }.getToken());
        assertNull(new TokenLoader() {
            @Override
            protected InputStream openResource() {
                return new ByteArrayInputStream(new byte[0]);
            }
        }.getToken());
    }
}
