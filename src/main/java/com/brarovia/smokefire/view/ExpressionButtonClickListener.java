/*
 * Handles clicks on the expression panel's delete and tab buttons by calling back into the owning
 * ExpressionInputLayout.
 */
package com.brarovia.smokefire.view;

import android.view.View;

import com.brarovia.smokefire.R;

final class ExpressionButtonClickListener implements View.OnClickListener {
    private ExpressionInputLayout layout;

    private ExpressionButtonClickListener(ExpressionInputLayout layout) {
        this.layout = layout;
    }

    /**
     * The byte argument is never read; this overload only forwards to the private constructor.
     */
    ExpressionButtonClickListener(ExpressionInputLayout layout, byte ignored) {
        this(layout);
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
        case R.id.expression_btn_del:
            layout.deleteLastEmoji();
            break;
        case R.id.expression_btn_tab:
            // The tab button toggles the view: while emojiMode is true it switches to categories,
            // otherwise to emojis; ids other than the two buttons are ignored.
            if (!layout.emojiMode) {
                layout.showEmojiMode();
            } else {
                layout.showCategoryMode();
            }
            break;
        }
    }
}
