package qm.rndchina.com.baseAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list whose holders also get the position (CommonHolderC).
 */
public abstract class BaseRecyclerAdapterC<T> extends RecyclerView.Adapter<CommonHolderC<T>> {

    private List<T> dataList = new ArrayList<>();

    /** Shows the list (kept, not copied); null shows nothing. */
    public void setDataList(List<T> dataList) {
        this.dataList = dataList == null ? new ArrayList<T>() : dataList;
        notifyDataSetChanged();
    }

    public abstract CommonHolderC<T> setViewHolder(ViewGroup parent);

    @Override
    public CommonHolderC<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return setViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(CommonHolderC<T> holder, int position) {
        holder.bindData(dataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
