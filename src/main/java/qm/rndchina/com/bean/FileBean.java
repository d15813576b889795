package qm.rndchina.com.bean;

/**
 * File slot of a Request; nothing fills it, uploads go in the request body.
 */
public class FileBean {
}
