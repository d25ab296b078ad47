package com.brilabex.sidebar.widgets;

import android.os.Parcel;

/**
 * This widget represents an image shown on sidebar.
 * <p/>
 * On click events are delivered via listener {@link com.brilabex.sidebar.widgets.OnSidebarActionListener}
 */

public class ImageWidget extends Widget {

    /**
     * Size value. Use image's dimensions.
     */
    public final static int SIZE_DEFAULT = -2;
    /**
     * Size value. Scale image to fit it.
     */
    public final static int SIZE_FIT = -1;

    /**
     * Dispatched when user clicks the image
     */
    public final static int EVENT_IMAGE_CLICKED = 1;

    /**
     * Path to image file.
     */
    private String mPath;

    /**
     * Left coordinate of widget placement.
     */
    private int mX = 0;

    /**
     * Top coordinate of widget placement.
     */
    private int mY = 0;

    /**
     * Width of widget. Can be {@link #SIZE_DEFAULT} or {@link #SIZE_FIT}.
     */
    private int mWidth = SIZE_DEFAULT;

    /**
     * Height of widget. Can be {@link #SIZE_DEFAULT} or {@link #SIZE_FIT}.
     */
    private int mHeight = SIZE_DEFAULT;

    /**
     * Class constructor
     *
     * @param tag The tag that identifies this object uniquely when dispatching events
     */
    public ImageWidget(String tag) {
        // The path starts as null and stays null until setPath is called. A null path goes through
        // the parcel and comes back as null.
        super(tag);
    }

    /**
     * Sets path to image file.
     *
     * @param path Path to image file
     */
    public void setPath(String path) {
        mPath = path;
    }

    /**
     * Set size of widget
     *
     * @param width  Width of widget: a width in pixels or {@link #SIZE_DEFAULT} / {@link #SIZE_FIT}.
     * @param height Height of widget: a height in pixels or {@link #SIZE_DEFAULT} / {@link #SIZE_FIT}.
     */
    public void setSize(int width, int height) {
        // Values are stored as given, without checks. A negative value other than SIZE_DEFAULT or
        // SIZE_FIT is kept unchanged.
        mWidth = width;
        mHeight = height;
    }

    /**
     * Set left & top widget coordinates
     *
     * @param left Left coordinate
     * @param top  Top coordinate
     */
    public void setPosition(int left, int top) {
        mX = left;
        mY = top;
    }

    /**
     * This method sets widgets' size & placement at the same time.
     *
     * @param left   Left coordinate
     * @param top    Top coordinate
     * @param width  Width
     * @param height Height
     */
    public void setRect(int left, int top, int width, int height) {
        // Has the same effect as setPosition followed by setSize.
        mX = left;
        mY = top;
        mWidth = width;
        mHeight = height;
    }

    /**
     * Get current image file path
     *
     * @return Image-file path string
     */
    public String getPath() {
        return mPath;
    }

    /**
     * Get widget left coordinate
     *
     * @return Left coordinate
     */
    public int getLeft() {
        return mX;
    }

    /**
     * Get widget top coordinate
     *
     * @return Top coordinate
     */
    public int getTop() {
        return mY;
    }

    /**
     * Return current widget width
     *
     * @return Widget width: in pixels, {@link #SIZE_DEFAULT} or {@link #SIZE_FIT}
     */
    public int getWidth() {
        return mWidth;
    }

    /**
     * Return current widget height
     *
     * @return Widget height: in pixels, {@link #SIZE_DEFAULT} or {@link #SIZE_FIT}
     */
    public int getHeight() {
        return mHeight;
    }

    /**
     * The order written here (path, x, y, width, height) is the order readFromParcel must use
     * after the base header.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeString(mPath);
        dest.writeInt(mX);
        dest.writeInt(mY);
        dest.writeInt(mWidth);
        dest.writeInt(mHeight);
    }

    /**
     * Widget.CREATOR reads the type id and tag before this is called.
     */
    protected void readFromParcel(Parcel parcel) {
        mPath = parcel.readString();
        mX = parcel.readInt();
        mY = parcel.readInt();
        mWidth = parcel.readInt();
        mHeight = parcel.readInt();
    }

    @Override
    protected int getTypeId() {
        // Must equal the ImageWidget case in Widget.CREATOR.
        return 4;
    }
}
