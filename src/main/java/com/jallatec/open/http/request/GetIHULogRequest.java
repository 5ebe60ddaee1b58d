/* Query for a page of head-unit journey logs between two times. */
package com.jallatec.open.http.request;

public class GetIHULogRequest {
    /**
     * startTime and endTime are boxed Longs, so they stay null until set, unlike the int page
     * fields, which default to 0.
     */
    private Long startTime;
    private Long endTime;
    /**
     * pageSize and pageIndex start at 0 if never set; no range is checked here.
     */
    private int pageSize;
    private int pageIndex;
    private String userId;

    public Long getStartTime() { return startTime; }
    public void setStartTime(Long startTime) { this.startTime = startTime; }
    public Long getEndTime() { return endTime; }
    public void setEndTime(Long endTime) { this.endTime = endTime; }
    public int getPageSize() { return pageSize; }
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
    public int getPageIndex() { return pageIndex; }
    public void setPageIndex(int pageIndex) { this.pageIndex = pageIndex; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
}
