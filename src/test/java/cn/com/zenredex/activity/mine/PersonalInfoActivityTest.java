/*
 * Robolectric tests of the personal info screen against the stub server, with native graphics so
 * that the avatar picture can be encoded and decoded. The helpers open the screen and wait for the
 * server's user info, tap past the fast-click guard, pick an entry from a row's dictionary dialog
 * by its label, and set a birthday through the date picker. Each test then reads back what the app
 * stored in the "pcc" preferences. Together the tests cover a full save, validation toasts, a
 * partial save with its prompt, the birthday that can be set only once, and the avatar flow with
 * and without granted permissions.
 */
package cn.com.zenredex.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.EasyPhotos;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import cn.com.zenredex.R;
import cn.com.zenredex.TestEnv;
import cn.com.zenredex.api.response.UserLoginResponse;
import cn.com.zenredex.event.Amount;
import cn.com.zenredex.model.response.UserInfoItemResponseBean;

/** Edit personal info: nickname, sex, birthday (once), preferences and the avatar. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalInfoActivityTest {

    /**
     * These are the permissions the avatar flow needs; granting them decides whether the
     * explanation dialog appears.
     */
    private static final String[] PHOTO_PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @BeforeClass
    public static void startServer() {
        TestEnv.server();
    }

    @After
    public void noPhoto() {
        // The picked photo is a static value, so it is cleared after each test to keep one test's
        // picture out of the next.
        EasyPhotos.picked = null;
    }

    private static PersonalInfoActivity open() {
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        // A filled nickname field is taken as the sign that the server's user info has arrived and
        // been shown.
        TestEnv.idleUntil("user info", () -> ((EditText) info.findViewById(R.id.et_nick_name)).length() > 0);
        return info;
    }

    /** Taps a view of the screen after the app's fast-click guard. */
    private static void tap(PersonalInfoActivity info, int id) {
        // The wait before the tap passes the fast-click guard, and the wait after it lets the
        // tap's work run.
        TestEnv.idleFor(450);
        TestEnv.tap(info.findViewById(id));
        TestEnv.idleFor(50);
    }

    /** Opens the row's dictionary dialog and picks the entry with the label. */
    private static void choose(PersonalInfoActivity info, int row, int list, String label) {
        // The previous dialog is remembered so that the wait below can tell when the row's new
        // dialog has appeared.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(info, row);
        TestEnv.idleUntil("dictionary", () -> ShadowDialog.getLatestDialog() != before);
        Dialog dialog = ShadowDialog.getLatestDialog();
        AdapterView<?> items = dialog.findViewById(list);
        // Every entry whose getLabel equals the label is clicked, with its position passed as both
        // position and id; a label that matches nothing clicks nothing.
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (label.equals(((UserInfoItemResponseBean) items.getAdapter().getItem(i)).getLabel())) {
                items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
            }
        }
        // A pick that doesn't close the dialog by itself is confirmed with its btn_add button.
        if (dialog.isShowing()) {
            TestEnv.tap(dialog.findViewById(R.id.btn_add));
        }
        TestEnv.idleFor(50);
    }

    private static void pickBirthday(PersonalInfoActivity info, int year, int month, int day) {
        tap(info, R.id.rl_birthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, as in DatePicker: 1995, 2, 7 is saved as "1995-03-07".
        picker.getDatePicker().updateDate(year, month, day);
        TestEnv.tap(picker.getButton(Dialog.BUTTON_POSITIVE));
        TestEnv.idleFor(50);
    }

    private static UserLoginResponse storedUser() {
        // The stored user is the JSON the app keeps under "user_info" in the "pcc" preferences,
        // parsed back with Gson.
        return new Gson().fromJson(SPUtils.getInstance("pcc").getString("user_info"), UserLoginResponse.class);
    }

    /** A 1200 x 900 picture, as the album hands it over. */
    private static File photo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "album.jpg");
        // A 1200 x 900 picture is not square, so the stored 800 x 800 avatar shows that it was
        // cropped as well as scaled.
        Bitmap bitmap = Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(120, 80, 40));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void editedProfileAndAvatarReachTheServer() throws Exception {
        // A new user starts with empty fields, so every value asserted below comes from this
        // test's edits.
        TestEnv.loginNewUser();
        PersonalInfoActivity info = open();
        ((EditText) info.findViewById(R.id.et_nick_name)).setText("小明");
        choose(info, R.id.rl_gender, R.id.lv_bottom, "男性");
        pickBirthday(info, 1995, 2, 7);
        choose(info, R.id.rl_preference, R.id.gv_bottom, "拿铁");
        choose(info, R.id.rl_hobby, R.id.gv_bottom, "阅读");

        // The photo is set before the avatar row is tapped, so that the album flow has a picture
        // to hand over.
        EasyPhotos.picked = photo();
        tap(info, R.id.rl_avatar);
        // The permissions are not granted yet, so the tap shows an explanation dialog first.
        Dialog explain = ShadowDialog.getLatestDialog();
        // Granting before the dialog's button is tapped lets the permission request succeed at
        // once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHOTO_PERMISSIONS);
        TestEnv.tap(explain.findViewById(R.id.dialog_btn_one));
        TestEnv.idleFor(1000);
        // The screen compresses the picked avatar off the main thread.
        TestEnv.idleUntil("avatar compressed",
                () -> (Boolean) TestEnv.field(info, "avatarUpdated"));
        tap(info, R.id.tv_done);
        // The screen finishes only after the save, so isFinishing marks a completed save.
        TestEnv.idleUntil("saved", info::isFinishing);

        UserLoginResponse user = storedUser();
        assertEquals("小明", user.getNickName());
        assertEquals("男性", user.getGenderText());
        assertEquals("1995-03-07", user.getBirthday());
        assertEquals("拿铁", user.getPersonalizedDrinkText());
        assertEquals("阅读", user.getHobbyText());
        assertEquals("北京市", user.getCity());
        // A complete profile stores couponsType "2", while the partial save in another test stores
        // "1".
        assertEquals("2", user.getCouponsType());
        // The avatar is the cropped picture, 800 x 800 at most, as a JPEG.
        byte[] avatar = ConvertUtils.hexString2Bytes(user.getAvatar());
        Bitmap stored = android.graphics.BitmapFactory.decodeByteArray(avatar, 0, avatar.length);
        assertEquals(800, stored.getWidth());
        assertEquals(800, stored.getHeight());
    }

    @Test
    public void missingNicknameSexOrBirthdayIsNamed() {
        TestEnv.loginNewUser();
        PersonalInfoActivity info = open();
        ((EditText) info.findViewById(R.id.et_nick_name)).setText("");
        tap(info, R.id.tv_done);
        assertEquals("请输入昵称", TestEnv.toast());
        ((EditText) info.findViewById(R.id.et_nick_name)).setText("小红");
        tap(info, R.id.tv_done);
        assertEquals("请选择性别", TestEnv.toast());
        choose(info, R.id.rl_gender, R.id.lv_bottom, "女性");
        tap(info, R.id.tv_done);
        assertEquals("请选择生日", TestEnv.toast());
        assertFalse(info.isFinishing());
    }

    /** Collects the profile-reward events the screen posts. */
    public static class Rewards {
        int amount;

        @Subscribe
        public void on(Amount event) {
            amount = event.getAmount();
        }
    }

    @Test
    public void partialProfileAsksFirstAndBirthdayChangesOnlyOnce() {
        TestEnv.loginNewUser();
        PersonalInfoActivity info = open();
        choose(info, R.id.rl_gender, R.id.lv_bottom, "女性");
        pickBirthday(info, 1990, 0, 1);
        tap(info, R.id.tv_done);
        // No drink or hobby yet: the app asks before it saves the profile as partial.
        Dialog ask = ShadowDialog.getLatestDialog();
        TestEnv.tap(ask.findViewById(R.id.btn_commit_info));
        TestEnv.idleUntil("saved", info::isFinishing);
        assertEquals("1", storedUser().getCouponsType());

        PersonalInfoActivity again = open();
        Dialog before = ShadowDialog.getLatestDialog();
        tap(again, R.id.rl_birthday);
        assertEquals("生日仅限修改一次，如有问题请联系客服", TestEnv.toast());
        // The same latest dialog means the tap opened no date picker.
        assertTrue(ShadowDialog.getLatestDialog() == before);

        Rewards rewards = new Rewards();
        EventBus.getDefault().register(rewards);
        try {
            choose(again, R.id.rl_preference, R.id.gv_bottom, "美式");
            choose(again, R.id.rl_hobby, R.id.gv_bottom, "旅行");
            tap(again, R.id.tv_done);
            TestEnv.idleUntil("saved", again::isFinishing);
        } finally {
            // Unregistering in finally keeps the subscriber from leaking into other tests, even
            // when the save times out.
            EventBus.getDefault().unregister(rewards);
        }
        assertEquals("2", storedUser().getCouponsType());
        assertEquals(3, rewards.amount);
        assertEquals("1990-01-01", storedUser().getBirthday());
    }

    @Test
    public void grantedPermissionsGoStraightToThePicker() throws Exception {
        TestEnv.loginNewUser();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHOTO_PERMISSIONS);
        PersonalInfoActivity info = open();
        EasyPhotos.picked = photo();
        tap(info, R.id.rl_avatar);
        TestEnv.idleFor(200);
        File[] crops = info.getCacheDir().listFiles((dir, name) -> name.startsWith("crop_"));
        assertEquals(1, crops.length);
        assertTrue(Files.size(crops[0].toPath()) > 0);
    }
}
