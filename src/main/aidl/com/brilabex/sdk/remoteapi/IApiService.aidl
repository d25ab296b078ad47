package com.brilabex.sdk.remoteapi;

import android.os.Bundle;

/**
 * Remote API service of the navigation app, bound as "<package>.ApiService". Each call answers
 * a reply Bundle (or an array of them) that carries an "exception" string when the call failed.
 */
interface IApiService {
    Bundle addPoi(in Bundle poi, int timeout);
    Bundle addPoiCategory(String category, String bitmapPath, String isoCode, int timeout);
    Bundle deletePoiCategory(String categoryCode, String name, int timeout);
    Bundle deletePoi(in Bundle poi, int timeout);
    Bundle makeUserPoiVisible(int userCategoryID, String name, boolean enabled, int timeout);
    Bundle[] getPoiList(String fileName, boolean bCompile, int timeout);
    Bundle findNearbyPoi(int categoryNumber, String category, int x, int y, int timeout);
    Bundle[] findNearbyPoiList(int categoryNumber, String category, int x, int y, int maxCount, int timeout);
    Bundle[] getPoiCategoryList(int timeout);
    Bundle setPoiWarning(in Bundle poiCategory, int timeout);
}
