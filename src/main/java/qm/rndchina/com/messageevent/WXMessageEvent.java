/*
 * Event object that only carries one public code string, set when it is constructed.
 */
package qm.rndchina.com.messageevent;

public class WXMessageEvent {
    public WXMessageEvent(String code){
        this.code=code;
    }
    public String code;
}
