// A stand-in for the AMap map SDK, written for this project: the description of a text label to
// draw on the map (see AMap.addText). The map draws every label centred on its position, above the
// markers (the app asks for that: align(4, 32), zIndex 1), so align and zIndex change nothing.
package com.amap.api.maps.model;

import android.graphics.Color;
import android.graphics.Typeface;

public class TextOptions {

    private LatLng position;
    private String text;
    private int fontColor = Color.BLACK;
    private int backgroundColor = Color.WHITE;
    private int fontSize = 20;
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
        return this;
    }

    public TextOptions zIndex(float zIndex) {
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

    public Typeface getTypeface() {
        return typeface;
    }
}
