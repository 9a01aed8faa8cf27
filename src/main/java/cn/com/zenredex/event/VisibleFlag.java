/*
 * Event carrying one boolean visible state, fixed at construction.
 */
package cn.com.zenredex.event;

public class VisibleFlag {
    private boolean visible;

    public VisibleFlag(boolean visible) {
        this.visible = visible;
    }

    public boolean getVisible() {
        return visible;
    }
}
