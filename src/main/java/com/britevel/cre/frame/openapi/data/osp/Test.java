/*
 * Empty class with no fields or methods.
 */
package com.britevel.cre.frame.openapi.data.osp;

public class Test {
}
