/*
 * Checks that CacheSupplier, PreferenceSupplier and SettingsSupplier each give the value held in
 * the flags object that their holder's static supplier returns.
 */
package com.ng.vpn;

import static org.junit.Assert.assertEquals;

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
        // The holders' suppliers are static, so the originals are saved and restored in finally to
        // keep other tests from seeing the replacements.
        try {
            CacheFlagHolder.supplier = () -> new CacheFlags(30L);
            PreferenceFlagHolder.supplier = () -> new PreferenceFlags("dark");
            SettingsFlagHolder.supplier = () -> new SettingsFlags(true);

            // 30L, "dark" and true come straight from the flag objects built by the replaced
            // suppliers.
            assertEquals(30L, CacheSupplier.INSTANCE.get());
            assertEquals("dark", PreferenceSupplier.INSTANCE.get());
            assertEquals(true, SettingsSupplier.INSTANCE.get());
        } finally {
            CacheFlagHolder.supplier = cache;
            PreferenceFlagHolder.supplier = preference;
            SettingsFlagHolder.supplier = settings;
        }
    }
}
