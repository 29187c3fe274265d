/*
 * Builds a title with small drawable icons in front of it. getSalesImage turns two 0/1 flags into
 * an ordered list of drawable ids. makeImageTitle puts one placeholder character per icon before
 * the title and covers each with an image span. setSalesText chains the two and puts the result
 * into a TextView.
 */
package www.baijiayun.zywx.module_common.helper;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.TextView;

import java.util.ArrayList;

import www.baijiayun.zywx.module_common.R;
import www.baijiayun.zywx.module_common.widget.PaddingImageSpan;

public class SalesHelper {
    /**
     * A flag counts only when it equals exactly 1. The group icon always comes before the coupon
     * icon. The parameter order here (hasCoupon, hasSpell) is the reverse of setSalesText's.
     */
    public static ArrayList<Integer> getSalesImage(int hasCoupon, int hasSpell) {
        ArrayList<Integer> res = new ArrayList<>();
        if (hasSpell == 1) {
            res.add(R.drawable.common_group_icon);
        }
        if (hasCoupon == 1) {
            res.add(R.drawable.common_coupon_icon);
        }
        return res;
    }

    public static SpannableStringBuilder makeImageTitle(Context context, String title, ArrayList<Integer> image) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // One placeholder per image, so span i covers exactly character i; for example, two icons
        // and title "Java" give "ccJava" with spans on [0,1) and [1,2).
        for (int i = 0; i < image.size(); i++) {
            ssb.append("c");
        }
        ssb.append(title);
        for (int i = 0; i < image.size(); i++) {
            PaddingImageSpan imageSpan = new PaddingImageSpan(context, image.get(i), 0);
            // Each icon gets 5dp of padding on its right, which spaces it from the next icon or
            // the title.
            imageSpan.setRightPaddingDp(5);
            imageSpan.setCenterVertical(true);
            ssb.setSpan(imageSpan, i, i + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return ssb;
    }

    public static void setSalesText(Context context, String name, int hasSpell, int hasCoupon, TextView nameTv) {
        SpannableStringBuilder spannableStringBuilder = makeImageTitle(context, name, getSalesImage(hasCoupon, hasSpell));
        // BufferType.SPANNABLE lets the TextView keep the spans editable after it is set.
        nameTv.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
    }
}
