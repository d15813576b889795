/*
 * Base holder for BaseRecyclerAdapterC rows: the constructor inflates and binds the row, and the
 * adapter calls bindData with each item and its index.
 */
package qm.rndchina.com.baseAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Row holder like CommonHolder, whose bindData also gets the row's position.
 */
public abstract class CommonHolderC<T> extends RecyclerView.ViewHolder {

    public CommonHolderC(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        super(LayoutInflater.from(context).inflate(layoutId, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public abstract void bindData(T t, int position);
}
