/*
 * Event type with no fields; only its class carries meaning.
 */
package cn.com.zenredex.event;

public class Blank {
}
