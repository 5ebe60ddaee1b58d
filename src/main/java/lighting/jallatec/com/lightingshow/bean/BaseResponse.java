/*
 * Base for parsed server responses: it holds a public numeric code, lets each subclass decide
 * token availability, and offers a shared check that treats codes 30007 and 30008 as invalid.
 */
package lighting.jallatec.com.lightingshow.bean;

public abstract class BaseResponse {

    private static final int INVALID_CODE1 = 30007;
    private static final int INVALID_CODE2 = 30008;
    public int code;

    public int getCode() {
        return code;
    }

    /**
     * 判断Token是否不可用
     */
    public abstract boolean isTokenUnavailable();

    /**
     * code是异常，返回true.
     *
     * @param code 错误码
     * @return true：token错误
     */
    protected boolean isInvalidCode(int code){
        return code == INVALID_CODE1 || code == INVALID_CODE2;
    }

}
