/*
 * Floating-label text input built around an EditText subtype. One watcher on the widget passes
 * each edit to this class's own TextWatcher list, which includes a symbol filter. When the text
 * really changed, it floats or anchors the label and may send an input-in-progress notification.
 * Focus changes and IME next/done actions start and end an input session, tracked by
 * isInputInProgress and isInputChangingStarted. Each focus session therefore sends at most one
 * start, one progress and one end notification. Input type, IME options, allowed symbols and
 * maximum length come from XML attributes or setters.
 */
package org.dorvorix.widget.floatinglabel.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.R;
import org.dorvorix.core.form.IFormInputListener;
import org.dorvorix.core.utils.AndroidUtils;
import org.dorvorix.core.utils.text.InputAwareTextWatcher;
import org.dorvorix.core.utils.text.SymbolFilterTextWatcher;
import org.dorvorix.widget.floatinglabel.FloatingLabelWidgetBase;

public class FloatingLabelEditTextBase<T extends AppCompatEditText> extends FloatingLabelWidgetBase<CharSequence, T> {

    /**
     * Called through the single widget watcher. The list is created in afterLayoutInflated, so
     * adding listeners before that has run fails.
     */
    private List<TextWatcher> textChangedListeners;
    private InputFilter maxLengthFilter;
    private List<InputFilter> inputFilters;

    /**
     * The current symbol filter is kept so that a replacement removes it instead of stacking a
     * second filter.
     */
    private TextWatcher allowedSymbolTextWatcher;

    /**
     * Cleared by setValue(value, false) and set back to true after every afterTextChanged, so the
     * suppression covers one text change.
     */
    private boolean triggerInputListeners = true;
    /**
     * Records whether the progress notification was already sent in this session. It is also
     * passed to onInputEnded as its second argument.
     */
    private boolean isInputChangingStarted;
    private boolean isInputInProgress;

    public FloatingLabelEditTextBase(Context context) {
        super(context, null, 0);
    }

    public FloatingLabelEditTextBase(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public FloatingLabelEditTextBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void afterLayoutInflated(Context context, AttributeSet attrs, int defStyleAttr) {

        super.afterLayoutInflated(context, attrs, defStyleAttr);

        getInputWidget().addTextChangedListener(new TextWatcher() {
            // Snapshot taken before each outside edit and compared afterwards, so edits that leave
            // the text unchanged cause no label or progress update.
            private CharSequence previousValue = "";
            // True while listeners run. Edits they make to the Editable, such as the symbol filter
            // removing characters, re-enter this watcher without reaching the listeners again or
            // changing the snapshot.
            private boolean isSelfChange;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!isSelfChange) {
                    previousValue = getInputWidget().getText().toString();
                    for (TextWatcher textWatcher : textChangedListeners) {
                        textWatcher.beforeTextChanged(s, start, count, after);
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!isSelfChange) {
                    for (TextWatcher textWatcher : textChangedListeners) {
                        textWatcher.onTextChanged(s, start, before, count);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!isSelfChange) {
                    isSelfChange = true;
                    for (TextWatcher textWatcher : textChangedListeners) {
                        // Listeners get the widget's current text rather than the callback
                        // argument, so they see changes made by earlier listeners.
                        textWatcher.afterTextChanged(getInputWidget().getText());
                    }
                    // For example, if "ab" becomes "ab#" and the filter then strips "#", the text
                    // equals the snapshot and onTextChanged is not called.
                    if (!getInputWidget().getText().toString().equals(previousValue)) {
                        FloatingLabelEditTextBase.this.onTextChanged(getInputWidget().getText().toString());
                    }
                    isSelfChange = false;
                }
                // Reset outside the guard, so the flag also returns to true after nested changes.
                triggerInputListeners = true;
            }
        });

        textChangedListeners = new ArrayList<>();

        // Defaults when no attributes are given: plain text, an IME next action and no length
        // limit.
        int androidEditTextInputType = InputType.TYPE_CLASS_TEXT;
        int androidEditTextImeOptions = EditorInfo.IME_ACTION_NEXT;
        CharSequence allowedSymbols = null;
        int maxLength = 0;

        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FloatingLabelEditText, defStyleAttr, 0);
            androidEditTextInputType = a.getInt(R.styleable.FloatingLabelEditText_android_inputType, androidEditTextInputType);
            androidEditTextImeOptions = a.getInt(R.styleable.FloatingLabelEditText_android_imeOptions, androidEditTextImeOptions);
            allowedSymbols = a.getText(R.styleable.FloatingLabelEditText_flw_allowed_symbols);
            // A value of 0 means no limit, and no length filter is installed.
            maxLength = a.getInt(R.styleable.FloatingLabelEditText_android_maxLength, 0);
            a.recycle();
        }

        if (allowedSymbols == null) {
            // Falls back to the symbol set from resources when the attribute is missing.
            allowedSymbols = getContext().getResources().getString(R.string.allowed_symbols);
        }
        addTextChangedListener(allowedSymbolTextWatcher = new SymbolFilterTextWatcher(String.valueOf(allowedSymbols)));

        getInputWidget().setInputType(androidEditTextInputType);
        getInputWidget().setImeOptions(androidEditTextImeOptions);
        if (maxLength > 0) {
            setMaxLength(maxLength);
        }

        addOnFocusChangeListener(new InputStateListener());

        // IME next or done ends the session and asks every input listener to move on. The action
        // counts as handled if any listener returns true.
        addOnEditorActionListener((v, actionId, event) -> {
            boolean result = false;
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                endInputInternal();
                for (IFormInputListener<CharSequence> inputListener : getInputListeners()) {
                    result |= inputListener.onNextInputRequested(FloatingLabelEditTextBase.this);
                }
            }
            return result;
        });
    }

    /**
     * Replaces the current symbol filter. A null or empty value falls back to the resource symbol
     * set.
     */
    public void setAllowedSymbols(CharSequence allowedSymbols) {
        if(allowedSymbolTextWatcher != null) {
            removeTextChangedListener(allowedSymbolTextWatcher);
        }
        addTextChangedListener(allowedSymbolTextWatcher =
                new SymbolFilterTextWatcher(String.valueOf(TextUtils.isEmpty(allowedSymbols) ?
                                                                   getContext().getResources()
                                                                           .getString(R.string.allowed_symbols)
                                                                   : allowedSymbols)));
    }


    @Override
    public void setWidgetErroredState(boolean erroredState) {
        // Only a numeric password input type, matched exactly, is cleared when an error is shown.
        if (erroredState && (getInputWidget().getInputType() == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD))) {
            setValue("");
        }
        super.setWidgetErroredState(erroredState);
    }

    @Override
    public CharSequence getValue() {
        // Returns the widget's live Editable, not a snapshot.
        return getInputWidget().getText();
    }

    /**
     * The text is set only when the content differs, so an equal value fires no watchers and
     * leaves the flag alone. The label is updated in both cases.
     */
    public void setValue(CharSequence value, boolean triggerInputListeners) {
        if (!TextUtils.equals(getValue(), value)) {
            this.triggerInputListeners = triggerInputListeners;
            getInputWidget().setText(value);
        }
        setLabelAnchored(TextUtils.isEmpty(value));
        requestLayout();
    }

    @Override
    public void setValue(CharSequence value) {
        setValue(value, true);
    }

    @Override
    protected int getDefaultLayoutId() {
        return R.layout.flw_widget_floating_label_edittext;
    }

    /**
     * Any previous length filter is removed first, so only one length limit applies.
     */
    public void setMaxLength(int maxLength) {
        if (maxLengthFilter != null) {
            removeInputFilters(maxLengthFilter);
        }
        addInputFilters(maxLengthFilter = new InputFilter.LengthFilter(maxLength));
    }

    @Override
    protected void restoreInputWidgetState(Parcelable state) {
        getInputWidget().onRestoreInstanceState(state);
    }

    @Override
    protected Parcelable saveInputWidgetInstanceState() {
        return getInputWidget().onSaveInstanceState();
    }

    public void setInputType(int inputType) {
        getInputWidget().setInputType(inputType);
    }

    public int getInputType() {
        return getInputWidget().getInputType();
    }

    /**
     * An InputAwareTextWatcher is also given the input widget when it is added.
     */
    public void addTextChangedListener(TextWatcher textWatcher) {
        textChangedListeners.add(textWatcher);
        if (textWatcher instanceof InputAwareTextWatcher) {
            ((InputAwareTextWatcher) textWatcher).setEditText(getInputWidget());
        }
    }

    public void removeTextChangedListener(TextWatcher textWatcher) {
        textChangedListeners.remove(textWatcher);
    }

    protected List<InputFilter> getInputFilters() {
        if(inputFilters == null) {
            inputFilters = new ArrayList<>();
        }
        return inputFilters;
    }

    /**
     * The widget's filter array is replaced with the full list each time, so filters set directly
     * on the widget are overwritten.
     */
    public void addInputFilters(InputFilter... filters) {
        Collections.addAll(getInputFilters(), filters);
        getInputWidget().setFilters(getInputFilters().toArray(new InputFilter[getInputFilters().size()]));
    }

    public void removeInputFilters(InputFilter... filters) {
        for (InputFilter filter : filters) {
            getInputFilters().remove(filter);
        }
        getInputWidget().setFilters(getInputFilters().toArray(new InputFilter[getInputFilters().size()]));
    }

    /**
     * Runs only after a real text change. Empty text anchors the label. The progress notification
     * is sent once per session, and only when triggerInputListeners is true.
     */
    protected void onTextChanged(String text) {
        if(text.length() == 0) {
            anchorLabel();
        } else {
            floatLabel();
        }
        if(isInputInProgress && !isInputChangingStarted && triggerInputListeners) {
            isInputChangingStarted = true;
            getInputListeners().notifyInputInProgress();
        }
    }

    public void setInputWidgetTransformationMethod(TransformationMethod transformationMethod) {
        getInputWidget().setTransformationMethod(transformationMethod);
    }

    @Override
    public void startInput() {
        // A read-only field gets no focus or keyboard; the global click listener, if set, gets the
        // click instead.
        if(!isReadOnly()) {
            getInputWidget().requestFocus();
            getInputWidget().setSelection(getValue().length());//Sets the selection to the end of the text.
            AndroidUtils.setKeyboardVisible(getContext(), getInputWidget(), true);
        } else {
            if(getGlobalOnClickListener() != null) {
                getGlobalOnClickListener().onClick(getInputWidget());
            }
        }
    }

    @Override
    public void endInput(boolean moveToNext) {
        // Clears the session flag without sending onInputEnded, unlike endInputInternal.
        isInputInProgress = false;
        AndroidUtils.setKeyboardVisible(getContext(), getInputWidget(), false);
        if(moveToNext) {
            for (IFormInputListener<CharSequence> inputListener : getInputListeners()) {
                inputListener.onNextInputRequested(this);
            }
        }
    }
    protected void endInputInternal() {
        // The guard keeps repeated focus loss or IME actions from sending a second end
        // notification.
        if(isInputInProgress) {
            for (IFormInputListener<CharSequence> inputListener : getInputListeners()) {
                inputListener.onInputEnded(this, isInputChangingStarted);
            }
            isInputInProgress = false;
        }
    }

    protected void startInputInternal() {
        if(!isInputInProgress) {
            // Reset so that the new session can send its own progress notification.
            isInputChangingStarted = false;
            for (IFormInputListener<CharSequence> inputListener : getInputListeners()) {
                inputListener.onInputStarted(this);
            }
            isInputInProgress = true;
        }
    }

    @Override
    public void setSaveEnabled(boolean enabled) {
        // Applies the same save setting to the inner widget, so its text state follows this view's
        // setting.
        getInputWidget().setSaveEnabled(enabled);
        super.setSaveEnabled(enabled);
    }

    @Override
    public boolean isDialogType() {
        return false;
    }

    /**
     * Maps focus gain and loss to the start and end of an input session.
     */
    private class InputStateListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if(!ApplicationWrapper.getApp().isInListViewLayout()) {
                //send input started notification only when it is no ListView layout mode
                if (hasFocus) {
                    startInputInternal();
                } else {
                    endInputInternal();
                }
            }
        }
    }
}
