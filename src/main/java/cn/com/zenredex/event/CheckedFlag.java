/*
 * Event carrying one boolean checked state, fixed at construction.
 */
package cn.com.zenredex.event;

public class CheckedFlag {
    private boolean checked;

    public CheckedFlag(boolean checked) {
        this.checked = checked;
    }

    public boolean getChecked() {
        return checked;
    }
}
