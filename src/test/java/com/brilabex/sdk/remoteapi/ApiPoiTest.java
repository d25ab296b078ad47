/*
 * Checks ApiPoi end to end against ApiServiceStandIn bound through Robolectric. Before every test
 * a fresh store is bound and the "Depots" category is added. Each test then drives ApiPoi and
 * checks either the results, or that an error reply or binder failure surfaces as the expected
 * exception. That exception must carry the service's message or the original cause.
 */
package com.brilabex.sdk.remoteapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.Looper;

import com.brilabex.navigation.standin.ApiServiceStandIn;
import com.brilabex.sdk.remoteapi.exception.GeneralException;
import com.brilabex.sdk.remoteapi.exception.InvalidLocationException;
import com.brilabex.sdk.remoteapi.model.Poi;
import com.brilabex.sdk.remoteapi.model.PoiCategory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApiPoiTest {
    private static final ComponentName API = new ComponentName("com.brilabex.truck", "com.brilabex.truck.ApiService");
    private static final int TIMEOUT = 1000;

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Registers the binder for the API component and binds it. Idling the main looper delivers
     * onServiceConnected, which replaces Api's shared mService, so each test starts with the
     * binder it passed and no POIs left from earlier tests.
     */
    private void connect(IBinder service) {
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(API), API, service);
        assertTrue(Api.getInstance().connect(app, "com.brilabex.truck"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void connectWithDepots() throws Exception {
        connect(new ApiServiceStandIn());
        ApiPoi.addPoiCategory("Depots", "/sdcard/depot.png", "SK", TIMEOUT);
    }

    /**
     * The AssertionError from fail() is not among the caught types, so a call that does not throw
     * ends the test with that message.
     */
    private static void assertFails(String message, Call call) {
        try {
            call.run();
            fail("no exception: " + message);
        } catch (GeneralException | InvalidLocationException e) {
            assertEquals(message, e.getMessage());
        }
    }

    private interface Call {
        void run() throws GeneralException, InvalidLocationException;
    }

    @Test
    public void addAndDeletePoi() throws Exception {
        Poi north = new Poi("Depots", "North", 1710000, 4815000);

        assertEquals("North", ApiPoi.addPoi(north, TIMEOUT));
        assertEquals(1, ApiPoi.getPoiList("Depots", false, TIMEOUT).size());

        // Deletion matches the name and both coordinates, so the same values find the stored
        // entry.
        assertEquals("North", ApiPoi.deletePoi(north, TIMEOUT));
        assertTrue(ApiPoi.getPoiList("Depots", false, TIMEOUT).isEmpty());
    }

    @Test
    public void poiFailuresBecomeInvalidLocationException() {
        assertFails("No such POI: North", () -> ApiPoi.deletePoi(new Poi("Depots", "North", 1, 2), TIMEOUT));
        assertFails("Unknown category: Shops", () -> ApiPoi.addPoi(new Poi("Shops", "A", 1, 2), TIMEOUT));
        // 18000001 is one past the largest allowed x, 18000000; in the next case, -9000001 is one
        // below the smallest allowed y.
        assertFails("Location outside the world: 18000001, 0", () -> ApiPoi.addPoi(new Poi("Depots", "A", 18000001, 0), TIMEOUT));
        assertFails("Location outside the world: 0, -9000001", () -> ApiPoi.addPoi(new Poi("Depots", "A", 0, -9000001), TIMEOUT));
    }

    @Test
    public void manageCategories() throws Exception {
        ApiPoi.makeUserPoiVisible(ApiPoi.USERDEFINE, "Depots", false, TIMEOUT);
        // ApiServiceStandIn stores the passed category whole, so visible must be false here too;
        // true would undo the call above and fail the isVisible check below.
        PoiCategory warned = ApiPoi.setPoiWarning(new PoiCategory("Depots", "/sdcard/depot.png", "SK", false, true), TIMEOUT);
        assertTrue(warned.isWarning());

        List<PoiCategory> categories = ApiPoi.getPoiCategoryList(TIMEOUT);
        assertEquals(1, categories.size());
        PoiCategory depots = categories.get(0);
        assertEquals("Depots", depots.getCategory());
        assertEquals("/sdcard/depot.png", depots.getBitmapPath());
        assertEquals("SK", depots.getIsoCode());
        assertFalse(depots.isVisible());
        assertTrue(depots.isWarning());

        // ApiServiceStandIn ignores the code and deletes by name only.
        ApiPoi.deletePoiCategory(String.valueOf(ApiPoi.USERDEFINE), "Depots", TIMEOUT);
        assertTrue(ApiPoi.getPoiCategoryList(TIMEOUT).isEmpty());
    }

    @Test
    public void categoryFailuresBecomeGeneralException() {
        // Fails because the setup method already added Depots; the duplicate check comes first, so
        // the null bitmap path is never looked at.
        assertFails("Category exists already: Depots", () -> ApiPoi.addPoiCategory("Depots", null, "SK", TIMEOUT));
        assertFails("Unknown category: Shops", () -> ApiPoi.deletePoiCategory("255", "Shops", TIMEOUT));
        assertFails("Unknown category: Shops", () -> ApiPoi.makeUserPoiVisible(ApiPoi.USERDEFINE, "Shops", true, TIMEOUT));
        assertFails("Unknown category: Shops", () -> ApiPoi.setPoiWarning(new PoiCategory("Shops", null, "SK", true, true), TIMEOUT));
        // ApiServiceStandIn answers with a one-element array holding the error Bundle; the test
        // expects ApiPoi to turn that into a GeneralException rather than a list.
        assertFails("Unknown category: Shops", () -> ApiPoi.getPoiList("Shops", false, TIMEOUT));
    }

    @Test
    public void listPois() throws Exception {
        ApiPoi.addPoi(new Poi("Depots", "North", 1710000, 4815000), TIMEOUT);
        ApiPoi.addPoi(new Poi("Depots", "South", 1720000, 4790000), TIMEOUT);

        List<Poi> pois = ApiPoi.getPoiList("Depots", false, TIMEOUT);

        assertEquals(2, pois.size());
        assertEquals("North", pois.get(0).getName());
        assertEquals("Depots", pois.get(0).getCategory());
        assertEquals(1720000, pois.get(1).getX());
        assertEquals(4790000, pois.get(1).getY());
    }

    @Test
    public void findNearbyPois() throws Exception {
        ApiPoi.addPoi(new Poi("Depots", "North", 1710000, 4815000), TIMEOUT);
        ApiPoi.addPoi(new Poi("Depots", "South", 1720000, 4790000), TIMEOUT);
        ApiPoi.addPoi(new Poi("Depots", "East", 1760000, 4800000), TIMEOUT);

        // South is off by 1000 in both x and y (squared sum 2000000), North by -11000 and 24000,
        // so South is nearest.
        assertEquals("South", ApiPoi.findNearbyPoi(ApiPoi.USERDEFINE, "Depots", 1721000, 4791000, TIMEOUT).getName());

        // From 1750000, 4800000 the squared distances are 100000000 for East, 1000000000 for South
        // and 1825000000 for North; the limit of 2 keeps East, then South.
        List<Poi> nearest = ApiPoi.findNearbyPoiList(ApiPoi.USERDEFINE, "Depots", 1750000, 4800000, 2, TIMEOUT);
        assertEquals(2, nearest.size());
        assertEquals("East", nearest.get(0).getName());
        assertEquals("South", nearest.get(1).getName());
    }

    @Test
    public void findNearbyFailures() throws Exception {
        // A category number other than USERDEFINE gets an empty array from ApiServiceStandIn, and
        // the test expects an empty list rather than an exception.
        assertTrue(ApiPoi.findNearbyPoiList(ApiPoi.PETROL_STATION, "", 0, 0, 5, TIMEOUT).isEmpty());
        // Depots exists but holds no POIs, so the list has no first element and the single-POI
        // call reports that.
        assertFails("No POI of Depots near 0, 0", () -> ApiPoi.findNearbyPoi(ApiPoi.USERDEFINE, "Depots", 0, 0, TIMEOUT));
        assertFails("Unknown category: Shops", () -> ApiPoi.findNearbyPoi(ApiPoi.USERDEFINE, "Shops", 0, 0, TIMEOUT));
        // The range check runs before the category lookup, so a y one past 9000000 fails even for
        // a known category.
        assertFails("Location outside the world: 0, 9000001", () -> ApiPoi.findNearbyPoiList(ApiPoi.USERDEFINE, "Depots", 0, 9000001, 5, TIMEOUT));
    }

    @Test
    public void binderFailuresKeepTheirCause() {
        // Every method of this proxy throws DeadObjectException; AIDL methods declare
        // RemoteException, so it reaches the caller unwrapped instead of as
        // UndeclaredThrowableException.
        IApiService dead = (IApiService) Proxy.newProxyInstance(IApiService.class.getClassLoader(), new Class<?>[] { IApiService.class },
                (proxy, method, args) -> { throw new DeadObjectException(); });
        Binder binder = new Binder();
        // attachInterface makes queryLocalInterface return the proxy, so
        // IApiService.Stub.asInterface in Api hands the proxy itself to ApiPoi.
        binder.attachInterface(dead, IApiService.class.getName());
        connect(binder);

        try {
            ApiPoi.addPoi(new Poi("Depots", "North", 1, 2), TIMEOUT);
            fail();
        } catch (InvalidLocationException e) {
            // A failed addPoi is wrapped as InvalidLocationException and a failed category listing
            // as GeneralException; both keep the binder exception as the cause.
            assertTrue(e.getCause() instanceof DeadObjectException);
        }
        try {
            ApiPoi.getPoiCategoryList(TIMEOUT);
            fail();
        } catch (GeneralException e) {
            assertTrue(e.getCause() instanceof DeadObjectException);
        }
    }
}
