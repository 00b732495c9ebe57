package com.elnedex.yuebaobao.ui.view.stepsview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of steps (an order's progress): a bar over the labels, the part up to the current step in
 * the progress colour. Set the labels and colours, then render; reset before rendering anew.
 */
public class StepsView extends LinearLayout {

    /** render has drawn the steps (they must be removed and reset before drawing again). */
    public boolean drawn;
    private String[] labels = new String[0];
    private int currentStep;
    private int barColor = 0xFFDDDDDD;
    private int progressColor = 0xFFFF5A8C;
    private int labelColor = 0xFF666666;

    public StepsView(Context context) {
        this(context, null);
    }

    public StepsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public StepsView setLabels(String[] labels) {
        this.labels = labels;
        return this;
    }

    public StepsView setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
        return this;
    }

    public StepsView setBarColor(int barColor) {
        this.barColor = barColor;
        return this;
    }

    public StepsView setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        return this;
    }

    public StepsView setLabelColor(int labelColor) {
        this.labelColor = labelColor;
        return this;
    }

    public void reset() {
        drawn = false;
    }

    public void render() {
        int barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        for (int i = 0; i < labels.length; i++) {
            LinearLayout step = new LinearLayout(getContext());
            step.setOrientation(VERTICAL);
            step.setGravity(Gravity.CENTER_HORIZONTAL);
            View bar = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(i <= currentStep ? progressColor : barColor);
            bar.setBackground(shape);
            step.addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight));
            TextView label = new TextView(getContext());
            label.setText(labels[i]);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            label.setTextColor(i == currentStep ? progressColor : labelColor);
            step.addView(label);
            addView(step, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        drawn = true;
    }
}
