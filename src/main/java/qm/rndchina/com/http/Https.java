/*
 * Builds the message endpoint URLs by joining a base host with fixed paths; the host is read once,
 * when the class loads, from the msg.host system property or a built-in default.
 */
package qm.rndchina.com.http;

public class Https {

    private static String Url=System.getProperty("msg.host", "http://203.0.113.18:8088") + "/msg";

    public static String URL_MESSAGE_QUERYLIST = Url + "/message/querylist";
    public static String URL_MESSAGE_READ = Url + "/message/read";
    public static String URL_MESSAGE_DEL = Url + "/message/del";
    public static String URL_MESSAGE_GETUNREADCOUNT=Url+"/message/getUnReadCount";//获取消息数

}
