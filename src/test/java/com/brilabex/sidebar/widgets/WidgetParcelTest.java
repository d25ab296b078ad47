/*
 * Checks that each widget type written to a Parcel is read back by Widget.CREATOR with the same
 * class, tag and fields and nothing left unread. Also checks that an unknown type id reads as
 * null, and how Color parses hex strings.
 */
package com.brilabex.sidebar.widgets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetParcelTest {

    private static Widget sendAndReadBack(Widget widget) {
        Parcel parcel = Parcel.obtain();
        widget.writeToParcel(parcel, 0);
        // Rewinds to the start; without it, the read would begin after the written data.
        parcel.setDataPosition(0);
        Widget read = Widget.CREATOR.createFromParcel(parcel);
        // Reading must stop exactly where writing ended; a field written but not read, or read
        // twice, shows up here.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
        assertEquals(widget.getClass(), read.getClass());
        assertEquals(widget.getTag(), read.getTag());
        return read;
    }

    @Test
    public void buttonWidgetReadsBackWhatWasWritten() {
        ButtonWidget button = new ButtonWidget("buttons");
        button.setCount(2);
        button.setText(ButtonWidget.BUTTON_1, "Start");
        button.setBgColor(ButtonWidget.BUTTON_1, Color.rgb("#1a2b3c"));
        // Literals above 127 need byte casts; the read-back array shows alpha set to 0xff.
        button.setBgColor(ButtonWidget.BUTTON_2, Color.rgb((byte) 0xff, (byte) 0x80, (byte) 0x01));
        button.setTextColor(ButtonWidget.BUTTON_2, Color.BLACK);
        button.setFont(ButtonWidget.BUTTON_2, 3);

        ButtonWidget read = (ButtonWidget) sendAndReadBack(button);

        assertEquals(2, read.getCount());
        assertEquals("Start", read.getText(ButtonWidget.BUTTON_1));
        // Fields never set read back as defaults: null text, white text colour and font 0.
        assertNull(read.getText(ButtonWidget.BUTTON_2));
        assertArrayEquals(new byte[] { 0x1a, 0x2b, 0x3c, (byte) 0xff }, read.getBgColor(ButtonWidget.BUTTON_1).getArray());
        assertArrayEquals(new byte[] { (byte) 0xff, (byte) 0x80, 0x01, (byte) 0xff }, read.getBgColor(ButtonWidget.BUTTON_2).getArray());
        assertArrayEquals(Color.WHITE.getArray(), read.getTextColor(ButtonWidget.BUTTON_1).getArray());
        assertArrayEquals(Color.BLACK.getArray(), read.getTextColor(ButtonWidget.BUTTON_2).getArray());
        assertEquals(0, read.getFont(ButtonWidget.BUTTON_1));
        assertEquals(3, read.getFont(ButtonWidget.BUTTON_2));
    }

    @Test
    public void otherWidgetsReadBackWhatWasWritten() {
        TextWidget text = new TextWidget("text");
        text.setText("Hello");
        assertEquals("Hello", ((TextWidget) sendAndReadBack(text)).getText());

        ImageWidget image = new ImageWidget("image");
        image.setPath("/sdcard/truck.png");
        image.setRect(10, 20, ImageWidget.SIZE_FIT, 64);
        ImageWidget readImage = (ImageWidget) sendAndReadBack(image);
        assertEquals("/sdcard/truck.png", readImage.getPath());
        assertEquals(10, readImage.getLeft());
        assertEquals(20, readImage.getTop());
        assertEquals(ImageWidget.SIZE_FIT, readImage.getWidth());
        assertEquals(64, readImage.getHeight());

        sendAndReadBack(new NavigationWidget("navigation"));
    }

    @Test
    public void unknownTypeIdReadsAsNull() {
        Parcel parcel = Parcel.obtain();
        // Built by hand as a type int followed by a tag string, the layout the test assumes
        // writeToParcel starts with; 9 is expected to match no widget type.
        parcel.writeInt(9);
        parcel.writeString("tag");
        parcel.setDataPosition(0);

        assertNull(Widget.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }

    @Test
    public void colorFromString() {
        // Accepted without a leading '#' and in uppercase.
        assertArrayEquals(new byte[] { 0x1a, 0x2b, 0x3c, (byte) 0xff }, Color.rgb("1A2B3C").getArray());

        // Rejected: null, five and seven hex digits, a non-hex character and a doubled '#'.
        for (String bad : new String[] { null, "#12345", "#1234567", "12345g", "##123456" }) {
            try {
                Color.rgb(bad);
                fail("accepted " + bad);
            } catch (IllegalArgumentException expected) {
            }
        }
    }
}
