package com.brilabex.sidebar.widgets;

import android.os.Parcel;

/**
 * This class represents the default navigation widget.
 * It carries no data besides its tag.
 */
public class NavigationWidget extends Widget {
    /**
     * Class constructor
     *
     * @param tag Tag identifying this object uniquely when dispatching events
     */
    public NavigationWidget(String tag) {
        super(tag);
    }

    @Override
    protected int getTypeId() {
        // Must equal the NavigationWidget case in Widget.CREATOR.
        return 2;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * Nothing to read. The parcel holds only the type id and tag, which Widget.CREATOR has already
     * consumed.
     */
    protected void readFromParcel(Parcel parcel) {
    }
}
