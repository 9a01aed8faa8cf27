/*
 * Event carrying one boolean expanded state, fixed at construction.
 */
package cn.com.zenredex.event;

public class ExpandedFlag {
    private boolean expanded;

    public ExpandedFlag(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean getExpanded() {
        return expanded;
    }
}
