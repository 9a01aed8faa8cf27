/*
 * Lets the user edit an order remark and returns it to the screen that started this one. onCreate
 * fills the box from the "remark" extra, moves the cursor to its end and opens the keyboard. A
 * text watcher keeps a character counter current. Confirming returns the text as the "remark"
 * extra with RESULT_OK, while the back arrow closes without setting a result.
 */
package cn.com.zenredex.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenredex.R;
import cn.com.zenredex.base.BaseActivity;

public class OrderRemarkActivity extends BaseActivity {
    String remark;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_input_size)
    TextView tvInputSize;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_remark);
        ButterKnife.bind(this);

        if (getIntent() != null) {
            remark = getIntent().getStringExtra("remark");
            if (!TextUtils.isEmpty(remark)) {
                etRemark.setText(remark);
                // The count, as a string, is inserted into the text_order_info_count format. It is
                // set here only for a non-empty remark; otherwise the layout's own text stays
                // until the first edit.
                tvInputSize.setText(String.format(getString(R.string.text_order_info_count), String.valueOf(etRemark.getText().toString().length())));
            }
            Editable etext = etRemark.getText();
            if (etext != null && etext instanceof Spannable) {
                // Placing the cursor after the prefilled text makes typing append to it.
                Selection.setSelection(etext, etext.length());
            }
        }

        ivLeft.setVisibility(View.VISIBLE);
        tvBarTitle.setText(getString(R.string.text_order_remark_title));
        setupInputListeners();

        showKeyboardDelayed(etRemark);
    }

    private void setupInputListeners() {
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count is the string's UTF-16 length, so "ab好" gives 3, and clearing the box
                // gives 0.
                String str = s.toString();
                if (TextUtils.isEmpty(str)) {
                    tvInputSize.setText(String.format(getString(R.string.text_order_info_count), "0"));
                } else {
                    tvInputSize.setText(String.format(getString(R.string.text_order_info_count), String.valueOf(str.length())));
                }
            }
        });

        // The listener returns true, marking the event handled, only for an Enter key event.
        etRemark.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME actions deliver no key event
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @OnClick({R.id.iv_left, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // No setResult is made here, so the caller gets RESULT_CANCELED and no remark.
            case R.id.iv_left:
                hideKeyboard();
                finish();
                break;
            case R.id.tv_confirm:
                // The text is written into the launching intent, which is then handed back to the
                // caller as the result.
                Intent intent = getIntent();
                intent.putExtra("remark", etRemark.getText().toString());
                setResult(RESULT_OK, intent);
                hideKeyboard();
                finish();
                break;
        }
    }
}
