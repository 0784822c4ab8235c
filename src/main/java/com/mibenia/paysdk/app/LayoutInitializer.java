package com.mibenia.paysdk.app;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * The SDK's views are built in code: configureLayout sets up the container, setupViews adds the
 * children.
 */
public interface LayoutInitializer {
    void configureLayout();

    void setupViews();

    void setViewBackground(View view, Drawable drawable);
}
