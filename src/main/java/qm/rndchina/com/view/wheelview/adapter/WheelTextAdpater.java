package qm.rndchina.com.view.wheelview.adapter;

import android.content.Context;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * The strings a WheelView shows, with their colour and size in sp. The list is kept, not copied.
 */
public class WheelTextAdpater {

    private final Context context;
    private List<String> textList = new ArrayList<>();
    private int textColor = Color.BLACK;
    private int textSize = 18;

    public WheelTextAdpater(Context context) {
        this.context = context;
    }

    public void setTextList(List<String> textList) {
        this.textList = textList;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getItemsCount() {
        return textList.size();
    }

    public String getItemText(int index) {
        return textList.get(index);
    }

    public int getTextColor() {
        return textColor;
    }

    /** Text size in pixels. */
    public float getTextSizePx() {
        return textSize * context.getResources().getDisplayMetrics().scaledDensity;
    }
}
