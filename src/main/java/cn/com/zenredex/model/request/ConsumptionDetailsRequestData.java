/*
 * Request data holding a url and a payment serial number, both settable through the constructor or
 * later through setters.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

public class ConsumptionDetailsRequestData extends OpenAPIREQUEST_DATA {
	public ConsumptionDetailsRequestData(String url, String txnSeqNo) {
		this.url = url;
		this.txnSeqNo = txnSeqNo;
	}

	/**
	 * Set by the caller and kept alongside the serial number.
	 */
	String url;
	String txnSeqNo;// 支付流水
	public String getTxnSeqNo() {
		return txnSeqNo;
	}
	public String getUrl() {
		return url;
	}
	public void setTxnSeqNo(String txnSeqNo) {
		this.txnSeqNo = txnSeqNo;
	}
	public void setUrl(String url) {
		this.url = url;
	}

}
