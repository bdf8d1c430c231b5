/*
 * Builds one transaction-history row entirely in code, with no XML layout. createTransferLayout
 * puts three children in a horizontal row: a direction arrow, a left column with a fixed
 * "Transfer" title and the other party's address, and a right column with the signed token amount
 * above its dollar value. The direction string chooses the arrow icon, the address prefix, and the
 * amount's sign and color. The caller passes the amount and dollar value already formatted, and
 * dpToPx turns every fixed size from dp into pixels using the screen density.
 */
package com.tormevan.wallenje;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class CustomHistoryLayout {
    /**
     * Returns a new row that is not yet attached, so the caller must add it to a parent. direction
     * must be non-null because equals is called on it. Only the exact string "to" counts as
     * outgoing; any other value, such as "from", is drawn as incoming, with a down arrow, a
     * "From:" prefix and a "+" amount.
     */
    public LinearLayout createTransferLayout(Context context, String direction, String address, String token, String amount, String fair) {
        LinearLayout rowLayout = new LinearLayout(context);

        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        rowParams.topMargin = dpToPx(context, 5);
        rowLayout.setLayoutParams(rowParams);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Padding goes only on the top and right, 16dp each, so the arrow sits at the left edge
        // apart from its own 5dp left padding.
        rowLayout.setPadding(0, dpToPx(context, 16), dpToPx(context, 16), 0);
        rowLayout.setGravity(Gravity.CENTER_VERTICAL);

        ImageView arrow_img = new ImageView(context);
        LinearLayout.LayoutParams arrow_imgParams = new LinearLayout.LayoutParams(
                dpToPx(context, 35), dpToPx(context, 35));
        arrow_imgParams.setMarginEnd(dpToPx(context, 10));
        arrow_img.setLayoutParams(arrow_imgParams);
        arrow_img.setPadding(dpToPx(context, 5), 0,0,0);
        if (direction.equals("to")){
            arrow_img.setImageResource(R.drawable.baseline_arrow_circle_up_24);
        }else {
            arrow_img.setImageResource(R.drawable.baseline_arrow_circle_down_24);
        }
        // The tint is applied after the icon is chosen, so both arrows get the same grey.
        arrow_img.setColorFilter(ContextCompat.getColor(context, R.color.grey3));

        LinearLayout infoLayout = new LinearLayout(context);
        LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        infoLayout.setLayoutParams(infoParams);
        infoLayout.setOrientation(LinearLayout.VERTICAL);

        TextView typ_info_title = new TextView(context);
        LinearLayout.LayoutParams typ_info_titleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        typ_info_title.setLayoutParams(typ_info_titleParams);
        typ_info_title.setText("Transfer");
        // setTextSize(float) reads the value as sp. The amount text below reuses this 14sp size
        // and this typeface, so the title and amount match.
        float fontSizeInSp = 14;
        typ_info_title.setTextSize(fontSizeInSp);
        Typeface typeface = Typeface.SANS_SERIF;
        typ_info_title.setTypeface(typeface);


        TextView address_info_title = new TextView(context);
        LinearLayout.LayoutParams address_info_titleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        // Both branches set the same 5dp top margin, 8sp size and typeface; they differ only in
        // the "To: " or "From: " prefix before the address.
        if (direction.equals("to")){
            address_info_titleParams.topMargin = dpToPx(context, 5);
            address_info_title.setLayoutParams(address_info_titleParams);
            address_info_title.setText("To: " + address);
            float AddressSp = 8;
            address_info_title.setTextSize(AddressSp);
            Typeface AddressTypeface = Typeface.SANS_SERIF;
            address_info_title.setTypeface(AddressTypeface);
        }else {
            address_info_titleParams.topMargin = dpToPx(context, 5);
            address_info_title.setLayoutParams(address_info_titleParams);
            address_info_title.setText("From: " + address);
            float AddressSp = 8;
            address_info_title.setTextSize(AddressSp);
            Typeface AddressTypeface = Typeface.SANS_SERIF;
            address_info_title.setTypeface(AddressTypeface);
        }

        infoLayout.addView(typ_info_title);
        infoLayout.addView(address_info_title);

        RelativeLayout parentLayout = new RelativeLayout(context);
        LinearLayout.LayoutParams parentLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        parentLayout.setLayoutParams(parentLayoutParams);

        LinearLayout rightAlignedLayout = new LinearLayout(context);
        // The amount column is pinned to the right edge of its RelativeLayout wrapper, and both of
        // its texts use view-end alignment so they line up on the right.
        RelativeLayout.LayoutParams rightAlignedLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        rightAlignedLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightAlignedLayout.setLayoutParams(rightAlignedLayoutParams);
        rightAlignedLayout.setOrientation(LinearLayout.VERTICAL);

        TextView token_info_title = new TextView(context);
        LinearLayout.LayoutParams token_info_titleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        token_info_title.setLayoutParams(token_info_titleParams);

        // Outgoing amounts get a "-" and keep the default text color, while incoming ones get a
        // "+" and the main color. For example, amount "1.50" with token "BNB" shows "-1.50 BNB"
        // when direction is "to" and "+1.50 BNB" otherwise.
        int WinColor = ContextCompat.getColor(context, R.color.main);
        if (direction.equals("to")){
            token_info_title.setText("-" + amount + " " + token);
        }else {
            token_info_title.setText("+" + amount + " " + token);
            token_info_title.setTextColor(WinColor);
        }
        token_info_title.setTextSize(fontSizeInSp);
        token_info_title.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
        token_info_title.setTypeface(typeface);


        TextView fair_info_title = new TextView(context);
        LinearLayout.LayoutParams fair_info_titleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        fair_info_titleParams.topMargin = dpToPx(context, 5);
        fair_info_title.setLayoutParams(fair_info_titleParams);
        // The fair value is shown as "=$" followed by the caller's string, for example "=$3.00";
        // nothing is formatted here.
        fair_info_title.setText("=$" + fair);
        fair_info_title.setTextSize(8);
        fair_info_title.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
        fair_info_title.setPadding(0,0,dpToPx(context, 1),0);


        rightAlignedLayout.addView(token_info_title);
        rightAlignedLayout.addView(fair_info_title);

        parentLayout.addView(rightAlignedLayout);

        // The order of these three adds sets the left-to-right order: arrow, info column, amount
        // column.
        rowLayout.addView(arrow_img);
        rowLayout.addView(infoLayout);
        rowLayout.addView(parentLayout);

        return rowLayout;
    }

    /**
     * Multiplies dp by the display density and rounds to the nearest pixel. At density 2.75, 35dp
     * gives 96.25 and returns 96, and 16dp returns 44.
     */
    private int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }
}
