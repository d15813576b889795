package qm.rndchina.com.bean;

/**
 * EventBus event posted when a home category is tapped; carries its type name.
 */
public class QuestFramentBean {

    private String typeName;

    public QuestFramentBean(String typeName) {
        this.typeName = typeName;
    }
}
