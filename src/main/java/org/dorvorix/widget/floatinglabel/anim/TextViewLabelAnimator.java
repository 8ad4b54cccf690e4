package org.dorvorix.widget.floatinglabel.anim;

import android.widget.TextView;

import org.dorvorix.widget.floatinglabel.LabelAnimator;

/**
 * Moves the label of a floating label widget between its floated place above the input widget
 * and its anchored place over the input widget, where it stands in for a hint. The label is
 * moved by translation only, so the widget's layout is not changed. The all-caps setting applies
 * to the floated label only.
 */
public class TextViewLabelAnimator<InputWidgetT extends TextView> implements LabelAnimator<InputWidgetT> {

    private final InputWidgetT inputWidget;
    private final TextView label;
    private boolean anchored = true;
    private boolean floatLabelAllCaps;

    public TextViewLabelAnimator(InputWidgetT inputWidget, TextView label) {
        this.inputWidget = inputWidget;
        this.label = label;
    }

    @Override
    public void setFloatLabelAllCaps(boolean isAllCaps) {
        floatLabelAllCaps = isAllCaps;
        label.setAllCaps(floatLabelAllCaps && !anchored);
    }

    @Override
    public boolean isAnchored() {
        return anchored;
    }

    /**
     * Puts the label in the given state at once, without animation.
     */
    @Override
    public void setLabelAnchored(Boolean anchored) {
        this.anchored = anchored;
        label.animate().cancel();
        label.setTranslationY(anchored ? getAnchoredTranslation(inputWidget, label) : 0f);
        label.setAllCaps(floatLabelAllCaps && !anchored);
    }

    @Override
    public void floatLabel(InputWidgetT editText, TextView floatLabel) {
        if (!anchored) {
            return;
        }
        anchored = false;
        floatLabel.setAllCaps(floatLabelAllCaps);
        floatLabel.animate().cancel();
        floatLabel.animate().translationY(0f).setDuration(getDuration());
    }

    @Override
    public void anchorLabel() {
        if (anchored) {
            return;
        }
        anchored = true;
        label.setAllCaps(false);
        label.animate().cancel();
        label.animate().translationY(getAnchoredTranslation(inputWidget, label)).setDuration(getDuration());
    }

    /**
     * Vertical shift that puts the label's centre on the input widget's centre.
     */
    private static float getAnchoredTranslation(TextView inputWidget, TextView label) {
        float inputCenter = inputWidget.getTop() + inputWidget.getHeight() / 2f;
        float labelCenter = label.getTop() + label.getHeight() / 2f;
        return inputCenter - labelCenter;
    }

    private long getDuration() {
        return label.getResources().getInteger(android.R.integer.config_shortAnimTime);
    }
}
