package com.britevel.cre.frame.openapi.data.common.request.request.data.bus;

/**
 * BUS_PARA
 */
public class OpenAPIBUS_PARA {
}
