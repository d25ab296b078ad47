package com.brilabex.sidebar.widgets;

import android.util.Log;

/**
 * User specified colors are represented by the Color class. Colors are described by 4 bytes: RGBA.
 * Color classes should be created by using static factory methods: <code>rgb(byte r, byte g, byte b)</code>
 * or <code>rgb(String rgbColor)</code>
 */
public class Color {
    /**
     * Java bytes are signed, so a component of 0xff is stored as -1. The bit pattern is kept and
     * sent unchanged.
     */
    private byte mR;
    private byte mG;
    private byte mB;
    private byte mA;

    public final static Color RED = Color.rgb((byte) 0xfb, (byte) 0x03, (byte) 0x10);
    public final static Color GREEN = Color.rgb((byte) 0x3e, (byte) 0xa4, (byte) 0x13);
    public final static Color BLUE = Color.rgb((byte) 0x00, (byte) 0x00, (byte) 0xff);
    public final static Color WHITE = Color.rgb((byte) 0xff, (byte) 0xff, (byte) 0xff);
    public final static Color BLACK = Color.rgb((byte) 0x00, (byte) 0x00, (byte) 0x00);
    public final static Color GREY = Color.rgb((byte) 0x80, (byte) 0x80, (byte) 0x80);
    public final static Color ORANGE = Color.rgb((byte) 0xf8, (byte) 0x80, (byte) 0x07);
    public final static Color BACKGROUND = Color.rgb((byte) 0x10, (byte) 0x1c, (byte) 0x29);


    private Color(byte r, byte g, byte b, byte a) {
        mR = r;
        mB = b;
        mG = g;
        mA = a;
    }

    /**
     * Static factory method to create the Color class.
     *
     * @param r Red component (0-255). Use hexadecimal values if needed.
     * @param g Green component (0-255). Use hexadecimal values if needed.
     * @param b Blue component (0-255). Use hexadecimal values if needed.
     * @return Color class instance
     */
    public static Color rgb(byte r, byte g, byte b) {
        // Alpha is always 0xff here. Only fromArray can produce another alpha.
        return new Color(r, g, b, (byte) 0xff);
    }

    /**
     * Static factory method to create the Color class based on hexadecimal RGB string value.
     *
     * @param rgbColor String in the form of #RRGGBB or RRGGBB (Ex. #ffffff - white, #000000 - black)
     * @return Color class instance
     */
    public static Color rgb(String rgbColor) {

        // The pattern allows exactly six hex digits with an optional leading '#', so the parses
        // below cannot fail for accepted input.
        if (rgbColor == null || !rgbColor.matches("#?[0-9a-fA-F]{6}")) {
            throw new IllegalArgumentException("Parameter must not be null and must be in format #rrggbb or rrggbb, where rrggbb is 000000..ffffff");
        }

        if (rgbColor.startsWith("#"))
            rgbColor = rgbColor.substring(1);

        try {
            int r = Integer.parseInt(rgbColor.substring(0, 2), 16);
            int g = Integer.parseInt(rgbColor.substring(2, 4), 16);
            int b = Integer.parseInt(rgbColor.substring(4, 6), 16);

            // Each pair parses to 0..255 and is narrowed to a byte. For example, "#1a2b3c" gives
            // r=26, g=43, b=60.
            return new Color((byte) r, (byte) g, (byte) b, (byte) 0xff);
        } catch (Exception e) {
            Log.e(Color.class.getName(), "Error while parsing RGB value");
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Return internal RGBA bytes in a byte array
     *
     * @return 4 Element byte array: R,G,B,A
     */
    byte[] getArray() {
        // The order R,G,B,A must match the order fromArray reads.
        return new byte[]{mR, mG, mB, mA};
    }

    /**
     * Needs at least 4 elements, or it throws ArrayIndexOutOfBoundsException. Any elements past
     * the fourth are ignored.
     */
    static Color fromArray(byte[] val) {
        return new Color(val[0], val[1], val[2], val[3]);
    }
}
