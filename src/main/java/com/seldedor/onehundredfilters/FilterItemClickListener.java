/*
 * Handles a tap on one filter row in a selector by toggling the activity's current filter. The row
 * first becomes the selector's selectedView. If the tapped filter's name equals the current
 * filter's label, the current filter is cleared. Otherwise the filter is made current, unless it
 * is locked for non-premium users, in which case the upgrade screen opens. The add button's icon
 * follows each outcome: disabled on clear, enabled on select, unchanged when the upgrade screen
 * opens.
 */
package com.seldedor.onehundredfilters;

import android.content.Intent;
import android.view.View;

import com.seldedor.filters.ImageFilter;
import com.seldedor.openfilter.filters.Filter;
import com.seldedor.filters.InitialsFilter;
import com.seldedor.filters.RotatedTextFilter;
import com.seldedor.filters.Shredder;
import com.seldedor.filters.shape.Castle;
import com.seldedor.filters.shape.HeartShape;
import com.seldedor.filters.shape.LetterShape;
import com.seldedor.filters.shape.SquareUpShape;

class FilterItemClickListener implements View.OnClickListener {
    private final ImageFilter imageFilter;
    final FilterSelectorFragment f;

    FilterItemClickListener(FilterSelectorFragment f, ImageFilter imageFilter) {
        this.f = f;
        this.imageFilter = imageFilter;
    }

    @Override
    public void onClick(View v) {

        if (f.selectedView != null) {
            FilteredImageView old = (FilteredImageView) f.selectedView.findViewById(R.id.imageView1);
        }
        FilteredImageView iv = (FilteredImageView) v.findViewById(R.id.imageView1);
        // Recorded on every tap, even when the tap ends in deselection or in the upgrade screen.
        f.selectedView = v;
        // The host must be a FilterActivity, since any other activity makes this cast throw.
        FilterActivity activity = (FilterActivity) f.getActivity();
        Filter currentFilter = activity.getCurrentFilter();
        if (currentFilter != null) {
            // clicking the current filter again deselects it
            if (currentFilter.getLabel().equals(imageFilter.getName())) {
                // This name check runs before the lock test, so a locked filter that is already
                // current is cleared even for a non-premium user.
                activity.setCurrentFilter(null);
                f.addButton.setImageResource(R.drawable.ic_action_add_check_disabled);
            } else {
                // premium filters open the upgrade screen instead
                if (!activity.isPremium() && (imageFilter instanceof HeartShape || imageFilter instanceof SquareUpShape || imageFilter instanceof RotatedTextFilter || imageFilter instanceof Shredder || imageFilter instanceof Castle || imageFilter instanceof LetterShape || imageFilter instanceof InitialsFilter || imageFilter.getName().equals("305") || imageFilter.getName().equals("415") || imageFilter.getName().equals("206"))) {
                    // Request code 5010 sends the upgrade result back to the activity's
                    // onActivityResult. The current filter is left as it was.
                    Intent intent = new Intent(activity, UpgradeActivity.class);
                    f.getActivity().startActivityForResult(intent, 5010);
                } else {
                    // Replaces any previous current filter. Filters are locked by class or by one
                    // of three exact names, so renaming such a filter changes whether it is
                    // locked.
                    activity.setCurrentFilter(imageFilter);
                    f.addButton.setImageResource(R.drawable.ic_action_add_check_enabled);
                }
            }
        } else {
            // Same locked-filter test as above, for when no filter is active; keep both lists in
            // step. isPremium() is read at tap time.
            if (!activity.isPremium() && (imageFilter instanceof HeartShape || imageFilter instanceof SquareUpShape || imageFilter instanceof RotatedTextFilter || imageFilter instanceof Shredder || imageFilter instanceof Castle || imageFilter instanceof LetterShape || imageFilter instanceof InitialsFilter || imageFilter.getName().equals("305") || imageFilter.getName().equals("415") || imageFilter.getName().equals("206"))) {
                Intent intent = new Intent(activity, UpgradeActivity.class);
                f.getActivity().startActivityForResult(intent, 5010);

            } else {
                activity.setCurrentFilter(imageFilter);
                f.addButton.setImageResource(R.drawable.ic_action_add_check_enabled);
            }
        }
    }
}
