/*
 * Holds one time option as a string, with selected and right-now flags; all three can be changed
 * through setters after construction.
 */
package cn.com.zenredex.model.store;

//预约自提时间
public class ArrivalTimeBean {

    private String arrivalTime;

    private boolean isSelected;

    /**
     * Initialised to false because the two-argument constructor does not assign it.
     */
    private boolean isRightNow = false;

    public ArrivalTimeBean(String arrivalTime, boolean isSelected,
                           boolean isRightNow) {
        super();
        this.arrivalTime = arrivalTime;
        this.isSelected = isSelected;
        this.isRightNow = isRightNow;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public boolean isRightNow() {
        return isRightNow;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setRightNow(boolean isRightNow) {
        this.isRightNow = isRightNow;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * Leaves isRightNow at its false initialiser, so new ArrivalTimeBean(t, true) is selected but
     * not right-now.
     */
    public ArrivalTimeBean(String arrivalTime, boolean isSelected) {
        this.arrivalTime = arrivalTime;
        this.isSelected = isSelected;
    }
}
