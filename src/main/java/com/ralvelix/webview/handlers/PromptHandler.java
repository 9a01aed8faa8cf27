/*
 * Shows a native text-input dialog described by the page's JSON and sends the entered text back
 * through the stored callback. The JSON becomes JsDialogParams. b fills both the dialog message
 * and the starting input text, a the title, d the input length limit, and e and f the button
 * labels, with resource fallbacks for the labels. Confirm replies with the current input as data
 * and cancel with null data, both with code "0", and both then hide the soft keyboard.
 */
package com.ralvelix.webview.handlers;

import android.content.Context;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.ralvelix.comutils.text.StringUtils2;
import com.ralvelix.comutils.log.Logger;
import com.ralvelix.comwidgets.dialog.CommonDialog2;
import com.ralvelix.webview.R;
import com.ralvelix.webview.bean.JsDialogParams;
import com.ralvelix.webview.bean.JsResult2;
import com.ralvelix.webview.bridge.BaseJsHandler;
import com.ralvelix.webview.bridge.JsCallback;

public class PromptHandler extends BaseJsHandler{
    private Context context;
    public PromptHandler(Context context){
        this.context = context;
        handlerName = "prompt";
    }

    @Override
    public void handle(final String data, JsCallback callback) {
        // Stored on the instance so the listeners, which run after handle returns, can reply; they
        // read it when a button is pressed, so a later prompt call replaces where an earlier
        // dialog's answer goes.
        this.callback = callback;
        Logger.debugWithLogTag("handler = prompt, data from web = "+data);

        JsDialogParams jsDialogParams = JSON.parseObject(data,JsDialogParams.class);
        Logger.debugWithLogTag("JsDialog = " + JSON.toJSONString(jsDialogParams));

        // Unlike confirm, an empty b does not stop the dialog; only a null parse result does, and
        // then no reply is sent.
        if(jsDialogParams!=null){
            String showConfirm;
            if(StringUtils2.isEmpty(jsDialogParams.e)){
                showConfirm = context.getResources().getString(R.string.web_dialog_confirm);
            }else{
                showConfirm = jsDialogParams.e;
            }

            String showCancel;
            if(StringUtils2.isEmpty(jsDialogParams.f)){
                showCancel = context.getResources().getString(R.string.web_dialog_cancel);
            }else{
                showCancel = jsDialogParams.f;
            }

            CommonDialog2 commonDialog2 = new CommonDialog2(context,R.style.dialog);
            if(!TextUtils.isEmpty(jsDialogParams.b)){
                //设置提示文字
                commonDialog2.setMessage(jsDialogParams.b);
            }

            //设置取消提示
            commonDialog2.setCancelText(showCancel);
            //设置确认提示
            commonDialog2.setConfirmText(showConfirm);
            //取消点击返回键、屏幕的取消和退出
            commonDialog2.setCancelable(false);

            // The dialog owns this EditText, and it is final so both listeners can read it when a
            // button is pressed.
            final EditText etDialog5 = commonDialog2.getEditText();
            if(!StringUtils2.isEmpty(jsDialogParams.b)){
                etDialog5.setText(jsDialogParams.b);
                Selection.setSelection(etDialog5.getText(), jsDialogParams.b.length());//设置光标始终在文本末尾
            }

            //设置标题
            if(!StringUtils2.isEmpty(jsDialogParams.a)){
                commonDialog2.setTitle(jsDialogParams.a);
            }
            //设置输入最大限制
            if(jsDialogParams.d>0){
                // setFilters replaces the field's filter list with one LengthFilter, so with d =
                // 10 typing stops at 10 characters; d of 0 or below adds no limit.
                etDialog5.setFilters(new InputFilter[]{new InputFilter.LengthFilter(jsDialogParams.d)});
            }
            /**
             * 文字按钮监听事件
             */
            CommonDialog2.DialogButtonListener dialog1BtnListener = new CommonDialog2.DialogButtonListener(){
                // Cancel replies with code "0" and null data, so the page tells cancel from
                // confirm by data, even when the confirmed text is empty.
                @Override
                public void cancel() {
                    if(PromptHandler.this.callback != null){
                        JsResult2 jsResult = new JsResult2();
                        jsResult.setMessage(context.getResources().getString(R.string.web_dialog_cancel));
                        jsResult.setCode("0");
                        jsResult.setData(null);
                        Logger.debugWithLogTag("handler = prompt, result = " + JSON.toJSONString(jsResult));
                        PromptHandler.this.callback.onResult(JSON.toJSONString(jsResult));
                    }
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden after the reply, and also when no callback is stored.
                    imm.hideSoftInputFromWindow(etDialog5.getWindowToken(), 0);
                }

                @Override
                public void submit() {
                    if(PromptHandler.this.callback != null){
                        JsResult2 jsResult = new JsResult2();
                        jsResult.setMessage(context.getResources().getString(R.string.web_dialog_confirm));
                        jsResult.setCode("0");
                        // The text is read when the button is pressed, so it reflects the user's
                        // edits, and an emptied field sends "".
                        jsResult.setData(etDialog5.getText().toString());
                        Logger.debugWithLogTag("handler = prompt, result = " + JSON.toJSONString(jsResult));
                        PromptHandler.this.callback.onResult(JSON.toJSONString(jsResult));
                    }
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etDialog5.getWindowToken(), 0);
                }
            };

            //设置按钮监听
            commonDialog2.setButtonListener(dialog1BtnListener);

            //显示
            commonDialog2.show();
        }


    }
}
