/*
 * Loads images from the app's assets and builds shape drawables coloured from ThemeConfig. Asset
 * images are decoded as 240 dpi input so Android scales them to the screen's density. Both loaders
 * print any exception, return null in that case and close the stream in finally. createDrawable
 * maps a type constant to a pressed-state button background or a white rounded rectangle.
 */
package com.mibenia.paysdk.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.TypedValue;

import com.mibenia.paysdk.config.ThemeConfig;

import java.io.InputStream;

public class DrawableUtils {
	/**
	 * Values passed to createDrawable as drawableType.
	 */
	public static final int TYPE_PLAIN = 10000;
	public static final int TYPE_STATE_BUTTON = 10001;
	public static final int TYPE_ROUND_RECT = 20001;

	public static Drawable loadDrawable(Context context, String pathName) {
		AssetManager asset = context.getResources().getAssets();
		InputStream is = null;
		Drawable drawable = null;
		try {
			is = asset.open(pathName);

			BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();

			// Assets are treated as hdpi resources
			TypedValue value = new TypedValue();
			value.density = 240;
			// Below API 11 on one manufacturer, the stream is decoded with default options and no
			// density value, so this path skips the 240 dpi scaling.
			if ((Build.VERSION.SDK_INT < 11)
					&& ("HTC".equals(Build.MANUFACTURER))) {
				Bitmap bmp = BitmapFactory.decodeStream(is, null,
						bmpFactoryOptions);
				drawable = new BitmapDrawable(context.getResources(), bmp);
			} else {
				drawable = Drawable.createFromResourceStream(
						context.getResources(), value, is, null,
						bmpFactoryOptions);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// is stays null if asset.open threw, for example on a missing path, so there is
			// nothing to close.
			if (is != null)
				try {
					is.close();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
		}
		return drawable;
	}

	public static Bitmap loadBitmap(Context context, String pathName) {
		AssetManager asset = context.getResources().getAssets();
		InputStream is = null;
		Bitmap bitmap = null;
		try {
			is = asset.open(pathName);
			BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();

			TypedValue value = new TypedValue();
			value.density = 240;
			// With value.density 240 and default options, a 48 px asset decodes to 96 px on a 480
			// dpi screen.
			bitmap = BitmapFactory.decodeResourceStream(context.getResources(),
					value, is, null, bmpFactoryOptions);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (is != null)
				try {
					is.close();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
		}
		return bitmap;
	}

	public static Drawable createDrawable(int drawableType) {
		// The case labels are the literal values of TYPE_STATE_BUTTON and TYPE_ROUND_RECT.
		switch (drawableType) {
		case 10001:
			StateListDrawable selectorDrawable = new StateListDrawable();
			GradientDrawable normalDrawable = new GradientDrawable();
			// Shape 0 is GradientDrawable.RECTANGLE; the 2.0F radius is in pixels and is not
			// scaled by density.
			normalDrawable.setShape(0);
			normalDrawable.setColor(ThemeConfig.buttonNormalColor);
			normalDrawable.setCornerRadius(2.0F);

			GradientDrawable pressedDrawable = new GradientDrawable();
			pressedDrawable.setShape(0);
			pressedDrawable.setColor(ThemeConfig.buttonPressedColor);
			pressedDrawable.setCornerRadius(2.0F);

			GradientDrawable disabledDrawable = new GradientDrawable();
			disabledDrawable.setShape(0);
			disabledDrawable.setColor(ThemeConfig.buttonNormalColor);
			disabledDrawable.setCornerRadius(2.0F);

			// StateListDrawable uses the first state set that matches, so a view that is both
			// focused and pressed shows the normal colour; the disabled state also reuses the
			// normal colour.
			selectorDrawable.addState(
					new int[] { android.R.attr.state_focused }, normalDrawable);
			selectorDrawable.addState(
					new int[] { android.R.attr.state_pressed }, pressedDrawable);
			selectorDrawable.addState(
					new int[] { -android.R.attr.state_enabled }, disabledDrawable);
			// A set holding 0 matches any state, which makes this the fallback; it must stay last
			// or it would hide the entries after it.
			selectorDrawable.addState(new int[] { 0 }, normalDrawable);
			return selectorDrawable;
		case 20001:
			GradientDrawable drawable = new GradientDrawable();
			drawable.setShape(0);
			// -1 is the ARGB int 0xFFFFFFFF, opaque white.
			drawable.setColor(-1);
			drawable.setCornerRadius(16.0F);
			return drawable;
		}
		// Any other type, including TYPE_PLAIN, yields null.
		return null;
	}
}
