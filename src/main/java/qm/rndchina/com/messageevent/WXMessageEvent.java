package qm.rndchina.com.messageevent;

public class WXMessageEvent {
    public WXMessageEvent(String str){
        this.str=str;
    }
    public String str;
}
