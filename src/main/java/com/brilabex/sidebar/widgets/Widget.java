package com.brilabex.sidebar.widgets;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

/**
 * Class represents generic abstract Widget that is defined by plugin.
 */
public abstract class Widget implements Parcelable {
    protected static final String LOG_TAG = Widget.class.getName();

    /**
     * Tag identifying this object uniquely when dispatching events
     */
    protected String mTag;

    /**
     * Listener for events of this widget.
     */
    protected OnSidebarActionListener mListener = null;

    /**
     * Class constructor
     *
     * @param tag Tag for this Widget
     */
    public Widget(String tag) {
        // Rejects null and "" alike. This also runs when unparcelling, so a parcel with such a tag
        // makes createFromParcel throw.
        if (tag == null || tag.compareTo("") == 0) {
            throw new IllegalArgumentException("Parameter 'tag' must not be null or empty");
        }
        mTag = tag;
    }

    /**
     * Return tag for this Widget
     *
     * @return Tag for this Widget
     */
    public String getTag() {
        return mTag;
    }

    /**
     * Set new listener object for events
     *
     * @param listener Object that implements {@link OnSidebarActionListener} interface
     */
    public void setOnSidebarActionListener(OnSidebarActionListener listener) {
        mListener = listener;
    }

    /**
     * Invoke more specific listener's callback by specifying its argument directly
     *
     * @param action Specifies the action of widget. See specific subclass for info. Example: {@link ButtonWidget#EVENT_BUTTON_1_CLICKED}
     * @param extras Extras bundle. Can be null.
     */
    public void invokeOnSidebarActionCallback(int action, Bundle extras) {
        // When no listener is set, the event is dropped without error.
        if (mListener != null) {
            mListener.onSidebarAction(this, action, extras);
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the mask is 0.
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The type id goes first so CREATOR can pick the subclass before reading anything else.
        // Subclasses call this before writing their own fields.
        dest.writeInt(getTypeId());
        dest.writeString(mTag);
    }

    /**
     * Protected because described by this Widget's <code>typeId</code> variable.
     * Therefore to create Widget from Parcel use {@link #CREATOR}
     */
    protected abstract void readFromParcel(Parcel parcel);

    /**
     * Specific subclass value. Specifies what type of Widget this object represents.
     *
     * @return Widget type id value
     */
    protected abstract int getTypeId();

    /**
     * Parcelable implementation for Widget and all its subclasses.
     */
    public static final Parcelable.Creator<Widget> CREATOR = new Parcelable.Creator<Widget>() {
        public Widget createFromParcel(Parcel parcel) {

            Widget w = null;

            // Read in the same order writeToParcel wrote them.
            int typeId = parcel.readInt();
            String tag = parcel.readString();


            switch (typeId) {
                case 1:
                    w = new ButtonWidget(tag);
                    break;

                case 2:
                    w = new NavigationWidget(tag);
                    break;

                case 3:
                    w = new TextWidget(tag);
                    break;

                case 4:
                    w = new ImageWidget(tag);
                    break;

                // An unknown id returns null and leaves the subclass fields unread, so the parcel
                // position stays before them.
                default:
                    Log.e(LOG_TAG, "Error creating widget from parcel: Unknown type id: " + typeId);
                    w = null;
                    break;
            }

            if (w != null) {
                // Only the subclass fields remain at this point.
                w.readFromParcel(parcel);
            }

            return w;
        }

        public Widget[] newArray(int size) {
            return new Widget[size];
        }
    };


}
