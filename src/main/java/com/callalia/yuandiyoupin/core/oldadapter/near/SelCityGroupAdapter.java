/*
 * Lists cities as rows under sticky group headers from the sticky-headers library. Rows use
 * ChildViewHolder and are filled by convert. Headers use CityGroupViewHolder and are created and
 * bound through the StickyRecyclerHeadersAdapter callbacks, which read the group string of the row
 * at the given position. A new header is drawn wherever the header id changes between neighbouring
 * rows. The data therefore has to be ordered by group, or one letter's header will appear more
 * than once.
 */
package com.callalia.yuandiyoupin.core.oldadapter.near;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callalia.yuandiyoupin.R;
import com.callalia.yuandiyoupin.core.oldbean.near.CityData;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

public class SelCityGroupAdapter extends BaseQuickAdapter<CityData, SelCityGroupAdapter.ChildViewHolder> implements StickyRecyclerHeadersAdapter<SelCityGroupAdapter.CityGroupViewHolder> {
    public SelCityGroupAdapter() {
        super(R.layout.item_list_city_left_child);
    }

    @Override
    protected void convert(ChildViewHolder helper, CityData item) {
        helper.tvCity.setText(item.getName());


    }

    /**
     * 返回group
     */
    @Override
    public SelCityGroupAdapter.CityGroupViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // The header layout is inflated against the parent only for layout params; the
        // sticky-header decoration draws and places it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_city_left_group, parent, false);
        return new SelCityGroupAdapter.CityGroupViewHolder(view);
    }


    @Override
    public void onBindHeaderViewHolder(SelCityGroupAdapter.CityGroupViewHolder holder, int position) {
        // The header text is the full group string of the row at this position, while its id uses
        // only the first character.
        holder.tvGroup.setText(getData().get(position).getgStr());

    }

    @Override
    public long getHeaderId(int position) {
        // The id is the first character widened to long, so group "A" gives 65 and rows starting
        // with the same letter share a header. gStr must be non-empty, or charAt(0) throws.
        return getData().get(position).getgStr().charAt(0);
    }

    /*ChildViewHolder*/
    public class ChildViewHolder extends BaseViewHolder {
        private TextView tvCity;

        public ChildViewHolder(View itemView) {
            super(itemView);
            // The view is looked up once per holder, so convert sets text without another
            // findViewById.
            tvCity = (TextView) itemView.findViewById(R.id.text_content);
        }
    }

    /*GroupViewHolder*/
    public class CityGroupViewHolder extends RecyclerView.ViewHolder {
        private TextView tvGroup;

        public CityGroupViewHolder(View view) {
            super(view);
            // Group and child layouts both use the id text_content, each inside its own layout.
            tvGroup = (TextView) view.findViewById(R.id.text_content);
        }
    }

}
