/*
 * Both steps are empty static methods, so calling them in either order, or not at all, has no
 * effect.
 */
package com.britevel.cre.frame.setup;

/**
 * The framework's start steps, run by LibApplication after the SAP settings and ContextHolder.
 * This app keeps its OpenAPI keys in the request beans (CREHttpBean is filled by its callers),
 * so there is nothing to seed or start here; the steps stay as the framework's hook points.
 */
public class FrameSetup {

    public static void prepare() {
    }

    public static void start() {
    }
}
