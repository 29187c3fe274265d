/*
 * A minimal list adapter that shows each String item as the text of a bare TextView row. The test
 * subclasses of the screen templates, such as the search activity, use it to get visible,
 * clickable rows without any layout file.
 */
package www.baijiayun.zywx.module_common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;

/** Rows of plain text, for the templates' test subclasses. */
public class TextAdapter extends CommonRecyclerAdapter<String, RecyclerView.ViewHolder> {

    public TextAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(mContext);
        // Padding is in pixels, not dp; it gives each row height beyond its text.
        row.setPadding(0, 20, 0, 20);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the row.
        return new RecyclerView.ViewHolder(row) { };
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, String item, int position) {
        ((TextView) holder.itemView).setText(item);
    }
}
