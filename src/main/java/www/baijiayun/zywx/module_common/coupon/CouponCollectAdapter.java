/*
 * A ListView adapter draws one row per coupon, showing its name, category, price and validity
 * text, plus a collected or to-collect label. Whether a coupon is collected decides each row's
 * label and enabled state. The enabled state is what switches the colour selectors that are set
 * once when a row is inflated. updateCoupon writes a new value into one bean and patches only its
 * visible row; rows off screen pick up the change when getView draws them again.
 */
package www.baijiayun.zywx.module_common.coupon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baijiayun.basic.bean.CouponBean;
import com.baijiayun.basic.utils.PriceUtil;
import com.baijiayun.basic.utils.TimeUtils;

import java.util.List;

import www.baijiayun.zywx.module_common.R;

public class CouponCollectAdapter extends BaseAdapter {
    private List<CouponBean> mCouponList;
    private Context mContext;
    private ListView mListView;

    public CouponCollectAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<CouponBean> couponList) {
        mCouponList = couponList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list can be shown before any data arrives.
        return mCouponList == null ? 0 : mCouponList.size();
    }

    @Override
    public CouponBean getItem(int position) {
        return mCouponList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The ListView this adapter is attached to is taken from the first parent passed in.
        if (mListView == null) mListView = (ListView) parent;
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.common_item_coupon_select_dialog, null);
            holder.couponNameTxt = convertView.findViewById(R.id.coupon_name_txt);
            holder.couponPriceTxt = convertView.findViewById(R.id.coupon_price_txt);
            holder.couponTypeDescTxt = convertView.findViewById(R.id.coupon_type_desc_txt);
            holder.couponSelectTxt = convertView.findViewById(R.id.coupon_select_txt);
            holder.couponPriceSymbolTxt = convertView.findViewById(R.id.coupon_price_symbol_txt);
            holder.couponPeriodTxt = convertView.findViewById(R.id.coupon_period_txt);
            // These colour state lists are applied once per inflated row. Later, only setEnabled
            // calls switch the colours between the collected and uncollected states.
            holder.couponPriceSymbolTxt.setTextColor(mContext.getResources().getColorStateList(R.color.common_coupon_price_color_selector));
            holder.couponPriceTxt.setTextColor(mContext.getResources().getColorStateList(R.color.common_coupon_price_color_selector));
            holder.couponNameTxt.setTextColor(mContext.getResources().getColorStateList(R.color.common_coupon_name_color_selector));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CouponBean item = getItem(position);
        holder.couponNameTxt.setText(item.getName());
        holder.couponTypeDescTxt.setText(mContext.getString(R.string.common_coupon_course_type, item.getClassfiy_name()));
        // The account string must parse as an integer; otherwise parseInt throws a
        // NumberFormatException and the row is not drawn. The parsed value goes to PriceUtil for
        // the shown price.
        holder.couponPriceTxt.setText(PriceUtil.getYuanPrice(Integer.parseInt(item.getAccount())));
        // When the validity type is "2", the text shows a start and end date. Any other type shows
        // a number of valid days instead. A null type would throw here.
        if (item.getValid_type().equals("2"))
            holder.couponPeriodTxt.setText(mContext.getString(R.string.common_date_period,
                    TimeUtils.getDate(item.getValid_start()), TimeUtils.getDate(item.getValid_end())));
        else holder.couponPeriodTxt.setText(mContext.getString(R.string.common_coupon_date_type_day, item.getValid_day()));

        holder.couponSelectTxt.setText(mContext.getString(item.isCollected() ? R.string.common_coupon_collected : R.string.common_coupon_to_collect));
        // A collected coupon disables the row and its texts. That swaps them to the disabled
        // colours and matches the dialog's rule that collected rows ignore taps.
        convertView.setEnabled(!item.isCollected());
        holder.couponPriceTxt.setEnabled(!item.isCollected());
        holder.couponNameTxt.setEnabled(!item.isCollected());
        holder.couponPriceSymbolTxt.setEnabled(!item.isCollected());
        return convertView;
    }

    static class ViewHolder {
        TextView couponNameTxt;
        TextView couponPriceTxt;
        TextView couponTypeDescTxt;
        TextView couponSelectTxt;
        TextView couponPeriodTxt;
        TextView couponPriceSymbolTxt;
    }

    public boolean isCollected(int selection) {
        // The result comes straight from the bean, so it reflects any value updateCoupon has
        // already written into it.
        return mCouponList.get(selection).isCollected();
    }

    public void updateCoupon(int position, int isCanGet, ListView listView) {
        CouponBean item = mCouponList.get(position);
        // The bean is changed before the visibility check, so the new value is kept even when the
        // row is off screen and is drawn when getView runs for that row.
        item.setIs_can_get(isCanGet);
        int first = listView.getFirstVisiblePosition();
        int last = listView.getLastVisiblePosition();
        if (position > last || position < first) {
            return;
        }
        // Child views are indexed from the first visible row. For example, if rows 3 to 8 are
        // visible and the position is 5, the child at index 2 is patched.
        View view = listView.getChildAt(position - first);
        ViewHolder holder = (ViewHolder) view.getTag();
        // These steps repeat the state part of getView so the row updates in place without
        // rebinding the whole list.
        holder.couponSelectTxt.setText(mContext.getString(item.isCollected() ? R.string.common_coupon_collected : R.string.common_coupon_to_collect));
        view.setEnabled(!item.isCollected());
        holder.couponPriceTxt.setEnabled(!item.isCollected());
        holder.couponNameTxt.setEnabled(!item.isCollected());
        holder.couponPriceSymbolTxt.setEnabled(!item.isCollected());
    }
}
