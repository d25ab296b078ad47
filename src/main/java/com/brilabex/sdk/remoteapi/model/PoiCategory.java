/*
 * Holds one user POI category and converts it to and from a Bundle under five fixed keys.
 * ApiServiceStandIn stores these and replaces the whole record when visibility or warning changes,
 * so each change is a new object rather than a setter call.
 */
package com.brilabex.sdk.remoteapi.model;

import android.os.Bundle;

/**
 * User POI category: its name, bitmap path, ISO code, and whether its POIs are visible and warned of.
 */
public class PoiCategory {
    private String mCategory;
    private String mBitmapPath;
    private String mIsoCode;
    private boolean mVisible;
    private boolean mWarning;

    public PoiCategory(String category, String bitmapPath, String isoCode, boolean visible, boolean warning) {
        mCategory = category;
        mBitmapPath = bitmapPath;
        mIsoCode = isoCode;
        mVisible = visible;
        mWarning = warning;
    }

    public String getCategory() {
        return mCategory;
    }

    public String getBitmapPath() {
        return mBitmapPath;
    }

    public String getIsoCode() {
        return mIsoCode;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public boolean isWarning() {
        return mWarning;
    }

    /**
     * Key names must match readBundle's; a mismatch gives null or false rather than an error.
     */
    public static Bundle writeBundle(PoiCategory poiCategory) {
        Bundle bundle = new Bundle();
        bundle.putString("category", poiCategory.mCategory);
        bundle.putString("bitmapPath", poiCategory.mBitmapPath);
        bundle.putString("isoCode", poiCategory.mIsoCode);
        bundle.putBoolean("visible", poiCategory.mVisible);
        bundle.putBoolean("warning", poiCategory.mWarning);
        return bundle;
    }

    public static PoiCategory readBundle(Bundle bundle) {
        // Absent flags read as false, so a Bundle without "visible" gives a category whose
        // isVisible() is false.
        return new PoiCategory(bundle.getString("category"), bundle.getString("bitmapPath"), bundle.getString("isoCode"),
                bundle.getBoolean("visible"), bundle.getBoolean("warning"));
    }
}
