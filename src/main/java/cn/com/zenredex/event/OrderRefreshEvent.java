package cn.com.zenredex.event;

/**
 * Asks the order screens to reload their orders; it carries nothing else.
 */
public class OrderRefreshEvent {
}
