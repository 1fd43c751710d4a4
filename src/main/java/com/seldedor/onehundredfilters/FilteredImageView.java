/*
 * A custom view that shows a bitmap, optionally through a Filter. When both are set, drawing
 * centers the bitmap and hands painting to the filter; otherwise the bitmap is drawn unfiltered at
 * the top-left. The setters only store values and do not request a redraw.
 */
package com.seldedor.onehundredfilters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.seldedor.openfilter.filters.Filter;

public class FilteredImageView extends View {

	private Filter filter;
	private Bitmap bitmap;
	private FilterSource groupLoader;
	private Paint paint = new Paint();

	public FilteredImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FilteredImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public FilteredImageView(Context context) {
		super(context);
	}
	
	/**
	 * @return the bitmap
	 */
	public Bitmap getBitmap() {
		return bitmap;
	}

	

	/**
	 * @return the filter
	 */
	public Filter getFilter() {
		return filter;
	}

	/**
	 * @return the groupLoader
	 */
	public FilterSource getGroupLoader() {
		return groupLoader;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		if (filter != null && bitmap != null) {
			// Integer centering offset: a 400-wide view with a 300-wide bitmap shifts by
			// (400-300)/2 = 50; an oversized bitmap gives a negative shift.
			canvas.translate((getWidth()-bitmap.getWidth())/2, (getHeight() - bitmap.getHeight())/2);
			filter.applyFilter(canvas, bitmap);
			
		} else {
			if (bitmap != null) {
				// The unfiltered path skips the translation, so the bitmap is not centered.
				canvas.drawBitmap(bitmap, 0, 0, this.paint);
			}
		}
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		// Clears the will-not-draw flag so that onDraw is called for this view.
		setWillNotDraw(false);
	}

	/**
	 * @param filter the filter to set
	 */
	public void setFilter(Filter filter) {
		this.filter = filter;
	}


	/**
	 * @param groupLoader the groupLoader to set
	 */
	public void setGroupLoader(FilterSource groupLoader) {
		this.groupLoader = groupLoader;
	}
}
