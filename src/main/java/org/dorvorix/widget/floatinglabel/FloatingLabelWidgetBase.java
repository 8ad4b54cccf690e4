package org.dorvorix.widget.floatinglabel;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.dorvorix.core.R;
import org.dorvorix.core.form.FormInputListenerCollection;
import org.dorvorix.core.form.IFormInput;
import org.dorvorix.core.form.IFormInputListener;
import org.dorvorix.core.utils.AndroidUtils;
import org.dorvorix.core.utils.TypefaceManager;
import org.dorvorix.ui.listener.ClickListenerWrapper;
import org.dorvorix.widget.floatinglabel.anim.TextViewLabelAnimator;

/**
 *
 * FloatingLabelWidgetBase intends to implement an editable field with label
 * which is initially anchored in the field area and helps to clarify the content of
 * this field after it has been expanded and if the field has value or focus.
 *
 */
public abstract class FloatingLabelWidgetBase<ValueT, InputWidgetT extends TextView> extends FrameLayout
        implements IFormInput<ValueT> {

    public FloatingLabelWidgetBase(Context context) {
        this(context, null, 0);
    }

    public FloatingLabelWidgetBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingLabelWidgetBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs, defStyleAttr);

        // A click anywhere on the container starts input. setGlobalClickListener replaces this
        // listener.
        setOnClickListener(new ClickListenerWrapper() {
            @Override
            public void onClickWrapped(View view) {
                startInput();
            }
        });
    }


    private static final String SAVE_STATE_KEY_PARENT = "saveStateParent";
    private static final String SAVE_STATE_KEY_LABEL = "saveStateLabel";
    private static final String SAVE_STATE_KEY_INPUT_WIDGET = "saveStateInputWidget";
    private static final String SAVE_STATE_TAG = "saveStateTag";

    private LabelAnimator<InputWidgetT> labelAnimator;
    private CharSequence labelText;
    private CharSequence altLabelText;
    private boolean required;
    private boolean isReadOnly;
    private final FormInputListenerCollection<ValueT> inputListeners = new FormInputListenerCollection<>(this);
    private boolean errored;
    private TextView floatingLabel;
    private InputWidgetT inputWidget;
    private Bundle savedState;

    private View.OnClickListener globalClickListener;

    private final List<View.OnFocusChangeListener> focusChangeListeners = new ArrayList<>();
    private final List<TextView.OnEditorActionListener> editorActionListeners = new ArrayList<>();
    private final List<View.OnTouchListener> touchListeners = new ArrayList<>();
    private boolean isLaidOut = false;
    private int floatingLabelColor;
    private boolean isFloatLabelAllCaps = true;

    private boolean initCompleted = false;
    private int gravity = Gravity.LEFT;
    private boolean pendingIsAnchored = true;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        int widgetLeft = getPaddingLeft();
        int widgetRight = right - left - getPaddingRight();
        int widgetTop = getPaddingTop();
        int widgetBottom = bottom - top - getPaddingBottom();

        layoutChild(floatingLabel, widgetLeft, widgetTop, widgetRight, widgetBottom);
        // The input always sits directly under the label's measured height. For example, a top
        // padding of 8 and a label height of 20 put the input's top edge at 28.
        layoutChild(getInputWidget(), widgetLeft, widgetTop + floatingLabel.getMeasuredHeight(), widgetRight, widgetBottom);
    }

    private void layoutChild(View child, int widgetLeft, int widgetTop, int widgetRight, int widgetBottom) {

        if (child.getVisibility() == GONE) {
            return;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();
        final int width = child.getMeasuredWidth();
        final int height = child.getMeasuredHeight();
        // Vertical gravity and the bottom margin are never used. Children are always top-aligned
        // at widgetTop plus the top margin.
        final int childTop = widgetTop + lp.topMargin;
        int gravity = lp.gravity;

        // -1 is FrameLayout's unspecified gravity, which is treated as TOP|START.
        if (gravity == -1) {
            gravity = Gravity.TOP | Gravity.START;
        }

        int childLeft;
        final int layoutDirection = getLayoutDirection();
        // START and END are resolved against the layout direction, so in RTL, START acts as RIGHT.
        final int absoluteGravity = Gravity.getAbsoluteGravity(gravity, layoutDirection);

        switch (absoluteGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.CENTER_HORIZONTAL:
                // Centered inside the padded area. With widgetLeft 10, widgetRight 210 and width
                // 100, childLeft is 10 + 50 = 60, before margins.
                childLeft = widgetLeft + (widgetRight - widgetLeft - width) / 2 +
                        lp.leftMargin - lp.rightMargin;
                break;
            case Gravity.RIGHT:
                childLeft = widgetRight - width - lp.rightMargin;
                break;
            case Gravity.LEFT:
            default:
                childLeft = widgetLeft + lp.leftMargin;
        }

        // Children keep their measured size and are not clipped to widgetBottom.
        child.layout(childLeft, childTop, childLeft + width, childTop + height);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Child state is not restored in onRestoreInstanceState but held until the next measure
        // pass, then applied once and cleared. Restoring is skipped entirely when saving is
        // disabled on this view, and the held bundle is then kept.
        if (savedState != null && isSaveEnabled()) {
            Parcelable labelState = savedState.getParcelable(FloatingLabelWidgetBase.SAVE_STATE_KEY_LABEL);
            floatingLabel.onRestoreInstanceState(labelState);
            restoreInputWidgetState(savedState.getParcelable(FloatingLabelWidgetBase.SAVE_STATE_KEY_INPUT_WIDGET));
            savedState = null;
        }

        // Both children get the full parent specs, so the label's height is not subtracted from
        // what the input may use.
        measureChild(floatingLabel, widthMeasureSpec, heightMeasureSpec);
        measureChild(getInputWidget(), widthMeasureSpec, heightMeasureSpec);

        int widgetWidth = measureWidth(widthMeasureSpec);
        int widgetHeight = measureHeight(heightMeasureSpec);

        setMeasuredDimension(widgetWidth, widgetHeight);
    }

    protected int measureHeight(int heightMeasureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // Children are stacked, so their heights add up. Input 48 + label 20 + padding 8 + 8
            // gives 84, unless the suggested minimum is larger.
            int childrenHeight = getInputWidget().getMeasuredHeight() + floatingLabel.getMeasuredHeight();
            int paddedHeight = childrenHeight + (getPaddingTop() + getPaddingBottom());
            result = Math.max(paddedHeight, getSuggestedMinimumHeight());

            if (specMode == MeasureSpec.AT_MOST) {
                // With AT_MOST the content size is capped to the offered size, while EXACTLY
                // ignores content entirely.
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    protected int measureWidth(int widthMeasureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            int childrenWidth = Math.max(getInputWidget().getMeasuredWidth(), floatingLabel.getMeasuredWidth());
            // The suggested minimum is compared before padding is added, unlike in measureHeight.
            // Children 200 and 120 with padding 16 + 16 give 232.
            result = Math.max(childrenWidth, getSuggestedMinimumWidth()) + (getPaddingLeft() + getPaddingRight());

            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;

            // Only a Bundle carrying this tag was built by onSaveInstanceState here. Any other
            // Parcelable is handed to the parent class unchanged.
            if (bundle.getBoolean(FloatingLabelWidgetBase.SAVE_STATE_TAG, false)) {
                savedState = bundle;
                // Subclass fields are restored at once, while the label and input widget states
                // wait for the next measure pass.
                restoreAdditionalInstanceState(bundle);
                // The parent class receives only the state it produced itself, unwrapped from the
                // bundle, never the wrapper bundle.
                super.onRestoreInstanceState(bundle.getParcelable(FloatingLabelWidgetBase.SAVE_STATE_KEY_PARENT));
                return;
            }
        }
        super.onRestoreInstanceState(state);
    }

    /**
     * Restores the inner input widget state
     *
     * @param inputWidgetState the input widget state
     */
    protected void restoreInputWidgetState(Parcelable inputWidgetState) {
        //Nothing to do, we don't save inner state by default
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();

        Bundle bundle = new Bundle();
        bundle.putParcelable(FloatingLabelWidgetBase.SAVE_STATE_KEY_INPUT_WIDGET, saveInputWidgetInstanceState());
        // The label's own state is saved here. On restore it is applied at the next measure.
        bundle.putParcelable(FloatingLabelWidgetBase.SAVE_STATE_KEY_LABEL, floatingLabel.onSaveInstanceState());
        bundle.putParcelable(FloatingLabelWidgetBase.SAVE_STATE_KEY_PARENT, parcelable);
        bundle.putBoolean(FloatingLabelWidgetBase.SAVE_STATE_TAG, true);
        putAdditionalInstanceState(bundle);
        getInputWidget().setId(R.id.flw_input_widget);

        return bundle;
    }

    /**
     * Saves the inner input widget state
     *
     * @return the state of the inner input widget
     */
    protected Parcelable saveInputWidgetInstanceState() {
        // By default an empty bundle is saved and restoreInputWidgetState ignores it. Subclasses
        // override both as a pair.
        return new Bundle();
    }

    /**
     * Hook which allows subclasses to save specific fields in the field state
     *
     * @param bundle the bundle which represents field state
     */
    protected void putAdditionalInstanceState(Bundle bundle) {
        //Do nothing
    }

    /**
     * Hook which allows subclasses to restore specific fields from field state
     *
     * @param bundle the bundle which represents field state
     */
    protected void restoreAdditionalInstanceState(Bundle bundle) {
        //Do nothing
    }

    /**
     * Returns the resource id of the layout which will be used by default
     * if none is provided via attributes.
     *
     * @return the resource id of the default layout
     */
    protected abstract int getDefaultLayoutId();

    /**
     * Sets the initial state in the widget.
     */
    protected void setInitialWidgetState() {
        ValueT value = getValue();
        // A null value counts as empty, so the label is anchored.
        String textValue = value == null ? "" : value.toString();
        setLabelAnchored(TextUtils.isEmpty(textValue));

        updateLabelText();
    }

    /**
     * Is the label anchored in the widget?
     *
     * @return true if the label is anchored in the widget, false otherwise
     */
    public boolean isLabelAnchored() {
        return getLabelAnimator().isAnchored();
    }

    /**
     * Anchors the label in the widget
     */
    public void anchorLabel() {
        // Calls made before the first layout are dropped, not queued. The initial state is set
        // later through onLayoutCompleted.
        if (!isLaidOut) {
            return;
        }

        getLabelAnimator().anchorLabel();
        updateLabelText();
    }

    /**
     * Floats the label to the top of the widget
     */
    public void floatLabel() {
        if (!isLaidOut) {
            return;
        }

        getLabelAnimator().floatLabel(getInputWidget(), getFloatingLabel());
        updateLabelText();
    }

    /**
     * Changes the anchored state of the label.
     *
     * @param anchored true to anchor the label, false otherwise
     */
    public void setLabelAnchored(boolean anchored) {
        // Ignored until the first layout, like anchorLabel and floatLabel.
        if (!isLaidOut) {
            return;
        }

        getLabelAnimator().setLabelAnchored(anchored);
        updateLabelText();
    }

    /**
     * Sets the label animator
     *
     * @param labelAnimator the label animator bean implementation
     */
    public void setLabelAnimator(LabelAnimator labelAnimator) {
        // The new animator takes over the anchored state of the one it replaces.
        if (this.labelAnimator != null) {
            boolean previousAnchorStatus = this.labelAnimator.isAnchored();
            labelAnimator.setLabelAnchored(previousAnchorStatus);
        }

        //noinspection unchecked
        this.labelAnimator = labelAnimator;

        // In the layout editor the label is always shown floated.
        if (isInEditMode()) {
            this.labelAnimator.setLabelAnchored(false);
        }

        // The stored all-caps flag is reapplied, so a value set before any animator existed is
        // still honored.
        labelAnimator.setFloatLabelAllCaps(isFloatLabelAllCaps);
    }

    /**
     * Returns the current animator in charge of label animations
     *
     * @return the current label animator
     */
    public LabelAnimator<InputWidgetT> getLabelAnimator() {
        return labelAnimator;
    }

    /**
     * Gets the label text
     *
     * @return the current label text
     */
    public CharSequence getLabelText() {
        return labelText;
    }

    /**
     * Sets the label text
     *
     * @param resourceId the resource id of the text string for label.
     */
    public void setLabelText(int resourceId) {
        setLabelText(getContext().getResources().getString(resourceId));
    }

    /**
     * Gets the alt label text
     *
     * @return the current alt label text
     */
    public CharSequence getAltLabelText() {
        // The alt text falls back to the main label text when none is set.
        return altLabelText == null ? labelText : altLabelText;
    }

    /**
     * Sets the alt label text
     *
     * @param altLabelText alt label text
     */
    public void setAltLabelText(CharSequence altLabelText) {
        this.altLabelText = altLabelText;
        updateLabelText();
    }

    /**
     * Sets the label text
     *
     * @param labelText label text
     */
    public void setLabelText(CharSequence labelText) {
        this.labelText = labelText;
        updateLabelText();
    }

    /**
     * Obtains the text which should be display based on current label state.
     */
    private void updateLabelText() {
        // Anchored shows the alt text and floated shows the main label text.
        floatingLabel.setText(isLabelAnchored() ? getAltLabelText() : getLabelText());

        // Check if the text is wider than the label (i.e. doesn't fit), in this case we align the label to the left.
        int width = floatingLabel.getMeasuredWidth();
        int labelTextWidth = AndroidUtils.getTextViewContentWidth(floatingLabel);
        boolean isTextWiderThanLabel = width < labelTextWidth;
        int gravity = isTextWiderThanLabel ? Gravity.LEFT : this.gravity;
        floatingLabel.setGravity(gravity);

        // A new text can change the label's height, which moves the input widget, so a new layout
        // is requested.
        requestLayout();
    }

    /**
     * Sets the label typeface and text property style.
     *
     * @param typeface typeface reference, or null for default
     * @param style    textStyle value such as Typeface.NORMAL, Typeface.BOLD, Typeface.ITALIC or Typeface.BOLD_ITALIC
     */
    public void setLabelTypeface(Typeface typeface, int style) {
        floatingLabel.setTypeface(typeface, style);
    }

    /**
     * Sets the label typeface.
     *
     * @param typeface typeface reference, or null for default
     */
    public void setLabelTypeface(Typeface typeface) {
        floatingLabel.setTypeface(typeface);
    }

    /**
     * Sets the color(s) that should be used for the custom label text.
     *
     * @param textColor The color(s) of the text.
     */
    public void setLabelTextColor(ColorStateList textColor) {
        floatingLabel.setTextColor(textColor);
    }

    /**
     * Sets the appearance of the custom label text.
     *
     * @param context The Context the widget will be displayed in
     * @param appearance The style resource id of the appearance
     */
    public void setLabelTextAppearance(Context context, int appearance) {
        floatingLabel.setTextAppearance(context, appearance);
    }

    /**
     * Sets the color(s) that should be used for the label text.
     *
     * @param color The color(s) of the text.
     */
    public void setLabelColor(int color) {
        floatingLabel.setTextColor(color);
    }

    /**
     * Sets the color(s) that should be used for the widget text.
     *
     * @param textColorResId The resource id of the color(s) of the text.
     */
    public void setInputWidgetTextColor(int textColorResId) {
        getInputWidget().setTextColor(getResources().getColor(textColorResId));
    }

    /**
     * Sets the color(s) that should be used for the widget text.
     *
     * @param textColor The color(s) of the text.
     */
    public void setInputWidgetTextColor(ColorStateList textColor) {
        getInputWidget().setTextColor(textColor);
    }

    /**
     * Sets whether the text should be all caps.
     *
     * @param allCaps true if all caps should be set, false otherwise
     * @see TextView#setAllCaps(boolean)
     */
    public void setAllCaps(boolean allCaps) {
        floatingLabel.setAllCaps(allCaps);
    }

    /**
     * Sets whether the floated text should be all caps.
     *
     * @param floatLabelAllCaps true if all caps should be set, false otherwise
     * @see TextView#setAllCaps(boolean)
     */
    public void setFloatLabelAllCaps(boolean floatLabelAllCaps) {
        this.isFloatLabelAllCaps = floatLabelAllCaps;
        // The flag is stored even without an animator. setLabelAnimator applies it later.
        if (labelAnimator != null) {
            labelAnimator.setFloatLabelAllCaps(floatLabelAllCaps);
        }
    }

    /**
     * Sets the size of the text.
     *
     * @param size the size to set the text size to, in SP units
     * @see TextView#setTextSize(float)
     */
    public void setLabelTextSize(float size) {
        floatingLabel.setTextSize(size);
    }

    /**
     * Sets the size of the text.
     *
     * @param unit the desired dimension unit
     * @param size the desired size in the given units
     * @see TextView#setTextSize(int, float)
     */
    public void setLabelTextSize(int unit, float size) {
        floatingLabel.setTextSize(unit, size);
    }

    /**
     * Returns the floating label
     *
     * @return the floating label
     */
    protected TextView getFloatingLabel() {
        return floatingLabel;
    }

    @Override
    public void addView(View child) {
        // Children may only be added while init runs, which is when the layout inflates. After
        // that, every addView overload throws.
        if (initCompleted) {
            throw new UnsupportedOperationException("You cannot add child views to a FloatLabel");
        }
        super.addView(child);
    }

    @Override
    public void addView(View child, int index) {
        if (initCompleted) {
            throw new UnsupportedOperationException("You cannot add child views to a FloatLabel");
        }
        super.addView(child, index);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (initCompleted) {
            throw new UnsupportedOperationException("You cannot add child views to a FloatLabel");
        }
        super.addView(child, index, params);
    }

    @Override
    public void addView(View child, int width, int height) {
        if (initCompleted) {
            throw new UnsupportedOperationException("You cannot add child views to a FloatLabel");
        }
        super.addView(child, width, height);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        if (initCompleted) {
            throw new UnsupportedOperationException("You cannot add child views to a FloatLabel");
        }
        super.addView(child, params);
    }

    /**
     * Returns the input widget used for processing user input
     *
     * @return the input widget
     */
    protected InputWidgetT getInputWidget() {
        return inputWidget;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // The visibility change is re-synced against the current text after 50 ms. If the widget
        // has not been laid out by then, setLabelAnchored drops the call.
        if (visibility == View.VISIBLE) {
            // Wait some time so that the layout is correctly measured and fixed, and then set the correct state
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // An empty input anchors the label and any text floats it.
                    setLabelAnchored(TextUtils.isEmpty(inputWidget.getText()));
                }
            }, 50);
        }
    }

    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        int layoutId;
        // -1 marks "no text appearance given", and the appearance step is skipped.
        int floatingLabelTextAppearanceRes = -1;
        int inputWidgetTextAppearanceRes = -1;
        float floatingLabelTextSize;
        float inputWidgetTextSize;
        int rightDrawableResId;
        int leftDrawableResId;
        // The default label color comes from the theme's colorOnSurface. The input text later uses
        // it too.
        int floatingLabelColorResId = AndroidUtils.resolveThemeColorRes(context, R.attr.colorOnSurface);
        floatingLabelColor = getResources().getColor(floatingLabelColorResId);
        int drawablePadding = 0;
        boolean bold;

        if (attrs == null) {
            layoutId = getDefaultLayoutId();
            floatingLabelColor = getResources().getColor(floatingLabelColorResId);
            // Sizes are kept in pixels and applied with COMPLEX_UNIT_PX below, so they must not be
            // reinterpreted as sp.
            floatingLabelTextSize = getResources().getDimensionPixelSize(R.dimen.flw_defaultLabelTextSize);
            inputWidgetTextSize = getResources().getDimensionPixelSize(R.dimen.flw_defaultInputWidgetTextSize);
            leftDrawableResId = getDefaultDrawableLeftResId();
            rightDrawableResId = getDefaultDrawableRightResId();
            bold = true;
        } else {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FloatingLabelWidgetBase,
                    defStyleAttr, 0);

            layoutId = typedArray.getResourceId(R.styleable.FloatingLabelWidgetBase_android_layout,
                    getDefaultLayoutId());
            labelText = typedArray.getText(R.styleable.FloatingLabelWidgetBase_flw_labelText);
            altLabelText = typedArray.getText(R.styleable.FloatingLabelWidgetBase_flw_altLabelText);

            floatingLabelTextAppearanceRes = typedArray.getResourceId(R.styleable.FloatingLabelWidgetBase_flw_labelTextAppearance,
                    floatingLabelTextAppearanceRes);
            floatingLabelTextSize = typedArray.getDimension(R.styleable.FloatingLabelWidgetBase_flw_labelTextSize,
                    getResources().getDimensionPixelSize(R.dimen.flw_defaultLabelTextSize));

            rightDrawableResId = typedArray.getResourceId(R.styleable.FloatingLabelWidgetBase_android_drawableRight,
                    getDefaultDrawableRightResId());
            leftDrawableResId = typedArray.getResourceId(R.styleable.FloatingLabelWidgetBase_android_drawableLeft,
                    getDefaultDrawableLeftResId());
            drawablePadding = typedArray.getDimensionPixelSize(R.styleable.FloatingLabelWidgetBase_android_drawablePadding, drawablePadding);

            // START is the default only when attributes are given. Without them the field keeps
            // its initial LEFT.
            gravity = typedArray.getInt(R.styleable.FloatingLabelWidgetBase_android_gravity, Gravity.START);

            inputWidgetTextAppearanceRes = typedArray.getResourceId(R.styleable.FloatingLabelWidgetBase_flw_inputWidgetTextAppearance,
                    inputWidgetTextAppearanceRes);
            inputWidgetTextSize = typedArray.getDimension(R.styleable.FloatingLabelWidgetBase_flw_inputWidgetTextSize,
                    getResources().getDimensionPixelSize(R.dimen.flw_defaultInputWidgetTextSize));

            bold = typedArray.getBoolean(R.styleable.FloatingLabelWidgetBase_flw_inputWidgetTextBold, true);

            typedArray.recycle();
        }

        // Must come before any access to the label or input widget, which are null until the
        // layout is inflated.
        inflateWidgetLayout(context, layoutId);
        if (getContentDescription() != null) {
            setContentDescription(getContentDescription());
        }

        // The label never takes focus, so focus goes to the input widget.
        getFloatingLabel().setFocusableInTouchMode(false);
        getFloatingLabel().setFocusable(false);

        setLabelAnimator(new TextViewLabelAnimator<InputWidgetT>(inputWidget, floatingLabel));
        // Sets the label text before styling so the initial gravity check runs on the configured
        // text.
        updateLabelText();

        if (floatingLabelTextAppearanceRes != -1) {
            setLabelTextAppearance(getContext(), floatingLabelTextAppearanceRes);
        }

        // Applied after the text appearance, so this color overrides any color the appearance set.
        setLabelColor(floatingLabelColor);
        setLabelTextSize(TypedValue.COMPLEX_UNIT_PX, floatingLabelTextSize);
        getInputWidget().setCompoundDrawablesWithIntrinsicBounds(leftDrawableResId, 0, rightDrawableResId, 0);
        getInputWidget().setCompoundDrawablePadding(drawablePadding);

        if (inputWidgetTextAppearanceRes != -1) {
            getInputWidget().setTextAppearance(getContext(), inputWidgetTextAppearanceRes);
        }

        // The input text uses the label color and overrides the input's text appearance color. The
        // size on the next line overrides its size the same way.
        getInputWidget().setTextColor(floatingLabelColor);
        getInputWidget().setTextSize(TypedValue.COMPLEX_UNIT_PX, inputWidgetTextSize);
        initListeners();

        // Fonts and the bold style are skipped in the layout editor.
        if (!isInEditMode()) {
            TypefaceManager.applyFont(getInputWidget(), attrs, defStyleAttr);
            setInputWidgetTextStyle(bold ? Typeface.BOLD : Typeface.NORMAL);
        }

        setGravity(gravity);

        afterLayoutInflated(context, attrs, defStyleAttr);

        // Reset explicitly so label calls made before the first layout are ignored.
        isLaidOut = false;
        // One-shot listener: the first layout marks the widget as laid out, removes itself, and
        // only then sets the initial anchored state.
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                isLaidOut = true;
                removeOnLayoutChangeListener(this);
                onLayoutCompleted();
            }
        });

        // Set last, so afterLayoutInflated can still add child views.
        initCompleted = true;
    }

    public void setInputWidgetTextStyle(int style) {
        TypefaceManager.getInstance().setTextStyle(getInputWidget(), style);
    }

    protected int getDefaultDrawableLeftResId() {
        return 0;
    }

    protected int getDefaultDrawableRightResId() {
        return 0;
    }

    /**
     * Initializes inner listeners
     */
    protected void initListeners() {
        // The input widget has one slot for each listener type. These fan out to the lists, so
        // callers must use the add/remove methods, not set listeners directly.
        getInputWidget().setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                for (View.OnFocusChangeListener focusChangeListener : focusChangeListeners) {
                    focusChangeListener.onFocusChange(view, hasFocus);
                }
            }
        });

        getInputWidget().setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                boolean result = false;
                for (TextView.OnEditorActionListener editorActionListener : editorActionListeners) {
                    // Listeners are called in order until one returns true. Because of the
                    // short-circuit, later listeners never see that event.
                    result = result || editorActionListener.onEditorAction(textView, id, keyEvent);
                }
                return result;
            }
        });

        getInputWidget().setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                boolean result = false;
                for (View.OnTouchListener touchListener : touchListeners) {
                    // Same short-circuit as for editor actions: the first listener that consumes
                    // the touch stops the loop, and the widget then reports it as consumed.
                    result = result || touchListener.onTouch(view, event);
                }
                return result;
            }
        });
    }

    /**
     * This hook will be called when the underlying layout has been completely measured
     */
    protected void onLayoutCompleted() {
        setInitialWidgetState();
    }

    /**
     * This hook will be called when the underlying layout has been inflated
     */
    protected void afterLayoutInflated(Context context, AttributeSet attrs, int defStyleAttr) {
        // Runs after the whole widget is styled, so subclasses overriding it see the final input
        // widget setup.
        TypefaceManager.applyFont(getFloatingLabel(), attrs, defStyleAttr);
    }

    /**
     * Inflates the required generic widget layout
     *
     * @param context a context
     * @param layoutId the widget layout id
     */
    private void inflateWidgetLayout(Context context, int layoutId) {
        inflate(context, layoutId, this);

        floatingLabel = findViewById(R.id.flw_floating_label);
        if (floatingLabel == null) {
            throw new RuntimeException("Your layout must have a TextView whose ID is @id/flw_floating_label");
        }

        View inputWidgetView = findViewById(R.id.flw_input_widget);
        if (inputWidgetView == null) {
            throw new RuntimeException("Your layout must have an input widget whose ID is @id/flw_input_widget");
        }

        try {
            //noinspection unchecked
            inputWidget = (InputWidgetT) inputWidgetView;
        } catch (ClassCastException e) {
            throw new RuntimeException("The input widget is not of the expected type");
        }
    }

    /**
     * Gets the input field required status
     *
     * @return true if the input field is required, false otherwise
     */
    public boolean isRequired() {
        return required;
    }

    /**
     * Sets the input field required status
     *
     * @param required true if the input field is required, false otherwise
     */
    public void setRequired(boolean required) {
        this.required = required;
    }

    /**
     * Enables / disables read only mode of the input widget
     *
     * @param isReadOnly true to make the input widget read only, false otherwise
     */
    @Override
    public void setReadOnly(boolean isReadOnly) {
        setReadOnly(isReadOnly, false);
    }

    /**
     * Enables / disables read only mode of the input widget
     *
     * @param isReadOnly     true to make the input widget read only, false otherwise
     * @param dimWhenInvalid true to dim the input widget while it is read only
     */
    public void setReadOnly(boolean isReadOnly, boolean dimWhenInvalid) {
        this.isReadOnly = isReadOnly;
        AndroidUtils.setViewReadOnly(isReadOnly, this);
        AndroidUtils.setViewReadOnly(isReadOnly, getInputWidget());
        getInputWidget().setFocusable(!isReadOnly);
        getInputWidget().setFocusableInTouchMode(!isReadOnly);
        getInputWidget().setCursorVisible(!isReadOnly);
        // Alpha is only changed when dimming is requested. Passing false leaves any earlier dimmed
        // alpha in place.
        if (dimWhenInvalid) {
            getInputWidget().setAlpha(isReadOnly ? 0.5f : 1F);
        }
        getInputWidget().requestLayout();
    }

    /**
     * Enables, disables read only mode with onClick listener.
     *
     * @param isReadOnly      isReadOnly state
     * @param onClickListener onClickListener
     */
    public void setReadOnlyWithClickListener(boolean isReadOnly, OnClickListener onClickListener) {
        // Unlike setReadOnly, cursor visibility and alpha are left untouched here.
        this.isReadOnly = isReadOnly;
        AndroidUtils.setViewClickableReadOnly(isReadOnly, this, onClickListener);
        AndroidUtils.setViewClickableReadOnly(isReadOnly, getInputWidget(), onClickListener);
        getInputWidget().setFocusable(!isReadOnly);
        getInputWidget().setFocusableInTouchMode(!isReadOnly);
        getInputWidget().requestLayout();
    }

    /**
     * Sets global click listener to the whole widget
     *
     * @param globalOnClickListener Click listener
     */
    @Override
    public void setGlobalClickListener(View.OnClickListener globalOnClickListener) {
        // This replaces the constructor's listener that starts input.
        globalClickListener = globalOnClickListener;
        setOnClickListener(globalOnClickListener);
    }

    protected View.OnClickListener getGlobalOnClickListener() {
        return globalClickListener;
    }

    public void setRightDrawable(Drawable drawable) {
        InputWidgetT input = getInputWidget();
        Drawable[] drawables = input.getCompoundDrawables();
        // Compound drawables are ordered left, top, right, bottom. Only the right slot is
        // replaced.
        input.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawable, drawables[3]);
        input.requestLayout();
    }

    public void setLeftDrawable(Drawable drawable) {
        InputWidgetT input = getInputWidget();
        Drawable[] drawables = input.getCompoundDrawables();
        // Only the left slot is replaced, and the other three drawables are kept.
        input.setCompoundDrawablesWithIntrinsicBounds(drawable, drawables[1], drawables[2], drawables[3]);
        input.requestLayout();
    }

    public Drawable[] getCompoundDrawables() {
        return getInputWidget().getCompoundDrawables();
    }

    /**
     * Gets the read only status
     *
     * @return true if the widget is currently read only, false otherwise
     */
    @Override
    public boolean isReadOnly() {
        return isReadOnly;
    }

    public void setGravity(int gravity) {
        getInputWidget().setGravity(gravity);
        setFloatingLabelGravity(gravity);
    }

    public void setFloatingLabelGravity(int gravity) {
        getFloatingLabel().setGravity(gravity);
    }

    /**
     * @see TextView#setImeOptions(int)
     */
    public void setImeOptions(int imeOptions) {
        getInputWidget().setImeOptions(imeOptions);
    }

    public void addOnFocusChangeListener(View.OnFocusChangeListener focusChangeListener) {
        focusChangeListeners.add(focusChangeListener);
    }

    public boolean removeOnFocusChangeListener(View.OnFocusChangeListener focusChangeListener) {
        return focusChangeListeners.remove(focusChangeListener);
    }

    public void clearOnFocusChangeListeners() {
        focusChangeListeners.clear();
    }

    /**
     * This applies only to the container. Focus of the inner input is reported through
     * addOnFocusChangeListener.
     */
    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener focusChangeListener) {
        super.setOnFocusChangeListener(focusChangeListener);
    }

    public void addOnEditorActionListener(TextView.OnEditorActionListener editorActionListener) {
        editorActionListeners.add(editorActionListener);
    }

    public boolean removeOnEditorActionListener(TextView.OnEditorActionListener editorActionListener) {
        return editorActionListeners.remove(editorActionListener);
    }

    public void clearOnEditorActionListeners() {
        editorActionListeners.clear();
    }

    public void addOnTouchListener(View.OnTouchListener touchListener) {
        touchListeners.add(touchListener);
    }

    public boolean removeOnTouchListener(View.OnTouchListener touchListener) {
        return touchListeners.remove(touchListener);
    }

    public void clearOnTouchListeners() {
        touchListeners.clear();
    }


    @Override
    public String toString() {
        try {
            // A String tag is returned as is, including null. A tag of another type falls back to
            // the widget's toString. Before inflation the input widget is null and "Not inflated"
            // is returned.
            return (String) getInputWidget().getTag();
        } catch (ClassCastException e) {
            return getInputWidget().toString();
        } catch (NullPointerException e) {
            return "Not inflated";
        }
    }

    /**
     * Sets a flag indicating the current data being entered on the widget
     * has a validation error.
     *
     * @param isErrored the errored state
     */
    @Override
    public void setWidgetErroredState(boolean isErrored) {
        // The errored flag is recorded here. setWidgetErroredLabelState changes only the label
        // color and leaves the flag untouched.
        errored = isErrored;
        int floatingLabelColorResource = isErrored ? R.attr.colorError : R.attr.colorOnSurface;
        int floatingLabelColorResId = AndroidUtils.resolveThemeColorRes(getContext(), floatingLabelColorResource);
        setLabelColor(getResources().getColor(floatingLabelColorResId));
    }

    public void setWidgetErroredLabelState(boolean isErrored) {
        int floatingLabelColorResource = isErrored ? R.attr.colorError : R.attr.colorOnSurface;
        int floatingLabelColorResId = AndroidUtils.resolveThemeColorRes(getContext(), floatingLabelColorResource);
        setLabelColor(getResources().getColor(floatingLabelColorResId));
    }

    /**
     * Gets the widget name which must be shown as a label or hint
     *
     * @return the widget name
     */
    @Override
    public String getWidgetName() {
        // A label text must be set. With none, this throws NullPointerException.
        return getLabelText().toString();
    }

    @Override
    public void addInputListener(IFormInputListener<ValueT> listener) {
        getInputListeners().add(listener);
    }

    protected FormInputListenerCollection<ValueT> getInputListeners() {
        return inputListeners;
    }

    /**
     * Sets the content description on the main view which wraps this inputWidget
     * and also on the inner components.
     *
     * @param contentDescription the content description
     */
    @Override
    public void setContentDescription(CharSequence contentDescription) {
        super.setContentDescription(contentDescription);

        // The inner input and label receive the same description as the container.
        if (inputWidget == null) {
            return;
        }
        inputWidget.setContentDescription(contentDescription);
        getFloatingLabel().setContentDescription(contentDescription);
    }

    /**
     * Gets the current value attached to this widget
     *
     * @return a value
     */
    public abstract ValueT getValue();

    /**
     * Sets a value in this widget.
     *
     * @param value the value to set
     */
    public abstract void setValue(ValueT value);
}
