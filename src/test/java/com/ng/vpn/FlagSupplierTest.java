package com.ng.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlagSupplierTest {

    @Test
    public void suppliersGiveTheValueOfTheirHoldersFlags() {
        ValueSupplier cache = CacheFlagHolder.supplier;
        ValueSupplier preference = PreferenceFlagHolder.supplier;
        ValueSupplier settings = SettingsFlagHolder.supplier;
        try {
            assertNull(CacheSupplier.INSTANCE.zza());
            CacheFlagHolder.supplier = () -> new CacheFlags(30L);
            PreferenceFlagHolder.supplier = () -> new PreferenceFlags("dark");
            SettingsFlagHolder.supplier = () -> new SettingsFlags(true);

            assertEquals(30L, CacheSupplier.INSTANCE.zza());
            assertEquals("dark", PreferenceSupplier.INSTANCE.zza());
            assertEquals(true, SettingsSupplier.INSTANCE.zza());
            assertTrue(FlagRegistry.flags.contains(SettingsSupplier.INSTANCE));
        } finally {
            CacheFlagHolder.supplier = cache;
            PreferenceFlagHolder.supplier = preference;
            SettingsFlagHolder.supplier = settings;
        }
    }
}
