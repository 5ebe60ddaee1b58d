/* Body for deleting head-unit journey logs of a vehicle. */
package com.jallatec.open.http.request;

import com.jallatec.open.http.entity.JouLogBean;
import java.util.List;

public class DelIHUJouLogRequest {
    private String vin;
    /**
     * The setter stores the caller's list itself, so later changes to that list show in this body;
     * a null or empty list is not checked.
     */
    private List<JouLogBean> journalLogList;

    public String getVin() { return vin; }
    public void setVin(String vin) { this.vin = vin; }
    public List<JouLogBean> getJournalLogList() { return journalLogList; }
    public void setJournalLogList(List<JouLogBean> journalLogList) { this.journalLogList = journalLogList; }
}
