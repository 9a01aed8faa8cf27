/*
 * Event pairing an Action with an optional payload; the one-argument constructor leaves payload
 * null. getPayload casts without a check, so a wrong type fails only where the result is used.
 */
package cn.com.zenredex.event;

public class EventMessage {

    public enum Action {
        REFRESH_CART, REMOVE_CART_GOODS, CLOSE, OPEN_GOODS_DETAIL, OPEN_MEAL_DETAIL, ADD_CART_HOME
    }

    Action action;
    private Object payload;

    public EventMessage(Action action) {
        this.action = action;
    }

    public <T> T getPayload() {
        return (T) payload;
    }

    public Action getAction() {
        return action;
    }

    public EventMessage(Action action, Object payload) {
        this.action = action;
        this.payload = payload;
    }

}
