/*
 * Callback that receives a CustomScrollView together with its new and previous scroll offsets.
 */
package com.views;

public interface ScrollViewListener {
	void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy);
}
