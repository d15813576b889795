package qm.rndchina.com.bean;

import qm.rndchina.com.protocol.ResponseResult;

/**
 * Answer of the payment list api; the app reads only its code and message.
 */
public class PayMentList extends ResponseResult {
}
