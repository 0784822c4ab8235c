/*
 * Builds its whole view in code: a title, three NumberPickers side by side, and Cancel/OK buttons.
 * setDate must run before the dialog is shown, because it fills the year wheel and sets lastYear;
 * until then the year wheel holds no years. A change of year or month rebuilds the day wheel
 * through updateDays. OK posts the DateBean and then dismisses, while Cancel only dismisses.
 */
package cn.bravidor.handinfo.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.bravidor.handinfo.bean.DateBean;
import cn.bravidor.handinfo.rxjava.RxBus;
import cn.bravidor.handinfo.tools.XiangSuTranslated;

import java.util.Calendar;

/**
 * Date picker of the search screen: three wheels for year, month and day, each of which may be
 * left unpicked (first entry). OK posts the choice on RxBus as a DateBean: no year means "within a
 * year" (all null), no month leaves the day out too.
 */
public class ChangeBirthDialog extends Dialog implements View.OnClickListener {

    /**
     * The year wheel holds this many years plus its NO_YEAR entry. With lastYear Y, the wheel
     * lists Y-19 through Y.
     */
    private static final int YEAR_COUNT = 20;
    private static final String NO_YEAR = "一年内";
    private static final String NO_CHOICE = "请选择";

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private final Button okButton;
    private final Button cancelButton;
    /**
     * The newest year offered; the wheel holds NO_YEAR then this year and the YEAR_COUNT - 1 before
     * it.
     */
    private int lastYear;

    public ChangeBirthDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = XiangSuTranslated.dip2px(context, 16);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        title.setText("选择日期");
        title.setTextColor(Color.BLACK);
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        root.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams wheelParams = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        yearPicker = newPicker(context);
        monthPicker = newPicker(context);
        dayPicker = newPicker(context);
        wheels.addView(yearPicker, wheelParams);
        wheels.addView(monthPicker, wheelParams);
        wheels.addView(dayPicker, wheelParams);
        root.addView(wheels, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        cancelButton = new Button(context);
        cancelButton.setText("取消");
        cancelButton.setOnClickListener(this);
        okButton = new Button(context);
        okButton.setText("确定");
        okButton.setOnClickListener(this);
        buttons.addView(cancelButton, buttonParams);
        buttons.addView(okButton, buttonParams);
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(root);

        // Index 0 is the unpicked entry, so the month wheel's value equals the month number 1-12
        // for the rest.
        String[] months = new String[13];
        months[0] = NO_CHOICE;
        for (int i = 1; i <= 12; i++) {
            months[i] = String.valueOf(i);
        }
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(12);
        monthPicker.setDisplayedValues(months);

        // Year and month share this listener because either change can alter the number of days,
        // such as moving from January to February or to a leap year.
        NumberPicker.OnValueChangeListener dayUpdater = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        yearPicker.setOnValueChangedListener(dayUpdater);
        monthPicker.setOnValueChangedListener(dayUpdater);
    }

    private static NumberPicker newPicker(Context context) {
        NumberPicker picker = new NumberPicker(context);
        // Blocks the picker's text field, so a value can only be scrolled to, not typed.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Without wrapping, scrolling past the last entry does not jump back to the unpicked
        // entry.
        picker.setWrapSelectorWheel(false);
        return picker;
    }

    /**
     * Puts the wheels on the given date (month 1-12). The year wheel ends at that year.
     */
    public void setDate(int year, int month, int day) {
        lastYear = year;
        String[] years = new String[YEAR_COUNT + 1];
        years[0] = NO_YEAR;
        for (int i = 1; i <= YEAR_COUNT; i++) {
            years[i] = String.valueOf(lastYear - YEAR_COUNT + i);
        }
        // Calling setMaxValue with a displayed-values array shorter than the new range fails, so
        // the array is cleared first and set again after the range is updated.
        yearPicker.setDisplayedValues(null);
        yearPicker.setMinValue(0);
        yearPicker.setMaxValue(YEAR_COUNT);
        yearPicker.setDisplayedValues(years);
        // Starts on the newest year, the one passed in, not on NO_YEAR.
        yearPicker.setValue(YEAR_COUNT);
        // The month is clamped to 0-12, so 0 or less selects the unpicked entry and 13 or more
        // selects December.
        monthPicker.setValue(Math.max(0, Math.min(12, month)));
        // updateDays must run before the day is set so the day wheel's maximum already fits the
        // month; day 31 in April becomes 30.
        updateDays();
        dayPicker.setValue(Math.max(0, Math.min(dayPicker.getMaxValue(), day)));
    }

    private int selectedYear() {
        // Wheel value 1 gives lastYear - 19 and value YEAR_COUNT gives lastYear. Value 0, NO_YEAR,
        // gives no real year, so callers check getValue() > 0 first.
        return lastYear - YEAR_COUNT + yearPicker.getValue();
    }

    /**
     * Sizes the day wheel to the picked month (31 days while the month or year is unpicked).
     */
    private void updateDays() {
        int days = 31;
        if (yearPicker.getValue() > 0 && monthPicker.getValue() > 0) {
            Calendar calendar = Calendar.getInstance();
            // clear() drops the current time so only the set fields count. Calendar months are
            // 0-based, hence the - 1.
            calendar.clear();
            calendar.set(selectedYear(), monthPicker.getValue() - 1, 1);
            // For example, February of a leap year gives 29.
            days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        // The current day is kept but capped, so day 31 becomes 30 on switching to June; an
        // unpicked day 0 stays 0.
        int value = Math.min(dayPicker.getValue(), days);
        String[] dayNames = new String[days + 1];
        dayNames[0] = NO_CHOICE;
        for (int i = 1; i <= days; i++) {
            dayNames[i] = String.valueOf(i);
        }
        // Cleared for the same reason as in setDate: the old array may be shorter than the new
        // range.
        dayPicker.setDisplayedValues(null);
        dayPicker.setMinValue(0);
        dayPicker.setMaxValue(days);
        dayPicker.setDisplayedValues(dayNames);
        dayPicker.setValue(value);
    }

    @Override
    public void onClick(View v) {
        if (v == okButton) {
            DateBean bean = new DateBean();
            // Each part is set only when every part above it is picked, so a day without a month,
            // or a month without a year, is dropped.
            if (yearPicker.getValue() > 0) {
                bean.setYear(String.valueOf(selectedYear()));
                if (monthPicker.getValue() > 0) {
                    bean.setMonth(String.valueOf(monthPicker.getValue()));
                    if (dayPicker.getValue() > 0) {
                        bean.setDay(String.valueOf(dayPicker.getValue()));
                    }
                }
            }
            RxBus.getDefault().post(bean);
        }
        dismiss();
    }
}
