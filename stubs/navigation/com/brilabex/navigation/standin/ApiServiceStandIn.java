/*
 * Stand-in for the remote API service of the Brilabex navigation app (Truck, Taxi or Fleet), a
 * host program that can't be had here. It keeps user POI categories and their POIs in memory; it
 * holds no map, so only user categories (ApiPoi.USERDEFINE) have POIs.
 */
package com.brilabex.navigation.standin;

import android.os.Bundle;

import com.brilabex.sdk.remoteapi.ApiPoi;
import com.brilabex.sdk.remoteapi.IApiService;
import com.brilabex.sdk.remoteapi.model.Poi;
import com.brilabex.sdk.remoteapi.model.PoiCategory;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps POI categories and their POIs in two insertion-ordered maps keyed by category name;
 * addPoiCategory and deletePoiCategory fill and empty both maps together, so a category has a POI
 * list exactly when it is known. Each call answers with Bundles: a result goes under "value", and
 * a failure puts a message under "exception" instead of throwing. findNearbyPoi runs
 * findNearbyPoiList with a count of one and wraps its first hit. That list search copies the
 * category's POIs and sorts them by squared distance from the point.
 */
public class ApiServiceStandIn extends IApiService.Stub {
    private final Map<String, PoiCategory> mCategories = new LinkedHashMap<String, PoiCategory>();
    private final Map<String, List<Poi>> mPois = new LinkedHashMap<String, List<Poi>>();

    @Override
    public Bundle addPoi(Bundle poiBundle, int timeout) {
        Poi poi = Poi.readBundle(poiBundle);
        List<Poi> pois = mPois.get(poi.getCategory());
        if (pois == null) {
            return error("Unknown category: " + poi.getCategory());
        }
        if (!inWorld(poi.getX(), poi.getY())) {
            return error("Location outside the world: " + poi.getX() + ", " + poi.getY());
        }
        pois.add(poi);
        return value(poi.getName());
    }

    @Override
    public Bundle addPoiCategory(String category, String bitmapPath, String isoCode, int timeout) {
        if (mCategories.containsKey(category)) {
            return error("Category exists already: " + category);
        }
        mCategories.put(category, new PoiCategory(category, bitmapPath, isoCode, true, false));
        mPois.put(category, new ArrayList<Poi>());
        return new Bundle();
    }

    @Override
    public Bundle deletePoiCategory(String categoryCode, String name, int timeout) {
        if (mCategories.remove(name) == null) {
            return error("Unknown category: " + name);
        }
        mPois.remove(name);
        return new Bundle();
    }

    @Override
    public Bundle deletePoi(Bundle poiBundle, int timeout) {
        Poi poi = Poi.readBundle(poiBundle);
        List<Poi> pois = mPois.get(poi.getCategory());
        if (pois == null) {
            return error("Unknown category: " + poi.getCategory());
        }
        for (Poi p : pois) {
            if (p.getName().equals(poi.getName()) && p.getX() == poi.getX() && p.getY() == poi.getY()) {
                pois.remove(p);
                return value(p.getName());
            }
        }
        return error("No such POI: " + poi.getName());
    }

    @Override
    public Bundle makeUserPoiVisible(int userCategoryID, String name, boolean enabled, int timeout) {
        PoiCategory c = mCategories.get(name);
        if (c == null) {
            return error("Unknown category: " + name);
        }
        mCategories.put(name, new PoiCategory(name, c.getBitmapPath(), c.getIsoCode(), enabled, c.isWarning()));
        return new Bundle();
    }

    @Override
    public Bundle[] getPoiList(String fileName, boolean bCompile, int timeout) {
        List<Poi> pois = mPois.get(fileName);
        if (pois == null) {
            return new Bundle[] { error("Unknown category: " + fileName) };
        }
        return toBundles(pois);
    }

    @Override
    public Bundle findNearbyPoi(int categoryNumber, String category, int x, int y, int timeout) {
        Bundle[] found = findNearbyPoiList(categoryNumber, category, x, y, 1, timeout);
        if (found.length == 0) {
            return error("No POI of " + category + " near " + x + ", " + y);
        }
        if (found[0].containsKey("exception")) {
            return found[0];
        }
        Bundle result = new Bundle();
        result.putBundle("value", found[0]);
        return result;
    }

    @Override
    public Bundle[] findNearbyPoiList(int categoryNumber, String category, final int x, final int y, int maxCount, int timeout) {
        if (!inWorld(x, y)) {
            return new Bundle[] { error("Location outside the world: " + x + ", " + y) };
        }
        if (categoryNumber != ApiPoi.USERDEFINE) {
            return new Bundle[0];
        }
        List<Poi> pois = mPois.get(category);
        if (pois == null) {
            return new Bundle[] { error("Unknown category: " + category) };
        }
        List<Poi> nearest = new ArrayList<Poi>(pois);
        nearest.sort(Comparator.comparingLong(p -> distanceSquared(p, x, y)));
        return toBundles(nearest.subList(0, Math.min(maxCount, nearest.size())));
    }

    @Override
    public Bundle[] getPoiCategoryList(int timeout) {
        Bundle[] result = new Bundle[mCategories.size()];
        int i = 0;
        for (PoiCategory c : mCategories.values()) {
            result[i++] = PoiCategory.writeBundle(c);
        }
        return result;
    }

    @Override
    public Bundle setPoiWarning(Bundle poiCategory, int timeout) {
        PoiCategory c = PoiCategory.readBundle(poiCategory);
        if (!mCategories.containsKey(c.getCategory())) {
            return error("Unknown category: " + c.getCategory());
        }
        mCategories.put(c.getCategory(), c);
        Bundle result = new Bundle();
        result.putBundle("value", PoiCategory.writeBundle(c));
        return result;
    }

    /**
     * x within ±180 and y within ±90 degrees, both times 100000.
     */
    private static boolean inWorld(int x, int y) {
        return x >= -18000000 && x <= 18000000 && y >= -9000000 && y <= 9000000;
    }

    private static long distanceSquared(Poi poi, int x, int y) {
        long dx = poi.getX() - (long) x;
        long dy = poi.getY() - (long) y;
        return dx * dx + dy * dy;
    }

    private static Bundle[] toBundles(List<Poi> pois) {
        Bundle[] result = new Bundle[pois.size()];
        for (int i = 0; i < result.length; ++i) {
            result[i] = Poi.writeBundle(pois.get(i));
        }
        return result;
    }

    private static Bundle value(String value) {
        Bundle result = new Bundle();
        result.putString("value", value);
        return result;
    }

    private static Bundle error(String message) {
        Bundle result = new Bundle();
        result.putString("exception", message);
        return result;
    }
}
