package com.brilabex.sidebar.api;

import com.brilabex.sidebar.api.ISidebarActionCallback;
import com.brilabex.sidebar.widgets.Widget;

/**
 * Sidebar service of the navigation app, bound as "<package>.SidebarService".
 */
interface ISidebarService {
    boolean isNaviRunning();
    boolean checkLicense(String licenseKey);
    Widget[] getWidgets();
    void deinit();
    void show(boolean visible);
    int setWidget(int slotIndex, in Widget widget);
    void updateWidget(in Widget widget);
    void addLogo(String path, int x, int y, int width, int height);
    void removeLogos();
    void registerSidebarActionCallback(ISidebarActionCallback callback);
}
