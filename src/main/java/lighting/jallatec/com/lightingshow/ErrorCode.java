/*
 * Turns an integer status code into a message string: each handled code is the negative of a power
 * of two, zero means no error, and getError returns the matching static field.
 */
package lighting.jallatec.com.lightingshow;

public class ErrorCode {
    /**
     * These fields are public and not final, so getError returns whatever a field holds at call
     * time, and reassigning one changes later lookups.
     */
    public static String ERROR_8 = "车门没有关闭";
    public static String ERROR_4 = "被选择的软件包损坏";
    public static String ERROR_2 = "灯光开关档位不在 0（关闭）或 3（AUTO）";
    public static String ERROR_1 = "能源模式不是Convenience或者Inactive";
    /**
     * Private, so the text for code 0 is reachable only through getError.
     */
    private static String ERROR_0 = "no error";
    public static String ERROR_16 = "远光拨杆档位不在 0(Netu)";
    public static String ERROR_32 = "危险警告灯没有关闭";
    public static String ERROR_64 = "转向拨杆档位不在 0";
    public static String ERROR_128 = "制动踏板被踏下";
    public static String ERROR_512 = "低压电池处于低电压状态";
    public static String ERROR_256 = "低压电池处于低电压状态";
    public static String ERROR_1024 = "外灯故障";
    public static String ERROR_2048 = "车门车窗玻璃无法被降下";
    public static String ERROR_4096 = "音乐播放故障";
    public static String ERROR_8192 = "用户在手机DHU中按下停止按键";

    /**
     * Matches exact values only: -2 returns ERROR_2, while -3, a positive 4 or any unlisted code
     * falls to the default and yields an empty string, never null.
     */
    public static String getError(int errorCode){
        switch (errorCode){
            case 0:
                return ERROR_0;
            case -4:
                return ERROR_4;
            case -2:
                return ERROR_2;
            case -1:
                return ERROR_1;
            case -8:
                return ERROR_8;
            case -512:
                return ERROR_512;
            case -256:
                return ERROR_256;
            case -64:
                return ERROR_64;
            case -16:
                return ERROR_16;
            case -128:
                return ERROR_128;
            case -32:
                return ERROR_32;
            case -1024:
                return ERROR_1024;
            case -2048:
                return ERROR_2048;
            case -4096:
                return ERROR_4096;
            case -8192:
                return ERROR_8192;
            default:
                return "";
        }
    }
}
