package qm.rndchina.com.bean;

import qm.rndchina.com.protocol.ResponseResult;

/**
 * Answer that carries only code and message.
 */
public class BaseBean extends ResponseResult {
}
