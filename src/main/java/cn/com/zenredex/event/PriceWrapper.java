/*
 * Event whose constructor takes a price but stores nothing, so instances carry no data.
 */
package cn.com.zenredex.event;

public class PriceWrapper {

    public PriceWrapper(Double price) {
    }
}
