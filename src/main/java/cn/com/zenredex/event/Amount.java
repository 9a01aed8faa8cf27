/*
 * Event carrying one int amount, set at construction.
 */
package cn.com.zenredex.event;

public class Amount {

    int amount;

    public Amount(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }
}
