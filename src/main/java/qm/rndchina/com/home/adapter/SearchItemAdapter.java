/*
 * Lists search terms as tappable buttons and opens the search results screen for the tapped term.
 * Each holder inflates the search_ietm row, and bindData puts the term on the button. The button's
 * click handler starts SearchListActivity and passes the term under the "text" extra.
 */
package qm.rndchina.com.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import qm.rndchina.com.R;
import qm.rndchina.com.baseAdapter.BaseRecyclerAdapter;
import qm.rndchina.com.baseAdapter.CommonHolder;
import qm.rndchina.com.home.activity.SearchListActivity;

public class SearchItemAdapter extends BaseRecyclerAdapter<String> {
    @Override
    public CommonHolder<String> setViewHolder(ViewGroup parent) {
        return new Viewholder(parent.getContext(), parent);
    }

    class Viewholder extends CommonHolder<String> {


        @BindView(R.id.tip_btn)
        TextView tipBtn;

        public Viewholder(Context context, ViewGroup parent) {
            super(context, parent, R.layout.search_ietm);
        }

        @Override
        public void bindData(String term) {
            tipBtn.setText(term);
            tipBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), SearchListActivity.class);
                    // Sends the button's current text rather than the bound term, trimmed first,
                    // so a term bound as " abc " arrives as "abc".
                    intent.putExtra("text",tipBtn.getText().toString().trim());
                    getContext().startActivity(intent);

                }
            });

        }
    }

}
