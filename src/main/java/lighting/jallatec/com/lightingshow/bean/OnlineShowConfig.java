/*
 * Shared string constants only: two uppercase names and three lowercase keys, with no state or
 * logic.
 */
package lighting.jallatec.com.lightingshow.bean;

public class OnlineShowConfig {
    public static final String PAB = "PAB";
    public static final String ELS = "ELS";
    public static final String ELS_KEY = "els";
    public static final String EID_KEY = "eid";
    public static final String OPERATION_KEY = "operation";

}
