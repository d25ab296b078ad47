package com.brilabex.sidebar.widgets;

import android.os.Parcel;

/**
 * This widget is only for showing text on sidebar.
 * <p/>
 * On click events are delivered via listener {@link com.brilabex.sidebar.widgets.OnSidebarActionListener}
 */
public class TextWidget extends Widget {
    /**
     * Dispatched when user clicks the text widget
     */
    public final static int EVENT_CLICKED = 1;

    /**
     * Text string to be shown
     */
    private String mText = null;

    /**
     * Class constructor
     *
     * @param tag Tag identifying this object uniquely when dispatching events
     */
    public TextWidget(String tag) {
        super(tag);
    }

    /**
     * Get current text string
     *
     * @return Currently set text string to be shown
     */
    public String getText() {
        return mText;
    }

    /**
     * Set text string to be shown
     *
     * @param text Text string to be shown
     */
    public void setText(String text) {
        mText = text;
    }

    @Override
    protected int getTypeId() {
        // Must equal the TextWidget case in Widget.CREATOR.
        return 3;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // Null text is written, and read back as null.
        dest.writeString(mText);
    }

    /**
     * Reads only the text, because Widget.CREATOR has already read the type id and tag.
     */
    protected void readFromParcel(Parcel parcel) {
        mText = parcel.readString();
    }
}
