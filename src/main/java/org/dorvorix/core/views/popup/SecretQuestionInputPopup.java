/*
 * Lets the user pick one of four preset secret questions or type a custom one, passes the chosen
 * text to an OnQuestionSelectedListener and then hides the popup. The layout holds a chooser list
 * of preset TextViews and an editable field with a Done button. A text watcher toggles them so
 * that the list shows while the field is empty and Done shows once it holds text. Tapping a preset
 * copies its text into the field before notifying the listener. Done, Enter or the IME Done action
 * report the typed text instead. The clear button restores the list, and so does the hide
 * animation when the field is empty.
 */
package org.dorvorix.core.views.popup;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import org.dorvorix.core.R;
import org.dorvorix.core.utils.AndroidUtils;
import org.dorvorix.core.utils.text.SymbolFilterTextWatcher;
import org.dorvorix.core.views.ClearableEditText;
import org.dorvorix.ui.listener.ClickListenerWrapper;

public class SecretQuestionInputPopup extends Popup {

    private View questionChooserModeView;
    private ClearableEditText questionEditText;
    private Button questionInputDoneButton;
    private ImageButton questionEditTextClearButton;
    private TextView questionAboutGrandma;
    private TextView questionAboutJob;
    private TextView questionAboutFlower;
    private TextView questionAboutEarth;
    private OnQuestionSelectedListener onQuestionSelectedListener;

    /**
     * One click handler serves all four presets. Setting the field's text fires afterTextChanged,
     * which hides the list and shows Done. Because the field then holds text, onAfterHidePopup
     * leaves the list hidden after the popup closes.
     */
    private ClickListenerWrapper questionListener = new ClickListenerWrapper() {
        @Override
        public void onClickWrapped(View v) {
            if(v instanceof TextView) {
                TextView textView = (TextView) v;
                String question = textView.getText().toString();
                questionEditText.getEditText().setText(question);
                if(onQuestionSelectedListener != null) onQuestionSelectedListener.onSecretQuestionSelected(question);
                hide();
            }
        }
    };

    public SecretQuestionInputPopup(Context context) {
        this(context, null);
    }

    public SecretQuestionInputPopup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * layoutContent must run before configureListViews and setListenersForViews, because both use
     * the views it assigns to fields.
     */
    public SecretQuestionInputPopup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setCaption(R.string.secret_question);
        layoutContent();
        configureListViews();
        setListenersForViews();
    }

    private void layoutContent() {
        View content = inflate(getContext(), R.layout.registration_security_question_input_view, getContentRootView());
        questionChooserModeView = content.findViewById(R.id.registration_security_question_chooser_view);
        questionEditText = (ClearableEditText) content.findViewById(R.id.questionEditText);
        questionInputDoneButton = (Button) content.findViewById(R.id.questionInputDoneButton);
        questionEditTextClearButton = questionEditText.getClearButtonView();
        questionAboutGrandma = (TextView) content.findViewById(R.id.secret_question_grandma);
        questionAboutJob = (TextView) content.findViewById(R.id.secret_question_job);
        questionAboutFlower = (TextView) content.findViewById(R.id.secret_question_flower);
        questionAboutEarth = (TextView) content.findViewById(R.id.secret_question_earth);
    }

    private void configureListViews() {
        // Limits a typed question to 255 characters. setFilters replaces the field's whole filter
        // array rather than adding to it.
        questionEditText.getEditText().setFilters(new InputFilter[] {new InputFilter.LengthFilter(255)});
        // The starting state matches an empty field: the chooser list is visible and Done is
        // hidden.
        questionChooserModeView.setVisibility(View.VISIBLE);
        questionInputDoneButton.setVisibility(View.GONE);
    }

    public void setOnQuestionSelectedListener(OnQuestionSelectedListener onQuestionSelectedListener) {
        this.onQuestionSelectedListener = onQuestionSelectedListener;
    }

    private void setListenersForViews() {
        questionAboutGrandma.setOnClickListener(questionListener);
        questionAboutJob.setOnClickListener(questionListener);
        questionAboutFlower.setOnClickListener(questionListener);
        questionAboutEarth.setOnClickListener(questionListener);

        // Touching the field focuses it and opens the keyboard. Returning false lets the EditText
        // still handle the touch itself, for example to place the cursor.
        questionEditText.getEditText().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                questionEditText.requestFocus();
                AndroidUtils.setKeyboardVisible(getContext(), getFocusedChild(), true);
                return false;
            }
        });

        // A SymbolFilterTextWatcher, built from the all_unicode_allowed string resource, is added
        // before the visibility watcher, so it is called first on each edit.
        SymbolFilterTextWatcher symbolFilterTextWatcher = new SymbolFilterTextWatcher(getContext().getString(R.string.all_unicode_allowed));
        symbolFilterTextWatcher.setEditText(questionEditText.getEditText());
        questionEditText.getEditText().addTextChangedListener(symbolFilterTextWatcher);
        questionEditText.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // For example, typing one character hides the list and shows Done, and deleting
                // back to empty reverses both. Text made only of spaces counts as non-empty here.
                questionChooserModeView.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
                questionInputDoneButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }
        });

        questionEditText.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent key) {

                // The key event is null when the IME sends an action, so Enter and IME Done are
                // both checked. Both go through the Done button's click handler, and only while
                // Done is shown: an empty question hides it.
                if ((key != null && key.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                    if (questionInputDoneButton.getVisibility() == View.VISIBLE) questionInputDoneButton.performClick();
                    return true;
                }
                return false;
            }
        });

        questionInputDoneButton.setOnClickListener(new ClickListenerWrapper() {
            @Override
            public void onClickWrapped(View v) {

                // The listener gets the field's text exactly as typed, without trimming.
                if(onQuestionSelectedListener != null) onQuestionSelectedListener.onSecretQuestionSelected(questionEditText.getEditText().getText().toString());
                hide();
            }
        });

        questionEditTextClearButton.setOnClickListener(new ClickListenerWrapper() {
            @Override
            public void onClickWrapped(View v) {

                // Setting empty text fires afterTextChanged, which applies the same visibilities
                // that are set explicitly just below. The keyboard is also closed.
                questionEditText.getEditText().setText("");
                AndroidUtils.setKeyboardVisible(getContext(), getFocusedChild(), false);
                questionChooserModeView.setVisibility(View.VISIBLE);
                questionInputDoneButton.setVisibility(View.GONE);
            }
        });

        setPopupAnimationListener(new PopupAnimationAadapter() {

            @Override
            public void onAfterShowPopup() {

                // After the show animation, the popup takes focus itself and the keyboard stays
                // closed, so the chooser list is what the user sees first.
                requestFocus();
                AndroidUtils.setKeyboardVisible(getContext(), getFocusedChild(), false);
            }

            @Override
            public void onAfterHidePopup() {
                // If the popup closes with an empty field, the list is shown again for the next
                // opening. If text remains, the current state is kept.
                if (TextUtils.isEmpty(questionEditText.getEditText().getText())) {
                    questionChooserModeView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The same callback reports both a tapped preset and a typed question, as plain text.
     */
    public interface OnQuestionSelectedListener {
        public void onSecretQuestionSelected(String question);
    }

}
