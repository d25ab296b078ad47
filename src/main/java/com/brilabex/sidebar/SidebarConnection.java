package com.brilabex.sidebar;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.brilabex.sidebar.api.ISidebarService;
import com.brilabex.sidebar.widgets.Widget;

/**
 * Use this class to get sidebar object, which allows you to interact with Brilabex Sidebar.
 * Use connect() method to obtain sidebar. Connection needs to be established to assure
 * Brilabex service is running and gives you access to the sidebar.
 */
public class SidebarConnection {
	
    /**
     * Single process-wide instance. connect() overwrites the context, listener and license key, so
     * only the latest connection attempt is tracked.
     */
    private static final SidebarConnection INSTANCE = new SidebarConnection();

    private ISidebarService mService = null;
    private SidebarConnectionListener mListener;

    private Context mContext;
    private String mLicenseKey;

    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = ISidebarService.Stub.asInterface(service);
            
            int errorCode = ConnectionResult.RESULT_OK;
            try {
                // Navigation is checked before the license, so a stopped navigation app reports
                // NAVI_NOT_RUNNING even when the key is also invalid.
                if (!mService.isNaviRunning()) {
                	errorCode = ConnectionResult.RESULT_FAILED_NAVI_NOT_RUNNING;
                } else if (!mService.checkLicense(mLicenseKey))  {
                	errorCode = ConnectionResult.RESULT_FAILED_INVALID_LICENSE;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            
            // if connection result isnt ok, unbind service
            if (errorCode != ConnectionResult.RESULT_OK) {
            	// On failure the listener gets a null Sidebar. The service is then unbound and
            	// cleared so that a later disconnect() does nothing.
            	ConnectionResult result = new ConnectionResult(errorCode);
                invokeConnectedCallback(result, null);

                mContext.unbindService(mConnection);
                mService = null;
                return;
            }
            
            // register broadcast receiver when connection established
            registerNaviFinishedReceiver();

        	// If getWidgets fails, widgets stays null and a Sidebar is still created and reported
        	// as RESULT_OK.
        	Widget[] widgets = null;
        	try {
        		widgets = mService.getWidgets();
            } catch (RemoteException e) {
                e.printStackTrace();
            }

        	ConnectionResult result = new ConnectionResult(ConnectionResult.RESULT_OK);
        	Sidebar sidebar = new Sidebar(mService, widgets);
            invokeConnectedCallback(result, sidebar);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The listener is notified, and mService cleared, only when a service was held and a
            // listener is set.
            Log.e("ServiceConnection", "onServiceDisconnected");
            
            // unregister broadcast receiver
            unregisterNaviFinishedReceiver();
            
            if(mService != null && mListener != null) {
                mListener.onSidebarDisconnected();
                mService = null;
            }
        }
        
    };

    private SidebarConnection() {
    }

    public static SidebarConnection getInstance() {
        return INSTANCE;
    }

    /**
     * Basic class used to contain result of invoking connect() on sidebar.
     * Contains success flag, error code and error message. 
     */
    public class ConnectionResult {
    	public static final int RESULT_OK = 0;
    	public static final int RESULT_FAILED_SERVICE_CONNECTION = 1;
    	public static final int RESULT_FAILED_NAVI_NOT_RUNNING = 2;
    	public static final int RESULT_FAILED_INVALID_LICENSE = 3;
    	
    	boolean mIsConnected;
    	String mErrorMessage = null;
    	int mErrorCode;
    	
    	ConnectionResult(int errorCode) {
    		// Connected only for code 0. Every other code, including unknown ones, counts as
    		// failure.
    		mIsConnected = (errorCode == RESULT_OK);
    		mErrorCode = errorCode;
    		
    		// mErrorMessage stays null only for RESULT_OK. Codes outside the known set get
    		// "Unknown error".
    		switch(mErrorCode) {
    		case RESULT_OK:
    			break;
    		case RESULT_FAILED_SERVICE_CONNECTION:
    			mErrorMessage = "Failed to bind to sidebar service";
    			break;
    		case RESULT_FAILED_NAVI_NOT_RUNNING:
    			mErrorMessage = "Navigation is not running";
    			break;
    		case RESULT_FAILED_INVALID_LICENSE:
    			mErrorMessage = "Invalid license key";
    			break;
    		default:
    			mErrorMessage = "Unknown error";
    			break;
    		}
		}
    	
    	/**
    	 * Returns true if connection process was successful, 
    	 * therefore sidebar is connected and ready to be used
    	 * 
    	 * @return true if connection succeeded, otherwise false
    	 */
    	public boolean isConnected() {
    		return mIsConnected;
    	}
    	
    	/**
    	 * Returns outcome info message
    	 * 
    	 * @return error message if connection failed, otherwise null
    	 */
    	public String getErrorMessage() {
    		return mErrorMessage;
    	}
    	
    	/**
    	 * Returns outcome code (0 = okay, otherwise one of the RESULT_FAILED codes)
    	 * 
    	 * @return error code
    	 */
    	public int getErrorCode() {
    		return mErrorCode;
    	}
    }
    
    public interface SidebarConnectionListener {
    	/**
    	 * Callback method for connect() method. Invoked when connection process
    	 * was either successful or failed. Check result parameter to determine 
    	 * whether the operation succeeded.
    	 * 
    	 * @param result connection result
    	 * @param sidebar Sidebar object if connection succeeded, otherwise null
    	 */
        void onSidebarConnected(ConnectionResult result, Sidebar sidebar);
        
        /**
         * Invoked when connection to sidebar was terminated, either by invoking
         * disconnect() method or by losing the service connection
         */
        void onSidebarDisconnected();
    }

    /**
     * Get sidebar object. Connects to Brilabex Sidebar service and checks license key validity.
     * Connection process goes through several "states". Client is notified of those
     * by invoking SidebarConnectionListener callback methods.<br><br>
     * Callback onSidebarConnected method is called either on success or failure.
     * ConnectionResult param indicates the resulting connection state. When connected 
     * successfully, the connection remains established until client calls disconnect()
     * method or navigation is finished.
     * 
     * @param context Android context
     * @param naviType determines type of navigation application on which sidebar should be displayed
     * @param licenseKey authentication key
     * @param listener object listening to connection events
     */
    public void connect(Context context, Sidebar.NaviType naviType, String licenseKey, SidebarConnectionListener listener) {
    	// Stored before binding because the connection callbacks run later and read these fields.
    	mContext = context;
    	mListener = listener;
    	mLicenseKey = licenseKey;

    	String pckgName = null;
    	// The service class is always "<package>.SidebarService". For example, package p gives
    	// class "p.SidebarService".
    	switch (naviType) {
    	case Truck:
    		pckgName = "com.brilabex.truck";
    		break;
    	case Taxi:
    		pckgName = "com.brilabex.taxi";
    		break;
    	case Fleet:
    		pckgName = "com.brilabex.fleet";
    		break;
    	default:
    		// Returns without calling the listener, so no result is ever delivered for this path.
    		return;
    	}

    	Intent intent = new Intent();
    	intent.setClassName(pckgName, pckgName + ".SidebarService");

    	Log.e("SidebarConnection", "binding service...");

    	// A false return from bindService is reported at once. A successful bind is reported
    	// later, from onServiceConnected.
    	if (!context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE)) {
    		ConnectionResult result = new ConnectionResult(ConnectionResult.RESULT_FAILED_SERVICE_CONNECTION);
    		invokeConnectedCallback(result, null);
    	}

    }

    private void invokeConnectedCallback(ConnectionResult result, Sidebar sidebar) {
        if (mListener != null) {
            mListener.onSidebarConnected(result, sidebar);
        }
    }

    /**
     * Closes connection with service.
     */
    public void disconnect() {
        // Does nothing when not connected. The service is deinitialised while still bound, then
        // the listener is told, then the finish receiver is unregistered and the service unbound.
        // Unbinding on purpose does not trigger onServiceDisconnected, so the listener is called
        // and the receiver unregistered here.
        if (mService != null) {
        	// deinit sidebar
            try {
				mService.deinit();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			// call listener onSidebarDisconnected method
            if (mListener != null) {
                mListener.onSidebarDisconnected();
            }
            // unregister broadcast receiver and unbind service
            unregisterNaviFinishedReceiver();
        	mContext.unbindService(mConnection);

            mService = null;
        }
    }

    /**
     * Get sidebar service interface.
     */
    ISidebarService getService() {
        return mService;
    }
    
    
    
    /**
     * Broadcast receiver for navigation finish action receiver. Used to close the connection with the service
     * when navigation is finished (on Navi side)
     */
    private BroadcastReceiver mNaviFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("SidebarConnection", "intent finish received");

            // Guards against a second disconnect when the broadcast arrives after the client has
            // already disconnected.
            if(mService != null) {
                disconnect();
                mService = null;
            }
        }
    };
    
    /**
     * Method to register broadcast receiver
     */
    private void registerNaviFinishedReceiver() {
    	// Only broadcasts with this exact action close the connection.
    	String action = "com.brilabex.intent.action.finish";
    	IntentFilter filter = new IntentFilter(action);
    	
    	mContext.registerReceiver(mNaviFinishReceiver, filter);
    }

    /**
     * Method to unregister broadcast receiver
     */
    private void unregisterNaviFinishedReceiver() {
        mContext.unregisterReceiver(mNaviFinishReceiver);
    }
}
