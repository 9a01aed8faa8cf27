/*
 * Callback pair through which GetUpdateInfoUtils.getUpdateInfo reports a parsed update reply or an
 * error text.
 */
package com.britevel.cre.frame.update;

import com.britevel.cre.frame.update.bean.ReponseUpdateBean;

public interface GetUpdateInfoListener {
    /**
     * 回调成功方法
     */
    void onSuccess(ReponseUpdateBean bean);

    /**
     * 回调失败方法
     */
    void onError(String response);

}
