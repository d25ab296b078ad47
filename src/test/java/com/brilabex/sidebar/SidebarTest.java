/*
 * Tests the Sidebar API on a Sidebar built directly around SidebarServiceStandIn's binder and its
 * widget array. Because both share that array, a widget placed through Sidebar is checked by
 * reading navi's slots. Taps sent by navi reach the listeners of placed widgets by tag.
 */
package com.brilabex.sidebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.brilabex.navigation.standin.SidebarServiceStandIn;
import com.brilabex.sidebar.api.ISidebarService;
import com.brilabex.sidebar.widgets.ButtonWidget;
import com.brilabex.sidebar.widgets.ImageWidget;
import com.brilabex.sidebar.widgets.TextWidget;
import com.brilabex.sidebar.widgets.Widget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The Sidebar that a successful connection hands over, made around the stand-in's binder.
 */
@RunWith(RobolectricTestRunner.class)
public class SidebarTest {
    private final SidebarServiceStandIn navi = new SidebarServiceStandIn();
    private final Sidebar sidebar = new Sidebar(ISidebarService.Stub.asInterface(navi), navi.getWidgets());

    @Test
    public void showAndHide() {
        sidebar.show(true);
        assertTrue(navi.isVisible());

        sidebar.show(false);
        assertFalse(navi.isVisible());
    }

    @Test
    public void setWidgetPlacesItAndFindsItByTag() {
        TextWidget widget = new TextWidget("speed");

        assertEquals(Sidebar.RESULT_OK, sidebar.setWidget(Sidebar.WIDGET2, widget));

        assertSame(widget, navi.getWidgets()[Sidebar.WIDGET2]);
        assertSame(widget, sidebar.findWidgetByTag("speed"));
    }

    @Test
    public void setWidgetRefusals() {
        sidebar.setWidget(Sidebar.WIDGET1, new TextWidget("a"));

        // The tag is checked across all slots: the second "a" is refused even though WIDGET2 is
        // free, and that slot stays empty.
        assertEquals(Sidebar.RESULT_FAILED_DUPLICATE_TAG, sidebar.setWidget(Sidebar.WIDGET2, new TextWidget("a")));
        assertNull(navi.getWidgets()[Sidebar.WIDGET2]);

        assertEquals(Sidebar.RESULT_FAILED_SPACE_OCCUPIED, sidebar.setWidget(Sidebar.WIDGET1, new TextWidget("b")));
        // Index 4 gets the plain failure code, and refused widgets cannot be found by their tag
        // afterwards.
        assertEquals(Sidebar.RESULT_FAILED, sidebar.setWidget(4, new TextWidget("c")));
        assertNull(sidebar.findWidgetByTag("b"));
        assertNull(sidebar.findWidgetByTag("c"));
    }

    @Test
    public void clearingSlotFreesItsTag() {
        sidebar.setWidget(Sidebar.WIDGET3, new TextWidget("a"));

        // Placing null empties the slot and frees its tag, so "a" can be placed again in another
        // slot.
        assertEquals(Sidebar.RESULT_OK, sidebar.setWidget(Sidebar.WIDGET3, null));
        assertNull(navi.getWidgets()[Sidebar.WIDGET3]);
        assertNull(sidebar.findWidgetByTag("a"));

        assertEquals(Sidebar.RESULT_OK, sidebar.setWidget(Sidebar.WIDGET4, new TextWidget("a")));
    }

    @Test
    public void updateWidgetReplacesPlacedWidget() {
        sidebar.setWidget(Sidebar.WIDGET1, new TextWidget("t"));
        TextWidget changed = new TextWidget("t");
        changed.setText("42 km");

        // changed is a new object with the placed widget's tag "t"; the test expects it to take
        // over WIDGET1 with its text.
        sidebar.updateWidget(changed);

        assertEquals("42 km", ((TextWidget) navi.getWidgets()[Sidebar.WIDGET1]).getText());
    }

    @Test(expected = IllegalArgumentException.class)
    public void updateWidgetRefusesNull() {
        sidebar.updateWidget(null);
    }

    @Test
    public void tapReachesWidgetListener() throws Exception {
        final List<Object> heard = new ArrayList<Object>();
        ButtonWidget button = new ButtonWidget("ok");
        button.setOnSidebarActionListener((widget, action, extras) -> {
            heard.add(widget);
            heard.add(action);
            heard.add(extras.getString("k"));
        });
        sidebar.setWidget(Sidebar.WIDGET1, button);
        Bundle extras = new Bundle();
        extras.putString("k", "v");

        navi.tap("ok", ButtonWidget.EVENT_BUTTON_2_CLICKED, extras);
        // No widget has the tag "nobody", so this tap is dropped and heard keeps three entries.
        navi.tap("nobody", ButtonWidget.EVENT_BUTTON_1_CLICKED, extras);

        assertEquals(3, heard.size());
        assertSame(button, heard.get(0));
        // action arrives boxed as an Integer, which equals the boxed constant.
        assertEquals(ButtonWidget.EVENT_BUTTON_2_CLICKED, heard.get(1));
        assertEquals("v", heard.get(2));
    }

    @Test
    public void addAndRemoveLogos() {
        sidebar.addLogo("/sdcard/logo.png", 1, 2, 30, 40);
        sidebar.addLogo("/sdcard/other.png", 5, 6, ImageWidget.SIZE_FIT, ImageWidget.SIZE_DEFAULT);
        // Only the first logo's fields are checked, in navi's text form; the second logo shows the
        // size constants are accepted as width and height.
        assertEquals("/sdcard/logo.png 1 2 30 40", navi.getLogos().get(0));
        assertEquals(2, navi.getLogos().size());

        sidebar.removeLogos();
        assertTrue(navi.getLogos().isEmpty());
    }
}
