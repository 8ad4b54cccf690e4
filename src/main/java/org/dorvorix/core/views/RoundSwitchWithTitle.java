/*
 * Titled switch row in which a click anywhere on the inflated root toggles the switch. The
 * constructor inflates the children before applying the switchTitle and switchChecked XML
 * attributes, since those values are written into the children. setEnabled only restyles and
 * detaches the root click handler, and it records the checked state at the moment of disabling for
 * getSavedState.
 */
package org.dorvorix.core.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import org.dorvorix.core.R;

public class RoundSwitchWithTitle extends RelativeLayout {

    private TextView switchTitle;
    private Switch switchView;
    private View rootView;
    private OnClickListener rootViewClickListener;
    private boolean savedState;

    public RoundSwitchWithTitle(Context context) {
        this(context, null);
    }

    public RoundSwitchWithTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        applyAttributes(attrs);
    }

    private void initViews() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.switch_with_title, this, true);
        switchTitle = rootView.findViewById(R.id.switch_title);
        switchView = rootView.findViewById(R.id.switch_button);
        configureSwitchListener();
    }

    private void applyAttributes(AttributeSet attrs) {
        if (attrs != null) {
            // Checked defaults to false when the attribute is absent; the TypedArray is recycled
            // after both reads.
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.RoundSwitchWithTitle);
            switchTitle.setText(array.getString(R.styleable.RoundSwitchWithTitle_switchTitle));
            switchView.setChecked(array.getBoolean(R.styleable.RoundSwitchWithTitle_switchChecked, false));
            array.recycle();
        }
    }

    private void configureSwitchListener() {
        rootViewClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling through setChecked also fires any listener given to
                // setOnCheckChangedListener.
                switchView.setChecked(!switchView.isChecked());
            }
        };
        rootView.setOnClickListener(rootViewClickListener);
    }

    public boolean isChecked() {
        return switchView.isChecked();
    }

    public void setChecked(boolean checked) {
        switchView.setChecked(checked);
    }

    public void setSwitchTitle(String switchTitle) {
        this.switchTitle.setText(switchTitle);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only a transition to disabled overwrites savedState; enabling keeps the last saved
        // value.
        if (!enabled) {
            savedState = switchView.isChecked();
        }

        switchTitle.setAlpha(enabled ? 1.0f : 0.5f);
        switchView.setClickable(enabled);
        switchView.setAlpha(!enabled ? 0.3f : 1.0f);
        // Removing the root listener stops whole-row toggling; the switch is made unclickable, but
        // its enabled flag is not changed.
        rootView.setOnClickListener(enabled ? rootViewClickListener : null);
    }

    public void setOnCheckChangedListener(CompoundButton.OnCheckedChangeListener listener) {
        // A null listener is ignored, so an earlier listener cannot be cleared through this
        // method.
        if (listener != null) {
            switchView.setOnCheckedChangeListener(listener);
        }
    }

    public boolean getSavedState() {
        return savedState;
    }
}
