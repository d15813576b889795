/*
 * Supplies the three pages of a swipeable guide pager. Each page inflates the guide item layout
 * and shows one of the fixed drawables in `index`. Only the last page reveals a button that starts
 * `MainActivity` and finishes the hosting activity. `mContext` is used for inflating and
 * launching, and `activity` is used only for finishing.
 */
package qm.rndchina.com.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.rollviewpager.adapter.StaticPagerAdapter;

import qm.rndchina.com.MainActivity;
import qm.rndchina.com.R;

public class GuideAdapter extends StaticPagerAdapter {

    private Context mContext;
    private Activity activity;

    private int[] index = new int[]{
            R.mipmap.index1,
            R.mipmap.index2,
            R.mipmap.index3
    };


    public GuideAdapter(Context ctx, Activity activity) {
        this.mContext = ctx;
        this.activity = activity;
    }

    @Override
    public View getView(ViewGroup parent, int position) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_guide, null);
        ImageView item_guide = (ImageView) inflate.findViewById(R.id.item_guide);
        // `position` indexes `index` directly, so it must stay below `index.length`.
        item_guide.setImageResource(index[position]);
        TextView item_guide_button = (TextView) inflate.findViewById(R.id.item_guide_button);
        // With three images, only position 2 passes this test. The button stays as the layout
        // defines it on the other pages.
        if (index.length - 1 == position) {
            item_guide_button.setVisibility(View.VISIBLE);
            item_guide_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, MainActivity.class);
                    mContext.startActivity(intent);
                    // Finishing the guide activity keeps the back key from returning to it once
                    // the main screen is open.
                    activity.finish();
                }
            });
        }


        return inflate;
    }

    @Override
    public int getCount() {
        // This is fixed at 3 and must match `index.length`, because `getView` reads
        // `index[position]` for every position below the count.
        return 3;
    }


}
