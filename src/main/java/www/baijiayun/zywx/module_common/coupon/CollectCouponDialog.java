/*
 * A bottom sheet lists coupons through CouponCollectAdapter and hands a tapped, not yet collected
 * coupon to an OnCouponSelectDialogListener together with its position. The caller supplies the
 * list with setCouponList and, once it knows the result of collecting, calls updateCoupon so the
 * adapter changes that one bean and redraws its row if it is on screen. The dialog's own list and
 * the adapter's list are the same object, so a row's position indexes both.
 */
package www.baijiayun.zywx.module_common.coupon;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.baijiayun.basic.bean.CouponBean;
import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.widget.dialog.BaseBottomDialog;

import java.util.List;

import www.baijiayun.zywx.module_common.R;

public class CollectCouponDialog extends BaseBottomDialog {
    private List<CouponBean> mCouponList;
    private ListView mCouponListView;
    private CouponCollectAdapter mAdapter;

    private OnCouponSelectDialogListener mOnCouponSelectDialogListener;

    public CollectCouponDialog(Context context) {
        super(context);
        setContentView(R.layout.common_dialog_coupon_collect);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // The sheet is a fixed 400 dp tall, converted to pixels for the current screen, and spans
        // the full window width.
        attributes.height = DensityUtil.dp2px(400);
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initDialog();
    }


    private void initDialog() {
        mCouponListView = findViewById(R.id.coupon_select_dialog_listView);
        ImageView mCloseImg = findViewById(R.id.iv_close);

        mAdapter = new CouponCollectAdapter(getContext());
        // This runs inside the constructor, before any setter can be called, so the list is still
        // null here. The data reaches the adapter later through setCouponList.
        if (mCouponList != null) mAdapter.setData(mCouponList);
        mCouponListView.setAdapter(mAdapter);
        mCouponListView.setOnItemClickListener((parent, view, position, id) -> {
            // Rows already collected ignore taps, and taps with no listener set do nothing. The
            // bean is read from the dialog's list, which setCouponList shares with the adapter.
            if (!mAdapter.isCollected(position) && mOnCouponSelectDialogListener != null) {
                mOnCouponSelectDialogListener.onCouponItemSelected(position, mCouponList.get(position));
            }
        });

        mCloseImg.setOnClickListener(v -> dismiss());
    }


    public CollectCouponDialog setCouponList(List<CouponBean> couponList) {
        this.mCouponList = couponList;
        // The adapter is created in the constructor, so after construction this always passes the
        // list on and triggers a redraw. It returns this so calls can be chained.
        if (mAdapter != null) mAdapter.setData(couponList);
        return this;
    }

    public CollectCouponDialog setOnCouponSelectDialogListener(OnCouponSelectDialogListener mOnCouponSelectDialogListener) {
        this.mOnCouponSelectDialogListener = mOnCouponSelectDialogListener;
        return this;
    }

    /**
     * This needs a list set beforehand, because the adapter indexes its list directly.
     */
    public void updateCoupon(int position, int isCanGet) {
        mAdapter.updateCoupon(position, isCanGet, mCouponListView);
    }

    public interface OnCouponSelectDialogListener {
        void onCouponItemSelected(int position, CouponBean item);
    }
}
