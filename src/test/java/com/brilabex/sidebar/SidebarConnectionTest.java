/*
 * Tests SidebarConnection's connect and disconnect paths with SidebarServiceStandIn bound through
 * Robolectric. Refused connections go through the real bind. A live connection is instead planted
 * by reflection into the singleton's private fields. @After clears mService so no test inherits
 * another's service. Each listener call is recorded in results, sidebars and disconnects for the
 * assertions.
 */
package com.brilabex.sidebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Looper;

import com.brilabex.navigation.standin.SidebarServiceStandIn;
import com.brilabex.sidebar.SidebarConnection.ConnectionResult;
import com.brilabex.sidebar.api.ISidebarService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SidebarConnectionTest {
    private static final ComponentName TRUCK = new ComponentName("com.brilabex.truck", "com.brilabex.truck.SidebarService");

    private final Application app = RuntimeEnvironment.getApplication();
    private final SidebarServiceStandIn navi = new SidebarServiceStandIn();
    /**
     * Every test gets the same singleton instance, which is why forgetService resets its state.
     */
    private final SidebarConnection connection = SidebarConnection.getInstance();
    private final List<ConnectionResult> results = new ArrayList<ConnectionResult>();
    private final List<Sidebar> sidebars = new ArrayList<Sidebar>();
    private int disconnects = 0;

    private final SidebarConnection.SidebarConnectionListener listener = new SidebarConnection.SidebarConnectionListener() {
        @Override
        public void onSidebarConnected(ConnectionResult result, Sidebar sidebar) {
            results.add(result);
            sidebars.add(sidebar);
        }

        @Override
        public void onSidebarDisconnected() {
            disconnects++;
        }
    };

    @Before
    public void hostNavigation() {
        // As on Android, unbinding on purpose does not call onServiceDisconnected.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        // Binds to this component are answered by this test's navi, a new object for each test.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(TRUCK), TRUCK, navi);
    }

    @After
    public void forgetService() throws Exception {
        field("mService").set(connection, null);
    }

    /**
     * Expects exactly one listener call after the looper idles, with a null Sidebar and no service
     * kept, as a refused connection leaves it.
     */
    private ConnectionResult connect() {
        connection.connect(app, Sidebar.NaviType.Truck, "any key", listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        assertNull(sidebars.get(0));
        assertNull(connection.getService());
        return results.get(0);
    }

    @Test
    public void connectReportsLicenceRefusalAndUnbinds() {
        ConnectionResult result = connect();

        assertFalse(result.isConnected());
        assertEquals(ConnectionResult.RESULT_FAILED_INVALID_LICENSE, result.getErrorCode());
        assertEquals("Invalid license key", result.getErrorMessage());
        // One unbind shows that the refused connection released its binding.
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void connectReportsNavigationNotRunningBeforeLicence() {
        navi.setNaviRunning(false);

        // navi would also refuse this key, so getting this code shows the running check comes
        // before the licence check.
        assertEquals(ConnectionResult.RESULT_FAILED_NAVI_NOT_RUNNING, connect().getErrorCode());
    }

    @Test
    public void connectReportsFailedBindAtOnce() {
        // Makes bindService return false; the result arrives without idling the looper, so it is
        // reported from within connect itself.
        shadowOf(app).declareComponentUnbindable(TRUCK);

        connection.connect(app, Sidebar.NaviType.Truck, "any key", listener);

        assertEquals(1, results.size());
        assertEquals(ConnectionResult.RESULT_FAILED_SERVICE_CONNECTION, results.get(0).getErrorCode());
        assertEquals("Failed to bind to sidebar service", results.get(0).getErrorMessage());
    }

    /**
     * Puts the connection into the state that onServiceConnected leaves on success: the stand-in
     * refuses every licence, so success can't be reached through it.
     */
    private void connectBehindLicence() throws Exception {
        // Reflection ties these names to SidebarConnection's private fields and method; renaming
        // one makes this fail at run time with NoSuchFieldException or NoSuchMethodException.
        field("mContext").set(connection, app);
        field("mListener").set(connection, listener);
        field("mService").set(connection, ISidebarService.Stub.asInterface(navi));
        Method register = SidebarConnection.class.getDeclaredMethod("registerNaviFinishedReceiver");
        register.setAccessible(true);
        // Registers the receiver for the finish action, whose removal the disconnect tests check.
        register.invoke(connection);
    }

    private static Field field(String name) throws Exception {
        Field field = SidebarConnection.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @Test
    public void disconnectDeinitsTellsListenerAndUnbindsOnce() throws Exception {
        connectBehindLicence();

        // The second call must do nothing: the assertions below count one deinit, one listener
        // call and one unbind.
        connection.disconnect();
        connection.disconnect();

        assertTrue(navi.isDeinitialized());
        assertEquals(1, disconnects);
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
        assertNull(connection.getService());
        // No receiver left for the finish action shows that disconnect unregistered it.
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent("com.brilabex.intent.action.finish")).isEmpty());
    }

    @Test
    public void finishBroadcastDisconnects() throws Exception {
        connectBehindLicence();

        // A different action reaches no receiver of SidebarConnection, so nothing is disconnected.
        app.sendBroadcast(new Intent("com.brilabex.intent.action.other"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, disconnects);

        app.sendBroadcast(new Intent("com.brilabex.intent.action.finish"));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(navi.isDeinitialized());
        assertEquals(1, disconnects);
        assertNull(connection.getService());
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent("com.brilabex.intent.action.finish")).isEmpty());
    }

    @Test
    public void lostServiceDisconnects() throws Exception {
        connectBehindLicence();

        ((ServiceConnection) field("mConnection").get(connection)).onServiceDisconnected(TRUCK);

        // onServiceDisconnected is called directly to mimic the service process dying. The test
        // expects no deinit on a lost service, but still one listener call and the receiver
        // removed.
        assertFalse(navi.isDeinitialized());
        assertEquals(1, disconnects);
        assertNull(connection.getService());
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent("com.brilabex.intent.action.finish")).isEmpty());
    }
}
