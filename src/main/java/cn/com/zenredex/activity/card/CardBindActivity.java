/*
 * Runs a camera-based QR scanner and turns a scanned text into a card number for the bind-input
 * screen. ZXingView sends its results to this activity as its Delegate. The activity lifecycle
 * drives the camera: onResume starts the camera and scanning, onPause stops them, and onDestroy
 * releases the view. onStart asks for camera permission each time the screen becomes visible.
 * Granting permission restarts scanning, and denying it shows a dialog that can open the app's
 * settings page. A successful scan vibrates and opens CardBindInputActivity with the text
 * prefilled, while the bind-card button opens the same screen empty.
 */
package cn.com.zenredex.activity.card;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;
import cn.com.zenredex.R;
import cn.com.zenredex.base.BaseActivity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.britevel.cre.frame.log.AppLog;

import java.util.List;

public class CardBindActivity extends BaseActivity implements QRCodeView.Delegate {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.zxingview)
    ZXingView zxingview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_card);
        ButterKnife.bind(this);

        // The delegate must be set before onResume starts the camera, or scan results and camera
        // errors would have nowhere to go.
        zxingview.setDelegate(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Releases the scanner view's resources before the activity itself is torn down.
        zxingview.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Scanning stops before the camera so the decoder no longer reads frames from a closed
        // camera. This also runs when the input screen is opened on top.
        zxingview.stopSpot();
        zxingview.stopCamera();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the return from CardBindInputActivity. That return
        // restarts scanning, because this activity is never finished after a scan.
        zxingview.startCamera();
        zxingview.startSpotAndShowRect();
        zxingview.showScanRect();
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs before onResume, so the permission request goes out each time the screen
        // becomes visible. On a grant, startSpotAndShowRect is called a second time, after the
        // call in onResume.
        requestCameraPermission();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onScanQRCodeSuccess(String cardNumber) {
        // This activity stays on the back stack, so pressing back on the input screen returns here
        // and scanning restarts in onResume.
        vibrate2();
        Intent intent = new Intent(getActivityRef(), CardBindInputActivity.class);
        // The "card_number" key must match the key CardBindInputActivity.onCreate reads. The raw
        // scanned text is passed on without any checks.
        intent.putExtra("card_number", cardNumber);
        startActivity(intent);
    }

    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // A camera failure is only logged; the user sees no message.
        AppLog.errorTag(tag, "打开相机出错");
    }

    @OnClick({R.id.iv_left, R.id.tv_bind_card})
    public void onViewClicked(View view) {

        int i = view.getId();
        if (i == R.id.iv_left) {
            finish();
        } else if (i == R.id.tv_buy_card) {
            startActivity(new Intent(getActivityRef(), CardBuyActivity.class));
            finish();
        } else if (i == R.id.tv_bind_card) {
            // No extra is attached, so the input screen opens with an empty card-number field.
            startActivity(new Intent(getActivityRef(), CardBindInputActivity.class));
        }
    }

    private void initViews() {
        initTitleBar();
    }

    private void initTitleBar() {
        tvBarTitle.setText("绑定实体卡");
        ivLeft.setVisibility(View.VISIBLE);
    }

    private void vibrate2() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 200 ms as tactile confirmation of a scan.
        vibrator.vibrate(200);
    }

    @SuppressLint("WrongConstant")
    private void requestCameraPermission() {
        PermissionUtils.permission("android.permission.CAMERA")
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {

                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> granted) {
                        zxingview.startSpotAndShowRect();
                    }

                    @Override
                    public void onDenied(List<String> deniedForever, List<String> denied) {
                        // Both permanent and ordinary denials lead to the same dialog; both lists
                        // are ignored.
                        showPermissionDialog();
                    }
                })
                .request();
    }

    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivityRef());
        builder.setTitle("提示");
        builder.setMessage("需要获取相机权限以继续");
        builder.setNegativeButton("知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the app's system settings page. When the user comes back, onStart asks for
                // the permission again.
                PermissionUtils.launchAppDetailsSettings();
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
