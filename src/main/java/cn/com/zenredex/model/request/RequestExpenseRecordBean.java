/*
 * Carries one page query of card transactions as five strings set by the constructor and never
 * changed afterwards.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

/**
 * Request body of "consumeRecordList": one page of a card's transactions of one record type.
 * customId is the member id, or empty for the records of every member.
 */
public class RequestExpenseRecordBean extends OpenAPIREQUEST_DATA {
    private String cardNo;
    private String recordType;
    private String customId;
    private String page;
    private String size;

    /**
     * All parameters are strings in field order: the first page of twenty passes "1" then "20",
     * and a swapped pair still compiles.
     */
    public RequestExpenseRecordBean(String cardNo, String recordType, String customId, String page,
            String size) {
        this.cardNo = cardNo;
        this.recordType = recordType;
        this.customId = customId;
        this.page = page;
        this.size = size;
    }
}
