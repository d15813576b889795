package qm.rndchina.com.backBean;

/**
 * Message server request body {"id":...}: a message id (read, delete) or a user id (unread count).
 */
public class MessageOtherId {
    public String id;
}
