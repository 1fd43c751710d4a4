/*
 * Asks the activity to undo a step. When undo() returns false the undo icon switches to disabled,
 * and on true the icon is left unchanged.
 */
package com.seldedor.onehundredfilters;

import android.view.View;

class UndoClickListener implements View.OnClickListener {
    final FilterSelectorFragment f;

    UndoClickListener(FilterSelectorFragment f) {
        this.f = f;
    }
    @Override
    public void onClick(View v) {


        if (!((FilterActivity) f.getActivity()).undo())
        {
            f.undoButton.setImageResource(R.drawable.ic_action_undo_disabled);
        }

    }
}
