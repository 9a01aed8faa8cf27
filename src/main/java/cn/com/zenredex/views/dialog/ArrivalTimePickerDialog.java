/*
 * Lets the user pick an arrival day (today and/or tomorrow) and a time of day in five-minute steps
 * inside the given business hours, then reports the choice through ChooseListener and closes.
 * onCreate inflates the layout and calls init, which builds the day list, fills todayTimeMap and
 * tomorrowTimeMap according to businessStatus, points currentTimeMap and currentHourList at one of
 * them, and calls initPickerView. The picker's data provider reads currentHourList and
 * currentTimeMap each time it is asked, so choosing another day replaces both fields and rebuilds
 * the picker view. The confirm button reads the two selected values, wraps them in an
 * ArrivalTimeBean and passes it to the listener with the chosen day bean.
 */
package cn.com.zenredex.views.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.zenredex.R;
import cn.com.zenredex.adapter.store.ArrivalDayAdapter;
import cn.com.zenredex.model.response.BusinessDayResponse;
import cn.com.zenredex.model.store.ArrivalDayBean;
import cn.com.zenredex.model.store.ArrivalTimeBean;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import f.a.a.e.a;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class ArrivalTimePickerDialog extends AppCompatDialog {
    private RecyclerView rcvArrivalDay;
    private ImageView iv_close;
    private TextView tv_choose_time_finish;
    private Activity activity;
    private FrameLayout pickerLayout;
    private ChooseListener mListener;
    private ArrayList<ArrivalDayBean> arrivalDay;
    private ArrivalDayAdapter arrivalDayAdapter;

    private a todayPicker;

    private String title;
    private TextView tvArrivalTitle;
    private ArrivalDayBean day;

    private String todayStartTime;
    private String todayEndTime;

    private String tomorrowStartTime;
    private String tomorrowEndTime;

    /**
     * Keys are two-digit hour strings such as "09", kept in insertion order, which is
     * chronological; values are two-digit minute strings. The today map may also start with the
     * "立即用餐" key, whose only minute is an empty string.
     */
    Map<String, List<String>> todayTimeMap = new LinkedHashMap<>();
    Map<String, List<String>> tomorrowTimeMap = new LinkedHashMap<>();

    /**
     * Aliases todayTimeMap or tomorrowTimeMap. currentHourList is its key set copied into a list
     * so the provider can look hours up by position, so the two fields must always be reassigned
     * together.
     */
    Map<String, List<String>> currentTimeMap = new LinkedHashMap<>();
    private List<String> currentHourList = new ArrayList<>();

    /**
     * In getTodayArrivalTime, the two APPOINTMENT values suppress the "立即用餐" entry. In init, TODAY
     * and APPOINTMENT_TODAY drop tomorrow from the day list, TOMORROW drops today, and NORMAL and
     * APPOINTMENT keep both days.
     */
    static final int BUSINESS_STATUS_NORMAL = 0;
    static final int BUSINESS_STATUS_TODAY = 1;
    static final int BUSINESS_STATUS_TOMORROW = 2;
    static final int BUSINESS_STATUS_NONE = 3;
    static final int BUSINESS_STATUS_APPOINTMENT = 4;
    static final int BUSINESS_STATUS_APPOINTMENT_TODAY = 5;
    private int businessStatus;
    private int todaySelectIndex = 0;
    private int tomorrowSelectIndex = -1;

    /**
     * The four times are stored unparsed. Later code reads the hour with substring(0, 2) and the
     * minute with substring(3), so each must look like "HH:mm"; anything else fails in
     * Integer.parseInt with a NumberFormatException when the dialog is created.
     */
    public ArrivalTimePickerDialog(Activity activity, ChooseListener mListener, @NotNull BusinessDayResponse.TimeDetail today, @NotNull BusinessDayResponse.TimeDetail tomorrow, int businessStatus) {
        super(activity, R.style.tranceDialog);
        this.activity = activity;
        this.mListener = mListener;
        this.todayStartTime = today.getStartTime();
        this.todayEndTime = today.getEndTime();
        this.tomorrowStartTime = tomorrow.getStartTime();
        this.tomorrowEndTime = tomorrow.getEndTime();
        this.businessStatus = businessStatus;
    }

    /**
     * 选择日期的回调方法
     */
    public interface ChooseListener {
        void setData(ArrivalTimeBean arrivalTimeBean, ArrivalDayBean arrivalDayBean);
    }

    private ArrayList<ArrivalDayBean> getArrivalDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int w = calendar.get(Calendar.DAY_OF_WEEK);
        ArrivalDayBean todayBean = new ArrivalDayBean(true);
        ArrivalDayBean tomorrowBean = new ArrivalDayBean(false);

        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so each case labels today
        // and the following weekday.
        switch (w) {
            case 1:
                todayBean.setArrivalDayName("今天 (周日)");
                tomorrowBean.setArrivalDayName("明天 (周一)");
                break;
            case 2:
                todayBean.setArrivalDayName("今天 (周一)");
                tomorrowBean.setArrivalDayName("明天 (周二)");
                break;
            case 3:
                todayBean.setArrivalDayName("今天 (周二)");
                tomorrowBean.setArrivalDayName("明天 (周三)");
                break;
            case 4:
                todayBean.setArrivalDayName("今天 (周三)");
                tomorrowBean.setArrivalDayName("明天 (周四)");
                break;
            case 5:
                todayBean.setArrivalDayName("今天 (周四)");
                tomorrowBean.setArrivalDayName("明天 (周五)");
                break;
            case 6:
                todayBean.setArrivalDayName("今天 (周五)");
                tomorrowBean.setArrivalDayName("明天 (周六)");
                break;
            case 7:
                todayBean.setArrivalDayName("今天 (周六)");
                tomorrowBean.setArrivalDayName("明天 (周日)");
                break;
            default:
                break;
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        String today = TimeUtils.date2String(calendar.getTime(), simpleDateFormat);
        todayBean.setArrivalDay(today);
        // Adding to DAY_OF_YEAR carries over month and year ends, so the last day of a month
        // yields the first day of the next as tomorrow.
        calendar.add(Calendar.DAY_OF_YEAR, 1);

        String tomorrow = TimeUtils.date2String(calendar.getTime(), simpleDateFormat);
        tomorrowBean.setArrivalDay(tomorrow);

        // Today must stay at index 0 and tomorrow at index 1, because init removes days by those
        // positions.
        ArrayList<ArrivalDayBean> list = new ArrayList<>();
        list.add(todayBean);
        list.add(tomorrowBean);

        return list;
    }

    /**
     * Returns the current day with hour, minute and second set to zero; both slot builders add
     * business-hour offsets to it.
     */
    private static Date getTimesMorning() {

        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);   //获取年
        int month = c.get(Calendar.MONTH);   //获取月份，0表示1月份
        int day = c.get(Calendar.DAY_OF_MONTH);    //获取当前天数
        c.set(year, month, day, 0, 0, 0);

        return c.getTime();
    }

    /*获取当天的可以选择的营业时间*/
    private Map<String, List<String>> getTodayArrivalTime() {

        // Example with start "10:00", end "22:00" and current time 14:03:27: the start is replaced
        // by now, becomes 14:03:00, then 14:18 after the 15-minute lead, then 14:20 after
        // rounding. The end becomes 21:50. Slots run 14:20, 14:25 … 21:45, giving "14" → ["20" …
        // "55"] up to "21" → ["00" … "45"].
        Map<String, List<String>> timesMap = new LinkedHashMap<>();
        Calendar calendar = Calendar.getInstance();
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);

        // The immediate option is inserted first, so it becomes the first hour key and the
        // picker's first entry.
        if (businessStatus != BUSINESS_STATUS_APPOINTMENT && businessStatus != BUSINESS_STATUS_APPOINTMENT_TODAY) {
            List<String> minuterList = new ArrayList<>();
            minuterList.add("");
            timesMap.put("立即用餐", minuterList);
        }
        int endHour = Integer.parseInt(todayEndTime.substring(0, 2));
        // Only hours strictly after the closing hour return early, leaving the map with just the
        // immediate option, or empty for appointment statuses. An hour equal to the closing hour
        // still goes on; the end check below then yields no slots once the time is past end minus
        // ten minutes.
        if (currentHour > endHour)
            return timesMap;

        Date dayBegin = getTimesMorning(); //得到今天零点的时间
        long endMil = dayBegin.getTime() + (60 * 60 * 1000 * Integer.parseInt(todayEndTime.substring(0, 2))) + (60 * 1000 * Integer.parseInt(todayEndTime.substring(3)));
        long beginMil = dayBegin.getTime() + (60 * 60 * 1000 * Integer.parseInt(todayStartTime.substring(0, 2))) + (60 * 1000 * Integer.parseInt(todayStartTime.substring(3)));

        Date endDate = new Date(endMil);
        Date beginDate = new Date(beginMil);
        Date currentDate = new Date();

        // Slots are never offered in the past: once opening time has passed, counting starts from
        // the current moment.
        if (beginDate.getTime() < currentDate.getTime()) beginDate = currentDate;

        Calendar beginTime = Calendar.getInstance();
        beginTime.setTime(beginDate);  //设置开始营业时间，并去掉秒，和分钟默认加15分钟到能被5整除
        beginTime.set(Calendar.SECOND,0);
        beginTime.add(Calendar.MINUTE,15);
        // Steps forward one minute at a time until the minute is a multiple of 5, so every slot
        // lands on :00, :05 … :55.
        while (beginTime.get(Calendar.MINUTE) % 5 != 0) {
            beginTime.add(Calendar.MINUTE, 1);
        }
        Calendar endTime = Calendar.getInstance();
        endTime.setTime(endDate);  //设置结束营业时间，并去掉秒
        endTime.set(Calendar.SECOND, 0);
        // The last slot must start before ten minutes ahead of closing, because the loop below
        // uses a strict less-than.
        endTime.add(Calendar.MINUTE, -10);

        // The time is recorded before it is advanced, so the first rounded start time is itself a
        // slot.
        while (beginTime.getTimeInMillis() < endTime.getTimeInMillis()) {
            String hour = String.valueOf(beginTime.get(Calendar.HOUR_OF_DAY));
            String minuter = String.valueOf(beginTime.get(Calendar.MINUTE));
            if (hour.length() == 1) hour = "0" + hour;
            if (minuter.length() == 1) minuter = "0" + minuter;

            if (!timesMap.containsKey(hour))
                timesMap.put(hour, new ArrayList<String>());
            timesMap.get(hour).add(minuter);
            beginTime.add(Calendar.MINUTE, 5);
        }

        return timesMap;
    }

    /*获取明天开始营业时间*/
    private Map<String, List<String>> getTomorrowArrivalTime() {

        Map<String, List<String>> timesMap = new LinkedHashMap<>();
        // Tomorrow's hours are laid on today's midnight. Only the hour and minute fields are read
        // from the result, so the date part does not affect the labels.
        Date dayBegin = getTimesMorning(); //得到今天零点的时间
        long endMil = dayBegin.getTime() + (60 * 60 * 1000 * Integer.parseInt(tomorrowEndTime.substring(0, 2))) + (60 * 1000 * Integer.parseInt(tomorrowEndTime.substring(3)));
        long beginMil = dayBegin.getTime() + (60 * 60 * 1000 * Integer.parseInt(tomorrowStartTime.substring(0, 2))) + (60 * 1000 * Integer.parseInt(tomorrowStartTime.substring(3)));
        Date endDate = new Date(endMil);
        Date beginDate = new Date(beginMil);

        Calendar beginTime = Calendar.getInstance();
        beginTime.setTime(beginDate);  //设置开始营业时间，并去掉秒，和分钟默认加10分钟到能被5整除
        beginTime.set(Calendar.SECOND, 0);
        beginTime.add(Calendar.MINUTE, 10);

        while (beginTime.get(Calendar.MINUTE) % 5 != 0) {
            beginTime.add(Calendar.MINUTE, 1);
        }
        Calendar endTime = Calendar.getInstance();
        endTime.setTime(endDate);  //设置结束营业时间，并去掉秒
        endTime.set(Calendar.SECOND, 0);
        endTime.add(Calendar.MINUTE, -15);

        // The time is advanced before it is recorded, so the rounded start is skipped and the last
        // slot can equal the end limit. With start "09:00" and end "21:00", the start rounds to
        // 09:10 and the limit is 20:45, giving slots 09:15 through 20:45.
        while (beginTime.getTimeInMillis() < endTime.getTimeInMillis()) {
            beginTime.add(Calendar.MINUTE, 5);
            String hour = String.valueOf(beginTime.get(Calendar.HOUR_OF_DAY));
            String minuter = String.valueOf(beginTime.get(Calendar.MINUTE));
            if (hour.length() == 1) hour = "0" + hour;
            if (minuter.length() == 1) minuter = "0" + minuter;

            if (!timesMap.containsKey(hour))
                timesMap.put(hour, new ArrayList<String>());
            timesMap.get(hour).add(minuter);
        }

        return timesMap;
    }


    //开启pickerView
    private void initPickerView() {

        // The anonymous provider captures the dialog instance rather than the lists, so each call
        // sees whatever currentHourList and currentTimeMap hold at that moment. The second column
        // is the minute list stored under the hour at firstIndex.
        a.d_2 dataProvider = new a.d_2() {
            @Override
            public List<String> provideFirstData() {
                return currentHourList;
            }

            @Override
            public List<String> provideSecondData(int firstIndex) {
                return currentTimeMap.get(currentHourList.get(firstIndex));
            }

            @Override
            public List<String> provideThirdData(int firstIndex, int secondIndex) {
                return null;
            }

            @Override
            public boolean isOnlyTwo() {
                return true;
            }
        };

        // A fresh instance and view are built on every call, so the new data takes effect and the
        // previous selection is not kept.
        todayPicker = new a(activity, dataProvider);
        todayPicker.k(true);
        todayPicker.l(false);

        //设置字体大小、颜色等
        todayPicker.n(22);//普通的字体大小(sp)
        todayPicker.m(0xFFBF2E19);//选项的字体颜色
        todayPicker.o(0xFF999999);//分割线的颜色
        todayPicker.p(true);//循环
        //设置选择器的比例
        todayPicker.u(1.0f, 1.0f);
        //偏移控件的位置
        todayPicker.v(0, 0);

        View view = todayPicker.i();
        // Clearing first keeps only one picker view in the container when the day is switched.
        pickerLayout.removeAllViews();
        pickerLayout.addView(view);
    }

    public void init() {

        // Must run after setContentView, because every findViewById here depends on the inflated
        // dialog layout.
        rcvArrivalDay = findViewById(R.id.rcv_arrival_day);
        tvArrivalTitle = findViewById(R.id.tv_arrival_title);
        iv_close = findViewById(R.id.iv_close);
        tv_choose_time_finish = findViewById(R.id.tv_choose_time_finish);
        pickerLayout = findViewById(R.id.layout_wheel);
        tvArrivalTitle.setText(title);

        arrivalDay = getArrivalDay();

        // For BUSINESS_STATUS_NONE or any other value no case matches, so currentTimeMap stays the
        // empty map from its initializer and the picker gets no hours.
        switch (businessStatus) {
            case BUSINESS_STATUS_NORMAL:
                todayTimeMap = getTodayArrivalTime();
                tomorrowTimeMap = getTomorrowArrivalTime();
                currentTimeMap = todayTimeMap;
                break;
            case BUSINESS_STATUS_TODAY:
                arrivalDay.remove(1);//删除明天
                todayTimeMap = getTodayArrivalTime();
                currentTimeMap = todayTimeMap;
                break;
            case BUSINESS_STATUS_TOMORROW:
                arrivalDay.remove(0);
                tomorrowTimeMap = getTomorrowArrivalTime();
                currentTimeMap = tomorrowTimeMap;
                break;
            case BUSINESS_STATUS_APPOINTMENT:
                todayTimeMap = getTodayArrivalTime();
                tomorrowTimeMap = getTomorrowArrivalTime();
                currentTimeMap = todayTimeMap;
                break;
            case BUSINESS_STATUS_APPOINTMENT_TODAY:
                arrivalDay.remove(1);//删除明天
                todayTimeMap = getTodayArrivalTime();
                currentTimeMap = todayTimeMap;
                break;
        }

        // Copied as a list so the provider can index hours by the picker's position.
        currentHourList = new ArrayList<>(currentTimeMap.keySet());

        arrivalDayAdapter = new ArrivalDayAdapter(arrivalDay);
        rcvArrivalDay.setLayoutManager(new LinearLayoutManager(activity.getBaseContext()));
        rcvArrivalDay.setAdapter(arrivalDayAdapter);

        // Takes the adapter's initially chosen day, so confirming without tapping a day still
        // sends a day bean.
        day = arrivalDayAdapter.getChooseDay();

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tv_choose_time_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String hour = todayPicker.s();
                String minute = todayPicker.t();

                ArrivalTimeBean arrivalTimeBean;
                // The immediate-dining choice ignores the minute and passes the key itself with a
                // true third argument. Otherwise hour and minute are joined, for example "14" and
                // "20" become "14:20".
                if ("立即用餐".equals(hour)) {
                    arrivalTimeBean = new ArrivalTimeBean(hour, true, true);
                } else {
                    arrivalTimeBean = new ArrivalTimeBean(hour + ":" + minute, true, false);
                }

                mListener.setData(arrivalTimeBean, day);
                dismiss();
            }
        });

        arrivalDayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Tapping the day already chosen does nothing, so the picker is not rebuilt and
                // the current selection is kept.
                if (position == arrivalDayAdapter.getChoosePosition()) {
                    return;
                }
                arrivalDayAdapter.setChoosePosition(position);
                arrivalDayAdapter.notifyDataSetChanged();

                day = arrivalDayAdapter.getChooseDay();
                if (arrivalDayAdapter.getChooseDay().isToday()) {
                    currentTimeMap = todayTimeMap;
                } else {
                    currentTimeMap = tomorrowTimeMap;

                }
                // Both shared fields are updated before initPickerView, because the new provider
                // reads them.
                currentHourList = new ArrayList<>(currentTimeMap.keySet());
                initPickerView();
            }
        });
        initPickerView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs only once the content view exists, so its view lookups succeed.
        setContentView(R.layout.dialog_pick_arrival_time);
        init();
    }

    /**
     * Only stores the title. It reaches the screen in init, or in show once the views exist.
     */
    public void setTextTitle(String title) {
        this.title = title;
    }

    @Override
    public void show() {
        // tvArrivalTitle is null until onCreate has run, so a title set before the first show is
        // applied by init instead.
        if (tvArrivalTitle != null)
            tvArrivalTitle.setText(title);
        super.show();
    }

}
