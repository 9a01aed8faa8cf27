/*
 * Empty class with no fields or methods; it adds no behaviour.
 */
package cn.com.zenredex.api.response.base;

public class BaseResponse {
}
