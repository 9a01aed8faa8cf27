/*
 * Shows a camera QR scanner for binding a physical member card and passes the scanned text to
 * CardBindInputActivity as the "card_number" extra. onCreate binds the views through ButterKnife
 * and registers this activity as the ZXingView delegate, so decode results and camera failures
 * come back through onScanQRCodeSuccess and onScanQRCodeOpenCameraError. onStart asks for the
 * camera permission each time the screen becomes visible, and onResume, onPause and onDestroy
 * drive the scanner view through its lifecycle calls. The toolbar offers going back or switching
 * to card purchase, and a link skips straight to manual entry.
 */
package cn.com.zenredex.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.bingoogolapple.qrcode.zxing.ZXingView;
import cn.com.zenredex.R;
import cn.com.zenredex.application.PCCApplication;
import cn.com.zenredex.base.BaseActivity;

import com.blankj.utilcode.util.PermissionUtils;
import com.britevel.cre.frame.log.LogUtil;
import com.google.zxing.DecodeHintType;

import java.util.List;

/**
 * 绑定会员卡-扫码
 */
public class CardBindActivity extends BaseActivity implements QRCodeView.Delegate{

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.zxingview)
    ZXingView zxingview;
    @BindView(R.id.tv_skip_input)
    TextView tvSkipInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_bind);
        // ButterKnife.bind must follow setContentView because it looks the ids up in the inflated
        // layout; until it runs every @BindView field is null, and a missing required id throws.
        ButterKnife.bind(this);
        PCCApplication.addActivity(this);
        // Without this delegate, decoded results and camera errors never reach this activity.
        zxingview.setDelegate(this);
        QRCodeDecoder.a.get(DecodeHintType.POSSIBLE_FORMATS);
        initView();
    }


    private void initView() {
        initTitleBar();
    }

    /**
     * Only the title, the back icon and the purchase link on the right are set up; tvLeft and
     * ivRight keep their layout defaults.
     */
    private void initTitleBar() {
        tvBarTitle.setText("绑定实体卡");
        ivLeft.setVisibility(View.VISIBLE);

        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getString(R.string.buy_card_2));
    }

    /**
     * Camera permission flow: when the library asks for a rationale, or when the permission is
     * denied (including denied forever), the same dialog offering the settings screen is shown; on
     * grant the scanner view is called again.
     */
    private void requestCameraPermission(){
        PermissionUtils.permission(Manifest.permission.CAMERA)
                .rationale(new PermissionUtils.OnRationaleListener()
                {
                    @Override
                    public void rationale(ShouldRequest shouldRequest) {
                        showPermissionDialog();
                    }
                }).callback(new PermissionUtils.FullCallback()
        {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                //权限获取成功
                zxingview.e();
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever,
                                 List<String> permissionsDenied) {
                showPermissionDialog();
            }
        }).request();
    }

    /**
     * The positive button opens this app's system settings so the camera permission can be granted
     * by hand; on return, onStart runs again and re-requests it.
     */
    private void showPermissionDialog(){
        new android.support.v7.app.AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("需要获取相机权限以继续")
                .setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionUtils.launchAppDetailsSettings();
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * Back just finishes. The purchase link finishes this screen after starting CardBuyActivity,
     * so Back from purchase does not return to the scanner; manual entry keeps this screen on the
     * stack, so Back comes back here.
     */
    @OnClick({R.id.iv_left, R.id.tv_right,R.id.tv_skip_input})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                startActivity(new Intent(getContext(), CardBuyActivity.class));
                finish();
                break;
            case R.id.tv_skip_input:
                startActivity(new Intent(getContext(),CardBindInputActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Requesting here rather than in onCreate re-checks the permission every time the screen
     * becomes visible, for example after returning from the settings screen.
     */
    @Override
    protected void onStart() {
        super.onStart();
        requestCameraPermission();
    }

    @Override
    protected void onResume() {
        zxingview.c();
        zxingview.e();
        zxingview.a();
        super.onResume();
    }

    /**
     * Mirrors the scanner calls made in onResume, before the base class pauses.
     */
    @Override
    public void onPause() {
        zxingview.f();
        zxingview.d();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The scanner view's final call is made before the base class destroys the activity.
     */
    @Override
    protected void onDestroy() {
        zxingview.h();
        super.onDestroy();
    }

    /**
     * Gives 200 ms of vibration as feedback that a code was read.
     */
    private void vibrateDevice(){
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    /**
     * The decoded text is passed unchanged as "card_number" and prefills the input screen. This
     * activity is not finished, so Back returns here and onResume restarts the scanner view.
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrateDevice();
        Intent i=new Intent(getContext(),CardBindInputActivity.class);
        i.putExtra("card_number",result);
        startActivity(i);
    }

    /**
     * A camera open failure is only written to the log under the base class TAG.
     */
    @Override
    public void onScanQRCodeOpenCameraError() {
        LogUtil.error(TAG, "打开相机出错");
    }
}
