/*
 * A FrameLayout base for popups. init inflates one of two layouts, reads the title, button
 * captions, height and variant from XML attributes, and wires a tap on the root overlay to the
 * outside-click handler unless the popup is modal. show and hide only hand the popup to
 * PopupManager. animateShow and animateHide animate the overlay colour and slide the inner popup
 * view, and animateHide removes the popup from the activity's content frame when its slide ends.
 * Subclasses may override inflateLayout and initButtons, which init runs before any view lookup.
 */
package org.dorvorix.core.views.popup;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import org.dorvorix.base.domain.report.CrashReporter;
import org.dorvorix.core.R;
import org.dorvorix.core.listener.AnimationListenerAdapter;
import org.dorvorix.core.utils.AndroidUtils;
import org.dorvorix.core.utils.ViewUtils;
import org.koin.java.KoinJavaComponent;

public abstract class Popup extends FrameLayout {

    private Button button1;
    private Button button2;
    private AppCompatTextView captionTextView;

    private PopupAnimationListener popupAnimationListener;

    private boolean modal;
    private boolean isListInside = false;
    /**
     * Runs on a tap on the overlay while the popup is not modal; by default it hides the popup. It
     * is read at click time, so a handler set later through setNonModalOutsideClick takes effect
     * at once.
     */
    private OnClickListener nonModalOutsideClick = v -> hide();

    public Popup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public Popup(Context context, @Nullable AttributeSet attrs, int defStyleAttr, boolean isListInside) {
        super(context, attrs, defStyleAttr);
        // Must be assigned before init, because inflateLayout picks the layout from this flag.
        this.isListInside = isListInside;
        init(context, attrs, defStyleAttr);
    }

    @Override
    public int getId() {
        // Reports the object's hash code instead of any assigned id, so a value passed to setId is
        // never returned here.
        return hashCode();
    }

    public void setPopupAnimationListener(PopupAnimationListener popupAnimationListener) {
        this.popupAnimationListener = popupAnimationListener;
    }

    protected void inflateLayout(Context context) {
        if (isListInside) {
            inflate(context, R.layout.popup_with_list, this);
        } else {
            inflate(context, R.layout.popup, this);
        }
    }

    /**
     * Inflation comes first because getRoot is child 0, which exists only after inflate. Without
     * attrs the captions stay empty, the height stays 0 (the layout's own height is kept) and the
     * variant value is 0.
     */
    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        inflateLayout(context);
        CharSequence caption = "";
        CharSequence button1Caption = "";
        CharSequence button2Caption = "";
        float height = 0;
        int variantValue = 0;
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.Popup, defStyleAttr, 0);
            caption = attributes.getText(R.styleable.Popup_android_title);
            button1Caption = attributes.getText(R.styleable.Popup_button1Caption);
            button2Caption = attributes.getText(R.styleable.Popup_button2Caption);
            height = attributes.getDimension(R.styleable.Popup_popup_height, 0);
            variantValue = attributes.getInt(R.styleable.Popup_variant, 0);
            attributes.recycle();
        }
        // The cast truncates, for example 240.7 px becomes 240; a missing attribute gives 0, which
        // setHeight ignores.
        setHeight((int) height);
        captionTextView = getRoot().findViewById(R.id.captionTextView);

        // The buttons must be found before setVariant and the setText calls, which dereference
        // them.
        initButtons();
        setCaption(caption);
        setVariant(PopupVariant.valueOf(variantValue));
        button1.setText(button1Caption);
        button2.setText(button2Caption);
        // The root fills the whole overlay, so this fires only for taps outside the inner popup
        // view.
        getRoot().setOnClickListener(v -> {
            if (!isModal()) {
                nonModalOutsideClick.onClick(v);
            }
        });
        // Consume clicks on the popup itself so they don't reach the overlay
        getPopupView().setOnClickListener(v -> {
        });
    }

    protected void initButtons() {
        button1 = getRoot().findViewById(R.id.button1);
        button2 = getRoot().findViewById(R.id.button2);
    }

    public void setCaption(CharSequence caption) {
        if (!TextUtils.isEmpty(caption)) {
            // A non-empty caption restores the default row height; an empty or null one collapses
            // the text view to zero height rather than changing its visibility.
            captionTextView.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.height_view_default);
            captionTextView.setText(caption);
        } else {
            captionTextView.getLayoutParams().height = 0;
        }
    }

    public void setCaption(int resId) {
        setCaption(getContext().getString(resId));
    }

    public void setCaptionTypeface(int typefaceStyle) {
        captionTextView.setTypeface(null, typefaceStyle);
    }

    public void setCaptionBackground(int drawableResId) {
        AndroidUtils.updateBackgroundResource(captionTextView, drawableResId);
    }

    public void setHeight(int height) {
        // Zero or negative values leave the height from the layout untouched.
        if (height > 0) {
            getPopupView().getLayoutParams().height = height;
        }
    }

    public void setButton1Caption(int resId) {
        button1.setText(resId);
    }

    public void setButton1Caption(String caption) {
        button1.setText(caption);
    }

    public void setButton2Caption(int resId) {
        button2.setText(resId);
    }

    public void setButton2Caption(String caption) {
        button2.setText(caption);
    }

    public Button getButton1() {
        return button1;
    }

    public Button getButton2() {
        return button2;
    }

    public boolean isModal() {
        return modal;
    }

    public void setModal(boolean modal) {
        this.modal = modal;
    }

    /**
     * The three overloads only differ in what they pass to PopupManager: nothing, an activity or a
     * fragment.
     */
    public void show() {
        PopupManager.show(this);
    }

    public void show(Activity activity) {
        PopupManager.show(activity, this);
    }

    public void show(Fragment fragment) {
        PopupManager.show(fragment, this);
    }

    public void hide() {
        PopupManager.hide(this);
    }

    public void setNonModalOutsideClick(OnClickListener nonModalOutsideClick) {
        this.nonModalOutsideClick = nonModalOutsideClick;
    }

    /**
     * Package-private. The overlay colour animation and the slide run side by side. The popup view
     * is made visible before the slide starts, and the listener is told only when the slide ends.
     */
    void animateShow(Context context) {
        animateOverlayShow(true);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_up);
        getPopupView().setVisibility(View.VISIBLE);
        animation.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animat) {
                if (popupAnimationListener != null) {
                    popupAnimationListener.onAfterShowPopup();
                }
            }
        });
        getPopupView().startAnimation(animation);
    }

    private void animateOverlayShow(boolean isShow) {
        // On each frame the animated colour becomes the root's background.
        ValueAnimator animator = ViewUtils.overlayAnimator(getContext(), isShow);
        animator.addUpdateListener(valueAnimator -> getRoot()
                .setBackgroundColor((Integer) valueAnimator.getAnimatedValue()));
        // start throws AndroidRuntimeException on a thread without a Looper. The error is logged
        // to the crash reporter instead of propagating, so the slide still runs without the
        // overlay fade.
        try {
            animator.start();
        } catch (AndroidRuntimeException e) {
            KoinJavaComponent.get(CrashReporter.class).log("Popup. Animators may only be run on Looper threads");
        }
    }

    /**
     * Package-private. The popup stays attached until the slide-down ends; only then is it removed
     * from the activity's android.R.id.content frame and the listener notified.
     */
    void animateHide(final Activity activity) {
        animateOverlayShow(false);
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
        getPopupView().setVisibility(View.GONE);
        animation.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animat) {
                ViewGroup container = activity.findViewById(android.R.id.content);
                container.removeView(Popup.this);
                if (popupAnimationListener != null) {
                    popupAnimationListener.onAfterHidePopup();
                }
            }
        });
        getPopupView().startAnimation(animation);
    }

    /**
     * These look views up by id on every call instead of caching them, so they follow whatever
     * layout inflateLayout produced.
     */
    protected ViewGroup getPopupView() {
        return getRoot().findViewById(R.id.popup);
    }

    protected ViewGroup getContentRootView() {
        return getRoot().findViewById(R.id.contentRoot);
    }

    protected ViewGroup getButtonsRootView() {
        return getRoot().findViewById(R.id.buttonRoot);
    }

    /**
     * NO_BUTTON collapses both buttons to zero height. SINGLE_BUTTON gives button1 full width and
     * collapses button2. DOUBLE_BUTTON shows both at wrap-content height with button1 width 0.
     * Each case sets only some fields, so values from an earlier call can carry over. The casts
     * require both buttons to sit in a LinearLayout.
     */
    public void setVariant(PopupVariant variant) {
        LinearLayout.LayoutParams button1Params = (LinearLayout.LayoutParams) button1.getLayoutParams();
        LinearLayout.LayoutParams button2Params = (LinearLayout.LayoutParams) button2.getLayoutParams();
        float margin = getContext().getResources().getDimension(R.dimen.margin_tiny);

        switch (variant) {
            case NO_BUTTON:
                button2Params.height = 0;
                button1Params.height = 0;
                button2Params.topMargin = 0;
                button1Params.topMargin = 0;
                break;

            case SINGLE_BUTTON:
                button1Params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                button1Params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                button2Params.leftMargin = 0;
                button1Params.rightMargin = 0;
                button2Params.height = 0;
                button1Params.topMargin = 0;
                break;

            case DOUBLE_BUTTON:
                button1Params.width = 0;
                // The shared inner gap is the tiny margin rounded to whole pixels, for example 4.6
                // px becomes 5 px on each button.
                button1Params.rightMargin = button2Params.leftMargin = Math.round(margin);
                button2Params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                button1Params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                button1Params.topMargin = button2Params.topMargin = 0;
                break;
        }
    }

    /**
     * inflate attaches the layout to this view, so its root is the first child.
     */
    protected View getRoot() {
        return getChildAt(0);
    }
}
