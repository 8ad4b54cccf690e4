/*
 * Wraps an EditText in a FrameLayout with an optional leading icon and a clear button, all
 * inflated from one layout. The two drawables come from styled attributes and are read before the
 * views are set up. The EditText's side margins are then computed from the measured widths of the
 * icon and the button, so the text does not run under either of them. The clear button is only
 * exposed through a getter.
 */
package org.dorvorix.core.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import org.dorvorix.core.R;

public class ClearableEditText extends FrameLayout {

    private Drawable preIconImage;
    private Drawable clearButtonImage;
    private Context context;
    private ImageButton clearButton;
    private ImageView preIcon;
    private EditText editText;
    /**
     * Applied directly as a pixel margin by setMargins.
     */
    private static final int DEFAULT_MARGIN_VALUE = 10;
    /**
     * The clear button's width is set to this multiple of its measured image width.
     */
    private static final int DEFAULT_CLEAR_BTN_WIDTH_COEFFICIENT = 4;

    public ClearableEditText(Context context) {
        this(context, null);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        // Attributes must be read before initViews, because the setup steps check preIconImage and
        // clearButtonImage.
        applyAttributes(attrs);
        initViews();
    }

    private void applyAttributes(AttributeSet attrs) {
        TypedArray attributeArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.ClearableEditText, 0, 0);

        try {
            preIconImage = attributeArray.getDrawable(R.styleable.ClearableEditText_preIcon);
            clearButtonImage = attributeArray.getDrawable(R.styleable.ClearableEditText_clearButtonIcon);
        } finally {
            // Recycling in finally returns the TypedArray even when a drawable lookup throws.
            attributeArray.recycle();
        }
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.clearable_edittext, this);

        initPreIcon(view);
        // The clear button is set up before the EditText, because the EditText's right margin uses
        // the button's already widened width.
        initClearButton(view);
        initEditText(view);
    }

    private void initPreIcon(View view) {
        preIcon = view.findViewById(R.id.preImageView);
        if (preIconImage != null) preIcon.setImageDrawable(preIconImage);
    }

    private void initEditText(View view) {
        editText = view.findViewById(R.id.clearableEditText);

        int marginLeft = DEFAULT_MARGIN_VALUE;
        // Visibility is checked only here, at construction; a later setPreIconVisibility call does
        // not recompute this margin.
        if (preIconImage != null && preIcon.getVisibility() == VISIBLE) {
            preIcon.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            // For example, a 48 px icon gives a left margin of 10 + 48 = 58 px.
            marginLeft += preIcon.getMeasuredWidth();
        }
        clearButton.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int marginRight = clearButton.getMeasuredWidth() + ((LayoutParams) clearButton.getLayoutParams()).rightMargin;
        LayoutParams layoutParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // The right margin is doubled; for example, a 96 px button with an 8 px right margin gives
        // (96 + 8) * 2 = 208 px.
        layoutParam.setMargins(marginLeft, 0, marginRight * 2, 0);
        editText.setLayoutParams(layoutParam);
    }

    private void initClearButton(View view) {
        clearButton = view.findViewById(R.id.clearButton);

        if (clearButtonImage != null) {
            clearButton.setImageDrawable(clearButtonImage);

            clearButton.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            int imageSize = clearButton.getMeasuredWidth();

            LayoutParams params = (LayoutParams) clearButton.getLayoutParams();
            // For example, a measured width of 24 px gives a button 96 px wide.
            params.width = imageSize * DEFAULT_CLEAR_BTN_WIDTH_COEFFICIENT;
            clearButton.setLayoutParams(params);
        }
    }

    /**
     * GONE frees the icon's space, but the EditText margins keep the values computed at
     * construction.
     */
    public void setPreIconVisibility(boolean isVisible) {
        int preIconVisibility = isVisible ? VISIBLE : GONE;
        preIcon.setVisibility(preIconVisibility);
    }

    public EditText getEditText() {
        return editText;
    }

    public ImageButton getClearButtonView() {
        return clearButton;
    }
}
