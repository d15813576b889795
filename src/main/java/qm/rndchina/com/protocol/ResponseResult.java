package qm.rndchina.com.protocol;

/**
 * Common part of every API answer: code "1000" means success, otherwise message says why.
 */
public class ResponseResult {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
