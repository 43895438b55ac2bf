/*
 * Subclass of the com.ideasimplemented LoaderImageView that adds no behaviour and forwards both
 * constructors, URL or XML attributes, to it.
 */
package com.image.elads_libary;

import android.content.Context;
import android.util.AttributeSet;

public class LoaderImageView extends com.ideasimplemented.android.view.LoaderImageView
{

	public LoaderImageView(Context context, String url)
	{
		super(context, url);
	}

	public LoaderImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
