/*
 * Shows one barista's profile, ratings and shift schedule, and lets a logged-in user rate the
 * barista. onCreate binds the views, prepares an empty schedule list and read-only rating bars,
 * then calls loadDetail with the barista_id extra. A successful response goes through bindDetail,
 * which parses the JSON into the detail field and fills the screen. The write-evaluation button
 * opens showEvaluateDialog directly, or first sends the user to login with request code 1001;
 * onActivityResult then fetches and caches the user before opening the dialog. A submitted
 * evaluation dismisses the shared dialog field and reloads the detail without the progress
 * argument.
 */
package cn.com.zenredex.activity.store;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenredex.R;
import cn.com.zenredex.activity.common.LoginActivity;
import cn.com.zenredex.adapter.store.CoffeeAmbassadorDetailAdapter;
import cn.com.zenredex.api.PCCAPI;
import cn.com.zenredex.api.request.GetUserRequest;
import cn.com.zenredex.api.response.UserLoginResponse;
import cn.com.zenredex.base.BaseActivity;
import cn.com.zenredex.model.request.CoffeeAmbassadorDetailRequestData;
import cn.com.zenredex.model.request.CoffeeAmbassadorEvaluationRequestData;
import cn.com.zenredex.model.response.CoffeeAmbassadorDetailResponseData;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCHttpUtilsOld;
import cn.com.zenredex.util.CommonUtils;
import cn.com.zenredex.util.StringUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.britevel.cre.frame.log.AppLog;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.lzy.okgo.model.Response;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;

public class CoffeeAmbassadorDetailActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_ambassador)
    ImageView ivAmbassador;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.rcv_shift)
    RecyclerView rcvShift;
    @BindView(R.id.rb_texture)
    RatingBar rbTexture;
    @BindView(R.id.rb_experience)
    RatingBar rbExperience;
    @BindView(R.id.tv_write_evaluate)
    TextView tvWriteEvaluate;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_total_working_time)
    TextView tvTotalWorkingTime;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_coffee_maker_score)
    TextView tvCoffeeMakerScore;
    @BindView(R.id.tv_reserve)
    TextView tvReserve;
    @BindView(R.id.layout_main)
    LinearLayout layoutMain;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_coffee_ambassador_bg)
    ImageView ivCoffeeAmbassadorBg;
    @BindView(R.id.tv_service_times)
    TextView tvServiceTimes;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    @BindView(R.id.tv_click_retry)
    TextView tvClickRetry;
    @BindView(R.id.layout_error_view)
    LinearLayout layoutErrorView;

    /**
     * Set only in onCreate from the barista_id extra and sent with every detail and evaluation
     * request; it stays null when the extra is missing.
     */
    String baristaId;
    /**
     * Created empty by initShiftList before any request, so bindDetail can always call setNewData
     * on it.
     */
    CoffeeAmbassadorDetailAdapter adapter;

    /**
     * Last parsed response, and null until bindDetail parses one; the reserve click checks it
     * before reading the phone number.
     */
    CoffeeAmbassadorDetailResponseData detail;
    /**
     * Runs after a successful login return. It requests the current user, observes on the main
     * thread, stores the response's toString under user_info in the pcc SharedPreferences, then
     * opens the evaluation dialog. On failure it only prints the stack trace, so no dialog
     * appears.
     */
    private void fetchUserInfo() {

        PCCAPI.getObjObservable(new GetUserRequest(), UserLoginResponse.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserLoginResponse>() {
                    @Override
                    public void accept(UserLoginResponse response) {
            SPUtils.getInstance("pcc").put("user_info", response.toString());


            showEvaluateDialog();
        }
        }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 1001:

                        fetchUserInfo();
                    break;
                }
                break;

        }
    }

    /**
     * Starts the schedule list with an empty adapter so bindDetail only has to swap data in;
     * nested scrolling is turned off for this list.
     */
    private void initShiftList() {
        ArrayList<CoffeeAmbassadorDetailResponseData.ScListBean> list = new ArrayList<>();
        adapter = new CoffeeAmbassadorDetailAdapter(list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        rcvShift.setLayoutManager(layoutManager);
        rcvShift.setAdapter(adapter);
        rcvShift.setNestedScrollingEnabled(false);
    }

    /**
     * Both touch listeners return true, consuming every touch event, so the two bars only display
     * server scores and the user cannot change them.
     */
    private void disableRatingTouch() {
        rbExperience.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        rbTexture.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Posts the barista.detail request for baristaId, and returns without sending anything when
     * checkNetworkConnected is false. The activity reference is passed only when progress is true:
     * the initial load and retry pass true, and the refresh after an evaluation passes false.
     */
    private void loadDetail(boolean progress) {
        if(!checkNetworkConnected()) {
            return;
        }
        CoffeeAmbassadorDetailRequestData requestData = new CoffeeAmbassadorDetailRequestData("barista.detail",
                baristaId);
        PCCHttpUtilsOld.postJson("pcc.pccsys.PCCAPP.baristaDetail", progress ? getActivityRef() : null, requestData, "", null, new PCCCallback() {
            @Override
            public void onSuccess(String code, String message, String data, String timestamp) {
                AppLog.info(data);
                // Only code "0" counts as success: it calls hideLoadingView and then binds the
                // data. Any other code only toasts the server message and leaves the screen as it
                // was.
                if(!TextUtils.isEmpty(code) && "0".equals(code)) {
                    hideLoadingView();
                    bindDetail(data);
                } else {
                    ToastUtils.showShort(message);
                }
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE openAPIRESPONSE, String msgInfo) {
                // Errors call showLoadingView; the retry click calls loadDetail(true) again.
                showLoadingView();
            }

        });
    }

    /**
     * Parses the success payload into detail and fills each view only when its source field is
     * present, so a missing field keeps what the layout or an earlier bind showed. Any exception
     * while binding is caught and printed, which skips the two setVisibility calls at the end.
     */
    private void bindDetail(String data) {
        if(!TextUtils.isEmpty(data)) {
            // The detail may arrive wrapped in a JSON array
            if(data.length() > 0) {
                // Strips one leading and one trailing character when the text starts with '[',
                // e.g. [{"a":1}] becomes {"a":1}, so a one-element array parses as the object
                // itself.
                if(data.charAt(0) == '[') {
                    data = data.substring(1, data.length() - 1);
                }
            }
            detail = GsonUtils.fromJson(data, CoffeeAmbassadorDetailResponseData.class);

            if(detail != null) {
                try {

                    // Shows the same mipmap while the photo loads and when it fails; the
                    // RequestBuilder casts allow placeholder and error to be chained.
                    if(!TextUtils.isEmpty(detail.getBaristaImgUrl())) {
                        ((RequestBuilder) ((RequestBuilder) Glide.with(this)
                                .load(detail.getBaristaImgUrl())
                                .placeholder(R.mipmap.temp_cff_2))
                                .error(R.mipmap.temp_cff_2))
                                .into(ivAmbassador);
                    }

                    if(!TextUtils.isEmpty(detail.getBaristaCname())) {
                        tvName.setText(detail.getBaristaCname());
                    }
                    if(!TextUtils.isEmpty(detail.getBaristaCname())) {
                        tvTotalWorkingTime.setText("从业时间：" + detail.getJobYears());
                    }

                    if(!TextUtils.isEmpty(detail.getBaristaCname())) {
                        tvDesc.setText(detail.getDescribtion());
                    }

                    // The score string is parsed and floored to whole stars by toStarRating, e.g.
                    // "4.6" gives 4. A non-numeric value throws NumberFormatException, which is
                    // printed and leaves the bar unchanged.
                    if(!TextUtils.isEmpty(detail.getEvaluateTaste())) {
                        try {
                            if(StringUtils.isEmpty(detail.getEvaluateTaste())) {
                                rbTexture.setRating(0);
                            } else {
                                rbTexture.setRating(toStarRating(Double.parseDouble(detail.getEvaluateTaste())));
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }

                    // Same parsing as the taste score, applied to the service bar.
                    if(!TextUtils.isEmpty(detail.getEvaluateService())) {
                        try {
                            if(StringUtils.isEmpty(detail.getEvaluateService())) {
                                rbExperience.setRating(0);
                            } else {
                                rbExperience.setRating(toStarRating(Double.parseDouble(detail.getEvaluateService())));
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }

                    // The score string is inserted unchanged into the text_coffee_maker_score
                    // format resource.
                    if(!TextUtils.isEmpty(detail.getEvaluateScore())) {
                        tvCoffeeMakerScore.setText(String.format(getString(R.string.text_coffee_maker_score), detail.getEvaluateScore()));
                    }

                    // A non-empty schedule replaces the list. Otherwise the list is cleared, an
                    // empty-state view is attached, and the reserve button is greyed and given the
                    // placeholder text.
                    if(null != detail.getScList() && detail.getScList().size() > 0) {
                        adapter.setNewData(detail.getScList());
                    } else {
                        adapter.setNewData(null);
                        View view = LayoutInflater.from(this).inflate(R.layout.layout_coffee_ambassador_empty_view, null);
                        adapter.setEmptyView(view);

                        tvReserve.setBackgroundColor(ContextCompat.getColor(this, R.color.colorGrayCC));
                        tvReserve.setText("敬请期待");

                    }

                    // The count is wrapped in a font tag and rendered through Html.fromHtml, so
                    // only the number appears in the red color, e.g. a count of 12 shows 12 in red
                    // between the two fixed words.
                    if(!TextUtils.isEmpty(detail.getServiceTimes())) {
                        String text = "已服务<font color=\"#c1272d\">" + detail.getServiceTimes() + "</font>次";
                        tvServiceTimes.setText(Html.fromHtml(text));
                    }

                    // A missing phone number greys the reserve button the same way, so the button
                    // looks inactive in both cases where the reserve click will not dial.
                    if(TextUtils.isEmpty(detail.getBaristaTel())) {
                        tvReserve.setBackgroundColor(ContextCompat.getColor(this, R.color.colorGrayCC));
                        tvReserve.setText("敬请期待");
                    }



                    // Both views become visible only after every field above has been applied
                    // without an exception.
                    layoutMain.setVisibility(View.VISIBLE);
                    tvReserve.setVisibility(View.VISIBLE);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coffee_ambassador);

        ButterKnife.bind(this);

        tvBarTitle.setText("咖啡大使");
        ivLeft.setVisibility(View.VISIBLE);

        initShiftList();
        disableRatingTouch();
        // The extra is assigned to baristaId inside the condition. Without a non-empty barista_id
        // no request is made and the views are never filled.
        if (getIntent() != null && !TextUtils.isEmpty(baristaId = getIntent().getStringExtra("barista_id"))) {
            loadDetail(true);

        }

    }



    /**
     * Sets the dialog window to 90% of the display width, e.g. 1080 px gives 972.
     * showEvaluateDialog calls it after show, and it does nothing when the dialog has no window.
     */
    private void setDialogWidth(AlertDialog alertDialog) {
        Display d = getWindowManager().getDefaultDisplay();
        Window window = alertDialog.getWindow();
        if(window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (d.getWidth() * 0.9);

            alertDialog.getWindow().setAttributes(lp);
        }
    }

    /**
     * Maps a 0–5 score to whole stars by flooring within each one-star band: 5.0 gives 5, 4.99
     * gives 4 and 0.5 gives 0. Values above 5.0 or below 0 match no branch and also return 0.
     */
    private int toStarRating(Double d) {
        int result = 0;
        if(d == 5.0) {
            result = 5;
        } else if (5.0 > d && d >= 4.0) {
            result = 4;
        } else if (4.0 > d && d >= 3.0) {
            result = 3;
        } else if (3.0 > d && d >= 2.0) {
            result = 2;
        } else if (2.0 > d && d >= 1.0) {
            result = 1;
        } else if (1.0 > d && d >= 0) {
            result = 0;
        }
        return result;
    }
    /**
     * Single handler for the four clickable views wired by the view binding; it switches on the
     * view id.
     */
    @OnClick({R.id.tv_click_retry, R.id.iv_left, R.id.tv_write_evaluate, R.id.tv_reserve})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_click_retry:
                loadDetail(true);
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_write_evaluate:
                // Logged-in users get the dialog at once. Other users go to LoginActivity with
                // go_back set, and request code 1001 routes the result back to onActivityResult.
                if(CommonUtils.isLogin()) {
                    showEvaluateDialog();
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);

                    intent.putExtra("go_back", true);
                    startActivityForResult(intent, 1001);
                }
                break;
            case R.id.tv_reserve:
                // Dials only when bindDetail would have left the button active: detail is loaded,
                // a phone number is present and there is at least one schedule entry. ACTION_DIAL
                // opens the dialer with the number filled in rather than placing the call.
                if(detail != null && !TextUtils.isEmpty(detail.getBaristaTel())
                        && detail.getScList() != null
                        && detail.getScList().size() > 0) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + detail.getBaristaTel())));
                }
                break;
        }
    }

    /**
     * Sends both ratings as strings, e.g. 4.0f becomes "4.0". The server message is toasted for
     * every code. On "0" the dialog field is dismissed and the detail reloads without progress so
     * the new score shows. It relies on dialog having been set by showEvaluateDialog, its only
     * caller here. Errors do nothing and leave the dialog open.
     */
    public void submitEvaluation(float tasteRating, float serviceRating) {
        CoffeeAmbassadorEvaluationRequestData data = new CoffeeAmbassadorEvaluationRequestData("evaluate.add",
                baristaId, String.valueOf(tasteRating), String.valueOf(serviceRating));

        PCCHttpUtilsOld.postJson("pcc.pccsys.PCCAPP.evaluate.add", data, "", null, new PCCCallback() {
            @Override
            public void onSuccess(String code, String message, String data, String timestamp) {
                AppLog.info(data);
                ToastUtils.showShort(message);
                if(!TextUtils.isEmpty(code) && "0".equals(code)) {

                    dialog.dismiss();
                    loadDetail(false);
                }
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE openAPIRESPONSE, String msgInfo) {

            }

        });
    }

    /**
     * Holds the most recently shown evaluation dialog. Each showEvaluateDialog call replaces it,
     * and both submitEvaluation and the close icon dismiss it through this field.
     */
    AlertDialog dialog;
    /**
     * Builds a fresh dialog on each call from dialog_coffee_order, which holds two rating bars, a
     * submit button and a close icon.
     */
    public void showEvaluateDialog() {

        dialog = new AlertDialog.Builder(this, R.style.Theme_Custom)
                .create();

        View v = LayoutInflater.from(this).inflate(R.layout.dialog_coffee_order, null);
        TextView btnPayNow = v.findViewById(R.id.btn_pay_now);
        RatingBar rbTasteRating = v.findViewById(R.id.rb_taste_rating);
        RatingBar rbServiceRating = v.findViewById(R.id.rb_service_rating);
        rbTasteRating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Pulls any rating below one star back to 1, so neither bar can rest at zero.
                if(rating < 1) {
                    rbTasteRating.setRating(1);

                }
            }
        });
        rbServiceRating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if(rating < 1) {
                    rbServiceRating.setRating(1);
                }
            }
        });
        btnPayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the ratings again at submit time and shows a toast instead of sending
                // when either is under 1.
                if(rbTasteRating.getRating() < 1 || rbServiceRating.getRating() < 1) {
                    ToastUtils.showShort("最少一颗星");
                } else {
                    submitEvaluation(rbTasteRating.getRating(), rbServiceRating.getRating());
                }
            }
        });
        ImageView imgClose = v.findViewById(R.id.img_close);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setView(v);
        dialog.show();
        setDialogWidth(dialog);
    }
}
