/*
 * Shows a native confirmation dialog built from the JSON the page sends, and reports the user's
 * choice back through the stored callback. The JSON is parsed into JsDialogParams. When c is "0",
 * a one-button dialog is shown, and otherwise a two-button one. Pressing confirm replies with data
 * "0" and pressing cancel with data "1", both with code "0". The reply is sent later from a dialog
 * listener, so handle returns before the user answers.
 */
package com.ralvelix.webview.handlers;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ralvelix.comutils.text.StringUtils2;
import com.ralvelix.comutils.log.Logger;
import com.ralvelix.comwidgets.dialog.CommonDialog2;
import com.ralvelix.webview.R;
import com.ralvelix.webview.bean.JsDialogParams;
import com.ralvelix.webview.bean.JsResult2;
import com.ralvelix.webview.bridge.BaseJsHandler;
import com.ralvelix.webview.bridge.JsCallback;

public class ConfirmHandler extends BaseJsHandler{
    private Context context;
    public ConfirmHandler(Context context){
        this.context = context;
        handlerName = "confirm";
    }

    @Override
    public void handle(String data, JsCallback callback) {
        Logger.debugWithLogTag("handler = confirm, data from web = "+data);
        // Stored on the instance so the listeners, which run after handle has returned, can reply;
        // they read this field when a button is pressed, not when they are created, so they use
        // whichever callback was stored last.
        this.callback = callback;


        // The null check below covers a parse that yields no object.
        JsDialogParams jsDialogParams = JSON.parseObject(data,JsDialogParams.class);
        Logger.debugWithLogTag("JsDialog = " + JSON.toJSONString(jsDialogParams));

        // Without a non-empty b, no dialog is shown and no reply is ever sent to the page.
        if(jsDialogParams!=null && !TextUtils.isEmpty(jsDialogParams.b)){
            String showConfirm;
            // Button labels fall back to the module's string resources when e or f is empty; for
            // example, e "OK" is used as is, while an empty e becomes web_dialog_confirm.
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

            // Only the exact string "0" in c picks the single-button dialog, and null, empty or
            // any other value, such as "1", gives the confirm/cancel dialog.
            if(!StringUtils2.isEmpty(jsDialogParams.c) && jsDialogParams.c.equals("0")){
                // The only button answers as a confirmation, with code "0", data "0" and the
                // message from web_dialog_confirm.
                CommonDialog2.SubmitListener submitListener = new CommonDialog2.SubmitListener(){
                    @Override
                    public void submit() {
                        if(ConfirmHandler.this.callback != null){
                            JsResult2 jsResult = new JsResult2();
                            jsResult.setMessage(context.getResources().getString(R.string.web_dialog_confirm));
                            jsResult.setCode("0");
                            jsResult.setData("0");
                            Logger.debugWithLogTag("handler = confirm, result = " + JSON.toJSONString(jsResult));
                            ConfirmHandler.this.callback.onResult(JSON.toJSONString(jsResult));
                        }
                    }
                };

                CommonDialog2 commonDialog2 = new CommonDialog2(context,R.style.dialog);
                // In single-button mode, the label shown is the one given to setSingleButtonText
                // below.
                commonDialog2.setSingleButton(true);
                //设置提示文字
                commonDialog2.setMessage(jsDialogParams.b);
                //设置标题
                if(!StringUtils2.isEmpty(jsDialogParams.a)){
                    commonDialog2.setTitle(jsDialogParams.a);
                }
                //设置确认提示
                commonDialog2.setSingleButtonText(showConfirm);
                //设置监听事件
                commonDialog2.setSubmitListener(submitListener);
                //取消点击返回键、屏幕的取消和退出
                commonDialog2.setCancelable(false);
                commonDialog2.show();
            }else{
                /**
                 * 实现CommonDialog的确定或者取消按钮的接口回调
                 */
                CommonDialog2.DialogButtonListener cancelDialog = new CommonDialog2.DialogButtonListener(){
                    // Cancel answers with data "1" and confirm with data "0"; both keep code "0",
                    // so the page tells them apart by data, not by code.
                    @Override
                    public void cancel() {
                        if(ConfirmHandler.this.callback != null){
                            JsResult2 jsResult = new JsResult2();
                            jsResult.setMessage(context.getResources().getString(R.string.web_dialog_cancel));
                            jsResult.setCode("0");
                            jsResult.setData("1");
                            Logger.debugWithLogTag("handler = confirm, result = " + JSON.toJSONString(jsResult));
                            ConfirmHandler.this.callback.onResult(JSON.toJSONString(jsResult));
                        }
                    }

                    @Override
                    public void submit() {
                        if(ConfirmHandler.this.callback != null){
                            JsResult2 jsResult = new JsResult2();
                            jsResult.setMessage(context.getResources().getString(R.string.web_dialog_confirm));
                            jsResult.setCode("0");
                            jsResult.setData("0");
                            Logger.debugWithLogTag("handler = confirm, result = " + JSON.toJSONString(jsResult));
                            ConfirmHandler.this.callback.onResult(JSON.toJSONString(jsResult));
                        }
                    }
                };

                // In the two-button dialog, showCancel and showConfirm label the buttons, and the
                // title a is set only when non-empty.
                CommonDialog2 commonDialog2 = new CommonDialog2(context,R.style.dialog);
                //设置提示文字
                commonDialog2.setMessage(jsDialogParams.b);
                //设置标题
                if(!StringUtils2.isEmpty(jsDialogParams.a)){
                    commonDialog2.setTitle(jsDialogParams.a);
                }
                //设置取消提示
                commonDialog2.setCancelText(showCancel);
                //设置确认提示
                commonDialog2.setConfirmText(showConfirm);
                //设置取消和确认按钮事件
                commonDialog2.setButtonListener(cancelDialog);
                //取消点击返回键、屏幕的取消和退出
                commonDialog2.setCancelable(false);
                commonDialog2.show();
            }
        }
    }
}
