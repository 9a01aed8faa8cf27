package com.britevel.cre.frame.openapi.data.common.request.request.data.bus;

/**
 * BUS_DATA
 */
public class OpenAPIBUS_DATA {
}
