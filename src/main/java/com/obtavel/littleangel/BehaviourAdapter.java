package com.obtavel.littleangel;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class BehaviourAdapter extends BaseAdapter implements View.OnClickListener {

    public Resources resources;
    private Activity activity;
    private ArrayList items;
    private LayoutInflater inflater = null;
    ImageInfo currentItem = null;
    int selectedPosition = 0;

    public BehaviourAdapter(Activity a, ArrayList items, Resources resource) {

        this.activity = a;
        this.items = items;
        resources = resource;

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /********* What is the size of Passed Arraylist Size ************/
    @Override
    public int getCount() {
        // An empty list reports one row, so a single "No Data" row is shown.
        if (items.size() <= 0)
            return 1;

        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the ImageInfo at it.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /********* Create a holder Class to contain inflated xml file elements *********/
    public static class BehaviourViewHolder {

        public TextView dateView;
        public WebView contentView;
    }

    /****
     * Depends upon data size called for each row , Create each ListView row
     ****/
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        BehaviourViewHolder holder;

        if (convertView == null) {
            /****** Inflate behaviour_list.xml file for each row ********/
            vi = inflater.inflate(R.layout.behaviour_list, null);

            /****** View Holder Object to contain behaviour_list.xml file elements ******/

            holder = new BehaviourViewHolder();
            holder.dateView = (TextView) vi.findViewById(R.id.tvbehdate);
            holder.contentView = (WebView) vi.findViewById(R.id.wvbehContent);
            /************  Store the holder in the row's tag ************/
            vi.setTag(holder);
        } else
            holder = (BehaviourViewHolder) vi.getTag();

        // With an empty list the only position is 0, and only dateView is set.
        if (items.size() <= 0) {
            holder.dateView.setText("No Data");

        } else {

            /***** Get each Model object from Arraylist ********/
            currentItem = null;
            // Items must be ImageInfo. The name fills the date line and the value fills the
            // WebView.
            currentItem = (ImageInfo) items.get(position);

            // Concatenating with "" turns null into "null".
            holder.dateView.setText("" + currentItem.getName());
            // The value is rendered as HTML in each row's WebView.
            holder.contentView.loadData("" + currentItem.getValue(), "text/html", null);

            // A new listener is attached on every bind. Its onClick is empty.
            vi.setOnClickListener(new BehaviourRowClickListener(position));

        }
        return vi;
    }

    @Override
    public void onClick(View v) {

    }

    private class BehaviourRowClickListener implements View.OnClickListener   // Implements OnClickListener Interface
    {

        private int position;   // Variable to hold the Position from where this object is created from.

        // Constructor to initialize values for this object
        BehaviourRowClickListener(int position) {
            this.position = position;

        }

        // Implement the OnClickListener callback
        @Override
        public void onClick(View v) {


        }

    }
}
