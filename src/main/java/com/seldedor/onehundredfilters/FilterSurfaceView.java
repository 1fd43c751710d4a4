/*
 * Shows one bitmap centred in the view and draws filters over it: first the applied list in
 * insertion order, then the current filter on top. A drag gesture moves the current filter when it
 * is one of four filter types, then asks for a redraw. setBitmap and onSizeChanged scale the
 * bitmap to a square whose side is the view width once that width is known. push and pop use the
 * applied list as a stack.
 */
package com.seldedor.onehundredfilters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;

import com.seldedor.openfilter.filters.Filter;
import com.seldedor.openfilter.filters.ImojiFilter;
import com.seldedor.openfilter.filters.NormalTextFilter;
import com.seldedor.openfilter.filters.cutouts.CutOutFilter;
import com.seldedor.openfilter.filters.mirrors.MirrorFilter;

import java.util.ArrayList;

/**
 * Primary SurfaceView For filter image manipulation
 */
public class FilterSurfaceView extends SurfaceView {



	/**
	 * The view owns this bitmap: setBitmap recycles the previous one before replacing it.
	 */
	private Bitmap mBitmap;
	/**
	 * Stays 0 until onSizeChanged runs, so a bitmap set before layout is kept at its own size.
	 */
	private int mWidth = 0;
	private int mHeight;

	private Paint paint = new Paint();
	private ArrayList<Filter> mAppliedFilters = new ArrayList<Filter>();
	/**
	 * Kept out of mAppliedFilters and drawn after them, so it always appears on top.
	 */
	private Filter mCurrentFilter;

	public Filter getCurrentFilter() {
		return mCurrentFilter;
	}

	public void setCurrentFilter(Filter currentFilter) {
		this.mCurrentFilter = currentFilter;
	}

	public FilterSurfaceView(Context context) {
		super(context);
	}

	public FilterSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FilterSurfaceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_MOVE
				|| event.getAction() == MotionEvent.ACTION_MOVE) {
			if (mCurrentFilter instanceof CutOutFilter) {
				CutOutFilter cf = (CutOutFilter) mCurrentFilter;

				// The offset is measured from the view centre: in a 1080-wide view, a touch at
				// x=740 gives a translate of 740-540=200. The halving is integer division, so an
				// odd width of 1081 also gives 540.
				float cxi = getWidth() / 2;
				float cyi = getHeight() / 2;
				float xi = event.getX();
				float yi = event.getY();

				cf.setTranslate(xi - cxi, yi - cyi);
				// Without a live bitmap, draw skips all filters, so a redraw would show nothing
				// new.
				if (mBitmap != null && !mBitmap.isRecycled())
					invalidate();
			} else if(mCurrentFilter instanceof NormalTextFilter){
				 NormalTextFilter cf = (NormalTextFilter) mCurrentFilter;

				float cxi = getWidth() / 2;
				float cyi = getHeight() / 2;
				float xi = event.getX();
				float yi = event.getY();

				cf.setTranslate(xi - cxi, yi - cyi);
				if (mBitmap != null && !mBitmap.isRecycled())
					invalidate();
			}
			else if (mCurrentFilter instanceof ImojiFilter) {
				ImojiFilter cf = (ImojiFilter) mCurrentFilter;

				float cxi = getWidth() / 2;
				float cyi = getHeight() / 2;
				float xi = event.getX();
				float yi = event.getY();

				// Unlike the other branches, this filter gets raw touch coordinates rather than an
				// offset from the centre.
				cf.setTranslate(xi, yi);
				if (mBitmap != null && !mBitmap.isRecycled())
					invalidate();
			}else if (mCurrentFilter instanceof MirrorFilter) {
				MirrorFilter cf = (MirrorFilter) mCurrentFilter;

				float cxi = getWidth() / 2;
				float cyi = getHeight() / 2;
				float xi = event.getX();
				float yi = event.getY();

				cf.setTranslate(xi - cxi, yi - cyi);
				if (mBitmap != null && !mBitmap.isRecycled())
					invalidate();
			}
		}
		// Consuming every event, including ACTION_DOWN, keeps the later move events of the gesture
		// coming to this view.
		return true;
	}

	public Bitmap getBitmap() {
		return mBitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		if (mBitmap != null) {
			mBitmap.recycle();
		}

		// The result is width by width, whatever the source aspect ratio.
		if (mWidth > 0) {
			mBitmap = Bitmap.createScaledBitmap(bitmap, mWidth, mWidth, true);

		} else
			mBitmap = bitmap;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		mWidth = getWidth();
		mHeight = getHeight();

		if (mBitmap != null && mWidth > 0) {
			mBitmap = Bitmap.createScaledBitmap(mBitmap, mWidth, mWidth, true);
		}
		invalidate();
	}

	@Override
	public void draw(Canvas canvas) {

		super.draw(canvas);

		// Paired with restore below, so the translation made for the filters does not leak into
		// later drawing.
		canvas.save();

		if (mBitmap != null && !mBitmap.isRecycled()) {

			// Centres the bitmap: a 1080x1920 view with a 1080x1080 bitmap gives left 0 and top
			// (1920-1080)/2=420.
			canvas.drawBitmap(mBitmap,
					(getWidth() - mBitmap.getWidth()) / 2,
					(getHeight() - mBitmap.getHeight()) / 2,
					paint);

			// Moves the origin to the bitmap's top-left, so filters draw in bitmap coordinates.
			canvas.translate((getWidth() - mBitmap.getWidth()) / 2,
					(getHeight() - mBitmap.getHeight()) / 2);

			
			for(Filter f: mAppliedFilters){
				f.applyFilter(canvas, mBitmap);
			}
			
			if (mCurrentFilter != null)
				mCurrentFilter.applyFilter(canvas, mBitmap);
		}

		canvas.restore();
	}

	public void clearFilters() {
		mAppliedFilters.clear();
	}

	public void addFilter(Filter f) {
		mAppliedFilters.add(f);
	}

	public void push(Filter f){
		mAppliedFilters.add(f);
	}
	
	public void pop() {
		// On an empty list this asks for index -1 and throws IndexOutOfBoundsException.
		mAppliedFilters.remove(mAppliedFilters.size()-1);
	}

	public void removeFilter(int i) {
		mAppliedFilters.remove(i);
	}

	/**
	 * Throws NullPointerException if no bitmap has been set.
	 */
	public float getBMWidth() {
		return mBitmap.getWidth();
	}

	public float getBMHeight() {
		return mBitmap.getHeight();
	}

}
