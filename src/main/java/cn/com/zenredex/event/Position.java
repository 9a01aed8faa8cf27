/*
 * Event carrying one int position, set at construction.
 */
package cn.com.zenredex.event;

public class Position {

    int position;

    public Position(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
