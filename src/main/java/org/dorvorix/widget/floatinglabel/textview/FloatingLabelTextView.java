/*
 * A read-only floating-label field whose value is simply the text of its inner TextView. By
 * default the container, label and text are not focusable; XML attributes can then supply the
 * text, turn focus back on and allow multiple lines. setValue writes the text and anchors the
 * label when it is empty, while setValueOrHide hides the whole view for null. The remaining
 * setters pass straight through to the inner TextView.
 */
package org.dorvorix.widget.floatinglabel.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import org.dorvorix.core.R;
import org.dorvorix.widget.floatinglabel.FloatingLabelWidgetBase;

public class FloatingLabelTextView extends FloatingLabelWidgetBase<CharSequence,TextView> {

    public FloatingLabelTextView(Context context) {
        this(context, null);
    }

    public FloatingLabelTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingLabelTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after the base constructor, so it replaces any click listener set on the container
        // during base construction.
        setOnClickListener(null);
    }

    @Override
    protected void afterLayoutInflated(Context context, AttributeSet attrs, int defStyleAttr) {
        super.afterLayoutInflated(context,attrs,defStyleAttr);
        // The container stays non-focusable; only flw_focusable, through setIsViewFocusable, can
        // turn the label and text back on.
        setFocusable(false);
        setViewsFocusable(false);

        // Attributes are read only when the view is inflated from XML; views built in code get no
        // initial text.
        if(attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FloatingLabelTextView, defStyleAttr, 0);
            getInputWidget().setText(typedArray.getString(R.styleable.FloatingLabelTextView_android_text));
            // Both flags default to false, so a missing attribute leaves the view non-focusable
            // and single-line.
            setIsViewFocusable(typedArray.getBoolean(R.styleable.FloatingLabelTextView_flw_focusable, false));
            setWidgetMultiLineEnabled(typedArray.getBoolean(R.styleable.FloatingLabelTextView_flw_multiline,false));
            typedArray.recycle();
        }
    }

    @Override
    public CharSequence getValue() {
        // The value has no separate field and lives only in the TextView.
        return getInputWidget().getText();
    }

    @Override
    public void setValue(CharSequence newValue) {
        getInputWidget().setText(newValue);
        // Null or empty text anchors the label: "" gives an anchored label, "abc" a floating one.
        setLabelAnchored(TextUtils.isEmpty(newValue));
        // The length of the text can change the measured size.
        requestLayout();
    }

    public void setValueOrHide(CharSequence newValue) {
        // Only null hides the view; an empty string keeps it shown with an anchored label. A later
        // non-null value does not make the view visible again.
        if(newValue == null) {
            setVisibility(GONE);
        } else {
            setValue(newValue);
        }
    }

    @Override
    protected int getDefaultLayoutId() {
        return R.layout.flw_widget_floating_label_textview;
    }

    @Override
    protected void restoreInputWidgetState(Parcelable inputWidgetState) {
        getInputWidget().onRestoreInstanceState(inputWidgetState);
    }

    @Override
    protected Parcelable saveInputWidgetInstanceState() {
        return getInputWidget().onSaveInstanceState();
    }

    // setSingleLine(true) implies setLines(1) and setMaxLines(1)
    public void setWidgetMultiLineEnabled(boolean enable) {
        getInputWidget().setSingleLine(!enable);
    }

    public void setInputWidgetTextSize (float size) {
        getInputWidget().setTextSize(size);
    }

    public void setInputWidgetTextSize (int unit, float size) {
        getInputWidget().setTextSize(unit, size);
    }

    public void setInputWidgetKeyListener(KeyListener digitsKeyListener) {
        getInputWidget().setKeyListener(digitsKeyListener);
    }

    public void setInputWidgetTypeface(Typeface tf, int st) {
        getInputWidget().setTypeface(tf,st);
    }

    public void setInputType(int type) {
        getInputWidget().setInputType(type);
    }
    public int getInputType() { return getInputWidget().getInputType(); }

    public void setInputWidgetTransformationMethod (TransformationMethod method) {
        getInputWidget().setTransformationMethod(method);
    }

    @Override
    public boolean isDialogType() {
        // Input is not done through a separate picker for this field.
        return false;
    }

    /**
     * Does nothing, so a form calling startInput here gets no picker and no listener event.
     */
    @Override
    public void startInput() {

    }

    @Override
    public void endInput(boolean shouldMoveFocusNext) {
        // Like the item chooser, this only forwards a request for the next input.
        if(shouldMoveFocusNext) {
            getInputListeners().notifyNextInputRequested();
        }
    }

    /**
     * Sets the listener on the inner TextView, not on the container whose listener the constructor
     * cleared.
     */
    public void setInputClickListener(View.OnClickListener onClickListener) {
        getInputWidget().setOnClickListener(onClickListener);
    }

    /**
     * Mirrors the last value passed to setIsViewFocusable; the setViewsFocusable(false) call in
     * afterLayoutInflated does not update it.
     */
    private boolean isViewFocusable;

    public boolean isViewFocusable() {
        return isViewFocusable;
    }

    public void setIsViewFocusable(boolean isViewFocusable) {
        // Sets both focusable and focusable-in-touch-mode on the label and text only; the
        // container keeps the non-focusable state set in afterLayoutInflated.
        this.isViewFocusable = isViewFocusable;
        setViewsFocusable(isViewFocusable);
        setViewsFocusableInTouchMode(isViewFocusable);
    }

    private void setViewsFocusable(boolean isViewFocusable) {
        getFloatingLabel().setFocusable(isViewFocusable);
        getInputWidget().setFocusable(isViewFocusable);
    }

    private void setViewsFocusableInTouchMode(boolean isViewFocusable) {
        getFloatingLabel().setFocusableInTouchMode(isViewFocusable);
        getInputWidget().setFocusableInTouchMode(isViewFocusable);
    }
}
