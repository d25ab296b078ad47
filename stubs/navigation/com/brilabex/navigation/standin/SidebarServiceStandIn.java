/*
 * Stand-in for the sidebar service of the Brilabex navigation app (Truck, Taxi or Fleet), a host
 * program that can't be had here. It keeps everything in memory and draws nothing. Its licence
 * check always refuses.
 */
package com.brilabex.navigation.standin;

import android.os.Bundle;
import android.os.RemoteException;

import com.brilabex.sidebar.Sidebar;
import com.brilabex.sidebar.api.ISidebarActionCallback;
import com.brilabex.sidebar.api.ISidebarService;
import com.brilabex.sidebar.widgets.Widget;

import java.util.ArrayList;
import java.util.List;

public class SidebarServiceStandIn extends ISidebarService.Stub {
    private boolean mNaviRunning = true;
    private boolean mVisible = false;
    private boolean mDeinitialized = false;
    private final Widget[] mSlots = new Widget[4];
    private final List<String> mLogos = new ArrayList<String>();
    private ISidebarActionCallback mCallback;

    /**
     * Tells whether the navigation is running, as isNaviRunning answers it.
     */
    public void setNaviRunning(boolean running) {
        mNaviRunning = running;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public boolean isDeinitialized() {
        return mDeinitialized;
    }

    /**
     * Logos as "path x y width height", in the order they were added.
     */
    public List<String> getLogos() {
        return mLogos;
    }

    /**
     * Sends a tap on the widget with the given tag, as the navigation screen does when the user
     * touches it.
     */
    public void tap(String widgetTag, int actionCode, Bundle info) throws RemoteException {
        mCallback.onSidebarAction(widgetTag, actionCode, info);
    }

    @Override
    public boolean isNaviRunning() {
        return mNaviRunning;
    }

    @Override
    public boolean checkLicense(String licenseKey) {
        return false;
    }

    @Override
    public Widget[] getWidgets() {
        return mSlots.clone();
    }

    @Override
    public void deinit() {
        mDeinitialized = true;
    }

    @Override
    public void show(boolean visible) {
        mVisible = visible;
    }

    @Override
    public int setWidget(int slotIndex, Widget widget) {
        if (slotIndex < 0 || slotIndex >= mSlots.length) {
            return Sidebar.RESULT_FAILED;
        }
        if (widget != null && mSlots[slotIndex] != null) {
            return Sidebar.RESULT_FAILED_SPACE_OCCUPIED;
        }
        mSlots[slotIndex] = widget;
        return Sidebar.RESULT_OK;
    }

    @Override
    public void updateWidget(Widget widget) {
        for (int i = 0; i < mSlots.length; ++i) {
            if (mSlots[i] != null && mSlots[i].getTag().equals(widget.getTag())) {
                mSlots[i] = widget;
            }
        }
    }

    @Override
    public void addLogo(String path, int x, int y, int width, int height) {
        mLogos.add(path + " " + x + " " + y + " " + width + " " + height);
    }

    @Override
    public void removeLogos() {
        mLogos.clear();
    }

    @Override
    public void registerSidebarActionCallback(ISidebarActionCallback callback) {
        mCallback = callback;
    }
}
