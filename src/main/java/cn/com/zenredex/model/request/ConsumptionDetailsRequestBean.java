/*
 * Request naming a store, a transaction serial number and a channel id; the three values are set
 * only by the constructor since no accessors exist.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

public class ConsumptionDetailsRequestBean extends OpenAPIREQUEST_DATA {
	public ConsumptionDetailsRequestBean(String storeId, String txnSeqNo, String channelid) {
		this.storeId = storeId;
		this.txnSeqNo = txnSeqNo;
		this.channelid = channelid;
	}

	private String storeId;
	private String txnSeqNo;
	/**
	 * Name is all lower case, unlike storeId and txnSeqNo.
	 */
	private String channelid;
}
