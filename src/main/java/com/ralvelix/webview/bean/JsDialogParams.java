/*
 * Public fields with no accessors, filled directly. A missing key leaves a string null and d at 0,
 * which means no length limit.
 */
package com.ralvelix.webview.bean;

/**
 * The page's options for the confirm and prompt dialogs, parsed by fastjson from the keys "a" to
 * "f": a title, b message (and the prompt's prefilled text), c "0" for a single button, d the
 * prompt's maximum input length (0 or less: no limit), e confirm text, f cancel text.
 */
public class JsDialogParams {
    public String a;
    public String b;
    public String c;
    public int d;
    public String e;
    public String f;
}
