package cn.com.zenredex.util;

import java.util.LinkedList;

/**
 * A bounded first-in-first-out list that ignores duplicates and evicts the oldest element when the
 * list is full.
 */
public class FIFOQueue<T> {
    private LinkedList<T> dataList;
    private int size;

    public FIFOQueue(int size) {
        dataList = new LinkedList<>();

        this.size = size;
    }

    public T add(T t) {
        // Duplicates, checked with equals, are rejected with null. Null is also returned when
        // nothing is evicted, so the caller cannot tell the two cases apart.
        if (dataList.contains(t)) {
            return null;
        }
        T take = null;
        // With size 3 holding [a, b, c], adding d removes and returns a, leaving [b, c, d].
        if (dataList.size() >= size) {
            take = dataList.removeFirst();
        }
        dataList.addLast(t);
        return take;
    }

    public boolean contains(T t) {
        return dataList.contains(t);
    }

    public int dataSize() {
        return dataList.size();
    }

    public T get(int index) {
        return dataList.get(index);
    }

    /**
     * Returns the live list, so changes made by callers skip the size limit.
     */
    public LinkedList<T> getDataList() {
        return dataList;
    }

    public T getLast() {
        return dataList.getLast();
    }

    public boolean isFull() {
        return size == dataList.size();
    }
}
