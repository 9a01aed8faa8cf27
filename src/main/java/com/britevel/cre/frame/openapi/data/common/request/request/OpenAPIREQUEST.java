package com.britevel.cre.frame.openapi.data.common.request.request;

/**
 * 所有Request类
 *
 */
public  class OpenAPIREQUEST {
}
