/*
 * GridView subclass that is built from XML through GridView's two-argument constructor and holds a
 * private background bitmap field.
 */
package com.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.GridView;

public class CustomGridView extends GridView {
	//background
	private Bitmap background;


	public CustomGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
