/*
 * Binds HomeworkItem rows into the row_item_hw layout, showing each item's subject and an icon
 * that is visible only when the item has a value. getView reuses recycled rows through a
 * ViewHolder kept in the view's tag. It also attaches a fresh HomeworkIconClickListener that holds
 * the adapter and the row position.
 */
package com.obtavel.littleangel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class HomeworkAdapter extends ArrayAdapter<HomeworkItem> {
    /**
     * Package-visible so HomeworkIconClickListener can start an activity from it.
     */
    Context context;
    private LayoutInflater inflater;
    private String currentValue;
    public HomeworkAdapter(Context ctx, ArrayList<HomeworkItem> items) {
        super(ctx, R.layout.row_item_hw, items);
        inflater = LayoutInflater.from(ctx);
        this.context = ctx;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // With no view to recycle, a row is inflated and its two views are cached in a holder on
        // the tag, so later rebinds skip findViewById.
        if(convertView==null){
            convertView = inflater.inflate(R.layout.row_item_hw,null);
            holder = new ViewHolder();
            holder.subjectView = (TextView)convertView.findViewById(R.id.tv_subject);
            holder.iconView = (TextView) convertView.findViewById(R.id.tv_img);
            convertView.setTag(holder);
        }
        else{
            holder=(ViewHolder)convertView.getTag();
        }

        holder.subjectView.setText(getItem(position).getSubject());
        // Overwritten on every bind; the value must not be null, since equals is called on it
        // next.
        currentValue = getItem(position).getValue();

        // Rows with an empty value hide their icon; the others show it, also in a recycled view.
        if(currentValue.equals("")){
            holder.iconView.setVisibility(View.GONE);
        } else {
            holder.iconView.setVisibility(View.VISIBLE);
        }
        holder.iconView.setOnClickListener(new HomeworkIconClickListener(this, position));
        return convertView;
    }

    static class ViewHolder {
        TextView subjectView, iconView;
    }
}
