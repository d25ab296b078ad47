/*
 * Client-side handle for a remote sidebar: it forwards display calls to the ISidebarService and
 * keeps a local record of which widget occupies each of four slots. Widgets are tracked twice, by
 * slot in a fixed-size list and by tag in a map, and setWidget updates both only after the service
 * returns RESULT_OK. The constructor registers a callback stub with the service, and actions
 * arriving through it are routed by tag to the matching widget. RemoteExceptions are printed and
 * swallowed, so most calls fail without telling the caller.
 */
package com.brilabex.sidebar;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.brilabex.sidebar.api.ISidebarActionCallback;
import com.brilabex.sidebar.api.ISidebarService;
import com.brilabex.sidebar.widgets.Widget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Sidebar {
    private ISidebarService mService;

    private static final String LOG_TAG = Sidebar.class.getName();
    
    /**
     * Slot indexes for setWidget; they match the four null entries the constructor puts in
     * mWidgetsList.
     */
    public static final int WIDGET1 = 0;
    public static final int WIDGET2 = 1;
    public static final int WIDGET3 = 2;
    public static final int WIDGET4 = 3;

	/**
	 * Return codes of setWidget; RESULT_FAILED is also what it returns when the remote call
	 * throws.
	 */
	public static final int RESULT_OK = 0;
	public static final int RESULT_FAILED = -1;
	public static final int RESULT_FAILED_SPACE_OCCUPIED = -2;
	public static final int RESULT_FAILED_DUPLICATE_TAG = -3;
	
    private List<Widget> mWidgetsList;
    private Map<String, Widget> mWidgetsMap;
    
	/**
	 * Invoked by the service when a widget action happens. Tags not in mWidgetsMap, such as those
	 * of widgets already removed from their slot, are ignored.
	 */
	private ISidebarActionCallback mActionCallback = new ISidebarActionCallback.Stub() {		
		@Override
		public void onSidebarAction(String widgetTag, int actionCode, Bundle info) throws RemoteException {
			Widget widget = findWidgetByTag(widgetTag);
			if (widget != null) {
				widget.invokeOnSidebarActionCallback(actionCode, info);
			}
		}
	};

    Sidebar(ISidebarService service, Widget[] widgets) {
        mService = service;
        
        mWidgetsMap = new HashMap<String, Widget>();
        mWidgetsList = new ArrayList<Widget>();
        // there are maximum of 4 widgets possible in sidebar
        for (int i = 0; i < 4; ++i) {
        	// Pre-filling with nulls lets setWidget call get and set by slot index 0 to 3 without
        	// an IndexOutOfBoundsException.
        	mWidgetsList.add(null);
        }
        
        try {
			mService.registerSidebarActionCallback(mActionCallback);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
    }
    
    public void show(boolean visible) {
        try {
            mService.show(visible);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * The duplicate-tag check is local and runs before the service is asked, so a widget whose tag
     * is already registered gets RESULT_FAILED_DUPLICATE_TAG without any remote call.
     */
    public int setWidget(int slotIndex, Widget widget) {
    	int result = RESULT_FAILED;
    	
    	// check if another widget with same tag is already registered
    	if ((widget != null) && (mWidgetsMap.containsKey(widget.getTag()))) {
    		Log.e(LOG_TAG, "Sidebar already contains widget with tag=" + widget.getTag());
    		return RESULT_FAILED_DUPLICATE_TAG;
    	}
    	
        try {
			result = mService.setWidget(slotIndex, widget);
			if (result == RESULT_OK) {
	        	// A null widget clears the slot, and the previous occupant's tag is dropped from
	        	// the map so that tag can be used again.
	        	if (widget == null) { // remove the old widget from map
	        		Widget oldWidget = mWidgetsList.get(slotIndex);
	        		if (oldWidget != null) {
	        			mWidgetsMap.remove(oldWidget.getTag());
	        		}
	        	} else { // add the new widget to map
	        		mWidgetsMap.put(widget.getTag(), widget); 
	        	}
	        	mWidgetsList.set(slotIndex, widget);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
        
        return result;
    }
    
    public void updateWidget(Widget widget) {
    	if (widget == null)
    		throw new IllegalArgumentException("Argument widget must not be null");
    	
		try {
			mService.updateWidget(widget);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
    }    
        
    /**
     * Only widgets placed successfully through setWidget can be found; an unknown tag returns
     * null.
     */
    public Widget findWidgetByTag(String widgetTag) {
    	return mWidgetsMap.get(widgetTag);
    }
    
    public void addLogo(String path, int x, int y, int width, int height) {
    	try {
    		mService.addLogo(path, x, y, width, height);
    	} catch (RemoteException e) {
    		e.printStackTrace();
    	}
    }
    
    public void removeLogos() {
    	try {
    		mService.removeLogos();
    	} catch (RemoteException e) {
    		e.printStackTrace();
    	}
    }
    
    public static enum NaviType {
        Truck,
        Taxi,
        Fleet
    }
}
