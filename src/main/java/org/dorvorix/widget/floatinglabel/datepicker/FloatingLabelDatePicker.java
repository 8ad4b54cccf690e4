/*
 * Shows a date as "dd.MM.yyyy" text. Tapping the text opens a Material date picker dialog, limited
 * by optional minimum and maximum dates. When the user confirms a day, it is stored, shown in the
 * text, and the label floats. The form input listeners and an optional DatePickerListener are then
 * notified. The selected date is saved and restored as a formatted string, so only day, month and
 * year survive a state restore.
 */
package org.dorvorix.widget.floatinglabel.datepicker;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.dorvorix.core.R;
import org.dorvorix.core.form.IFormInput;
import org.dorvorix.ui.listener.ClickListenerWrapper;
import org.dorvorix.widget.floatinglabel.FloatingLabelWidgetBase;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

public class FloatingLabelDatePicker extends FloatingLabelWidgetBase<Date, TextView> implements IFormInput<Date> {

    /**
     * Bundle key under which putAdditionalInstanceState stores the selected date, formatted with
     * DATE_FORMAT.
     */
    private static final String SAVE_STATE_KEY_DATE = "saveStateInstant";
    /**
     * Used both for display and for saved state. Because the pattern has no time fields, a
     * restored date is parsed back to local midnight of that day.
     */
    public static final DateFormat DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy");
    
    private Date selectedDate;
    private Date maxDate;
    private Date minDate;
    private DatePickerListener datePickerListener;
    /**
     * Set to the moment of construction. It is only used to preselect the dialog's day while no
     * date is selected.
     */
    private Date defaultDate = new Date();

    public FloatingLabelDatePicker(Context context) {
        this(context, null);
    }

    public FloatingLabelDatePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingLabelDatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TextView textWidget = getInputWidget();
        textWidget.setClickable(true);
        // A tap first requests focus for this view and then opens the dialog.
        textWidget.setOnClickListener(new ClickListenerWrapper() {
            @Override
            public void onClickWrapped(View v) {
                requestFocus();
                requestShowPicker();
            }
        });
    }

    /**
     * With showData true the default right icon is shown; with false it is removed. The left icon
     * from getDefaultDrawableLeftResId is set in both cases.
     */
    public void setPickerIconVisibility(boolean showData) {
        TextView textWidget = getInputWidget();
        int rightIconResId = showData ? getDefaultDrawableRightResId() : 0;
        textWidget.setCompoundDrawablesWithIntrinsicBounds(getDefaultDrawableLeftResId(), 0, rightIconResId, 0);
    }

    @Override
    protected int getDefaultLayoutId() {
        return R.layout.flw_widget_floating_label_instant_picker;
    }

    @Override
    protected void restoreInputWidgetState(Parcelable state) {
        TextView textWidget = getInputWidget();
        textWidget.onRestoreInstanceState(state);

    }

    @Override
    protected Parcelable saveInputWidgetInstanceState() {
        TextView textWidget = getInputWidget();
        return textWidget.onSaveInstanceState();
    }

    @Override
    protected void putAdditionalInstanceState(Bundle state) {
        // Nothing is stored when no date is selected, so a later restore leaves selectedDate as it
        // is.
        if (selectedDate != null) {
            state.putString(SAVE_STATE_KEY_DATE, DATE_FORMAT.format(selectedDate));
        }
    }

    @Override
    protected void restoreAdditionalInstanceState(Bundle state) {
        try {
            String dateStr = state.getString(SAVE_STATE_KEY_DATE);
            if (dateStr != null) {
                selectedDate = DATE_FORMAT.parse(dateStr);
            }
        } catch (ParseException e) {
            // A string that cannot be parsed is only logged, and selectedDate keeps its previous
            // value.
            e.printStackTrace();
        }
    }

    @Override
    protected void setInitialWidgetState() {
        // Updates the text and label directly from selectedDate, without the listener
        // notifications that onSelectedInstantChanged sends.
        if (selectedDate == null) {
            setLabelAnchored(true);
            TextView editText = getInputWidget();
            editText.setText("");
        } else {
            setLabelAnchored(false);
            TextView editText = getInputWidget();
            editText.setText(DATE_FORMAT.format(getValue()));
        }
    }

    @Override
    public Date getValue() {
        return selectedDate;
    }

    @Override
    public void setValue(Date value) {
        setSelectedValue(value, true);
    }

    /**
     * With isUserInteraction false, only the text and label change and listeners get just
     * notifyInputInProgress.
     */
    public void setSelectedValue(Date dateTime, boolean isUserInteraction) {
        selectedDate = dateTime;

        onSelectedInstantChanged(isUserInteraction);
    }

    protected void onSelectedInstantChanged(boolean isUserInteraction) {
        getInputListeners().notifyInputInProgress();

        if (selectedDate == null) {
            TextView editText = getInputWidget();
            editText.setText("");
            anchorLabel();
        } else {
            TextView editText = getInputWidget();
            editText.setText(DATE_FORMAT.format(selectedDate));
            floatLabel();
        }

        // A user change sends the full started, ended (with true), and next-input sequence, so the
        // form can move focus on.
        if (isUserInteraction) {
            getInputListeners().notifyInputStarted();
            getInputListeners().notifyInputEnded(true);
            getInputListeners().notifyNextInputRequested();
        }
    }

    protected void requestShowPicker() {
        CalendarConstraints.Builder builder = new CalendarConstraints.Builder();
        // Both bounds are passed as epoch milliseconds. A null bound leaves that side of the
        // dialog's range open.
        if(maxDate != null) {
            builder.setEnd(maxDate.getTime());
        }
        if(minDate != null) {
            builder.setStart(minDate.getTime());
        }
        // The preselected instant is UTC midnight of that local calendar date, which is how the
        // dialog represents a day.
        long today = LocalDate.fromDateFields(selectedDate == null ? defaultDate : selectedDate)
                .toDateTimeAtStartOfDay(DateTimeZone.UTC)
                .getMillis();
        // The dialog opens on the computed day, within the constraints built above.
        MaterialDatePicker<Long> datePicker = MaterialDatePicker.Builder.
                datePicker()
                .setSelection(today)
                .setCalendarConstraints(builder.build())
                .build();

        datePicker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener<Long>() {
            @Override
            public void onPositiveButtonClick(Long selection) {
                // The selected milliseconds become a Date unchanged. The view is updated before
                // the optional listener is called.
                Date date = new Date(selection);
                setSelectedValue(date, true);
                if (datePickerListener != null) {
                    datePickerListener.onDateSelected(date);
                }
            }
        });

        // The context must be a FragmentActivity; any other context causes a ClassCastException
        // here.
        datePicker.show(((FragmentActivity) getContext())
                .getSupportFragmentManager(), "DatePicker");

        // Input start is announced as soon as the dialog is shown, whether or not a date is later
        // confirmed.
        getInputListeners().notifyInputStarted();
    }

    public void setPickerListener(DatePickerListener dateTimePickerListener) {
        this.datePickerListener = dateTimePickerListener;
    }

    @Override
    protected int getDefaultDrawableRightResId() {
        return R.drawable.ic_datepicker;
    }


    @Override
    public void startInput() {
        // Opens the dialog directly, without the focus request that a tap makes.
        requestShowPicker();
    }

    @Override
    public void endInput(boolean moveToNext) {
        // Only forwards the next-input request; it does not touch the dialog or the selected date.
        if (moveToNext) {
            getInputListeners().notifyNextInputRequested();
        }
    }


    /**
     * The bounds are read only when the dialog is next built, and the current selection is not
     * checked against them.
     */
    public void setMaxDate(Date maxDate) {
        this.maxDate = maxDate;
    }
    public void setMinDate(Date minDate) {
        this.minDate = minDate;
    }
    public void setDefaultDate(Date defaultDate) {
        this.defaultDate = defaultDate;
    }
    @Override
    public boolean isDialogType() {
        // Always true, marking this input as one that is edited through a dialog.
        return true;
    }

    /**
     * Called only after the positive button is pressed, once the new date has already been stored
     * and displayed.
     */
    public interface DatePickerListener {
        void onDateSelected(Date dateTime);
    }
}
