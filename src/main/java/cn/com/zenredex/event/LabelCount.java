/*
 * Event carrying a string label and an int count, both set once in the constructor.
 */
package cn.com.zenredex.event;

public class LabelCount {
    private String label;
    private int count;

    public LabelCount(String label, int count) {
        this.label = label;
        this.count = count;
    }

    public String getLabel() {
        return label;
    }

    public int getCount() {
        return count;
    }
}
