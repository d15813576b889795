package qm.rndchina.com.backBean;

/**
 * Message server list request: page (1-based), pageSize and the receiving user id, all strings.
 */
public class MessageQueryBean {
    public String page;
    public String pageSize;
    public String touid;
}
