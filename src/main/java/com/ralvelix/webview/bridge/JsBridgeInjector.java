/*
 * Keeps a process-wide table of handler factories and, for each view passed to injectBridge,
 * creates a new handler from every factory and registers it on that view under its name.
 */
package com.ralvelix.webview.bridge;

import android.content.Context;

import com.ralvelix.webview.view.BridgeWebView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Lets the app add handlers of its own (such as "getUserInfo") to every BridgeWebView, after the
 * built-in ones. Each BridgeWebView gets fresh handler instances from the registered factories.
 */
public class JsBridgeInjector {

    public interface HandlerFactory {
        BridgeHandler create(Context context);
    }

    /**
     * Insertion-ordered, so handlers register in first-added order; re-adding a name replaces its
     * factory but keeps its place.
     */
    private static final Map<String, HandlerFactory> factories = new LinkedHashMap<>();

    /**
     * A later registration under the same name replaces the earlier one.
     */
    public static synchronized void addHandler(String name, HandlerFactory factory) {
        factories.put(name, factory);
    }

    public static synchronized void injectBridge(BridgeWebView view, Context ctx) {
        for (Map.Entry<String, HandlerFactory> entry : factories.entrySet()) {
            view.registerHandler(entry.getKey(), entry.getValue().create(ctx));
        }
    }
}
