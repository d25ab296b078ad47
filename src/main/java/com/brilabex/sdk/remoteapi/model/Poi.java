/*
 * A point of interest with no setters and a Bundle form. writeBundle and readBundle use the same
 * four keys, so a Poi survives the trip through IApiService; ApiServiceStandIn reads the POIs sent
 * to it this way.
 */
package com.brilabex.sdk.remoteapi.model;

import android.os.Bundle;

/**
 * Point of interest: its location (degrees times 100000), category name and name.
 */
public class Poi {
    private int mX;
    private int mY;
    private String mCategory;
    private String mName;

    public Poi(String category, String name, int x, int y) {
        mCategory = category;
        mName = name;
        mX = x;
        mY = y;
    }

    public int getX() {
        return mX;
    }

    public int getY() {
        return mY;
    }

    public String getCategory() {
        return mCategory;
    }

    public String getName() {
        return mName;
    }

    public static Bundle writeBundle(Poi poi) {
        Bundle bundle = new Bundle();
        bundle.putInt("x", poi.mX);
        bundle.putInt("y", poi.mY);
        bundle.putString("category", poi.mCategory);
        bundle.putString("name", poi.mName);
        return bundle;
    }

    public static Poi readBundle(Bundle bundle) {
        // Missing keys give null strings and coordinates of 0, which are the Bundle getters'
        // defaults.
        return new Poi(bundle.getString("category"), bundle.getString("name"), bundle.getInt("x"), bundle.getInt("y"));
    }
}
