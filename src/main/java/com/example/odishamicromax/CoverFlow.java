/*
 * Adds nothing to Gallery but the two-argument constructor, which layout inflation calls, so it
 * can be named in XML.
 */
package com.example.odishamicromax;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The Gallery that shows one category's images (coverflo in layout coverfl).
 */
public class CoverFlow extends Gallery {

	public CoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
