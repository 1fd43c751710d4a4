/*
 * Shows one group's filters as tappable rows and hosts the add, undo and back buttons. A
 * FilterSource must be set before the fragment is attached. In onActivityCreated the fragment
 * registers on the default EventBus, wires the three buttons, loads the preview bitmap, and then
 * lets the source call addFilterView once per filter. Row taps go to FilterItemClickListener,
 * which writes selectedView and the add button icon held here. EmptyPlaceholder events delivered
 * on the main thread reset the button icons.
 */
package com.seldedor.onehundredfilters;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldedor.filters.ImageFilter;

import de.greenrobot.event.EventBus;

public class FilterSelectorFragment extends Fragment {


    /**
     * Package-visible because the row, undo and event handlers change these icons directly.
     */
    ImageView addButton;
    ImageView undoButton;
    private ImageView backButton;
    private boolean unlocked = false;
    private FilterSource source;
    /**
     * The last tapped row, set by FilterItemClickListener.
     */
    View selectedView;
    private int filterCount = 0;
    private Bitmap previewBitmap;


    /**
     * Works only after the view exists and previewBitmap is loaded, which is why onActivityCreated
     * calls the source last. Each call appends one row, so rows keep the source's call order.
     */
    public void addFilterView(ImageFilter imageFilter) {
        filterCount++;

        LinearLayout linearLayout = (LinearLayout) getView().findViewById(R.id.filters);
        View item = getActivity().getLayoutInflater().inflate(R.layout.filter_item, null);
        ((TextView) item.findViewById(R.id.textView1)).setText(imageFilter.getName());
        FilteredImageView iv = (FilteredImageView) item.findViewById(R.id.imageView1);
        iv.setWillNotDraw(false);
        iv.setBitmap(previewBitmap);
        iv.setFilter(imageFilter);
        linearLayout.addView(item);
        // Each row gets its own listener bound to its filter, which is how a tap knows which
        // filter to apply.
        item.setOnClickListener(new FilterItemClickListener(FilterSelectorFragment.this, imageFilter));
    }

    /**
     * Set this before the fragment reaches onActivityCreated. A source set later is never asked
     * to load, and with none set the list stays empty.
     */
    public void setFilterSource(FilterSource source) {
        this.source = source;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with EventBus.getDefault().unregister(this) in onDestroy; keep the two calls matched.
        EventBus.getDefault().register(this);

        FilterActivity activity = (FilterActivity) getActivity();
        unlocked = activity.isPremium();
        addButton = (ImageView) getView().findViewById(R.id.add);
        addButton.setVisibility(View.VISIBLE);
        addButton.setOnClickListener(new AddClickListener(this));
        undoButton = (ImageView) getView().findViewById(R.id.sub);

        undoButton.setVisibility(View.VISIBLE);
        undoButton.setOnClickListener(new UndoClickListener(this));
        // When there is no stack, the undo icon stays as the layout sets it.
        if (activity.hasStack())
            undoButton.setImageResource(R.drawable.ic_action_undo_enabled);
        backButton = (ImageView) getView().findViewById(R.id.back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new BackClickListener(this));
        // Must be assigned before loadFilters below, because addFilterView hands this bitmap to
        // every row.
        previewBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.tree_small)).getBitmap();

        // the group's source fills this selector with its filters
        if (source != null)
            source.loadFilters(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.filter_selector, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread because of its onEventMainThread name. It shows the
     * add button as disabled and the undo button as enabled.
     */
    public void onEventMainThread(EmptyPlaceholder placeholder) {
        addButton.setImageResource(R.drawable.ic_action_add_check_disabled);
        undoButton.setImageResource(R.drawable.ic_action_undo_enabled);

    }

}
