package qm.rndchina.com.my.bean;

import qm.rndchina.com.protocol.ResponseResult;

/**
 * Answer of the old message list api; the list now comes from the message server.
 */
public class MessageListBean extends ResponseResult {
}
