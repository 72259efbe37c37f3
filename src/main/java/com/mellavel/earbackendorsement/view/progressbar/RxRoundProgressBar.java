/*
 * Horizontal ProgressBar with an added setMax that takes a float and truncates it toward zero, so
 * 99.9 becomes 99.
 */
package com.mellavel.earbackendorsement.view.progressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class RxRoundProgressBar extends ProgressBar {

    public RxRoundProgressBar(Context context, AttributeSet attrs) {
        // Passing the horizontal style attribute gives a bar that shows determinate progress
        // rather than a spinner.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void setMax(float max) {
        setMax((int) max);
    }
}
