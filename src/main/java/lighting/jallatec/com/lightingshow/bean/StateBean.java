/*
 * Plain holder for a state code, a download progress string and an error code, with a readable
 * toString.
 */
package lighting.jallatec.com.lightingshow.bean;

public class StateBean {
    /**
     * A new bean reports state -1000 until setState is called, while error starts at 0 and
     * downloadProgress at null.
     */
    int state = -1000;
    String downloadProgress;
    int error;

    public String getDownloadProgress() {
        return downloadProgress;
    }

    public int getError() {
        return error;
    }

    public int getState() {
        return state;
    }

    public void setDownloadProgress(String downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "StateBean{" +
                "state=" + state +
                ", downloadProgress='" + downloadProgress + '\'' +
                ", error=" + error +
                '}';
    }
}
