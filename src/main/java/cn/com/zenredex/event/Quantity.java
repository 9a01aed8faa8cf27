/*
 * Event carrying one int quantity, set at construction.
 */
package cn.com.zenredex.event;

public class Quantity {

    private int quantity;

    public Quantity(int quantity) {
        this.quantity = quantity;
    }

    public int getQuantity() {
        return quantity;
    }
}
