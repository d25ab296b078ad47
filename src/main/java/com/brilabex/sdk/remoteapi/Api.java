/*
 * Holds the one process-wide binding to the navigation app's remote API service. connect() starts
 * an asynchronous bind, and the ServiceConnection later stores or clears the IApiService that
 * getService() hands to ApiPoi.
 */
package com.brilabex.sdk.remoteapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Connection to the remote API service of the navigation application, used by {@link ApiPoi}.
 * Use connect() once; getService() returns null until the service is connected.
 */
public class Api {

    private static final Api INSTANCE = new Api();

    /**
     * Set and cleared only by mConnection's callbacks, so it stays null between connect() and the
     * first onServiceConnected.
     */
    private IApiService mService = null;

    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = IApiService.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Called when the service's process is lost, not on unbindService; after that
            // getService() returns null again.
            mService = null;
        }
    };

    private Api() {
    }

    public static Api getInstance() {
        return INSTANCE;
    }

    /**
     * Binds the remote API service "&lt;packageName&gt;.ApiService" of the navigation application.
     *
     * @param context Android context
     * @param packageName package of the navigation application, e.g. "com.brilabex.truck"
     * @return false if the service could not be bound
     */
    public boolean connect(Context context, String packageName) {
        Intent intent = new Intent();
        intent.setClassName(packageName, packageName + ".ApiService");

        // True means only that the bind was accepted; the service itself arrives later through
        // mConnection.
        return context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Get remote API service interface.
     */
    public IApiService getService() {
        return mService;
    }
}
