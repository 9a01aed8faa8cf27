/*
 * Dialog for choosing an arrival day and a 15-minute arrival slot from today's and tomorrow's
 * business hours, which arrive as HH:mm strings. onCreate inflates the layout and calls init,
 * which builds the day list and, depending on the status code, the slot lists for today, tomorrow
 * or both, then wires two RecyclerViews. Tapping a day swaps the slot list shown and restores that
 * day's remembered selection; tapping a slot passes the slot and current day to the ChooseListener
 * and dismisses. The title may be set before or after creation, since show reapplies it.
 */
package cn.com.zenredex.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.zenredex.R;
import cn.com.zenredex.adapter.store.ArrivalDayAdapter;
import cn.com.zenredex.adapter.store.ArrivalTimeAdapter;
import cn.com.zenredex.model.response.BusinessDayResponse;
import cn.com.zenredex.model.store.ArrivalDayBean;
import cn.com.zenredex.model.store.ArrivalTimeBean;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ArrivalTimeDialog extends AppCompatDialog {

    /**
     * Status codes given to the constructor; init uses them to pick which days and slot lists to
     * build, and getArrivalTime omits the anytime entry for the two appointment codes.
     */
    static final int BUSINESS_STATUS_NORMAL = 0;
    static final int BUSINESS_STATUS_TODAY = 1;
    static final int BUSINESS_STATUS_TOMORROW = 2;
    static final int BUSINESS_STATUS_NONE = 3;
    static final int BUSINESS_STATUS_APPOINTMENT = 4;
    static final int BUSINESS_STATUS_APPOINTMENT_TODAY = 5;

    private RecyclerView rcvArrivalTime;
    private RecyclerView rcvArrivalDay;
    private TextView tvArrivalTitle;

    private ArrivalTimeAdapter arrivalTimeAdapter;
    private ArrivalDayAdapter arrivalDayAdapter;

    /**
     * Both slot lists start empty so the NONE status, or a switch to a day whose list was never
     * built, still hands the adapter a non-null list.
     */
    private ArrayList<ArrivalTimeBean> arrivalTime = new ArrayList<>();
    private ArrayList<ArrivalTimeBean> tomorrowArrivalTime = new ArrayList<>();
    private ArrayList<ArrivalDayBean> arrivalDay;

    /**
     * Day currently chosen in the day list; the slot click handler reads it, so init sets it
     * before any slot can be tapped.
     */
    private ArrivalDayBean day;
    private ChooseListener mListener;
    private Context context;
    private String title;
    private int businessStatus;

    /**
     * Selected slot position per day, restored when the user switches days; -1 means nothing
     * chosen on that day.
     */
    private int todaySelectIndex = 0;
    private int tomorrowSelectIndex = -1;

    private String todayStartTime;
    private String todayEndTime;

    private String tomorrowStartTime;
    private String tomorrowEndTime;

    /**
     * Only each TimeDetail's start and end strings are kept; they are parsed later as two hour
     * digits before a colon and minutes after it, so a value not in HH:mm form throws
     * NumberFormatException when init runs.
     */
    public ArrivalTimeDialog(Context context, ChooseListener listener,
                             BusinessDayResponse.TimeDetail day1,
                             BusinessDayResponse.TimeDetail day2,
                             int businessStatus) {
        super(context, R.style.Dialog);
        this.context = context;
        this.mListener = listener;
        this.todayStartTime = day1.getStartTime();
        this.todayEndTime = day1.getEndTime();
        this.tomorrowStartTime = day2.getStartTime();
        this.tomorrowEndTime = day2.getEndTime();
        this.businessStatus = businessStatus;
    }

    /**
     * Applied in init, or by show once the dialog has been created.
     */
    public void setTextTitle(String title) {
        this.title = title;
    }

    /**
     * DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so each case labels today and the
     * following weekday.
     */
    private ArrayList<ArrivalDayBean> getArrivalDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        ArrivalDayBean arrivalDayBean = new ArrivalDayBean(true);
        ArrivalDayBean arrivalDayBean2 = new ArrivalDayBean(false);
        switch (week) {
            case 1:
                arrivalDayBean.setArrivalDayName("今天 (周日)");
                arrivalDayBean2.setArrivalDayName("明天 (周一)");
                break;
            case 2:
                arrivalDayBean.setArrivalDayName("今天 (周一)");
                arrivalDayBean2.setArrivalDayName("明天 (周二)");
                break;
            case 3:
                arrivalDayBean.setArrivalDayName("今天 (周二)");
                arrivalDayBean2.setArrivalDayName("明天 (周三)");
                break;
            case 4:
                arrivalDayBean.setArrivalDayName("今天 (周三)");
                arrivalDayBean2.setArrivalDayName("明天 (周四)");
                break;
            case 5:
                arrivalDayBean.setArrivalDayName("今天 (周四)");
                arrivalDayBean2.setArrivalDayName("明天 (周五)");
                break;
            case 6:
                arrivalDayBean.setArrivalDayName("今天 (周五)");
                arrivalDayBean2.setArrivalDayName("明天 (周六)");
                break;
            case 7:
                arrivalDayBean.setArrivalDayName("今天 (周六)");
                arrivalDayBean2.setArrivalDayName("明天 (周日)");
                break;
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        arrivalDayBean.setArrivalDay(TimeUtils.date2String(calendar.getTime(), simpleDateFormat));
        // Adding to DAY_OF_YEAR rolls over month and year ends, so the last day of a month is
        // followed by the first of the next.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        arrivalDayBean2.setArrivalDay(TimeUtils.date2String(calendar.getTime(), simpleDateFormat));

        ArrayList<ArrivalDayBean> beans = new ArrayList<>();
        beans.add(arrivalDayBean);
        beans.add(arrivalDayBean2);
        return beans;
    }

    /**
     * Today's slots: an optional anytime entry first, then quarter-hour slots from the later of
     * opening time and now, up to but not including closing time.
     */
    private ArrayList<ArrivalTimeBean> getArrivalTime() {
        ArrayList<ArrivalTimeBean> times = new ArrayList<>();
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (businessStatus != BUSINESS_STATUS_APPOINTMENT &&
                businessStatus != BUSINESS_STATUS_APPOINTMENT_TODAY) {
            times.add(0, new ArrivalTimeBean(context.getString(R.string.anytime), true, true));
        }
        //判断当前时间是否小于营业结束时间
        if (hour <= Integer.parseInt(todayEndTime.substring(0, 2))) {
            Date date = getTimesMorning();

            String time = todayEndTime;
            long etime = date.getTime() + Integer.parseInt(time.substring(0, 2)) * 60 * 60000L + Integer.parseInt(time.substring(3)) * 60000L;

            time = todayStartTime;
            long stime = date.getTime() + Integer.parseInt(time.substring(0, 2)) * 60 * 60000L + Integer.parseInt(time.substring(3)) * 60000L;

            Date enddate = new Date(etime);
            Date stardate = new Date(stime);
            Date nowdate = new Date();


            long between;

            // Counting starts at the later of opening and now and truncates to whole quarter
            // hours; with opening 09:00 and closing 11:00, now 10:20 gives 40 / 15 = 2 steps and
            // now 08:00 gives 120 / 15 = 8.
            if (stardate.getTime() > nowdate.getTime()) {
                between = (enddate.getTime() - stardate.getTime()) / 60000L / 15L;
            } else {
                between = (enddate.getTime() - nowdate.getTime()) / 60000L / 15L;
            }


            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            List<String> list2 = new ArrayList<>();
            list2.add(format.format(new Date(etime)));
            // Steps back from closing time, so slots fall on quarter hours counted from closing,
            // not from now.
            long s = etime;
            for (int i = 0; i < between; i++) {
                s -= 15 * 60 * 1000;
                list2.add(format.format(new Date(s)));
            }
            // Reversed, the list ascends and ends with closing time itself, which the next loop
            // drops; the 10:20 example yields 10:30 and 10:45, and a time past the closing minute
            // within the closing hour makes the step count zero or negative, leaving no slots.
            Collections.reverse(list2);
            for (int i = 0; i < list2.size() - 1; i++) {
                ArrivalTimeBean bean = new ArrivalTimeBean(list2.get(i), false);
                times.add(bean);
            }
        }
        return times;
    }

    /**
     * Start of the current day with hours, minutes and seconds zeroed; the parsed HH:mm offsets
     * are added to it.
     */
    private static Date getTimesMorning() {
        Calendar cal = Calendar.getInstance();
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        return cal.getTime();
    }


    /**
     * Tomorrow's slots always run from opening to a quarter hour before closing, with no anytime
     * entry and the first slot preselected; today's date serves as base because only the HH:mm
     * text is kept. Example: 09:00 to 10:00 gives 4 steps and slots 09:00, 09:15, 09:30, 09:45; a
     * closing time not after opening gives none.
     */
    private ArrayList<ArrivalTimeBean> getTomorrowArrivalTime() {
        ArrayList<ArrivalTimeBean> strings = new ArrayList<>();
        Date date = getTimesMorning();

        String time = tomorrowEndTime;
        long etime = date.getTime() + Integer.parseInt(time.substring(0, 2)) * 60 * 60000L + Integer.parseInt(time.substring(3)) * 60000L;

        time = tomorrowStartTime;
        long stime = date.getTime() + Integer.parseInt(time.substring(0, 2)) * 60 * 60000L + Integer.parseInt(time.substring(3)) * 60000L;

        Date enddate = new Date(etime);
        Date stardate = new Date(stime);

        long between = (enddate.getTime() - stardate.getTime()) / 60000L / 15L;
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        List<String> list = new ArrayList<>();
        list.add(format.format(new Date(etime)));

        long s = etime;
        for (int i = 0; i < between; i++) {
            s -= 15 * 60 * 1000;
            list.add(format.format(new Date(s)));
        }
        Collections.reverse(list);
        for (int i = 0; i < list.size() - 1; i++) {
            strings.add(new ArrivalTimeBean(list.get(i), false));
        }
        if (strings.size() > 0) {
            strings.get(0).setSelected(true);
        }
        return strings;
    }


    /**
     * Must run after setContentView, since it looks up the views; onCreate calls it once.
     */
    public void init() {
        rcvArrivalTime = findViewById(R.id.rcv_arrival_time);
        rcvArrivalDay = findViewById(R.id.rcv_arrival_day);
        tvArrivalTitle = findViewById(R.id.tv_arrival_title);
        tvArrivalTitle.setText(title);
        arrivalDay = getArrivalDay();
        switch (businessStatus) {
            case BUSINESS_STATUS_NORMAL:
                //today and tomorrow
                arrivalTime = getArrivalTime();
                tomorrowArrivalTime = getTomorrowArrivalTime();
                arrivalTimeAdapter = new ArrivalTimeAdapter(arrivalTime);
                break;
            case BUSINESS_STATUS_APPOINTMENT: {
                arrivalTime = getArrivalTime();
                tomorrowArrivalTime = getTomorrowArrivalTime();
                arrivalTimeAdapter = new ArrivalTimeAdapter(arrivalTime);
            }
            break;
            // Single-day statuses remove the other day, leaving the day list with one entry.
            case BUSINESS_STATUS_TODAY:
            case BUSINESS_STATUS_APPOINTMENT_TODAY:
                arrivalDay.remove(1);
                arrivalTime = getArrivalTime();
                arrivalTimeAdapter = new ArrivalTimeAdapter(arrivalTime);
                break;
            // Tomorrow is the only day left, so its slots are shown from the start.
            case BUSINESS_STATUS_TOMORROW:
                arrivalDay.remove(0);
                tomorrowArrivalTime = getTomorrowArrivalTime();
                arrivalTimeAdapter = new ArrivalTimeAdapter(tomorrowArrivalTime);
                break;
            // No slot list is built: the adapter gets the empty initial list while both days stay
            // listed.
            case BUSINESS_STATUS_NONE:
                arrivalTimeAdapter = new ArrivalTimeAdapter(arrivalTime);
                break;
        }

        rcvArrivalTime.setLayoutManager(new LinearLayoutManager(context));
        rcvArrivalTime.setAdapter(arrivalTimeAdapter);
        // A slot tap reports the slot with the current day, remembers its position for that day,
        // clears the other day's, then closes the dialog.
        arrivalTimeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_arrival_time) {
                    mListener.setData(arrivalTimeAdapter.getData().get(position), day);
                    //将tomorrowSelectIndex置为-1，防止下次进入后，明天会判断是第二个选中
                    if (day.isToday()) {
                        todaySelectIndex = position;
                        tomorrowSelectIndex = -1;
                        arrivalTimeAdapter.setSelectIndex(todaySelectIndex);
                    } else {
                        todaySelectIndex = -1;
                        tomorrowSelectIndex = position;
                        arrivalTimeAdapter.setSelectIndex(tomorrowSelectIndex);
                    }
                    arrivalTimeAdapter.notifyDataSetChanged();
                    dismiss();
                }
            }
        });

        arrivalDayAdapter = new ArrivalDayAdapter(arrivalDay);
        rcvArrivalDay.setLayoutManager(new LinearLayoutManager(context));
        rcvArrivalDay.setAdapter(arrivalDayAdapter);
        // Read from the adapter right after it is created, so its initial choice becomes the
        // default day reported by slot taps.
        day = arrivalDayAdapter.getChooseDay();
        arrivalDayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the day already chosen does nothing, so its slot list and highlight are
                // not reset.
                if (position == arrivalDayAdapter.getChoosePosition()) {
                    return;
                }
                arrivalDayAdapter.setChoosePosition(position);
                arrivalDayAdapter.notifyDataSetChanged();
                day = arrivalDayAdapter.getChooseDay();
                // List and highlight index are swapped together, so each day keeps its own
                // selection.
                if (arrivalDayAdapter.getChooseDay().isToday()) {
                    arrivalTimeAdapter.setSelectIndex(todaySelectIndex);
                    arrivalTimeAdapter.setNewData(arrivalTime);
                } else {
                    arrivalTimeAdapter.setSelectIndex(tomorrowSelectIndex);
                    arrivalTimeAdapter.setNewData(tomorrowArrivalTime);
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_arrival_time);
        init();
    }

    /**
     * Before the first onCreate tvArrivalTitle is null and init sets the text; afterwards this
     * reapplies a title changed through setTextTitle.
     */
    @Override
    public void show() {
        if (tvArrivalTitle != null) {
            tvArrivalTitle.setText(title);
        }
        super.show();
    }

    /**
     * Receives the chosen slot and day when a slot is tapped, just before the dialog dismisses.
     */
    public interface ChooseListener {
        void setData(ArrivalTimeBean time, ArrivalDayBean day);
    }
}
