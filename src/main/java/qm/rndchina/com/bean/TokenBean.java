/*
 * Empty bean type with no fields or methods, so it holds no data.
 */
package qm.rndchina.com.bean;

public class TokenBean {
}
