/*
 * Binds each AttendanceItem to a row_item_attendance row, showing its month, dates and total in
 * three text views. Rows are recycled: a new row stores a holder of its three view references as
 * its tag, and a reused row reads that holder back instead of searching for the views again.
 */
package com.obtavel.littleangel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class AttendanceAdapter extends ArrayAdapter<AttendanceItem> {

    private LayoutInflater inflater;

    public AttendanceAdapter(Context context, ArrayList<AttendanceItem> items) {
        super(context, R.layout.row_item_attendance, items);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        AttendanceViewHolder holder;
        // A null view means there is no row to reuse, so one is inflated and its views are looked
        // up once.
        if (view == null) {
            view = inflater.inflate(R.layout.row_item_attendance, null);
            holder = new AttendanceViewHolder();
            holder.monthView = (TextView) view.findViewById(R.id.tv_month);
            holder.datesView = (TextView) view.findViewById(R.id.tv_dates);
            holder.totalView = (TextView) view.findViewById(R.id.tv_total);

            view.setTag(holder);
        } else {
            holder = (AttendanceViewHolder) view.getTag();
        }
        // All three fields are set on every call, so a reused row never keeps the text of the item
        // it showed before.
        holder.monthView.setText(getItem(position).getMonth());
        holder.datesView.setText(getItem(position).getDates());
        holder.totalView.setText(getItem(position).getTotal());

        return view;
    }

    static class AttendanceViewHolder {
        TextView monthView;
        TextView datesView;
        TextView totalView;
    }
}
