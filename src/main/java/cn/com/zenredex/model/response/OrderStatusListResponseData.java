/*
 * Holds one row of an order's status timeline. Unlike most answers it has a full constructor and
 * setters, so screens can build rows themselves and flip choose to mark the current step.
 */
package cn.com.zenredex.model.response;

/**
 * One step of an order's status history: when (yyyy-MM-dd HH:mm:ss), its text and code. The screens
 * also build their own rows of the expected steps and mark the current one with choose.
 */
public class OrderStatusListResponseData {
    private String createdDate;
    private String orderStatus;
    private String orderStatusCode;
    private boolean choose;

    /**
     * Parameters are in field order; choose true marks this row as the current step.
     */
    public OrderStatusListResponseData(String createdDate, String orderStatus,
            String orderStatusCode, boolean choose) {
        this.createdDate = createdDate;
        this.orderStatus = orderStatus;
        this.orderStatusCode = orderStatusCode;
        this.choose = choose;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusCode() {
        return orderStatusCode;
    }

    public boolean isChoose() {
        return choose;
    }

    /**
     * Changes only this row; unmarking the previous current row is up to the caller, or two rows
     * show as current.
     */
    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
