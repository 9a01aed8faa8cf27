/*
 * Carries the id of the event to count and a url, both fixed by the constructor and not changed
 * afterwards.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

/**
 * Request body of the "activity.editReadNum" method: counts one more reading of an event.
 */
public class RequestReadNumBean extends OpenAPIREQUEST_DATA {
    private String contentId;
    private String url;

    public RequestReadNumBean(String contentId, String url) {
        this.contentId = contentId;
        this.url = url;
    }
}
