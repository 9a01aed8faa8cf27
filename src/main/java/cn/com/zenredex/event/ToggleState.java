/*
 * Event holding an enabled flag fixed at construction and a checked flag that starts false and
 * changes only through setChecked.
 */
package cn.com.zenredex.event;

public class ToggleState {

    private boolean checked;
    private boolean enabled;

    public ToggleState(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getChecked() {
        return checked;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
