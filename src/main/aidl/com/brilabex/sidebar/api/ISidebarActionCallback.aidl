package com.brilabex.sidebar.api;

import android.os.Bundle;

/**
 * Called by the sidebar service when the user acts on a widget, identified by its tag.
 */
interface ISidebarActionCallback {
    void onSidebarAction(String widgetTag, int actionCode, in Bundle info);
}
