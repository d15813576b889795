package qm.rndchina.com.my.bean;

import qm.rndchina.com.protocol.ResponseResult;

/**
 * Answer of the goods list api, which no screen reads.
 */
public class SearchBean extends ResponseResult {
}
