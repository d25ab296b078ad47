/*
 * Shows the order an app follows. Robolectric is first told which binder answers each service
 * bind. The app then connects SidebarConnection and Api, and idles the main looper so the
 * connected callbacks arrive. Only after that does it make ApiPoi calls, which go to
 * ApiServiceStandIn's in-memory store. A category is created before any POI is added to it, and
 * the results are printed.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.brilabex.navigation.standin.ApiServiceStandIn;
import com.brilabex.navigation.standin.SidebarServiceStandIn;
import com.brilabex.sdk.remoteapi.Api;
import com.brilabex.sdk.remoteapi.ApiPoi;
import com.brilabex.sdk.remoteapi.model.Poi;
import com.brilabex.sidebar.Sidebar;
import com.brilabex.sidebar.SidebarConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What an app that uses SidebarSDK writes, run under Robolectric (the Android host here) with
 * the stand-in navigation app from stubs/. Started by: mvn -q -B -Pexample test
 */
@RunWith(RobolectricTestRunner.class)
public class SidebarExample {
    /**
     * Passed as the timeout of every ApiPoi call; ApiServiceStandIn ignores it.
     */
    private static final int TIMEOUT = 1000;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        // Host: the stand-in navigation app answers the binds of SidebarConnection and Api.
        ComponentName sidebarService = new ComponentName("com.brilabex.truck", "com.brilabex.truck.SidebarService");
        // The class name is the package plus ".ApiService", which is exactly what Api.connect
        // builds with setClassName, so the intent registered below matches the one Api binds.
        ComponentName apiService = new ComponentName("com.brilabex.truck", "com.brilabex.truck.ApiService");
        // Otherwise Robolectric calls onServiceDisconnected on every unbindService, which Android
        // does not do for an intentional unbind.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(sidebarService), sidebarService, new SidebarServiceStandIn());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(apiService), apiService, new ApiServiceStandIn());

        // The app: connect to the sidebar and to the remote API.
        SidebarConnection.getInstance().connect(app, Sidebar.NaviType.Truck, "YOUR-LICENSE-KEY", new SidebarConnection.SidebarConnectionListener() {
            @Override
            public void onSidebarConnected(SidebarConnection.ConnectionResult result, Sidebar sidebar) {
                System.out.println("Sidebar connected: " + result.isConnected() + " (" + result.getErrorCode() + ": " + result.getErrorMessage() + ")");
            }

            @Override
            public void onSidebarDisconnected() {
                System.out.println("Sidebar disconnected");
            }
        });
        Api.getInstance().connect(app, "com.brilabex.truck");
        // Robolectric posts the onServiceConnected callbacks to the main looper; until the looper
        // idles, Api.getService() still returns null.
        shadowOf(Looper.getMainLooper()).idle();

        ApiPoi.addPoiCategory("Depots", "/sdcard/depot.png", "SK", TIMEOUT);
        // Accepted only because the category was added just above; ApiServiceStandIn answers an
        // unknown category with an error Bundle.
        ApiPoi.addPoi(new Poi("Depots", "Bratislava depot", 1710000, 4815000), TIMEOUT);
        ApiPoi.addPoi(new Poi("Depots", "Kosice depot", 2126000, 4872000), TIMEOUT);

        for (Poi poi : ApiPoi.getPoiList("Depots", false, TIMEOUT)) {
            System.out.println("POI: " + poi.getName() + " at " + poi.getX() + ", " + poi.getY());
        }
        // ApiServiceStandIn orders POIs by squared distance: Kosice depot is off by dx 196000, dy
        // 2000 and Bratislava by dx -220000, dy -55000, so Kosice depot is printed.
        Poi nearest = ApiPoi.findNearbyPoi(ApiPoi.USERDEFINE, "Depots", 1930000, 4870000, TIMEOUT);
        System.out.println("Nearest to 1930000, 4870000: " + nearest.getName());
    }
}
