/*
 * Event carrying one boolean selectable flag; getSelectable and isSelectable return the same
 * value.
 */
package cn.com.zenredex.event;

public class SelectableFlag {
    private boolean selectable;

    public SelectableFlag(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean getSelectable() {
        return selectable;
    }

    public boolean isSelectable() {
        return selectable;
    }
}
