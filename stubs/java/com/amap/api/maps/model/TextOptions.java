// A stand-in for the AMap map SDK, written for this project: the description of a text label to
// draw on the map (see AMap.addText). align takes the SDK's values: horizontal 1 left, 2 right,
// 4 centre; vertical 8 top, 16 bottom, 32 centre (the side of the text that sits on the position).
package com.amap.api.maps.model;

import android.graphics.Color;
import android.graphics.Typeface;

public class TextOptions {

    public static final int ALIGN_LEFT = 1;
    public static final int ALIGN_RIGHT = 2;
    public static final int ALIGN_CENTER_HORIZONTAL = 4;
    public static final int ALIGN_TOP = 8;
    public static final int ALIGN_BOTTOM = 16;
    public static final int ALIGN_CENTER_VERTICAL = 32;

    private LatLng position;
    private String text;
    private int fontColor = Color.BLACK;
    private int backgroundColor = Color.WHITE;
    private int fontSize = 20;
    private int alignX = ALIGN_CENTER_HORIZONTAL;
    private int alignY = ALIGN_CENTER_VERTICAL;
    private float zIndex;
    private Typeface typeface = Typeface.DEFAULT;

    public TextOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public TextOptions text(String text) {
        this.text = text;
        return this;
    }

    public TextOptions fontColor(int color) {
        this.fontColor = color;
        return this;
    }

    public TextOptions backgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public TextOptions fontSize(int size) {
        this.fontSize = size;
        return this;
    }

    public TextOptions align(int alignX, int alignY) {
        this.alignX = alignX;
        this.alignY = alignY;
        return this;
    }

    public TextOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public TextOptions typeface(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getText() {
        return text;
    }

    public int getFontColor() {
        return fontColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getFontSize() {
        return fontSize;
    }

    public int getAlignX() {
        return alignX;
    }

    public int getAlignY() {
        return alignY;
    }

    public float getZIndex() {
        return zIndex;
    }

    public Typeface getTypeface() {
        return typeface;
    }
}
