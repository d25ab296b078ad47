package com.brilabex.sidebar.widgets;

import android.os.Parcel;

/**
 * ButtonWidget represents Button widget object holding one or two buttons.
 * <p/>
 * On click events are delivered via listener {@link com.brilabex.sidebar.widgets.OnSidebarActionListener}
 */
public class ButtonWidget extends Widget {

    /**
     * Dispatched when user clicks the first button (button specified by {@link #BUTTON_1})
     */
    public final static int EVENT_BUTTON_1_CLICKED = 1;
    /**
     * Dispatched when user clicks the second button (button specified by {@link #BUTTON_2})
     */
    public final static int EVENT_BUTTON_2_CLICKED = 2;
    /**
     * Constant referring to first button. Used as input parameter to methods mentioning buttonId.
     */
    public final static int BUTTON_1 = 0;
    /**
     * Constant referring to second button. Used as input parameter to methods mentioning buttonId.
     */
    public final static int BUTTON_2 = 1;
    /**
     * Count of buttons in this widget. Can be 1 for one button or 2 for two buttons.
     */
    private int mCount = 1;
    /**
     * Shown text for first button
     */
    private String mText1 = null;
    /**
     * Shown text for second button
     */
    private String mText2 = null;
    /**
     * Background color for first button
     */
    private Color mBgColor1 = Color.GREY;
    /**
     * Background color for second button
     */
    private Color mBgColor2 = Color.GREY;
    /**
     * Text color for first button
     */
    private Color mTextColor1 = Color.WHITE;
    /**
     * Text color for second button
     */
    private Color mTextColor2 = Color.WHITE;
    /**
     * Font id for first button
     */
    private int mFont1 = 0;
    /**
     * Font id for second button
     */
    private int mFont2 = 0;

    /**
     * Class constructor
     *
     * @param tag The tag that identifies this object uniquely when dispatching events
     */
    public ButtonWidget(String tag) {
        super(tag);
    }


    @Override
    protected int getTypeId() {
        // Must equal the ButtonWidget case in Widget.CREATOR. The type id is written first in the
        // parcel and selects the subclass when reading.
        return 1;
    }

    /**
     * Return current count of buttons (1 or 2)
     *
     * @return Count of buttons
     */
    public int getCount() {
        return mCount;
    }

    /**
     * Set current count of buttons
     *
     * @param count Count of buttons. Can be only 1 or 2.
     */
    public void setCount(int count) {
        // Any other value, such as 0 or 3, throws and leaves the previous count unchanged.
        if (count == 1 || count == 2) {
            mCount = count;
        } else throw new IllegalArgumentException("Only 1 and 2 is allowed.");
    }

    /**
     * Get text of button specified by <code>buttonId</code> parameter
     *
     * @param buttonId Specifies button to get text from. Must be either {@link #BUTTON_1} or {@link #BUTTON_2}.
     * @return Text of specified button
     */
    public String getText(int buttonId) {
        // Button ids are 0 and 1, while click events are 1 and 2, so the two sets of constants
        // cannot be used in place of each other.
        if (buttonId == BUTTON_1) {
            return mText1;
        } else if (buttonId == BUTTON_2) {
            return mText2;
        } else throw new IllegalArgumentException("buttonId must be BUTTON_1 or BUTTON_2");
    }


    /**
     * Sets text of button specified by <code>buttonId</code> parameter
     *
     * @param buttonId Specifies button to set text to. Must be either {@link #BUTTON_1} or {@link #BUTTON_2}.
     * @param text     Text
     */
    public void setText(int buttonId, String text) {
        if (buttonId == BUTTON_1) {
            mText1 = text;
        } else if (buttonId == BUTTON_2) {
            mText2 = text;
        } else throw new IllegalArgumentException("buttonId must be BUTTON_1 or BUTTON_2");
    }

    /**
     * Return current background color of button specified by <code>buttonId</code> parameter
     *
     * @param buttonId Specifies button to get background color from. Must be either {@link #BUTTON_1} or {@link #BUTTON_2}.
     * @return Background color of specified button
     */
    public Color getBgColor(int buttonId) {
        if (buttonId == BUTTON_1) {
            return mBgColor1;
        } else if (buttonId == BUTTON_2) {
            return mBgColor2;
        } else throw new IllegalArgumentException("buttonId must be BUTTON_1 or BUTTON_2");
    }

    /**
     * Sets background color of button specified by <code>buttonId</code> parameter
     *
     * @param buttonId Specifies button to set background color to. Must be either {@link #BUTTON_1} or {@link #BUTTON_2}.
     * @param bgColor  Background color as a value of class {@link Color}
     */
    public void setBgColor(int buttonId, Color bgColor) {
        // Null is rejected before the id is checked, so a null color with a bad id reports the
        // null. Colors are never null, and writeToParcel depends on that when it calls getArray.
        if (bgColor == null) {
            throw new IllegalArgumentException("bgColor must not be null");
        }

        if (buttonId == BUTTON_1) {
            mBgColor1 = bgColor;
        } else if (buttonId == BUTTON_2) {
            mBgColor2 = bgColor;
        } else throw new IllegalArgumentException("buttonId must be BUTTON_1 or BUTTON_2");
    }

    /**
     * Get current font id (size)
     *
     * @param buttonId Specifies button to get font from. Must be either {@link #BUTTON_1} or {@link #BUTTON_2}.
     * @return Font id of specified button
     */
    public int getFont(int buttonId) {
        if (buttonId == BUTTON_1) {
            return mFont1;
        } else if (buttonId == BUTTON_2) {
            return mFont2;
        } else throw new IllegalArgumentException("buttonId must be BUTTON_1 or BUTTON_2");
    }

    /**
     * Set current font id (size)
     *
     * @param buttonId Specifies button to set font to. Must be either {@link #BUTTON_1} or {@link #BUTTON_2}.
     * @param font     Font id (size)
     */
    public void setFont(int buttonId, int font) {
        if (buttonId == BUTTON_1) {
            mFont1 = font;
        } else if (buttonId == BUTTON_2) {
            mFont2 = font;
        } else throw new IllegalArgumentException("buttonId must be BUTTON_1 or BUTTON_2");
    }


    /**
     * Get current text color
     *
     * @param buttonId Specifies button to get text color from. Must be either {@link #BUTTON_1} or {@link #BUTTON_2}.
     * @return Text color
     */
    public Color getTextColor(int buttonId) {
        if (buttonId == BUTTON_1) {
            return mTextColor1;
        } else if (buttonId == BUTTON_2) {
            return mTextColor2;
        } else
            throw new IllegalArgumentException("buttonId must be BUTTON_1 or BUTTON_2");
    }


    /**
     * Set text color
     *
     * @param buttonId  Specifies button to set text color to. Must be either {@link #BUTTON_1} or {@link #BUTTON_2}.
     * @param textColor Text color as a value of class {@link Color}
     */
    public void setTextColor(int buttonId, Color textColor) {
        // As in setBgColor, null is rejected first, so getArray in writeToParcel always has an
        // object to work on.
        if (textColor == null) {
            throw new IllegalArgumentException("textColor must not be null");
        }

        if (buttonId == BUTTON_1) {
            mTextColor1 = textColor;
        } else if (buttonId == BUTTON_2) {
            mTextColor2 = textColor;
        } else throw new IllegalArgumentException("buttonId must be BUTTON_1 or BUTTON_2");
    }


    /**
     * The field order here is the wire format. After the base class header (type id, tag),
     * readFromParcel must read the same fields in the same order.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeInt(mCount);
        // Texts may be null. Parcel.writeString records null, and readString returns it as null.
        dest.writeString(mText1);
        dest.writeString(mText2);

        // Each color is written as a 4-byte R,G,B,A array.
        dest.writeByteArray(mBgColor1.getArray());
        dest.writeByteArray(mBgColor2.getArray());
        dest.writeByteArray(mTextColor1.getArray());
        dest.writeByteArray(mTextColor2.getArray());

        dest.writeInt(mFont1);
        dest.writeInt(mFont2);
    }

    /**
     * Widget.CREATOR has already read the type id and tag before this runs, so reading starts at
     * mCount.
     */
    protected void readFromParcel(Parcel parcel) {
        mCount = parcel.readInt();
        mText1 = parcel.readString();
        mText2 = parcel.readString();

        // One buffer is reused for all four colors. fromArray copies the bytes into new fields, so
        // overwriting the buffer does not change colors already built. Parcel.readByteArray needs
        // the buffer length to equal the written length, and getArray always writes 4.
        byte[] colorBytes = new byte[4];
        parcel.readByteArray(colorBytes);
        mBgColor1 = Color.fromArray(colorBytes);
        parcel.readByteArray(colorBytes);
        mBgColor2 = Color.fromArray(colorBytes);
        parcel.readByteArray(colorBytes);
        mTextColor1 = Color.fromArray(colorBytes);
        parcel.readByteArray(colorBytes);
        mTextColor2 = Color.fromArray(colorBytes);
        mFont1 = parcel.readInt();
        mFont2 = parcel.readInt();
    }
}
