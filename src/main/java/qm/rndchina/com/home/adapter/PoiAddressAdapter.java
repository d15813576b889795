/*
 * Feeds a list of Tip entries to a list view, showing each entry's name as the title line and its
 * address as the hint line. The list is held by reference and can be replaced through setmList.
 * getCount reports 0 while the list is null, so the view shows no rows until a list is supplied.
 * getView inflates each row from the item layout and then fills both text views from the entry at
 * that position.
 */
package qm.rndchina.com.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.help.Tip;

import java.util.List;

import qm.rndchina.com.R;

public class PoiAddressAdapter extends BaseAdapter {
    private Context mContext;

    private List<Tip> mList;

    public PoiAddressAdapter(Context context, List<Tip> list){
        mContext = context;
        mList = list;
    }

    public List<Tip> getmList() {
        return mList;
    }

    public void setmList(List<Tip> mList) {
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_poi_address_item,null);
        TextView titleTextView = (TextView) view.findViewById(R.id.poi_address_item_text);
        TextView addressTextView = (TextView)view.findViewById(R.id.poi_address_item_hint);
          // A null entry still yields a row, with both text views left as the layout defines them.
          if(mList.get(position) == null){
              return view;
          } else {
              addressTextView.setText(mList.get(position).getAddress());
              titleTextView.setText(mList.get(position).getName());
          }


        return view;
    }


}
