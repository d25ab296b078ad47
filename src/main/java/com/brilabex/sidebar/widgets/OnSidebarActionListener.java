package com.brilabex.sidebar.widgets;

import android.os.Bundle;

/**
 * Listener for the user's actions on a widget shown in the sidebar.
 */
public interface OnSidebarActionListener {
    /**
     * Invoked when the user acts on the widget
     *
     * @param widget Widget the action belongs to
     * @param action Action code. See specific subclass for info. Example: {@link ButtonWidget#EVENT_BUTTON_1_CLICKED}
     * @param extras Extras bundle. Can be null.
     */
    void onSidebarAction(Widget widget, int action, Bundle extras);
}
