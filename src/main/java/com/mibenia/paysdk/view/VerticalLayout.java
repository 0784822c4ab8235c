/*
 * A LinearLayout fixed to vertical orientation whose constructor runs the LayoutInitializer steps,
 * configureLayout first and then setupViews. A subclass override of setupViews runs before that
 * subclass's field initializers, so fields it assigns in its own constructor are not yet set.
 */
package com.mibenia.paysdk.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.mibenia.paysdk.app.LayoutInitializer;

public class VerticalLayout extends LinearLayout implements LayoutInitializer {

	public VerticalLayout(Context context) {
		super(context);
		configureLayout();
		setupViews();
	}

	@Override
	public void configureLayout() {
		setOrientation(LinearLayout.VERTICAL);
	}

	@Override
	public void setupViews() {

	}

	@Override
	public void setViewBackground(View view, Drawable drawable) {
	}

}
