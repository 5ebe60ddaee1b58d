/*
 * Stand-in for the digital-key SDK's request error (not the real SDK): a code and a message.
 */
package glble.facade.bean;

public class DkRequestException extends Exception {
    private final String code;

    public DkRequestException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
