/*
 * Request data that keeps page and size as strings, while its constructor and page accessors take
 * ints.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

public class RequestRightsCardBean extends OpenAPIREQUEST_DATA {
    private String page = "1";
    private String size;

    /**
     * For example, size 20 is stored as "20". Page starts at "1", so getPage returns 1 until
     * setPage changes it.
     */
    public RequestRightsCardBean(int size) {
        this.size = String.valueOf(size);
    }

    public int getPage() {
        return Integer.parseInt(page);
    }

    public void setPage(int page) {
        this.page = String.valueOf(page);
    }
}
