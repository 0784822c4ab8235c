/*
 * Shows a date picker dialog and publishes the chosen date on RxBus as a DateBean, optionally
 * hiding the day or the month column. showDate builds and shows the dialog, then searches the
 * dialog window for the DatePicker and hides columns through setShow. setShow reaches into the
 * picker's child views by index, chosen by SDK level and locale country. The chosen date reaches
 * listeners only through RxBus.getDefault().toObservable(DateBean.class). getWeekOfDate is an
 * independent helper that returns a weekday name.
 */
package cn.bravidor.handinfo.tools;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import cn.bravidor.handinfo.bean.DateBean;
import cn.bravidor.handinfo.rxjava.RxBus;

import java.util.Calendar;
import java.util.Date;

//返回日期
public class DateTools {

    private static final String TAG = "DateTools";
    /**
     * Lazily created shared instance returned by newInstance; creation is not synchronized.
     */
    private static DateTools dateTools;
    private Context mContext;

    private DatePickerDialog datePicker;
    // 系统SDK版本
    private int SDKVersion;

    @SuppressWarnings("deprecation")
    private DateTools() {
        // Build.VERSION.SDK is a string, so a value that does not parse leaves SDKVersion at 0,
        // which sends setShow down its pre-11 branch.
        try {
            SDKVersion = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            SDKVersion = 0;
        }
    }

    /**
     * Depth-first search that returns the first DatePicker under group, or null if there is none
     * or group is null.
     */
    private static DatePicker findDatePicker(ViewGroup group) {
        if (group != null) {
            for (int i = 0, j = group.getChildCount(); i < j; i++) {
                View child = group.getChildAt(i);
                if (child instanceof DatePicker) {
                    return (DatePicker) child;
                } else if (child instanceof ViewGroup) {
                    DatePicker result = findDatePicker((ViewGroup) child);
                    if (result != null)
                        return result;
                }
            }
        }
        return null;
    }


    public static String getWeekOfDate(Date dt) {
        //String[] 参数为String类型的数组  
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(dt);
        // DAY_OF_WEEK runs 1 for Sunday to 7 for Saturday, so for example Monday, which is 2,
        // becomes index 1; the clamp keeps the index from going below 0.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;
        return weekDays[w];
    }

    /**
     * Each call returns the same instance once it has been created, so showDate calls share the
     * datePicker field.
     */
    public static DateTools newInstance() {
        if (dateTools == null)
            dateTools = new DateTools();
        return dateTools;
    }

    // 设置默认是否显示
    private void setShow(Context mContext, DatePicker mDatePicker, int month, int day) {
        // month and day are View visibility constants applied to the picker's inner children by
        // index. Only the country codes CN, TW, GB and US are handled; other locales hide nothing.
        // SDK levels 11 to 14 take neither branch.
        String language = mContext.getResources().getConfiguration().locale
                .getCountry();

        Log.e(TAG, "当前语言是" + language);

        if (SDKVersion < 11) {
            if (language.equals("CN") || language.equals("TW")) {
                // Below SDK 11 the spinners sit directly in the picker's first child; for CN and
                // TW, index 1 takes the month visibility and index 2 takes the day visibility.
                ViewGroup viewgroup = (ViewGroup) mDatePicker.getChildAt(0);
                View mmview = viewgroup.getChildAt(1);// 月
                mmview.setVisibility(month);
                View dayview = viewgroup.getChildAt(2);// 日
                dayview.setVisibility(day);
            } else if (language.equals("GB") || language.equals("US")) {
                // For GB and US, index 1 receives the month argument and index 0 receives the day
                // argument.
                ViewGroup viewgroup = (ViewGroup) mDatePicker.getChildAt(0);
                // 日
                View datepickerViewDay = viewgroup.getChildAt(1);
                datepickerViewDay.setVisibility(month);
                // 月
                View datepickerViewMonth = viewgroup.getChildAt(0);
                datepickerViewMonth.setVisibility(day);
            }
        } else if (SDKVersion > 14) {
            if (language.equals("CN") || language.equals("TW")) {
                // Above SDK 14 the spinners sit one level deeper, inside the first child of the
                // first child.
                ViewGroup viewgroup = (ViewGroup) ((ViewGroup) mDatePicker
                        .getChildAt(0)).getChildAt(0);
                View mmview = viewgroup.getChildAt(1);// 月
                mmview.setVisibility(month);
                View dayview = viewgroup.getChildAt(2);// 日
                dayview.setVisibility(day);
            } else if (language.equals("GB") || language.equals("US")) {
                ViewGroup viewgroup = (ViewGroup) ((ViewGroup) mDatePicker
                        .getChildAt(0)).getChildAt(0);
                // 日
                View datepickerViewDay = viewgroup.getChildAt(1);
                datepickerViewDay.setVisibility(month);
                // 月
                View datepickerViewMonth = viewgroup.getChildAt(0);
                datepickerViewMonth.setVisibility(day);
            }
        }
    }

    /**
     * @param mContext 上下文
     * @param month    是否显示月
     * @param day      是否显示日
     */
    @SuppressLint("InlinedApi")
    public void showDate(Context mContext, boolean month, boolean day) {
        // The dialog opens on today's date, and Calendar.MONTH is zero-based just like the dialog
        // expects.
        Calendar calendar = Calendar.getInstance();

        datePicker = new DatePickerDialog(mContext,
                DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                // DatePicker months are zero-based, so January arrives as 0 and is stored as 1.
                monthOfYear = monthOfYear + 1;
                Log.e(TAG, "当前选择的时间:" + year + "year " + monthOfYear
                        + "month " + dayOfMonth + "day");
                DateBean bean = new DateBean();
                // The fields that get set depend on the flags. With month true and day false, only
                // year and month are set. With both true, year, month and day are set. With both
                // false, only the year is set. With month false and day true, neither inner branch
                // runs, so the bean is posted with no fields set.
                if (month || day) {
                    if (!day) {
                        bean.setYear(year + "");
                        bean.setMonth(monthOfYear + "");
                    } else if (month && day) {
                        bean.setYear(year + "");
                        bean.setMonth(monthOfYear + "");
                        bean.setDay(dayOfMonth + "");
                    }
                } else {
                    bean.setYear(year + "");
                }
                // The bean is always posted, and because the bus is a BehaviorSubject, a
                // subscriber that arrives later still receives it if nothing else has been posted
                // since.
                RxBus.getDefault().post(bean);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        // show() runs before the search because the dialog's content views are built when it is
        // first shown, so the DatePicker cannot be found before then.
        datePicker.show();
        DatePicker mDatePicker = findDatePicker((ViewGroup) datePicker
                .getWindow().getDecorView());

        if (mDatePicker != null) {
            // Both flags false hides month and day; month only hides day; day without month hides
            // nothing.
            if (!month && !day) {
                setShow(mContext, mDatePicker, View.GONE, View.GONE);
            } else if (!day) {
                setShow(mContext, mDatePicker, View.VISIBLE, View.GONE);
            }
        }
    }

    /**
     * 显示完整日期(日月年)
     *
     * @param mContext 上下文
     */
    public void showDate(Context mContext) {
        // Shows year, month and day, and posts all three on selection.
        this.showDate(mContext, true, true);
    }

}
